/*
 * Wraps an optional list of InboxReceive events, which is null by default.
 */
package br.com.dormerix.zonaazul.model

data class InboxReceiveBody(
  val events: List<InboxReceive>? = null
)
