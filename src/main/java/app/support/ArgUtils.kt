/*
 * Argument checks that accept valid indexes silently and otherwise throw IndexOutOfBoundsException
 * with a message naming the bad value, plus an extension that wraps a back action and hands it
 * with `parent` to the dispatcher. The range checks build their messages through
 * FormatHelper.simpleFormat, and checkPositionIndexes uses badPositionIndex to word its
 * out-of-range cases.
 */
package app.support

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.a0_2
import androidx.activity.n_2

object ArgUtils {
    @JvmStatic
    fun OnBackPressedDispatcher.addBackCallback(parent: n_2, action: Function1<Any?, Unit>) {
        a(a0_2(action, 0), parent)
    }

    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // Valid element indexes run from 0 to size - 1, so index 5 with size 5 fails with "index
        // (5) must be less than size (5)".
        if (index >= 0 && index < size) {
            return
        }
        // A negative index is reported first, even when size is also negative.
        val message = if (index < 0) {
            FormatHelper.simpleFormat("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            // A negative size with a non-negative index throws IllegalArgumentException instead.
            throw IllegalArgumentException("negative size: $size")
        } else { // index >= size
            FormatHelper.simpleFormat("%s (%s) must be less than size (%s)", "index", index, size)
        }
        throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // Position ranges may end at size itself, so start 0 and end 10 pass with size 10.
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        FormatHelper.simpleFormat("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        badPositionIndex(end, size, "end index")
                    }
                } else {
                    badPositionIndex(start, size, "start index")
                }
            )
        }
    }

    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String): String {
        // Callers reach this only for an index outside 0..size, so the last branch covers index
        // greater than size.
        return when {
            index < 0 -> { FormatHelper.simpleFormat("%s (%s) must not be negative", desc, index) }
            size < 0 -> { throw IllegalArgumentException("negative size: $size") }
            else -> { // index > size
                FormatHelper.simpleFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }
    }
}
