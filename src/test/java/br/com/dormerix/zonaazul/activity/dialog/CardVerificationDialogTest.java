/*
 * Passes a Message with a title and a body, and checks that they land in the first and second
 * bound text views. It then checks that the single button finishes with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import app.databinding.DialogCardVerificationBindingImpl;
import br.com.dormerix.zonaazul.model.Message;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card verification dialog shows the message it is given; its button confirms it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class CardVerificationDialogTest {

    @Test
    public void showsMessageAndConfirms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardVerificationDialog.class)
                .putExtra("message", new Message("Verify your card", "We charged a small amount."));
        CardVerificationDialog dialog = Robolectric.buildActivity(CardVerificationDialog.class, intent).setup().get();

        // mboundView1 and mboundView2 are fields generated on the Impl class for bound views
        // without ids. The cast to the Impl is what reaches them, and adding ids to those views in
        // the layout changes these field names.
        DialogCardVerificationBindingImpl binding = DataBindingUtil.findBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Verify your card", binding.mboundView1.getText().toString());
        assertEquals("We charged a small amount.", binding.mboundView2.getText().toString());

        binding.button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
