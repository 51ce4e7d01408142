/*
 * ViewModel for checkout that exposes three value flows, each also under a second name, plus a
 * live data for the key "Request" taken from the SavedStateHandle and two Compose states. The init
 * block reuses a live data already stored under that key or creates and stores one. It refuses the
 * key when the quaternary registry already holds it.
 */
package app.parking

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.y0_2
import app.flow.FlowUtils
import app.flow.MutableValueFlow
import app.text.StringBuilderUtils

class CheckoutState(
    state: SavedStateHandle
) : ViewModel() {

    val mutableStateFlow: MutableValueFlow = FlowUtils.create(null)
    /**
     * stateFlow is the very same object as mutableStateFlow, not a read-only view, and the same
     * holds for liveFlow and sharedFlow, so a write through either name is seen through both.
     */
    val stateFlow: MutableValueFlow = mutableStateFlow

    val mutableLiveFlow: MutableValueFlow = FlowUtils.create(null)
    val liveFlow: MutableValueFlow = mutableLiveFlow

    val mutableSharedFlow: MutableValueFlow = FlowUtils.create(null)
    val sharedFlow: MutableValueFlow = mutableSharedFlow

    val requestLiveData: y0_2

    // Reuses the saved live data for the request key, or creates and registers it.
    init {
        val delegate = state.b
        val quaternaryRegistry = delegate.quaternary
        val primaryRegistry = delegate.primary
        // A "Request" entry here makes construction fail with IllegalArgumentException before
        // anything is created or stored.
        if (quaternaryRegistry.containsKey("Request")) {
            throw IllegalArgumentException(
                StringBuilderUtils.concat(
                    "StateFlow and LiveData are mutually exclusive for the same key. Please use either 'getMutableStateFlow' or 'getLiveData' for key '",
                    "Request",
                    "', but not both."
                ).toString()
            )
        }
        val vm = state.a
        // An object already stored under "Request" is reused as is; the cast throws
        // ClassCastException if it is not a y0_2.
        val existing = vm["Request"]
        val data: y0_2 = if (existing != null) {
            existing as y0_2
        } else {
            // A value saved in primaryRegistry seeds the new y0_2; otherwise it is built with no
            // argument.
            val created: y0_2 = if (primaryRegistry.containsKey("Request")) {
                y0_2(primaryRegistry["Request"])
            } else {
                y0_2()
            }
            created.l = "Request"
            created.m = state
            // Storing it under the same key lets the next construction with this handle find and
            // reuse it.
            vm["Request"] = created
            created
        }
        requestLiveData = data
    }

    val requestVersion: MutableIntState = mutableIntStateOf(1)
    val requestState: MutableState<Any?> = mutableStateOf(null as Any?)
}
