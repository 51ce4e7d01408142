/*
 * Builds one screen per test with Robolectric, puts it in a chosen state, calls
 * ActivityController.recreate and checks the new instance through c.get(). State reaches the
 * screens in three ways: intent extras built from Gson-parsed JSON, events posted on the default
 * EventBus, or direct onActivityResult calls. The checks read the fields, view models and bindings
 * that the screens expose. The last test also starts an AppServer for the activation screen and
 * closes it through try-with-resources.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.ProductListLoaded;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehiclePicture;
import java.util.Collections;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductList;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import org.greenrobot.eventbus.EventBus;
import static org.junit.Assert.assertTrue;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Screens recreated (rotation, process restore) keep what they save.
 * Their requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screens' layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ScreenRecreateTest extends NoServerTest {

    @Test
    public void typedFormInputSurvivesRecreate() {
        // The builder gets no intent; 400 ms of looper time lets delayed startup work run before
        // the typing begins.
        ActivityController<ForgotPasswordActivity> c = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        EditText document = c.get().getDocumentInput().getEditText();
        document.requestFocus();
        // Typing one character at a time lets the mask apply, so the field holds 529.982.247-25;
        // after recreate, the same masked text must come back.
        for (char k : "52998224725".toCharArray()) document.getText().append(k);
        shadowOf(Looper.getMainLooper()).idle();

        c.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ForgotPasswordActivity again = c.get();
        assertEquals("529.982.247-25", again.getDocumentInput().getEditText().getText().toString());
    }

    @Test
    public void ticketCheckoutSurvivesRecreate() {
        ParkingCheckout checkout = new Gson().fromJson("{\"preCheckoutId\":77,\"ticketNumber\":\"0042917\",\"total\":12.5}", ParkingCheckout.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayTicketActivity.class)
                .putExtra("barcode", "0042917").putExtra("parkingCheckout", checkout).putExtra("valetState", -1);
        ActivityController<EstaparPayTicketActivity> c = Robolectric.buildActivity(EstaparPayTicketActivity.class, intent).setup();
        // Keeps the view model from before recreate; assertSame below proves the recreated screen
        // gets this very object back, not a new one.
        Object viewModel = c.get().getViewModel();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        EstaparPayTicketActivity again = c.get();
        assertSame(viewModel, again.getViewModel());
        // The checkout from the intent is bound again, carrying the ticket number from the JSON.
        assertNotNull(again.binding.parkingCheckout);
        assertEquals("0042917", again.binding.parkingCheckout.getTicketNumber());
        assertFalse(again.isFinishing());
    }

    @Test
    public void chosenProductSurvivesRecreate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("paymentType", "ORDER").putExtra("TITLE_EXTRA", "Comprar");
        ActivityController<ProductListActivity> c = Robolectric.buildActivity(ProductListActivity.class, intent).setup();
        ProductListActivity screen = c.get();
        ProductList offer = new Gson().fromJson("{\"message\":\"Escolha\",\"products\":["
                + "{\"id\":11,\"cads\":1,\"total\":2.5},{\"id\":12,\"cads\":2,\"total\":5.0}]}", ProductList.class);
        // The event carries the screen's own productsRequest; the offer lists products 11 and 12.
        EventBus.getDefault().post(new ProductListLoaded(screen.productsRequest, offer));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.mRecycler;
        // The RecyclerView gets a measure pass and a 1080 by 1920 layout pass, so that view
        // holders exist for findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Scans the adapter positions for the product with id 12. A position beyond the items list
        // gives null and is skipped, and row stays -1 if nothing matches.
        int row = -1;
        for (int p = 0; p < list.getAdapter().getItemCount() && row < 0; p++) {
            Object item = screen.adapter.items.size() > p ? screen.adapter.items.get(p) : null;
            if (item instanceof Product && ((Product) item).getId() == 12) row = p;
        }
        // Clicking the row starts the next screen; that intent is popped, so the later checks
        // don't see it.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(screen).getNextStartedActivity();

        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ProductListActivity again = c.get();
        // The product chosen before recreate, id 12, is still the selected one.
        assertEquals(12, again.selectedProduct.getId());
        assertNotNull(again.productsRequest);
        // The old screen no longer receives replies; the new one does, once.
        EventBus.getDefault().post(new ProductListLoaded(again.productsRequest, offer));
        shadowOf(Looper.getMainLooper()).idle();
        // A visible container shows that the new screen took the repeated reply sent for its
        // productsRequest.
        assertEquals(View.VISIBLE, again.binding.mContainer.getVisibility());
        assertFalse(again.isFinishing());
    }

    @Test
    public void chosenRouteSurvivesRecreate() {
        ActivityController<TollPlannerActivity> c = Robolectric.buildActivity(TollPlannerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TollPlannerActivity screen = c.get();
        // Two results under the same request code fill route positions 0 and 1, with addresses in
        // São Paulo and Belo Horizonte, and the calculate button becomes enabled.
        screen.onActivityResult(360, Activity.RESULT_OK, new Intent().putExtra("ROUTE_POSITION_EXTRA", 0).putExtra("ADDRESS_EXTRA",
                new AddressSearchResult("a", "Av. Paulista, 1000 - São Paulo - SP", "Av. Paulista, 1000", "São Paulo - SP", "São Paulo", "SP", "Brasil")));
        screen.onActivityResult(360, Activity.RESULT_OK, new Intent().putExtra("ROUTE_POSITION_EXTRA", 1).putExtra("ADDRESS_EXTRA",
                new AddressSearchResult("b", "Av. Afonso Pena, 2 - Belo Horizonte - MG", "Av. Afonso Pena, 2", "Belo Horizonte - MG", "Belo Horizonte", "MG", "Brasil")));
        assertTrue(screen.binding.calculateButton.isEnabled());

        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The button is still enabled after recreate, so both route points came back.
        assertTrue(c.get().binding.calculateButton.isEnabled());
    }

    @Test
    public void shownActivationSurvivesRecreate() {
        CompleteActivation activation = new Gson().fromJson(
                "{\"id\":5,\"status\":\"ACTIVE\",\"totalTime\":3600,\"remainingTime\":1800,\"canExtend\":true}",
                CompleteActivation.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationDetailActivity.class)
                .putExtra("activationId", 5L).putExtra("activation", activation);
        ActivityController<ActivationDetailActivity> c = Robolectric.buildActivity(ActivationDetailActivity.class, intent).setup();
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ActivationDetailActivity again = c.get();
        // A later start keeps the activation and reloads it, hiding the content meanwhile.
        assertFalse(again.getFirstStart());
        // Id 5 comes from the activation passed in the intent and is still held after recreate.
        assertEquals(5L, again.getActivation().getId());
        assertEquals(View.GONE, again.binding.scrollView.getVisibility());
        assertFalse(again.isFinishing());
    }

    @Test
    public void galleryAndActivationSurviveRecreate() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(9L);
        vehicle.setRegistrationPlate("ABC1D23");
        // The vehicle has one picture, FRONT with status APPROVED; after recreate the gallery
        // lists six items, and the first mask carries that status.
        vehicle.setPictures(Collections.singletonList(new VehiclePicture("FRONT", "APPROVED", "https://img.example.org/front.jpg")));
        Intent gallery = new Intent(RuntimeEnvironment.getApplication(), UploadGalleryActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        ActivityController<UploadGalleryActivity> g = Robolectric.buildActivity(UploadGalleryActivity.class, gallery).setup();
        shadowOf(Looper.getMainLooper()).idle();
        g.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, g.get().getAdapter().getItemCount());
        assertEquals("APPROVED", g.get().getUploadMaskList().get(0).getStatus());

        // Online with the server up (an unreachable one sends the screen back with the plate), so only a lost vehicle closes it.
        AppServer.online();
        // try-with-resources closes the server once the activation checks end, even when an
        // assertion fails.
        try (AppServer server = new AppServer(Collections.emptyMap())) {
            Intent activation = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
            ActivityController<ActivationActivity> a = Robolectric.buildActivity(ActivationActivity.class, activation).setup();
            shadowOf(Looper.getMainLooper()).idle();
            a.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(a.get().isFinishing());
            // The shown summary text must equal the binding's mSummary as a string after recreate.
            assertEquals(a.get().binding.mSummary.toString(), a.get().binding.summaryText.getText().toString());
        }
    }
}
