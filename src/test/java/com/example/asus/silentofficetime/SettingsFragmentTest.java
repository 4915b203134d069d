/*
 * Opens the settings screen from the navigation drawer with known preferences, checks that its
 * controls reflect them and that clicks store new choices, then leaves it twice to see the feature
 * flag applied to the alarms. Leaving through the drawer with the feature on is expected to set
 * the office and event alarms. Leaving by Back after switching the feature off is expected to
 * finish the activity and leave no alarm.
 */
package com.example.asus.silentofficetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.codeartist.silentofficetime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import app.event.SilentEvent;
import silent.settings.SilentPreferences;
import silent.storage.SilentEventDbHelper;
import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void settingsShowAndStoreChoicesAndApplyTheFeatureOnLeaving() throws Exception {
        TestApp.reset();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SilentPreferences prefs = SilentPreferences.getInstance(activity);
        // Audio mode 0 is expected to check the second audio radio, and the feature flag, not set
        // after reset, to show as on through the first feature radio.
        prefs.setAudioMode(0);
        prefs.setNotificationAlert(false);
        // Office times and an event give the alarm manager something to schedule: request codes 0
        // and 1 for the office, 3 and 4 for the event.
        prefs.setStartHour(9);
        prefs.setStartMinute(0);
        prefs.setEndHour(17);
        prefs.setEndMinute(0);
        SilentEventDbHelper.init(activity);
        SilentEventDbHelper.insertEvent(SilentEvent.create("Gym", 18, 0, 19, 0, 1000L, "0,0,0,0,0,0,0", 3, 4));
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.navigation_view);

        // The menu item is triggered directly, and the looper is drained so the fragment
        // transaction finishes before its views are looked up.
        navigation.getMenu().performIdentifierAction(R.id.settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) activity.findViewById(R.id.audioModeRadioButton2)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.featureRadioButton1)).isChecked());
        assertFalse(((CompoundButton) activity.findViewById(R.id.notificationCheckBox)).isChecked());
        activity.findViewById(R.id.audioModeRadioButton1).performClick();
        activity.findViewById(R.id.notificationCheckBox).performClick();
        assertEquals(1, prefs.getAudioMode());
        assertTrue(prefs.getNotificationAlert());

        // Leaving by the drawer pauses the screen: the feature is on, so every alarm is set.
        navigation.getMenu().performIdentifierAction(R.id.home, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 3, 4)), TestApp.alarms().keySet());

        navigation.getMenu().performIdentifierAction(R.id.settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching the feature radio off stores 0 at once, before the screen is left.
        activity.findViewById(R.id.featureRadioButton2).performClick();
        assertEquals(0, prefs.getEnableOrDisable());
        // One back press is a key-down and a key-up; back is taken once, on the key-up (under
        // Robolectric, Activity.onBackPressed finishes at once).
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(TestApp.alarms().isEmpty());
    }
}
