/*
 * Event carrying a HistoryReceipt, with a ReceiptSource sender and the fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.HistoryReceipt;

public final class ReceiptEvent extends BaseEvent {
  public final HistoryReceipt receipt;

  public ReceiptEvent(ReceiptSource parent, HistoryReceipt receipt) {
    super(parent, 6);
    this.receipt = receipt;
  }
}
