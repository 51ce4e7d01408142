/*
 * Robolectric tests that drive TagReleaseActivity through its Compose semantics tree instead of
 * its views. Each test builds the activity from an intent carrying order id 7 and a TagOrder. It
 * polls the view model until its UI state leaves LoadingState, and only then moves the lifecycle
 * on to resume and visible. Lookups and taps on the screen itself go through ComposeNodes, while
 * the helpers here search the windows added above the screen's own, where the modal sheets are.
 * Every step that changes state is followed by a snapshot flush and a main-looper idle before
 * anything is asserted.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import br.com.dormerix.zonaazul.model.TagPortabilityBody;
import kotlin.jvm.functions.Function0;
import android.os.Looper;
import app.state.LoadingState;
import br.com.dormerix.zonaazul.model.TagOrder;
import br.com.dormerix.zonaazul.model.TagOrderVehicle;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Releasing a tag: the order's vehicles are listed for their CRLV; picking one opens the upload explanation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagReleaseActivityTest {

    /**
     * The java.vm.name value found before the class ran, kept so it can be put back.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the prior value. System properties are shared by the whole process,
        // so code read during these tests sees "Dalvik" as the VM name until the class-level
        // teardown restores it.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Searches the view tree depth-first and returns the first view that is a Compose root, or
     * null when the window holds no Compose content.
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
     * Appends every text entry of the node and then of its children in order, so the list follows
     * the tree's pre-order and a node with several texts adds each one.
     */
    @SuppressWarnings("unchecked")
    private static void collect(SemanticsNode node, List<String> out) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /** The texts of the windows above the screen's own (the modal sheets). */
    private static List<String> sheetTexts() {
        // Pending snapshot writes are announced first so recomposition is scheduled, and then the
        // looper runs it. Without both steps, a sheet opened by the last action would not yet be
        // in the tree.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        List<String> out = new ArrayList<>();
        // Index 0 is taken as the activity's own window, so starting at 1 reads only the windows
        // added later, such as sheets.
        for (int i = 1; i < names.length; i++) {
            RootForTest root = composeRoot(windows.getRootView(names[i]));
            if (root != null) collect(root.getSemanticsOwner().getRootSemanticsNode(), out);
        }
        return out;
    }

    /** Taps the element showing {@code text} in a window above the screen's own (a modal sheet). */
    @SuppressWarnings("unchecked")
    private static void clickInSheet(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Each later window is searched for an exact text match. The matched text node is often
        // not the clickable one, so the walk climbs parents until it reaches a node carrying an
        // OnClick action.
        for (int i = 1; i < names.length; i++) {
            RootForTest root = composeRoot(windows.getRootView(names[i]));
            SemanticsNode node = root == null ? null : withText(root.getSemanticsOwner().getRootSemanticsNode(), text);
            while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
            // A window with no match, or with a match that has no clickable ancestor, passes the
            // search on to the next window.
            if (node == null) continue;
            ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
            // Only the first clickable match is tapped. The flush and idle let its effects
            // recompose before the caller goes on.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // Reached only when no window had a clickable match; the message lists every sheet text to
        // show what was there instead.
        throw new AssertionError("no " + text + " in a sheet: " + sheetTexts());
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
        // A node matches only when one of its text entries equals text exactly, e.g. "XYZ9K87" but
        // not "Placa XYZ9K87".
        List<String> texts = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(s.getText());
        }
        if (texts.contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Each of up to 150 rounds sleeps 100 ms in real time and advances the looper by 100 ms, about
     * 15 s at most, so a background request can finish and its posted result can run. The loop
     * stops as soon as the state is no longer LoadingState, and it asserts nothing when time runs
     * out.
     */
    private static void waitLoaded(TagReleaseActivity screen) throws InterruptedException {
        for (int i = 0; i < 150 && screen.getViewModel().getUiState().getValue() == LoadingState.INSTANCE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final flush so the state reached at the end of polling is composed before any lookup.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentCrlvAsksTheReleaseAndShowsItRequested() throws Exception {
        TagOrder order = new TagOrder();
        order.setId(7L);
        order.setTagOrderVehicles(Arrays.asList(new TagOrderVehicle(1L, "ABC1D23", true, true, null, 7L, null)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagReleaseActivity.class)
                .putExtra("tagOrderId", 7L).putExtra("tagOrder", order);
        // Only create() runs here, and the load it begins is awaited before start and resume.
        ActivityController<TagReleaseActivity> controller = Robolectric.buildActivity(TagReleaseActivity.class, intent).create();
        TagReleaseActivity screen = controller.get();
        waitLoaded(screen);
        controller.start().postCreate(null).resume().visible();

        ComposeNodes.click(screen, "ABC1D23");
        // Waits again in case the pick put the view model back into LoadingState; otherwise it
        // returns after a single flush.
        waitLoaded(screen);
        // The uploader's listener: the picked CRLV reached its upload address.
        screen.onUploadFinished();
        // The sheet is acknowledged before Continuar is tapped on the screen itself.
        clickInSheet("Entendi");
        ComposeNodes.click(screen, "Continuar");

        // The next started activity must be the portability screen, carrying a parcelable body
        // whose first plate is the one picked.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TagPortabilityActivity.class.getName(), started.getComponent().getClassName());
        TagPortabilityBody body = started.getParcelableExtra("body");
        assertEquals("ABC1D23", body.getRegistrationPlates().get(0).getRegistrationPlate());
        // The portability screen's answer once the server took the release (its flow collector, kind 15).
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent(started).putExtra("portabilitySuccess", true));
        // receiveResult hands the result to the activity's result handling, and the flush lets the
        // requested state show before the assertion.
        Snapshot.Companion.sendApplyNotifications();
        assertNotNull(ComposeNodes.withText(screen, "Liberação solicitada"));
    }

    @Test
    public void orderVehiclesListedAndPickingOneOpensUploadHelp() throws Exception {
        TagOrder order = new TagOrder();
        order.setId(7L);
        order.setTagOrderVehicles(Arrays.asList(
                new TagOrderVehicle(1L, "ABC1D23", true, true, null, 7L, null),
                new TagOrderVehicle(2L, "XYZ9K87", true, true, null, 7L, null)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagReleaseActivity.class)
                .putExtra("tagOrderId", 7L)
                .putExtra("tagOrder", order);
        ActivityController<TagReleaseActivity> controller = Robolectric.buildActivity(TagReleaseActivity.class, intent).create();
        TagReleaseActivity screen = controller.get();
        // The order is read again from the server; without one the load ends and the overlay goes away.
        for (int i = 0; i < 150 && screen.getViewModel().getUiState().getValue() == LoadingState.INSTANCE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The lifecycle is moved on only after loading ends, so the assertions below see the
        // loaded list.
        controller.start().postCreate(null).resume().visible();

        // The header and both plates are shown, and Câmera is absent, so the upload options are
        // not on screen before a pick.
        assertNotNull(ComposeNodes.withText(screen, "Para liberar, envie o CRLV do veículo:"));
        assertNotNull(ComposeNodes.withText(screen, "ABC1D23"));
        assertNotNull(ComposeNodes.withText(screen, "XYZ9K87"));
        assertNull(ComposeNodes.withText(screen, "Câmera"));

        // The second plate is picked, so the sheet must name the picked vehicle rather than the
        // first one listed.
        ComposeNodes.click(screen, "XYZ9K87");
        // Compose's global snapshot observer belongs to the first test's looper: changes are applied by hand.
        Snapshot.Companion.sendApplyNotifications();
        // The sheet's texts must hold both the help title and the picked plate.
        List<String> sheet = sheetTexts();
        assertTrue("upload help not shown for the picked plate: " + sheet,
                sheet.contains("Anexe o CRLV do veículo") && sheet.contains("XYZ9K87"));
    }
}
