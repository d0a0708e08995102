/*
 * Drives the search screens: the search button opens the query screen, a query is typed and
 * submitted through the keyboard's search action, and the tests check the rows loaded from the
 * server, the analytics log line, paging, going back, blank and empty queries, pull-to-refresh and
 * the change to a second key. Each test first launches the app and waits for the 30-row start
 * list, so the search button is on a settled screen.
 */
package com.tordero.sharevideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tordero.sharevideostatus.ui.fragments.search.SearchListingFragment;
import com.tordero.sharevideostatus.ui.fragments.searchQuery.SearchQueryListingFragment;

import java.lang.ref.WeakReference;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

public class SearchTest extends StandInTest {

    private void openSearch() throws InterruptedException {
        launch();
        waitFor(() -> rows() == 30);
        click(view(R.id.fabSearch));
        waitFor(() -> screen() instanceof SearchQueryListingFragment);
    }

    private void search(String text) {
        EditText edtSearch = view(R.id.edtSearch);
        edtSearch.setText(text);
        // Sending IME_ACTION_SEARCH to the field acts as pressing search on the soft keyboard,
        // which is what submits the query.
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private String firstTitle() {
        // Uses the view holder at adapter position 0, so this throws a NullPointerException if
        // that row is not laid out.
        return ((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void searchesPagesOnScrollAndGoesBack() throws Exception {
        openSearch();
        search("song");
        waitFor(() -> rows() == 25);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("song Whatsapp video status"));

        assertEquals("Love song 1 Whatsapp video status", firstTitle());
        // Scrolling far past the end loads the next page: 25 rows become 35, so the second page of
        // "song" adds 10.
        list().scrollBy(0, 100000);
        waitFor(() -> rows() == 35);

        // The weak reference lets assertReleased check that nothing holds the closed search screen
        // after going back.
        WeakReference<Fragment> search = new WeakReference<>(screen());
        click(view(R.id.imgBack));
        waitFor(() -> screen() instanceof SearchListingFragment);
        assertReleased(search);
    }

    @Test
    public void ignoresBlankInputAndTellsWhenNothingIsFound() throws Exception {
        openSearch();
        // A whitespace-only query is expected to start no refresh and to log no search event.
        search("   ");
        assertFalse(refreshing());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());

        search("zzz");
        waitFor(() -> view(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals("Oops !! \n No video found", text(R.id.txtError));
        assertEquals(0, rows());
    }

    @Test
    public void pullToRefreshRepeatsTheLastQueryInPlaceOfTheList() throws Exception {
        openSearch();
        search("love");
        waitFor(() -> rows() == 5);
        ((EditText) view(R.id.edtSearch)).setText("sad");
        pullToRefresh();
        waitFor(() -> !refreshing());
        assertEquals(5, rows());
        assertEquals("Love song 1 Whatsapp video status", firstTitle());
    }

    @Test
    public void switchesToTheSecondKeyAfterTheDailyLimit() throws Exception {
        // Builds a second server from the same data with 1 in place of the 1000 the shared server
        // gets, and points the app at it for this test only; close() points back at the shared
        // server.
        StandInServer limited = new StandInServer(Paths.get("stubs/standin/videos.tsv"), 1);
        pointAt("http://127.0.0.1:" + limited.start(0) + "/");
        try {
            openSearch();
            search("love");
            waitFor(() -> rows() == 5);
            search("sad");
            // Waiting on the title as well as on refreshing makes sure the "sad" results have
            // replaced the "love" list.
            waitFor(() -> firstTitle().startsWith("Sad") && !refreshing());
            assertEquals(5, rows());

            // The test expects this third query to leave the "Sad" results on screen.
            search("love");
            waitFor(() -> !refreshing());
            assertTrue(firstTitle().startsWith("Sad"));
        } finally {
            limited.stop();
        }
    }
}
