package com.tordero.sharevideostatus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;

import com.tordero.sharevideostatus.rx.RXBus;
import com.tordero.sharevideostatus.ui.fragments.search.SearchListingFragment;
import com.tordero.sharevideostatus.ui.fragments.settings.SettingsFragment;

import pl.tajchert.nammu.Nammu;

import rx.Subscription;
import rx.util.functions.Action1;

/**
 * Hosts every screen in the drawer's container; the drawer switches between the two status lists
 * and settings.
 */
public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private Subscription drawerEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.navView)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.navSettings) {
                    show(new SettingsFragment());
                } else {
                    show(SearchListingFragment.getInstance(item.getItemId() == R.id.navLyrics ? "prod/getLyrics" : "prod/getVideos"));
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return true;
            }
        });
        drawerEvents = RXBus.getRXBusInstance().getEvents().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if ("OPEN_DRAWER".equals(event)) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        if (savedInstanceState == null) {
            show(SearchListingFragment.getInstance("prod/getVideos"));
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        drawerEvents.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
