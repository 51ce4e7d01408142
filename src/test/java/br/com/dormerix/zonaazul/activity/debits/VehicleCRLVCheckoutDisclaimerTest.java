/*
 * Seeds the remote config default for the CRLV disclaimer, opens the checkout with a paused
 * choreographer, fills in a lookup and a vehicle by hand and posts the same checkout reply twice.
 * The assertions then require one debit item, exactly one disclaimer header carrying the seeded
 * text, and an adapter count of items plus headers, so a second reply must replace headers rather
 * than add to them.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.TaxesCheckoutEvent;
import app.events.VehicleDebitOrderEvent;
import adapters.DateHeaderItem;
import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.jalravo.bhz.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The CRLV checkout lists its debits under the CRLV disclaimer, shown once and kept up to date. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehicleCRLVCheckoutDisclaimerTest {

    private ActivityController<VehicleCRLVCheckoutActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
        // Clears the remote config defaults, which outlive the activity, so the disclaimer text
        // does not leak into other tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void debitsComeUnderOneDisclaimerHeader() throws Exception {
        com.google.android.gms.tasks.Task<Void> defaults = FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.singletonMap("disclaimer_crlv", "Valores sujeitos a alteração"));
        // Waits for the defaults task by alternately idling the main looper and sleeping, at most
        // 200 rounds of 10 ms, about two seconds in all.
        for (int i = 0; i < 200 && !defaults.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Confirms the seeded default is readable through the app's own config helper before the
        // screen, which reads it, is built.
        assertEquals("Valores sujeitos a alteração", br.com.dormerix.zonaazul.utils.AppUtils.getConfigString("disclaimer_crlv"));
        // With the choreographer paused, frames run only as the test advances the looper clock, as
        // each idleFor below does.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(VehicleCRLVCheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleCRLVCheckoutActivity.class)).setup();
        VehicleCRLVCheckoutActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The lookup is set on the screen and then reused in both posted events, tying each reply
        // to the screen's current lookup.
        VehicleDebitOrderEvent lookup = new VehicleDebitOrderEvent("crlv", null, null, null, null, null);
        screen.setVehicleDebitOrderEvent(lookup);
        br.com.dormerix.zonaazul.model.Vehicle car = new br.com.dormerix.zonaazul.model.Vehicle();
        car.setRegistrationPlate("AAA1A11");
        screen.vehicle = car;
        VehicleTaxesCheckout checkout = new Gson().fromJson(
                "{\"paymentEnabled\":true,\"items\":[{\"id\":1,\"amount\":120.5,\"description\":\"CRLV 2026\"}]}",
                VehicleTaxesCheckout.class);
        EventBus.getDefault().post(new TaxesCheckoutEvent(lookup, checkout, true, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The identical reply is posted again after the first is handled; a screen that appended
        // headers on each reply would show two disclaimers and fail the count below.
        EventBus.getDefault().post(new TaxesCheckoutEvent(lookup, checkout, true, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(1, screen.getAdapter().items.size());
        int disclaimers = 0;
        for (DateHeaderItem header : screen.getAdapter().headerItems) {
            // Disclaimer headers are told apart from other headers by their layout resource, and
            // each one found must hold the seeded text.
            if (header.layoutRes == R.layout.footer_disclaimer_taxes) {
                disclaimers++;
                assertEquals("Valores sujeitos a alteração", header.data);
            }
        }
        assertEquals(1, disclaimers);
        // The RecyclerView shows the single item plus every header, so its count must be 1 plus
        // the header list size.
        assertEquals(1 + screen.getAdapter().headerItems.size(), screen.binding().recyclerView.getAdapter().getItemCount());
    }
}
