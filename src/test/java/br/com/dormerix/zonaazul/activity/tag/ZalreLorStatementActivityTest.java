/*
 * Tests the tag statement activity by listening on the default EventBus itself. The test registers
 * as a subscriber before building the activity and records the page requests and fetch failures
 * posted on the bus. It waits on the failure list rather than on the UI. The first test checks
 * that the opening request asks for page 0 with no plate, and that the failed fetch leaves an
 * empty statement on screen. The second test answers the recorded request with three items and
 * reads the grouped rows from the view model.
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
import androidx.lifecycle.ViewModelProvider;
import app.events.FetchFailure;
import app.events.StatementHolder;
import app.events.ZalreLorStatementEvent;
import app.state.CheckoutViewModel;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

/** The tag statement asks for its first page; rows are grouped under month headers and labelled by type. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorStatementActivityTest {

    /**
     * Apps of earlier tests in this JVM left their tag API handlers on the shared bus, and each
     * would send the request again; only this test's app keeps its handler.
     */
    @org.junit.Before
    @SuppressWarnings("unchecked")
    public void dropEarlierAppsHandlers() throws Exception {
        // The subscriber map is private, so reflection is the only way to list every registered
        // handler.
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // Handlers from earlier applications are told apart from this one by object identity.
        Object current = ((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // Iterates over a copy of the keys, since unregister removes entries from the map being
        // walked.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet())) {
            if (subscriber instanceof app.events.ApiEventHandler && subscriber != current) bus.unregister(subscriber);
        }
    }


    /**
     * Holds the VM name in place before the class ran; restoreVmName writes it back.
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
        @Override
        public <R> Object onInfiniteOperation(kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super R>, ?> block,
                kotlin.coroutines.Continuation<? super R> continuation) {
            // Never resumes continuation, so each infinite animation stays suspended and the
            // looper can go idle.
            return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public <R> R fold(R initial, kotlin.jvm.functions.Function2<? super R, ? super kotlin.coroutines.CoroutineContext.Element, ? extends R> operation) {
            // These members delegate to the interface's DefaultImpls, since Java does not inherit
            // Kotlin default bodies; they let the recomposer find the policy in its context.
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
        // Must be set before the activity is built, because the recomposer is created when the
        // Compose host first attaches.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // Restores the default so later tests get ordinary animations.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    /**
     * Returns the first Compose host in a depth-first walk of the views, or null.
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

    /**
     * Each StatementHolder posted while this test is registered, in order. The first is the
     * activity's opening page request.
     */
    private final List<StatementHolder> requests = new ArrayList<>();

    @Subscribe
    public void onEvent(StatementHolder request) {
        requests.add(request);
    }

    /**
     * Failures seen on the bus. The first one tells awaitReply that the request thread has
     * finished.
     */
    private final List<FetchFailure> failures = new ArrayList<>();

    @Subscribe
    public void onEvent(FetchFailure failure) {
        failures.add(failure);
    }

    private ZalreLorStatementActivity openStatement() {
        // Registers before the activity is built, because the opening page request is posted
        // during setup; registering later would leave requests empty.
        EventBus.getDefault().register(this);
        return Robolectric.buildActivity(ZalreLorStatementActivity.class).setup().get();
    }

    @org.junit.After
    public void stopListening() {
        // The bus is a process-wide singleton, so each test's instance must leave it or it would
        // keep collecting events in later tests.
        EventBus.getDefault().unregister(this);
    }

    /** Waits until the first page request has failed (no server). */
    private SemanticsNode awaitReply(ZalreLorStatementActivity screen) throws Exception {
        // Up to 150 rounds of a 100 ms real sleep plus 100 ms of looper time, stopping as soon as
        // a failure has been recorded.
        for (int i = 0; i < 150 && failures.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse("the first page request did not fail", failures.isEmpty());
        // A final idle so that the UI update following the failure is composed before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
    }

    @Test
    public void firstPageRequestFailsToEmptyStatement() throws Exception {
        ZalreLorStatementActivity screen = openStatement();
        // Exactly one request, for page 0, with no plate filter.
        assertEquals(1, requests.size());
        assertEquals(Integer.valueOf(0), requests.get(0).statement.getPage());
        assertNull(requests.get(0).statement.getRegistrationPlate());

        SemanticsNode root = awaitReply(screen);
        // With the fetch failed, both the no-results title and the statement title appear, and the
        // screen stays open.
        assertNotNull(withText(root, screen.getString(R.string.history_no_results_title)));
        assertNotNull(withText(root, screen.getString(R.string.zul_toll_statement)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rowsAreGroupedByMonthAndLabelled() throws Exception {
        ZalreLorStatementActivity screen = openStatement();
        ZalreLorDashboardItem credit = new ZalreLorDashboardItem();
        credit.setType("CREDIT");
        // The dates place the credit on March 10, the toll on March 2 and the fee on February 15,
        // so two months are involved.
        credit.setCreatedAt("2024-03-10T10:00:00");
        ZalreLorDashboardItem toll = new ZalreLorDashboardItem();
        toll.setType("TOLL");
        toll.setMerchantName("Praça Jacareí");
        toll.setCreatedAt("2024-03-02T10:00:00");
        ZalreLorDashboardItem fee = new ZalreLorDashboardItem();
        fee.setType("FEE");
        fee.setCreatedAt("2024-02-15T10:00:00");
        ZalreLorDashboard page = new ZalreLorDashboard();
        page.setItems(new ArrayList<>(List.of(credit, toll, fee)));
        // Answers the recorded opening request with a page of the three items, newest first, as a
        // server reply would.
        EventBus.getDefault().post(new ZalreLorStatementEvent(requests.get(0), page));
        // Still waits for the real request's failure. The rows read afterwards hold the posted
        // page, so that failure does not clear them.
        awaitReply(screen);

        // Asked for with the activity as owner, so this is the view model instance the screen is
        // showing.
        List<ZalreLorDashboardItem> rows = new ViewModelProvider(screen).get(CheckoutViewModel.class).uiState.getValue().getItems();
        // Three items plus one header per month give five rows. The credit and the toll come under
        // March and the fee under February, and headers are the rows whose type is null.
        assertEquals(5, rows.size());
        assertNull(rows.get(0).getType());  // March header
        // CREDIT gets a fixed label, TOLL shows its merchant name, and FEE gets its own label
        // after the February header.
        assertEquals("Recarga de crédito", rows.get(1).getFormattedLabel());
        assertEquals("Praça Jacareí", rows.get(2).getFormattedLabel());
        assertNull(rows.get(3).getType());  // February header
        assertEquals("Taxa de recarga", rows.get(4).getFormattedLabel());
    }
}
