/*
 * Holds an observer and three RustBuffer arguments, and when invoked reports a string input change
 * to that observer.
 */
package com.welverio.dlplayer

internal class UniffiCallbackInterfaceStateMachineObserverOnStringInputValueChangeCallbackMakeCallClosure(
    private val observer: StateMachineObserver,
    private val inputName: RustBuffer.ByValue,
    private val oldValue: RustBuffer.ByValue,
    private val newValue: RustBuffer.ByValue,
) : () -> Unit {
    override fun invoke() = callObserver()

    private fun callObserver() {
        
        // Each buffer is lifted to a String only when the call runs, in the order name, old value,
        // new value.
        observer.onStringInputValueChange(
            FfiConverterString.lift(inputName),
            FfiConverterString.lift(oldValue),
            FfiConverterString.lift(newValue)
        )
    }
}
