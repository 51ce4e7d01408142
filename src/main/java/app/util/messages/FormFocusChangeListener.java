/*
 * Updates a form field when its focus changes, and the mode picks the container type. In mode 0
 * the container is a FormMaskedInputView. If its focusListener is set, it is cast to a
 * MultiCallback whose target is a CreatePaymentMethodActivity, and the expiry field's hint
 * switches between its selected and plain titles. The warning icon and the underline colour then
 * follow focus and validity. In any other mode the container is a MaintenanceDetailSheet, whose
 * divider takes the accent colour when it gains focus.
 */
package app.util.messages;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.sheet.MaintenanceDetailSheet;
import app.ui2.MultiCallback;
import widgets.FocusCallback;

import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.bhz.R;

public final class FormFocusChangeListener implements View.OnFocusChangeListener {

    public final int mode;

    public final FrameLayout container;

    public final Context context;

    public FormFocusChangeListener(FrameLayout container, Context context, int mode) {

        this.mode = mode;
        this.container = container;
        this.context = context;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus) {

        switch (mode) {

            case 0:

                // The cast throws ClassCastException if mode 0 is paired with a different
                // container type.
                FormMaskedInputView maskedInputView = ((FormMaskedInputView) container);

                FocusCallback billingDayClickLambda = maskedInputView.focusListener;

                if (billingDayClickLambda != null) {

                    CreatePaymentMethodActivity activity = (CreatePaymentMethodActivity)
                                                        ((MultiCallback) billingDayClickLambda).getTarget();

                    if (hasFocus) {
                        activity.expiryInput
                                .getInputLayout()
                                .setHint(activity.getString(R.string.payment_add_expiry_date_title_selected));
                    }
                    else {
                        activity.expiryInput
                                .getInputLayout()
                                .setHint(activity.getString(R.string.payment_add_expiry_date_title));
                    }
                }

                // An error shows only after the field loses focus while invalid, so focusing alone
                // never marks the field red.
                boolean hasError = !hasFocus && !maskedInputView.valid;

                // With hideWarningIcon set, the icon's visibility is left as it is.
                if (!maskedInputView.hideWarningIcon)
                    maskedInputView.binding.errorView.setVisibility(hasError ? View.VISIBLE : View.GONE);

                int color;

                // Example: unfocused and invalid gives error. Valid gives white with forceWhite,
                // otherwise accentColor. Focused but invalid gives white_70_percent with
                // forceWhite, otherwise line.
                if (hasError)
                    color = R.color.error;
                else
                    color = maskedInputView.valid
                            ?
                            maskedInputView.forceWhite ?
                                    R.color.white :
                                    maskedInputView.accentColor
                            :
                            maskedInputView.forceWhite ?
                                    R.color.white_70_percent :
                                    R.color.line;

                maskedInputView.binding.underline.setBackgroundColor(context.getColor(color));

                break;

            default:

                MaintenanceDetailSheet datePickerState = ((MaintenanceDetailSheet) container);

                // Losing focus leaves the divider colour unchanged.
                if (hasFocus)
                    datePickerState.getBinding().dividerView.setBackgroundColor(context.getColor(R.color.colorAccent));

                break;
        }
    }
}
