/*
 * Opens the billing confirmation twice with title and message extras. With warning true it shows
 * the headline with the image hidden, and yes returns RESULT_OK with the switch state false. With
 * warning false the no button returns RESULT_CANCELED. Both paths finish the activity.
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
import app.databinding.ConfirmDialogBindingBase;

/** The auto recharge switch confirmation: confirming hands back the switch's new state, the other button cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ConfirmBillingDialogTest {

    /**
     * T is inferred from the variable the result is assigned to, so the caller's declared type
     * decides the cast, and a wrong type fails with ClassCastException there.
     */
    private static <T extends ViewDataBinding> T bindingOf(Activity screen) {
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    private ConfirmBillingDialog open(boolean warning) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmBillingDialog.class)
                .putExtra("warning", warning).putExtra("title", "Confirm").putExtra("message", "Turn off auto recharge?");
        return Robolectric.buildActivity(ConfirmBillingDialog.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsNewSwitchStateAndNoCancels() {
        // warning true is the turning-off case; confirming it must hand back false for the switch.
        ConfirmBillingDialog turningOff = open(true);
        ConfirmDialogBindingBase binding = bindingOf(turningOff);
        assertEquals("Confirm", binding.getHeadline());
        assertEquals(View.GONE, binding.image.getVisibility());
        binding.yes.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(turningOff).getResultCode());
        // The default of true means this passes only if the dialog really wrote false into the
        // result.
        assertFalse(shadowOf(turningOff).getResultIntent().getBooleanExtra("switch", true));
        assertTrue(turningOff.isFinishing());

        ConfirmBillingDialog turningOn = open(false);
        ConfirmDialogBindingBase other = bindingOf(turningOn);
        other.no.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(turningOn).getResultCode());
        assertTrue(turningOn.isFinishing());
    }
}
