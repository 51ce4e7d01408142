/*
 * Opens the new-card screen with pre-checkout id 42 and one stored vehicle under NoServerTest,
 * whose helpers store the vehicle and wait for the error message. The first test checks the form
 * request built during setup and the connection error that follows. The second binds the
 * confirmation sheet, clicks the first button found by a depth-first search, and checks the next
 * screen started.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The new-card offer loads its form for the quote's vehicle and pre-checkout; without a server it shows the connection error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteCreatePortoCardActivityTest extends NoServerTest {

    @Test
    public void formRequestForVehicleAndPreCheckoutFails() throws Exception {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreatePortoCardActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteCreatePortoCardActivity screen =
                Robolectric.buildActivity(InsurerQuoteCreatePortoCardActivity.class, intent).setup().get();

        // The quote request carries the plate as its name and the pre-checkout id as its count,
        // taken from the stored vehicle and the intent during setup.
        assertEquals("ABC1D23", screen.getQuoteRequest().name);
        assertEquals(Integer.valueOf(42), screen.getQuoteRequest().count);
        assertEquals(screen.getString(R.string.error_message_connection), awaitErrorMessage());
        assertFalse(screen.isFinishing());
    }

    /** The approved card's sheet goes on to pay with it: its action opens the existing-card screen as the quote's 207 step. */
    @Test
    public void approvedCardSheetOpensExistingCardStep() throws Exception {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreatePortoCardActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteCreatePortoCardActivity screen =
                Robolectric.buildActivity(InsurerQuoteCreatePortoCardActivity.class, intent).setup().get();
        // Binding with nulls and false fills the sheet without any quote data, which is still
        // enough to give it its action button.
        screen.confirmationBottomSheet.bindQuote(null, null, null, null, false);

        button(screen.confirmationBottomSheet).performClick();
        // One second of looper time lets the work posted by the click start the next screen.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsurerQuoteExistingPortoCardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(207, started.getIntExtra("REQUEST_CODE", 0));
        // The pre-checkout id 42 passes on unchanged to the existing-card screen.
        assertEquals(42, started.getIntExtra("PRE_CHECKOUT_ID_EXTRA", 0));
    }

    /**
     * Searches depth-first in child order and returns the view itself if it is an AppCompatButton,
     * otherwise the first one among its descendants, or null when there is none.
     */
    private static View button(View view) {
        if (view instanceof AppCompatButton) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = button(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
