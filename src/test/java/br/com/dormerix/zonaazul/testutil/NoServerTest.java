package br.com.dormerix.zonaazul.testutil;

import android.app.Dialog;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of tests whose screen sends real requests, which fail without a server: Retrofit hands the
 * failure to the main thread as on a device (it looks for the Dalvik VM name, read once, so the test
 * class also needs instrumentedPackages = "retrofit2"), and the test waits for that failure.
 */
public abstract class NoServerTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Other tests in the same sandbox may leave vehicles stored. */
    @Before
    @After
    public void clearVehicles() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    protected static Vehicle storedVehicle(long id, String plate) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate(plate);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        return vehicle;
    }

    /** Waits for the connection-error popup a failed request opens over the screen (AssertionError when none comes). */
    protected static void awaitConnectionPopup(app.ui2.BaseActivity screen) throws InterruptedException {
        if (!Await.until(() -> screen.dismissPopup.isOpen())) throw new AssertionError("no connection error popup after the failed request");
    }

    /** Waits for the error a failed request leads to: the connection popup or an error dialog (AssertionError when none comes). */
    protected static void awaitErrorShown(app.ui2.BaseActivity screen) throws InterruptedException {
        if (!Await.until(() -> screen.dismissPopup.isOpen() || ShadowDialog.getLatestDialog() != null || alertShown(screen))) {
            throw new AssertionError("no error shown after the failed request");
        }
    }

    /** Whether an alert overlay (AlertDialogHelper) is shown over the screen's content. */
    private static boolean alertShown(android.app.Activity screen) {
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof app.util.messages.AlertDialogHelper
                    && content.getChildAt(i).getVisibility() == android.view.View.VISIBLE) return true;
        }
        return false;
    }

    /** The message of the error dialog the failed request leads to (AssertionError when none comes). */
    protected static String awaitErrorMessage() throws InterruptedException {
        if (!Await.until(() -> ShadowDialog.getLatestDialog() != null)) throw new AssertionError("no error dialog after the failed request");
        Dialog alert = ShadowDialog.getLatestDialog();
        if (!alert.isShowing()) throw new AssertionError("error dialog not showing");
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }
}
