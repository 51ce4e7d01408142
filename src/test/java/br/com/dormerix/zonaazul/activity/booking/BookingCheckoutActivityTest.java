/*
 * Drives the checkout screen through the app's event bus: a recorder captures what the screen
 * posts, and the test posts the replies itself, each built around a captured request. One test
 * checks the pre-checkout request fields, the summary drawn from the reply and the swipe that
 * opens the payment picker. Another walks the discount list down to the discount id sent, and a
 * third feeds order statuses straight to handleOrderStatus and reads the alert banner or the
 * started ticket. Each test keeps its controller in a field so the @After hook can tear the screen
 * down.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.events.BookingCheckoutEvent;
import app.events.BookingCheckoutFlow;
import app.events.BookingFlow;
import app.events.BookingPreCheckoutFailure;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingCheckout;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;
import com.google.gson.Gson;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Checkout of a chosen fare: it asks for the pre-checkout of that fare and period, shows its summary and, with no stored method, the slide opens the payment picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
// The summary test first: a Compose screen opened by a later test of the same class is not redrawn
// after a posted reply in this host.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BookingCheckoutActivityTest {

    /**
     * System.setProperty returns the value it replaces, so this holds the JVM name in force before
     * the class ran, and restoreVmName puts it back once every test of the class is done.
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

    private static final Gson GSON = new Gson();

    /**
     * Set by each test, through open() or directly, so close() can destroy that test's screen.
     * JUnit makes a new instance for each test, so a test that never sets it leaves it null.
     */
    private ActivityController<BookingCheckoutActivity> controller;

    private BookingCheckoutActivity open() {
        controller = Robolectric.buildActivity(BookingCheckoutActivity.class, intent()).setup();
        return controller.get();
    }

    /** The screen leaves the app's bus, so the next test's replies reach only its own screen. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Each call builds new fare and place objects. The discount test puts its own FARE_EXTRA on
     * the returned intent, and putExtra replaces the earlier value under that key.
     */
    private static Intent intent() {
        BookingFare fare = GSON.fromJson("{\"id\":31,\"garageGroupId\":4,\"title\":\"Coberto\",\"total\":59.9}", BookingFare.class);
        BookingAvailabilityItem place = GSON.fromJson("{\"localId\":\"L9\",\"eventId\":5,\"title\":\"Aeroporto GRU\",\"type\":\"AIRPORT\"}",
                BookingAvailabilityItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingCheckoutActivity.class)
                .putExtra("FARE_EXTRA", fare).putExtra("FEATURE", place)
                .putExtra("INITIAL_DATE_TIME", "2026-12-20T08:00").putExtra("FINISH_DATE_TIME", "2026-12-21T08:00");
        return intent;
    }

    @Test
    public void asksPreCheckoutAndShowsSummary() throws Exception {
        // The recorder is made before open(), so the request the screen posts while starting can
        // be found by first().
        BookingScreens.Events events = new BookingScreens.Events();
        BookingCheckoutActivity screen = open();

        BookingCheckoutFlow request = events.first(BookingCheckoutFlow.class);
        assertNotNull("the pre-checkout was not asked for", request);
        assertEquals(Long.valueOf(31), request.request.getFareId());
        assertEquals(Long.valueOf(4), request.request.getGarageGroupId());
        assertEquals("L9", request.request.getLocalId());
        assertEquals("2026-12-20T08:00", request.request.getInitialDateTime());
        assertEquals("2026-12-21T08:00", request.request.getFinishDateTime());
        // The recorder is stopped only after the failure type is awaited. The summary reply below
        // is built from the captured request object, pairing it with the screen's own request.
        events.await(BookingPreCheckoutFailure.class);
        events.stop();

        BookingCheckout checkout = GSON.fromJson("{\"id\":900,\"garageName\":\"Estacionamento Coberto GRU\",\"total\":59.9,\"subtotal\":59.9,"
                + "\"fare\":{\"id\":31,\"title\":\"Coberto\",\"total\":59.9}}", BookingCheckout.class);
        EventBus.getDefault().post(new BookingCheckoutEvent(request, checkout));
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "Estacionamento Coberto GRU"));
        // The checkout total of 59.9 must show as "59,90".
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "59,90"));

        // With no stored payment method, sliding to pay opens the payment picker.
        androidx.compose.ui.geometry.Rect slider = BookingScreens.node(screen, "Deslize para confirmar").getBoundsInRoot();
        android.view.View root = (android.view.View) BookingScreens.composeRoot(screen.getWindow().getDecorView());
        // y is the slider's vertical midpoint in root coordinates; for example, a top of 800 and a
        // bottom of 900 give 850.
        float y = (slider.getTop() + slider.getBottom()) / 2;
        // The drag starts at x 40 and time 0. Each of the ten moves comes after a 20 ms idle and
        // advances 40 pixels and 20 ms, so the last move reaches x 440 at 200 ms, and the up event
        // at 300 ms ends the drag at 440.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 40, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 20, android.view.MotionEvent.ACTION_MOVE, 40 + i * 40, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 300, android.view.MotionEvent.ACTION_UP, 440, y, 0));
        // One second of idle time lets the work posted by the slide run before the started intent
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** The discount list offers the fare's discounts; the one chosen shows its own texts and its id is sent. */
    @Test
    public void discountChosenFromListSendsItsId() throws Exception {
        BookingScreens.Events events = new BookingScreens.Events();
        BookingFare fare = GSON.fromJson("{\"id\":31,\"garageGroupId\":4,\"title\":\"Coberto\",\"total\":59.9,\"discounts\":[{\"discountId\":12,"
                + "\"documentDiscountType\":\"GENERIC\",\"title\":\"Convênio Acme\",\"subtitle\":\"Digite sua matrícula\"}]}", BookingFare.class);
        controller = Robolectric.buildActivity(BookingCheckoutActivity.class, intent().putExtra("FARE_EXTRA", fare)).setup();
        BookingCheckoutActivity screen = controller.get();
        events.await(BookingPreCheckoutFailure.class);
        // No checkout reply is posted in this test, so the ready flag is set directly before the
        // discount controls are used.
        screen.getCheckoutReady().setValue(true);

        BookingScreens.click(screen, "Descontos disponíveis");
        BookingScreens.click(screen, "Convênio Acme");
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "Digite sua matrícula"));
        // The typed value only fills the form; what is asserted is the discount id 12 taken from
        // the fare's discount list.
        BookingScreens.type(screen, "778");
        BookingScreens.click(screen, "Usar desconto");
        BookingFlow sent = events.first(BookingFlow.class);
        events.stop();
        assertNotNull("the discount was not sent", sent);
        assertEquals(Long.valueOf(12), sent.body.getDiscountId());
    }

    /**
     * Idles the main looper 400 ms, then scans only the direct children of the content view for
     * the alert helper view and returns its message text. With several helper views the last one
     * wins, and with none it returns null.
     */
    private static String banner(BookingCheckoutActivity screen) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        String text = null;
        for (int c = 0; c < content.getChildCount(); c++) {
            if (content.getChildAt(c) instanceof app.util.messages.AlertDialogHelper) {
                text = ((app.util.messages.AlertDialogHelper) content.getChildAt(c)).getBinding().messageText.getText().toString();
            }
        }
        return text;
    }

    /** The paid order's status decides: approved opens the new ticket; a second rejection in a row offers to report the problem. */
    @Test
    public void orderStatusDecidesNextStep() throws Exception {
        BookingScreens.Events events = new BookingScreens.Events();
        BookingCheckoutActivity screen = open();
        events.await(BookingPreCheckoutFailure.class);
        events.stop();

        // The report-problem text is looked up from resources, so the check follows the app's
        // current wording.
        String reject = screen.getString(br.com.jalravo.bhz.R.string.global_report_problem);
        // Two orders with different ids but the same rejected status are handled back to back. The
        // first banner must equal the plain error title, and the second must contain the
        // report-problem text.
        screen.handleOrderStatus(GSON.fromJson("{\"id\":1,\"status\":\"PAYMENT_REJECTED\"}", BookingOrder.class));
        assertEquals(screen.getString(br.com.jalravo.bhz.R.string.toll_tag_recharge_error_title), banner(screen));
        screen.handleOrderStatus(GSON.fromJson("{\"id\":2,\"status\":\"PAYMENT_REJECTED\"}", BookingOrder.class));
        // banner() is called twice here, each call idling another 400 ms; the first call only
        // builds the failure message.
        assertTrue(banner(screen), banner(screen).contains(reject));

        // An approved order with bookingId 77 must start the ticket screen with 77 as a long
        // extra, mark it fresh and finish the checkout.
        screen.handleOrderStatus(GSON.fromJson("{\"id\":3,\"bookingId\":77,\"status\":\"APPROVED\"}", BookingOrder.class));
        Intent ticket = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingTicketActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals(77L, ticket.getLongExtra("BOOKED_ID_EXTRA", 0));
        assertTrue(ticket.getBooleanExtra("BOOKED_FRESH_EXTRA", false));
        assertTrue(screen.isFinishing());
    }
}
