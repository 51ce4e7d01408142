/*
 * Holds an observer and raw FFI arguments, and when invoked reports a numeric input change to that
 * observer.
 */
package com.welverio.dlplayer

internal class UniffiCallbackInterfaceStateMachineObserverOnNumericInputValueChangeCallbackMakeCallClosure(
    private val observer: StateMachineObserver,
    private val inputName: RustBuffer.ByValue,
    private val oldValue: Float,
    private val newValue: Float,
) : () -> Unit {
    override fun invoke() = callObserver()

    private fun callObserver() {
        
        // Each argument is lifted at call time, not at construction, in the order name, old value,
        // new value.
        observer.onNumericInputValueChange(
            FfiConverterString.lift(inputName),
            FfiConverterFloat.lift(oldValue),
            FfiConverterFloat.lift(newValue)
        )
    }
}
