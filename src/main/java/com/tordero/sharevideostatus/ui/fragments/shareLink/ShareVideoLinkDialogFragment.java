package com.tordero.sharevideostatus.ui.fragments.shareLink;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordero.sharevideostatus.R;

/**
 * Shows a video's link with a short how-to, and shares the link.
 */
public class ShareVideoLinkDialogFragment extends DialogFragment {

    @BindView(R.id.txtLink)
    TextView txtLink;
    @BindView(R.id.layoutDots)
    LinearLayout dotsLayout;
    private int pageCount;

    public static ShareVideoLinkDialogFragment getInstance(String link) {
        ShareVideoLinkDialogFragment fragment = new ShareVideoLinkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LINK", link);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_link, container, false);
        ButterKnife.bind(this, view);
        txtLink.setText(getArguments().getString("LINK"));

        String[] steps = getResources().getStringArray(R.array.share_steps);
        pageCount = steps.length;
        String[] images = new String[steps.length];
        for (int i = 0; i < steps.length; i++) {
            images[i] = "android.resource://" + getActivity().getPackageName() + "/drawable/tut" + (i + 1);
        }
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getActivity(), steps, images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        showDots(0);
        return view;
    }

    /**
     * One dot a page; the current page's dot is pink.
     */
    private void showDots(int current) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            TextView dot = new TextView(getActivity());
            dot.setText("\u2022");
            dot.setTextSize(30);
            dot.setTextColor(ContextCompat.getColor(getActivity(), i == current ? R.color.colorPink : R.color.nightDurationColor));
            dotsLayout.addView(dot);
        }
    }

    public void txtLinkClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", txtLink.getText()));
        Toast.makeText(getActivity(), "Link copied", Toast.LENGTH_SHORT).show();
    }

    public void btnShareLink(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, txtLink.getText().toString());
        startActivity(Intent.createChooser(intent, "Share link"));
    }
}
