/*
 * Robolectric tests of the events screens, driven through MainActivity's drawer and the
 * OtherEventActivity form as a user would drive them. Each test resets shared state, starts the
 * main activity and initialises SilentEventDbHelper against it. It then checks stored events, the
 * alarms TestApp reports keyed by request code, the list rows and the form fields. Fragment
 * transactions, list layout and dialogs are queued on the main looper, so the helpers idle that
 * looper after each action before anything is asserted.
 */
package com.example.asus.silentofficetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.codeartist.silentofficetime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.alarm.AlarmController;
import app.event.SilentEvent;
import silent.settings.SilentPreferences;
import silent.storage.SilentEventDbHelper;
import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        SilentEventDbHelper.init(activity);
    }

    private EventListFragment openEventList() {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.silentEvent, 0);
        nextFrame();
        return (EventListFragment) activity.getFragmentManager().findFragmentById(R.id.content);
    }

    // Runs what is due, and a frame later the layout that shows the list's rows.
    private void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String rowText(EventListFragment fragment, int position, int viewId) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // run nextFrame before this.
        View row = fragment.eventList.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    // Taps the first row as a finger would, then picks an item of the options dialog.
    private void tapFirstRowAndChoose(EventListFragment fragment, int option) {
        View row = fragment.eventList.getChildAt(0);
        // Aims at the row's centre; getX and getY are relative to the list, which is where the
        // touch events are dispatched.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        fragment.eventList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, read as a tap to the item touch listener,
        // not as a long press or a scroll.
        fragment.eventList.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AlertDialog options = (AlertDialog) TestApp.latestDialog();
        // In the tests below, option 0 opens the event and option 1 deletes it.
        options.getListView().performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling lets work that a click posts, such as dialogs or fragment changes, finish before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(OtherEventActivity other, int id) {
        return ((TextView) other.findViewById(id)).getText().toString();
    }

    private int color(OtherEventActivity other, int id) {
        return ((TextView) other.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void listShowsSavedEventsNewestFirstOrTheEmptyView() {
        EventListFragment fragment = openEventList();
        // With no events stored, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(View.GONE, fragment.eventList.getVisibility());

        SilentEventDbHelper.insertEvent(SilentEvent.create("Old", 8, 5, 9, 0, 1000L, "0,1,0,0,0,0,0", 3, 4));
        SilentEventDbHelper.insertEvent(SilentEvent.create("New", 9, 0, 17, 30, 2000L, "0,0,1,0,0,0,0", 5, 6));
        // Reopening builds a new fragment whose load finds both inserted events.
        fragment = openEventList();
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals(2, fragment.eventList.getAdapter().getItemCount());
        // "New", inserted last with time stamp 2000, is row 0; its 9:00 to 17:30 reads "9:00 AM -
        // 5:30 PM".
        assertEquals("New", rowText(fragment, 0, R.id.event_name));
        assertEquals("9:00 AM - 5:30 PM", rowText(fragment, 0, R.id.event_time));
        assertEquals("Old", rowText(fragment, 1, R.id.event_name));
    }

    @Test
    public void addSchedulesInsertsAndResetsTheFormAndTheListShowsItOnReturn() {
        EventListFragment fragment = openEventList();
        click(fragment.getView(), R.id.add_event);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherEventActivity.class.getName(), intent.getComponent().getClassName());
        // The main activity is paused and stopped, as when the form opens on top, so its later
        // restart runs onResume and reloads the list.
        main.pause().stop();
        OtherEventActivity other = Robolectric.buildActivity(OtherEventActivity.class, intent).setup().get();
        assertEquals("Event", ((android.support.v7.widget.Toolbar) other.findViewById(R.id.toolbar)).getTitle());

        ((TextView) other.findViewById(R.id.editText_eventName)).setText("Gym");
        click(other.getWindow().getDecorView(), R.id.start);
        // pickTime answers the time dialog that the click on the field opened.
        TestApp.pickTime(18, 0);
        click(other.getWindow().getDecorView(), R.id.end);
        TestApp.pickTime(19, 30);
        click(other.getWindow().getDecorView(), R.id.mon);
        // Monday and Friday become positions 2 and 6 in the Sunday-first string "0,1,0,0,0,1,0".
        click(other.getWindow().getDecorView(), R.id.fri);
        click(other.getWindow().getDecorView(), R.id.save);

        List<SilentEvent> saved = SilentEventDbHelper.getAll();
        assertEquals(1, saved.size());
        assertEquals("Gym", saved.get(0).getName());
        assertEquals("0,1,0,0,0,1,0", saved.get(0).getWeekdays());
        // The first event gets request codes 3 and 4, and 4 is stored as the last code used.
        assertEquals(3, saved.get(0).getStartRequestCode());
        assertEquals(4, saved.get(0).getEndRequestCode());
        assertEquals(4, SilentPreferences.getInstance(other).getLastRequestCode());
        Map<Integer, ScheduledAlarm> alarms = TestApp.alarms();
        // Only this event's two alarms exist, keyed by their request codes.
        assertEquals(new HashSet<>(Arrays.asList(3, 4)), alarms.keySet());
        assertTrue(TestApp.firesNextAt(alarms.get(3), 18, 0));
        assertTrue(TestApp.firesNextAt(alarms.get(4), 19, 30));
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(3).getIntervalMs());
        // The start alarm's intent carries the event's time stamp, the extra the receivers use to
        // find the event.
        assertEquals(saved.get(0).getTimeStamp(),
                shadowOf(alarms.get(3).operation).getSavedIntent().getLongExtra("timeStamp", 0));
        assertTrue(TestApp.showsText(other.getWindow().getDecorView(), "Silent Event has been added properly."));
        // After a save the form resets: the name and start text are empty, and Monday's colour
        // matches unselected Sunday.
        assertEquals("", text(other, R.id.editText_eventName));
        assertEquals("", text(other, R.id.start));
        assertEquals(color(other, R.id.sun), color(other, R.id.mon));

        // Restarting the main activity resumes the same fragment, whose onResume reloads and shows
        // Gym.
        main.restart().start().resume();
        nextFrame();
        assertEquals("Gym", rowText(fragment, 0, R.id.event_name));
    }

    @Test
    public void addWantsNameStartAndEndAndAsksWhenTheFeatureIsOff() {
        AlarmController.initialize(activity);
        OtherEventActivity other = Robolectric.setupActivity(OtherEventActivity.class);
        View form = other.getWindow().getDecorView();
        // Checks run in the order name, start, end; each missing field stops the save with its own
        // toast and stores nothing.
        click(form, R.id.save);
        assertEquals("Please set the event name.", ShadowToast.getTextOfLatestToast());
        ((TextView) other.findViewById(R.id.editText_eventName)).setText("Gym");
        click(form, R.id.save);
        assertEquals("Please set the start time.", ShadowToast.getTextOfLatestToast());
        click(form, R.id.start);
        TestApp.pickTime(18, 0);
        click(form, R.id.save);
        assertEquals("Please set the end time.", ShadowToast.getTextOfLatestToast());
        assertTrue(SilentEventDbHelper.getAll().isEmpty());

        click(form, R.id.end);
        TestApp.pickTime(19, 0);
        // With the feature set off, save still stores the event but schedules no alarm and shows a
        // dialog instead.
        SilentPreferences.getInstance(other).setEnableOrDisable(0);
        click(form, R.id.save);
        AlertDialog dialog = (AlertDialog) TestApp.latestDialog();
        assertTrue(dialog.isShowing());
        Context owner = dialog.getContext();
        // The dialog's context may be wrapped, so base contexts are unwrapped until an Activity
        // appears, proving the form owns the dialog.
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(other, owner);
        assertTrue(TestApp.alarms().isEmpty());
        assertEquals(1, SilentEventDbHelper.getAll().size());
    }

    @Test
    public void openLoadsTheEventAndSaveUpdatesItUnderTheSameCodes() {
        SilentEventDbHelper.insertEvent(SilentEvent.create("Gym", 18, 0, 19, 30, 1000L, "0,1,0,0,0,1,0", 3, 4));
        // The id is read from storage, not from the created event, and must match the "id" extra
        // that the open option sends.
        int id = ((SilentEvent) SilentEventDbHelper.getAll().get(0)).getEventId();
        // Option 0 in the first row's dialog opens that event in OtherEventActivity.
        tapFirstRowAndChoose(openEventList(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(id, intent.getIntExtra("id", -1));

        OtherEventActivity other = Robolectric.buildActivity(OtherEventActivity.class, intent).setup().get();
        assertEquals("Gym", text(other, R.id.editText_eventName));
        // 18:00 and 19:30 load as "6:00 PM" and "7:30 PM"; Monday and Friday share the selected
        // colour, unlike Sunday.
        assertEquals("6:00 PM", text(other, R.id.start));
        assertEquals("7:30 PM", text(other, R.id.end));
        assertEquals(color(other, R.id.fri), color(other, R.id.mon));
        assertFalse(color(other, R.id.sun) == color(other, R.id.mon));

        ((TextView) other.findViewById(R.id.editText_eventName)).setText("Swim");
        click(other.getWindow().getDecorView(), R.id.start);
        TestApp.pickTime(7, 15);
        // Only the name and start change; the end and weekdays stay as loaded.
        click(other.getWindow().getDecorView(), R.id.save);

        SilentEvent updated = SilentEventDbHelper.findById(id);
        assertEquals("Swim", updated.getName());
        assertEquals(7, updated.getStartHour());
        assertEquals(15, updated.getStartMinute());
        // The update keeps time stamp 1000 and request codes 3 and 4, so the new alarms replace
        // the old ones under the same keys and no others appear.
        assertEquals(1000L, updated.getTimeStamp());
        assertEquals(3, updated.getStartRequestCode());
        Map<Integer, ScheduledAlarm> alarms = TestApp.alarms();
        assertEquals(new HashSet<>(Arrays.asList(3, 4)), alarms.keySet());
        assertTrue(TestApp.firesNextAt(alarms.get(3), 7, 15));
        assertTrue(TestApp.showsText(other.getWindow().getDecorView(), "Silent Event has been updated properly."));
    }

    @Test
    public void deleteCancelsTheEventsAlarmsAndShowsTheEmptyViewAfterTheLast() {
        SilentEventDbHelper.insertEvent(SilentEvent.create("Old", 8, 0, 9, 0, 1000L, "0,1,0,0,0,0,0", 3, 4));
        SilentEventDbHelper.insertEvent(SilentEvent.create("New", 10, 0, 11, 0, 2000L, "0,0,1,0,0,0,0", 5, 6));
        AlarmController.initialize(activity);
        AlarmController.enableAlarms();
        EventListFragment fragment = openEventList();

        // Row 0 is New (time stamp 2000), so deleting it cancels alarms 5 and 6 and leaves Old's 3
        // and 4 in place.
        tapFirstRowAndChoose(fragment, 1);
        assertTrue(TestApp.alarms().keySet().containsAll(Arrays.asList(3, 4)));
        assertFalse(TestApp.alarms().containsKey(5) || TestApp.alarms().containsKey(6));
        assertEquals("Old", ((SilentEvent) SilentEventDbHelper.getAll().get(0)).getName());
        assertEquals(1, fragment.eventList.getAdapter().getItemCount());
        // With one event left, the list stays visible.
        assertEquals(View.VISIBLE, fragment.eventList.getVisibility());

        // Deleting the last event cancels its alarms and swaps the list for the empty view.
        tapFirstRowAndChoose(fragment, 1);
        assertFalse(TestApp.alarms().containsKey(3) || TestApp.alarms().containsKey(4));
        assertTrue(SilentEventDbHelper.getAll().isEmpty());
        assertEquals(View.GONE, fragment.eventList.getVisibility());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }
}
