/*
 * Takes the Unit result of an onTransition observer call and discards it.
 */
package com.welverio.dlplayer

internal object UniffiCallbackInterfaceStateMachineObserverOnTransitionCallbackWriteReturnClosure : (Unit) -> Unit {
    override fun invoke(
        unit: Unit,
    ) = Unit


}
