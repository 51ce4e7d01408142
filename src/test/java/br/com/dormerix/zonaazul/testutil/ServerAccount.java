package br.com.dormerix.zonaazul.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
import com.google.gson.Gson;
import io.realm.Realm;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Carla's ready account on the server stand-in, signed in on the device, and the cards she adds through the app's card form. */
public final class ServerAccount {

    private ServerAccount() {}

    /** As a login leaves the device: the session's token and the account's user stored. */
    public static void signIn(LocalServer server) {
        AppUtils.saveAuthToken(RuntimeEnvironment.getApplication(), server.store.signIn(1));
        User user = new Gson().fromJson(server.store.users.get(1L).toString(), User.class);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
    }

    public static void signOut() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(User.class));
        realm.close();
    }

    /** A card (CREDIT or DEBIT) typed into the card form, in the name of the holder's document; the method the server stored. */
    public static PaymentMethod addCard(String type, String number, String cvc, String holderDocument) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePaymentMethodActivity.class).putExtra("TYPE_EXTRA", type);
        CreatePaymentMethodActivity form = Robolectric.buildActivity(CreatePaymentMethodActivity.class, intent).setup().get();
        form.nameInput.getEditText().setText("Carla Souza");
        form.cardNumberInput.getEditText().setText(number);
        form.expiryInput.getEditText().setText("12/30");
        form.cvcInput.getEditText().setText(cvc);
        form.documentInput.getEditText().setText(holderDocument);
        form.submitButton.performClick();
        if (!Await.until(form::isFinishing)) throw new AssertionError("the card was not added");
        return shadowOf(form).getResultIntent().getParcelableExtra("paymentMethod");
    }
}
