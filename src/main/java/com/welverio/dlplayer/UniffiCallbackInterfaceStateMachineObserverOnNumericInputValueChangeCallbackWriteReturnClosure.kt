/*
 * Takes the Unit result of a numeric-input-change observer call and discards it.
 */
package com.welverio.dlplayer

internal object UniffiCallbackInterfaceStateMachineObserverOnNumericInputValueChangeCallbackWriteReturnClosure : (Unit) -> Unit {
    override fun invoke(
        unit: Unit,
    ) = Unit


}
