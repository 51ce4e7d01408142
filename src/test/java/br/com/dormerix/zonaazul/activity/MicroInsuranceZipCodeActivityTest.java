/*
 * Drives the micro insurance zip code step through Robolectric. Each test builds the screen with
 * an activation id extra and types into its zip input. It then drains the main looper so the
 * input's text handling runs, and reads which intent the screen started. The first test checks
 * that a partial code starts nothing and a full one starts the address step exactly once. The
 * second checks that validity is worked out again after coming back from that step.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A complete zip code opens the address step once, with the zip code and the activation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MicroInsuranceZipCodeActivityTest {

    @Test
    public void completeZipOpensAddressOnce() {
        // The activation id 812 must be carried on to the address step; it is read back with a
        // default of -1, which would fail the check if it were lost.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceZipCodeActivity.class).putExtra("activationId", 812L);
        MicroInsuranceZipCodeActivity screen = Robolectric.buildActivity(MicroInsuranceZipCodeActivity.class, intent).setup().get();

        screen.getZipCodeInput().setText("3014");
        // Idling runs any work posted by the text change before the queue of started activities is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.getZipCodeInput().setText("30140071");
        shadowOf(Looper.getMainLooper()).idle();
        Intent address = shadowOf(screen).getNextStartedActivity();
        assertEquals(MicroInsuranceAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("30140071", address.getStringExtra("zipCode"));
        assertEquals(812L, address.getLongExtra("activationId", -1));

        // getNextStartedActivity already took the address intent off the queue, so null here means
        // validating the unchanged full code again started nothing new.
        screen.getZipCodeInput().validate();
        assertNull("the address step opens once", shadowOf(screen).getNextStartedActivity());
    }

    /** Back from the address step, a zip code cut short is no longer valid and opens nothing. */
    @Test
    public void shortenedZipIsNotValid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceZipCodeActivity.class).putExtra("activationId", 812L);
        ActivityController<MicroInsuranceZipCodeActivity> controller = Robolectric.buildActivity(MicroInsuranceZipCodeActivity.class, intent).setup();
        MicroInsuranceZipCodeActivity screen = controller.get();
        screen.getZipCodeInput().setText("30140071");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        // Pausing through resuming stands for coming back from the address step, with the same
        // screen instance still alive.
        controller.pause().stop().restart().resume();
        screen.getZipCodeInput().setText("3014");
        shadowOf(Looper.getMainLooper()).idle();
        // Cutting a valid eight-digit code down to four digits must turn valid back to false.
        assertFalse(screen.getZipCodeInput().valid);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
