/*
 * Immutable wrapper holding one TransactionDisputeBody, fixed in the constructor and exposed as a
 * final field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.TransactionDisputeBody;

public final class TransactionDisputeHolder {
    public final TransactionDisputeBody body;
    public TransactionDisputeHolder(TransactionDisputeBody body) {
        this.body = body;
    }
}
