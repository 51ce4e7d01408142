/*
 * Robolectric tests of SelectBankActivity when it is opened to list debit issuers for adding a
 * payment method. Both tests build the screen through open(), and setup() sends the issuer
 * request. awaitError advances real time and the main looper until an error view appears under the
 * content root. The second test waits for that failure first. It then posts its own issuer list as
 * the reply to the screen's debitIssuerRequest, and follows one issuer through the card form and
 * back.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.events.BankDebitIssuerLoaded;
import app.util.messages.AlertDialogHelper;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.model.BankDebitIssuer;
import br.com.dormerix.zonaazul.model.BankIssuer;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bank choice for a new debit card loads the debit issuers (without a server the error shows); a loaded
 * pinless bank opens the card form, and the card made there is handed back.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class SelectBankActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // System.setProperty returns the previous value, which is kept so restoreVmName can put it
        // back.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        // Later test classes in the same JVM then see the real VM name again.
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Each round sleeps 100 ms of real time so the network thread's failure can arrive, then runs
     * 100 ms of main-looper time so its posted callback runs. Over 150 rounds that is about 15 s.
     * Returns the first matching direct child, or null if none appears.
     */
    private static View awaitError(Activity screen) throws InterruptedException {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                View child = content.getChildAt(c);
                // Only direct children of the content frame are checked, not views nested deeper.
                if (child instanceof PaymentSheetHost || child instanceof AlertDialogHelper) return child;
            }
        }
        return null;
    }

    /**
     * setup() drives the activity through create, start and resume, so the issuer request is
     * already sent when this returns.
     */
    private static SelectBankActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBankActivity.class)
                .putExtra("typeIssuers", "debit").putExtra("paymentType", "ADD_PAYMENT");
        return Robolectric.buildActivity(SelectBankActivity.class, intent).setup().get();
    }

    @Test
    public void issuersLoadFails() throws Exception {
        SelectBankActivity screen = open();
        assertEquals("ADD_PAYMENT", screen.debitIssuerRequest.text);
        assertNotNull("no error after the failed issuer load", awaitError(screen));
        // The loader must be hidden once the failure is handled.
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
    }

    @Test
    public void pinlessBankOpensCardFormAndReturnsCard() throws Exception {
        SelectBankActivity screen = open();
        // The real request's failure is handled before the test's own reply is posted.
        awaitError(screen);
        // A single enabled issuer with id 341 and view type PINLESS.
        BankDebitIssuer issuers = new Gson().fromJson("{\"items\":[{\"id\":\"341\",\"name\":\"Banco A\",\"viewType\":\"PINLESS\",\"enabled\":true}]}",
                BankDebitIssuer.class);
        // The issuers as the load request's reply delivers them.
        EventBus.getDefault().post(new BankDebitIssuerLoaded(screen.debitIssuerRequest, issuers));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.binding.recycler;
        // There is one row per issuer.
        assertEquals(1, list.getAdapter().getItemCount());
        // Without a measured and laid-out size the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The form is started for a result, so it is read as an IntentForResult rather than a
        // plain started intent.
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CreatePaymentMethodActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals("341", ((BankIssuer) form.intent.getParcelableExtra("issuer")).getId());

        Intent card = new Intent().putExtra("created", true);
        // Feeds the result to the screen's onActivityResult under the request code the form was
        // started with.
        shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK, card);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The card form's extras are handed back unchanged in the screen's own result.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("created", false));
    }
}
