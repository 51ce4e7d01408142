package br.com.jalravo.typeform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One logic action: when condition holds, do action with details.
 */
@Serializable
data class LogicAction(
    val action: LogicActionType? = null,
    val details: LogicDetails? = null,
    val condition: LogicCondition? = null
)
