/*
 * Opens the payment-cancel confirmation twice with no extras, clicking ok on one instance and
 * cancel on the other. Each outcome is read from the shadow's result code and the finishing flag.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import app.databinding.DialogBaseBinding;

/** Asked before a payment is cancelled: ok confirms, cancel closes without confirming. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValidatePaymentCancelDialogTest {

    /**
     * Child 0 of android.R.id.content is the root of the layout set through data binding. Its
     * binding is cast to DialogBaseBinding, and findBinding returns null for a layout not inflated
     * that way.
     */
    private static DialogBaseBinding bindingOf(Activity screen) {
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void okConfirmsCancelDoesNot() {
        ValidatePaymentCancelDialog confirmed = Robolectric.buildActivity(ValidatePaymentCancelDialog.class).setup().get();
        bindingOf(confirmed).okButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());
        assertTrue(confirmed.isFinishing());

        ValidatePaymentCancelDialog kept = Robolectric.buildActivity(ValidatePaymentCancelDialog.class).setup().get();
        bindingOf(kept).cancelButton.performClick();
        // RESULT_CANCELED is also what an activity reports when no result was set, so the
        // finishing check is the one that shows the button acted.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(kept).getResultCode());
        assertTrue(kept.isFinishing());
    }
}
