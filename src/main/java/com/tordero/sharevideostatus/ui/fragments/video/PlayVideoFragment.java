package com.tordero.sharevideostatus.ui.fragments.video;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.bumptech.glide.Glide;
import com.tordero.sharevideostatus.R;
import com.tordero.sharevideostatus.data.network.models.videoResponse.Item;
import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.ui.fragments.base.BaseFragment;
import com.tordero.sharevideostatus.ui.fragments.download.DownloadDialogFragment;
import com.tordero.sharevideostatus.ui.fragments.permission.OnPermissionListener;
import com.tordero.sharevideostatus.ui.fragments.permission.PermissionDialogFragment;
import com.tordero.sharevideostatus.ui.fragments.search.SearchQueryPresenterImpl;
import com.tordero.sharevideostatus.ui.fragments.searchQuery.OnSearchVideoClickListener;
import com.tordero.sharevideostatus.ui.fragments.searchQuery.SearchQueryListingAdapter;
import com.tordero.sharevideostatus.ui.fragments.shareLink.ShareVideoLinkDialogFragment;
import com.tordero.sharevideostatus.utils.Constant;

import java.util.ArrayList;

import pl.tajchert.nammu.Nammu;

/**
 * Plays one video from the stream the extractor finds, lists related videos, and offers download
 * and share.
 */
public class PlayVideoFragment extends BaseFragment implements OnSearchVideoClickListener, OnPermissionListener {

    private final ArrayList<Item> items = new ArrayList<>();
    private SearchQueryListingAdapter relatedAdapter;
    private String videoId;
    private String title;
    private YtFile ytFile;

    public static PlayVideoFragment getInstance(String videoId, String title, String thumbnailUrl) {
        PlayVideoFragment fragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_ID", videoId);
        bundle.putString("TITLE", title);
        bundle.putString("THUMBNAIL", thumbnailUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_video, container, false);
        videoId = getArguments().getString("VIDEO_ID");
        final String link = "https://www.youtube.com/watch?v=" + videoId;
        title = getArguments().getString("TITLE");
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        Glide.with(this).load(getArguments().getString("THUMBNAIL")).centerCrop().into((ImageView) view.findViewById(R.id.imgThumbnail));

        final VideoView videoView = view.findViewById(R.id.videoView);
        new YouTubeExtractor(getActivity()) {
            @Override
            protected void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta) {
                if (ytFiles == null || ytFiles.size() == 0) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "No video stream found", Toast.LENGTH_SHORT).show();
                    return;
                }
                ytFile = ytFiles.valueAt(0);
                videoView.setVideoURI(Uri.parse(ytFile.getUrl()));
                videoView.start();
            }
        }.extract(link, true, false);

        RecyclerView rvRelated = view.findViewById(R.id.rvListing);
        rvRelated.setLayoutManager(new LinearLayoutManager(getActivity()));
        relatedAdapter = new SearchQueryListingAdapter(getActivity(), items, this);
        rvRelated.setAdapter(relatedAdapter);
        new SearchQueryPresenterImpl(this).getRelatedVideos(videoId, "10", "snippet", Constant.YOUTUBE_KEY, "");

        view.findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ytFile == null) {
                    Toast.makeText(getActivity(), "The video is not ready yet", Toast.LENGTH_SHORT).show();
                } else if (Nammu.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    onPermissionResult(true);
                } else {
                    PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                    permissionDialogFragment.setTargetFragment(PlayVideoFragment.this, 500);
                    permissionDialogFragment.show(getFragmentManager(), "permission");
                }
            }
        });
        view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareVideoLinkDialogFragment.getInstance(link).show(getFragmentManager(), "share");
            }
        });
        return view;
    }

    @Override
    public void onSearchResponse(SearchResult body) {
        items.clear();
        items.addAll(body.getItems());
        relatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoClick(Item item) {
        getFragmentManager().beginTransaction().replace(R.id.container,
                PlayVideoFragment.getInstance(item.getId().getVideoId(), item.getSnippet().getTitle(), item.getSnippet().getThumbnails().getMedium().getUrl())).addToBackStack(null).commit();
    }

    @Override
    public void onPermissionResult(boolean isApproved) {
        if (isApproved) {
            DownloadDialogFragment.getInstance(ytFile, title).show(getFragmentManager(), "download");
        } else {
            Toast.makeText(getActivity(), "Storage permission is needed to download", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelPermission() {
    }
}
