/*
 * Binds an observer and, when invoked, calls its onStart; there are no arguments to convert.
 */
package com.welverio.dlplayer

internal class UniffiCallbackInterfaceStateMachineObserverOnStartCallbackMakeCallClosure(
    private val observer: StateMachineObserver,
) : () -> Unit {
    override fun invoke() = callObserver()

    private fun callObserver() {
        
        observer.onStart()
    }
}
