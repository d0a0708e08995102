package com.tordero.sharevideostatus.data.network.nodeModels;

/**
 * The status API's answer: {"hits":{"hits":[…]}}.
 */
public class RootObject {
    private Hits hits;

    public Hits getHits() {
        return hits;
    }
}
