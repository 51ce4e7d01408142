/*
 * Keeps the payment value screen's submit button and header margin in step with the soft keyboard.
 * Inset changes drive the layout: the button shows and slides in only while the keyboard is
 * visible. When a DismissCallback fires, the money field is refocused and the keyboard requested,
 * and the submit button is hidden until the next insets pass shows it again.
 */
package app.ui2;


import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util.messages.DismissCallback;
import br.com.dormerix.zonaazul.activity.ValidatePaymentValueActivity;
import br.com.dormerix.zonaazul.view.MoneyView;
import androidx.core.graphics.Insets;

public final class ValidatePaymentInsetsListener implements DismissCallback, OnApplyWindowInsetsListener {
    public final ValidatePaymentValueActivity activity;

    public ValidatePaymentInsetsListener(ValidatePaymentValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ValidatePaymentValueActivity activity = this.activity;
        final boolean imeIsVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        final Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        final Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        activity.binding.submitButton.setVisibility(imeIsVisible ? View.VISIBLE : View.GONE);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.binding.headerLayout.getLayoutParams();
        // Example: with an 800 px keyboard the margin becomes 800; with it hidden and a 48 px
        // navigation bar it becomes 48.
        layoutParams.bottomMargin = imeIsVisible ? imeInsets.bottom : systemInsets.bottom;
        activity.binding.headerLayout.setLayoutParams(layoutParams);

        // When hidden, the button slides down by its own height and fades out over 200 ms; when
        // shown, it returns to its resting place, fully opaque.
        activity.binding.submitButton.animate()
                .translationY(imeIsVisible ? 0 : activity.binding.submitButton.getHeight())
                .alpha(imeIsVisible ? 1 : 0)
                .setDuration(200)
                .start();
        // The insets are returned unchanged, not consumed.
        return insets;
    }

    @Override
    public void onDismiss() {
        ValidatePaymentValueActivity activity = this.activity;
        MoneyView moneyView = activity.binding.moneyView;
        // The keyboard is requested only if the input actually took focus.
        if (moneyView.binding.inputField.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) moneyView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(moneyView.binding.inputField, InputMethodManager.SHOW_IMPLICIT);
        }
        activity.binding.submitButton.setVisibility(View.GONE);
    }
}
