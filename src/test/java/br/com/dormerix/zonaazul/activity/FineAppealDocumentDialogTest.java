/*
 * Opens the document screen for a vehicle, sets a draft item with id 44, and opens the delete
 * question from the chevron twice. The first time it answers "Não", which must leave the item
 * request unset. The second time it answers "Sim", which must create a request carrying the
 * draft's id. Each click is followed by two seconds of looper time so the dialog can show or
 * close.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The draft's delete question: "Sim" asks to delete the draft, "Não" only closes the question. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FineAppealDocumentDialogTest {

    private static void idle() {
        // Two seconds of main-looper time let the question dialog finish showing or closing before
        // the next lookup by id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void deleteQuestionAnswersReachTheScreen() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        FineAppealDocumentActivity screen = Robolectric.buildActivity(FineAppealDocumentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FineAppealDocumentActivity.class)
                        .putExtra("VEHICLE_EXTRA", vehicle)).setup().get();
        // The draft given to the screen; its id is what a delete request must carry.
        screen.setItem(new Gson().fromJson("{\"id\":44}", FineAppealItem.class));
        idle();

        screen.findViewById(R.id.chevron_image).performClick();
        idle();
        screen.findViewById(R.id.no_button).performClick();
        idle();
        // "Não" only closes the question, so no item request exists yet.
        assertNull("no delete asked after \"Não\"", screen.getItemRequest());

        screen.findViewById(R.id.chevron_image).performClick();
        idle();
        screen.findViewById(R.id.yes_button).performClick();
        idle();
        assertNotNull("no delete asked after \"Sim\"", screen.getItemRequest());
        // "Sim" created the request, and its value is the draft's id, 44.
        assertEquals(Long.valueOf(44L), screen.getItemRequest().value);
    }
}
