/*
 * A Realm transaction that saves a payment method. Stored methods matching it on type, last
 * digits, expiration month and expiration year are deleted first. The new method is then written
 * with copyToRealmOrUpdate, which inserts it or updates the object with the same primary key.
 */
package app.ui2;

import br.com.dormerix.zonaazul.model.PaymentMethod;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;

public final class PaymentMethodReplaceTransaction implements Realm.Transaction {
    public final RealmResults existingMethods;
    public final PaymentMethod paymentMethod;

    public PaymentMethodReplaceTransaction(RealmResults realmResults, PaymentMethod paymentMethod) {
        this.existingMethods = realmResults;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void execute(Realm realm) {
        Iterator it = this.existingMethods.iterator();
        while (it.hasNext()) {
            PaymentMethod shouldReplace = (PaymentMethod) it.next();
            // equals is called on each stored method's getters, so those four fields must be
            // non-null. Every match is deleted, not only the first.
            if (shouldReplace.getType().equals(this.paymentMethod.getType()) && shouldReplace.getLastDigits().equals(this.paymentMethod.getLastDigits()) && shouldReplace.getExpirationMonth().equals(this.paymentMethod.getExpirationMonth()) && shouldReplace.getExpirationYear().equals(this.paymentMethod.getExpirationYear())) {
                shouldReplace.deleteFromRealm();
            }
        }
        realm.copyToRealmOrUpdate(this.paymentMethod);
    }
}
