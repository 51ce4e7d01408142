/*
 * Runs the parking screen and the parking detail screen against a LocalServer whose store holds
 * users, balances and vehicles. The sign-in helper marks the app online, signs in user 1, saves
 * the token, sets the balance, adds car 71 and returns the matching stored vehicle. Tests then
 * open the parking screen and wait for its options, or create parkings directly with post and open
 * the detail by id. Payment goes through pay, which drives the ProductBuyDialog opened for result
 * and feeds its result back. Each test opens its own server in try-with-resources, and post reads
 * the token that sign-in sets, so sign-in must come first.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.dormerix.zonaazul.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.ProviderStart;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Street parking against the server stand-in, signed in as carla (a driver of the data's fleet) with her car CAR1A23:
 * the later starts it offers, the cancel of a scheduled parking, the objects' insurance and the company's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ActivationServedTest extends NoServerTest {

    /**
     * Set by the sign-in helper and sent by post as a bearer token; it is null until then.
     */
    private String token;

    private Vehicle carla(LocalServer server, double balance) {
        AppServer.online();
        // signIn(1) returns the token of user 1, the same user read back with users.get(1L) on the
        // next lines.
        token = server.store.signIn(1);
        // Saved so the app's own requests use the same session as post.
        AppUtils.saveAuthToken(RuntimeEnvironment.getApplication(), token);
        JsonObject user = server.store.users.get(1L), car = new JsonObject();
        // Sets this user's balance; the tests use 0, 10 and 20.
        server.store.credit(user, balance);
        car.addProperty("id", 71);
        car.addProperty("registrationPlate", "CAR1A23");
        server.store.vehicles(user).add(car);
        // Returns a vehicle with the same id and plate as the car added to the store, for the
        // screen's intent.
        return storedVehicle(71, "CAR1A23");
    }

    /** A request to the server as carla, for the parkings that a test starts from. */
    private JsonObject post(String path, String form) throws Exception {
        // The form is written as given, with no encoding, to the local address and port the test's
        // server listens on.
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("Authorization", "Bearer " + token);
        call.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = call.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole response as UTF-8 and parses it as one JSON object;
        // HttpURLConnection.getInputStream throws on an error status, which fails the test.
        return JsonParser.parseString(new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static ActivationActivity parking(Vehicle car) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", car);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // Waits until the screen has loaded its options from the server; when Await.until gives
        // false, assertTrue fails with this message.
        assertTrue("no parking options", Await.until(() -> screen.getOptions() != null));
        return screen;
    }

    private static ActivationDetailActivity detail(Intent intent) throws Exception {
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        // Same wait for the detail's parking, which it loads by the intent's extras.
        assertTrue("the parking did not load", Await.until(() -> screen.getActivation() != null));
        return screen;
    }

    /** Slides the payment sheet that the screen opened and hands its result back; insure switches the objects' insurance on first. */
    private static void pay(Activity screen, boolean insure) {
        // Takes the activity the screen started for result, which is expected to be the payment
        // sheet; its intent builds the sheet.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        ProductBuyDialog sheet = Robolectric.buildActivity(ProductBuyDialog.class, opened.intent).setup().get();
        // Clicked before the slide, so the confirmed result carries the insurance.
        if (insure) sheet.binding.paymentCardView.getRoot().performClick();
        // Clicking the slide's action button confirms the payment and sets the sheet's result.
        sheet.binding.slideConfirmView.binding.actionButton.performClick();
        // Passes the sheet's result code and intent back through the original request intent, so
        // the screen receives it as if the sheet had finished.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    private static Intent awaitDetail(ActivationActivity screen) throws Exception {
        // A one-element array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // Each poll removes the next started activity from the queue, so intents other than
        // ActivationDetailActivity are dropped until one for it appears.
        assertTrue("no parking detail", Await.until(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null
                && started[0].getComponent() != null && ActivationDetailActivity.class.getName().equals(started[0].getComponent().getClassName())));
        return started[0];
    }

    /** "Escolher horário" shows: the later starts are whole hours within the zone's hours (Centro: Mon-Fri 7h-19h, Sat 7h-14h). */
    @Test
    public void laterStartsFollowTheZoneHours() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            // A zero balance is enough here, because the test only reads the schedule.
            ActivationActivity screen = parking(carla(server, 0));
            assertEquals(View.VISIBLE, screen.binding.buttonLayout.getVisibility());
            List<Date> times = screen.getOptions().getSchedule().getTimes();
            assertEquals(6, times.size());
            for (Date time : times) {
                // Converted to São Paulo time because the zone's hours are local; for example, a
                // Saturday at 13:00 passes (close 14) and at 14:00 fails.
                ZonedDateTime at = time.toInstant().atZone(ZoneId.of("America/Sao_Paulo"));
                int close = at.getDayOfWeek() == DayOfWeek.SATURDAY ? 14 : 19;
                // Each time must be in the future, on the hour, not on a Sunday, and from 7h
                // inclusive up to closing exclusive.
                assertTrue(at.toString(), time.after(new Date()) && at.getMinute() == 0 && at.getDayOfWeek() != DayOfWeek.SUNDAY
                        && at.getHour() >= 7 && at.getHour() < close);
            }
        }
    }

    /** A parking booked for a served later start reads "Agendado" on its detail; its re-park button cancels it and the amount returns. */
    @Test
    public void scheduledParkingIsCancelledWithItsAmountBack() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            carla(server, 10);
            // Prepares a parking for car 71 and takes the first later start the server offers.
            String start = post("cad/activation/prepare", "vehicleId=71").getAsJsonObject("schedule").getAsJsonArray("times").get(0).getAsString();
            // Books that start for zone type 1 and one card, and keeps the new parking's id.
            long id = post("cad/activation", "vehicleId=71&zoneTypeId=1&quantity=1&scheduledAt=" + start).get("id").getAsLong();
            // The booking took 4.40 from the balance of 10, leaving 5.6.
            assertEquals(5.6, server.store.balance(server.store.users.get(1L)), 0.001);
            ActivationDetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class)
                    .putExtra("activationId", id));
            assertTrue(detail.binding.titleText.getText().toString().startsWith("Agendado para as"));

            // On a scheduled parking's detail, the back button is the re-park button, and it opens
            // the cancel dialog.
            detail.binding.backButton.performClick();
            ShadowActivity.IntentForResult cancel = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(CancelDialog.class.getName(), cancel.intent.getComponent().getClassName());
            // Answers the CancelDialog with RESULT_OK and repark=true, which cancels the booking.
            shadowOf(detail).receiveResult(cancel.intent, Activity.RESULT_OK, new Intent().putExtra("repark", true));
            // Compared with ==, so the balance must come back to exactly 10.
            assertTrue("the amount did not return", Await.until(() -> server.store.balance(server.store.users.get(1L)) == 10));
        }
    }

    /** The objects' insurance switched on in the payment sheet goes with the parking: the detail's insurance button shows its ticket, whose help is the insurer's WhatsApp. */
    @Test
    public void insuredParkingShowsItsTicketAndHelp() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            ActivationActivity screen = parking(carla(server, 20));
            // Clicking the main layout opens the payment sheet that pay then drives.
            screen.binding.mainLayout.performClick();
            pay(screen, true);
            // Waits for the detail the screen opens after payment and builds it from that intent.
            ActivationDetailActivity detail = detail(awaitDetail(screen));
            assertTrue("no insurance button", detail.binding.fab.isShown());

            detail.binding.fab.performClick();
            // Gives the ticket that the insurance button opens one second of main-looper time to
            // show.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            java.util.ArrayList<View> ticket = new java.util.ArrayList<>();
            // Collects views whose text matches this ticket title; exactly one is expected.
            detail.getWindow().getDecorView().findViewsWithText(ticket, "Bens Protegidos 30 horas - bilhete", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, ticket.size());
            // Drains the queue of activities started for result, so the next one read is the one
            // the submit button starts.
            while (shadowOf(detail).getNextStartedActivityForResult() != null) { }
            // Clicks the ticket's submit button, looked up by id in the detail's window.
            detail.findViewById(br.com.jalravo.bhz.R.id.submit).performClick();
            // peek leaves the intent queued for the get on the next line.
            assertTrue(Await.until(() -> shadowOf(detail).peekNextStartedActivityForResult() != null));
            assertEquals(WhatsAppLandingActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    /** Extending a running parking with the objects' insurance switched on insures it: its insurance button shows. */
    @Test
    public void extensionAddsTheInsurance() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            carla(server, 20);
            // Books a parking for zone type 1 and one card with no scheduledAt, so it is not a
            // scheduled one.
            long id = post("cad/activation", "vehicleId=71&zoneTypeId=1&quantity=1").get("id").getAsLong();
            ActivationDetailActivity detail = detail(new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class)
                    .putExtra("activationId", id));
            // Not insured yet, so the insurance button is gone.
            assertEquals(View.GONE, detail.binding.fab.getVisibility());
            // Drains earlier intents so pay takes the sheet that nextButton opens.
            while (shadowOf(detail).getNextStartedActivityForResult() != null) { }

            // nextButton opens the extension's payment sheet.
            detail.binding.nextButton.performClick();
            pay(detail, true);
            // Polls until the insurance button shows after the extension is paid.
            assertTrue("the extension did not insure the parking", Await.until(() -> detail.binding.fab.isShown()));
        }
    }

    /** With no balance of her own, carla's parking goes on her company's profile, which the sheet selects: the fleet pays. */
    @Test
    public void companyProfilePaysFromTheFleet() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            ActivationActivity screen = parking(carla(server, 0));
            // The first option offers two payment profiles, and the sheet picks the company's.
            assertEquals(2, screen.getOptions().getOptions().get(0).getPaymentProfiles().size());
            screen.binding.mainLayout.performClick();
            pay(screen, false);
            assertNotNull(awaitDetail(screen));
            // The user's own balance stays at 0, so the fleet paid.
            assertEquals(0, server.store.balance(server.store.users.get(1L)), 0.001);
            // Prepares again and reads the message body of the second payment profile of the first
            // option, which must end with R$ 145,60.
            assertTrue(post("cad/activation/prepare", "vehicleId=71").getAsJsonArray("options").get(0).getAsJsonObject()
                    .getAsJsonArray("paymentProfiles").get(1).getAsJsonObject().getAsJsonObject("message").get("body").getAsString().endsWith("R$ 145,60."));
        }
    }
}
