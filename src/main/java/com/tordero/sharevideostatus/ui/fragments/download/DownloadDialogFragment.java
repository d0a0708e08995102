package com.tordero.sharevideostatus.ui.fragments.download;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.huber.youtubeExtractor.YtFile;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordero.sharevideostatus.R;
import com.tordero.sharevideostatus.utils.FileUtils;

/**
 * Downloads one stream to the downloads folder and shows the progress, then the saved size or
 * the error.
 */
public class DownloadDialogFragment extends DialogFragment implements DownloadMVP {

    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.txtSize)
    TextView txtSize;
    @BindView(R.id.txtKeepCalm)
    TextView txtKeepCalm;
    @BindView(R.id.scene)
    ImageView scene;
    @BindView(R.id.cardDownload)
    CardView cardDownload;

    private final DownloadPresenter downloadPresenter = new DownloadPresenterImpl(this);
    private YtFile ytFile;
    private String title;

    /**
     * The stream is held by the instance, not in arguments: a recreated dialog has nothing to
     * download.
     */
    public static DownloadDialogFragment getInstance(YtFile ytFile, String title) {
        DownloadDialogFragment fragment = new DownloadDialogFragment();
        fragment.ytFile = ytFile;
        fragment.title = title;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        ButterKnife.bind(this, view);
        if (ytFile != null) {
            downloadPresenter.downloadVideo(ytFile, title);
        }
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        downloadPresenter.cancelRequest();
    }

    /**
     * Results arrive on a background thread.
     */
    @Override
    public void onDownloadSuccessfully(final YtFile ytFile) {
        showResult(new Runnable() {
            @Override
            public void run() {
                layoutProgress.setVisibility(View.GONE);
                cardDownload.setVisibility(View.VISIBLE);
                txtSize.setText("Saved " + Formatter.formatFileSize(getActivity(), FileUtils.getFile(ytFile, title).length()));
            }
        });
    }

    @Override
    public void onError(final String msg) {
        showResult(new Runnable() {
            @Override
            public void run() {
                scene.setVisibility(View.GONE);
                txtKeepCalm.setText(msg);
            }
        });
    }

    private void showResult(Runnable show) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(show);
        }
    }
}
