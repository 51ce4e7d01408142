/*
 * Robolectric tests that start the statement receipt screen with a dashboard item and an id in its
 * intent, then watch what it posts on the default EventBus. The test object subscribes itself and
 * appends each captured request or failure to a list that the tests read by position. Whether it
 * registers before or after the activity is set up therefore decides what lands at index 0. Before
 * each test, API handlers left by earlier apps are dropped from the bus; the class runs as if on
 * Dalvik, and each test unregisters itself afterwards.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.events.AmountHolder;
import app.events.ZalreLorStatementItemFailure;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The statement receipt reloads its transaction by id; without a dispute to open, help leads to the help center; a toll dispute confirmed on its sheet is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorStatementReceiptActivityTest {

    /**
     * Apps of earlier tests in this JVM left their tag API handlers on the shared bus, and each
     * would send the request again; only this test's app keeps its handler.
     */
    @org.junit.Before
    @SuppressWarnings("unchecked")
    public void dropEarlierAppsHandlers() throws Exception {
        // EventBus keeps its subscribers in this private map and offers no public way to list
        // them, so the map is read by reflection.
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Object current = ((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // The keys are copied first because unregister removes entries from the same map while the
        // loop walks it; the current app's handler stays registered so each request goes out once.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet())) {
            if (subscriber instanceof app.events.ApiEventHandler && subscriber != current) bus.unregister(subscriber);
        }
    }


    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the former value, which is kept for the restore after the class;
        // library code that reads this property to detect Android then follows its Android path.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Filled in arrival order by the subscriber methods below; the tests read entries by index.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AmountHolder request) {
        events.add(request);
    }

    @Subscribe
    public void onEvent(ZalreLorStatementItemFailure failure) {
        events.add(failure);
    }

    @Subscribe
    public void onEvent(app.events.TransactionDisputeHolder request) {
        events.add(request);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Depth-first search of the view tree that returns the first view of the given type, the root
     * included, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void receiptReloadsTransactionAndHelpOpensHelpCenter() throws Exception {
        ZalreLorDashboardItem item = new ZalreLorDashboardItem();
        item.setId(55L);
        item.setMerchantName("Praça Jacareí");
        // With no dispute allowed, the help button must lead to the help center rather than to a
        // dispute.
        item.setCanOpenDispute(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorStatementReceiptActivity.class)
                .putExtra("id", 55L).putExtra("zalreLorDashboardItem", item);
        // Registering before setup makes the load request that the screen posts while starting the
        // first collected event.
        EventBus.getDefault().register(this);
        ZalreLorStatementReceiptActivity screen = Robolectric.buildActivity(ZalreLorStatementReceiptActivity.class, intent).setup().get();

        // The request's amount field carries the transaction id 55 given in the intent.
        assertEquals(Long.valueOf(55L), ((AmountHolder) events.get(0)).amount);
        // Polls for up to 150 rounds of 100 ms real sleep plus 100 ms of main-looper time, about
        // 15 seconds, because the reload really goes out, fails without a server and reports back
        // through the looper.
        for (int i = 0; i < 150 && events.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("the reload did not fail", ZalreLorStatementItemFailure.class, events.get(1).getClass());
        assertFalse(screen.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE);

        // No dispute can be opened for this transaction: help goes to the help center.
        screen.onHelpClicked();
        // Takes the next intent the screen started, or null if it started none.
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertNotNull(help);
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
    }

    @Test
    public void tollDisputeConfirmedOnTheSheetSendsEntryAndReason() throws Exception {
        ZalreLorDashboardItem item = new ZalreLorDashboardItem();
        item.setId(56L);
        item.setTransactionId("77");
        item.setPlaceType("TOLL");
        item.setCanOpenDispute(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorStatementReceiptActivity.class)
                .putExtra("id", 56L).putExtra("zalreLorDashboardItem", item);
        // Setup happens before registering here, so nothing posted while the screen starts is
        // collected.
        ZalreLorStatementReceiptActivity screen = Robolectric.buildActivity(ZalreLorStatementReceiptActivity.class, intent).setup().get();
        EventBus.getDefault().register(this);

        // A reason picked for a toll passage shows the slide-to-confirm sheet; sliding sends the dispute.
        new app.dispatch4.ActivityResultAction(screen, 8).onItemClick(null, new br.com.dormerix.zonaazul.model.KeyValue("CHARGED_TWICE", "Fui cobrado duas vezes"));
        // The confirm listener is invoked directly instead of performing the slide gesture.
        screen.getMapOverlayView().getBinding().slideConfirm.confirmListener.onConfirm();
        // The dispute request is expected as the last collected event; the cast fails if anything
        // else came last.
        app.events.TransactionDisputeHolder sent = (app.events.TransactionDisputeHolder) events.get(events.size() - 1);
        // The body carries the item's transaction id "77", not its id 56, and the reason's key
        // rather than its label.
        assertEquals("77", sent.body.getTransactionId());
        assertEquals("CHARGED_TWICE", sent.body.getReason());
    }
}
