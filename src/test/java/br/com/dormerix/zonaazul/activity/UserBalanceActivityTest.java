package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.events.OrderFundsAvailableEvent;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.OrderFundsAvailable;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The balance screen loads the user's funds when it starts; without a server it stops loading and shows the error alert. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class UserBalanceActivityTest {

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

    @Test
    public void failedFundsLoadShowsErrorAlert() throws Exception {
        UserBalanceActivity screen = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);

        AlertDialogHelper alert = null;
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }

        assertNotNull("no error alert after the failed load", alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        assertEquals(0, screen.adapter.getItemCount());
    }

    /** The funds list lies in the pull-to-refresh area below the header, so its rows get the screen's height. */
    @Test
    public void fundsRowsAreLaidOut() {
        UserBalanceActivity screen = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        OrderFundsAvailable funds = new Gson().fromJson("{\"funds\":[{\"type\":\"REGULAR\",\"title\":\"Regular\",\"quantity\":3}]}", OrderFundsAvailable.class);
        screen.onEvent(new OrderFundsAvailableEvent(screen.loadRequest, funds));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.binding.vehicleRecycler.getChildCount() > 0);
    }

    /** The screen's buy button reads "Comprar mais créditos", and a finger on it opens the product list. */
    @Test
    public void buyButtonOpensTheProductList() {
        UserBalanceActivity screen = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        OrderFundsAvailable funds = new Gson().fromJson("{\"funds\":[{\"type\":\"REGULAR\",\"title\":\"Regular\",\"quantity\":3}]}", OrderFundsAvailable.class);
        screen.onEvent(new OrderFundsAvailableEvent(screen.loadRequest, funds));
        shadowOf(Looper.getMainLooper()).idle();
        View buy = screen.binding.container;
        assertTrue("the buy button can't be tapped: " + buy.getWidth() + "x" + buy.getHeight(), buy.isShown() && buy.getHeight() > 0);
        assertEquals("Comprar mais créditos", screen.binding.bottomText.getText().toString());
        int[] at = new int[2];
        buy.getLocationInWindow(at);
        float x = at[0] + buy.getWidth() / 2f, y = at[1] + buy.getHeight() / 2f;
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORDER", next.getStringExtra("paymentType"));
    }
}
