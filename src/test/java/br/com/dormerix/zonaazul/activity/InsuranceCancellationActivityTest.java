/*
 * Takes the insurance cancellation screen through a whole cancellation by hand. It posts the
 * cancel-info event on the default EventBus, built around the screen's own cancelRequest. It then
 * confirms through the CancelDialog the screen starts for a result, feeds that dialog an OK, and
 * posts the cancel-order event built around cancelOrderRequest. Idling the main looper after each
 * post lets the views update before they are read. The end state is a finishing screen whose
 * result carries a notice bundle built from the intent's title.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;
import br.com.dormerix.zonaazul.model.InsuranceCancelInfo;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import events.InsuranceCancelInfoEvent;
import events.InsuranceCancelOrderEvent;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The cancellation shows its terms; once confirmed the policy is cancelled and the chain closes with a notice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsuranceCancellationActivityTest {

    @Test
    public void confirmedCancellationClosesWithNotice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceCancellationActivity.class)
                .putExtra("policyId", 901L).putExtra("title", "Seguro vidros");
        InsuranceCancellationActivity screen = Robolectric.buildActivity(InsuranceCancellationActivity.class, intent).setup().get();

        InsuranceCancelInfo info = new Gson().fromJson("{\"title\":\"Cancelar seguro\",\"message\":\"Tem certeza?\"}",
                InsuranceCancelInfo.class);
        // cancelRequest is the request object the screen holds once setup has run; the info event
        // is built around that same object.
        EventBus.getDefault().post(new InsuranceCancelInfoEvent(screen.cancelRequest, info));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.binding.content.getVisibility());
        assertEquals(screen.getString(R.string.insurance_cancel_title), screen.binding.confirmButton.getText().toString());

        screen.binding.confirmButton.performClick();
        // Confirming does not cancel at once: it starts CancelDialog for a result, passing the
        // info's message as the dialog's "message" extra.
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CancelDialog.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("Tem certeza?", confirm.intent.getStringExtra("message"));

        // Only after RESULT_OK comes back as the dialog's answer is cancelOrderRequest expected to
        // exist.
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        assertNotNull("cancel order not requested", screen.cancelOrderRequest);
        // The order event is posted with a null payload, and the screen is still expected to
        // finish.
        EventBus.getDefault().post(new InsuranceCancelOrderEvent(screen.cancelOrderRequest, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // The result code is checked as the literal 5. The notice bundle under
        // NOTIFICATION_MESSAGE_BUNDLE names the type and formats with the intent's title, "Seguro
        // vidros".
        assertEquals(5, shadowOf(screen).getResultCode());
        Bundle notice = shadowOf(screen).getResultIntent().getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE");
        assertEquals("insuranceCanceled", notice.getString("NOTIFICATION_TYPE"));
        assertEquals("Seguro vidros", notice.getString("NOTIFICATION_FORMAT"));
    }
}
