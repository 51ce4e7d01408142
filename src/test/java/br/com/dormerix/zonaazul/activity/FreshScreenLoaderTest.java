package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Screens that load nothing when they open show their content at once: their loading overlay
 * only comes up for a request the user starts, so it must not cover the fresh screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FreshScreenLoaderTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void cancelPurchaseShowsCancelButtonUncovered() {
        CancelPurchaseActivity screen = open(CancelPurchaseActivity.class, new Intent().putExtra("orderId", 4711L));
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
        assertEquals(View.VISIBLE, screen.getBinding().cancelButton.getVisibility());
    }

    @Test
    public void newCardFormIsUncovered() {
        CreatePaymentMethodActivity screen = open(CreatePaymentMethodActivity.class, new Intent());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
    }

    @Test
    public void readyFineAppealIsUncovered() {
        FineAppealItem item = new Gson().fromJson("{\"id\":44,\"status\":\"AVAILABLE\",\"title\":\"Recurso pronto\"}", FineAppealItem.class);
        FineAppealResumeActivity screen = open(FineAppealResumeActivity.class, new Intent().putExtra("fineAppealItem", item));
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
    }

    @Test
    public void fineAppealVehicleChoiceIsUncovered() {
        Vehicle car = new Vehicle();
        car.setId(6L);
        car.setRegistrationPlate("XYZ9K87");
        FineAppealVehicleActivity screen = open(FineAppealVehicleActivity.class, new Intent().putExtra("VEHICLE_EXTRA", car));
        // The screen has no request of its own, so nothing would ever hide a loader shown here.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
    }
}
