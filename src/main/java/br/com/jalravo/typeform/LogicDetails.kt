package br.com.jalravo.typeform

import kotlinx.serialization.Serializable

/**
 * Logic details
 *
 * @property to Allows you to send respondents to a field in the form, or a specific Thank you screen, based on the logic jump they meet.
 * @property target Variable targeted by the logic action.
 * @property value Value used by the logic action.
 */
@Serializable
data class LogicDetails(
    val to: LogicDetailsTo? = null,
    val target: LogicDetailsTarget? = null,
    val value: LogicDetailsValue? = null
)
