/*
 * Opens the portability form with a one-vehicle body and tag order 77, types an invalid e-mail and
 * then a valid one into the first editable field, and checks the continue button's Disabled
 * property each time. A click then sets the view model to Loading, and polling waits until the
 * failed call leaves it in Error. Each test gets a window recomposer whose infinite animations
 * stay suspended, so the main looper can go idle while the spinner shows; the global factory is
 * reset afterwards.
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
import br.com.dormerix.zonaazul.model.TagPortabilityBody;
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

/** The portability form takes a valid e-mail and sends the portability of the tag order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagPortabilityActivityTest {

    /**
     * Value of the VM name property from before the class ran, restored once every test has
     * finished.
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

    /**
     * The loading overlay's spinner animates without end; as the Compose test rule does, infinite
     * animations are held (they wait for ever) so the looper can go idle.
     */
    static final class HoldInfiniteAnimations implements androidx.compose.ui.platform.InfiniteAnimationPolicy {
        /**
         * COROUTINE_SUSPENDED is returned and the continuation is never resumed, so the
         * animation's coroutine stays suspended for good and the block is never run.
         */
        @Override
        public <R> Object onInfiniteOperation(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super R>, ?> block,
                kotlin.coroutines.Continuation<? super R> continuation) {
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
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
        // The factory is global and shared by every window, so it is set before each test and
        // reset after it.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // Putting back the stock lifecycle-aware factory means tests that run later in the same
        // JVM get normal infinite animations.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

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

    /**
     * Returns the first node in pre-order that carries the key, so with SetText it finds the first
     * editable field, or null if there is none.
     */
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
    @SuppressWarnings("unchecked")
    public void validEmailSendsPortability() throws Exception {
        TagOrderVehicle vehicle = new TagOrderVehicle(5L, "ABC1D23", false, true, null, 77L, null);
        TagPortabilityBody body = new TagPortabilityBody(null, Arrays.asList(vehicle));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagPortabilityActivity.class)
                .putExtra("body", body).putExtra("tagOrderId", 77L);
        TagPortabilityActivity screen = Robolectric.buildActivity(TagPortabilityActivity.class, intent).setup().get();
        // Idling runs the first composition so the semantics tree exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        RootForTest compose = composeRoot(screen.getWindow().getDecorView());

        // "ana@example" has no dot after the @ and is expected to be rejected.
        type(withAction(compose.getSemanticsOwner().getRootSemanticsNode(), SemanticsActions.INSTANCE.getSetText()), "ana@example");
        SemanticsNode proceed = withText(compose.getSemanticsOwner().getRootSemanticsNode(), screen.getString(R.string.global_continue_button_title));
        // The root comes from the merged semantics tree, so the button's label, its Disabled flag
        // and its OnClick action sit on one node.
        assertTrue("continue allowed with an invalid e-mail", proceed.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));

        // The field and the button are looked up again because semantics nodes are snapshots taken
        // at lookup time.
        type(withAction(compose.getSemanticsOwner().getRootSemanticsNode(), SemanticsActions.INSTANCE.getSetText()), "ana@example.org");
        proceed = withText(compose.getSemanticsOwner().getRootSemanticsNode(), screen.getString(R.string.global_continue_button_title));
        assertFalse(proceed.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        ((kotlin.jvm.functions.Function0<Boolean>) proceed.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // The click sets Loading at once, before the looper has run anything.
        assertEquals(LoadingState.INSTANCE, screen.getViewModel().getState().getValue().getState());

        // Polls up to 150 times at 100 ms of real sleep plus 100 ms of looper time until the state
        // leaves Loading.
        for (int i = 0; i < 150 && screen.getViewModel().getState().getValue().getState() == LoadingState.INSTANCE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The call failed (no server): loading ends and the form stays.
        assertEquals(ErrorState.INSTANCE, screen.getViewModel().getState().getValue().getState());
        // The failed send keeps the form open.
        assertFalse(screen.isFinishing());
    }
}
