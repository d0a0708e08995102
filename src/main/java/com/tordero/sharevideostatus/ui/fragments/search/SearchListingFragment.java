/*
 * Shows a scrolling list of status videos for one query, fetched by a presenter and drawn by
 * SearchListingAdapter from the items list. A fetch starts in onActivityCreated, on
 * pull-to-refresh when the list is empty, or when the scroll listener reaches the end.
 * onSearchVideoResponse either appends the hits or, when pullToRefresh is set, replaces them;
 * onError either shows the error view or retries with a second key. Theme changes arrive on the RX
 * bus and restyle the bars, the background and the adapter. Clicks show a full-screen ad and then
 * open the search or playback fragment on the back stack.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zalsarex.libs.prefcompat.Pref;
import com.tordero.sharevideostatus.FullSceenAdsLoad;
import com.tordero.sharevideostatus.R;
import com.tordero.sharevideostatus.data.network.models.videoResponse.Item;
import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.data.network.nodeModels.Hit;
import com.tordero.sharevideostatus.data.network.nodeModels.RootObject;
import com.tordero.sharevideostatus.events.ChangeTheme;
import com.tordero.sharevideostatus.rx.RXBus;
import com.tordero.sharevideostatus.ui.fragments.base.BaseFragment;
import com.tordero.sharevideostatus.ui.fragments.permission.PermissionDialogFragment;
import com.tordero.sharevideostatus.ui.fragments.searchQuery.SearchQueryListingFragment;
import com.tordero.sharevideostatus.ui.fragments.video.PlayVideoFragment;
import com.tordero.sharevideostatus.utils.Connectivity;
import com.tordero.sharevideostatus.utils.Constant;
import com.tordero.sharevideostatus.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

import pl.tajchert.nammu.Nammu;

import rx.Subscription;
import rx.util.functions.Action1;

public class SearchListingFragment extends BaseFragment implements OnVideoClickListener {


    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.imgError)
    ImageView imgError;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.msgLayout)
    LinearLayout msgLayout;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.layoutParent)
    LinearLayout layoutParent;
    @BindView(R.id.cardVideos)
    CardView cardVideos;
    @BindView(R.id.txtScreenTitle)
    TextView txtScreenTitle;


    // Set to 1 once the fragment has been paused, so the list is not reloaded on return
    private int flag = 0;
    /**
     * Built in onCreate with this fragment. Because the instance is retained, the presenter
     * outlives each view.
     */
    private SearchQueryPresenterImpl searchQueryPresenter;
    private String query;
    private PermissionDialogFragment permissionDialogFragment;
    private SearchListingAdapter listingAdapter;
    /**
     * Reset to the first key in every onActivityCreated, so the quota fallback in onError can run
     * once per load.
     */
    private String currentApiKEY;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;


    /**
     * Kept across view re-creation by setRetainInstance. It is refilled only by
     * onSearchVideoResponse.
     */
    private ArrayList<Hit> items = new ArrayList<>();
    private String nextPageToken = "";
    /**
     * When 1, the next onSearchVideoResponse clears items before adding the new hits, then sets
     * this back to 0.
     */
    private int pullToRefresh = 0;
    private View rootView;
    private NativeExpressAdView adView;
    private DrawerLayout drawerLayout;
    private Subscription themeEvents;


    /**
     * The query is stored under "QUERY" and read back in onCreate. It is also compared with
     * "prod/getLyrics" in initAdapter to pick the title.
     */
    public static SearchListingFragment getInstance(String query) {

        SearchListingFragment searchFragment = new SearchListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QUERY", query);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchQueryPresenter = new SearchQueryPresenterImpl(this);
        // Keeps this instance, and so items, flag and the presenter, across configuration changes;
        // only the views are rebuilt.
        setRetainInstance(true);
        query = getArguments().getString("QUERY");
        // Subscribed once per instance here and released in onDestroy, not per view.
        rxSubscriber();

    }

    private void rxSubscriber() {
        themeEvents = RXBus.getRXBusInstance().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

                if (o instanceof ChangeTheme) {
                    // Events can arrive while the fragment is detached; without an activity there
                    // is no window or colour lookup, so the event is ignored.
                    if (getActivity() != null) {

                        int theme = Pref.getInt("THEME", Constant.DAY_MODE);

                        if (listingAdapter != null) {
                            // Lets the adapter read the new theme; notifyDataSetChanged then
                            // redraws the visible rows with it.
                            listingAdapter.getTheme();

                            listingAdapter.notifyDataSetChanged();


                        }
                        // DAY_MODE selects the light styling; any other stored value gets the
                        // night styling.
                        if (theme == Constant.DAY_MODE) {
                            appBar.setBackgroundResource(R.drawable.toolbarbg);
                            layoutParent.setBackgroundColor(Color.WHITE);
                            cardVideos.setCardBackgroundColor(Color.WHITE);
                            txtError.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayDurationTextColor));

                            // Status and navigation bar colours can only be set from Lollipop (API
                            // 21) on, so older devices keep their bar colours.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow()
                                        .setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPurple));

                                getActivity().getWindow()
                                        .setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.colorPink));
                            }

                        } else {
                            appBar.setBackgroundResource(R.drawable.nightmode);
                            txtError.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightDurationColor));
                            layoutParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nightColor));
                            cardVideos.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nightColor));


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow()
                                        .setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.nightColor));

                                getActivity().getWindow()
                                        .setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.nightColor));
                            }


                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_listing, container, false);
        ButterKnife.bind(this, rootView);

        // The drawer belongs to the activity layout, not to this fragment's view, so it is looked
        // up on the activity.
        drawerLayout = getActivity().findViewById(R.id.drawer_layout);


        // A new ad view comes with every inflated view; onDestroyView destroys it.
        adView = rootView.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        setSwipeRefreshStyle();

        // Must run before registerEvents, which hands linearLayoutManager to the scroll listener;
        // in the other order the listener would get null.
        initAdapter();


        registerEvents();

        return rootView;
    }

    private void setSwipeRefreshStyle() {

        swipeRefresh.setColorSchemeResources(R.color.colorPurple, R.color.colorYellow, R.color.colorPink);
    }


    private void nammuPermissions() {


        if (!Nammu.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionDialogFragment = new PermissionDialogFragment();
            // Request code 500 lets this fragment be the dialog's target for the result.
            permissionDialogFragment.setTargetFragment(this, 500);
            permissionDialogFragment.show(getFragmentManager(), "permission");
        }
    }

    @OnClick(R.id.fabSearch)
    public void onSearchClick(View view) {
        FullSceenAdsLoad.LoadFullscreen(getActivity());
        // addToBackStack lets Back return here. The view is rebuilt then, but onPause has already
        // set flag, so no new fetch starts.
        getFragmentManager().beginTransaction().replace(R.id.container, SearchQueryListingFragment.getInstance(query)).addToBackStack(null).commit();
    }

    private void registerEvents() {
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("page=", page + "");


                // Only turned on if not already spinning; onSearchVideoResponse or onError turns
                // it off.
                if (!swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(true);
                // The status API has no pages, so the list is fetched again and the answer
                // replaces it.
                pullToRefresh = 1;
                searchQueryPresenter.searchVideo(query);
            }
        };
        rvListing.addOnScrollListener(scrollListener);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Connectivity.isConnected()) {
                    pullToRefresh = 1;
                    // A refresh fetches only when the list is empty; otherwise the spinner just
                    // stops. pullToRefresh stays 1 either way, so the next response replaces the
                    // list.
                    if (items.isEmpty())
                        searchQueryPresenter.searchVideo(query);
                    else
                        swipeRefresh.setRefreshing(false);

                } else {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "No Internet Connection ", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @OnClick(R.id.ic_menu)
    public void onMenuClicked(View view) {
        FullSceenAdsLoad.LoadFullscreen(getActivity());
        // The second argument animates the drawer as it opens.
        drawerLayout.openDrawer(Gravity.LEFT, true);
    }


    private void initAdapter() {

        if (query.equals("prod/getLyrics")) {
            txtScreenTitle.setText("Whatsapp lyrics video status");
        } else {
            txtScreenTitle.setText("Whatsapp video status");
        }
        linearLayoutManager = new LinearLayoutManager(getActivity());

        // Keeps up to 30 off-screen rows built before they are recycled.
        rvListing.setItemViewCacheSize(30);

        rvListing.setLayoutManager(linearLayoutManager);
        // onSearchVideoResponse changes items and then calls notifyDataSetChanged on this adapter.
        listingAdapter = new SearchListingAdapter(getActivity(), items, this);
        rvListing.setAdapter(listingAdapter);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fires the theme event so the handler in rxSubscriber styles the views that were just
        // bound.
        RXBus.getRXBusInstance().sendEvent(new ChangeTheme());
        currentApiKEY = Constant.YOUTUBE_KEY;
        if (flag == 0) {

            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);


            searchQueryPresenter.searchVideo(query);

        } else {
            // On return the list is not fetched again. Only the error layout is hidden, and rows
            // come from the retained items.
            if (msgLayout.getVisibility() == View.VISIBLE)
                msgLayout.setVisibility(View.GONE);
        }
        // Checked on every onActivityCreated, so the dialog shows again each time while storage
        // write access is missing.
        nammuPermissions();
    }

    @Override
    public void onSearchVideoResponse(RootObject body) {
        super.onSearchVideoResponse(body);
        Log.e("response", body.toString());
        // Hides any earlier error; onError hid rvListing, which is shown again just below.
        if (msgLayout.getVisibility() == View.VISIBLE)
            msgLayout.setVisibility(View.GONE);
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        // Example: the first load brings 20 hits, so items holds 20. After a scroll to the end
        // sets pullToRefresh, a 20-hit answer leaves 20, not 40.
        if (pullToRefresh == 1) {
            items.clear();
            pullToRefresh = 0;
        }
        if (rvListing.getVisibility() == View.GONE)
            rvListing.setVisibility(View.VISIBLE);


        items.addAll(body.getHits().getHits());

        listingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchResponse(SearchResult body) {

        // Only logs the etag; items and the adapter are not touched here.
        Log.e("response", body.getEtag());

    }


    @Override
    public void onError(String msg) {
        // On a quota error the keyed search is retried once, with the second key, 25 results, the
        // "snippet" part and an empty page token. Any other message, or a quota error on the
        // second key, replaces the list with the error view.
        if (msg.equals(Constant.QUOTA_EXCEED) && !Constant.YOUTUBE_KEY_2.equals(currentApiKEY)) {

            // Retry the search with the second API key
            currentApiKEY = Constant.YOUTUBE_KEY_2;
            searchQueryPresenter.search(query, "25", "snippet", currentApiKEY, "");

        } else {
            // The error view takes the list's place until a later onSearchVideoResponse hides it
            // again.
            txtError.setText(msg);
            rvListing.setVisibility(View.GONE);
            imgError.setImageResource(R.drawable.ic_disappointment);
            msgLayout.setVisibility(View.VISIBLE);
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            Log.e("msg", msg);
        }
    }

    @Override
    public void onVideoClick(Item videoDTO) {
        FullSceenAdsLoad.LoadFullscreen(getActivity());
        // The keyed search Item keeps its id under getId().getVideoId() and its title and medium
        // thumbnail under getSnippet().
        getFragmentManager().beginTransaction().replace(R.id.container, PlayVideoFragment.getInstance(videoDTO.getId().getVideoId(), videoDTO.getSnippet().getTitle(), videoDTO.getSnippet().getThumbnails().getMedium().getUrl())).addToBackStack(null).commit();
    }


    @Override
    public void onVideoListClick(Hit videoDTO) {
        FullSceenAdsLoad.LoadFullscreen(getActivity());
        // A Hit gives its id directly, with the snippet nested under getSource(). Both paths pass
        // the same three values to PlayVideoFragment.
        getFragmentManager().beginTransaction().replace(R.id.container, PlayVideoFragment.getInstance(videoDTO.getId(), videoDTO.getSource().getSnippet().getTitle(), videoDTO.getSource().getSnippet().getThumbnails().getMedium().getUrl())).addToBackStack(null).commit();
    }

    @Override
    public void onDestroyView() {
        // Destroyed with each view, because onCreateView builds and loads a new ad view every
        // time.
        adView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the single subscription from onCreate; with a retained instance this runs only
        // when the fragment is finally removed.
        themeEvents.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();
        flag = 1;
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }
}
