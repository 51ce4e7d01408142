/*
 * Opens the vehicle edit screen with a parcelled vehicle in VEHICLE_EXTRA and taps its Compose and
 * View elements under Robolectric. Three tests run with no server. They check the fuel row's
 * request seen on the EventBus and the connection error that follows it, the version row opening
 * the model search for a vehicle without a year, and the delete link opening a confirmation
 * dialog. The fourth test starts its own HttpServer with one vehicle type and marks the network
 * online. Every test stores its controller so the @After step can tear the screen down.
 */
package br.com.dormerix.zonaazul.activity.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import app.events.FuelTypesRequest;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import vehicle.edit.RegisterStep;

/** The vehicle edit screen's fuel row asks the server for the fuel types; without a server the connection error is shown and no sheet opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleEditRegisterActivityTest extends NoServerTest {

    private ActivityController<VehicleEditRegisterActivity> controller;
    /**
     * Collects every FuelTypesRequest posted while this test object is registered on the default
     * EventBus.
     */
    private final List<FuelTypesRequest> fuelRequests = new ArrayList<>();

    /**
     * EventBus calls this for each posted FuelTypesRequest, on the posting thread, since no thread
     * mode is given.
     */
    @Subscribe
    public void onEvent(FuelTypesRequest request) { fuelRequests.add(request); }

    /** The screen is closed after the test, so it no longer listens on the event bus during later tests. */
    @After
    public void closeScreen() {
        // Pause, stop and destroy walk the lifecycle back from setup. The null check covers a test
        // that failed before building its screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void fuelRowRequestsFuelTypesAndShowsConnectionError() throws Exception {
        // Registering before the screen is built catches a request posted at any point.
        // Unregistering in finally keeps this instance off the bus during later tests.
        EventBus.getDefault().register(this);
        try {
            Vehicle vehicle = new Vehicle();
            vehicle.setId(7L);
            vehicle.setRegistrationPlate("ABC1D23");
            vehicle.setType("CAR");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleEditRegisterActivity.class)
                    .putExtra("VEHICLE_EXTRA", vehicle);
            controller = Robolectric.buildActivity(VehicleEditRegisterActivity.class, intent).setup();
            VehicleEditRegisterActivity screen = controller.get();
            // The vehicle types load fails first (its error alert); it opens no connection popup.
            awaitErrorShown(screen);
            // Confirms the types error did not also open the connection popup, so the popup
            // awaited below comes from the fuel request.
            assertFalse(screen.dismissPopup.isOpen());

            ComposeNodes.click(screen, screen.getString(R.string.vehicles_edit_tab_details));
            ComposeNodes.click(screen, screen.getString(R.string.vehicles_detail_fuel_type_title));

            // Exactly one entry shows the two taps posted a single fuel request, and assertSame
            // shows the screen kept that same object.
            assertEquals(1, fuelRequests.size());
            assertSame(fuelRequests.get(0), screen.getFuelRequest());

            awaitConnectionPopup(screen);
            // After the failed request, loading is off and the bottom sheet state exists but is
            // not the fuel step, so no fuel sheet opened.
            assertFalse(screen.isLoading().getValue());
            assertNotNull(screen.getBottomSheetType());
            assertFalse(screen.getBottomSheetType().getValue() == RegisterStep.FUEL);
            assertFalse(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
    /** A tap on the version row of a vehicle without a year opens the model search. */
    @Test
    public void versionRowWithoutYearOpensModelSearch() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(7L);
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleEditRegisterActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        controller = Robolectric.buildActivity(VehicleEditRegisterActivity.class, intent).setup();
        VehicleEditRegisterActivity screen = controller.get();
        awaitErrorShown(screen);
        // Drains every activity start recorded during setup, so the read after the tap sees only
        // the start the tap caused. The loop ends when getNextStartedActivity returns null.
        while (org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity() != null) { }

        // The vehicle has no year set, which is the case where the version row is expected to open
        // the model search.
        ComposeNodes.click(screen, screen.getString(R.string.vehicles_detail_version_sheet_title));

        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity.class.getName(), next.getComponent().getClassName());
    }
    /** A tap on the "Excluir veículo" link text opens the delete confirmation. */
    @Test
    public void deleteLinkTapOpensConfirmation() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(7L);
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleEditRegisterActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        controller = Robolectric.buildActivity(VehicleEditRegisterActivity.class, intent).setup();
        VehicleEditRegisterActivity screen = controller.get();
        awaitErrorShown(screen);
        // Taking the latest dialog before the tap lets the check below tell a newly shown dialog
        // from one left over from setup.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();

        android.view.View root = screen.getWindow().getDecorView();
        java.util.ArrayList<android.view.View> links = new java.util.ArrayList<>();
        // Collects views whose text matches. links.get(0) throws if none is found, which fails the
        // test at that point.
        root.findViewsWithText(links, "Excluir veículo", android.view.View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        links.get(0).getLocationInWindow(at);
        float x = at[0] + links.get(0).getWidth() / 2f, y = at[1] + links.get(0).getHeight() / 2f;
        // Real touch events at the link's centre go through hit testing, so the tap lands only if
        // the text is where a user would touch it.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Compares identity with the earlier dialog, so a dialog that was already showing does not
        // pass the check.
        assertFalse(confirm == before);
        org.junit.Assert.assertTrue(confirm.isShowing());
    }

    /** With the vehicle types loaded, the type row shows the vehicle's type by its description, not its code. */
    @Test
    public void typeRowShowsLoadedTypeDescription() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 8080), 0);
        // Only /types answers, and it maps the code CAR to the description Carro.
        server.createContext("/types", exchange -> {
            byte[] body = "[{\"vehicleType\":\"CAR\",\"description\":\"Carro\"}]".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        try {
            android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            org.robolectric.Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Gives the active network the internet capability, so code reading it through
            // ConnectivityManager sees a connection.
            org.robolectric.Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
            Vehicle vehicle = new Vehicle();
            vehicle.setId(7L);
            vehicle.setRegistrationPlate("ABC1D23");
            vehicle.setType("CAR");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleEditRegisterActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
            controller = Robolectric.buildActivity(VehicleEditRegisterActivity.class, intent).setup();
            VehicleEditRegisterActivity screen = controller.get();
            // Waits for loading to turn false, then idles the looper so the UI built from the
            // loaded types is composed before its texts are read.
            org.junit.Assert.assertTrue("the types were not loaded", br.com.dormerix.zonaazul.testutil.Await.until(() -> !screen.isLoading().getValue()));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

            List<String> texts = ComposeNodes.allTexts(screen);
            org.junit.Assert.assertTrue(texts.toString(), texts.contains("Carro"));
            // CAR must not appear anywhere, so the raw code is not shown even beside its
            // description.
            assertFalse(texts.toString(), texts.contains("CAR"));
        } finally {
            server.stop(0);
        }
    }
}
