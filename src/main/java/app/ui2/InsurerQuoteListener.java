/*
 * Handles the submit click and window-inset changes for an insurer quote request screen by reading
 * and writing fields of the bound activity. A click validates the plate and digits inputs and
 * shows an alert plus field errors for any that fail. When both are valid on first load, a click
 * builds a quote body and posts it on the default EventBus. An inset change sets the side layout's
 * bottom margin from the keyboard or the system bars.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.events.InsurerQuoteBodyHolder;
import app.util.messages.ViewCallback;

import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity;
import br.com.dormerix.zonaazul.model.InsurerQuoteBody;
import br.com.dormerix.zonaazul.utils.ValidationUtils;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.jalravo.bhz.R;

import androidx.core.graphics.Insets;

public final class InsurerQuoteListener implements ViewCallback, OnApplyWindowInsetsListener {
    public final InsurerRequestQuoteActivity activity;

    public InsurerQuoteListener(InsurerRequestQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClicked(View v) {
        InsurerRequestQuoteActivity activity = this.activity;

        int plateValid = activity.plateInput.valid ? 1 : 0;
        // Each invalid input adds one, so errorCount is 0, 1 or 2; for example, a valid plate with
        // invalid digits gives 0 + 1 = 1.
        int errorCount = (plateValid ^ 1) + (activity.digitsInput.valid ^ true ? 1 : 0);

        if (errorCount > 0) {
            String string;
            
            // With both inputs invalid, a generic message is used and both fields show their
            // error; a single invalid input gets its own message.
            if (errorCount > 1) {
                string = activity.getString(R.string.global_form_any_error_message);
                FormMaskedInputView formMaskedInputView = activity.plateInput;
                if (formMaskedInputView != null) {
                    formMaskedInputView.showError();
                }
                FormMaskedInputView formMaskedInputView2 = activity.digitsInput;
                if (formMaskedInputView2 != null) {
                    formMaskedInputView2.showError();
                }
            } else if (plateValid == 0) {
                string = activity.getString(R.string.global_form_zipcode_error_message);
                FormMaskedInputView formMaskedInputView = activity.plateInput;
                if (formMaskedInputView != null) {
                    formMaskedInputView.showError();
                }
            } else {
                string = activity.getString(R.string.form_alert_chassis);
                FormMaskedInputView formMaskedInputView = activity.digitsInput;
                if (formMaskedInputView != null) {
                    formMaskedInputView.showError();
                }
            }
            ValidationUtils.showAlert(activity, "", string, 1, activity.getDialogCallback(), null, null);
        }
        
        // Focus moves to the root layout on every click, whether or not the inputs are valid.
        activity.binding.rootLayout.requestFocus();
        
        // firstLoad stops a second valid click from posting again, but it is cleared only when a
        // vehicle is present, so with no vehicle nothing is sent and a later click can retry.
        if (errorCount == 0 && activity.firstLoad) {
            if (activity.vehicle != null) {
                activity.firstLoad = false;
                activity.binding.loadingView.show();
                // The vehicle's plate, the digits text and the plate input's text go in that
                // order; the holder is also kept on the activity as quoteRequest.
                InsurerQuoteBody insurerQuoteBody = new InsurerQuoteBody(activity.vehicle.getRegistrationPlate(), activity.digitsInput.getText(), activity.plateInput.getText());
                activity.quoteRequest = new InsurerQuoteBodyHolder(insurerQuoteBody);
                org.greenrobot.eventbus.EventBus.getDefault().post(activity.quoteRequest);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int i = InsurerRequestQuoteActivity.REQUEST_CODE;
        InsurerRequestQuoteActivity activity = this.activity;

        int typeMask = WindowInsetsCompat.Type.ime();

        boolean visible = insets.isVisible(typeMask);
        Insets visibleInsets = insets.getInsets(typeMask);
        Insets baseInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)activity.binding.rightLayout.getLayoutParams();
        
        // For example, an open keyboard with a 900 px bottom inset gives a 900 px margin, while a
        // closed keyboard over a 48 px navigation bar gives 48.
        marginLayoutParams.bottomMargin = visible ? visibleInsets.bottom : baseInsets.bottom;
        
        activity.binding.rightLayout.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
        
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }
}
