/*
 * Realm transaction body that writes the payment method carried by a restored-payment event into
 * the open Realm through copyToRealm.
 */
package app.ui2;

import io.realm.Realm;

import app.events.PaymentMethodRestoredEvent;

public final class RemoveAllCardsTransaction implements Realm.Transaction {
    public final PaymentMethodRestoredEvent item;

    public RemoveAllCardsTransaction(PaymentMethodRestoredEvent item) {
        this.item = item;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealm(item.paymentMethod);
    }
}
