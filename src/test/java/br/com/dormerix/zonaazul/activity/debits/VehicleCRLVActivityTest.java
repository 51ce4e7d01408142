/*
 * Drives the CRLV screen through a failed load and a faked successful reply. The test registers
 * itself on the EventBus to learn of the failure event, then posts a loaded CRLV event itself,
 * lays the window out at a fixed 1080 by 1920 size so the list has positioned rows, and taps the
 * purchase row. A recomposer factory is swapped in before each test and restored after it, so the
 * spinner's endless animation cannot keep the main looper busy.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.CrlvDetailLoaded;
import app.events.CrlvDetailFailure;
import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity;
import br.com.dormerix.zonaazul.model.CRLVDetail;
import br.com.dormerix.zonaazul.model.CRLVOption;
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.Collections;

/** The CRLV screen asks for the selected vehicle's CRLV as it opens; without a server that request fails and the screen stays; a missing CRLV's purchase option, tapped by a finger after the replies, opens the checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleCRLVActivityTest extends NoServerTest {

    /**
     * Written by the EventBus handler, which may run on whichever thread posts the failure, and
     * read by the polling wait on the test thread, hence volatile.
     */
    private volatile boolean failed;

    /**
     * The loading overlay's spinner animates without end; as the Compose test rule does, infinite
     * animations are held (they wait for ever) so the looper can go idle.
     */
    static final class HoldInfiniteAnimations implements androidx.compose.ui.platform.InfiniteAnimationPolicy {
        @Override
        public <R> Object onInfiniteOperation(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super R>, ?> block,
                kotlin.coroutines.Continuation<? super R> continuation) {
            // Returning the suspended marker without ever resuming the continuation leaves the
            // infinite animation waiting for ever, so it schedules no further frames.
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
            // The remaining coroutine-context members delegate to the interface's Kotlin default
            // implementations, which Java code has to call explicitly through DefaultImpls.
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
        // Every window recomposer created from now on gets the holding policy in its coroutine
        // context; this must happen before the activity is built.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // Puts back the standard lifecycle-aware factory, since the policy is process-wide and
        // would otherwise carry into later tests.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    @Subscribe
    public void onEvent(CrlvDetailFailure failure) {
        // Only raises the flag; the test observes it through Await.until.
        failed = true;
    }

    @Test
    public void purchaseOptionOfMissingCrlvOpensCheckout() throws Exception {
        // This plate is what the screen's request must carry, as the assertion right after
        // building the screen checks.
        storedVehicle(4L, "DEF2G34");
        // Registering before the screen is built means the failure, sent as the screen opens,
        // cannot be missed; the finally block unregisters so later tests never reach this
        // instance.
        EventBus.getDefault().register(this);
        try {
            VehicleCRLVActivity screen = Robolectric.buildActivity(VehicleCRLVActivity.class).setup().get();
            assertEquals("DEF2G34", screen.getDebitRequestEvent().request.registrationPlate);
            assertTrue("the CRLV request did not fail", Await.until(() -> failed));
            assertFalse(screen.isFinishing());
            // The third argument marks the option as a purchase; the reply posted next reuses the
            // screen's own request event, tying it to that request.
            CRLVOption purchase = new CRLVOption("R$ 29,90", "Emitir CRLV digital", "PURCHASE");
            EventBus.getDefault().post(new CrlvDetailLoaded(screen.getDebitRequestEvent(),
                    new CRLVDetail(null, null, Collections.singletonList(purchase), "MISSING", null, null, null)));
            // Runs the handling of the posted reply and the resulting UI updates on the main
            // looper before layout.
            shadowOf(Looper.getMainLooper()).idle();

            View window = screen.getWindow().getDecorView();
            // An explicit measure and layout at 1080 by 1920 is what gives the RecyclerView bound
            // rows; without it findViewHolderForAdapterPosition would have nothing at position 1.
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            RecyclerView options = screen.binding.recyclerView;
            // The header comes first, then the option; after the replies a finger reaches it.
            VehicleFinesSelectionTest.tap(screen, options.findViewHolderForAdapterPosition(1).itemView);
            Intent checkout = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the option took no finger", checkout);
            assertEquals(VehicleCRLVCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
            // A missing routeNotification bundle would make this line fail with a null pointer
            // rather than a false assertion.
            assertTrue(checkout.getBundleExtra("routeNotification").getBoolean("byPassTracking"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
