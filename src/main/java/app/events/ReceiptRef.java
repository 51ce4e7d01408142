/*
 * Immutable receipt id and code; the constructor takes the id first.
 */
package app.events;

public final class ReceiptRef {
    public final String receiptCode;
    public final Long receiptId;

    public ReceiptRef(Long receiptId, String receiptCode) {
        this.receiptId = receiptId;
        this.receiptCode = receiptCode;
    }
}
