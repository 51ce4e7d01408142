/*
 * Takes the Unit result of a state-entered observer call and discards it.
 */
package com.welverio.dlplayer

internal object UniffiCallbackInterfaceStateMachineObserverOnStateEnteredCallbackWriteReturnClosure : (Unit) -> Unit {
    override fun invoke(
        unit: Unit,
    ) = Unit


}
