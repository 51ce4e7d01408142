/*
 * Wraps an optional three-argument function and, on invoke, either calls it with three string
 * arguments (kind 0) or hands it to BaseScreens.content.
 */
package app.insurer.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.ui3.BaseScreens

class DispatchingFunction3(
    val function: Function3<Any?, Any?, Any?, Any?>?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null function yields null; non-string arguments throw ClassCastException,
                // though param3 may be null.
                function?.invoke(param1 as String, param2 as String, param3 as String?) as Unit?
            }

            else -> {
                BaseScreens.content(param1 as PaddingValues, function, param2 as Composer?, param3 as Int)
            }
        }
    }
}
