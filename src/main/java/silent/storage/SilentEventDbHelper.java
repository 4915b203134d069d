/*
 * Persists SilentEvent schedules in one SQLite table, silent_table, through static methods that
 * share one helper and one writable database handle. init must run before any other call, because
 * getDatabase opens the database lazily from the helper that init created and then caches it.
 * Writes flatten each event's start and end into "hour:minute" text. Reads split those strings
 * back and parse every column into a new SilentEvent, either one row by id or by time stamp, or
 * all rows with the newest first.
 */
package silent.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.event.SilentEvent;

import java.util.ArrayList;
import java.util.List;

public class SilentEventDbHelper extends SQLiteOpenHelper
{

    /**
     * Set only by init; getDatabase dereferences it, so a query made before init throws
     * NullPointerException.
     */
    private static SilentEventDbHelper instance = null;

    /**
     * Writable handle opened on first use and never closed here, so every static call shares it.
     */
    private static SQLiteDatabase database = null;

    /**
     * Database file SILENTDB at schema version 1; a higher version runs onUpgrade, which drops
     * every stored event.
     */
    SilentEventDbHelper(Context context)
    {
        super(context, "SILENTDB", null, 1);
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has that _id.
     */
    public static int deleteById(int eventId)
    {
        return getDatabase().delete("silent_table", "_id=" + eventId, null);
    }

    /**
     * Returns the new row's _id, or -1 when SQLiteDatabase.insert fails.
     */
    public static long insertEvent(final SilentEvent silentEvent)
    {

        final ContentValues insertValues = new ContentValues();

        // Minutes are not zero-padded, so 9 and 5 give "9:5", and splitTime turns that back into 9
        // and 5.
        String startTime = silentEvent.getStartHour() + ":" + silentEvent.getStartMinute();

        String endTime = silentEvent.getEndHour() + ":" + silentEvent.getEndMinute();

        insertValues.put("event_name", silentEvent.getName());

        insertValues.put("start_time", startTime);

        insertValues.put("end_time", endTime);

        insertValues.put("time_stamp", silentEvent.getTimeStamp());

        insertValues.put("start_time_request_code", silentEvent.getStartRequestCode());

        insertValues.put("end_time_request_code", silentEvent.getEndRequestCode());

        // repeating_days is NOT NULL, so a null from getWeekdays makes the insert fail and return
        // -1.
        insertValues.put("repeating_days", silentEvent.getWeekdays());

        return getDatabase().insert("silent_table", null, insertValues);
    }

    /**
     * Overwrites every column of the row whose _id equals the id argument (the event's own id is
     * not used) and returns the number of rows changed, 0 when none matched.
     */
    public static long updateEvent(final SilentEvent silentEvent, final int id)
    {
        ContentValues contentValues = new ContentValues();

        String startTime = silentEvent.getStartHour() + ":" + silentEvent.getStartMinute();

        String endTime = silentEvent.getEndHour() + ":" + silentEvent.getEndMinute();

        contentValues.put("event_name", silentEvent.getName());

        contentValues.put("start_time", startTime);

        contentValues.put("end_time", endTime);

        contentValues.put("time_stamp", silentEvent.getTimeStamp());

        contentValues.put("start_time_request_code", silentEvent.getStartRequestCode());

        contentValues.put("end_time_request_code", silentEvent.getEndRequestCode());

        contentValues.put("repeating_days", silentEvent.getWeekdays());

        return getDatabase().update("silent_table", contentValues, "_id=" + id, null);
    }

    /**
     * The handle is opened on the first call and cached in the static field; all later calls reuse
     * it.
     */
    public static SQLiteDatabase getDatabase()
    {
        if (database == null)
        {
            database = instance.getWritableDatabase();
        }
        return database;
    }

    /**
     * Returns null when no row has this time stamp; if several rows share it, the query has no
     * ORDER BY, so which one is returned is not fixed.
     */
    public static SilentEvent findByTimeStamp(final long timeStamp)
    {
        Cursor cursor = getDatabase().query("silent_table",
                new String[] { "_id", "event_name", "start_time", "end_time", "time_stamp", "start_time_request_code", "end_time_request_code", "repeating_days" }, "time_stamp=" + timeStamp,
                null, null, null, null);

        SilentEvent silentEvent = null;

        if (cursor.moveToFirst())
        {
            silentEvent = new SilentEvent();

            silentEvent.setEventId(cursor.getInt(0));

            silentEvent.setName(cursor.getString(1));

            // Parsing relies on the "hour:minute" shape written by insertEvent and updateEvent;
            // index 0 is the hour and index 1 the minute.
            String[] startTime = splitTime(cursor.getString(2));

            silentEvent.setStartHour(Integer.parseInt(startTime[0]));

            silentEvent.setStartMinute(Integer.parseInt(startTime[1]));

            String[] endTime = splitTime(cursor.getString(3));

            silentEvent.setEndHour(Integer.parseInt(endTime[0]));

            silentEvent.setEndMinute(Integer.parseInt(endTime[1]));

            // The stored number comes back as its decimal text and is parsed back to a long.
            silentEvent.setTimeStamp(Long.parseLong(cursor.getString(4)));

            silentEvent.setStartRequestCode(Integer.parseInt(cursor.getString(5)));

            silentEvent.setEndRequestCode(Integer.parseInt(cursor.getString(6)));

            silentEvent.setWeekdays(cursor.getString(7));

        }

        // The cursor is closed before returning, but the shared database stays open.
        cursor.close();

        return silentEvent;
    }

    /**
     * The first Context wins and later calls do nothing. Creating the helper does not open the
     * database; getDatabase does that on first use.
     */
    public static void init(Context context)
    {
        if (instance == null)
        {
            instance = new SilentEventDbHelper(context);
        }
    }

    /**
     * For example, "13:7" gives {"13", "7"}.
     */
    private static String[] splitTime(String timeString)
    {
        return timeString.split(":");
    }

    /**
     * Returns an open cursor over all rows, sorted by time_stamp from newest to oldest. The caller
     * has to close it, as getAll does.
     */
    public static Cursor queryAll()
    {
        return getDatabase().query("silent_table",
                new String[] { "_id", "event_name", "start_time", "end_time", "time_stamp", "start_time_request_code", "end_time_request_code", "repeating_days" }, null, null, null, null,
                "time_stamp DESC");
    }

    /**
     * _id is the primary key, so at most one row matches; returns null when the id does not exist.
     */
    public static SilentEvent findById(final int eventId)
    {
        SilentEvent event = null;

        Cursor cursor = getDatabase().query("silent_table",
                new String[] { "_id", "event_name", "start_time", "end_time", "time_stamp", "start_time_request_code", "end_time_request_code", "repeating_days" }, "_id=" + eventId, null, null,
                null, null);

        if (cursor.moveToFirst())
        {
            event = new SilentEvent();

            event.setEventId(cursor.getInt(0));

            event.setName(cursor.getString(1));

            String[] startTime = splitTime(cursor.getString(2));

            event.setStartHour(Integer.parseInt(startTime[0]));

            event.setStartMinute(Integer.parseInt(startTime[1]));

            String[] endTime = splitTime(cursor.getString(3));

            event.setEndHour(Integer.parseInt(endTime[0]));

            event.setEndMinute(Integer.parseInt(endTime[1]));

            event.setTimeStamp(Long.parseLong(cursor.getString(4)));

            event.setStartRequestCode(Integer.parseInt(cursor.getString(5)));

            event.setEndRequestCode(Integer.parseInt(cursor.getString(6)));

            event.setWeekdays(cursor.getString(7));
        }

        cursor.close();

        return event;
    }

    /**
     * Keeps queryAll's newest-first order and returns an empty list, not null, when the table has
     * no rows.
     */
    public static List<SilentEvent> getAll()
    {
        List<SilentEvent> eventList = new ArrayList<>();

        Cursor cursor = queryAll();

        if (cursor.moveToFirst())
        {
            do
            {
                SilentEvent event = new SilentEvent();

                event.setEventId(cursor.getInt(0));

                event.setName(cursor.getString(1));

                String[] startTime = splitTime(cursor.getString(2));

                event.setStartHour(Integer.parseInt(startTime[0]));

                event.setStartMinute(Integer.parseInt(startTime[1]));

                String[] endTime = splitTime(cursor.getString(3));

                event.setEndHour(Integer.parseInt(endTime[0]));

                event.setEndMinute(Integer.parseInt(endTime[1]));

                event.setTimeStamp(Long.parseLong(cursor.getString(4)));

                event.setStartRequestCode(Integer.parseInt(cursor.getString(5)));

                event.setEndRequestCode(Integer.parseInt(cursor.getString(6)));

                event.setWeekdays(cursor.getString(7));

                eventList.add(event);
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        return eventList;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // LONG is not an SQLite type name, so time_stamp gets NUMERIC affinity, which still stores
        // whole numbers as integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS silent_table ( _id INTEGER primary key " + "autoincrement, event_name TEXT NOT NULL, start_time TEXT NOT NULL, end_time TEXT NOT NULL, time_stamp LONG NOT NULL, " + "start_time_request_code INTEGER NOT NULL, end_time_request_code INTEGER NOT NULL, repeating_days TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Every saved event is lost here, since the table is dropped and then recreated empty by
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS silent_table");

        onCreate(db);
    }
}
