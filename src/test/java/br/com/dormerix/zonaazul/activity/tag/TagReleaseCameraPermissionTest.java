/*
 * Robolectric test of the camera choice in TagReleaseActivity's upload sheet. An activity is
 * registered for ACTION_IMAGE_CAPTURE and the camera permission is denied. After the activity
 * loads and the sheet flag is set, tapping Câmera must record a permission request rather than
 * start the capture intent. The test then grants the permission and delivers the result by hand,
 * after which the capture intent must be started for a result. Sheet taps search the windows above
 * the activity's own and climb to the nearest clickable ancestor.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.state.LoadingState;
import br.com.dormerix.zonaazul.model.TagOrder;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Releasing a tag: picking the camera in the upload options asks for the camera first, and the grant opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagReleaseCameraPermissionTest {

    /**
     * The prior java.vm.name, restored after the class.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // System properties are shared by the whole process, so "Dalvik" holds for every test in
        // the class until restoreVmName puts the earlier value back.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Returns the first Compose root found depth-first in the view tree, or null when the window
     * holds none.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pre-order search for the first node with a text entry equal to text; a substring is not
     * enough.
     */
    @SuppressWarnings("unchecked")
    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps {@code text} in the windows above the screen's own (the modal sheets). */
    @SuppressWarnings("unchecked")
    private static void tapInSheet(String text) {
        // The flush and idle compose a sheet just opened by a state write, such as the flag set in
        // the test, before it is searched.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        SemanticsNode node = null;
        // Starts after the activity's own window and stops at the first window holding a match.
        for (int i = 1; i < names.length && node == null; i++) {
            RootForTest root = composeRoot(windows.getRootView(names[i]));
            if (root != null) node = find(root.getSemanticsOwner().getRootSemanticsNode(), text);
        }
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        // Fails when no window has the text, or when the match has no clickable ancestor.
        assertNotNull("no clickable \"" + text + "\" in the sheets", node);
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // Lets the click's effects, here the permission request, run before the caller inspects
        // the shadow.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraOptionAsksForTheCameraThenOpensItOnGrant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A camera app is installed, so only the permission stands between the tap and the camera.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Denied explicitly, so a permission check made by the tap reports the camera as missing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        // An order with id 7 and no vehicles. The sheet is opened directly below, so no plate
        // needs to be picked.
        TagOrder order = new TagOrder();
        order.setId(7L);
        Intent intent = new Intent(app, TagReleaseActivity.class).putExtra("tagOrderId", 7L).putExtra("tagOrder", order);
        ActivityController<TagReleaseActivity> controller = Robolectric.buildActivity(TagReleaseActivity.class, intent).create();
        TagReleaseActivity screen = controller.get();
        // Polls up to 150 times, with 100 ms of sleep and 100 ms of looper time each, until the
        // load begun in create() leaves LoadingState.
        for (int i = 0; i < 150 && screen.getViewModel().getUiState().getValue() == LoadingState.INSTANCE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        controller.start().postCreate(null).resume().visible();

        // Setting the screen's sheet flag opens the upload options without picking a vehicle.
        screen.isUploadSheetVisible().setValue(true);
        tapInSheet("Câmera");

        ShadowActivity shadow = shadowOf(screen);
        // The only screen started is the system's permission prompt, not the camera.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Pops the first started-for-result entry. It may be null, but it must not be the capture
        // intent.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started == null ? null : started.intent.getAction());
        // The queue must then be empty, so the tap started nothing else.
        assertNull(shadow.getNextStartedActivityForResult());
        // The latest recorded permission request must exist and must name the camera first.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertNotNull("the camera permission was not asked for", asked);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // The grant is set in the shadow before the callback, so a permission check inside the
        // callback sees the camera allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The request code and permissions are echoed from the recorded request, so the activity
        // can match the result to its own request.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Idling lets any work the callback posted run before the queue is read again.
        shadowOf(Looper.getMainLooper()).idle();

        // The grant must now have started the capture intent for a result.
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertNotNull("the grant did not open the camera", opened);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, opened.intent.getAction());
    }
}
