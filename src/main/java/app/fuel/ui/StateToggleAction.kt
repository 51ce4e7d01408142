/*
 * Zero-argument callbacks that each change one MutableState. caseIndex picks whether to cycle a
 * fueling status, flip or set a Boolean, clear a string, or hand the state to an outside function.
 * The flipping cases cast the value to Boolean and throw if it is null or another type. Cases that
 * delegate return the outside function's result; all others return Unit.
 */
package app.fuel.ui

import androidx.compose.foundation.text.contextmenu.provider.d
import androidx.compose.runtime.MutableState
import app.shared.Constants

// caseIndex selects which change is applied to the state.
class StateToggleAction(val state: MutableState<Any?>, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Any value other than "FUELING", including null, becomes "FUELING", and "FUELING"
                // becomes "FUELED", so repeated calls alternate between the two.
                state.value = if (state.value == "FUELING") "FUELED" else "FUELING"
                Unit
            }

            // Passes the state to d and returns whatever d returns.
            1 -> d(state)
            2 -> {
                state.value = !(state.value as Boolean)
                Unit
            }

            3 -> {
                state.value = !(state.value as Boolean)
                Unit
            }

            4 -> {
                state.value = true
                Unit
            }

            5 -> {
                state.value = false
                Unit
            }

            6 -> io.intercom.android.sdk.survey.ui.questiontype.a(state)
            7 -> io.intercom.android.sdk.survey.ui.questiontype.b(state)
            8 -> io.intercom.android.sdk.survey.ui.questiontype.dropdown.f(state)
            9 -> io.intercom.android.sdk.survey.ui.questiontype.dropdown.a(state)
            // The false is written through Constants.setFlag rather than by assigning state.value
            // directly.
            10 -> {
                Constants.setFlag(state, false)
                Unit
            }

            11 -> {
                state.value = true
                Unit
            }

            12 -> {
                state.value = false
                Unit
            }

            13 -> {
                state.value = false
                Unit
            }

            14 -> {
                state.value = !(state.value as Boolean)
                Unit
            }

            // Clears the state to an empty string rather than null.
            15 -> {
                state.value = ""
                Unit
            }

            16 -> {
                state.value = !(state.value as Boolean)
                Unit
            }

            17 -> {
                state.value = true
                Unit
            }

            18 -> {
                state.value = false
                Unit
            }

            19 -> {
                state.value = false
                Unit
            }

            20 -> {
                state.value = false
                Unit
            }

            21 -> {
                state.value = true
                Unit
            }

            else -> {
                // Flips the Boolean for every index not listed above, including negative ones and
                // those above 21.
                state.value = !(state.value as Boolean)
                Unit
            }

        }
    }
}
