package app.ui2;

import io.realm.Realm;

import app.events.PaymentMethodEvent2;

/**
 * Realm transaction copying the event's payment method into the realm.
 */
public final class RemoveAllCardsTransaction implements Realm.Transaction {
    public final PaymentMethodEvent2 item;

    public RemoveAllCardsTransaction(PaymentMethodEvent2 item) {
        this.item = item;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealm(item.paymentMethod);
    }
}
