/*
 * Serves CreatePaymentMethodActivity as both its window-insets listener and its submit click
 * callback. The insets handler keeps the form's bottom padding above the keyboard or the system
 * bars. A click does work only when a submit is pending and the fields validate. It then hides the
 * keyboard, derives a number from the card's first six digits, posts it with the payment type on
 * the default EventBus, and calls onBeforeLogin.
 */
package app.ui2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.events.IdAndStringHolderAlt;
import app.util.messages.ViewCallback;

import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public final class ParkingPlansUpdateScope implements ViewCallback, OnApplyWindowInsetsListener {
    public final CreatePaymentMethodActivity activity;

    public ParkingPlansUpdateScope(CreatePaymentMethodActivity createPaymentMethodActivity) {
        this.activity = createPaymentMethodActivity;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = CreatePaymentMethodActivity.DEFAULT_STATE;
        CreatePaymentMethodActivity createPaymentMethodActivity = this.activity;
        createPaymentMethodActivity.getClass();
        boolean imeVisible = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
        // The side padding is 15 dp converted to pixels for the device density. The top padding is
        // always 0.
        int padding = (int) AppUtils.dpToPx(15.0f);
        // The bottom padding follows the keyboard height while the IME is visible, and otherwise
        // the bottom inset of the system bars. The insets are returned unconsumed.
        createPaymentMethodActivity.binding.formLayout.setPadding(padding, 0, padding, imeVisible ? windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom : windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
        return windowInsetsCompat;
    }

    @Override // app.util.messages.ViewCallback
    public void onViewClicked(View view) {
        CreatePaymentMethodActivity createPaymentMethodActivity = this.activity;
        // pendingSubmit is cleared only after validation passes, so a failed validation leaves it
        // set for the next click.
        if (createPaymentMethodActivity.pendingSubmit && createPaymentMethodActivity.validateFields(true)) {
            createPaymentMethodActivity.pendingSubmit = false;
            ((InputMethodManager) createPaymentMethodActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Spaces are removed before the first six characters are taken, so "4111 1111 1111
            // 1111" gives 411111. Fewer than six characters throws
            // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            Long cardPrefix = Long.valueOf(Long.parseLong(createPaymentMethodActivity.paymentInfo.getCardNumber().replace(" ", "").substring(0, 6)));
            createPaymentMethodActivity.customerId = cardPrefix;
            createPaymentMethodActivity.fingerprintTag = new IdAndStringHolderAlt(cardPrefix, createPaymentMethodActivity.paymentType);
            // The holder stored in fingerprintTag is the same instance that is posted, so
            // subscribers receive that object.
            EventBus.getDefault().post(createPaymentMethodActivity.fingerprintTag);
            createPaymentMethodActivity.onBeforeLogin();
        }
    }
}
