/*
 * Opens the micro insurance screen under Robolectric with a MicroInsurance parsed by Gson and
 * passed as an intent extra. Each test then checks what the screen sends or starts. This covers
 * the confirmation request built during setup, the error view after that request fails, finishing
 * on close, opening the help page, moving to the payment method screen, and the empty coverages
 * message. Close and info are pressed with the tap helper, which dispatches touch events at a
 * view's centre. Submit uses performClick, which ignores layout.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.events.MicroInsuranceEvent;
import app.util.messages.AlertDialogHelper;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The micro insurance offer asks for the payment confirmation of its product for the vehicle; without a server the error shows; a reply with no coverages shows the empty message. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MicroInsuranceActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous value, which is kept for restoreVmName.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        // Puts the old VM name back once every test in the class has run.
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void offerAsksPaymentConfirmation() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        // The product has id 3, price 4.9 and a preferred payment method with id 77.
        MicroInsurance insurance = new Gson().fromJson(
                "{\"product\":{\"id\":3,\"price\":4.9,\"preferredPaymentMethod\":{\"id\":77}}}", MicroInsurance.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle).putExtra("microInsurance", insurance).putExtra("activationId", 812L);
        MicroInsuranceActivity screen = Robolectric.buildActivity(MicroInsuranceActivity.class, intent).setup().get();
        // The confirmation request is built during setup: its first element is the preferred
        // method id, 77, and its fourth is the vehicle's plate.
        assertEquals(Long.valueOf(77L), screen.getConfirmRequest().first);
        assertEquals("ABC1D23", screen.getConfirmRequest().fourth);

        ViewGroup content = screen.findViewById(android.R.id.content);
        View error = null;
        // Polls at most 150 times, sleeping 100 ms of real time so the failing call can finish and
        // then advancing the looper by 100 ms so its result is delivered.
        for (int i = 0; i < 150 && error == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                View child = content.getChildAt(c);
                if (child instanceof PaymentSheetHost || child instanceof AlertDialogHelper) error = child;
            }
        }
        assertNotNull("no error after the failed confirmation", error);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void closeButtonLeavesOffer() {
        // Only the insurance extra is passed; no vehicle or activation id is given in this test.
        MicroInsurance insurance = new Gson().fromJson("{\"product\":{\"id\":3,\"price\":4.9}}", MicroInsurance.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceActivity.class)
                .putExtra("microInsurance", insurance);
        MicroInsuranceActivity screen = Robolectric.buildActivity(MicroInsuranceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(screen.binding.closeButton);

        // The close tap must start finishing the activity.
        assertTrue(screen.isFinishing());
    }

    /** The info button opens the insurance's help page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void infoButtonOpensTheHelpPage() {
        MicroInsurance insurance = new Gson().fromJson(
                "{\"title\":\"Micro seguro\",\"helpUrl\":\"http://127.0.0.1:8080/web/ajuda.html\",\"product\":{\"id\":3,\"price\":4.9}}", MicroInsurance.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceActivity.class)
                .putExtra("microInsurance", insurance);
        MicroInsuranceActivity screen = Robolectric.buildActivity(MicroInsuranceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(screen.binding.infoButton);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The help URL from the insurance is passed unchanged in the url extra.
        assertEquals("http://127.0.0.1:8080/web/ajuda.html", next.getStringExtra("url"));
    }

    /** A finger's tap at the middle of the view, which must be shown with a size. */
    private static void tap(View view) {
        // A tap only lands on a view that is shown and has a size, so this check fails before
        // dispatch rather than letting the touch miss silently.
        assertTrue("the view can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (100, 400) that is 200 by 60 is tapped at (200,
        // 430).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Dispatching from the root sends the touch down the normal hierarchy, so whichever view
        // lies on top at that point receives it.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which together form a click.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the click queued on the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitPricesPlanOnPaymentMethods() {
        // With hasAddress true, submitting goes straight to choosing a payment method.
        MicroInsurance insurance = new Gson().fromJson("{\"hasAddress\":true,\"product\":{\"id\":3,\"price\":4.9}}", MicroInsurance.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceActivity.class)
                .putExtra("microInsurance", insurance);
        MicroInsuranceActivity screen = Robolectric.buildActivity(MicroInsuranceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.binding.submit.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPaymentMethodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MICRO_INSURANCE", next.getStringExtra("paymentType"));
        // The price is passed as a float extra; 4.9 has no exact binary form, hence the 0.001
        // tolerance.
        assertEquals(4.9f, next.getFloatExtra("MARKET_PLACE_ITEM_VALUE", 0f), 0.001f);
    }

    @Test
    public void replyWithoutCoveragesShowsTheEmptyMessage() {
        MicroInsurance insurance = new Gson().fromJson("{\"product\":{\"id\":3,\"price\":4.9}}", MicroInsurance.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceActivity.class)
                .putExtra("microInsurance", insurance);
        MicroInsuranceActivity screen = Robolectric.buildActivity(MicroInsuranceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The event is built around the screen's own confirmation request, so the screen treats it
        // as the reply, here with an empty productCoverages list.
        EventBus.getDefault().post(new MicroInsuranceEvent(screen.getConfirmRequest(),
                new Gson().fromJson("{\"product\":{\"id\":3,\"price\":4.9},\"productCoverages\":[]}", MicroInsurance.class)));
        shadowOf(Looper.getMainLooper()).idle();

        TextView empty = (TextView) screen.binding.noCoveragesView;
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty message is shown with its Portuguese text.
        assertEquals("Nenhuma cobertura disponível.", empty.getText().toString());
    }
}
