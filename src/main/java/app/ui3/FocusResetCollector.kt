package app.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.nio.charset.Charset

/**
 * Collector shared by two flows, chosen by [kind]:
 * 0 focuses the input when the flag is true, otherwise hides the keyboard and resets the state;
 * any other kind deserializes the body with each emitted converter and passes the result downstream.
 */
@Suppress("UNCHECKED_CAST")
class FocusResetCollector(
    @JvmField val focusOrDownstream: Any?,
    @JvmField val keyboardOrCharset: Any?,
    @JvmField val visibleOrTypeInfo: Any?,
    @JvmField val queryOrBody: Any?,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    suspend fun applyFocus(visible: Boolean?) {
        if (visible == true) {
            // The 100 ms pause lets the input enter composition before focus is requested;
            // requesting focus on an unattached requester throws.
            delay(100L)
            (focusOrDownstream as FocusRequester).requestFocus()
        } else {
            (keyboardOrCharset as SoftwareKeyboardController?)?.hide()
            // Hiding the keyboard first and waiting 300 ms keeps the visible flag and query set
            // until the keyboard is down.
            delay(300L)
            (visibleOrTypeInfo as MutableState<Boolean>).value = false
            (queryOrBody as MutableState<String>).value = ""
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null value is not true, so it takes the hide-and-reset branch.
            0 -> applyFocus(value as Boolean?)
            else -> {
                // Every other kind expects the four fields to hold a downstream collector,
                // charset, type info and body channel; any other type fails the cast here.
                val downstream = focusOrDownstream as FlowCollector<Any?>
                val converter = value as ContentConverter
                // Each converter reads the same body channel, so a later converter sees only what
                // earlier ones left unread.
                downstream.emit(
                    converter.deserialize(
                        keyboardOrCharset as Charset,
                        visibleOrTypeInfo as TypeInfo,
                        queryOrBody as ByteReadChannel
                    )
                )
            }
        }
    }
}
