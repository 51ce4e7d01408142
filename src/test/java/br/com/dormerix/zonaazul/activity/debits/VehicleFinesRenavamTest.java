package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import app.events.PagueVelozTicketsEvent;
import app.events.VehicleRecordEvent;
import app.events.VehicleUpdateHolder;
import br.com.dormerix.zonaazul.activity.VehicleFinesActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A vehicle without RENAVAM: the fines screen's sheet sends the RENAVAM typed there as the vehicle's update,
 * and once the vehicle is saved (the update's reply, or the vehicle edit screen) the fines are asked again
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleFinesRenavamTest extends NoServerTest {

    private org.robolectric.android.controller.ActivityController<VehicleFinesActivity> controller;

    /** The screen is closed after the test, so its loading animation no longer draws during later tests. */
    @org.junit.After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private VehicleFinesActivity open() {
        ShadowChoreographer.setPaused(true);
        storedVehicle(3L, "RIO2A18");
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(VehicleFinesActivity.class).setup();
        VehicleFinesActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen;
    }

    private volatile Object failed;

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(app.events.VehicleDebitsFailure failure) {
        failed = failure.request;
    }

    /** Without a server the screen's fines request fails first; then the server's reply (code, body) answers it. */
    private void reply(VehicleFinesActivity screen, int code, String json) throws Exception {
        assertTrue("the fines request did not fail", br.com.dormerix.zonaazul.testutil.Await.until(() -> failed == screen.getTicketsRequest()));
        okhttp3.ResponseBody body = okhttp3.ResponseBody.create(json, okhttp3.MediaType.get("application/json"));
        screen.onEvent(new app.events.VehicleDebitsFailure(screen.getTicketsRequest(), retrofit2.Response.error(code, body), null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Lets the frames of the sheet's slide and of the list's layout run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Vehicle saved() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("RIO2A18");
        vehicle.setRenavam("00123456789");
        vehicle.setState("SP");
        return vehicle;
    }

    @Test
    public void sheetSendsTheRenavamAndTheSavedVehicleReloadsTheFines() throws Exception {
        VehicleFinesActivity screen = open();
        // The 417's action opens the RENAVAM sheet
        reply(screen, 417, "{\"title\":\"Informe o RENAVAM\",\"text\":\"Edite o veículo.\",\"actionLabel\":\"Editar veículo\"}");
        assertTrue(screen.binding().errorButton.isShown());
        screen.binding().errorButton.performClick();
        settle(); // the sheet slides in
        screen.renavamSheet.getNumberInput().getEditText().setText("00123456789");
        // The sheet stands white over the dimmed list; a finger opens its state field's list, which closes on a pick
        assertNotNull("the sheet has no background", screen.renavamSheet.findViewById(R.id.dialog).getBackground());
        VehicleFinesSelectionTest.tap(screen, screen.renavamSheet.findViewById(R.id.combo_state));
        settle();
        assertTrue("the state list did not open", screen.renavamSheet.findViewById(R.id.state_factors).isShown());
        // A finger picks a state from the list, in the sheet's scrolling part
        android.view.ViewGroup list = screen.renavamSheet.findViewById(R.id.state_factors);
        android.view.View row = list.getChildAt(0), scroll = screen.renavamSheet.findViewById(R.id.scroll_view);
        assertEquals("AC", ((android.widget.TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString());
        int[] at = new int[2], in = new int[2];
        row.getLocationInWindow(at);
        scroll.getLocationInWindow(in);
        assertTrue("the state row lies out of the finger's reach: " + row.getHeight() + " px at y " + at[1] + ", the sheet's scroll at " + in[1] + "+" + scroll.getHeight(),
                row.getHeight() > 0 && at[1] >= in[1] && at[1] + row.getHeight() <= in[1] + scroll.getHeight());
        VehicleFinesSelectionTest.tap(screen, row);
        assertEquals("AC", screen.renavamSheet.getSelectedState());
        assertFalse("the state list did not close", screen.renavamSheet.findViewById(R.id.state_factors).isShown());
        screen.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        VehicleUpdateHolder update = screen.updateVehicleEvent;
        assertNotNull("the sheet's RENAVAM was not sent", update);
        assertEquals("00123456789", update.body.getRenavam().replaceAll("\\D", ""));
        assertEquals("AC", update.body.getState());

        PagueVelozTicketsEvent before = screen.getTicketsRequest();
        screen.onEvent(new VehicleRecordEvent(update, saved()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotSame("the fines were not asked again", before, screen.getTicketsRequest());
        assertEquals("00123456789", screen.getTicketsRequest().second);
    }

    @Test
    public void vehicleSavedOnTheEditScreenReloadsTheFines() {
        VehicleFinesActivity screen = open();
        PagueVelozTicketsEvent before = screen.getTicketsRequest();
        screen.onActivityResult(206, Activity.RESULT_OK, new Intent().putExtra("VEHICLE_EXTRA", saved()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotSame("the fines were not asked again", before, screen.getTicketsRequest());
        assertEquals("00123456789", screen.getTicketsRequest().second);
    }

    /** A RENAVAM that doesn't match the plate (409, no label in the reply): the status's button opens the vehicle's edit. */
    @Test
    public void wrongRenavamOffersTheVehicleEdit() throws Exception {
        VehicleFinesActivity screen = open();
        screen.onActivityResult(206, Activity.RESULT_OK, new Intent().putExtra("VEHICLE_EXTRA", saved()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        reply(screen, 409, "{\"title\":\"RENAVAM não confere\"}");

        android.view.View button = screen.binding().errorButton;
        assertTrue("no button to correct the RENAVAM", button.isShown() && button.getHeight() > 0);
        assertEquals(screen.getString(R.string.debit_status_edit_vehicle), ((android.widget.TextView) button).getText().toString());
        button.performClick();
        assertEquals(br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
