/*
 * Robolectric test of TagReplaceActivity given request code 375 and a dashboard. It must survive a
 * failed reasons load. Once a reason is chosen through TagCheckoutViewModel, it must finish with
 * RESULT_OK and hand back the reason, the dashboard and the same request code. Before each test,
 * the window recomposer factory is swapped for one whose coroutine context holds infinite
 * animations, so the loading spinner does not keep the main looper busy. After each test the
 * library default is put back.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.state.LoadingState;
import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import app.state.TagCheckoutViewModel;
import br.com.dormerix.zonaazul.model.TagReason;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import org.robolectric.shadows.ShadowActivity;
import androidx.compose.ui.semantics.SemanticsActions;
import app.state.ErrorState;
import static org.junit.Assert.assertTrue;
import java.util.Arrays;
import br.com.dormerix.zonaazul.model.TagOrderVehicle;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The replace screen loads the replacement reasons and hands the chosen one back to its caller with the dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagReplaceActivityTest {

    /**
     * The prior java.vm.name, restored after the class.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // "Dalvik" holds for the whole process until restoreVmName puts the value returned here
        // back.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * The loading overlay's spinner animates without end; as the Compose test rule does, infinite
     * animations are held (they wait for ever) so the looper can go idle.
     */
    static final class HoldInfiniteAnimations implements androidx.compose.ui.platform.InfiniteAnimationPolicy {
        /**
         * Compose hands each infinite animation to this policy to run.
         */
        @Override
        public <R> Object onInfiniteOperation(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super R>, ?> block,
                kotlin.coroutines.Continuation<? super R> continuation) {
            // Returning COROUTINE_SUSPENDED without ever resuming the continuation suspends the
            // animation for good. It then schedules no further frames, and the looper can reach
            // idle.
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
            // fold, get, minusKey and plus are forwarded to the interface's DefaultImpls, so the
            // policy acts as an ordinary coroutine context element.
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.fold(this, initial, operation);
        }

        @Override
        public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.get(this, key);
        }

        @Override
        public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.minusKey(this, key);
        }

        @Override
        public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.plus(this, context);
        }
    }

    @org.junit.Before
    public void holdInfiniteAnimations() {
        // Runs before each test builds its activity, so every window composed during the test gets
        // a lifecycle-aware recomposer whose context carries the holding policy.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // The factory is a process-wide singleton. Without this reset, later tests in the same
        // process would keep holding infinite animations.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    /**
     * Returns the first Compose root found depth-first in the view tree, or null when there is
     * none.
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
     * A node matches when any of its text entries contains text, so a label inside a longer string
     * is found. The first match in pre-order wins.
     */
    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().contains(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode withAction(SemanticsNode node, androidx.compose.ui.semantics.SemanticsPropertyKey<?> key) {
        if (node.getConfig().contains(key)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withAction(child, key);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void type(SemanticsNode field, String text) {
        ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) field.getConfig()
                .get(SemanticsActions.INSTANCE.getSetText()).getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenReasonGoesBackWithDashboard() throws Exception {
        // An empty dashboard is enough, as the assertions below only check that one comes back.
        ZalreLorDashboard dashboard = new ZalreLorDashboard();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagReplaceActivity.class)
                .putExtra("REQUEST_CODE", 375).putExtra("DASHBOARD_EXTRA", dashboard);
        // setup() runs create, start, postCreate, resume and visible in one call.
        TagReplaceActivity screen = Robolectric.buildActivity(TagReplaceActivity.class, intent).setup().get();
        // A provider on the activity returns the view model already held in its store under the
        // class's default key, or creates one there.
        TagCheckoutViewModel viewModel = new ViewModelProvider(screen).get(TagCheckoutViewModel.class);
        // The reasons request fails (no server) within the test; loading then ends.
        for (int i = 0; i < 150 && viewModel.getState().getValue().getState() == LoadingState.INSTANCE; i++) {
            // Each of up to 150 rounds sleeps 100 ms and advances the looper by 100 ms, until the
            // inner state leaves LoadingState.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The failed load ends in ErrorState with no reasons. The dashboard label is still shown
        // and the activity stays open.
        assertEquals(ErrorState.INSTANCE, viewModel.getState().getValue().getState());
        assertNull(viewModel.getState().getValue().getReasons());
        assertNotNull(withText(composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(),
                screen.getString(R.string.zul_tag_dashboard)));
        assertFalse(screen.isFinishing());

        // A reason row hands its reason to the view model, as the list does.
        TagReason lost = new TagReason("LOST", "NEW_TAG", "Perdi minha tag");
        // The reason carries "LOST", "NEW_TAG" and a label, and idling lets the screen react to
        // the selection.
        viewModel.selectReason(lost);
        shadowOf(Looper.getMainLooper()).idle();

        // The selection alone finishes the activity with RESULT_OK and a result intent holding the
        // reason and a dashboard.
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(lost, shadow.getResultIntent().getParcelableExtra("tagReason"));
        assertNotNull(shadow.getResultIntent().getParcelableExtra("DASHBOARD_EXTRA"));
        // Under the dashboard's request code, which its launcher tells the reason's result by.
        assertEquals(375, shadow.getResultIntent().getIntExtra("REQUEST_CODE", -1));
        // The form records the reason's first value, "LOST", as the replacement reason.
        assertEquals("LOST", viewModel.getState().getValue().getForm().getReplaceReason());
    }
}
