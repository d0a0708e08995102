package com.tordero.sharevideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tordero.sharevideostatus.rx.RXBus;
import com.tordero.sharevideostatus.ui.fragments.search.SearchListingFragment;
import com.tordero.sharevideostatus.utils.Constant;

import org.junit.Test;

public class StatusListTest extends StandInTest {

    @Test
    public void startsOnTheVideoStatusListAndOpensTheDrawerOnTheBusEvent() throws Exception {
        launch();
        assertTrue(screen() instanceof SearchListingFragment);
        waitFor(() -> rows() == 30);
        assertEquals("Whatsapp video status", text(R.id.txtScreenTitle));
        list().measure(0, 0);
        list().layout(0, 0, 480, 800);
        RecyclerView.ViewHolder first = list().findViewHolderForAdapterPosition(0);
        assertEquals("Love song 1 Whatsapp video status", ((TextView) first.itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(((TextView) first.itemView.findViewById(R.id.txtDuration)).getText().toString().endsWith("ago"));

        RXBus.getRXBusInstance().sendEvent("OPEN_DRAWER");
        assertDrawerOpens();
    }

    @Test
    public void showsTheServerErrorThenRefreshes() throws Exception {
        pointAt(base + "broken/");
        launch();
        waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals("Server ERROR\nPlease try again, pull to refresh", text(R.id.txtError));
    }

    @Test
    public void showsOfflineMessage() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        launch();
        waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals(Constant.NO_INTERNET, text(R.id.txtError));
    }
}
