/*
 * Starts the offer detail screen with an INSURANCE_BUNDLE holding offer id 7 and plan id 70. It
 * answers the screen's offerRequest by posting a Gson-built offer on the default EventBus, then
 * checks that the content shows. It also checks that the hire button opens
 * InsuranceReceiptActivity. The receipt's bundle is read back to see that the ids and the plan
 * parcel carry through from the loaded offer.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsurancePlan;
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

/** The offer detail shows the loaded plan; hiring goes on to the receipt with that plan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsuranceDetailActivityTest {

    @Test
    public void loadedPlanIsHiredOnTheReceipt() {
        Bundle ids = new Bundle();
        ids.putLong("INSURANCE_OFFER_ID", 7);
        ids.putLong("INSURANCE_PLAN_ID", 70);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceDetailActivity.class)
                .putExtra("INSURANCE_BUNDLE", ids);
        InsuranceDetailActivity screen = Robolectric.buildActivity(InsuranceDetailActivity.class, intent).setup().get();
        // Setup alone must have sent the detail request, since the event below is built around it.
        assertNotNull("detail not requested", screen.offerRequest);

        // The plan's policyId is 900, and the receipt bundle must return it as
        // INSURANCE_POLICY_ID; ids 7 and 70 match the ones sent in.
        InsuranceOffer offer = new Gson().fromJson("{\"id\":7,\"planId\":70,\"title\":\"Seguro auto\",\"status\":\"AVAILABLE\","
                + "\"plan\":{\"id\":70,\"policyId\":900,\"monthlyPremium\":19.9,\"benefitsItems\":[\"Guincho\",\"Vidros\"]}}",
                InsuranceOffer.class);
        EventBus.getDefault().post(new InsuranceOfferDetailEvent(screen.offerRequest, offer));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.binding.content.getVisibility());
        assertEquals(screen.getString(R.string.insurance_hire_title), screen.binding.hireButton.getText().toString());

        screen.binding.hireButton.performClick();
        Intent receipt = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        Bundle hired = receipt.getBundleExtra("INSURANCE_BUNDLE");
        // The class loader must be set before getParcelable, or the bundle cannot rebuild the
        // app's InsurancePlan class.
        hired.setClassLoader(InsurancePlan.class.getClassLoader());
        assertEquals(900L, hired.getLong("INSURANCE_POLICY_ID"));
        assertEquals(Long.valueOf(70), ((InsurancePlan) hired.getParcelable("INSURANCE_PLAN")).getId());
        // The offer id comes back as 7, the one the screen was started with.
        assertEquals(7L, hired.getLong("INSURANCE_OFFER_ID"));
    }
}
