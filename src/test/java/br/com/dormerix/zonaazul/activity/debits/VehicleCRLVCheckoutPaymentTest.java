package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import app.events.TaxesCheckoutEvent;
import app.events.VehicleDebitOrderEvent;
import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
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
import org.robolectric.util.ReflectionHelpers;

/** The CRLV checkout: an unpaid licensing shows its state with a button into the licensing, and a payable CRLV asks the owner and the poll first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleCRLVCheckoutPaymentTest extends NoServerTest {

    private ActivityController<VehicleCRLVCheckoutActivity> controller;

    /** The screen closes, so nothing of it keeps running into the next test. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Two seconds of the device, its screen laid out and drawn frame by frame as the display does (so view animations run). */
    private static void idle(android.app.Activity screen) {
        for (int i = 0; i < 20; i++) {
            // A frame first: the window's first traversal attaches its views.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View content = screen.getWindow().getDecorView();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            // The frame's drawing time, as the window's root sets it for each frame it draws.
            ReflectionHelpers.setField(ReflectionHelpers.getField(content, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            content.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
    }

    private VehicleCRLVCheckoutActivity answered(String checkout) {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(VehicleCRLVCheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleCRLVCheckoutActivity.class)).setup();
        VehicleCRLVCheckoutActivity screen = controller.get();
        idle(screen);
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("RIO2A18");
        screen.vehicle = car;
        // A retry sends the car's pre-checkout under the loading slide; this test answers it.
        screen.onRetry();
        VehicleDebitOrderEvent lookup = new VehicleDebitOrderEvent("crlv", null, null, null, null, null);
        screen.setVehicleDebitOrderEvent(lookup);
        EventBus.getDefault().post(new TaxesCheckoutEvent(lookup, new Gson().fromJson(checkout, VehicleTaxesCheckout.class), false, false));
        idle(screen);
        return screen;
    }

    @Test
    public void pendingLicensingOpensTheLicensing() {
        VehicleCRLVCheckoutActivity screen = answered("{\"items\":[],\"hasPendingLicensing\":true,"
                + "\"successMessage\":{\"title\":\"Licenciamento em aberto\",\"body\":\"Pague o licenciamento.\"}}");
        assertEquals(View.VISIBLE, screen.binding().errorButton.getVisibility());
        assertEquals("Pagar licenciamento", screen.binding().errorButton.getText().toString());
        screen.binding().errorButton.performClick();
        assertEquals(VehicleLicensingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerConfirmedAndPollAnsweredGoToPayment() {
        VehicleCRLVCheckoutActivity screen = answered("{\"paymentEnabled\":true,\"total\":33.4,\"totalDisplay\":33.4,"
                + "\"items\":[{\"id\":7302,\"title\":\"CRLV digital 2025\",\"amount\":29.9}],"
                + "\"poll\":[{\"id\":\"vehicleUse\",\"question\":\"Usa para trabalhar?\",\"answers\":[{\"text\":\"Sim\",\"value\":\"YES\"},{\"text\":\"Não\",\"value\":\"NO\"}]}]}");
        // After the pre-checkout's reply a finger reaches the pay button.
        VehicleFinesSelectionTest.tap(screen, screen.binding().bottomSheetBlock.bottomSheetButton);
        idle(screen);
        assertTrue("the pay button took no finger", screen.binding().infoOverlay.isShown());
        screen.findViewById(R.id.yes_button).performClick();
        idle(screen);
        screen.binding().pollSheet.findViewById(R.id.second_button).performClick();
        idle(screen);
        assertEquals(Collections.singletonMap("vehicleUse", "YES"), screen.poll);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertTrue(payment.getComponent().getClassName(), payment.getComponent().getClassName().endsWith("SelectPaymentMethodActivity"));
        assertEquals(33.4f, payment.getFloatExtra("MARKET_PLACE_ITEM_VALUE", 0f), 0.001f);
    }
}
