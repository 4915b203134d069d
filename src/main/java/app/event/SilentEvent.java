/*
 * Holds one silent event's data: its name, start and end hour and minute, a weekday flag string, a
 * creation timestamp and the two PendingIntent request codes its alarms use. The static create
 * factory fills every field except eventId. The setters allow later changes one field at a time.
 */
package app.event;

public class SilentEvent {
    private String name;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Creation time in milliseconds, set once in saveNewEvent and kept on update; it is sent as
     * the "timeStamp" extra on both alarm intents.
     */
    private long timeStamp;
    /**
     * Seven comma-separated 0/1 flags, Sunday first, as built by OtherEventActivity.buildWeekdays.
     */
    private String weekdays;
    /**
     * Request codes for the start and end PendingIntents. Each event gets its own pair, so its
     * alarms can be cancelled or replaced without touching other events.
     */
    private int startRequestCode;
    private int endRequestCode;
    /**
     * Left at 0 by create; only setEventId changes it.
     */
    private int eventId;
    /**
     * Each call returns a new object. Because it is synchronized, concurrent callers take turns on
     * the class lock while filling their own instances.
     */
    public static synchronized SilentEvent create(String name, int startHour, int startMinute, int endHour, int endMinute, long timeStamp, String weekdays, int startRequestCode, int endRequestCode) {
        SilentEvent se = new SilentEvent();
        se.name = name;
        se.startHour = startHour;
        se.startMinute = startMinute;
        se.endHour= endHour;
        se.endMinute = endMinute;
        se.timeStamp = timeStamp;
        se.weekdays = weekdays;
        se.startRequestCode = startRequestCode;
        se.endRequestCode = endRequestCode;
        return se;
    }

    public String getName() {
        return name;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndRequestCode(int endRequestCode) {
        this.endRequestCode = endRequestCode;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setStartRequestCode(int startRequestCode) {
        this.startRequestCode = startRequestCode;
    }

    public int getEndRequestCode() {
        return endRequestCode;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getStartRequestCode() {
        return startRequestCode;
    }

    public int getEventId() {
        return eventId;
    }


    public String getWeekdays() {
        return weekdays;
    }
}
