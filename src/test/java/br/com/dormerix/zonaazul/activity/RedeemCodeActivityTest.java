package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The redeem screen sends the typed code; without a server it stays open and shows the connection error. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class RedeemCodeActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void submittedCodeFailsWithConnectionError() throws Exception {
        RedeemCodeActivity screen = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();

        screen.codeInput.setText("promo2024xyz");
        assertEquals("PROMO2024X", screen.codeInput.getText().toString());
        assertEquals("Resgatar vale-presente", screen.binding.actionButton.getText().toString());
        screen.binding.actionButton.performClick();
        assertEquals("PROMO2024X", screen.code);

        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }

        assertNotNull("no error alert after the failed redeem", alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(screen.getString(R.string.error_message_connection), alert.getBinding().messageText.getText().toString());
        assertFalse(screen.isFinishing());
    }
}
