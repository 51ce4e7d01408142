/*
 * Opens a fresh CancelFuelingDialog for each button, since every button finishes its activity.
 * Confirm returns RESULT_OK with the caller's fuelSession extra echoed back. The back button
 * returns RESULT_CANCELED. System back does nothing, and the dismiss button also returns
 * RESULT_CANCELED.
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
import databinding.DialogCancelFuelingBinding;

/** Asked before a fueling is cancelled: confirm returns OK with the caller's extras, the other buttons do not cancel it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class CancelFuelingDialogTest {

    /**
     * The layout root is the content view's first child, and its attached binding exposes the
     * three buttons.
     */
    private static DialogCancelFuelingBinding bindingOf(Activity screen) {
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Each call builds a new activity with the same caller extras; "session-7" is expected back
     * unchanged only on confirm.
     */
    private CancelFuelingDialog open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelFuelingDialog.class)
                .putExtra("cancel", true).putExtra("fuelSession", "session-7");
        return Robolectric.buildActivity(CancelFuelingDialog.class, intent).setup().get();
    }

    @Test
    public void confirmCancelsOtherButtonsKeepFueling() {
        CancelFuelingDialog confirmed = open();
        bindingOf(confirmed).confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());
        // The session id in the result comes from the caller's intent, so the caller can tell
        // which fueling to cancel.
        assertEquals("session-7", shadowOf(confirmed).getResultIntent().getStringExtra("fuelSession"));
        assertTrue(confirmed.isFinishing());

        CancelFuelingDialog back = open();
        bindingOf(back).backButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());

        CancelFuelingDialog dismissed = open();
        // System back is swallowed, so only an explicit button ends the dialog.
        dismissed.onBackPressed();
        assertFalse(dismissed.isFinishing());
        bindingOf(dismissed).dismissButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dismissed).getResultCode());
    }
}
