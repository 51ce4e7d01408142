/*
 * Checks the three ways out of the screen shown after registering. Buying credit starts the
 * product list with "ORDER". Parking without a vehicle starts vehicle registration with a flag
 * set. Close goes home. Each path also starts the main screen, and the started queue returns the
 * main screen last, so the new screen is checked first and MainActivity after it.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.jalravo.bhz.R;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** After registering, the screen says the account is ready; the user buys credit, starts parking (buttons named by their words) or goes home; each lands over the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class RegisterConfirmationActivityTest {

    /**
     * Builds a fresh screen with no extras for each test.
     */
    private static RegisterConfirmationActivity open() {
        return Robolectric.buildActivity(RegisterConfirmationActivity.class).setup().get();
    }

    /**
     * Takes the next started intent off the queue. Calls therefore have to follow the order in
     * which screens come out.
     */
    private static void assertStarted(ShadowActivity shadow, Class<?> screen) {
        assertEquals(screen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyCreditOpensProductListOverMainScreen() {
        RegisterConfirmationActivity screen = open();
        assertEquals(screen.getString(R.string.menu_buy_credits_title), screen.binding.primaryButton.getText().toString());
        // The message is taken as the third child of the primary button's parent, so this depends
        // on that layout's child order.
        TextView message = (TextView) ((ViewGroup) screen.binding.primaryButton.getParent()).getChildAt(2);
        assertEquals("Sua conta está pronta. Compre créditos ou estacione agora.", message.getText().toString());
        screen.binding.primaryButton.performClick();

        // The last started (the top of the new task) comes first.
        ShadowActivity shadow = shadowOf(screen);
        Intent products = shadow.getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("ORDER", products.getStringExtra("paymentType"));
        // Comes out second, after the product list. The main screen lies under the screen just
        // started.
        assertStarted(shadow, MainActivity.class);
    }

    @Test
    public void startParkingWithoutVehicleAsksForOne() {
        RegisterConfirmationActivity screen = open();
        assertEquals(screen.getString(R.string.public_parking_park_button_title), screen.binding.secondaryButton.getText().toString());
        screen.binding.secondaryButton.performClick();

        ShadowActivity shadow = shadowOf(screen);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(VehicleRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The flag tells vehicle registration it was opened for parking without a vehicle.
        assertTrue(next.getBooleanExtra("PARKING_WITHOUT_VEHICLE_EXTRA", false));
        assertStarted(shadow, MainActivity.class);
    }

    @Test
    public void closeGoesHome() {
        RegisterConfirmationActivity screen = open();
        screen.binding.closeButton.performClick();

        // Close starts only the main screen and also finishes this one.
        assertStarted(shadowOf(screen), MainActivity.class);
        assertTrue(screen.isFinishing());
    }
}
