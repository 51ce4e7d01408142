/*
 * Realm transaction body that deletes one stored payment method; the object must be managed by the
 * Realm running the transaction.
 */
package app.ui2;

import br.com.dormerix.zonaazul.model.PaymentMethod;

import io.realm.Realm;

public final class RemoveCardTransaction implements Realm.Transaction {
    public final PaymentMethod paymentMethod;

    public RemoveCardTransaction(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void execute(Realm realm) {
        paymentMethod.deleteFromRealm();
    }
}
