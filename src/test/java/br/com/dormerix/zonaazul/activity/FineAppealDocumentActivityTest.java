package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The fine appeal screen loads an existing appeal by its item id, or submits a filled form as a new appeal for the
 * vehicle; without a server each request ends in the error; back returns to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FineAppealDocumentActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private static View awaitError(FineAppealDocumentActivity screen) throws InterruptedException {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                View child = content.getChildAt(c);
                if (child instanceof AlertDialogHelper || child instanceof PaymentSheetHost) return child;
            }
        }
        return null;
    }

    private static Intent start() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        return new Intent(RuntimeEnvironment.getApplication(), FineAppealDocumentActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
    }

    @Test
    public void existingAppealLoadsDetailAndBackGoesToDashboard() throws Exception {
        FineAppealItem item = new Gson().fromJson("{\"id\":44,\"status\":\"PENDING_DOCUMENTS\"}", FineAppealItem.class);
        FineAppealDocumentActivity screen = Robolectric.buildActivity(FineAppealDocumentActivity.class,
                start().putExtra("fineAppealItem", item)).setup().get();
        assertEquals(Long.valueOf(44L), screen.getAppealRequest().id);
        assertNotNull("no error after the failed detail load", awaitError(screen));

        screen.onBackPressed();
        Intent dashboard = shadowOf(screen).getNextStartedActivity();
        assertEquals(FineAppealDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void filledFormIsSubmittedAsNewAppeal() throws Exception {
        FineAppealDocumentActivity screen = Robolectric.buildActivity(FineAppealDocumentActivity.class,
                start().putExtra("typeform_response", "https://forms.example.com/done?typeform_response=1&name=Ana%20Lima&ticket=XY123")).setup().get();
        assertEquals("ABC1D23", screen.getAppealSubmission().body.getRegistrationPlate());
        assertEquals("Ana Lima", screen.getAppealSubmission().body.getPayload().get("name"));
        assertEquals("XY123", screen.getAppealSubmission().body.getPayload().get("ticket"));
        assertNotNull("no error after the failed submission", awaitError(screen));

        // The created appeal shows its title and its pay button.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.FineAppealCreatedEvent(screen.getAppealSubmission(), new Gson().fromJson(
                "{\"item\":{\"id\":45,\"title\":\"Recurso da multa XY123\"},\"totalDisplay\":39.9,\"paymentEnabled\":true}", br.com.dormerix.zonaazul.model.FineAppeal.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recurso da multa XY123", screen.binding.titleText.getText().toString());
        assertTrue(screen.binding.headerView.payButton.isShown());
        // With no installments, the footer's installments line (it read "nullx de ") is hidden.
        assertTrue(!((app.databinding.FooterVehicleDebitsBindingImpl) screen.binding.headerView).installmentsText.isShown());
    }

    /** Paying by PIX opens the PIX screen with the order at the option's total, not its subtotal. */
    @Test
    public void pixOrderCarriesTheOptionTotal() {
        FineAppealDocumentActivity screen = Robolectric.buildActivity(FineAppealDocumentActivity.class, start()).setup().get();
        new app.ui2.MultiCallback(screen, 5).onOptionChanged(new Gson().fromJson(
                "{\"paymentType\":\"PIX\",\"subtotal\":35.0,\"serviceFee\":4.9,\"total\":39.9}", br.com.dormerix.zonaazul.model.PaymentOption.class));
        Intent pix = shadowOf(screen).getNextStartedActivity();
        assertEquals(PixPaymentActivity.class.getName(), pix.getComponent().getClassName());
        assertEquals(Float.valueOf(39.9f), ((br.com.dormerix.zonaazul.model.FineAppealOrderBody) pix.getSerializableExtra("fineAppealOrderBody")).getTotal());
    }

    /** A finger's tap on a draft's delete icon asks to confirm the draft's deletion. */
    @Test
    public void draftDeleteAsksToConfirm() {
        FineAppealDocumentActivity screen = Robolectric.buildActivity(FineAppealDocumentActivity.class, start()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, screen.binding.chevronImage);
        assertTrue("the draft's deletion was not asked", VehicleFinesDetailActivityTest.shown(screen.findViewById(android.R.id.content), "Excluir rascunho"));
    }
}
