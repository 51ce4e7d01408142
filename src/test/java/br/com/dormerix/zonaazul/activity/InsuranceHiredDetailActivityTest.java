/*
 * Starts the hired insurance screen with offer id 8 and plan id 80, then posts a subscribed offer
 * for its offerRequest on the default EventBus. It checks the content and the labels of its three
 * buttons. Clicking cancel must open InsuranceCancellationActivity with the plan's policyId and
 * the offer title as extras.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import events.InsuranceOfferDetailEvent;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hired insurance shows its plan; cancelling opens the cancellation of that policy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsuranceHiredDetailActivityTest {

    @Test
    public void hiredPlanShownAndCancelOpensItsCancellation() {
        Bundle ids = new Bundle();
        ids.putLong("INSURANCE_OFFER_ID", 8);
        ids.putLong("INSURANCE_PLAN_ID", 80);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceHiredDetailActivity.class)
                .putExtra("INSURANCE_BUNDLE", ids);
        InsuranceHiredDetailActivity screen = Robolectric.buildActivity(InsuranceHiredDetailActivity.class, intent).setup().get();

        // The plan's policyId 901 differs from plan id 80, so the extra check below tells which of
        // the two the screen passes on.
        InsuranceOffer offer = new Gson().fromJson("{\"id\":8,\"planId\":80,\"title\":\"Seguro vidros\",\"status\":\"SUBSCRIBED\","
                + "\"plan\":{\"id\":80,\"policyId\":901,\"benefitsItems\":[\"Vidros\"]}}", InsuranceOffer.class);
        EventBus.getDefault().post(new InsuranceOfferDetailEvent(screen.offerRequest, offer));
        // Idling runs the main-thread work the event led to before the content's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.binding.content.getVisibility());
        assertEquals(screen.getString(R.string.global_terms_of_use), screen.binding.termsButton.getText().toString());
        assertEquals(screen.getString(R.string.global_contact), screen.binding.contactButton.getText().toString());
        assertEquals(screen.getString(R.string.insurance_cancel_title), screen.binding.cancelButton.getText().toString());

        screen.binding.cancelButton.performClick();
        Intent cancel = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceCancellationActivity.class.getName(), cancel.getComponent().getClassName());
        // 0 is only the fallback for a missing extra; the expected 901 comes from plan.policyId.
        assertEquals(901L, cancel.getLongExtra("policyId", 0));
        assertEquals("Seguro vidros", cancel.getStringExtra("title"));
    }
}
