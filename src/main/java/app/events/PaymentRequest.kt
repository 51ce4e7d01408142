/*
 * Holds a payment request's id and a timestamp that may be null.
 */
package app.events

class PaymentRequest(
  val id: String,
  val timestamp: Long?
)
