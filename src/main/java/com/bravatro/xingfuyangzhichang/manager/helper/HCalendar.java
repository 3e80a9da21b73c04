/*
 * Adds, finds and removes the daily check-in reminder in the device calendar through the calendar
 * content provider, matching events by title alone. addEventCheckIn inserts a repeating ten-minute
 * event at 09:00 and an alert reminder at its start. It does not call isAddedEvent itself, so
 * calling it twice adds two events. calendarId uses the first calendar with at least contributor
 * access, and creates a local calendar for the app's account only when it finds none. Each call
 * needs the calendar read or write permission.
 */
package com.bravatro.xingfuyangzhichang.manager.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.android.base.application.BaseApp;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Reminders in the phone's calendar (CalendarContract); an event is known by its title.
 */
public class HCalendar {

    /**
     * Serves as the event title and as the key isAddedEvent and removeEvent match on.
     */
    public static final String ID_CHECK_IN = "养殖场签到提醒";
    private static final String ACCOUNT = "xingfuyangzhichang";

    private static ContentResolver resolver() {
        return BaseApp.instance().getContentResolver();
    }

    public static boolean isAddedEvent(String id) {
        // A null cursor counts as not added; try-with-resources closes the cursor.
        try (Cursor cursor = resolver().query(Events.CONTENT_URI, new String[]{Events._ID},
                Events.TITLE + "=?", new String[]{id}, null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    /**
     * A daily event at 9:00 from today, with an alert when it starts.
     */
    public static void addEventCheckIn() {
        Calendar start = Calendar.getInstance();
        // Keeps today's date and sets 09:00:00.000 in the device time zone, so even when nine
        // o'clock has passed the first occurrence is still dated today.
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId());
        event.put(Events.TITLE, ID_CHECK_IN);
        event.put(Events.DESCRIPTION, "每天来养殖场签到领金币");
        event.put(Events.DTSTART, start.getTimeInMillis());
        // Recurring events take DURATION instead of DTEND; PT10M is an RFC 5545 duration of ten
        // minutes.
        event.put(Events.DURATION, "PT10M");
        event.put(Events.RRULE, "FREQ=DAILY");
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(Events.HAS_ALARM, 1);
        Uri uri = resolver().insert(Events.CONTENT_URI, event);
        // A null URI means the event was not inserted, so no reminder is attached.
        if (uri == null) return;
        ContentValues reminder = new ContentValues();
        // The new event's row id is the last path segment of the URI that insert returned.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(uri));
        // Zero minutes before the start, so the alert fires when the event begins.
        reminder.put(Reminders.MINUTES, 0);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        resolver().insert(Reminders.CONTENT_URI, reminder);
    }

    public static void removeEvent(String id) {
        // Deletes every event with this title in any calendar the provider returns, not only the
        // ones this class added.
        resolver().delete(Events.CONTENT_URI, Events.TITLE + "=?", new String[]{id});
    }

    /**
     * The first calendar the app may write to, else a new local one.
     */
    private static long calendarId() {
        try (Cursor cursor = resolver().query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.CALENDAR_ACCESS_LEVEL + ">=?", new String[]{"" + Calendars.CAL_ACCESS_CONTRIBUTOR}, null)) {
            // Takes the first row only, in whatever order the provider returns.
            if (cursor != null && cursor.moveToFirst()) return cursor.getLong(0);
        }
        ContentValues calendar = new ContentValues();
        calendar.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        calendar.put(Calendars.ACCOUNT_TYPE, "LOCAL");
        calendar.put(Calendars.NAME, ACCOUNT);
        calendar.put(Calendars.CALENDAR_DISPLAY_NAME, "养殖场");
        calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        calendar.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        calendar.put(Calendars.VISIBLE, 1);
        calendar.put(Calendars.SYNC_EVENTS, 1);
        // The calendar provider accepts a new calendar only from a caller acting as sync adapter
        // for that account, which is why these query parameters are set.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, "LOCAL").build();
        return ContentUris.parseId(resolver().insert(uri, calendar));
    }
}
