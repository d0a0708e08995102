/*
 * Runs a video search screen: text typed in the search box, plus a fixed suffix, is sent through a
 * presenter, and the presenter reports back through onSearchResponse or onError. Results land in
 * items, the list handed to the adapter. It is cleared only when a response follows a new search,
 * a pull-to-refresh or the quota fallback; every other response appends a page, and nextPageToken
 * carries from each response to the next scroll-driven request. Theme handling subscribes in
 * onCreate, before any view exists, and onCreateView fires a ChangeTheme event so the freshly
 * bound views get styled. The screen is locked to portrait while resumed and unlocked on pause.
 */
package com.tordero.sharevideostatus.ui.fragments.searchQuery;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsarex.libs.prefcompat.Pref;
import com.tordero.sharevideostatus.R;
import com.tordero.sharevideostatus.data.network.models.videoResponse.Item;
import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.events.ChangeTheme;
import com.tordero.sharevideostatus.rx.RXBus;
import com.tordero.sharevideostatus.ui.fragments.base.BaseFragment;
import com.tordero.sharevideostatus.ui.fragments.search.SearchQueryPresenterImpl;
import com.tordero.sharevideostatus.ui.fragments.video.PlayVideoFragment;
import com.tordero.sharevideostatus.utils.Connectivity;
import com.tordero.sharevideostatus.utils.Constant;
import com.tordero.sharevideostatus.utils.EndlessRecyclerViewScrollListener;
import com.tordero.sharevideostatus.utils.EventsAnalytics;

import java.util.ArrayList;

import rx.Subscription;
import rx.util.functions.Action1;

/**
 * Passes itself to the presenter, which calls back into onSearchResponse and onError, and to the
 * adapter as the listener for taps on a video.
 */
public class SearchQueryListingFragment extends BaseFragment implements OnSearchVideoClickListener {

    @BindView(R.id.imgError)
    ImageView imgError;

    @BindView(R.id.txtError)
    TextView txtError;

