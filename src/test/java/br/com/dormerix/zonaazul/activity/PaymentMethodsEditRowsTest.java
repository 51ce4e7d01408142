package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each row of the card list shows its own card, not a fixed label. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class PaymentMethodsEditRowsTest {

    @Test
    public void rowsShowTheirCards() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(new Gson().fromJson("{\"id\":1,\"type\":\"CREDIT\",\"detail\":\"Visa 1111\"}", PaymentMethod.class));
            r.copyToRealmOrUpdate(new Gson().fromJson("{\"id\":2,\"type\":\"CREDIT\",\"detail\":\"Master 2222\"}", PaymentMethod.class));
        });
        realm.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsEditActivity.class)
                .putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, "CREDIT");
        PaymentMethodsEditActivity screen = Robolectric.buildActivity(PaymentMethodsEditActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getBinding().itemList;
        assertEquals(2, list.getChildCount());
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            shown[i] = ((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString();
        }
        java.util.Arrays.sort(shown);
        assertEquals("Master 2222", shown[0]);
        assertEquals("Visa 1111", shown[1]);
    }
}
