/*
 * Robolectric tests of MainActivity: the first screen, drawer and toolbar navigation between the
 * form, the events list and the settings, the back stack, and the interstitial countdown in both
 * activities. Fragment changes are committed through the main looper, so content() idles it before
 * reading the fragment in the content container.
 */
package com.example.asus.silentofficetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.codeartist.silentofficetime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private Toolbar toolbar;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        activity = Robolectric.setupActivity(MainActivity.class);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private Fragment content() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void startShowsToolbarDrawerAndForm() {
        // The activity starts on the quiet-hours form, whose start, end, weekend choice and Save
        // button are in the view tree.
        assertEquals("Quiet Hours", toolbar.getTitle().toString());
        assertNotNull((DrawerLayout) activity.findViewById(R.id.drawer_layout));
        assertTrue(content() instanceof MainFragment);
        assertNotNull(activity.findViewById(R.id.start));
        assertNotNull(activity.findViewById(R.id.end));
        assertNotNull(activity.findViewById(R.id.radioSingle));
        assertNotNull(activity.findViewById(R.id.singleWeekend));
        assertEquals("Save", ((Button) activity.findViewById(R.id.save)).getText().toString());
    }

    @Test
    public void drawerItemsSwapContentAndTitle() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.navigation_view);
        // Opened without animation, so isDrawerOpen is true at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        navigation.getMenu().performIdentifierAction(R.id.silentEvent, 0);
        assertTrue(content() instanceof EventListFragment);
        // Choosing a drawer item swaps the content, sets the toolbar title and starts closing the
        // drawer.
        assertEquals("Silent Events", toolbar.getTitle().toString());
        // Sixty 16 ms frames give the closing slide almost a second to finish.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric draws no frames, so the drawer's slide is advanced here as drawing would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        navigation.getMenu().performIdentifierAction(R.id.settings, 0);
        assertTrue(content() instanceof SettingsFragment);
        assertEquals("Settings", toolbar.getTitle().toString());

        navigation.getMenu().performIdentifierAction(R.id.home, 0);
        assertTrue(content() instanceof MainFragment);
        assertEquals("Quiet Hours", toolbar.getTitle().toString());

        // An id the activity does not handle falls through to its default branch, which shows the
        // error toast.
        navigation.getMenu().add(0, 4242, 0, "Other");
        navigation.getMenu().performIdentifierAction(4242, 0);
        assertEquals("Somethings Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarMenuOpensSettingsAndEvents() {
        shadowOf(Looper.getMainLooper()).idle();
        // performIdentifierAction returns true when the toolbar's menu handling takes the item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertTrue(content() instanceof SettingsFragment);

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_otherEvent, 0));
        assertTrue(content() instanceof EventListFragment);

        // Back pops the back stack as Activity.onBackPressed does (Robolectric's only finishes), and
        // leaves the app from the form: nothing is left to pop there.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(content() instanceof SettingsFragment);
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(content() instanceof MainFragment);
        assertFalse(activity.getFragmentManager().popBackStackImmediate());
    }

    @Test
    public void interstitialCountdownEndsAndBackPressRetriesShowAd() {
        // The countdown is running right after setup, so adWaiting is true; after 3 seconds it has
        // finished and the flag is false.
        assertTrue(activity.adWaiting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.adWaiting);
        // A back press after the countdown sets adWaiting true again within five seconds.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.adWaiting);

        // OtherEventActivity follows the same pattern with its own countdown timer.
        OtherEventActivity other = Robolectric.setupActivity(OtherEventActivity.class);
        assertTrue(other.adWaiting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(other.adWaiting);
        other.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(other.adWaiting);
    }
}
