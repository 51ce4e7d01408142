/*
 * Drives the file question's camera source under Robolectric, with an activity registered to
 * answer ACTION_IMAGE_CAPTURE. One test denies the CAMERA permission and picks the camera source.
 * It checks that the permission is requested, then grants it and feeds the result back by hand.
 * The other test taps the middle of the empty box with real touch events. Both expect the capture
 * intent to be started for a result with request code 100.
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A file question's camera source: without the camera permission it is asked for, and the grant opens the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexUploadCameraPermissionTest {

    @Test
    public void cameraSourceAsksForTheCameraThenOpensItOnGrant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for the capture intent, so the package manager can resolve that
        // intent in the test environment.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The denial makes the screen's permission check fail, which is the case this test covers.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        FormSession.loadFieldThenText("{\"id\":\"q1\",\"ref\":\"photo\",\"title\":\"Foto do comprovante\","
                + "\"type\":\"file_upload\",\"validations\":{\"required\":true}}");
        ValtaNexUploadActivity screen = Robolectric.buildActivity(ValtaNexUploadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The source sheet hands the picked source to selectSource.
        screen.selectSource("CAMERA");
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertNotNull("the camera permission was not asked for", asked);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric records the permission request as an intent started for a result. Reading it
        // here takes it out, so the next read returns the camera intent and not the prompt.
        shadow.getNextStartedActivityForResult(); // the system's permission prompt

        // Granting in the shadow application first makes any later permission check agree with the
        // result passed in below. The callback is called directly because no system dialog runs
        // here.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertNotNull("the grant did not open the camera", opened);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, opened.intent.getAction());
        // Both tests expect code 100, so the permission path and the tap path start the camera the
        // same way.
        assertEquals(100, opened.requestCode);
    }

    @Test
    public void tappingTheEmptyBoxOpensTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        FormSession.loadFieldThenText("{\"id\":\"q1\",\"ref\":\"photo\",\"title\":\"Foto\",\"type\":\"file_upload\"}");
        ValtaNexUploadActivity screen = Robolectric.buildActivity(ValtaNexUploadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A finger's tap on the empty box ("Tirar foto"), at its middle.
        android.view.View box = screen.binding.emptyStateLayout;
        // Turns the box's window position into its centre. For example, a box at (40, 300) sized
        // 1000 by 200 is tapped at (540, 400).
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f, y = at[1] + box.getHeight() / 2f;
        // Dispatching from the root view sends the tap through normal hit testing, so it reaches
        // whichever view sits at that point rather than calling the box's listener directly.
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event, 50 ms after the DOWN, completes a short tap so the view reports a click.
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("tapping the file area opened nothing", opened);
        assertEquals(100, opened.requestCode);
    }
}
