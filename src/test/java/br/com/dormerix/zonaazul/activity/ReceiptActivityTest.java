/*
 * Checks a parking receipt before and after its answer arrives. Before the answer, the title and
 * mode are set, a request exists, and the extra-lines list is hidden. After a ReceiptEvent for the
 * screen's receiptSource arrives, the single additional line is listed and only the mailing button
 * is offered.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.events.ReceiptEvent;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A parking receipt is asked for by type and id, and the answer is shown with its extra lines and mailing button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ReceiptActivityTest {

    @Test
    public void parkingReceiptIsFetchedAndShown() {
        // Type and id are the only extras. The screen asks for the receipt with them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class)
                .putExtra("type", "PARKING").putExtra("id", 5L);
        ReceiptActivity screen = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();

        assertEquals(screen.getString(R.string.history_detail_cad_buy_navigation_title), screen.getTitle().toString());
        // "RECEIPT" is the mode the screen takes when opened this way.
        assertEquals("RECEIPT", screen.mode);
        assertNotNull("no receipt request posted", screen.receiptSource);
        // Hidden until a receipt with additional lines arrives.
        assertEquals(View.GONE, screen.binding.additionalList.getVisibility());

        // One additional line, "Placa", and no fines, cancel, invoice or insurance data.
        HistoryReceipt receipt = new Gson().fromJson("{\"type\":\"PARKING\",\"id\":5,\"title\":\"Estacionamento\","
                + "\"value\":\"R$ 5,00\",\"additionalInfos\":[{\"title\":\"Placa\",\"value\":\"ABC1D23\"}]}", HistoryReceipt.class);
        EventBus.getDefault().post(new ReceiptEvent(screen.receiptSource, receipt));
        shadowOf(Looper.getMainLooper()).idle();

        // Shown now, holding exactly the one line.
        assertEquals(View.VISIBLE, screen.binding.additionalList.getVisibility());
        assertEquals(1, screen.binding.additionalList.getAdapter().getItemCount());
        // The receipt has no fines, so that list stays hidden.
        assertEquals(View.GONE, screen.binding.finesList.getVisibility());

        // Its buttons: only mailing, as the receipt offers no cancel, invoice or insurance.
        assertEquals("Enviar por e-mail", screen.binding.primaryButton.getText().toString());
        assertEquals(View.GONE, screen.binding.actionButton.getVisibility());
        assertEquals(View.GONE, screen.binding.footerButton.getVisibility());
        // The mailing button starts the send-mail screen.
        screen.binding.primaryButton.performClick();
        assertEquals(SendMailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
