/*
 * Creates a new state holder on each call: kinds 0 and 1 wrap the value as given, kind 2 uses
 * TextValueHolder, and any other kind maps null to an empty string.
 */
package app.vehicle.selection

import androidx.compose.runtime.mutableStateOf
import g7.TextValueHolder

class DefaultStateFactory(
    private val value: String?,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf(value)
        1 -> mutableStateOf(value)
        2 -> TextValueHolder(value)
        else -> mutableStateOf(value ?: "")
    }
}
