/*
 * Stores a user with two vehicles in the default Realm and opens the vehicle-options screen for a
 * short_text field. It forces the RecyclerView to lay out and taps the second row. It then checks
 * that the input screen opens and that the field's raw answer is that row's plate.
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.typeform.Typeform;
import host.ProviderStart;
import io.realm.Realm;
import io.realm.RealmList;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A vehicle question lists the user's vehicles; the tapped one's plate is sent as the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexVehicleOptionsActivityTest {

    /**
     * Builds an unmanaged Vehicle with only the id and plate set; it reaches Realm later, inside
     * the user's transaction.
     */
    private static Vehicle vehicle(long id, String plate) {
        Vehicle v = new Vehicle();
        v.setId(id);
        v.setRegistrationPlate(plate);
        return v;
    }

    @Test
    public void tappedVehiclePlateIsSentAndTheNextQuestionOpens() throws Exception {
        User user = new User();
        user.setEmail("ana@example.com");
        RealmList<Vehicle> vehicles = new RealmList<>();
        vehicles.add(vehicle(7L, "ABC1D23"));
        vehicles.add(vehicle(8L, "XYZ9K87"));
        user.setVehicles(vehicles);
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must run inside a transaction. copyToRealmOrUpdate needs a primary key on
        // User and overwrites a stored user with the same key instead of failing.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        Typeform form = FormSession.loadFieldThenText(
                "{\"id\":\"q1\",\"ref\":\"vehicle_short_text\",\"title\":\"Qual veiculo?\",\"type\":\"short_text\"}");
        ValtaNexVehicleOptionsActivity screen = Robolectric.buildActivity(ValtaNexVehicleOptionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.binding.recycler;
        // A headless RecyclerView binds no rows until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this. The 4000-pixel height
        // leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertNotNull("the vehicles were not listed", row);
        // Position 1 is the second vehicle added, so the expected answer is XYZ9K87.
        row.itemView.performClick();
        // idleFor moves the main looper's clock ahead by 500 ms, so work posted with a delay up to
        // then also runs; plain idle() would leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the next question was not opened", next);
        assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("XYZ9K87", form.answerForField("vehicle_short_text").getRaw());
    }
}
