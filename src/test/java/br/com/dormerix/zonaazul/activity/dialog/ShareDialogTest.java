/*
 * Lays the share sheet out on a fixed 411x891 dp xxhdpi screen and presses its buttons with real
 * touch events sent to the window's decor view. A button that is hidden, zero-sized or pushed
 * below the window fails instead of being clicked directly. Each tap's effect is read from the
 * next activity the sheet started, or from its finishing flag.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The share sheet's buttons show and take a finger: WhatsApp (installed), the share icon and the close button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class ShareDialogTest {

    private static void tap(ShareDialog sheet, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = sheet.getWindow().getDecorView();
        // The button must be shown, have a size and end inside the window. For example, a 100x48
        // view at y 860 in an 850-high window fails, since 860 + 48 = 908 exceeds 850.
        assertTrue("the button can't be tapped: " + view.getWidth() + "x" + view.getHeight() + " at y " + at[1],
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] + view.getHeight() <= window.getHeight());
        // Aims at the view's centre: a 100x48 view at (20, 800) is tapped at (70, 824).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms on the same point, a short press. View.onTouchEvent posts the
        // click on up, so the main looper is idled next to run it.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsShareAndClose() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers a package named com.whatsapp with the shadow package manager before the sheet
        // is created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        ShareDialog sheet = Robolectric.buildActivity(ShareDialog.class).setup().get();
        // Runs work posted during setup before the first tap reads positions and sizes.
        shadowOf(Looper.getMainLooper()).idle();

        tap(sheet, sheet.getBinding().whatsappButton);
        // getNextStartedActivity removes the intent it returns, so each check sees only what the
        // tap just before it started.
        assertEquals(Intent.ACTION_SEND, shadowOf(sheet).getNextStartedActivity().getAction());
        tap(sheet, sheet.getBinding().shareButton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(sheet).getNextStartedActivity().getAction());
        tap(sheet, sheet.getBinding().closeButton);
        assertTrue("the close button did not close the sheet", sheet.isFinishing());
    }
}
