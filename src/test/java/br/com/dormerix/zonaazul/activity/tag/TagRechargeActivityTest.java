/*
 * Opens the tag recharge screen with or without the activation flag and request code 372, and
 * waits until the recharge values load leaves Loading. With the flag on, back press opens a
 * confirmation dialog; "yes" starts the recharge dialog activity, its OK result starts the
 * checkout, and the checkout's OK result finishes the screen with the code in the result intent.
 * With the flag off, back press finishes the screen at once. Infinite Compose animations stay
 * suspended during each test so the looper can idle.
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
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import br.com.dormerix.zonaazul.activity.tag.dialog.RechargeZalreLorDialog;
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

/** The tag recharge screen loads the recharge values; during an activation, leaving asks whether to recharge, and a confirmed recharge opens its checkout, and its payment is handed on to the dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagRechargeActivityTest {

    /**
     * Stores the VM name from before this class's tests; restored after them.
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
         * Suspending without resuming keeps the spinner's frame loop from posting frames without
         * end, so idle() can return.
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
        // Each test's window recomposer gets the holding policy in its context.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // The global factory goes back to the lifecycle-aware default so later tests are not
        // affected.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    /**
     * Returns the first Compose root in depth-first order, or null.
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

    /**
     * Returns the first node in pre-order that has the given semantics key.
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

    /**
     * The activation flag decides what back press does. The request code travels in the start
     * intent and is checked later in the result intent.
     */
    private static TagRechargeActivity openRecharge(boolean activation) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagRechargeActivity.class)
                .putExtra("isActivation", activation).putExtra("REQUEST_CODE", 372);
        TagRechargeActivity screen = Robolectric.buildActivity(TagRechargeActivity.class, intent).setup().get();
        // The recharge values request fails (no server) within the test; loading then ends.
        for (int i = 0; i < 150 && screen.getViewModel().getState().getValue().getState() == LoadingState.INSTANCE; i++) {
            // Each round combines 100 ms of real sleep for the background call with 100 ms of
            // looper time to deliver its result; the loop stops after 150 rounds even if the state
            // is still Loading.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingDuringActivationAsksToRechargeAndYesOpensRecharge() throws Exception {
        TagRechargeActivity screen = openRecharge(true);
        // The values request failed, so the state moved from Loading to Error.
        assertEquals(ErrorState.INSTANCE, screen.getViewModel().getState().getValue().getState());
        // The add-credit label stays on screen in the error state.
        assertNotNull(withText(composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(),
                screen.getString(R.string.zul_toll_add_credit)));

        // Going through the dispatcher runs the screen's own back callback instead of the
        // platform's default finish.
        screen.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback kept the screen open and showed a question instead.
        assertFalse(screen.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no recharge question", dialog);
        // The dialog has its own window, so its Compose root is searched from the dialog's decor
        // view, not the activity's.
        SemanticsNode question = composeRoot(dialog.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        assertNotNull(withText(question, screen.getString(R.string.global_confirmation)));

        // Merged semantics put the OnClick action on the node that carries the "yes" label.
        SemanticsNode yes = withText(question, screen.getString(R.string.global_yes));
        ((kotlin.jvm.functions.Function0<Boolean>) yes.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The started intent is checked by its component class, since Robolectric records it
        // without launching it.
        assertEquals(RechargeZalreLorDialog.class.getName(), next.getComponent().getClassName());

        // The confirmed recharge goes on to its checkout; the screen stays under it.
        shadowOf(screen).receiveResult(next, android.app.Activity.RESULT_OK, new Intent());
        // Idling runs the screen's result callback, which starts the checkout.
        shadowOf(Looper.getMainLooper()).idle();
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(TagCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout receives the request body as a parcelable extra.
        assertNotNull(checkout.getParcelableExtra("tagRequestBody"));
        assertFalse(screen.isFinishing());

        // The paid recharge closes the screen with its start intent (REQUEST_CODE 372), on which the dashboard reloads.
        shadowOf(screen).receiveResult(checkout, android.app.Activity.RESULT_OK, checkout);
        // The checkout intent itself is used as the result data; idling runs the callback that
        // finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of -1 would be returned if the extra were missing; 372 shows that the start
        // intent's code came back.
        assertEquals(372, shadowOf(screen).getResultIntent().getIntExtra("REQUEST_CODE", -1));
    }

    @Test
    public void leavingOutsideActivationClosesAtOnce() throws Exception {
        TagRechargeActivity screen = openRecharge(false);
        // No looper idle is needed: back press finishes the screen before this call returns.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
