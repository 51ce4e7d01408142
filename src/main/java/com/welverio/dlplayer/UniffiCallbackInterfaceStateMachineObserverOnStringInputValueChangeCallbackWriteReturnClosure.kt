/*
 * Takes the Unit result of a string-input-change observer call and discards it.
 */
package com.welverio.dlplayer

internal object UniffiCallbackInterfaceStateMachineObserverOnStringInputValueChangeCallbackWriteReturnClosure : (Unit) -> Unit {
    override fun invoke(
        unit: Unit,
    ) = Unit


}
