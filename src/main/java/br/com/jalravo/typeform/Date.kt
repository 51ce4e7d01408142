/*
 * Turns a one-based year, month and day into epoch milliseconds.
 */
package br.com.jalravo.typeform

import java.util.Calendar

class Date(year: Int, month: Int, day: Int) {
    private val date: java.util.Date
    val timestamp: Long

    init {
        val cal = Calendar.getInstance()
        // Calendar months are zero-based; the time of day keeps the current clock time.
        cal.set(year, month - 1, day)
        date = cal.time
        timestamp = date.time
    }

}
