/*
 * Builds the debts dashboard and waits out its unanswered request. It then types two documents
 * into the register sheet's document field and checks the mask applied after each.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The vehicle-number sheet of the debts dashboard takes an owner's CPF or, past 11 digits, a CNPJ. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleTaxesRegisterSheetTest {

    /**
     * Previous java.vm.name, restored after the class.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void longDocumentTakesCnpjMask() throws Exception {
        VehicleTaxesDashboardActivity screen = Robolectric.buildActivity(VehicleTaxesDashboardActivity.class).setup().get();
        // At most 150 rounds of real sleep and main-looper time, until the loading hides.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // Nine digits, no more than 11, keep the "###.###.###-###" mask. The idle runs anything
        // the text change posted to the main looper before the mask is read.
        screen.getRegisterSheet().getDocumentInput().getEditText().setText("123456789");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("###.###.###-###", screen.getRegisterSheet().getDocumentInput().getMask());

        // Fourteen digits is past 11, so the mask switches to the CNPJ layout.
        screen.getRegisterSheet().getDocumentInput().getEditText().setText("12345678000199");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("##.###.###/####-##", screen.getRegisterSheet().getDocumentInput().getMask());
    }
}
