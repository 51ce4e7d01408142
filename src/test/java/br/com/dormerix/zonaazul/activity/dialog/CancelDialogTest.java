/*
 * Opens CancelDialog with title and message extras and idles the main looper so the sheet is laid
 * out. It checks that the close icon is shown with a real size, then that clicking it finishes the
 * activity.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stop and cancel sheet of a parking (CancelDialog): its close button shows and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class CancelDialogTest {

    @Test
    public void closeButtonClosesTheSheet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelDialog.class)
                .putExtra("title", "Encerrar estacionamento").putExtra("message", "Encerrar agora?");
        CancelDialog sheet = Robolectric.buildActivity(CancelDialog.class, intent).setup().get();
        // Runs the posted layout work; before it, the icon's width and height can still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        View close = sheet.getBinding().iconView;
        // performClick succeeds even on a hidden or zero-size view, so visibility and size are
        // checked first to prove a finger could reach it.
        assertTrue("the close button has no size to tap", close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        assertTrue(sheet.isFinishing());
    }
}
