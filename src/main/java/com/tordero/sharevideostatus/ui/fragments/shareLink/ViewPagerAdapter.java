package com.tordero.sharevideostatus.ui.fragments.shareLink;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordero.sharevideostatus.R;

/**
 * Pages come from two parallel arrays. steps sets the page count and the text; images supplies the
 * image for the same index.
 */
public class ViewPagerAdapter extends PagerAdapter {


    String[] steps;
    String[] images;
    LayoutInflater inflater;
    Context context;


    public ViewPagerAdapter(Context context, String[] steps, String[] images) {
        this.context = context;
        this.steps = steps;
        this.images = images;
    }

    @Override
    public int getCount() {

        // This logs every time ViewPager asks for the count, which happens often.
        Log.e("pages", steps.length + "");
        return steps.length;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        Log.e("status", String.valueOf(view == object));

        // The page key is the item view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Declare Variables
        TextView txtTut;
        ImageView imgTut;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because addView below attaches the page, and adding it twice would
        // throw.
        View itemView = inflater.inflate(R.layout.layout_share_video_item, container,
                false);

        // Locate the TextView in layout_share_video_item.xml
        txtTut = itemView.findViewById(R.id.txtTut);

        // Locate the ImageView in layout_share_video_item.xml
        imgTut = itemView.findViewById(R.id.imgTut);

        // Capture position and set to the TextView
        txtTut.setText(steps[position]);

        // Capture position and set to the ImageView

        try {
            // Any exception here is swallowed, including an images array shorter than steps. That
            // page then shows its text with an empty image.
            Glide.with(context).load(images[position]).crossFade().into(imgTut);

        } catch (Exception e) {

        }

        // Add layout_share_video_item.xml to the container
        container.addView(itemView);
        return itemView;
    }

    /**
     * The cast assumes the item layout's root is a RelativeLayout. Any other root type throws
     * ClassCastException here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove layout_share_video_item.xml from ViewPager
        container.removeView((RelativeLayout) object);
    }
}
