/*
 * Holds an observer and the left state's name as a RustBuffer, and when invoked lifts it to a
 * String for onStateExit.
 */
package com.welverio.dlplayer

internal class UniffiCallbackInterfaceStateMachineObserverOnStateExitCallbackMakeCallClosure(
    private val observer: StateMachineObserver,
    private val leavingState: RustBuffer.ByValue,
) : () -> Unit {
    override fun invoke() = callObserver()

    private fun callObserver() {
        
        observer.onStateExit(
            FfiConverterString.lift(leavingState)
        )
    }
}
