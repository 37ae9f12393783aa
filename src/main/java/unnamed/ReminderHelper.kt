/*
 * Keeps the sign-in reminder as a repeating calendar event found by its title. Each call that has
 * permission first deletes every event with that title, so repeated calls do not stack duplicates.
 * It inserts the event and its alert again only when on is true.
 */
package unnamed

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.TimeZone

/** The daily sign-in reminder, kept as a repeating event of the device calendar. */
class ReminderHelper {
    /**
     * Adds ([on]) or removes the reminder. Without calendar permission it asks for it with
     * [requestCode] instead, and the fragment calls again once granted.
     */
    fun setReminder(requestCode: Int, fragment: Fragment, on: Boolean) {
        val context = fragment.context ?: return
        // Reading is needed for the calendar query, and writing for the delete and inserts.
        if (PERMISSIONS.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }) {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(PERMISSIONS, requestCode)
            return
        }
        val resolver = context.contentResolver
        resolver.delete(Events.CONTENT_URI, "${Events.TITLE}=?", arrayOf(TITLE))
        if (!on) return
        // Uses the first calendar the provider lists; with no calendar, the reminder is skipped
        // without notice.
        val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
        // Today at 20:00:00 local time, even if that hour has passed; the daily rule repeats it.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 20); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, TITLE)
            put(Events.DTSTART, start)
            // A repeating event takes a duration instead of an end time.
            put(Events.DURATION, "PT10M")
            put(Events.RRULE, "FREQ=DAILY")
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // The new row's id is the last path segment of the returned URI; without it, no alert is
        // added.
        val eventId = resolver.insert(Events.CONTENT_URI, event)?.lastPathSegment?.toLongOrNull() ?: return
        resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            put(Reminders.EVENT_ID, eventId)
            // The alert fires at the event's start, 0 minutes before.
            put(Reminders.MINUTES, 0)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
    }

    private companion object {
        const val TITLE = "签到领奖励"
        val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }
}
