package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.events.VehicleBrandModelEvent;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Car valuation asks the price of the vehicle's version and year, and shows the valuation that comes back. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleMarketValueActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void valuesVehicleAndShowsValuation() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(6L);
        vehicle.setRegistrationPlate("ABC1D23");
        vehicle.setBrand("Fiat");
        vehicle.setModel("Argo");
        vehicle.setModelId("m-10");
        vehicle.setVersionId("v-77");
        vehicle.setVersion("1.0 Flex");
        vehicle.setYear(2020);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleMarketValueActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        VehicleMarketValueActivity screen = Robolectric.buildActivity(VehicleMarketValueActivity.class, intent).setup().get();

        assertEquals("v-77", screen.pendingValuation.body.getVersionId());
        assertEquals(Integer.valueOf(2020), screen.pendingValuation.body.getYear());
        // No server answers: the failure stops the loading.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());

        VehicleBrandModel valuation = new Gson().fromJson("{\"brand\":\"Fiat\",\"model\":\"Argo\",\"version\":\"1.0 Flex\",\"pricePrivate\":62000,\"priceResellerBuy\":58000}", VehicleBrandModel.class);
        screen.onEvent(new VehicleBrandModelEvent(screen.pendingValuation, valuation));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, screen.binding.viewPager.getAdapter().getCount());
        // The chart keeps its own height, so the dealer price under it is laid out on the page.
        ArrayList<View> price = new ArrayList<>();
        screen.binding.viewPager.findViewsWithText(price, "R$ 58.000", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(price.get(0).getHeight() > 0);
        // The valued vehicle is named, and each price says what it is.
        screen.binding.executePendingBindings();
        assertEquals("Fiat Argo 1.0 Flex 2020", screen.binding.vehicleName.getText().toString());
        for (String label : new String[] {"Preço de mercado (particular):", "Revenda compra por:", "Revenda vende por:"}) {
            ArrayList<View> found = new ArrayList<>();
            screen.binding.viewPager.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(label, 1, found.size());
        }
    }

    /** With the served seller and financing links, the car value offers selling ("Quero vender") and the financing row, which opens its page. */
    @Test
    public void servedLinksOfferSellingAndFinancing() throws Exception {
        com.google.gson.JsonObject served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("accounts").getAsJsonObject("remoteConfig");
        java.util.Map<String, Object> links = new java.util.HashMap<>();
        for (String key : new String[] {"car_valuation_seller_url", "car_valuation_lending_url", "car_valuation_wildcard_link"}) links.put(key, served.get(key).getAsString());
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(links);
        try {
            VehicleMarketValueActivity screen = Robolectric.buildActivity(VehicleMarketValueActivity.class).setup().get();
            screen.binding.executePendingBindings();

            assertTrue(screen.binding.nextButton.isShown());
            assertEquals("Quero vender", screen.binding.nextButton.getText().toString());
            assertTrue(screen.binding.rightLayout.isShown());
            assertEquals("Financie o seu próximo carro", screen.binding.wildcardTitle.getText().toString());
            screen.binding.rightLayout.performClick();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("http://127.0.0.1:8080/web/financiamento.html?"));
        } finally {
            // Remote Config's values outlive the test: the other screens of this sandbox see none again
            links.replaceAll((key, link) -> "");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(links);
        }
    }

    /** Valuation pages shown again with more models get a dot each, all inside the page indicator. */
    @Test
    public void pageIndicatorFitsADotForEachPage() {
        VehicleMarketValueActivity screen = Robolectric.buildActivity(VehicleMarketValueActivity.class).setup().get();
        VehicleBrandModel argo = new Gson().fromJson("{\"brand\":\"Fiat\",\"model\":\"Argo\",\"pricePrivate\":62000,\"priceResellerBuy\":58000}", VehicleBrandModel.class);
        screen.showValuationPages(new ArrayList<>(java.util.Arrays.asList(argo, argo)));
        shadowOf(Looper.getMainLooper()).idle();
        screen.showValuationPages(new ArrayList<>(java.util.Arrays.asList(argo, argo, argo)));
        shadowOf(Looper.getMainLooper()).idle();
        br.com.dormerix.zonaazul.view.PageIndicatorView dots = screen.binding.pageIndicator;
        assertEquals(3, dots.pageCount);
        assertTrue(dots.getWidth() >= 2 * (2 * dots.radius + dots.spacing) + 2 * dots.radius + dots.strokeWidth);
    }
}
