/*
 * Robolectric tests of SelectPaymentMethodActivity. Without any extras the screen closes at once.
 * With PAYMENT_TYPE set, it sends a request whose second part is that type. One test lets that
 * request fail against no server and polls until the connection popup opens. Two others post their
 * own PaymentTypesEvent keyed by screen.paymentRequest, lay out the list and read its rows. Class
 * hooks set java.vm.name to Dalvik before the tests and restore it afterwards.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.events.PaymentTypesEvent;
import br.com.dormerix.zonaazul.model.PaymentTypesResult;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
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
 * The payment chooser: it needs something to pay, loads the payment types for it and lists them by
 * section, a gap opening each new section; it shows the connection popup when they cannot be loaded.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class SelectPaymentMethodActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // The previous VM name is returned here and kept for restoreVmName.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        // Puts back the value saved by runAsDalvik.
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void nothingToPayClosesTheChooser() {
        // Built with no intent, so there is nothing to pay.
        SelectPaymentMethodActivity screen = Robolectric.buildActivity(SelectPaymentMethodActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedTypesLoadShowsConnectionPopup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentMethodActivity.class)
                .putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "BALANCE");
        SelectPaymentMethodActivity screen = Robolectric.buildActivity(SelectPaymentMethodActivity.class, intent).setup().get();
        // With a payment type to pay, the chooser stays open.
        assertFalse(screen.isFinishing());
        assertEquals("BALANCE", screen.paymentRequest.second);

        // Up to 150 rounds of 100 ms real sleep plus looper time, about 15 s. The loop ends as
        // soon as the popup is open.
        for (int i = 0; i < 150 && !screen.dismissPopup.isOpen(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue("no connection popup after the failed load", screen.dismissPopup.isOpen());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        // No row is listed when the types could not be loaded.
        assertEquals(0, screen.adapter.getItemCount());
    }

    @Test
    public void loadedTypesAreListedBySection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentMethodActivity.class)
                .putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "BALANCE");
        SelectPaymentMethodActivity screen = Robolectric.buildActivity(SelectPaymentMethodActivity.class, intent).setup().get();
        // Three enabled types: Saldo alone in section 0, then Pix and Boleto together in section
        // 1.
        PaymentTypesResult result = new Gson().fromJson("{\"items\":["
                + "{\"type\":\"BALANCE\",\"name\":\"Saldo\",\"enabled\":true,\"sectionIndex\":0},"
                + "{\"type\":\"PIX\",\"name\":\"Pix\",\"enabled\":true,\"sectionIndex\":1},"
                + "{\"type\":\"BANKSLIP\",\"name\":\"Boleto\",\"enabled\":true,\"sectionIndex\":1}]}",
                PaymentTypesResult.class);
        // Keyed by the screen's own request, the event is taken as the reply to it.
        EventBus.getDefault().post(new PaymentTypesEvent(screen.paymentRequest, result));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.binding.contents;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Four items: the three types plus the price header at position 0.
        assertEquals(4, screen.adapter.getItemCount());
        String[] titles = new String[3];
        int[] gaps = new int[3];
        for (int i = 0; i < 3; i++) {
            // i + 1 skips the header, so rows 1..3 map to titles[0..2].
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            // The first TextView in depth-first order is taken as the row's title.
            titles[i] = ((TextView) SelectTypeReceiptActivityTest.find(row, TextView.class)).getText().toString();
            // A section gap shows as top padding on the first row of a new section.
            gaps[i] = row.getPaddingTop();
        }
        assertEquals("Saldo", titles[0]);
        assertEquals("Pix", titles[1]);
        assertEquals("Boleto", titles[2]);
        assertEquals(0, gaps[0]);
        // Only Pix opens a new section. Saldo is the first row overall and Boleto shares Pix's
        // section, so both have no gap.
        assertTrue("the second section is set apart", gaps[1] > 0);
        assertEquals(0, gaps[2]);
    }

    /** The price header shows the order's total, and without a redeem no redeem price (a bare "R$ "). */
    @Test
    public void priceHeaderShowsNoBarePrice() {
        // MARKET_PLACE_ITEM_VALUE carries the order's total, 30.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentMethodActivity.class)
                .putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "CHARGEBACK").putExtra(SelectPaymentMethodActivity.MARKET_PLACE_ITEM_VALUE, 30f);
        SelectPaymentMethodActivity screen = Robolectric.buildActivity(SelectPaymentMethodActivity.class, intent).setup().get();
        PaymentTypesResult result = new Gson().fromJson("{\"items\":[{\"type\":\"PIX\",\"name\":\"Pix\",\"enabled\":true,\"sectionIndex\":0}]}", PaymentTypesResult.class);
        EventBus.getDefault().post(new PaymentTypesEvent(screen.paymentRequest, result));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.contents;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        java.util.List<String> shown = new java.util.ArrayList<>();
        // An explicit stack walks the header's whole view tree, so no recursion is needed.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(list.findViewHolderForAdapterPosition(0).itemView));
        while (!views.isEmpty()) {
            View v = views.pop();
            // Only TextViews actually on screen count. No-break spaces become plain spaces, since
            // Brazilian currency formatting may put one after "R$".
            if (v instanceof TextView && v.isShown()) shown.add(((TextView) v).getText().toString().replace('\u00a0', ' '));
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.push(((android.view.ViewGroup) v).getChildAt(i));
        }
        // 30f formatted with a comma decimal gives "R$ 30,00".
        assertTrue(shown.toString(), shown.contains("R$ 30,00"));
        assertFalse(shown.toString(), shown.contains("R$ "));
    }
}
