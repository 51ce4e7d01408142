/*
 * Holds an observer and two state names as RustBuffers, and when invoked reports a transition
 * between them.
 */
package com.welverio.dlplayer

internal class UniffiCallbackInterfaceStateMachineObserverOnTransitionCallbackMakeCallClosure(
    private val observer: StateMachineObserver,
    private val previousState: RustBuffer.ByValue,
    private val newState: RustBuffer.ByValue,
) : () -> Unit {
    override fun invoke() = callObserver()

    private fun callObserver() {
        
        // The previous state is lifted and passed first, then the new state.
        observer.onTransition(
            FfiConverterString.lift(previousState),
            FfiConverterString.lift(newState)
        )
    }
}
