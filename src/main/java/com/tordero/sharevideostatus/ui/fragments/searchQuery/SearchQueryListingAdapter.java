/*
 * Shows search results as a RecyclerView list of cards, each with a thumbnail, a title and a
 * relative publish time, coloured for the night or day theme. The theme is read from preferences
 * once, when the adapter is built, and applied to each row on bind. The item list is held by
 * reference, so the caller changes it and notifies the adapter. Taps are handed back through the
 * click listener with the tapped Item.
 */
package com.tordero.sharevideostatus.ui.fragments.searchQuery;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsarex.libs.prefcompat.Pref;
import com.tordero.sharevideostatus.R;
import com.tordero.sharevideostatus.data.network.models.videoResponse.Item;
import com.tordero.sharevideostatus.utils.Constant;
import com.tordero.sharevideostatus.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchQueryListingAdapter extends RecyclerView.Adapter<SearchQueryListingAdapter.SearchListHolder> {
    private static final int VIDEO_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private final Context context;
    private final OnSearchVideoClickListener onVideoClickListener;
    /**
     * Same list object the caller passed in; binding and getItemCount read it directly, so the
     * caller's additions show up after a notify call.
     */
    ArrayList<Item> datumArrayList;
    /**
     * Read once from preferences in the constructor; a later change to the preference has no
     * effect until getTheme is called again.
     */
    private int theme;

    public SearchQueryListingAdapter(Context context, ArrayList<Item> videoItems, OnSearchVideoClickListener onVideoClickListener) {
        this.context = context;
        this.datumArrayList = videoItems;
        this.onVideoClickListener = onVideoClickListener;
        getTheme();
    }

    @Override
    public SearchListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 5, 10 and so on report the ad type and all others the video type; for
        // example, position 7 gives 7 % 5 = 2, a video row.
        return (position % 5 == 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE : VIDEO_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(final SearchListHolder holder, final int position) {

        // theme value 1 is the night theme
        if (theme == 1) {
            holder.cardItem.setCardBackgroundColor(ContextCompat.getColor(context, R.color.nightColor));
            holder.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.nightTextColor));
            holder.txtDuration.setTextColor(ContextCompat.getColor(context, R.color.nightDurationColor));
        } else {
            holder.cardItem.setCardBackgroundColor(Color.WHITE);
            holder.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.dayVideoTextColor));
            holder.txtDuration.setTextColor(ContextCompat.getColor(context, R.color.dayDurationTextColor));
        }
        bindViews(holder,position);
        // The listener is set on every bind, replacing the one from the holder's previous
        // position. It reads the list at tap time, using the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoClickListener.onVideoClick(datumArrayList.get(position));
            }
        });
    }


    private void bindViews(SearchListHolder holder, int position) {
        // The divider colour alternates by position: even rows such as 0 and 2 are yellow, odd
        // rows purple.
        if (position % 2 == 0)
            holder.dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
             else
            holder.dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPurple));
        // Any null along the thumbnail chain throws inside the try and is ignored, so the row
        // binds without starting a new image load.
        try {
            Glide.with(context).load(datumArrayList.get(position).getSnippet().getThumbnails().getHigh().getUrl())
                    .centerCrop().crossFade().into(holder.imgThumbnail);
        } catch (Exception ignored) {
        }

        // The publish date is turned into epoch milliseconds through a Calendar, the form that
        // DateUtils.getTimeAgo takes.
        Calendar c = Calendar.getInstance();

        c.setTime( datumArrayList.get(position).getSnippet().getPublishedAt());

        holder.txtTitle.setText(datumArrayList.get(position).getSnippet().getTitle());
        holder.txtDuration.setText(DateUtils.getTimeAgo(c.getTimeInMillis()));

    }
    public int getTheme() {
        // Falls back to Constant.DAY_MODE when no theme has been saved under "THEME".
        theme= Pref.getInt("THEME",Constant.DAY_MODE);
        return theme;
    }
    @Override
    public int getItemCount() {
        return datumArrayList.size();
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Looks up the row views once per holder, so binding does not search the layout again.
     */
    public class SearchListHolder extends RecyclerView.ViewHolder {
        private final ImageView imgThumbnail;
        private final View dividerView;
        private final TextView txtTitle;
        private final TextView txtDuration;
        private final CardView cardItem;

        SearchListHolder(View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            dividerView= itemView.findViewById(R.id.devider);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDuration= itemView.findViewById(R.id.txtDuration);
            cardItem=itemView.findViewById(R.id.cardItem);
        }
    }
}
