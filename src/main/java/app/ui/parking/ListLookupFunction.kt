/*
 * Dispatches on mode: modes 0 to 3 pass the list with a Composer and an Int to one of four
 * list-content composables, and any other mode treats the list as delimiter strings and searches a
 * CharSequence from a start index. The search yields the match position and the matched
 * delimiter's length, or null.
 */
package app.ui.parking

import androidx.compose.runtime.Composer
import app.help.HelpCenterComposables
import parking.monthly.ui.MonthlyParkingContent
import parking.monthly.ui.ParkingMonthlyCredentialDetailsKt

class ListLookupFunction(
    private val strings: List<*>,
    private val mode: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? =
        when (mode) {
            0 -> ElectricRechargeViews.deviceListContent(strings, arg1 as Composer, arg2 as Int)
            1 -> HelpCenterComposables.listContent(strings, arg1 as Composer, arg2 as Int)
            2 -> MonthlyParkingContent.listContent(strings, arg1 as Composer, arg2 as Int)
            3 -> ParkingMonthlyCredentialDetailsKt.listContent(strings, arg1 as Composer, arg2 as Int)
            else -> findDelimiter(arg1 as CharSequence, arg2 as Int)
        }

    // Finds the first delimiter occurring at or after startIndex, as (index, length)
    @Suppress("UNCHECKED_CAST")
    private fun findDelimiter(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val delimiters = this.strings as List<String>

        // With one delimiter, indexOf does the search: "a,b" with "," from 0 gives (1, 1).
        if (delimiters.size == 1) {
            val delimiter = delimiters.single()
            val index: Int = charSequence.indexOf(delimiter, startIndex, false)
            return if (index < 0) null else Pair(index, delimiter.length)
        } else {
            // Positions run from startIndex clamped to 0 up to and including length, so an empty
            // delimiter can match at the end. At each position the first delimiter in list order
            // wins: ["ab", "abc"] on "abc" gives (0, 2), not the longer match.
            val indices = IntRange(startIndex.coerceAtLeast(0), charSequence.length)
            if (charSequence is String) {
                for (index in indices) {
                    val matchingString =
                        delimiters.firstOrNull { s: String ->
                            s.regionMatches(
                                0,
                                charSequence,
                                index,
                                s.length,
                                ignoreCase = false
                            )
                        }
                    if (matchingString != null) {
                        return Pair(index, matchingString.length)
                    }
                }
            }
            else {
                for (index in indices) {
                    val matchingString =
                        delimiters.firstOrNull { s: String ->
                            s.regionMatches(
                                0,
                                charSequence,
                                index,
                                s.length,
                                ignoreCase = false
                            )
                        }
                    if (matchingString != null) {
                        return Pair(index, matchingString.length)
                    }
                }
            }
            // Reached when no position matches, which includes an empty delimiter list.
            return null
        }
    }
}
