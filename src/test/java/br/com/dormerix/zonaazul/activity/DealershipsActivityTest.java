/*
 * Tests the dealership finder through Robolectric: the brand picker's result, list rows, the brand
 * row and a place's call button. Each test drains or reads the activities the screen starts and
 * drives views through real touch events via tap. The search test expects the request to fail,
 * because NoServerTest has no server answering.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.Automaker;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Finding dealerships: the brand picked in the brand picker is searched around the picked point; without a server the error shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class DealershipsActivityTest extends NoServerTest {

    @Test
    public void pickedBrandIsSearchedAroundPointAndFailureShown() throws Exception {
        DealershipsActivity screen = Robolectric.buildActivity(DealershipsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Location point = new Location("");
        point.setLatitude(-19.9245);
        point.setLongitude(-43.9352);
        // Feeds the picker's reply by hand with request code 376, carrying the brand and a
        // location as extras.
        screen.onActivityResult(376, Activity.RESULT_OK, new Intent()
                .putExtra("DEALERSHIP_BRAND_EXTRA", new Automaker(2L, "Ford", "https://img/ford.png"))
                .putExtra("userLocation", point));
        // brandId is expected to hold the brand's name, not its numeric id 2.
        assertEquals("Ford", screen.brandId);
        assertEquals("Ford", screen.mapRequest.body.getAutomakerName());
        assertEquals(-19.9245, screen.mapRequest.body.getLat(), 1e-9);
        // The request body asks for a page size of 5.
        assertEquals(Integer.valueOf(5), screen.mapRequest.body.getSize());

        // awaitErrorShown, inherited from NoServerTest, waits until the failed search has shown
        // its error, and the screen is expected to stay open afterwards.
        awaitErrorShown(screen);
        assertFalse(screen.isFinishing());
    }

    /** A finger's tap at the middle of the view as laid out on the screen. */
    static void tap(View view) {
        // Idling first lets any pending layout finish, so the view's position and size below are
        // final.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the centre of the view: a view at (40, 200) sized 100 by 50 is tapped at (90,
        // 225).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Dispatching to the root view lets touch routing pick the target as a real finger would,
        // so a covered or zero-sized view does not receive the tap.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event at the same point 50 ms later completes the press as a tap.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers that the tap posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home's dealerships card opens this finder, whose rows name each dealership with its address. */
    @Test
    public void cardOpensFinderAndRowsShowNameAndAddress() {
        DealershipsActivity screen = Robolectric.buildActivity(DealershipsActivity.class).setup().get();
        // Launching the "DEALERSHIPS" flow is expected to start this same finder activity.
        new app.flow.FlowLauncher(screen, "DEALERSHIPS").launch(-1);
        assertEquals(DealershipsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        BusinessCard card = new com.google.gson.Gson().fromJson(
                "{\"id\":\"801\",\"name\":\"Fiat Itavema Paulista\",\"address\":\"Rua da Consolação, 3000\",\"lat\":-23.558,\"lng\":-46.662}", BusinessCard.class);
        screen.adapter.setItems(java.util.Collections.singletonList(card));
        // The subtitle starts out labelled "VER LISTA". Tapping it switches to the list, and the
        // label then reads "VER MAPA".
        tap(screen.binding.subtitleText); // "VER LISTA"
        assertEquals("VER MAPA", screen.binding.subtitleText.getText().toString());
        View row = screen.binding.list.getChildAt(0);
        assertEquals("Fiat Itavema Paulista", ((TextView) row.findViewById(br.com.jalravo.bhz.R.id.name)).getText().toString());
        assertEquals("Rua da Consolação, 3000", ((TextView) row.findViewById(br.com.jalravo.bhz.R.id.address)).getText().toString());
    }

    /** After a brand is picked, its row (with the brand's logo) can be tapped to open the brand picker again. */
    @Test
    public void brandRowOpensThePickerAgain() {
        DealershipsActivity screen = Robolectric.buildActivity(DealershipsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Empties the queue of started activities, including any opened during setup, so the later
        // getNextStartedActivity sees only what the tap opens.
        while (shadowOf(screen).getNextStartedActivity() != null) { }
        screen.onActivityResult(376, Activity.RESULT_OK, new Intent()
                .putExtra("DEALERSHIP_BRAND_EXTRA", new Automaker(2L, "Ford", "https://img/ford.png")));
        shadowOf(Looper.getMainLooper()).idle();
        View row = screen.binding.errorState;
        // A view that is hidden or has zero height cannot take the tap. The message reports its
        // state if this fails.
        assertTrue("the brand row has no size to tap: shown " + row.isShown() + " vis " + row.getVisibility() + " " + row.getWidth() + "x" + row.getHeight(), row.isShown() && row.getHeight() > 0);
        tap(row);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the brand row opened nothing", next);
        assertEquals(DealershipsBrandActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A picked place's card calls the place. */
    @Test
    public void placeCardCallsThePlace() {
        DealershipsActivity screen = Robolectric.buildActivity(DealershipsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the startup launches so the dial intent is the next one read.
        while (shadowOf(screen).getNextStartedActivity() != null) { }
        BusinessCard card = new com.google.gson.Gson().fromJson(
                "{\"id\":\"808\",\"name\":\"Fiat Savassi\",\"telephone\":\"(31) 3281-7000\",\"lat\":-19.9372,\"lng\":-43.9332}", BusinessCard.class);
        // Selecting the marker built at the card's coordinates is how the place's card gets shown.
        screen.onClusterItemClick(new app.util.messages.StationMarker(-19.9372, -43.9332, card));
        View phone = screen.binding.contentView.phone;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the card's call button has no size to tap", phone.getWidth() > 0 && phone.getHeight() > 0);
        tap(phone);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the call button called nothing", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone number goes into the tel: URI exactly as given, with its brackets and spaces.
        assertEquals("tel:(31) 3281-7000", dial.getData().toString());
    }
}
