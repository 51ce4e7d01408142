package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.PaymentHistoryEvent;
import app.events.PaymentHistoryFailed;
import app.events.PaymentRequest;
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory;
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentInvoice;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A credential's payment history: it is asked for on opening, its invoices are shown, a tapped year asks for that year's invoices, and a confirmed invoice download opens its address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlyPaymentHistoryActivityTest extends NoServerTest {

    private ActivityController<ParkingMonthlyPaymentHistoryActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private final List<PaymentRequest> requests = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(PaymentRequest request) { requests.add(request); }

    @Subscribe
    public void onEvent(PaymentHistoryFailed failure) { failures++; }

    @Test
    public void showsInvoicesAndAsksForTappedYear() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyPaymentHistoryActivity.class)
                    .putExtra("credential", "77");
            controller = Robolectric.buildActivity(ParkingMonthlyPaymentHistoryActivity.class, intent).setup();
            ParkingMonthlyPaymentHistoryActivity screen = controller.get();
            assertEquals(1, requests.size());
            assertEquals("77", requests.get(0).getId());
            assertNull(requests.get(0).getTimestamp());
            assertTrue("the history request did not fail without a server", Await.until(() -> failures >= 1));
            assertEquals(false, screen.getLoading().getValue());

            PaymentInvoice june = new PaymentInvoice(1L, "Junho", "10/06/2025", "R$ 300,00", null, "PAID", null, null, null, null);
            EventBus.getDefault().post(new PaymentHistoryEvent(screen.getRequest(),
                    new PaymentHistory(2025L, Arrays.asList(2024L, 2025L), Collections.singletonList(june))));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNotNull(ComposeNodes.withText(laidOut(screen), "Junho"));
            assertNotNull(ComposeNodes.withText(laidOut(screen), "R$ 300,00"));

            int before = failures;
            ComposeNodes.click(laidOut(screen), "2024");
            assertEquals(2, requests.size());
            assertEquals("77", requests.get(1).getId());
            assertEquals(Long.valueOf(2024L), requests.get(1).getTimestamp());
            assertTrue("the year request did not fail without a server", Await.until(() -> failures > before));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Agreeing in the sheet to continue to the external site opens the chosen invoice's address. */
    @Test
    public void confirmedInvoiceDownloadOpensItsAddress() {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(ParkingMonthlyPaymentHistoryActivity.class).setup();
        ParkingMonthlyPaymentHistoryActivity screen = controller.get();
        PaymentInvoice june = new PaymentInvoice(1L, "Junho", "10/06/2025", "R$ 300,00", null, "PAID", null, null, "https://nf.example.org/1.pdf", null);
        EventBus.getDefault().post(new PaymentHistoryEvent(null,
                new PaymentHistory(2025L, Collections.singletonList(2025L), Collections.singletonList(june))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ComposeNodes.click(laidOut(screen), "Baixar nota fiscal");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ComposeNodes.click(laidOut(screen), "Continuar");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the invoice's address was not opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://nf.example.org/1.pdf", opened.getDataString());
    }

    /**
     * Robolectric never shows the window (its ViewRootImpl keeps the decor view GONE), so nothing is
     * drawn; Compose often asks for its next measure and layout pass through a redraw, and after some
     * earlier tests in the same JVM a recomposed screen then stays unmeasured (its new texts missing).
     * Runs the pending work and then the pass a drawn window would run at its next frame, through the
     * hook Compose gives tests for it (RootForTest.measureAndLayoutForTest).
     */
    private static <A extends android.app.Activity> A laidOut(A screen) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View root = composeRoot(screen.getWindow().getDecorView());
        if (root != null) ((androidx.compose.ui.node.RootForTest) root).measureAndLayoutForTest();
        return screen;
    }

    private static android.view.View composeRoot(android.view.View view) {
        if (view instanceof androidx.compose.ui.node.RootForTest) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = composeRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
