package com.tordero.sharevideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordero.sharevideostatus.rx.RXBus;
import com.tordero.sharevideostatus.ui.fragments.search.SearchListingFragment;
import com.tordero.sharevideostatus.ui.fragments.settings.SettingsFragment;
import com.tordero.sharevideostatus.utils.Constant;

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
        assertTrue(((TextView) first.itemView.findViewById(R.id.txtDuration)).getText().toString().endsWith("ago"));
        waitFor(() -> ((ImageView) first.itemView.findViewById(R.id.imgThumbnail)).getDrawable() != null);

        RXBus.getRXBusInstance().sendEvent("OPEN_DRAWER");
        assertDrawerOpens();
    }

    @Test
    public void showsTheServerError() throws Exception {
        pointAt(base + "broken/");
        launch();
        waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals("Server ERROR\nPlease try again, pull to refresh", text(R.id.txtError));
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void drawerSwitchesBetweenLyricsSettingsAndVideos() throws Exception {
        launch();
        waitFor(() -> rows() == 30);
        click(view(R.id.ic_menu));
        assertDrawerOpens();

        Menu menu = ((NavigationView) activity.findViewById(R.id.navView)).getMenu();
        menu.performIdentifierAction(R.id.navLyrics, 0);
        waitFor(() -> rows() == 10);
        assertEquals("Whatsapp lyrics video status", text(R.id.txtScreenTitle));
        menu.performIdentifierAction(R.id.navSettings, 0);
        waitFor(() -> screen() instanceof SettingsFragment);
        menu.performIdentifierAction(R.id.navVideos, 0);
        waitFor(() -> screen() instanceof SearchListingFragment && rows() == 30);
        assertEquals("Whatsapp video status", text(R.id.txtScreenTitle));
    }

    @Test
    public void everyFourthAdCallLoadsAnInterstitial() throws Exception {
        launch();
        Constantvalue.ads_countcurrent = 1;
        for (int call = 1; call <= 4; call++) {
            click(view(R.id.ic_menu));
            assertEquals(call == 4 ? 1 : 0, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("interstitial shown")).count());
        }
    }

    @Test
    public void showsOfflineMessageThenRefreshesOnceOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        launch();
        waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals(Constant.NO_INTERNET, text(R.id.txtError));

        network.setActiveNetworkInfo(online);
        pullToRefresh();
        waitFor(() -> rows() == 30);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, view(R.id.msgLayout).getVisibility());
    }
}
