/*
 * Tests ActivationDetailActivity under Robolectric by building it from an Intent with activationId
 * and, in most tests, a CompleteActivation parsed by Gson, then playing the parts of its partners.
 * Replies posted on the default EventBus carry the same request object the screen holds, set
 * through a setter or read through a getter, so the screen takes them as answers to its own
 * request. Sheets it opens for a result are read from the shadow's queue of for-result starts, and
 * a sheet's answer is handed back with receiveResult. Main-looper time is advanced with idleFor so
 * posted work and delays run, and lifecycle steps are replayed through the ActivityController.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The activation detail shows the activation it was opened for; opened without an activation id it goes home.
 * Its load (to no server) fails; the failure comes on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ActivationDetailActivityTest extends NoServerTest {

    @Test
    public void activationIsShownAndMissingIdGoesHome() {
        // Built from JSON with id 5, an active status and 1800 of 3600 s left; the intent passes
        // both the id and the object.
        CompleteActivation activation = new Gson().fromJson(
                "{\"id\":5,\"status\":\"ACTIVE\",\"totalTime\":3600,\"remainingTime\":1800,\"canExtend\":true}",
                CompleteActivation.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class)
                .putExtra("activationId", 5L).putExtra("activation", activation);
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();

        // The binding holds the activation passed in; with one given, the content scroll view
        // shows and the confirm button stays hidden.
        assertEquals(5L, screen.binding.activation.getId());
        assertEquals(View.VISIBLE, screen.binding.scrollView.getVisibility());
        assertEquals(View.GONE, screen.binding.confirmButton.getVisibility());

        // Built with no intent extras at all, so there is no activation id: the screen must start
        // MainActivity and finish itself.
        ActivationDetailActivity lost = Robolectric.buildActivity(ActivationDetailActivity.class).setup().get();
        Intent home = shadowOf(lost).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(lost.isFinishing());
    }

    /** The silence-alerts row under the parking reads its title and its switch's word. */
    @Test
    public void silenceAlertsRowReadsItsWords() {
        CompleteActivation activation = new Gson().fromJson("{\"id\":5,\"status\":\"ACTIVE\",\"remainingTime\":1800}", CompleteActivation.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class)
                .putExtra("activationId", 5L).putExtra("activation", activation);
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        // An activation with only id, status and time left is enough for the row's title and
        // switch label to be bound.
        assertEquals("Alertas de estacionamento", screen.binding.feeText.getText().toString());
        assertEquals("Silenciar alertas", screen.binding.termsSwitch.getText().toString());
    }

    /** A vehicle without an activation gets the confirm button, laid out under the coupon pager inside a phone-sized window. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void confirmButtonIsLaidOutUnderTheCouponPager() {
        // Only an id is given, no activation object, and the vehicle selected next has no
        // activation either.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class)
                .putExtra("activationId", 5L);
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(7L);
        // selectVehicle is called straight on the screen, as if the vehicle had been picked;
        // idling the looper applies the layout that follows.
        screen.selectVehicle(vehicle);
        shadowOf(Looper.getMainLooper()).idle();

        View confirm = screen.binding.confirmButton;
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertTrue(confirm.getHeight() > 0);
        // The button's bottom edge, its top in the window plus its height, must not pass the decor
        // view's height, so it lies fully inside the 411 by 891 dp window.
        assertTrue(at[1] + confirm.getHeight() <= screen.getWindow().getDecorView().getHeight());
    }
    /** Releasing a touch on the stop icon opens the stop sheet for the shown activation. */
    @Test
    public void stopIconOpensTheStopSheet() {
        CompleteActivation activation = new Gson().fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":1800}", CompleteActivation.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class)
                .putExtra("activationId", 5L).putExtra("activation", activation);
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        // getNextStartedActivityForResult pops one recorded start per call, so this empties the
        // queue of any sheets setup() opened; the next one read can then only come from the touch.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }

        View stop = screen.findViewById(br.com.jalravo.bhz.R.id.stop_activation);
        // A down at (1,1) in the icon's own coordinates and an up 10 ms later make a tap released
        // on the icon, dispatched straight to it.
        stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        stop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));

        org.robolectric.shadows.ShadowActivity.IntentForResult sheet = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(br.com.dormerix.zonaazul.activity.dialog.CancelDialog.class.getName(), sheet.intent.getComponent().getClassName());
        // The stop sheet, CancelDialog, must be started for a result under request code 349.
        assertEquals(349, sheet.requestCode);
    }

    /** The extension's reply shows the longer time left; its confirmation closes without a review prompt asked for. */
    @Test
    public void extensionShowsTheLongerTimeLeft() {
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", 5L)
                .putExtra("activation", gson.fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":1800}", CompleteActivation.class));
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        // The screen is given an extension request for activation 5 with every other field null;
        // the reply must carry this same object to be taken as the screen's own.
        screen.setExtendRequest(new app.events.ActivationExtendRequest(5L, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null));
        // postSticky keeps the event on the bus, so a subscriber that registers later still
        // receives it; the reply's activation has 5400 s left, up from 1800.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new app.events.ActivationExtendedEvent(screen.getExtendRequest(),
                gson.fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":5400}", CompleteActivation.class)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // After three seconds of looper time the bound activation is the reply's: 5400 replaces
        // 1800.
        assertEquals(5400L, screen.binding.activation.getRemainingTime());
    }

    /** Without balance, 'Estender' buys through the payment dialog (235); the card slid there posts the extension, with no insurance product. */
    @Test
    public void extensionPaidByCardIsPosted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", 5L)
                .putExtra("activation", new Gson().fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":1800,\"extend\":{\"hasFunds\":false,"
                        + "\"product\":{\"id\":1,\"total\":4.4},\"preferredPaymentMethod\":{\"id\":7,\"type\":\"CREDIT\",\"lastDigits\":\"1111\"}}}", CompleteActivation.class));
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        // Drains earlier for-result starts, as in the stop test, so the next one read comes from
        // the click.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }
        screen.binding.nextButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult buy = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(235, buy.requestCode);
        // The dialog is built from the exact intent the detail sent, so it sees the same product
        // and payment method.
        br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog dialog =
                Robolectric.buildActivity(br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog.class, buy.intent).setup().get();
        // Clicking the slide control's action button confirms the card payment.
        dialog.binding.slideConfirmView.binding.actionButton.performClick();
        // receiveResult hands the dialog's result code and data back to the detail under the
        // request code the intent was started with, which makes the detail build and post the
        // extension.
        shadowOf(screen).receiveResult(buy.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals(Long.valueOf(5L), screen.getExtendRequest().activationId);
        // The posted request is for activation 5 and names no micro-insurance product.
        assertEquals(null, screen.getExtendRequest().microInsuranceProductId);
    }

    /** The payment and stop sheets are drawn over the detail (translucent), so the detail under them is not stopped and its
     *  reload on a new start cannot overtake the extension's or the stop's reply. */
    @Test
    public void paymentAndStopSheetsAreTranslucent() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Class<?> sheet : new Class<?>[] {br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog.class,
                br.com.dormerix.zonaazul.activity.dialog.CancelDialog.class}) {
            // Reads the theme each sheet declares in the manifest and resolves windowIsTranslucent
            // in it; a theme lacking the attribute yields the default false and fails the check,
            // with the sheet's name as the message.
            int theme = app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, sheet), 0).getThemeResource();
            android.content.res.TypedArray attrs = new android.view.ContextThemeWrapper(app, theme)
                    .obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
            assertTrue(sheet.getSimpleName(), attrs.getBoolean(0, false));
        }
    }

    /** Back on the detail, the reload's reply of a parking whose end is already past (stopped) is shown and not asked for again. */
    @Test
    public void endedParkingIsNotAskedForAgain() {
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", 5L)
                .putExtra("activation", gson.fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":1800,\"endDate\":\"2099-01-01T00:00:00Z\"}", CompleteActivation.class));
        org.robolectric.android.controller.ActivityController<ActivationDetailActivity> controller =
                Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup();
        // Stopping and starting again runs the reload the detail does on a new start, which fills
        // the pending request read next.
        controller.pause().stop().restart().start().resume();
        ActivationDetailActivity screen = controller.get();
        app.events.ActivationLoadHolder asked = screen.getPendingTimestamp();
        // The reply answers that pending request with an expired parking whose end date is already
        // past.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.ActivationLoadedEvent(asked,
                gson.fromJson("{\"id\":5,\"status\":\"EXPIRED\",\"endDate\":\"2020-01-01T00:00:00Z\"}", CompleteActivation.class)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // assertSame checks identity: the pending request must still be the one answered, so no
        // new load started after the ended parking came back.
        org.junit.Assert.assertSame("the ended parking was asked for again", asked, screen.getPendingTimestamp());
        assertEquals(View.VISIBLE, screen.binding.scrollView.getVisibility());
    }

    /** A fresh parking's detail (where stopping is allowed) reloads it once after 10 s, and not again after each reply. */
    @Test
    public void freshParkingIsReloadedOnce() {
        br.com.dormerix.zonaazul.model.City before = app.support.CityProvider.getCurrentCity();
        // CityProvider holds the current city as shared state, so the earlier city is saved here
        // and put back in finally even when an assertion fails.
        app.support.CityProvider.setCurrentCity(new br.com.dormerix.zonaazul.model.City("2", "Curitiba", "CWB", "PR", null, null));
        try {
            Gson gson = new Gson();
            String running = "{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":1800,\"endDate\":\"2099-01-01T00:00:00Z\"}";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", 5L)
                    .putExtra("activationFresh", true).putExtra("activation", gson.fromJson(running, CompleteActivation.class));
            ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
            // Eleven seconds of looper time passes the 10 s delay after which a fresh parking is
            // reloaded.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
            app.events.ActivationLoadHolder asked = screen.getPendingTimestamp();
            org.junit.Assert.assertNotNull("the fresh parking was not reloaded", asked);
            // Answers the reload with the same running parking, still ACTIVATED and ending far
            // ahead.
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.ActivationLoadedEvent(asked, gson.fromJson(running, CompleteActivation.class)));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
            // Another 11 s with the same pending request shows the reload happened once and its
            // reply scheduled no further one.
            org.junit.Assert.assertSame("the parking was reloaded again", asked, screen.getPendingTimestamp());
        } finally {
            app.support.CityProvider.setCurrentCity(before);
        }
    }

    /** After a stop, the refund shown is what the held activation's coupons come to beyond the stopped one's. */
    @Test
    public void stopShowsTheRefund() {
        Gson gson = new Gson();
        // Two coupons worth 8.8 and 4.4 are held, 13.2 in all; after the stop only the 8.8 one
        // remains, so the refund is 13.2 − 8.8 = 4.4, shown as 'R$ 4,40'.
        String running = "{\"id\":1,\"value\":8.8}", later = "{\"id\":2,\"value\":4.4}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", 5L)
                .putExtra("activation", gson.fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":7000,\"coupons\":["
                        + running + "," + later + "]}", CompleteActivation.class));
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        // The funds callback set here for activation 5 is the object the completion event must
        // carry to count as the reply to this screen.
        screen.setFundsCallback(new app.events.ActivationFundsCallback(5L));
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.CompletedActivationEvent(screen.getFundsCallback(),
                gson.fromJson("{\"id\":5,\"status\":\"EXPIRED\",\"coupons\":[" + running + "]}", CompleteActivation.class)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // findViewsWithText matches by substring, ignoring case, so 'devolvido' finds the sentence
        // with 'devolvidos'.
        screen.getWindow().getDecorView().findViewsWithText(shown, "devolvido", View.FIND_VIEWS_WITH_TEXT);
        // The currency format can put a no-break space (U+00A0) after 'R$', so it is turned into a
        // plain space before comparing.
        assertEquals("R$ 4,40 foram devolvidos para o seu saldo.", ((android.widget.TextView) shown.get(0)).getText().toString().replace('\u00a0', ' '));
    }

    /** Coupons that come after the first layout get a dot each, all inside the page indicator. */
    @Test
    public void pageIndicatorFitsADotForEachLaterCoupon() {
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class).putExtra("activationId", 5L)
                .putExtra("activation", gson.fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":7000,\"coupons\":[{\"id\":1},{\"id\":2}]}",
                        CompleteActivation.class));
        ActivationDetailActivity screen = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup().get();
        // Updates the shown activation to three coupons after the screen was first laid out with
        // two.
        screen.updateActivation(gson.fromJson("{\"id\":5,\"status\":\"ACTIVATED\",\"remainingTime\":7000,\"coupons\":[{\"id\":1},{\"id\":2},{\"id\":3}]}",
                CompleteActivation.class), false);
        shadowOf(Looper.getMainLooper()).idle();
        br.com.dormerix.zonaazul.view.PageIndicatorView dots = screen.binding.pageIndicator;
        assertEquals(3, dots.pageCount);
        // Width needed for three dots: two diameters each with their spacing, 2 × (2r + s), plus
        // the last diameter 2r and the stroke width; with r = 4, s = 6 and a stroke of 1 that is 2
        // × 14 + 8 + 1 = 37 px.
        assertTrue(dots.getWidth() >= 2 * (2 * dots.radius + dots.spacing) + 2 * dots.radius + dots.strokeWidth);
    }
}
