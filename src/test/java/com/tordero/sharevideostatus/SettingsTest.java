/*
 * Checks the settings screen reached through the navigation drawer: the night-theme switch stores
 * THEME as 1 or 0 and recolours the settings, list and row backgrounds, and the notification
 * switch stores NOTIFY and logs a subscribe or unsubscribe for the topic "all". Switch states are
 * read back after navigating away and back again, which shows they come from the stored
 * preferences.
 */
package com.tordero.sharevideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;

import com.tordero.sharevideostatus.ui.fragments.search.SearchListingFragment;
import com.tordero.sharevideostatus.ui.fragments.settings.SettingsFragment;
import com.zalsarex.libs.prefcompat.Pref;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SettingsTest extends StandInTest {

    private void go(int item) throws InterruptedException {
        Menu menu = ((NavigationView) activity.findViewById(R.id.navView)).getMenu();
        // performIdentifierAction runs the drawer item's handler directly, without opening the
        // drawer.
        menu.performIdentifierAction(item, 0);
        // Settings counts as reached once its fragment is in the container; any other item waits
        // until the video list shows its 30 rows.
        waitFor(() -> item == R.id.navSettings ? screen() instanceof SettingsFragment : screen() instanceof SearchListingFragment && rows() == 30);
    }

    private int background(int id) {
        // The cast throws if the background is anything other than a plain colour.
        return ((ColorDrawable) view(id).getBackground()).getColor();
    }

    @Test
    public void nightThemeRecoloursEveryScreenAndIsShownAgain() throws Exception {
        launch();
        go(R.id.navSettings);
        SwitchCompat switchTheme = view(R.id.switchTheme);
        assertFalse(switchTheme.isChecked());
        click(switchTheme);
        assertEquals(1, Pref.getInt("THEME", 0));
        int night = ContextCompat.getColor(activity, R.color.nightColor);
        assertEquals(night, background(R.id.layoutParent));

        go(R.id.navVideos);
        assertEquals(night, background(R.id.layoutParent));
        CardView row = (CardView) list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals(night, row.getCardBackgroundColor().getDefaultColor());

        go(R.id.navSettings);
        assertTrue(((SwitchCompat) view(R.id.switchTheme)).isChecked());
        click(view(R.id.switchTheme));
        // The default of 1 makes this check fail if the key were missing rather than written as 0.
        assertEquals(0, Pref.getInt("THEME", 1));
        // The day theme is expected as opaque white.
        assertEquals(0xFFFFFFFF, background(R.id.layoutParent));
    }

    @Test
    public void notificationSwitchSubscribesToTopicAllAndMenuOpensTheDrawer() throws Exception {
        launch();
        go(R.id.navSettings);
        click(view(R.id.switchNotif));
        assertEquals(1, Pref.getInt("NOTIFY"));
        assertEquals("subscribed to all", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);

        go(R.id.navSettings);
        SwitchCompat switchNotif = view(R.id.switchNotif);
        assertTrue(switchNotif.isChecked());
        click(switchNotif);
        assertEquals(0, Pref.getInt("NOTIFY"));
        // Log entries 0 and 1 give the order: subscribe on the first click, unsubscribe on the
        // second.
        assertEquals("unsubscribed from all", ShadowLog.getLogsForTag("FirebaseMessaging").get(1).msg);

        click(view(R.id.ic_menu));
        assertDrawerOpens();
    }
}
