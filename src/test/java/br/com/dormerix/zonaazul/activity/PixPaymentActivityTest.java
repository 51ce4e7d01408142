package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.databinding.PixPaymentBinding;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Pix screen shows the pending order's code card, no loader over it, with its count-down and its code, and copies the code.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class PixPaymentActivityTest extends NoServerTest {

    @Test
    public void pendingOrderShowsCodeCardAndCountDown() {
        Order order = new Order(7L, null, "PIX", new Date(), 25.0f, null, null, "00020126PIXCODE", null,
                "PENDING", null, null, false, "BALANCE", 300L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixPaymentActivity.class)
                .putExtra("pendingOrder", order);
        PixPaymentActivity screen = Robolectric.buildActivity(PixPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PixPaymentBinding binding = (PixPaymentBinding) screen.binding;
        // No request of its own: no loader covers the code card.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());

        assertEquals("BALANCE", screen.category);
        assertEquals(View.VISIBLE, binding.cardContainer.getVisibility());
        assertEquals(View.VISIBLE, binding.countDownTimeView.getVisibility());
        assertEquals(View.VISIBLE, binding.getPixCodeContainer().getVisibility());
        assertEquals(View.GONE, binding.getActionButtonContainer().getVisibility());
        assertEquals(screen.getString(R.string.payment_pix_copy_button_title), binding.closeButton.getText().toString());
        assertEquals("00020126PIXCODE", ((TextView) screen.findViewById(R.id.code_text)).getText().toString());

        // Nothing is copied yet: the copied title does not show.
        org.junit.Assert.assertFalse(binding.getTitleText().isShown());
        // Copying puts the code on the clipboard and switches to the copied state.
        binding.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals("00020126PIXCODE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, binding.getContentContainer().getVisibility());
        assertEquals(screen.getString(R.string.payment_pix_copied_code_title), binding.getTitleText().getText().toString());
        org.junit.Assert.assertTrue(binding.getTitleText().isShown());
    }

    /** A chargeback paid by Pix: the generate button orders the chargeback by Pix, and its answer shows the code. */
    @Test
    public void chargebackGeneratesItsPixOrder() {
        br.com.dormerix.zonaazul.model.ProductOrder debt = new br.com.dormerix.zonaazul.model.ProductOrder();
        debt.total = 30.0f;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixPaymentActivity.class)
                .putExtra("paymentType", "CHARGEBACK").putExtra("productOrder", debt);
        PixPaymentActivity screen = Robolectric.buildActivity(PixPaymentActivity.class, intent).setup().get();
        screen.binding.closeButton.performClick();
        assertEquals("PIX", screen.chargebackRequest.request.getPaymentType());
        assertEquals(30.0f, screen.chargebackRequest.request.getTotal(), 0f);
        Order order = new Order(9L, null, "PIX", new Date(), 30.0f, null, null, "00020126CHARGEBACK", null,
                "PENDING", null, null, false, "CHARGEBACK", 300L);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.OrderCheckoutEvent(screen.chargebackRequest, order));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00020126CHARGEBACK", ((TextView) screen.findViewById(R.id.code_text)).getText().toString());
    }

    /** A debt's Pix: a finger on the options, "Cancelar pagamento" and the sheet's slide sends the fines' cancel; its reply closes the screen as canceled. */
    @Test
    public void cancelSlideCancelsTheDebtAndItsReplyClosesTheScreen() {
        Order order = new Order(42L, null, "PIX", new Date(), 299.35f, null, null, "00020126FINES", null,
                "PENDING", null, null, false, "FINES", 1800L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixPaymentActivity.class)
                .putExtra("pendingOrder", order).putExtra("paymentType", "FINES");
        PixPaymentActivity screen = Robolectric.buildActivity(PixPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        slideCancel(screen);

        assertEquals("tickets", screen.cancelVehicleDebitEvent.code);
        assertEquals(Long.valueOf(42L), screen.cancelVehicleDebitEvent.recordId);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.VehicleDebitOrderCanceledEvent(screen.cancelVehicleDebitEvent, 6));
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(screen.isFinishing());
        assertEquals(5, shadowOf(screen).getResultCode());
        assertEquals("pendingPixCanceled", shadowOf(screen).getResultIntent()
                .getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE").getString("NOTIFICATION_TYPE"));
    }

    /** The other categories' cancels (to no server): each one's reply, here its failure, takes the loader off and shows the error. */
    @Test
    public void cancelOfEachOtherCategoryIsAnswered() throws InterruptedException {
        for (String category : new String[]{"FINE_APPEAL", "MICRO_INSURANCE", "PARKING", "PREBOOKING", "MONTHLY_PARKING", "FUEL"}) {
            Order order = new Order(43L, null, "PIX", new Date(), 20.0f, null, null, "00020126" + category, null,
                    "PENDING", null, null, false, category, 1800L);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixPaymentActivity.class).putExtra("pendingOrder", order);
            org.robolectric.android.controller.ActivityController<PixPaymentActivity> controller =
                    Robolectric.buildActivity(PixPaymentActivity.class, intent).setup();
            PixPaymentActivity screen = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            slideCancel(screen);
            awaitErrorShown(screen);
            assertEquals(category, View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
            controller.pause().stop().destroy();
        }
    }

    /** A finger on the options, "Cancelar pagamento", and the sheet's slide: a finger from its knob to the track's end. */
    private static void slideCancel(PixPaymentActivity screen) {
        tap(screen, screen.findViewById(R.id.dots_button));
        tap(screen, shownText(screen.getWindow().getDecorView(), screen.getString(R.string.global_cancel_payment_button_title)));
        br.com.dormerix.zonaazul.view.SlideConfirmView slide = screen.cancelSlideConfirmBottomSheet.findViewById(R.id.slide_confirm);
        int[] at = new int[2];
        slide.binding.iconView.getLocationInWindow(at);
        float x = at[0] + slide.binding.iconView.getWidth() / 2f, y = at[1] + slide.binding.iconView.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 16 * i, MotionEvent.ACTION_MOVE, x + i * slide.getWidth() / 10f, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x + slide.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the middle of the view, on the screen's window. */
    private static void tap(android.app.Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static View shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
