/*
 * Robolectric tests of the fines list screen: picking fines with check boxes, the pay button's
 * total, the fine detail, paid order details, the close button and the payment options sheet with
 * its bank slip and Pix flows. Most tests store a vehicle, open VehicleFinesActivity and feed it
 * debits by calling onEvent with a VehicleDebitsEvent tied to the screen's own getTicketsRequest.
 * Checkout steps go on the same way, with a TaxesUpdateEvent tied to getCheckoutRequest. UI is
 * driven mostly through tap, which dispatches a real touch at the view's centre, and shown finds a
 * visible text. Before each test the Compose recomposer factory is swapped, and it is restored
 * after each test.
 */
package br.com.dormerix.zonaazul.activity.debits;

import br.com.dormerix.zonaazul.activity.VehicleFinesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.VehicleDebitsEvent;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.model.VehicleDebits;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On the fines list, the row's check box picks the debit for payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleFinesSelectionTest extends NoServerTest {

    @org.junit.Before
    public void holdInfiniteAnimations() {
        // Same recomposer swap as the debit screens' other tests; it must run before the activity
        // is built so the screen's Compose views pick it up.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new VehicleCRLVActivityTest.HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        // Puts back the lifecycle-aware default so tests in other classes get the normal
        // recomposer.
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
    }

    /** Of three picked fines, a finger's tap on one's box unpicks it (its tick goes) and the pay button's total follows. */
    @Test
    public void checkBoxPicksDebit() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // All three debits arrive with selected false, yet the expected text is 104.12 + 195.23 +
        // 130.16 = 429.51. So with batchPaymentEnabled the reply picks every payable debit.
        VehicleDebits debits = new Gson().fromJson("{\"batchPaymentEnabled\":true,\"debits\":[{\"id\":41,\"value\":104.12,\"selected\":false,\"paymentEnabled\":true},"
                + "{\"id\":42,\"value\":195.23,\"selected\":false,\"paymentEnabled\":true},{\"id\":43,\"value\":130.16,\"selected\":false,\"paymentEnabled\":true}]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        // Two seconds of looper time let delayed work such as the loading fade-out run, so later
        // touches reach the rows rather than whatever covered them.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.widget.TextView pay = screen.findViewById(R.id.bottom_sheet_button);
        // Replaces char 160, a no-break space, with an ordinary space, since currency formatting
        // can put one after R$ and the expected text uses a plain space.
        assertEquals("Pagar R$ 429,51", pay.getText().toString().replace((char) 160, (char) 32));

        // The box is taken from the first row on screen; its first child is the tick whose
        // visibility is checked at the end.
        android.view.ViewGroup box = screen.binding().recyclerView.getChildAt(0).findViewById(R.id.checkbox);
        // A box that is hidden, has zero height or has no background could not receive the tap
        // that follows.
        org.junit.Assert.assertTrue("the fine's box can't be tapped", box.isShown() && box.getHeight() > 0 && box.getBackground() != null);
        tap(screen, box);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // 429,51 minus 104,12 gives 325,39, so the tapped box belonged to fine 41 and unpicking it
        // lowered the total.
        assertEquals("Pagar R$ 325,39", pay.getText().toString().replace((char) 160, (char) 32));
        // Looked up again because the row may have been rebound after the change, leaving the
        // earlier reference on a stale view.
        box = screen.binding().recyclerView.getChildAt(0).findViewById(R.id.checkbox);
        // The tick, the box's first child, must be GONE once the fine is unpicked.
        assertEquals("the unpicked fine still shows its tick", View.GONE, box.getChildAt(0).getVisibility());
    }

    /** With fines picked (a batch reply picks every payable one), the pay button shows their total and asks for their pre-checkout. */
    @Test
    public void payButtonAsksForThePickedFinesCheckout() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two payable fines, 104.12 + 195.23 = 299.35, both picked by the batch reply.
        VehicleDebits debits = new Gson().fromJson("{\"batchPaymentEnabled\":true,\"debits\":[{\"id\":41,\"value\":104.12,\"selected\":false,\"paymentEnabled\":true},"
                + "{\"id\":42,\"value\":195.23,\"selected\":false,\"paymentEnabled\":true}]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.Button pay = screen.findViewById(R.id.bottom_sheet_button);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals("Pagar R$ 299,35", pay.getText().toString().replace((char) 160, (char) 32));
        // A finger's tap on the button, once the loading has faded out (1.3 s), through whatever the screen lays over it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // tap goes through window touch dispatch, so it fails if an overlay still sits over the
        // button.
        tap(screen, pay);
        assertNotNull("no pre-checkout was asked for", screen.getCheckoutRequest());
        // The pre-checkout carries the ids of the picked fines in list order.
        assertEquals(java.util.Arrays.asList(41L, 42L), screen.getCheckoutRequest().items);
    }

    /** With payable fines listed, a finger's tap on the bar's close picture closes the list and asks for no pre-checkout. */
    @Test
    public void closePictureClosesTheList() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One payable fine is enough to show the pay bar, so the test can check that closing does
        // not start a checkout.
        VehicleDebits debits = new Gson().fromJson("{\"batchPaymentEnabled\":true,\"debits\":[{\"id\":41,\"value\":104.12,\"selected\":false,\"paymentEnabled\":true}]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        tap(screen, screen.findViewById(R.id.close_button));
        // No pre-checkout may be requested by the close button; only the pay button should start
        // one.
        org.junit.Assert.assertNull("the close picture asked for a pre-checkout", screen.getCheckoutRequest());
        // The screen finishing is how closing the list is observed.
        org.junit.Assert.assertTrue("the list did not close", screen.isFinishing());
    }

    /** A finger's tap on a fine's row opens the fine's detail. */
    @Test
    public void tapOnAFineOpensItsDetail() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No batchPaymentEnabled here, so the row is tapped without any fine being picked in
        // advance.
        VehicleDebits debits = new Gson().fromJson(
                "{\"debits\":[{\"id\":41,\"description\":\"Estacionar em local proibido\",\"value\":130.16,\"selected\":false,\"paymentEnabled\":true}]}",
                VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // The tap hits the row's visible description text, so the row's own click handling must
        // open the detail.
        tap(screen, shown(screen.binding().recyclerView, "Estacionar em local proibido"));
        // getNextStartedActivity returns the intent the screen started, or null if nothing was
        // started.
        android.content.Intent detail = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the fine's detail did not open", detail);
        assertEquals(br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A paid order's row: a finger's tap on its "Ver detalhes" arrow shows the order's two fines. */
    @Test
    public void paidOrderDetailsShowItsFines() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Shared tail for both debits: it closes each debit with paymentEnabled false and the same
        // order 7, approved with total 302.85. The test expects both fines to show together in the
        // first row.
        String order = ",\"paymentEnabled\":false,\"order\":{\"id\":7,\"status\":\"PAYMENT_APPROVED\",\"total\":302.85}}";
        VehicleDebits debits = new Gson().fromJson("{\"debits\":[{\"id\":41,\"description\":\"Avan\u00e7ar o sinal\",\"value\":104.12" + order
                + ",{\"id\":42,\"description\":\"Estacionar em local proibido\",\"value\":195.23" + order + "]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        View row = screen.binding().recyclerView.getChildAt(0);
        java.util.ArrayList<View> arrows = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the arrow by its content description, since
        // the arrow shows no text of its own.
        row.findViewsWithText(arrows, "Ver detalhes", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(screen, arrows.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The row is fetched again after the expansion because the list may have rebound or
        // replaced it.
        row = screen.binding().recyclerView.getChildAt(0);
        // Both fine descriptions must be visible inside that single row, which shows the order row
        // expanded to list its fines.
        org.junit.Assert.assertTrue("the order's fines did not show", shown(row, "Avan\u00e7ar o sinal") != null && shown(row, "Estacionar em local proibido") != null);
    }

    /** The picked fines' payment sheet stands white over the list, and its option's info icon shows the served fee explanation. */
    @Test
    public void optionInfoIconShowsTheFeeExplanation() throws Exception {
        // Reads the fee explanation the stub server serves, from
        // accounts.remoteConfig.fines_service_fee_info in stubs/server/data.json relative to the
        // working directory. It is then set as the remote config default, so the screen shows the
        // same content the check compares against.
        com.google.gson.JsonObject served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonObject("accounts").getAsJsonObject("remoteConfig").getAsJsonObject("fines_service_fee_info");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                java.util.Collections.singletonMap("fines_service_fee_info", served.toString()));
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VehicleDebits debits = new Gson().fromJson("{\"batchPaymentEnabled\":true,\"debits\":[{\"id\":41,\"value\":104.12,\"selected\":false,\"paymentEnabled\":true}]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The tap on the pay button creates the checkout request that the TaxesUpdateEvent below
        // must match.
        tap(screen, screen.findViewById(R.id.bottom_sheet_button));
        // One payment option, a lump-sum payment with a 3.5 fee on the 104.12 fine, 107.62 in
        // total.
        br.com.dormerix.zonaazul.model.VehicleTaxesCheckout checkout = new Gson().fromJson("{\"paymentOptions\":[{\"title\":\"Pagar \u00e0 vista\","
                + "\"serviceFee\":3.5,\"total\":107.62,\"totalDisplay\":107.62}]}", br.com.dormerix.zonaazul.model.VehicleTaxesCheckout.class);
        screen.onEvent(new app.events.TaxesUpdateEvent(screen.getCheckoutRequest(), checkout));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A null background would leave the sheet transparent over the list.
        assertNotNull("the sheet has no background", screen.paymentOptionsSheet.getBinding().dialog.getBackground());

        // Tapping the option row opens its price details, where the info icon lives.
        tap(screen, screen.paymentOptionsSheet.getBinding().recycler.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(screen, screen.paymentOptionsSheet.getBinding().taxDebitOrderBinding.icon);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The explanation is looked up from the activity's content root by its served title,
        // because it may be shown outside the sheet's own views.
        org.junit.Assert.assertTrue("the fee explanation did not show", br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivityTest.shown(
                screen.findViewById(android.R.id.content), served.get("title").getAsString()));
    }

    /** From an option's details, a finger's tap on the sheet's back button shows the options list again. */
    @Test
    public void optionDetailsGoBackToTheList() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VehicleDebits debits = new Gson().fromJson("{\"batchPaymentEnabled\":true,\"debits\":[{\"id\":41,\"value\":104.12,\"selected\":false,\"paymentEnabled\":true}]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(screen, screen.findViewById(R.id.bottom_sheet_button));
        br.com.dormerix.zonaazul.model.VehicleTaxesCheckout checkout = new Gson().fromJson("{\"paymentOptions\":[{\"title\":\"Pagar \u00e0 vista\","
                + "\"serviceFee\":3.5,\"total\":107.62,\"totalDisplay\":107.62}]}", br.com.dormerix.zonaazul.model.VehicleTaxesCheckout.class);
        // The reply is tied to the screen's current checkout request; a reply for another request
        // would not match it.
        screen.onEvent(new app.events.TaxesUpdateEvent(screen.getCheckoutRequest(), checkout));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Opening an option's details is what makes the back button visible.
        tap(screen, screen.paymentOptionsSheet.getBinding().recycler.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View back = screen.paymentOptionsSheet.getBinding().backButton;
        // The back button shows only in the details view, so its visibility tells which view the
        // sheet is in.
        org.junit.Assert.assertTrue("the option's details did not open", back.isShown());

        tap(screen, back);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A hidden back button after the tap means the sheet returned to its options list.
        org.junit.Assert.assertFalse("the options list did not show again", back.isShown());
    }

    /** The list's bar shows its close and help buttons with a picture, and its vehicle and RENAVAM sheets their close buttons. */
    @Test
    public void barButtonsShowTheirPictures() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both bar buttons are cast to ImageView, and a null drawable means the button draws
        // nothing.
        for (int id : new int[] {R.id.close_button, R.id.help_button}) {
            assertNotNull("a bar button draws nothing", ((android.widget.ImageView) screen.findViewById(id)).getDrawable());
        }
        // Each sheet is expected to hold its own close_button, looked up inside the sheet so the
        // bar's button of the same id is not found instead.
        for (View sheet : new View[] {screen.vehicleSheet, screen.renavamSheet}) {
            assertNotNull("a sheet's close button draws nothing", ((android.widget.ImageView) sheet.findViewById(R.id.close_button)).getDrawable());
        }
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly and that
     * isShown, meaning it and all its ancestors are visible and attached. It returns the first
     * match in child order, or null when nothing matches or the view is a leaf that does not
     * match.
     */
    static View shown(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text) && view.isShown()) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap at the middle of the view, on the screen's window. */
    public static void tap(android.app.Activity screen, View view) {
        // A null view means the test looked up a missing id, and it fails here instead of with a
        // NullPointerException below.
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates. For example, a 80 by 40 view at window position (100, 200)
        // gets a tap at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Dispatching to the decor view uses normal hit testing, so the touch goes to whatever
        // view lies on top at that point, unlike performClick.
        View window = screen.getWindow().getDecorView();
        // Down and up share down time 0, and the up comes 50 ms later, short enough to count as a
        // tap rather than a long press.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click to the looper on ACTION_UP, so idling is needed for the listener to
        // run before tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payment options sheet of the picked fines pays them: its bank slip row's pay button opens the slip for both fines. */
    @Test
    public void bankSlipOptionPaysThePickedFines() {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VehicleDebits debits = new Gson().fromJson("{\"batchPaymentEnabled\":true,\"debits\":[{\"id\":41,\"value\":104.12,\"selected\":false,\"paymentEnabled\":true},"
                + "{\"id\":42,\"value\":195.23,\"selected\":false,\"paymentEnabled\":true}]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idle();
        // performClick calls the listener directly without hit testing, so this test does not wait
        // for the loading fade.
        screen.findViewById(R.id.bottom_sheet_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A bank slip option with a 3.5 fee on the two fines: 299.35 + 3.5 = 302.85.
        br.com.dormerix.zonaazul.model.VehicleTaxesCheckout checkout = new Gson().fromJson("{\"paymentOptions\":[{\"title\":\"Boleto banc\u00e1rio\","
                + "\"paymentType\":\"BANKSLIP\",\"serviceFee\":3.5,\"total\":302.85,\"totalDisplay\":302.85,\"paymentEnabled\":true}]}", br.com.dormerix.zonaazul.model.VehicleTaxesCheckout.class);
        screen.onEvent(new app.events.TaxesUpdateEvent(screen.getCheckoutRequest(), checkout));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        RecyclerView options = screen.paymentOptionsSheet.getBinding().recycler;
        // Measures and lays out the options list at a fixed size so its first row view exists
        // before it is clicked.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The option's price details are shown first, with its total once; their pay button pays it.
        View footer = screen.paymentOptionsSheet.getBinding().taxDebitOrderBinding.getRoot();
        java.util.ArrayList<View> totals = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text view whose text contains "302,85", ignoring case,
        // so formatted amounts such as "R$ 302,85" are found.
        footer.findViewsWithText(totals, "302,85", View.FIND_VIEWS_WITH_TEXT);
        // Hidden lines are dropped, so only the total lines the user can see are counted.
        totals.removeIf(v -> !v.isShown());
        // Exactly one visible line may show the total; two would mean the total is shown twice in
        // the price details.
        assertEquals("the total's lines shown", 1, totals.size());
        screen.paymentOptionsSheet.getBinding().taxDebitOrderBinding.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        android.content.Intent slip = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the bank slip did not open", slip);
        assertEquals(br.com.dormerix.zonaazul.activity.BankSlipActivity.class.getName(), slip.getComponent().getClassName());
        // The bank slip screen receives the order request under the "taxOrderRequest" extra, and
        // its ticket ids must be both picked fines in order.
        br.com.dormerix.zonaazul.model.TaxOrderRequest order = slip.getParcelableExtra("taxOrderRequest");
        assertEquals(java.util.Arrays.asList(41L, 42L), order.getTicketId());
    }

    /** The picked fines' Pix option, by a finger, opens the Pix screen, whose "Gerar novo código" orders those fines by Pix and shows the order's code. */
    @Test
    public void pixOptionOrdersThePickedFinesByPix() throws Exception {
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VehicleDebits debits = new Gson().fromJson("{\"batchPaymentEnabled\":true,\"debits\":[{\"id\":41,\"value\":104.12,\"selected\":false,\"paymentEnabled\":true},"
                + "{\"id\":42,\"value\":195.23,\"selected\":false,\"paymentEnabled\":true}]}", VehicleDebits.class);
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), debits, false));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(screen, screen.findViewById(R.id.bottom_sheet_button));
        // A Pix option on the same two fines, 302.85 with the fee.
        br.com.dormerix.zonaazul.model.VehicleTaxesCheckout checkout = new Gson().fromJson("{\"paymentOptions\":[{\"title\":\"Pix\",\"paymentType\":\"PIX\","
                + "\"serviceFee\":3.5,\"total\":302.85,\"totalDisplay\":302.85,\"paymentEnabled\":true}]}", br.com.dormerix.zonaazul.model.VehicleTaxesCheckout.class);
        screen.onEvent(new app.events.TaxesUpdateEvent(screen.getCheckoutRequest(), checkout));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(screen, screen.paymentOptionsSheet.getBinding().recycler.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(screen, screen.paymentOptionsSheet.getBinding().taxDebitOrderBinding.payButton);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Only the intent is captured here; the Pix screen is built from it below.
        android.content.Intent pix = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the Pix screen did not open", pix);
        assertEquals(br.com.dormerix.zonaazul.activity.PixPaymentActivity.class.getName(), pix.getComponent().getClassName());

        // The local AppServer answers /tax/tickets/order with a pending Pix order holding a QR
        // code and 1800 s remaining. The try-with-resources block shuts it down afterwards.
        try (br.com.dormerix.zonaazul.activity.fuel.AppServer server = new br.com.dormerix.zonaazul.activity.fuel.AppServer(java.util.Map.of("/tax/tickets/order",
                "{\"id\":1006,\"category\":\"FINES\",\"status\":\"PAYMENT_PENDING\",\"paymentType\":\"PIX\",\"total\":302.85,\"qrCode\":\"00020126FINES1006\",\"remainingTime\":1800}"))) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            // Built with the fines screen's intent, so the Pix screen gets the extras the fines
            // flow put in it.
            br.com.dormerix.zonaazul.activity.PixPaymentActivity pixScreen = Robolectric.buildActivity(
                    br.com.dormerix.zonaazul.activity.PixPaymentActivity.class, pix).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the binding's closeButton is what must send the order request checked below.
            tap(pixScreen, pixScreen.binding.closeButton);
            android.widget.TextView code = pixScreen.findViewById(R.id.code_text);
            // Waits until the served QR code appears in code_text; the assertions after it fail if
            // the wait ran out.
            br.com.dormerix.zonaazul.testutil.Await.until(() -> "00020126FINES1006".equals(code.getText().toString()));
            // server.bodies maps each requested path to its request body; server.asked is added to
            // the message to show what was requested if the order path is missing.
            org.junit.Assert.assertTrue("the fines' order was not asked for: " + server.asked, server.bodies.containsKey("/tax/tickets/order"));
            com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(server.bodies.get("/tax/tickets/order")).getAsJsonObject();
            assertEquals("PIX", sent.get("paymentType").getAsString());
            // JsonArray.toString gives compact JSON, so the two picked ids must be sent as
            // "[41,42]".
            assertEquals("[41,42]", sent.get("ticketId").toString());
            assertEquals("00020126FINES1006", code.getText().toString());
            // The countdown is expected to show because the order's reply includes a
            // remainingTime.
            assertEquals(View.VISIBLE, pixScreen.binding.countDownTimeView.getVisibility());
        }
    }
}
