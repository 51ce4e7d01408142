/*
 * Opens the ticket payment screen from an intent carrying a barcode, a checkout parsed by Gson and
 * a valet state, then reads its binding, its views and its started intents. The later-checkout and
 * refused-code tests call the screen's onEvent directly with a null request. Before that call,
 * executePendingBindings has drawn the first checkout, and the binding is run again afterwards to
 * show the result. Text searches over the decor view count what the user would read.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.ValetStatus;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ticket payment shows the scanned ticket's checkout, no loader over it; a valet ticket is handed to the valet request first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class EstaparPayTicketActivityTest {

    /**
     * valetState -1 means no valet step. The barcode is always 0042917, whatever ticket number the
     * checkout JSON holds.
     */
    private static EstaparPayTicketActivity open(String checkoutJson, int valetState) {
        ParkingCheckout checkout = new Gson().fromJson(checkoutJson, ParkingCheckout.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayTicketActivity.class)
                .putExtra("barcode", "0042917").putExtra("parkingCheckout", checkout).putExtra("valetState", valetState);
        return Robolectric.buildActivity(EstaparPayTicketActivity.class, intent).setup().get();
    }

    @Test
    public void scannedCheckoutIsShownForPayment() {
        EstaparPayTicketActivity screen = open("{\"preCheckoutId\":77,\"ticketNumber\":\"0042917\",\"total\":12.5}", -1);

        assertEquals("0042917", screen.binding.parkingCheckout.getTicketNumber());
        assertFalse(screen.binding.loading);
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        // No other screen opens for a non-valet checkout that has no valet state.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** A checkout that comes back after the screen is drawn is shown (its garage replaces what was on screen), with its payment and no retry. */
    @Test
    public void laterCheckoutIsShown() {
        EstaparPayTicketActivity screen = open("{\"preCheckoutId\":77,\"ticketNumber\":\"0042917\",\"place\":{\"name\":\"Garagem A\"}}", -1);
        // Draws the first checkout so that the event below replaces a bound screen rather than an
        // empty layout.
        screen.binding.executePendingBindings();
        screen.onEvent(new app.events.ParkingCheckoutLoadedEvent(null, new Gson().fromJson(
                "{\"preCheckoutId\":78,\"ticketNumber\":\"0042917\",\"place\":{\"name\":\"Estapar Savassi\"},\"total\":16.0}", ParkingCheckout.class)));
        screen.binding.executePendingBindings();
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(shown, "Estapar Savassi", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match means the new garage name is drawn once.
        assertEquals(1, shown.size());
        // A shown subtitle and a hidden retry mark a loaded checkout, the reverse of the
        // refused-code case.
        assertTrue(screen.binding.subtitleView.isShown());
        assertFalse(screen.binding.retryButton.isShown());
    }

    /** A ticket the server does not know (404) shows the server's message and a retry, and no payment, value nor free exit. */
    @Test
    public void refusedCodeShowsItsMessage() {
        EstaparPayTicketActivity screen = open("{\"preCheckoutId\":77,\"ticketNumber\":\"0042917\"}", -1);
        screen.binding.executePendingBindings();
        // The error body carries a ticket number, 0099, that differs from the barcode, and only
        // its message is checked on screen.
        screen.onEvent(new app.events.ParkingCheckoutErrorEvent(null, new Gson().fromJson(
                "{\"message\":\"Ticket não encontrado.\",\"data\":{\"ticketNumber\":\"0099\"}}", br.com.dormerix.zonaazul.model.ParkingCheckoutError.class)));
        screen.binding.executePendingBindings();
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(shown, "Ticket não encontrado.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertTrue(screen.binding.retryButton.isShown());
        assertFalse(screen.binding.subtitleView.isShown());
        shown.clear();
        screen.getWindow().getDecorView().findViewsWithText(shown, "Saída liberada", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("a ticket not found read as free", 0, shown.size());
        // shown is not cleared before this search, but the previous assertion already proved it
        // empty, so the count covers only this text.
        screen.getWindow().getDecorView().findViewsWithText(shown, "VALOR DO TÍQUETE", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("a ticket not found showed a ticket value", 0, shown.size());
    }

    /** A free ticket shows "R$ 0,00" only as its value and its total: the paid, fee and discount amounts and the other total lie in the rows that hide them. */
    @Test
    public void freeTicketShowsOnlyItsValueAndTotal() {
        EstaparPayTicketActivity screen = open("{\"preCheckoutId\":77,\"ticketNumber\":\"00011223344\",\"place\":{\"name\":\"Estapar Savassi\"},"
                + "\"subtotal\":0,\"serviceFee\":0,\"discount\":0,\"total\":0,\"totalPaid\":0}", -1);
        screen.binding.executePendingBindings();
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // findViewsWithText matches any text that contains the string, ignoring case, so R$ 0,00
        // is found. It also returns views inside hidden rows.
        screen.getWindow().getDecorView().findViewsWithText(shown, "0,00", View.FIND_VIEWS_WITH_TEXT);
        // isShown also checks every ancestor's visibility, so amounts in hidden rows drop out.
        shown.removeIf(v -> !v.isShown());
        StringBuilder which = new StringBuilder();
        // Builds the failure message from each match's text, its parent's visibility and its index
        // in the parent, which together tell which row leaked.
        for (View v : shown) which.append(" [").append(((android.widget.TextView) v).getText()).append(" in ").append(((View) v.getParent()).getVisibility()).append(' ').append(((android.view.ViewGroup) v.getParent()).indexOfChild(v)).append(']');
        // Two matches are expected: the ticket value and its total.
        assertEquals("a free ticket's amount shows beyond its value and total:" + which, 2, shown.size());
    }

    /** A valet ticket goes to the valet request unless it already stands on the confirm step. */
    @Test
    public void valetCheckoutGoesToValetRequest() {
        String valet = "{\"preCheckoutId\":78,\"ticketNumber\":\"0042918\",\"valet\":true}";
        EstaparPayTicketActivity screen = open(valet, -1);
        // With valetState -1 the valet checkout is handed straight to the vehicle request, and the
        // payment screen finishes.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayRequestVehicleValetActivity.class.getName(), request.getComponent().getClassName());
        // The forwarded barcode is the intent's 0042917, not the checkout's ticket number 0042918.
        assertEquals("0042917", request.getStringExtra("barcode"));
        assertTrue(screen.isFinishing());

        // On the confirm-payment step nothing is started, and the view model holds the very
        // checkout object the screen read.
        EstaparPayTicketActivity confirming = open(valet, ValetStatus.CONFIRM_PAYMENT_SCREEN.ordinal());
        assertNull(shadowOf(confirming).getNextStartedActivity());
        assertSame(confirming.checkout, confirming.getViewModel().getParkingCheckout().getValue());
    }
}
