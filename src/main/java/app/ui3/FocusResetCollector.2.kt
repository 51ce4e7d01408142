package app.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import java.nio.charset.Charset

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import ct.a_2
import dt.p_2
import ws.c_2

/** Kind 0 delays a focus request, or hides the keyboard and resets the state; other kinds convert the value and pass it on. */
private class FocusResetCollector(
    private val focusRequester: Any?,
    private val keyboardController: Any?,
    private val visibleState: Any?,
    private val textState: Any?,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val focused = value as Boolean?
                if (focused == true) {
                    // The short wait gives the target time to be composed before focus is
                    // requested.
                    delay(100)
                    (focusRequester as FocusRequester).requestFocus()
                } else {
                    (keyboardController as SoftwareKeyboardController?)?.hide()
                    // The state is reset only after the keyboard has had time to hide.
                    delay(300)
                    @Suppress("UNCHECKED_CAST")
                    (visibleState as MutableState<Boolean>).value = false
                    (textState as MutableState<String>).value = ""
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val collector = focusRequester as FlowCollector<Any?>
                // In this kind the constructor fields are reused with other types: focusRequester
                // is the downstream collector, and the others are the arguments to template.a.
                val template = value as c_2
                val reader = keyboardController as Charset
                val placementConstraints = visibleState as a_2
                val contentOptions = textState as p_2
                collector.emit(template.a(reader, placementConstraints, contentOptions))
            }
        }
    }
}
