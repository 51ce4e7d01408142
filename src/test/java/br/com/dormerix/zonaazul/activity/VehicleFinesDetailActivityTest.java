/*
 * Runs the fine detail screen under Robolectric and checks two flows: the grouped fines list with
 * its copy button, and the payment sheet with its fee explanation. Each test parses a TaxDebitInfo
 * from JSON with Gson and puts it in the launch intent under "taxDebitInfo". It then advances the
 * paused main looper by hand between taps and reads views through the activity's binding. The
 * class hooks set the java.vm.name system property to Dalvik before any test and put the earlier
 * value back after the last one, so that property is state shared by the whole class.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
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

/** The fine detail lists the fines of the group and copies a fine's reference code. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleFinesDetailActivityTest {

    /**
     * Holds the java.vm.name value from before the swap, so restoreVmName can write it back.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // System.setProperty returns the value it replaces, which is how the earlier name is
        // captured in the same step.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        // Puts the earlier name back so test classes that run later in the same JVM see its own
        // value again.
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void groupedFinesListedAndReferenceCopied() throws Exception {
        // The outer fine repeats the first group entry, and the list is expected to show only the
        // two group entries, not three rows.
        TaxDebitInfo fine = new Gson().fromJson("{\"id\":1,\"referenceCode\":\"AIT-001\",\"paymentEnabled\":true,"
                + "\"group\":[{\"id\":1,\"referenceCode\":\"AIT-001\",\"paymentEnabled\":true},{\"id\":2,\"referenceCode\":\"AIT-002\",\"paymentEnabled\":true}]}",
                TaxDebitInfo.class);
        // putExtra only compiles for this type if TaxDebitInfo is Parcelable or Serializable, so
        // the screen receives it as a copied extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleFinesDetailActivity.class).putExtra("taxDebitInfo", fine);
        // setup() runs create, start, post-create, resume and visible, so the binding exists and
        // any load the screen starts on creation has begun.
        VehicleFinesDetailActivity screen = Robolectric.buildActivity(VehicleFinesDetailActivity.class, intent).setup().get();
        // Polls at most 150 times, roughly 15 seconds: each pass sleeps 100 ms of real time for
        // background work, then advances the main looper by the same 100 ms so the callbacks it
        // posted run.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails if the loading view is still up after the 150 passes.
        assertFalse(screen.binding.loadingView.isShowing());

        // One row per group entry.
        assertEquals(2, screen.binding.taxList.getAdapter().getItemCount());
        // Child 1 is the second laid-out row, so this taps the copy button of AIT-002 rather than
        // the outer fine's code.
        screen.binding.taxList.getChildAt(1).findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold the tapped row's reference code.
        assertEquals("AIT-002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Closing the payment sheet shows nothing else and its button opens it again; an option with its fee opens its
     * details, where the info icon, shown with a size a finger can tap, alone shows the served fee explanation.
     */
    @Test
    public void closedSheetOpensAgainAndOptionDetailsShowTheInfoIcon() throws Exception {
        // Takes the fee explanation from accounts.remoteConfig.fines_service_fee_info in the stub
        // server's data file, so the texts checked at the end are the served ones.
        com.google.gson.JsonObject served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonObject("accounts").getAsJsonObject("remoteConfig").getAsJsonObject("fines_service_fee_info");
        // The explanation becomes the Remote Config default for its key before the activity is
        // built, so the screen can read it without a fetch.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                java.util.Collections.singletonMap("fines_service_fee_info", served.toString()));
        TaxDebitInfo fine = new Gson().fromJson("{\"id\":1,\"referenceCode\":\"AIT-001\",\"paymentEnabled\":true}", TaxDebitInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleFinesDetailActivity.class).putExtra("taxDebitInfo", fine);
        VehicleFinesDetailActivity screen = Robolectric.buildActivity(VehicleFinesDetailActivity.class, intent).setup().get();
        // The checkout is set straight on the field after setup, so the sheet lists just this
        // option, with a 3.5 fee and a 107.62 total, and no server call is needed.
        screen.vehicleTaxesCheckout = new Gson().fromJson("{\"paymentOptions\":[{\"title\":\"Pagar à vista\",\"serviceFee\":3.5,\"total\":107.62}]}", VehicleTaxesCheckout.class);
        android.view.View content = screen.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The header card's action button opens the payment sheet.
        screen.binding.headerCard.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.dialog.isAttachedToWindow());
        // Tapping the sheet's block view closes it.
        screen.dialog.getBinding().block.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closing must not bring up the fee explanation, so its served title may not be visible
        // anywhere under the content view.
        assertFalse(shown(content, served.get("title").getAsString()));
        assertFalse(screen.dialog.isAttachedToWindow());
        Thread.sleep(350); // the button takes one tap in 300 ms of the device's time

        screen.binding.headerCard.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.dialog.isAttachedToWindow());
        // An explicit measure and layout at 1080 by 1920 pixels gives the sheet's rows positions,
        // so the first option's view holder can be found.
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // Tapping the first option opens its details, which makes the footer visible.
        screen.dialog.getBinding().recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.VISIBLE, screen.dialog.getBinding().footerLayout.getVisibility());
        // The layout pass is repeated because the footer has just been shown, so the icon has its
        // measured width and height before they are checked.
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        android.view.View icon = screen.dialog.getBinding().taxDebitOrderBinding.icon;
        assertTrue("the option's details show no info icon", icon.isShown());
        assertTrue("the info icon has no size to tap", icon.getWidth() > 0 && icon.getHeight() > 0);
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The icon tap alone must bring up all three served texts, each matched exactly.
        for (String text : new String[] {"title", "text", "buttonTitle"}) {
            assertTrue(text, shown(content, served.get(text).getAsString()));
        }
    }

    /**
     * Searches depth first for a TextView whose text equals the given string exactly. A view that
     * is not VISIBLE ends the search of its whole subtree, so a matching text under an INVISIBLE
     * or GONE parent returns false.
     */
    public static boolean shown(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return false;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return true;
        // The loop condition tests instanceof on every pass, so a view that is not a ViewGroup
        // ends the loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
