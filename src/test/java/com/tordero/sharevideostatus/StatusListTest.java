/*
 * Covers the start screen: the video list from the server with its rows, times and thumbnails, the
 * messages for a broken server, a spent quota and no network, the reload at the end of the list,
 * drawer navigation between lyrics, settings and videos, and the interstitial counter. Several
 * tests point the app at another server before launch, either a path under the shared one or a
 * local HttpServer, and StandInTest.close points it back at the shared server.
 */
package com.tordero.sharevideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tordero.sharevideostatus.rx.RXBus;
import com.tordero.sharevideostatus.ui.fragments.search.SearchListingFragment;
import com.tordero.sharevideostatus.ui.fragments.settings.SettingsFragment;
import com.tordero.sharevideostatus.utils.Constant;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

public class StatusListTest extends StandInTest {

    @Test
    public void startsOnTheVideoStatusListAndOpensTheDrawerOnTheBusEvent() throws Exception {
        launch();
        assertTrue(screen() instanceof SearchListingFragment);
        waitFor(() -> rows() == 30);
        assertEquals("Whatsapp video status", text(R.id.txtScreenTitle));
        RecyclerView.ViewHolder first = list().findViewHolderForAdapterPosition(0);
        assertEquals("Love song 1 Whatsapp video status", ((TextView) first.itemView.findViewById(R.id.txtTitle)).getText().toString());
        // Only the "ago" suffix is checked, because the exact wording depends on the clock when
        // the test runs.
        assertTrue(((TextView) first.itemView.findViewById(R.id.txtDuration)).getText().toString().endsWith("ago"));
        // The thumbnail arrives after the row is bound, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> ((ImageView) first.itemView.findViewById(R.id.imgThumbnail)).getDrawable() != null);

        // The event is sent through RXBus with no click, so the drawer can only open if the
        // activity listens on the bus.
        RXBus.getRXBusInstance().sendEvent("OPEN_DRAWER");
        assertDrawerOpens();
    }

    @Test
    public void showsTheServerError() throws Exception {
        // Appending "broken/" moves every request under that path, and the test expects the server
        // error message in reply.
        pointAt(base + "broken/");
        launch();
        waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals("Server ERROR\nPlease try again, pull to refresh", text(R.id.txtError));
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void showsTheDailyLimitOnceTheSecondKeyHasNoneLeft() throws Exception {
        // Port 0 lets the system pick a free port; every path answers 403 with
        // Constant.QUOTA_EXCEED as the error message, so the second key is refused as well as the
        // first.
        HttpServer limited = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        limited.createContext("/", exchange -> {
            byte[] body = ("{\"error\":{\"message\":\"" + Constant.QUOTA_EXCEED + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        limited.start();
        pointAt("http://127.0.0.1:" + limited.getAddress().getPort() + "/");
        try {
            launch();
            waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
            assertEquals(Constant.QUOTA_EXCEED, text(R.id.txtError));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            limited.stop(0);
        }
    }

    @Test
    public void scrollingToTheEndReloadsTheListInPlace() throws Exception {
        launch();
        waitFor(() -> rows() == 30);
        // Scrolling far past the end starts the end-of-list load; the count stays at 30, so the
        // list is reloaded in place rather than extended.
        list().scrollBy(0, 100000);
        waitFor(() -> !refreshing());
        assertEquals(30, rows());
    }

    @Test
    public void drawerSwitchesBetweenLyricsSettingsAndVideos() throws Exception {
        // Storage write permission is granted before launch, so checks for it pass without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        waitFor(() -> rows() == 30);
        click(view(R.id.ic_menu));
        assertDrawerOpens();

        Menu menu = ((NavigationView) activity.findViewById(R.id.navView)).getMenu();
        // Each screen is held weakly as it is left; once videos is shown again, all three must be
        // collectable, including the first video list, which a new one has replaced.
        WeakReference<Fragment> videos = new WeakReference<>(screen());
        menu.performIdentifierAction(R.id.navLyrics, 0);
        // The lyrics list holds 10 rows.
        waitFor(() -> rows() == 10);
        assertEquals("Whatsapp lyrics video status", text(R.id.txtScreenTitle));
        WeakReference<Fragment> lyrics = new WeakReference<>(screen());
        menu.performIdentifierAction(R.id.navSettings, 0);
        waitFor(() -> screen() instanceof SettingsFragment);
        WeakReference<Fragment> settings = new WeakReference<>(screen());
        menu.performIdentifierAction(R.id.navVideos, 0);
        waitFor(() -> screen() instanceof SearchListingFragment && rows() == 30);
        assertEquals("Whatsapp video status", text(R.id.txtScreenTitle));
        assertReleased(videos, lyrics, settings);
    }

    @Test
    public void everyFourthAdCallLoadsAnInterstitial() throws Exception {
        launch();
        // With the counter set to 1, the fourth menu click is the one that shows an interstitial,
        // which the Ads log records as "interstitial shown".
        Constantvalue.ads_countcurrent = 1;
        for (int call = 1; call <= 4; call++) {
            click(view(R.id.ic_menu));
            // The count covers all log entries so far: 0 after clicks 1 to 3 and 1 after click 4.
            assertEquals(call == 4 ? 1 : 0, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("interstitial shown")).count());
        }
    }

    @Test
    public void showsOfflineMessageThenRefreshesOnceOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // The current network is saved so it can be restored before the refresh.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, the app is expected to show the offline message.
        network.setActiveNetworkInfo(null);
        launch();
        waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals(Constant.NO_INTERNET, text(R.id.txtError));

        network.setActiveNetworkInfo(online);
        // Once the network is back, the refresh must bring back the 30 rows and hide the message.
        pullToRefresh();
        waitFor(() -> rows() == 30);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, view(R.id.msgLayout).getVisibility());
    }
}
