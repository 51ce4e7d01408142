/*
 * Holds one message id and its event date, both optional and null by default.
 */
package br.com.dormerix.zonaazul.model

data class InboxReceive(
  val messageId: String? = null,
  val eventDate: String? = null
)
