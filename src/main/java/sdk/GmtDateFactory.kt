/*
 * Builds a GmtDate from epoch milliseconds read in a GMT calendar with Locale.ROOT, and a null
 * millis leaves the Calendar at the current time.
 */
package sdk

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDateFactory {
    val GMT_ZONE: TimeZone = TimeZone.getTimeZone("GMT")

    fun fromMillis(millis: Long?) = Calendar.getInstance(GMT_ZONE, Locale.ROOT).let {
        if (millis != null) {
            it.timeInMillis = millis
        }

        // Calendar counts Sunday=1 to Saturday=7, so (d+5)%7 turns Monday (2) into index 0 and
        // Sunday (1) into index 6. MONTH is already zero-based.
        GmtDate(
            seconds = it.get(Calendar.SECOND),
            minutes = it.get(Calendar.MINUTE),
            hours = it.get(Calendar.HOUR_OF_DAY),
            dayOfWeek = ParcelListReader.values()[(it.get(Calendar.DAY_OF_WEEK) + 5) % 7],
            dayOfMonth = it.get(Calendar.DAY_OF_MONTH),
            dayOfYear = it.get(Calendar.DAY_OF_YEAR),
            month = ParcelBooleanWriter.values()[it.get(Calendar.MONTH)],
            year = it.get(Calendar.YEAR),
            timestamp = it.timeInMillis,
        )
    }
}
