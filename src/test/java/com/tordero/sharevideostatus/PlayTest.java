package com.tordero.sharevideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import at.huber.youtubeExtractor.Format;
import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.ui.fragments.download.DownloadMVP;
import com.tordero.sharevideostatus.ui.fragments.download.DownloadPresenterImpl;
import com.tordero.sharevideostatus.ui.fragments.video.PlayVideoFragment;
import com.tordero.sharevideostatus.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class PlayTest extends StandInTest {

    private void playFirstRow() throws InterruptedException {
        launch();
        waitFor(() -> rows() == 30);
        click(dialog("permission").getView().findViewById(R.id.btnDeny));
        click(list().findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> screen() instanceof PlayVideoFragment && shadowOf((VideoView) view(R.id.videoView)).getVideoURIString() != null);
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void playsTheTappedVideoWithItsRelatedVideos() throws Exception {
        playFirstRow();
        assertEquals("Love song 1 Whatsapp video status", text(R.id.txtTitle));
        assertEquals(base + "videos/sv001clip.mp4", shadowOf((VideoView) view(R.id.videoView)).getVideoURIString());
        waitFor(() -> rows() == 10);

        click(list().findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> screen() instanceof PlayVideoFragment && text(R.id.txtTitle).equals("Sad song 2 Whatsapp video status"));
        waitFor(() -> (base + "videos/sv002clip.mp4").equals(shadowOf((VideoView) view(R.id.videoView)).getVideoURIString()));
    }

    @Test
    public void tellsWhenNoStreamIsFound() throws Exception {
        launch();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, PlayVideoFragment.getInstance("unknown", "Gone", null)).commit();
        waitFor(() -> "No video stream found".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void answerPermission(int result) throws InterruptedException {
        click(view(R.id.btnDownload));
        click(dialog("permission").getView().findViewById(R.id.btnGrantPermission));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        waitFor(() -> dialog("permission") == null);
    }

    @Test
    public void downloadsTheVideoOnceStorageIsGranted() throws Exception {
        playFirstRow();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        waitFor(() -> dialog("download") != null);
        View download = dialog("download").getView();
        waitFor(() -> download.findViewById(R.id.cardDownload).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, download.findViewById(R.id.layoutProgress).getVisibility());
        assertTrue(((TextView) download.findViewById(R.id.txtSize)).getText().toString().startsWith("Saved 3"));
        File saved = FileUtils.getFile(new YtFile(new Format(18, "mp4"), null), "Love song 1 Whatsapp video status");
        assertArrayEquals(StandInServer.videoBytes("sv001clip"), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void downloadsNothingWhenStorageIsDenied() throws Exception {
        playFirstRow();
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("Storage permission is needed to download", ShadowToast.getTextOfLatestToast());
        assertNull(dialog("download"));
    }

    @Test
    public void reportsTheServerRefusingTheFile() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        new DownloadPresenterImpl(new DownloadMVP() {
            @Override
            public void onDownloadSuccessfully(YtFile ytFile) {
            }

            @Override
            public void onError(String msg) {
                error.set(msg);
            }
        }).downloadVideo(new YtFile(new Format(18, "mp4"), base + "videos/unknown.mp4"), "Unknown");
        waitFor(() -> error.get() != null);
        assertEquals("Unknown error, Try again", error.get());
    }

    @Test
    public void sharesTheVideoLink() throws Exception {
        playFirstRow();
        click(view(R.id.btnShare));
        waitFor(() -> dialog("share") != null);
        View share = dialog("share").getView();
        String link = "https://www.youtube.com/watch?v=sv001clip";
        assertEquals(link, ((TextView) share.findViewById(R.id.txtLink)).getText().toString());
        LinearLayout dots = share.findViewById(R.id.layoutDots);
        assertEquals(3, dots.getChildCount());
        ((ViewPager) share.findViewById(R.id.viewPager)).setCurrentItem(1);
        int pink = ContextCompat.getColor(activity, R.color.colorPink);
        assertEquals(pink, ((TextView) dots.getChildAt(1)).getCurrentTextColor());
        assertTrue(pink != ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        click(share.findViewById(R.id.txtLink));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(share.findViewById(R.id.btnShareLink));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
