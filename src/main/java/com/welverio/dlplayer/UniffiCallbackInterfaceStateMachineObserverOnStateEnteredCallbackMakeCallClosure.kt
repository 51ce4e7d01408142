/*
 * Holds an observer and the entered state's name as a RustBuffer, and when invoked lifts it to a
 * String for onStateEntered.
 */
package com.welverio.dlplayer

internal class UniffiCallbackInterfaceStateMachineObserverOnStateEnteredCallbackMakeCallClosure(
    private val observer: StateMachineObserver,
    private val enteringState: RustBuffer.ByValue,
) : () -> Unit {
    override fun invoke() = callObserver()

    private fun callObserver() {
        
        observer.onStateEntered(
            FfiConverterString.lift(enteringState)
        )
    }
}
