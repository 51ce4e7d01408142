/*
 * Exercises the booking availability screen over the bus with the BookingScreens helpers, which
 * record posted events and find, click or type into views by their text. Each test launches with a
 * place parsed from JSON and a period in the intent, and catches the availability request the
 * screen posts. It lets the screen's own request fail, then posts fares as if the server had
 * answered. The tests check the request body, the fares and dates shown, the checkout launch with
 * the chosen fare, the conversion of zone times to UTC, and the coupon flow with both verdicts.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.events.BookingAvailabilityBodyHolder;
import app.events.BookingAvailabilityEvent;
import app.events.DiscountVerifiedEvent;
import app.events.BookingAvailabilityFailureEvent;
import app.events.BookingFlow;
import app.events.BookingDiscountFailure;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import com.google.gson.Gson;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The availability of a place for a period (shown as dates): it asks for the fares, lists them, and booking one opens checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingAvailabilityActivityTest {

    /**
     * Holds the JVM name seen before this class ran, since setProperty returns the previous value;
     * the after-class hook puts it back.
     */
    private static String vmName;

    /**
     * Code that reads this property, such as Retrofit's platform detection, takes its Android path
     * while the name is Dalvik.
     */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Puts the real name back so test classes run later in the same JVM see it.
     */
    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private static final Gson gson = new Gson();

    /**
     * A FIXED calendar place, local id L9 and event id 5. Its period is plain local date-times
     * with no zone, and the first test expects them passed through unchanged.
     */
    private static Intent intent() {
        BookingAvailabilityItem place = gson.fromJson(
                "{\"localId\":\"L9\",\"eventId\":5,\"title\":\"Aeroporto GRU\",\"type\":\"AIRPORT\",\"calendarType\":\"FIXED\"}",
                BookingAvailabilityItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingAvailabilityActivity.class)
                .putExtra("FEATURE", place)
                .putExtra("INITIAL_DATE_TIME", "2026-12-20T08:00").putExtra("FINISH_DATE_TIME", "2026-12-21T08:00");
        return intent;
    }

    @Test
    public void asksFaresAndBookOpensCheckout() throws Exception {
        BookingScreens.Events events = new BookingScreens.Events();
        // The recorder exists before setup, so the request posted while the screen is created is
        // caught.
        BookingAvailabilityActivity screen = Robolectric.buildActivity(BookingAvailabilityActivity.class, intent()).setup().get();
        // The request object is kept so it can go back inside the reply.
        BookingAvailabilityBodyHolder request = events.first(BookingAvailabilityBodyHolder.class);
        assertNotNull("the fares were not asked for", request);
        assertEquals("L9", request.body.getLocalId());
        assertEquals(Long.valueOf(5), request.body.getEventId());
        assertEquals("2026-12-20T08:00", request.body.getInitialDateTime());
        assertEquals("2026-12-21T08:00", request.body.getFinishDateTime());
        // The fares are posted only after the screen's own failed request has reported, so that
        // failure cannot land after them.
        events.await(BookingAvailabilityFailureEvent.class);
        events.stop();

        BookingAvailability availability = gson.fromJson(
                "{\"fares\":[{\"id\":31,\"title\":\"Estacionamento Coberto\",\"total\":59.9}]}", BookingAvailability.class);
        EventBus.getDefault().post(new BookingAvailabilityEvent(request, availability));

        assertNotNull(BookingScreens.node(screen, "Estacionamento Coberto"));
        // The plain times are shown day first, with an arrow between start and end. If the node is
        // missing, the texts on screen become the failure message.
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "20/12/2026 08:00  →  21/12/2026 08:00"));
        // Booking the only fare listed, id 31, opens checkout.
        BookingScreens.click(screen, "Reservar");
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The fare, the place and both times reach checkout unchanged.
        assertEquals(Long.valueOf(31), ((BookingFare) checkout.getParcelableExtra("FARE_EXTRA")).getId());
        assertEquals("L9", ((BookingAvailabilityItem) checkout.getParcelableExtra("FEATURE")).getLocalId());
        assertEquals("2026-12-20T08:00", checkout.getStringExtra("INITIAL_DATE_TIME"));
        assertEquals("2026-12-21T08:00", checkout.getStringExtra("FINISH_DATE_TIME"));
    }

    /** An hourly (DATETIME) garage: the times picked in its zone are asked for in UTC, and shown as picked. */
    @Test
    public void pickedTimesAskedInUtc() throws Exception {
        // A DATETIME calendar place with a time zone, unlike the FIXED place above.
        BookingAvailabilityItem place = gson.fromJson("{\"localId\":\"G103\",\"title\":\"Garagem Pinheiros\",\"calendarType\":\"DATETIME\","
                + "\"timeZone\":\"America/Sao_Paulo\"}", BookingAvailabilityItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingAvailabilityActivity.class).putExtra("FEATURE", place)
                .putExtra("INITIAL_DATE_TIME", "2026-12-21T08:00:00Z").putExtra("FINISH_DATE_TIME", "2026-12-21T11:00:00Z");
        BookingScreens.Events events = new BookingScreens.Events();
        BookingAvailabilityActivity screen = Robolectric.buildActivity(BookingAvailabilityActivity.class, intent).setup().get();
        BookingAvailabilityBodyHolder request = events.first(BookingAvailabilityBodyHolder.class);
        events.stop();
        // The intent's 08:00 and 11:00, though marked Z, are taken as wall times in the place's
        // zone. They are sent as 11:00Z and 14:00Z, three hours later, which is that zone's offset
        // from UTC.
        assertEquals("2026-12-21T11:00:00Z", request.body.getInitialDateTime());
        assertEquals("2026-12-21T14:00:00Z", request.body.getFinishDateTime());
        // The display keeps the times as picked, 08:00 to 11:00, not the UTC values sent.
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "21/12/2026 08:00  →  21/12/2026 11:00"));
    }

    /**
     * Returns the message of the last alert banner attached under the content view, or null if
     * none is present.
     */
    private static String banner(BookingAvailabilityActivity screen) {
        // Idles 400 ms so that a banner added after the event is attached before the scan.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        ViewGroup content = screen.findViewById(android.R.id.content);
        String text = null;
        // A later match overwrites an earlier one, so when banners stack, the last child wins.
        for (int c = 0; c < content.getChildCount(); c++) {
            if (content.getChildAt(c) instanceof AlertDialogHelper) {
                text = ((AlertDialogHelper) content.getChildAt(c)).getBinding().messageText.getText().toString();
            }
        }
        return text;
    }

    /** A coupon is sent for the chosen fare; the reply tells whether that fare came back discounted. */
    @Test
    public void couponSentForFareAndReplyJudged() throws Exception {
        BookingScreens.Events events = new BookingScreens.Events();
        BookingAvailabilityActivity screen = Robolectric.buildActivity(BookingAvailabilityActivity.class, intent()).setup().get();
        BookingAvailabilityBodyHolder request = events.first(BookingAvailabilityBodyHolder.class);
        events.await(BookingAvailabilityFailureEvent.class);
        // The fare supports promotion codes and belongs to garage group 4, and both its id and
        // group must reach the coupon request.
        EventBus.getDefault().post(new BookingAvailabilityEvent(request, gson.fromJson(
                "{\"fares\":[{\"id\":31,\"garageGroupId\":4,\"title\":\"Coberto\",\"total\":59.9,\"supportsPromotionCode\":true}]}",
                BookingAvailability.class)));

        // The fare is chosen first, so the coupon is tied to fare 31.
        BookingScreens.click(screen, "Coberto");
        BookingScreens.click(screen, "Cupom de desconto");
        BookingScreens.type(screen, "PROMO10");
        BookingScreens.click(screen, "Usar desconto");
        BookingFlow coupon = events.first(BookingFlow.class);
        assertNotNull("the coupon was not sent", coupon);
        assertEquals("PROMO10", coupon.body.getPromotionCode());
        assertEquals(Long.valueOf(31), coupon.body.getFareId());
        assertEquals(Long.valueOf(4), coupon.body.getGarageGroupId());
        // The real coupon request fails on its own before the verdicts below are posted.
        events.await(BookingDiscountFailure.class);
        events.stop();

        // The total dropped from 59.9 to 49.9, but no appliedDiscount is present, so the banner
        // reports that the discount could not be applied.
        EventBus.getDefault().post(new DiscountVerifiedEvent(coupon, gson.fromJson(
                "{\"fares\":[{\"id\":31,\"title\":\"Coberto\",\"total\":49.9}]}", BookingAvailability.class), false));
        assertEquals("Não foi possível aplicar o desconto. Tente novamente.", banner(screen));
        // The same fare now marks its promotion code as applied, and the banner confirms the
        // discount.
        EventBus.getDefault().post(new DiscountVerifiedEvent(coupon, gson.fromJson(
                "{\"fares\":[{\"id\":31,\"title\":\"Coberto\",\"total\":49.9,\"appliedDiscount\":{\"discountId\":8,\"isPromotionCodeApplied\":true}}]}",
                BookingAvailability.class), false));
        assertEquals("Desconto aplicado!", banner(screen));
    }
}
