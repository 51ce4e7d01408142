/*
 * Covers the two modes of one dialog, chosen by whether a buttonText extra is present. Without it
 * the dialog is a confirmation: the description's HTML is shown as plain text, negative is hidden
 * and mboundView4 is shown, and yes returns RESULT_OK with the caller's own extras. With it the
 * dialog is a notice: negative carries that text, mboundView4 is hidden, back is ignored, and the
 * button ends with RESULT_CANCELED.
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
import android.widget.TextView;
import app.databinding.ConfirmDialogBindingImpl;

/** A confirmation asked by another screen: it shows the title and text, and yes hands the caller's extras back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ConfirmationMessageDialogTest {

    /**
     * The binding is cast to the generated Impl so the unnamed bound views mboundView1,
     * mboundView2 and mboundView4 can be read.
     */
    private static ConfirmDialogBindingImpl bindingOf(Activity screen) {
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void yesConfirmsWithCallerExtras() {
        // revisionId is a caller's own extra with nothing to display; it is expected back
        // unchanged when the user says yes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationMessageDialog.class)
                .putExtra("title", "Confirmação").putExtra("description", "Excluir <b>revisão</b>?")
                .putExtra("revisionId", 42L);
        ConfirmationMessageDialog dialog = Robolectric.buildActivity(ConfirmationMessageDialog.class, intent).setup().get();
        ConfirmDialogBindingImpl binding = bindingOf(dialog);

        assertEquals("Confirmação", binding.mboundView1.getText().toString());
        // The description is parsed as HTML, so the text view's plain string drops the tags:
        // "Excluir <b>revisão</b>?" reads "Excluir revisão?".
        assertEquals("Excluir revisão?", binding.mboundView2.getText().toString());
        assertEquals(View.GONE, binding.image.getVisibility());
        assertEquals(View.GONE, binding.negative.getVisibility());
        // In confirmation mode mboundView4 is visible and negative hidden; the notice test asserts
        // the opposite pair.
        assertEquals(View.VISIBLE, binding.mboundView4.getVisibility());

        binding.yes.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The default of 0 makes the check pass only if 42 was copied into the result intent.
        assertEquals(42L, shadowOf(dialog).getResultIntent().getLongExtra("revisionId", 0));
        assertTrue(dialog.isFinishing());
    }

    /** With a button text the dialog is a notice: one button with that text, and back does not close it. */
    @Test
    public void noticeShowsSingleButtonAndIgnoresBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationMessageDialog.class)
                .putExtra("title", "Em breve!").putExtra("description", "Alertas").putExtra("buttonText", "Entendi");
        ConfirmationMessageDialog dialog = Robolectric.buildActivity(ConfirmationMessageDialog.class, intent).setup().get();
        ConfirmDialogBindingImpl binding = bindingOf(dialog);

        assertEquals(View.VISIBLE, binding.negative.getVisibility());
        assertEquals("Entendi", binding.negative.getText().toString());
        assertEquals(View.GONE, binding.mboundView4.getVisibility());

        // In notice mode back is ignored, so the notice can only be closed through its single
        // button.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        binding.negative.performClick();
        assertTrue(dialog.isFinishing());
        // The notice's button finishes without RESULT_OK, so a caller waiting for a yes does not
        // act on it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }
}
