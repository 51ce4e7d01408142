/*
 * Holds one instant broken into GMT calendar fields together with its epoch milliseconds. Equality
 * and hashing cover all nine fields, while ordering uses only timestamp. GmtDateFactory.fromMillis
 * fills the fields from the same GMT Calendar that yields timestamp, so the fields agree with it.
 */
package sdk

class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: ParcelListReader,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: ParcelBooleanWriter,
    val year: Int,
    val timestamp: Long
) : Comparable<GmtDate> {

    /**
     * Only timestamp is compared, so instances built by hand with equal timestamps but different
     * fields compare as 0.
     */
    override fun compareTo(other: GmtDate): Int {
        return this.timestamp.compareTo(other.timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmtDate) return false
        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        return this.timestamp == other.timestamp
    }

    /**
     * Combines the same nine fields that equals checks with the usual 31 multiplier, so equal
     * dates hash alike.
     */
    override fun hashCode(): Int {
        var result = seconds.hashCode()
        result = 31 * result + minutes.hashCode()
        result = 31 * result + hours.hashCode()
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth.hashCode()
        result = 31 * result + dayOfYear.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
    }

    companion object {
        // Builds the epoch date once when the class is loaded
        init {
            GmtDateFactory.fromMillis(0L)
        }
    }
}
