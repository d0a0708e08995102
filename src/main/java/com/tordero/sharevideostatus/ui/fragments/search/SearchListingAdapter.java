/*
 * RecyclerView adapter that shows Hit results as cards with a thumbnail, a title and a time-ago
 * label for the publish date. It passes each tap on a card to an OnVideoClickListener. The
 * constructor reads the theme from preferences into the theme field once. A later theme change
 * therefore only shows after the adapter is recreated or getTheme is called again. Divider colours
 * alternate by row position.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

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
import com.tordero.sharevideostatus.data.network.nodeModels.Hit;
import com.tordero.sharevideostatus.utils.Constant;
import com.tordero.sharevideostatus.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchListingAdapter extends RecyclerView.Adapter<SearchListingAdapter.SearchListHolder> {

    private final Context context;
    private final OnVideoClickListener onVideoClickListener;
    private int theme;
    /**
     * Rereads "THEME" from Pref, defaulting to Constant.DAY_MODE, and stores it in theme, which
     * bindViews reads on every bind.
     */
    public int getTheme() {
        theme = Pref.getInt("THEME", Constant.DAY_MODE);
        return theme;
    }

    /**
     * The constructor assigns the caller's list by reference, so changes to that list appear here
     * after a notify call.
     */
    ArrayList<Hit> datumArrayList;

    public SearchListingAdapter(Context context, ArrayList<Hit> datumArrayList, OnVideoClickListener onVideoClickListener) {
        this.context = context;
        this.datumArrayList = datumArrayList;
        this.onVideoClickListener = onVideoClickListener;
        // Sets theme before the first bind.
        getTheme();
    }

    /**
     * Keeps the row's child views so that each bind skips repeated findViewById lookups.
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
            dividerView = itemView.findViewById(R.id.devider);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDuration = itemView.findViewById(R.id.txtDuration);
            cardItem = itemView.findViewById(R.id.cardItem);
        }
    }

    @Override
    public SearchListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchListHolder holder, final int position) {
        bindViews(holder, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound, not the holder's current
                // adapter position.
                onVideoClickListener.onVideoListClick(datumArrayList.get(position));
            }
        });
    }

    private void bindViews(SearchListHolder holder, int position) {
        // 1 is the night theme
        if (theme == 1) {
            holder.cardItem.setCardBackgroundColor(ContextCompat.getColor(context, R.color.nightColor));
            holder.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.nightTextColor));
            holder.txtDuration.setTextColor(ContextCompat.getColor(context, R.color.nightDurationColor));
        } else {
            // Any theme value other than 1, including DAY_MODE, gets the white card style.
            holder.cardItem.setCardBackgroundColor(Color.WHITE);
            holder.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.dayVideoTextColor));
            holder.txtDuration.setTextColor(ContextCompat.getColor(context, R.color.dayDurationTextColor));
        }
        // Even positions get a yellow divider and odd positions a purple one: 0 is yellow, 1 is
        // purple, 2 is yellow.
        if (position % 2 == 0) {
            holder.dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellow));
        } else {
            holder.dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPurple));
        }
        // An exception thrown while building the load, such as a null anywhere in the getter
        // chain, is ignored so the title and date are still bound.
        try {
            Glide.with(context).load(datumArrayList.get(position).getSource().getSnippet().getThumbnails().getMedium().getUrl()).centerCrop().crossFade().into(holder.imgThumbnail);
        } catch (Exception ignored) {
        }

        // The publish Date goes through Calendar to get epoch milliseconds for
        // DateUtils.getTimeAgo.
        Calendar c = Calendar.getInstance();
        c.setTime(datumArrayList.get(position).getSource().getSnippet().getPublishedAt());
        holder.txtTitle.setText(datumArrayList.get(position).getSource().getSnippet().getTitle());
        holder.txtDuration.setText(DateUtils.getTimeAgo(c.getTimeInMillis()));
    }

    @Override
    public int getItemCount() {
        // One row per Hit in the list, with no extra header or footer rows.
        return datumArrayList.size();
    }
}
