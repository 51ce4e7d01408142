/*
 * Tests a picture viewer drawn with Compose, so the test reaches the UI through semantics rather
 * than views. find collects every AndroidComposeView in the window, fetches each one's
 * SemanticsOwner by reflection, and searches the unmerged tree for a node with an exact text. The
 * test opens the viewer on three pictures with CURRENT_INDEX 1 and delete enabled. It checks the
 * page counter, then invokes the click action of the delete control. It then checks the delete
 * request's vehicle id and picture name. Finally, the failed delete must show the alert, end the
 * loading and leave the screen open.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehiclePicture;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The picture viewer pages through the vehicle's sent pictures and deletes the one on screen; without a server the error shows. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ViewPagerImageActivityTest {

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
    public void deletesPictureOnScreen() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        vehicle.setPictures(Arrays.asList(
                new VehiclePicture("FRONT", "APPROVED", "https://img.example.org/front.jpg"),
                new VehiclePicture("INSIDE", "PROCESSING", null),
                new VehiclePicture("PERSPECTIVE_BACK_LEFT", "APPROVED", "https://img.example.org/back.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerImageActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle).putExtra("CURRENT_INDEX", 1).putExtra("DELETE_ENABLED", true);
        ViewPagerImageActivity screen = Robolectric.buildActivity(ViewPagerImageActivity.class, intent).setup().get();
        // Applies pending Compose state writes, so recomposition is scheduled before the looper is
        // run.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The picture without an image is left out: the second of two is on screen.
        assertNotNull("page counter not shown", find(screen, "2/2"));
        // The label's own node may not hold the click, so the loop below climbs to the nearest
        // ancestor with an OnClick action. That action's lambda is then invoked directly as a
        // Kotlin Function0.
        SemanticsNode delete = find(screen, screen.getString(R.string.view_pager_image_delete));
        while (!delete.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) delete = delete.getParent();
        ((kotlin.jvm.functions.Function0<?>) delete.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();

        // With INSIDE left out, the pictures are FRONT and PERSPECTIVE_BACK_LEFT; index 1 is the
        // latter, so its name and the vehicle's id 9 go in the request.
        assertEquals(Long.valueOf(9), screen.getDeleteRequest().id);
        assertEquals("PERSPECTIVE_BACK_LEFT", screen.getDeleteRequest().name);
        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        // At most 150 rounds of real sleep and main-looper time, scanning content's direct
        // children for the alert.
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }
        assertNotNull("no error alert after the failed delete", alert);
        // getLoading() holds a Boolean that is unboxed here; it must be false once the failure is
        // handled.
        assertFalse(screen.getLoading().getValue());
        assertFalse(screen.isFinishing());
    }

    /** The node with the text in any Compose view of the screen's window. */
    static SemanticsNode find(android.app.Activity screen, String text) {
        List<View> composeViews = new ArrayList<>();
        composeViews(screen.getWindow().getDecorView(), composeViews);
        try {
            for (View compose : composeViews) {
                SemanticsOwner owner = (SemanticsOwner) compose.getClass().getMethod("getSemanticsOwner").invoke(compose);
                SemanticsNode found = withText(owner.getUnmergedRootSemanticsNode(), text);
                if (found != null) return found;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /**
     * Matches views by simple class name and keeps walking inside a match, so Compose views nested
     * in other Compose views are found too; the walk is depth-first.
     */
    private static void composeViews(View view, List<View> found) {
        if (view.getClass().getSimpleName().equals("AndroidComposeView")) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Pre-order search; the first node, parent before children, with an exact match wins. The Text
     * property is a list of AnnotatedString, so each entry's plain text is compared. For example,
     * a node whose Text list holds "2/2" matches "2/2" but not "2".
     */
    private static SemanticsNode withText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
