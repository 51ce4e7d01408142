/*
 * Runs the tag request confirmation screen under Robolectric, starting it with an order id and a
 * request code. It polls the screen's view model until loading ends, then reads the Compose
 * semantics tree found under the window's decor view. Before each test, a recomposer that suspends
 * infinite animations is installed; after it, the library's default factory goes back. The offer
 * is then put straight into the activity's live data, and its node is clicked. The test checks the
 * result intent the activity finishes with.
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
import br.com.dormerix.zonaazul.model.SimpleText;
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

/**
 * The tag request confirmation loads the automatic recharge offer; accepting it returns the order to set it up,
 * with the dashboard's REQUEST_CODE (376) that its launcher matches on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagRequestConfirmationActivityTest {

    /**
     * Holds the java.vm.name value that setProperty returned, so the class can put it back when it
     * ends.
     */
    private static String vmName;

    /**
     * Runs once before any test in the class, so code that checks this property during activity
     * setup takes the same branch it would on a device.
     */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Runs after the last test, so later test classes in the same JVM see the real VM name again.
     */
    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * The loading overlay's spinner animates without end; as the Compose test rule does, infinite
     * animations are held (they wait for ever) so the looper can go idle.
     */
    static final class HoldInfiniteAnimations implements androidx.compose.ui.platform.InfiniteAnimationPolicy {
        @Override
        public <R> Object onInfiniteOperation(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super R>, ?> block,
                kotlin.coroutines.Continuation<? super R> continuation) {
            // Returns the suspended marker and never calls block or resumes continuation, so the
            // animation's coroutine stays parked and schedules no more frames.
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
            // The context-element members delegate to the interface's DefaultImpls because Java
            // classes do not pick up Kotlin interface default bodies; this lets the recomposer
            // find the policy in its coroutine context.
            return androidx.compose.ui.platform.InfiniteAnimationPolicy.DefaultImpls.fold(this, initial, operation);
        }

        @Override
        public <E extends kotlin.coroutines.CoroutineContext.Element> E get(kotlin.coroutines.CoroutineContext.Key<E> key) {
            // Lookup by key is what lets Compose find this policy among the recomposer's context
            // elements.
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
        // The factory is process-wide and is read when the activity's Compose host first attaches,
        // so it must be set before setup builds the activity.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // Restores the lifecycle-aware default so the held-animation policy does not carry into
        // later tests.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    /**
     * Depth-first walk of the view tree that returns the first view implementing RootForTest,
     * which is the Compose host, or null when no Compose content is attached.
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
    @SuppressWarnings("unchecked")
    public void acceptedOfferReturnsOrderForAutomaticRecharge() throws Exception {
        // The order id 314 and the request code 376 set here are the values the result intent must
        // carry back at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagRequestConfirmationActivity.class)
                .putExtra("tagOrderId", 314L)
                .putExtra("REQUEST_CODE", 376);
        // Robolectric's setup runs create, start, resume and makes the window visible, so the
        // content is composed before the view model is read.
        TagRequestConfirmationActivity screen = Robolectric.buildActivity(TagRequestConfirmationActivity.class, intent).setup().get();
        // Asked for with the activity as owner, so this returns the instance the screen already
        // created rather than a new one.
        TagCheckoutViewModel viewModel = new ViewModelProvider(screen).get(TagCheckoutViewModel.class);
        // The offer request fails (no server) within the test; loading then ends with no offer.
        for (int i = 0; i < 150 && viewModel.getState().getValue().getState() == LoadingState.INSTANCE; i++) {
            // The real sleep gives the network thread time to fail, and idleFor advances the
            // paused main looper by the same 100 ms so posted callbacks run. There are at most 150
            // rounds, about 15 seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A loop that ran out while still loading fails here too, since the state would still be
        // LoadingState.
        assertEquals(ErrorState.INSTANCE, viewModel.getState().getValue().getState());
        RootForTest compose = composeRoot(screen.getWindow().getDecorView());
        assertNotNull(withText(compose.getSemanticsOwner().getRootSemanticsNode(), screen.getString(R.string.toll_tag_subscribe_complete)));
        assertNull(screen.getTagRequest().getValue());

        // With an offer loaded, its button accepts it.
        screen.getTagRequest().setValue(new SimpleText("Ativar recarga automática", "Nunca fique sem saldo"));
        // Lets the live data observer and the recomposition it triggers run, so the offer button
        // is in the tree before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The node that holds the title text is expected to carry the OnClick action as well; the
        // cast and invoke below depend on it.
        SemanticsNode accept = withText(compose.getSemanticsOwner().getRootSemanticsNode(), "Ativar recarga automática");
        ((kotlin.jvm.functions.Function0<Boolean>) accept.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // Idles again so that anything the click posts, such as the finish, has run before the
        // result is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Each getter has a default of false or -1, so a missing extra fails the comparison
        // instead of throwing.
        assertTrue(shadow.getResultIntent().getBooleanExtra("automaticRecharge", false));
        assertEquals(314L, shadow.getResultIntent().getLongExtra("tagOrderId", -1));
        assertEquals(376, shadow.getResultIntent().getIntExtra("REQUEST_CODE", -1));
    }
}
