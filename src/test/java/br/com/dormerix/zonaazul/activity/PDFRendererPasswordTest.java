/*
 * Opens the viewer with a remote document URL extra, then shows its password bottom sheet
 * directly. It checks that the sheet's confirm button follows the typed text, idling after the
 * sheet shows and after each edit so posted work runs.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The password sheet of a protected document: confirming is possible once a password is typed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class PDFRendererPasswordTest {

    @Test
    public void typedPasswordEnablesConfirm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFRendererActivity.class)
                .putExtra("imageUrl", "https://example.org/document.pdf");
        PDFRendererActivity screen = Robolectric.buildActivity(PDFRendererActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // The test shows the sheet itself instead of waiting for a protected document. The 400 ms
        // idle lets the sheet finish showing before its input is used.
        screen.passwordBottomSheet.clearAndShow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        screen.passwordBottomSheet.getPasswordInput().getEditText().setText("a");
        shadowOf(Looper.getMainLooper()).idle();
        // A single typed character is not enough to enable confirm.
        assertFalse(screen.passwordBottomSheet.getBinding().confirmButton.isEnabled());

        screen.passwordBottomSheet.getPasswordInput().getEditText().setText("s3nha");
        shadowOf(Looper.getMainLooper()).idle();
        // The five-character password enables confirm.
        assertTrue(screen.passwordBottomSheet.getBinding().confirmButton.isEnabled());
    }
}
