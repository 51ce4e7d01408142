/*
 * Checks the product submenu against an unreachable server. The first test waits until the failed
 * product request shows the connection-error alert and the loader has stopped. The second lets
 * that failure settle, then feeds the screen a two-product list event directly, as if the server
 * had answered. It then clicks each row and checks which list is started for result, with what
 * payment type and request code. The class-level hooks set the JVM name before any test and
 * restore it after all of them. awaitAlert bridges the background request and the main looper with
 * real sleeps.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import app.events.ItemListEvent2;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.DashboardProduct;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The product submenu asks for the products; without a server it shows the connection error, and a listed product opens its purchase list. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class SubMenuProductActivityTest {

    /**
     * Holds the JVM name that was in place before runAsDalvik, so restoreVmName can put it back
     * for later test classes.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // With this name Retrofit's platform check picks its Android platform, which delivers
        // callbacks on the main looper; that is why awaitAlert drives that looper.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void failedProductRequestShowsConnectionError() throws Exception {
        SubMenuProductActivity screen = Robolectric.buildActivity(SubMenuProductActivity.class).setup().get();
        // Null here means no alert appeared within about fifteen seconds.
        AlertDialogHelper alert = awaitAlert(screen);

        assertNotNull("no error alert after the failed request", alert);
        // The alert's message must equal the connection-error string, and the loader must be
        // hidden by then.
        assertEquals(screen.getString(R.string.error_message_connection), alert.getBinding().messageText.getText().toString());
        assertFalse(screen.getBinding().loadingView.isShowing());
    }

    /** Zona azul opens the order list (request 232); fuel and balance open the balance list (233) under the product's title. */
    @Test
    public void productRowOpensListForItsPaymentType() throws Exception {
        SubMenuProductActivity screen = Robolectric.buildActivity(SubMenuProductActivity.class).setup().get();
        // Waits for the failed request to play out first, so its outcome is not delivered after
        // the list injected below; the returned alert is not needed.
        awaitAlert(screen);
        // The event is built with the screen's own bus listener, so onEvent treats it as the
        // answer to its request; the idle lets the adapter bind both rows.
        screen.onEvent(new ItemListEvent2(screen.getBusListener(), Arrays.asList(
                new DashboardProduct("ZONA_AZUL", "Zona Azul", null),
                new DashboardProduct("FUEL", "Combustível", null))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.getBinding().recyclerView.getAdapter().getItemCount());

        screen.getBinding().recyclerView.getChildAt(0).performClick();
        // Reads the intent and request code recorded by startActivityForResult; a null here would
        // mean the row click started nothing for result.
        org.robolectric.shadows.ShadowActivity.IntentForResult order = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ProductListActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals("ORDER", order.intent.getStringExtra("paymentType"));
        assertEquals(232, order.requestCode);

        // Row 1 is the fuel product, since rows follow the order of the injected list.
        screen.getBinding().recyclerView.getChildAt(1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult fuel = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("BALANCE", fuel.intent.getStringExtra("paymentType"));
        assertEquals("Combustível", fuel.intent.getStringExtra("TITLE_EXTRA"));
        assertEquals(233, fuel.requestCode);
    }

    /**
     * Runs up to 150 rounds of a 100 ms real sleep plus 100 ms of main-looper time, about 15
     * seconds in all. The sleep lets the background request finish, and the looper advance runs
     * its posted callback and any delayed UI work. The alert is looked for as a direct child of
     * the content view, and the first one found is returned; otherwise the method returns null.
     */
    private static AlertDialogHelper awaitAlert(SubMenuProductActivity screen) throws InterruptedException {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) return (AlertDialogHelper) content.getChildAt(c);
            }
        }
        return null;
    }
}
