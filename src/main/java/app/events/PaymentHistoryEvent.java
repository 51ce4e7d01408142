/*
 * Result event holding the PaymentHistory reply to a PaymentRequest, which is passed to BaseEvent
 * as the tag with code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory;

public final class PaymentHistoryEvent extends BaseEvent {

  public final PaymentHistory paymentHistory;

  public PaymentHistoryEvent(PaymentRequest request, PaymentHistory paymentHistory) {
    super(request, 6);
    this.paymentHistory = paymentHistory;
  }
}
