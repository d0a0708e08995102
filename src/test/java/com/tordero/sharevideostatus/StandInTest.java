/*
 * Base class for the app tests: one server per JVM feeds the app, its address reaches the app
 * through system properties, and each test launches MainActivity through a Robolectric controller
 * and tears it down afterwards. Views are looked up in the fragment held by R.id.container, and
 * waitFor advances the main looper in 50 ms steps while real threads keep running, so network
 * replies can arrive.
 */
package com.tordero.sharevideostatus;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Runs the app from its launcher activity against the stand-in server, started once on a free
 * port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static String base;
    private ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        // base is static and set only once, so later test classes reuse the first server instead
        // of starting another one.
        if (base == null) {
            base = "http://127.0.0.1:" + new StandInServer(Paths.get("stubs/standin/videos.tsv"), 1000).start(0) + "/";
        }
        // Runs for every class, because an earlier test may have left the properties pointing
        // elsewhere.
        pointAt(base);
    }

    protected static void pointAt(String server) {
        // All three properties are set together, so the status API, the YouTube API under
        // youtube/v3/ and the stream lookup all use the same server.
        System.setProperty("sharevideostatus.statusApiUrl", server);
        System.setProperty("sharevideostatus.youtubeApiUrl", server + "youtube/v3/");
        System.setProperty("youtubeExtractor.url", server);
    }

    protected void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // controller stays null in a test that never calls launch. Resetting to base undoes any
        // pointAt the test made to a broken or limited server.
        if (controller != null) controller.pause().stop().destroy();
        pointAt(base);
    }

    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 50 ms of looper time plus 25 ms of real sleep: at most 20 s of
        // looper time and about 10 s of sleep before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            // The real sleep gives background threads, such as HTTP calls, time to post their
            // results to the looper.
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /**
     * The drawer slides in as frames are drawn, which the host does not do by itself.
     */
    protected void assertDrawerOpens() throws InterruptedException {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerVisible(Gravity.LEFT);
        });
    }

    protected void click(View view) {
        view.performClick();
        // Idling the looper runs whatever the click posted before the test checks any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected <T extends View> T view(int id) {
        // Throws if the container holds no fragment or its view is not yet created.
        return screen().getView().findViewById(id);
    }

    protected RecyclerView list() {
        return view(R.id.rvListing);
    }

    protected int rows() {
        // Gives 0 before an adapter is attached, so waits on rows() don't throw while the list is
        // still loading.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    protected boolean refreshing() {
        return ((SwipeRefreshLayout) view(R.id.swipeRefresh)).isRefreshing();
    }

    protected void pullToRefresh() {
        SwipeRefreshLayout swipeRefresh = view(R.id.swipeRefresh);
        swipeRefresh.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called the way a swipe would call it; setRefreshing(true) comes first so that
        // refreshing() stays true until the app clears it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefresh, "mListener").onRefresh();
    }

    /**
     * Fails unless each screen can be collected once it is closed, as nothing should hold it then.
     */
    protected void assertReleased(WeakReference<?>... screens) throws InterruptedException {
        // Up to 20 collections 50 ms apart, stopping early once every reference is cleared.
        for (int i = 0; i < 20 && Arrays.stream(screens).anyMatch(screen -> screen.get() != null); i++) {
            System.gc();
            Thread.sleep(50);
        }
        for (WeakReference<?> screen : screens) assertNull(screen.get());
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }
}