    @BindView(R.id.msgLayout)
    LinearLayout msgLayout;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.rvListing)
    RecyclerView rvListing;

    @BindView(R.id.cardSearch)
    CardView cardSearch;

    @BindView(R.id.appBar)
    AppBarLayout appBar;

    @BindView(R.id.layoutParent)
    FrameLayout layoutParent;

    private int flag = 0;
    /**
     * Set to 1 by a search from the box so that the next response replaces the list instead of
     * appending; onSearchResponse resets it to 0.
     */
    private int isFromSearch = 0;
    private ArrayList<Item> items = new ArrayList<>();
    private SearchQueryListingAdapter listingAdapter;
    private SearchQueryPresenterImpl searchQueryPresenter;
    private String currentKey;
    private String query;
    /**
     * Empty means the first page. Each response replaces it, and onLoadMore sends it to fetch the
     * page after it.
     */
    private String nextPageToken = "";
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Set to 1 by pull-to-refresh and by the quota fallback in onError; like isFromSearch, it
     * makes the next response clear the list and is reset there.
     */
    private int pullToRefresh = 0;
    /**
     * Holds one of two fixed phrases, chosen in onCreate from the "SRCH" argument and appended to
     * every query.
     */
    private String querySuffix;
    private FirebaseAnalytics mFirebaseAnalytics;
    private NativeExpressAdView adView;
    private Subscription themeEvents;

    /**
     * Stores the string under "SRCH", which onCreate reads back. Any value other than
     * "prod/getLyrics" gives the general suffix.
     */
    public static SearchQueryListingFragment getInstance(String searchQuery) {
        SearchQueryListingFragment searchFragment = new SearchQueryListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SRCH", searchQuery);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a non-null "SRCH" string, as set by getInstance; otherwise the
        // equals call below throws.
        this.querySuffix = getArguments().getString("SRCH");
        if (this.querySuffix.equals("prod/getLyrics"))
            this.querySuffix = "Whatsapp lyrics video status";
        else
            this.querySuffix = "Whatsapp video status";
        // Runs once per instance. Because of setRetainInstance, the subscription outlives view
        // re-creation on rotation and is released only in onDestroy.
        rxSubscriber();
        this.searchQueryPresenter = new SearchQueryPresenterImpl(this);
        if (getActivity() != null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Keeps items, query and nextPageToken across configuration changes, so a rotated screen
        // still shows earlier results.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_search_query, container, false);
        adView = rootView.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Must run before the three calls below, since they all use the bound views.
        ButterKnife.bind(this, rootView);
        // Goes through this fragment's own subscriber, which styles the views that were just
        // bound.
        RXBus.getRXBusInstance().sendEvent(new ChangeTheme());
        setSwipeRefreshStyle();
        // Must run before registerEvents, which builds the scroll listener from the
        // linearLayoutManager created here; in the other order the listener would get null.
        initAdapter();
        registerEvents();
        return rootView;
    }

    private void setSwipeRefreshStyle() {
        swipeRefresh.setColorSchemeResources(R.color.colorPurple, R.color.colorYellow, R.color.colorPink);
    }

    @OnClick(R.id.imgBack)
    public void onBackPressed(View v) {
        // Hides the keyboard through the tapped view's window token after leaving this screen.
        getFragmentManager().popBackStack();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v
                .getWindowToken(), 0);
    }

    private void registerEvents() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is handled and returns true. Any other action returns
                // false and is left to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!edtSearch.getText().toString().trim().isEmpty()) {
                        // Offline, only a toast is shown; the keyboard is still hidden and the
                        // analytics event below still fires with whatever query was last stored.
                        if (Connectivity.isConnected()) {
                            swipeRefresh.setRefreshing(true);
                            // The text is used untrimmed, e.g. "cats" gives "cats Whatsapp video
                            // status" for the general suffix.
                            query = edtSearch.getText().toString() + " " + querySuffix;
                            Log.d("query", query);
                            isFromSearch = 1;
                            txtError.setText("Please wait, we are searching");
                            // Asks for the first page of 25 with an empty page token; because
                            // isFromSearch is 1, the response replaces the old results.
                            searchQueryPresenter.search(query, "25", "snippet", currentKey, "");
                        } else
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v
                                .getWindowToken(), 0);
                        EventsAnalytics.searchEvent("SEARCH", query, getActivity());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("page=", page + "");
                if (!swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(true);
                // Asks for 10 more from nextPageToken. With both flags at 0, the response is
                // appended, e.g. 25 items become 35.
                searchQueryPresenter.search(query, "10", "snippet", currentKey, nextPageToken);
            }
        };

        rvListing.addOnScrollListener(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the last sent query, not the current box text, and only if the box is
                // non-empty and a search has already run; otherwise the spinner just stops.
                if (!edtSearch.getText().toString().isEmpty() && query != null) {
                    pullToRefresh = 1;
                    searchQueryPresenter.search(query, "25", "snippet", currentKey, "");
                } else {
                    if (swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Keeps up to 30 off-screen rows built instead of rebinding them on scroll.
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(linearLayoutManager);

        listingAdapter = new SearchQueryListingAdapter(getActivity(), items, this);
        rvListing.setAdapter(listingAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset every time the activity is created, so a switch to the backup key in onError lasts
        // only until then.
        currentKey = Constant.VIDEO_SEARCH_KEY;
        edtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);

        // After a retained instance gets a new view, hides the message area if earlier results are
        // already there.
        if (!items.isEmpty() && msgLayout.getVisibility() == View.VISIBLE)
            msgLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSearchResponse(SearchResult body) {
        Log.e("response", body.getEtag());
        // An empty page shows the "no video found" message. On a load-more with rows already
        // listed, the message is hidden again further down because items stays non-empty.
        if (body.getItems().isEmpty()) {
            if (msgLayout.getVisibility() == View.GONE)
                msgLayout.setVisibility(View.VISIBLE);
            txtError.setText("Oops !! \n No video found");
            imgError.setImageResource(R.drawable.ic_disappointment);
        } else if (!items.isEmpty() && msgLayout.getVisibility() == View.VISIBLE) {
            msgLayout.setVisibility(View.GONE);
        }
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        // A fresh search, a refresh or a quota retry clears the list before the new page is added;
        // a scroll page is appended.
        if (pullToRefresh == 1 || isFromSearch == 1) {
            items.clear();
            pullToRefresh = 0;
            isFromSearch = 0;
        }
        items.addAll(body.getItems());
        if (!items.isEmpty() && msgLayout.getVisibility() == View.VISIBLE)
            msgLayout.setVisibility(View.GONE);
        listingAdapter.notifyDataSetChanged();
        // Replaced on every response, so the next onLoadMore continues from this page.
        nextPageToken = body.getNextPageToken();
    }

    @Override
    public void onError(String msg) {
        // When the quota is used up, the first page is asked for again, once, with the backup key.
        // Its response replaces the list because pullToRefresh is set. A quota error on the
        // backup key, like any other error, stops the spinner.
        if (msg.equals(Constant.QUOTA_EXCEED) && !Constant.YOUTUBE_KEY_2.equals(currentKey)) {
            // Switch to the backup key once the quota is used up
            pullToRefresh = 1;
            currentKey = Constant.YOUTUBE_KEY_2;
            searchQueryPresenter.search(query, "25", "snippet", currentKey, "");
        } else {
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            Log.e("msg", msg);
        }
    }

    @Override
    public void onVideoClick(Item item) {
        // Replaces the container with the player for the tapped video and adds this to the back
        // stack, so pressing back returns to the retained list. Needs the video id, the title and
        // the medium thumbnail URL.
        getFragmentManager().beginTransaction().replace(R.id.container,
                PlayVideoFragment.getInstance(item.getId().getVideoId(), item.getSnippet().getTitle(), item.getSnippet().getThumbnails().getMedium().getUrl())).addToBackStack(null).commit();
    }

    @Override
    public void onDestroyView() {
        // Releases the ad view before the fragment's view goes away; onCreateView loads a new one
        // each time the view is made.
        adView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the bus subscription that rxSubscriber made in onCreate.
        themeEvents.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Portrait is forced only while this screen is in front; onPause lets the sensor
            // decide again.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        flag = 1;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    private void rxSubscriber() {
        // Every bus event reaches this handler; only ChangeTheme is acted on, and only while the
        // fragment is attached to an activity.
        themeEvents = RXBus.getRXBusInstance().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof ChangeTheme) {
                    if (getActivity() != null) {
                        // Reads the stored theme and falls back to DAY_MODE when none is saved.
                        int theme = Pref.getInt("THEME", Constant.DAY_MODE);
                        if (listingAdapter != null) {
                            // Lets the adapter reload its own theme, then redraws the rows with
                            // it.
                            listingAdapter.getTheme();
                            listingAdapter.notifyDataSetChanged();
                        }
                        // DAY_MODE selects the day styling; any other stored value falls through
                        // to night.
                        if (theme == Constant.DAY_MODE) {
                            appBar.setBackgroundResource(R.drawable.toolbarbg);
                            layoutParent.setBackgroundResource(R.drawable.toolbarbg);
                            cardSearch.setCardBackgroundColor(Color.WHITE);
                            txtError.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayDurationTextColor));
                            // Status and navigation bar colours are set only on Lollipop and
                            // later.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPurple));
                                getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.colorPink));
                            }
                        } else {
                            appBar.setBackgroundResource(R.drawable.nightmode);
                            txtError.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightDurationColor));
                            layoutParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nightColor));
                            cardSearch.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nightColor));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.nightColor));
                                getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.nightColor));
                            }
                        }
                    }
                }
            }
        });
    }
}
