/*
 * Builds ParkingUpdateDialog with no extras and finds its ButtonOnlyBinding through the content
 * view. It checks that the action button finishes with RESULT_OK.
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
import app.databinding.ButtonOnlyBinding;

/** The parking update notice: its button acknowledges it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ParkingUpdateDialogTest {

    @Test
    public void buttonAcknowledges() {
        // Built from Robolectric's default intent for the class, so the notice needs no caller
        // extras to show.
        ParkingUpdateDialog dialog = Robolectric.buildActivity(ParkingUpdateDialog.class).setup().get();
        ButtonOnlyBinding binding = DataBindingUtil.findBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        binding.actionButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
