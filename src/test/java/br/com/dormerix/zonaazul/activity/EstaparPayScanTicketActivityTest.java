package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import device.BackCamera;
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

/**
 * A scanned ticket is checked out for the shown vehicle; without a server the connection error shows and the scanner stays.
 * With the camera allowed, the scanner shows the back camera's preview and stays for a code.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class EstaparPayScanTicketActivityTest {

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
    public void scannedTicketCheckoutFailsWithError() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayScanTicketActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        EstaparPayScanTicketActivity screen = Robolectric.buildActivity(EstaparPayScanTicketActivity.class, intent).setup().get();

        // The scanner hands over the code it read.
        screen.onScanResult("0042917");

        ViewGroup content = screen.findViewById(android.R.id.content);
        PaymentSheetHost alert = null;
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof PaymentSheetHost) alert = (PaymentSheetHost) content.getChildAt(c);
            }
        }
        assertNotNull("no connection error after the failed checkout", alert);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void allowedCameraShowsPreviewAndStays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BackCamera.install(RuntimeEnvironment.getApplication());
        EstaparPayScanTicketActivity screen = Robolectric.buildActivity(EstaparPayScanTicketActivity.class).setup().get();
        PreviewView preview = screen.findViewById(R.id.preview);
        try {
            for (int i = 0; i < 100 && preview.getChildCount() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The preview shows under the app bar, and the button to type the code keeps its place below it.
            assertTrue(preview.getChildCount() > 0);
            assertTrue(screen.findViewById(R.id.app_bar_include).getBottom() <= preview.getTop());
            // The toolbar shows the screen's title, not the app's label.
            androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
            assertEquals(" ", String.valueOf(toolbar.getTitle()));
            assertEquals(toolbar, screen.findViewById(R.id.action_buttons).getParent());
            assertTrue(screen.findViewById(R.id.next_button).getHeight() > 0);
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        } finally {
            ProcessCameraProvider.getInstance(screen).get().shutdownAsync().get();
        }
    }
}
