/*
 * Tests the assistance checkout with no server. The first test waits for the connection popup and
 * checks that the screen stays open. The second waits for the same failure, then uses reflection
 * to reach the lazily created view model and writes a loaded package into its mutableViewState
 * flow. It makes Compose apply and lay out that change, then drags a touch across the confirm
 * slider so the screen starts the payment picker with the package total. composeRoot and find walk
 * the view and semantics trees to locate the Compose root and the slider.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The assistance checkout loads the package it is opened for; without a server the connection popup opens.
 * Sliding to pay a loaded package opens the payment picker for the insurance payment of its total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class AssistanceCheckoutActivityTest extends NoServerTest {

    @Test
    public void assistancePackageFailsWithConnectionPopup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistanceCheckoutActivity.class)
                .putExtra("packageId", 4L);
        AssistanceCheckoutActivity screen = Robolectric.buildActivity(AssistanceCheckoutActivity.class, intent).setup().get();

        awaitConnectionPopup(screen);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void slideOpensPaymentPickerForPackageTotal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistanceCheckoutActivity.class)
                .putExtra("packageId", 1L);
        AssistanceCheckoutActivity screen = Robolectric.buildActivity(AssistanceCheckoutActivity.class, intent).setup().get();
        // Waiting for the failure first lets the failed load finish before the package is written
        // into the state.
        awaitConnectionPopup(screen);
        // The package as the pre-checkout answers it
        java.lang.reflect.Field delegate = AssistanceCheckoutActivity.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        Object model = ((kotlin.Lazy<?>) delegate.get(screen)).getValue();
        java.lang.reflect.Field state = model.getClass().getDeclaredField("mutableViewState");
        state.setAccessible(true);
        // Gson fills only productId, title and total. The total of 19.9 is the value the picker
        // Intent must carry.
        br.com.dormerix.zonaazul.model.insurance.assistance.Assistance pack = new com.google.gson.Gson().fromJson(
                "{\"productId\":1,\"title\":\"Assistência 24h Essencial\",\"total\":19.9}",
                br.com.dormerix.zonaazul.model.insurance.assistance.Assistance.class);
        ((kotlinx.coroutines.flow.MutableStateFlow<Object>) state.get(model)).setValue(new viewmodel.AssistanceCheckoutViewState(app.insurance.form.IdleStatus.INSTANCE, pack, null));
        // sendApplyNotifications makes Compose notice the state write, and idle() runs the
        // recomposition. measureAndLayoutForTest then brings bounds up to date before the slider
        // is measured.
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.compose.ui.node.RootForTest root = composeRoot(screen.getWindow().getDecorView());
        root.measureAndLayoutForTest();

        // The slider is found by its text, and its bounds give the vertical midpoint the drag runs
        // along.
        androidx.compose.ui.geometry.Rect slider = find(root.getSemanticsOwner().getRootSemanticsNode(), "Deslize para confirmar").getBoundsInRoot();
        android.view.View view = (android.view.View) root;
        float y = (slider.getTop() + slider.getBottom()) / 2;
        // The drag starts at x=40 and time 0.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 40, y, 0));
        // Ten moves, each 40 px further and 20 ms later, with the looper advanced 20 ms between
        // them. This carries the touch from x=40 to x=440 before it is lifted at time 300.
        for (int i = 1; i <= 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 20, android.view.MotionEvent.ACTION_MOVE, 40 + i * 40, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 300, android.view.MotionEvent.ACTION_UP, 440, y, 0));
        // One second lets the slider finish and the screen start the picker.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("INSURANCE", picker.getStringExtra("paymentType"));
        // The amount is read as a Float through getSerializableExtra and compared to 19.9 within
        // 0.001.
        assertEquals(19.9f, (Float) picker.getSerializableExtra("MARKET_PLACE_ITEM_VALUE"), 0.001f);
    }

    /**
     * Depth-first search of the view tree for the first view that implements RootForTest. Returns
     * null if none does.
     */
    private static androidx.compose.ui.node.RootForTest composeRoot(android.view.View view) {
        if (view instanceof androidx.compose.ui.node.RootForTest) return (androidx.compose.ui.node.RootForTest) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.compose.ui.node.RootForTest found = composeRoot(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static androidx.compose.ui.semantics.SemanticsNode find(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        if (config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            for (androidx.compose.ui.text.AnnotatedString s : (java.util.List<androidx.compose.ui.text.AnnotatedString>) config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().contains(text)) return node;
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
