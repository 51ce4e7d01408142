package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.databinding.VehicleSellIntroBinding;
import br.com.dormerix.zonaazul.model.UploadStatus;
import br.com.dormerix.zonaazul.model.Vehicle;
import events.VehicleLoadedEvent;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ServedUser;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sell intro loads the vehicle (without a server the loading stops), and shows the step its ad is at. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class UploadGalleryDashboardActivityTest {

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
    public void loadsVehicleAndShowsStep() throws Exception {
        Vehicle stored = new Vehicle();
        stored.setId(4L);
        stored.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(stored));
        realm.close();

        UploadGalleryDashboardActivity screen = Robolectric.buildActivity(UploadGalleryDashboardActivity.class).setup().get();
        VehicleSellIntroBinding binding = (VehicleSellIntroBinding) screen.getBinding();
        assertEquals(4L, (long) screen.getVehicleRequest().vehicleId);
        for (int i = 0; i < 150 && binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(binding.loadingView.isShowing());
        assertFalse(screen.isFinishing());

        // A vehicle whose ad waits for the user's answer stays on the first step; any other goes to photos.
        Vehicle pending = new Vehicle();
        pending.setId(4L);
        pending.setAdInformation(new UploadStatus("PENDING_AD_ANSWER", null, null));
        screen.onEvent(new VehicleLoadedEvent(screen.getVehicleRequest(), pending));
        binding.executePendingBindings();
        assertEquals("1 de 2", binding.stepLabel.getText().toString());
        Vehicle answered = new Vehicle();
        answered.setId(4L);
        answered.setAdInformation(new UploadStatus("NEED_MORE_PICTURES", null, null));
        screen.onEvent(new VehicleLoadedEvent(screen.getVehicleRequest(), answered));
        binding.executePendingBindings();
        assertEquals("2 de 2", binding.stepLabel.getText().toString());
    }

    /** Back from the seller form (answered on its page), the ad is published and the photos come next, as the app orders them. */
    @Test
    public void returnFromSellerFormPublishesTheAdForItsPhotos() throws Exception {
        try (appserver.LocalServer server = appserver.LocalServer.start()) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            ServedUser carla = ServedUser.carla();
            Vehicle car = new com.google.gson.Gson().fromJson(carla.argo("ADS1A21"), Vehicle.class);
            // The seller form (web/vender.html) answered on its page, which then goes back to the app
            assertEquals("zul-digital://car-valuation/typeformCallback", ServedUser.post("vehicle/ad-answers", "uid=1&plate=ADS1A21&price=65000&km=42000"));
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                r.delete(Vehicle.class);
                r.copyToRealmOrUpdate(car);
            });
            realm.close();

            android.content.Intent back = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), UploadGalleryDashboardActivity.class).putExtra("typeformCallback", true);
            UploadGalleryDashboardActivity screen = Robolectric.buildActivity(UploadGalleryDashboardActivity.class, back).setup().get();
            VehicleSellIntroBinding binding = (VehicleSellIntroBinding) screen.getBinding();
            assertTrue("the vehicle was not loaded after the ad", Await.until(() -> !binding.loadingView.isShowing()));
            binding.executePendingBindings();
            assertEquals("2 de 2", binding.stepLabel.getText().toString());
            assertEquals("NEED_MORE_PICTURES", screen.vehicle.getAdInformation().getStatus());
        }
    }
}
