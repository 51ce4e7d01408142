/*
 * Takes the Unit result of a state-exit observer call and discards it.
 */
package com.welverio.dlplayer

internal object UniffiCallbackInterfaceStateMachineObserverOnStateExitCallbackWriteReturnClosure : (Unit) -> Unit {
    override fun invoke(
        unit: Unit,
    ) = Unit


}
