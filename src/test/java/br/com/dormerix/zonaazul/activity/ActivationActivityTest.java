/*
 * Drives ActivationActivity under Robolectric: each test builds the screen from an Intent carrying
 * a Vehicle, either directly as VEHICLE_EXTRA or inside a Bundle under BUNDLE_VEHICLE_EXTRA, and
 * runs it to resumed with setup(). It then feeds the screen input through EventBus posts,
 * onActivityResult calls, clicks or raw touch events. Work queued on the main looper is flushed
 * with idle or idleFor before each check. Results are read back through the binding, exposed
 * getters, views found by their text, and the intents the shadow records as started.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ActivationSummaryBinding;
import app.events.ActivationOptionsEvent;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.ActivationOptions;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import com.google.gson.GsonBuilder;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The activation screen offers the start times its options allow, the chosen one shown checked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ActivationActivityTest {

    /**
     * Tells whether the row at a position is the checked one from the end drawable of the first
     * TextView in its item view: getCompoundDrawablesRelative returns start, top, end, bottom, so
     * index 2 is the end slot, and the Robolectric shadow reports which drawable resource it was
     * created from. The row's view holder must already exist, so the list has to be laid out
     * before this is called.
     */
    private static boolean checked(RecyclerView list, int position) {
        TextView text = SelectTypeReceiptActivityTest.find(list.findViewHolderForAdapterPosition(position).itemView, TextView.class);
        return shadowOf(text.getCompoundDrawablesRelative()[2]).getCreatedFromResId() == R.drawable.ic_check;
    }

    /**
     * The balance check, the re-park button and deep links pass the vehicle as VEHICLE_EXTRA: the activation is for it.
     * The fresh screen shows its map panel and content without the distance warning (only a location far from the
     * device's fix brings it up) or the map controls (they come with the ready map), and draws its summary text.
     */
    @Test
    public void vehicleGivenAsExtraIsTheOneActivated() {
        // The plate set here is what the screen must report back as its vehicle, which proves it
        // read the VEHICLE_EXTRA parcel; the reparking flag rides along as those callers send it.
        Vehicle vehicle = new Vehicle();
        vehicle.setId(11L);
        vehicle.setRegistrationPlate("EXT1R45");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("reparking", true)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // Runs the tasks setup() left queued on the main looper, so the vehicle and the panels'
        // visibility are final before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EXT1R45", screen.getVehicle2().getRegistrationPlate());

        ActivationSummaryBinding views = screen.getActivationViews();
        assertEquals(View.VISIBLE, views.mapPanel.getVisibility());
        assertEquals(View.VISIBLE, views.contentPanel.getVisibility());
        assertEquals("distance warning on a fresh screen", View.GONE, views.distanceWarning.getVisibility());
        assertEquals(View.GONE, views.recenterButton.getVisibility());
        assertEquals(View.GONE, views.centerIcon.getVisibility());
        assertEquals(View.GONE, views.marker.getVisibility());
        // The summary TextView must show exactly the string form of the binding's mSummary value,
        // so the text drawn and the value bound agree.
        assertEquals(screen.binding.mSummary.toString(), screen.binding.summaryText.getText().toString());
    }

    /** The parking screen's app bar reads 'Estacionar', the action that opens it, not the app's name. */
    @Test
    public void appBarReadsItsAction() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(11L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // The title is read off the toolbar view inside the included toolbar layout, the one drawn
        // on screen.
        assertEquals("Estacionar", screen.binding.toolbar.toolbarView.getTitle().toString());
    }

    /** A paid Pix result carrying no activation opens the detail of the vehicle's own activation, by its id. */
    @Test
    public void pixResultWithoutActivationOpensVehicleActivationDetail() {
        // The running activation is built with no source Activation, then given id 77 and 3600 s
        // left; the vehicle holds an Activation wrapping it, so the id the detail receives can
        // only come from the vehicle.
        CompleteActivation running = new CompleteActivation((Activation) null);
        running.setId(77L);
        running.setRemainingTime(3600L);
        Vehicle vehicle = new Vehicle();
        vehicle.setId(13L);
        vehicle.setRegistrationPlate("PIX1A23");
        vehicle.setActivation(new Activation(running));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Delivers request code 235 with RESULT_OK (-1) and data holding only the
        // pendingPixApproved flag, so the screen has no activation in the result and must fall
        // back to the vehicle's.
        screen.onActivityResult(235, -1, new Intent().putExtra("pendingPixApproved", true));
        // getNextStartedActivity pops the oldest start the shadow recorded; it must be the detail,
        // carrying 77 under activationId.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(77L, detail.getLongExtra("activationId", -1L));
    }

    /**
     * Posts schedule options with includeNow and two start times, expects the schedule button to
     * appear, opens the sheet and checks the rows, then picks a later time and expects the
     * later-start warning.
     */
    @Test
    public void scheduleSheetShowsChosenStartChecked() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        vehicle.setRegistrationPlate("ACT1V23");
        // Here the vehicle goes inside a Bundle under BUNDLE_VEHICLE_EXTRA, the second form the
        // screen accepts.
        Bundle bundle = new Bundle();
        bundle.putParcelable("VEHICLE_EXTRA", vehicle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("BUNDLE_VEHICLE_EXTRA", bundle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();

        // Gson parses the times with the pattern set here, so each string must match
        // yyyy-MM-dd'T'HH:mm or fromJson throws.
        ActivationOptions options = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm").create().fromJson(
                "{\"schedule\":{\"includeNow\":true,\"times\":[\"2030-01-02T10:00\",\"2030-01-02T11:00\"]}}",
                ActivationOptions.class);
        // The options reach the screen over the default EventBus, with a null first argument;
        // idling the looper lets the screen handle them before the button's visibility is read.
        EventBus.getDefault().post(new ActivationOptionsEvent(null, options));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.binding.buttonLayout.getVisibility());

        screen.binding.buttonLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getScheduleSheet().binding.listView;
        // The RecyclerView creates view holders only when laid out, so it is measured (a
        // MeasureSpec of 0 is UNSPECIFIED) and laid out at 1080 by 1920 px, enough room for all
        // three rows, before rows are looked up by position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Three rows: one for starting now, because includeNow is true, plus one for each of the
        // two times.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue("starting now is preselected", checked(list, 0));
        assertFalse(checked(list, 1));
        assertFalse(checked(list, 2));
        assertFalse("the later-start warning shows for now", screen.binding.scheduleWarningText.isShown());

        // Clicking row 1, the first later time, moves the choice off now; isShown is true only if
        // the warning and every ancestor are visible.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the later-start warning is not shown", screen.binding.scheduleWarningText.isShown());
    }

    /** The picked zone's price shows for one card, and for two once "2 cartões" is tapped; the park action reads "Estacionar". */
    @Test
    public void priceFollowsZoneAndQuantity() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(13L);
        vehicle.setRegistrationPlate("PRC1E23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // The zone is parsed from JSON with a price of 4.4 and maxCads 2, so the two-card option
        // is allowed.
        screen.selectZoneType(new com.google.gson.Gson().fromJson("{\"id\":1,\"name\":\"Centro\",\"factor\":1.0,\"price\":4.4,\"maxCads\":2}",
                br.com.dormerix.zonaazul.model.ZoneType.class));
        shadowOf(Looper.getMainLooper()).idle();
        // One card costs the zone price, formatted in reais: 4.4 shows as 'R$ 4,40'.
        assertEquals("R$ 4,40", screen.binding.priceText.getText().toString());
        tap(screen, "2 cartões");
        // Two cards double it, 2 × 4.40 = 8.80, shown as 'R$ 8,80'; going back to one card must
        // restore the single price.
        assertEquals("R$ 8,80", screen.binding.priceText.getText().toString());
        tap(screen, "1 cartão");
        assertEquals("R$ 4,40", screen.binding.priceText.getText().toString());
        java.util.ArrayList<View> park = new java.util.ArrayList<>();
        ((android.view.ViewGroup) screen.binding.mainLayout).findViewsWithText(park, "Estacionar", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, park.size());
    }

    /**
     * Clicks the view whose text is exactly the given word. findViewsWithText matches any text
     * that contains the word, ignoring case, so removeIf keeps exact matches only, casting each
     * match to TextView. If nothing matches, get(0) throws IndexOutOfBoundsException and the test
     * fails there. The looper is then idled so the click's effects are applied before the caller
     * reads the price.
     */
    private static void tap(ActivationActivity screen, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !word.contentEquals(((TextView) v).getText()));
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the host's small screen the parking screen's content scrolls: "Buscar endereço", last of its controls, has room and scrolls into sight. */
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void controlsScrollIntoSight() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(15L);
        vehicle.setRegistrationPlate("SCR1L23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View search = screen.binding.nextButton;
        // A zero height would mean the button got no room in the layout at all.
        assertTrue(search.getHeight() > 0);
        // Scrolls the content by the button's top offset to bring it into the viewport; after
        // idling, its global visible rect must exist and be non-empty.
        screen.binding.scrollView.scrollTo(0, search.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        // Shown, to be tapped (how much of it shows depends on the bars' sizes that earlier tests' screens leave in the system resources).
        assertTrue(search.getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0);
    }

    /** A banner over the parking screen (the credits bought) swiped up by a finger goes, instead of the touch throwing ClassCastException. */
    @Test
    public void bannerSwipesAwayUnderFinger() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(17L);
        vehicle.setRegistrationPlate("BNR1T23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // Delivers request code 232 with RESULT_OK (-1) and no data; 1600 ms of looper time lets
        // the banner that follows come in.
        screen.onActivityResult(232, -1, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        // The banner is the last child added to the content frame, drawn above the screen's own
        // layout, and must be an AlertDialogHelper view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof app.util.messages.AlertDialogHelper);
        assertEquals(View.VISIBLE, banner.getVisibility());

        View decor = screen.getWindow().getDecorView();
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        // The swipe starts at the banner's centre in window coordinates, the frame the decor
        // view's touch events use.
        float x = at[0] + banner.getWidth() / 2f;
        float y = at[1] + banner.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down, a move 80 px up 50 ms later and the lift at 100 ms make an upward swipe, sent to
        // the decor view so it takes the normal dispatch path to the banner.
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y - 80, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y - 80, 0));
        // Another 500 ms lets the dismissal finish; once removed from the hierarchy, the banner
        // has no parent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("the banner swiped up is gone", null, banner.getParent());
    }

    /** The vehicle row shows the plate and opens the vehicles' sheet over the screen; the vehicle picked there is parked, the sheet gone. */
    @Test
    public void vehicleRowOpensVehiclesSheetOverScreen() {
        Vehicle first = new Vehicle();
        first.setId(21L);
        first.setRegistrationPlate("RST4U56");
        Vehicle second = new Vehicle();
        second.setId(22L);
        second.setRegistrationPlate("PXA3B45");
        // Both vehicles are written to the default Realm so the vehicles' sheet has two to list;
        // copyToRealmOrUpdate replaces any row with the same id.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(first);
            r.copyToRealmOrUpdate(second);
        });
        realm.close();
        // The screen opens on the second vehicle, so picking the first is a change the checks can
        // see.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", second);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = screen.binding.vehicleSelector.content;
        assertEquals("PXA3B45", screen.binding.vehicleSelector.plateView.getText().toString());
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
        // One second of looper time lets the sheet finish opening before its position is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View sheet = screen.binding.vehicleSheet.findViewById(R.id.bottomSheetBehavior);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the sheet is in sight", sheet.getGlobalVisibleRect(shown) && shown.height() > 0);
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        sheet.findViewsWithText(rows, "RST4U56", View.FIND_VIEWS_WITH_TEXT);
        View picked = rows.get(0);
        while (!picked.hasOnClickListeners()) picked = (View) picked.getParent();
        picked.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("RST4U56", screen.getVehicle2().getRegistrationPlate());
        assertEquals("RST4U56", screen.binding.vehicleSelector.plateView.getText().toString());
        // getGlobalVisibleRect returning false means no part of the sheet is on screen any more.
        assertFalse("the sheet left the screen", sheet.getGlobalVisibleRect(shown));
        realm = io.realm.Realm.getDefaultInstance();
        // Deletes every Vehicle row in the default Realm, undoing the setup.
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    /** The app bar's balance button has its icon and room, and a tap offers credits. */
    @Test
    public void balanceButtonOffersCredits() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(23L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        View balance = screen.binding.toolbar.balanceButton;
        // The balance button sits in the included toolbar; isShown plus a positive width and
        // height means it is visible and has room.
        assertTrue(balance.isShown() && balance.getWidth() > 0 && balance.getHeight() > 0);
        balance.performClick();
        // The tap must start ProductListActivity, the list that offers credits.
        assertEquals(ProductListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
