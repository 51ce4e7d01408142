/*
 * Checks the bank slip screen against events posted on the default EventBus in place of a server.
 * AddressServer captures the address request the screen posts while it is built. Each test answers
 * that request with a UserAddressEvent or a TicketFailure built around it, or posts a sticky
 * RequestErrorWithCode for a slip request planted by reflection. Views are reached through the
 * screen's binding and the private "loadingDialog" field. Taps are sent as touch events to the
 * decor view, so layout and hit-testing decide which view receives them.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import app.events.NoOpHolder;
import app.events.UserAddressEvent;
import app.sheet.AddressFormSheet;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The bank slip screen asks for the billing address, shows it, and only then lets the slip be generated.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BankSlipActivityTest extends NoServerTest {

    /** Stands where the server's answer comes from: it sees the screen's address request. */
    public static class AddressServer {
        /**
         * Holds the last NoOpHolder posted while this subscriber is registered, and stays null if
         * none is posted. The answers below are built around this same object.
         */
        public NoOpHolder request;

        @Subscribe
        public void onEvent(NoOpHolder request) {
            this.request = request;
        }
    }

    private final AddressServer server = new AddressServer();

    /**
     * Runs after every test because the default EventBus is shared by the whole process, so a
     * subscriber left registered would keep catching requests in later tests.
     */
    @After
    public void stop() {
        EventBus.getDefault().unregister(server);
    }

    @Test
    public void billingAddressIsShownAndEnablesGenerate() {
        // Registration must come before the activity is built, because the address request is
        // posted during setup; registering later would leave server.request null.
        EventBus.getDefault().register(server);
        BankSlipActivity screen = Robolectric.buildActivity(BankSlipActivity.class).setup().get();
        assertNotNull("no address request posted", server.request);
        assertFalse(screen.binding.actionButton.isEnabled());

        UserAddress address = new UserAddress();
        address.setZipCode("01310100");
        address.setCity("Sao Paulo");
        address.setState("SP");
        address.setStreet("Av. Paulista");
        address.setNumber("1000");
        address.setDistrict("Bela Vista");
        // The answer wraps the captured request, and the second argument is passed as given.
        UserAddressEvent answer = new UserAddressEvent(server.request, 6);
        answer.userAddress = address;
        EventBus.getDefault().post(answer);
        // idle() runs the main-thread work queued by the post before any view is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.binding.actionButton.isEnabled());
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.footerContainer.getVisibility());
        // The address lands in views named for other content: nameText gets city and state joined
        // as "Sao Paulo / SP", expiration the street, and quantityText a dash.
        assertEquals("Sao Paulo / SP", screen.binding.nameText.getText().toString());
        assertEquals("Av. Paulista", screen.binding.expiration.getText().toString());
        assertEquals("-", screen.binding.quantityText.getText().toString());
        // The form sheet sits in a private field named loadingDialog, so it is read by reflection;
        // renaming that field breaks this line only when the test runs, not at compile time.
        AddressFormSheet sheet = ReflectionHelpers.getField(screen, "loadingDialog");
        // The state input of the address form must carry no hint at all.
        assertNull("the state field shows a made-up hint", sheet.stateInput.getHint());

        // A finger on the shown address opens the form to change it.
        View shown = screen.binding.contentLayout;
        // The failure message prints the view's size, so a zero-height layout shows up in the
        // report.
        assertTrue("the address can't be tapped: " + shown.getWidth() + "x" + shown.getHeight(), shown.isShown() && shown.getHeight() > 0);
        int[] at = new int[2];
        screen.binding.expiration.getLocationInWindow(at);
        // The touch point is the centre of the street text in window coordinates, which is the
        // frame dispatchTouchEvent on the decor view works in.
        float x = at[0] + screen.binding.expiration.getWidth() / 2f, y = at[1] + screen.binding.expiration.getHeight() / 2f;
        // DOWN at time 0 and UP at 50 ms on the same point make a tap. The decor view routes it to
        // whichever view is hit there, so anything laid over the address would take the tap
        // instead.
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the address form did not open", sheet.isShowing());
    }

    /** With the billing address shown, a finger on generate goes on to the slip's confirmation with that address. */
    @Test
    public void generateGoesOnWithTheShownAddress() {
        EventBus.getDefault().register(server);
        BankSlipActivity screen = Robolectric.buildActivity(BankSlipActivity.class).setup().get();
        UserAddress address = new UserAddress();
        address.setZipCode("01310100");
        address.setStreet("Av. Paulista");
        // Only zip code and street are set, which is enough to enable generate and to check that
        // the street travels on.
        UserAddressEvent answer = new UserAddressEvent(server.request, 6);
        answer.userAddress = address;
        EventBus.getDefault().post(answer);
        shadowOf(Looper.getMainLooper()).idle();

        View generate = screen.binding.actionButton;
        int[] at = new int[2];
        generate.getLocationInWindow(at);
        float x = at[0] + generate.getWidth() / 2f, y = at[1] + generate.getHeight() / 2f;
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent the tap started, or null if nothing was
        // started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("generate opened nothing", next);
        assertEquals(br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog.class.getName(), next.getComponent().getClassName());
        // The address travels as a Parcelable extra named "address", so reading back its street
        // ties the started screen to the shown address.
        assertEquals("Av. Paulista", ((UserAddress) next.getParcelableExtra("address")).getStreet());
    }

    /** With no address yet (406) the screen asks for one, and tapping there opens the address form. */
    @Test
    public void noAddressAsksForOne() {
        EventBus.getDefault().register(server);
        BankSlipActivity screen = Robolectric.buildActivity(BankSlipActivity.class).setup().get();
        // Answers the captured request with a 406 error response whose body is an empty JSON
        // object. The test expects the screen to treat this as having no address yet.
        EventBus.getDefault().post(new app.events.TicketFailure(server.request,
                retrofit2.Response.error(406, okhttp3.ResponseBody.create("{}", null)), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.binding.footerContainer.getVisibility());
        // The prompt's text is read from the first child of footerContainer.
        assertEquals("Informe o endereço", ((android.widget.TextView) screen.binding.footerContainer.getChildAt(0)).getText().toString());
        screen.binding.footerContainer.performClick();
        AddressFormSheet sheet = ReflectionHelpers.getField(screen, "loadingDialog");
        assertTrue(sheet.isShowing());
    }

    /** A slip the server refuses (406, e.g. a Pix order still waiting) shows the server's reason. */
    @Test
    public void refusedSlipShowsTheServersReason() {
        // No subscriber is registered here; the slip request is planted directly instead.
        BankSlipActivity screen = Robolectric.buildActivity(BankSlipActivity.class).setup().get();
        app.events.IdTextPair request = new app.events.IdTextPair(1L, null);
        // bankSlipRequest is set by reflection so that the sticky error below carries the very
        // request object the screen holds.
        ReflectionHelpers.setField(screen, "bankSlipRequest", request);
        String reason = "Você já tem um pedido aguardando pagamento.";
        // Posted sticky, so the event is still delivered to a subscriber that registers after the
        // post. The server's reason is in the body's "message" field, apart from the fixed text
        // passed after the response.
        EventBus.getDefault().postSticky(new app.events.RequestErrorWithCode(request, retrofit2.Response.error(406,
                okhttp3.ResponseBody.create("{\"message\":\"" + reason + "\"}", null)), null, "Ocorreu um erro ao gerar o boleto.", 0));
        // Half a second of main-looper time lets posted and delayed UI work run before the window
        // is searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view in the window whose text contains the reason,
        // ignoring case.
        screen.getWindow().getDecorView().findViewsWithText(shown, reason, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void showsOneActionButton() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BankSlipActivity.class);
        // The screen is started with TYPE_EXTRA set to "BANKSLIP".
        intent.putExtra("TYPE_EXTRA", "BANKSLIP");
        BankSlipActivity screen = Robolectric.buildActivity(BankSlipActivity.class, intent).setup().get();
        assertEquals(1, buttons(screen.binding.getRoot()));
    }

    /**
     * Walks the tree depth first, counting Button views whose own visibility is VISIBLE. A button
     * inside a GONE parent still counts, since only each view's own flag is read.
     */
    private static int buttons(View view) {
        int count = view instanceof Button && view.getVisibility() == View.VISIBLE ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += buttons(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
