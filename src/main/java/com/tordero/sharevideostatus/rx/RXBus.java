package com.tordero.sharevideostatus.rx;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * One app-wide event bus: every subscriber gets each event sent after it subscribed.
 */
public class RXBus {
    private static final RXBus INSTANCE = new RXBus();
    private final PublishSubject<Object> subject = PublishSubject.create();

    public static RXBus getRXBusInstance() {
        return INSTANCE;
    }

    public Observable<Object> getEvents() {
        return subject;
    }

    public void sendEvent(Object event) {
        subject.onNext(event);
    }
}
