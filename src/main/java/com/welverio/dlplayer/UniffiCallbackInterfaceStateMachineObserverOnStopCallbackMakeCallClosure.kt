/*
 * Binds an observer and, when invoked, calls its onStop; there are no arguments to convert.
 */
package com.welverio.dlplayer

internal class UniffiCallbackInterfaceStateMachineObserverOnStopCallbackMakeCallClosure(
    private val observer: StateMachineObserver,
) : () -> Unit {
    override fun invoke() = callObserver()

    private fun callObserver() {
        
        observer.onStop()
    }
}
