/*
 * Shows two switches, one for notifications and one for the day or night theme, which read their
 * starting state from Pref and write back to it when toggled. The theme is not painted directly:
 * setStates and the theme switch post a ChangeTheme event on the shared RXBus, and the
 * subscription made in onCreate repaints the bar, texts, backgrounds and window colours. Views are
 * bound before setStates, and listeners attach only afterwards, so the initial setChecked calls
 * don't write prefs or change the topic subscription. Each view build also loads a fullscreen ad
 * and a native ad.
 */
package com.tordero.sharevideostatus.ui.fragments.settings;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalsarex.libs.prefcompat.Pref;
import com.tordero.sharevideostatus.FullSceenAdsLoad;
import com.tordero.sharevideostatus.R;
import com.tordero.sharevideostatus.events.ChangeTheme;
import com.tordero.sharevideostatus.rx.RXBus;
import com.tordero.sharevideostatus.utils.Constant;

import rx.Subscription;
import rx.util.functions.Action1;

public class SettingsFragment extends Fragment {


    @BindView(R.id.switchNotif)
    SwitchCompat switchNotif;
    @BindView(R.id.switchTheme)
    SwitchCompat switchTheme;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.layoutParent)
    LinearLayout layoutParent;
    @BindView(R.id.cardSettings)
    CardView cardSettings;
    @BindView(R.id.txtNoti)
    TextView txtNoti;
    @BindView(R.id.txtTheme)
    TextView txtTheme;
    /**
     * Holds the stored NOTIFY value only long enough for setStates to choose the switch state.
     */
    private int isSubscribed;
    private NativeExpressAdView adView;
    /**
     * Kept so onDestroy can end the bus subscription, which lives from onCreate to onDestroy and
     * so spans any rebuilds of the view.
     */
    private Subscription themeEvents;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here gives one subscription per fragment instance, already in place when
        // setStates posts its ChangeTheme during onCreateView.
        rxSubscriber();
    }

    private void rxSubscriber() {
        themeEvents = RXBus.getRXBusInstance().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {

                // Every bus event reaches this callback, and only ChangeTheme instances act, so
                // other posts such as the "OPEN_DRAWER" string pass through untouched.
                if (event instanceof ChangeTheme) {

                    // The colour lookups and window calls need an attached activity; without one
                    // the event is dropped.
                    if (getActivity() != null) {

                        // setStates checks for 1 and the switch writes 1 or Constant.DAY_MODE.
                        // Any stored value other than DAY_MODE paints the night colours.
                        if (Pref.getInt("THEME", Constant.DAY_MODE) == Constant.DAY_MODE) {

                            appBar.setBackgroundResource(R.drawable.toolbarbg);
                            txtNoti.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
                            txtTheme.setTextColor(ContextCompat.getColor(getActivity(), R.color.dayTextColor));
                            layoutParent.setBackgroundColor(Color.WHITE);
                            cardSettings.setCardBackgroundColor(Color.WHITE);

                            // Status and navigation bar colours can only be set from Lollipop (API
                            // 21), so older devices get only the in-layout colours.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPurple));
                                getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(getActivity(), R.color.colorPink));

                            }


                        } else {

                            appBar.setBackgroundResource(R.drawable.nightmode);
                            txtNoti.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
                            txtTheme.setTextColor(ContextCompat.getColor(getActivity(), R.color.nightTextColor));
                            layoutParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nightColor));
                            cardSettings.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nightColor));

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, null);

        FullSceenAdsLoad.LoadFullscreen(getActivity());

        adView = view.findViewById(R.id.adView);
        // A new ad request is made on every view build; onDestroyView destroys this ad view so the
        // next build starts with a fresh one.
        adView.loadAd(new AdRequest.Builder().build());

        // Binding must come before setStates and registerEvents, since both use the bound switches
        // and the ChangeTheme that setStates posts makes the handler paint bound views.
        ButterKnife.bind(this, view);

        setStates();

        registerEvents();

        return view;
    }

    private void setStates() {

        isSubscribed = Pref.getInt("NOTIFY");

        // A stored 0 or -1 leaves the switch off; any other value, such as the 1 written by the
        // listener below, turns it on.
        if (isSubscribed == 0 || isSubscribed == -1) {
            switchNotif.setChecked(false);
        } else {
            switchNotif.setChecked(true);
        }


        // Only a stored 1 checks the switch, and that is the value the theme listener writes when
        // checked.
        if (Pref.getInt("THEME", Constant.DAY_MODE) == 1) {
            switchTheme.setChecked(true);

        } else {
            switchTheme.setChecked(false);
        }

        // Posted after the switches are set so the colours match the stored theme on every view
        // build, not only after the user toggles.
        RXBus.getRXBusInstance().sendEvent(new ChangeTheme());

    }

    private void registerEvents() {

        switchTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Checked writes 1 and unchecked writes DAY_MODE, then the same ChangeTheme event
                // repaints through the subscription made in onCreate.
                if (b) {
                    Pref.putInt("THEME", 1);
                } else {
                    Pref.putInt("THEME", Constant.DAY_MODE);
                }

                RXBus.getRXBusInstance().sendEvent(new ChangeTheme());
            }
        });

        switchNotif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Joining or leaving the "all" topic and storing 1 or 0 happen together, so the
                // switch shown on the next build matches the subscription last requested.
                if (b) {
                    FirebaseMessaging.getInstance().subscribeToTopic("all");
                    Pref.putInt("NOTIFY", 1);
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("all");
                    Pref.putInt("NOTIFY", 0);
                }

            }
        });
    }

    @OnClick(R.id.ic_menu)
    public void onMenuClicked(View view) {
        // Posts a plain string rather than an event object, so this fragment's own ChangeTheme
        // filter ignores it.
        RXBus.getRXBusInstance().sendEvent("OPEN_DRAWER");
    }



    @Override
    public void onDestroyView() {
        // Released before super so the ad stops with the view; the next onCreateView finds and
        // loads a new one.
        adView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the subscription so the bus no longer calls into this fragment once it is
        // destroyed.
        themeEvents.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Held in portrait while resumed; onPause hands orientation back to the full sensor.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }



}
