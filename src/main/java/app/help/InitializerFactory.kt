/*
 * Works as a no-argument factory whose result is chosen by a fixed index: index 0 may open the
 * Intercom messages space, index 5 throws, indexes 20, 21 and 23 to 25 build a new object on every
 * call, and unlisted indexes give Unit.
 */
package app.help

import android.util.Log

import androidx.compose.runtime.mutableStateOf

import com.google.android.gms.maps.GoogleMapOptions

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

import java.util.UUID

import app.intercom.AnalyticsLogger

import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapUiSettings

class HelpInitializers(private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (index) {
            0 -> {
                // An absent KEY_LOGGED preference reads as false, and either way this branch
                // returns Unit.
                val space = IntercomSpace.Messages
                // Only a logged-in user gets the Intercom messages space.
                if (AnalyticsLogger.preferences.getBoolean("KEY_LOGGED", false)) {
                    Log.i(
                        "IntercomHelper",
                        "present! - logged: " + AnalyticsLogger.preferences.getBoolean("KEY_LOGGED", false),
                    )
                    Intercom.client().present(space)
                }
                Unit
            }
            // Kind 4 (an Intercom SDK internal initializer) removed.
            // Throws an IllegalStateException instead of returning a value.
            5 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
            20 -> mutableStateOf(false)
            21 -> CameraPositionState()
            23 -> GoogleMapOptions()
            24 -> MapUiSettings()
            25 -> UUID.randomUUID().toString()
            // Indexes 27 and 28 give null, not the Unit of unlisted indexes.
            27 -> null
            28 -> null
            else -> Unit
        }
}
