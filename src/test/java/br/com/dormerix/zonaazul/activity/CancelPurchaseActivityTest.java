package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cancelling a purchase asks for confirmation, then sends the cancel of the order; without a server the error shows and the screen stays. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class CancelPurchaseActivityTest {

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
    public void confirmedCancelSendsOrderAndShowsFailure() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CancelPurchaseActivity.class).putExtra("orderId", 4711L);
        CancelPurchaseActivity screen = Robolectric.buildActivity(CancelPurchaseActivity.class, start).setup().get();
        assertEquals(screen.getString(R.string.cancel_purchase_title), screen.getBinding().cancelButton.getText().toString());

        screen.getBinding().cancelButton.performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(CancelDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals("CANCEL", confirm.getStringExtra("style"));

        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, null);
        assertEquals(Long.valueOf(4711L), screen.getCancelRequest().id);

        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }
        assertNotNull("no error alert after the failed cancel", alert);
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
        assertFalse(screen.isFinishing());
    }
}
