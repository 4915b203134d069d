/*
 * Hosts the main screen: a toolbar with a navigation drawer, a content area the options menu swaps
 * between the main, settings and event-list fragments, a banner adView and the object in
 * interstitialAd. loadAd sends a request to interstitialAd when its guard allows and then restarts
 * a 3000 ms countdown whose timer receives this activity. MainAdListener's callback calls showAd,
 * which either calls c() or goes back to loadAd. onCreate and onResume both start that cycle, and
 * onDestroy cancels the timer so it cannot outlive the activity.
 */
package com.example.asus.silentofficetime;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.codeartist.silentofficetime.R;
import com.google.android.gms.ads.AdView;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

    RelativeLayout content;
    private AdView adView;
    /**
     * Only one timer exists at a time, because resetTimer cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    long countdownMillis;
    boolean adWaiting;
    /**
     * Holds the settings fragment once the menu has shown it; otherwise null.
     */
    private Fragment currentFragment;
    private com.google.android.gms.ads.h interstitialAd;
    private NavigationView navigationView;
    DrawerLayout drawerLayout;

    /**
     * Static, so it refers to the toolbar of the most recently created MainActivity.
     */
    static Toolbar toolbar;

    // starts a fresh countdown of the given length
    private void startCountdown(long millis) {
        adWaiting = true;
        countdownMillis = millis;
        resetTimer(millis);
        countDownTimer.start();
    }

    // replaces the running timer with a new one ticking every 50 ms
    private void resetTimer(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ActivityCountDownTimer(this, millis, 50);
    }


    /**
     * The request is sent only when interstitialAd.b() and interstitialAd.a() both return false.
     * The 3000 ms countdown, however, restarts on every call.
     */
    private void loadAd() {
        if(!interstitialAd.b() &&  !interstitialAd.a()){
            com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f_2().a();
            interstitialAd.a(adRequest);
        }

        startCountdown(3000);
    }

    /**
     * When a() is false, loadAd sends a new request if its guard allows and restarts the
     * countdown.
     */
    public void showAd() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.c();
        } else {
            loadAd();
        }
    }


    /**
     * The RefreshRunnable is queued to run 5000 ms later on this thread's looper. super then pops
     * the fragment back stack or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Handler handler = new Handler();
        handler.postDelayed(new RefreshRunnable(this), 5000);
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);

        content = findViewById(R.id.content);
        adView = findViewById(R.id.ad_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        setSupportActionBar(toolbar);

        navigationView = findViewById(R.id.navigation_view);
        interstitialAd = new com.google.android.gms.ads.h(this);
        // Defined the Ad Unit ID for the AdMob Interstitial Ad
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.a(new MainAdListener(this));

        // First loadAd call; onResume follows onCreate and calls it again, and that countdown
        // replaces this one.
        loadAd();

        FragmentManager mainManager = getFragmentManager();
        FragmentTransaction mainTransaction = mainManager.beginTransaction();

        // initialized the main fragment
        MainFragment startFragment = new MainFragment();

        // show the main fragment in the content layout; it is not on the back stack, so back from
        // it leaves the app
        mainTransaction.replace(content.getId(), startFragment);

        mainTransaction.commit();


        // The banner gets its own request, built the same way as the one in loadAd.
        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f_2()
                .a();
        adView.a(adRequest);

        // initialized the Fragment Manager
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (currentFragment != null) {

            fragmentTransaction.remove(currentFragment);
        }

        // Drawer item taps go to NavigationItemListener, which is given this activity.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        android.support.v7.app.ActionBarDrawerToggle actionBarDrawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar, R.string.app_name, R.string.save);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // syncState runs after the listener is attached, so the toolbar's drawer indicator matches
        // the drawer's current state.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * The timer is cancelled first so its callbacks cannot reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    /**
     * Both menu items replace the content fragment and push the transaction on the back stack, so
     * back returns to the previous fragment. Any other item goes to the default handling, and that
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            currentFragment = new SettingsFragment();
            transaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_in_right);
            // show the settings fragment in the content layout
            transaction.replace(content.getId(), currentFragment).addToBackStack("tag");
            transaction.commit();
        } else if(id == R.id.action_otherEvent) {
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            EventListFragment eventListFragment = new EventListFragment();
            transaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_in_right);
            transaction.replace(content.getId(),eventListFragment).addToBackStack("tag2");
            transaction.commit();
        } else {
            status =super.onOptionsItemSelected(item);
        }


        return status;
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            adView.b();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.c();
        }

        // Runs on every resume, so coming back to this screen restarts the countdown and may send
        // a new request.
        loadAd();
    }
}
