/*
 * Covers the year step. The activity builds a request from the model passed as VEHICLE_EXTRA, and
 * that request fails because no server answers. The test then injects a detail with two years
 * through ResultCallback to fill the list. Tapping the second row must open the version step
 * carrying four extras: that year, the whole detail, the original model and the combo id. These
 * are the extras the version-step test starts from.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.events.InsurerEventHandler;
import app.events.InsurerVehicleModelHolder;
import app.events.ResultCallback;
import br.com.dormerix.zonaazul.model.FipeVehicleModel;
import br.com.dormerix.zonaazul.model.VehicleModelDetail;
import br.com.dormerix.zonaazul.model.VehicleModelYear;
import br.com.dormerix.zonaazul.testutil.NoCall;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** The year step asks for the picked model's years, lists them, and a tapped year opens that year's versions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteVehicleYearActivityTest extends NoServerTest {

    @Test
    public void listsModelYearsAndOpensVersionsOfTappedYear() throws Exception {
        FipeVehicleModel model = new FipeVehicleModel(23L, "Chevrolet Onix 1.0", Arrays.asList(1L, 2L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteVehicleYearActivity.class)
                .putExtra("VEHICLE_EXTRA", model)
                .putExtra("comboId", "vehicleModel");
        InsurerQuoteVehicleYearActivity screen = Robolectric.buildActivity(InsurerQuoteVehicleYearActivity.class, intent).setup().get();
        // The request body copies brand id 23 and model ids [1, 2] from the extra's model.
        InsurerVehicleModelHolder request = screen.getVehicleRequest();
        assertEquals(Long.valueOf(23L), request.body.getBrandId());
        assertEquals(Arrays.asList(1L, 2L), request.body.getModelIds());
        // Without a server the request fails with the connection error.
        assertEquals(screen.getString(R.string.error_message_connection), awaitErrorMessage());

        InsurerEventHandler handler = new InsurerEventHandler();
        handler.eventBus = EventBus.getDefault();
        // The years carry null versions because this step lists years only.
        VehicleModelDetail detail = new VehicleModelDetail(5L, "Chevrolet", "Onix", null,
                Arrays.asList(new VehicleModelYear(2021, null), new VehicleModelYear(2020, null)));
        // onResponse is called directly with the detail, using the same request holder the screen
        // built.
        new ResultCallback<Object>(14, handler, request).onResponse(new NoCall<>(), Response.success((Object) detail));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is 2020, because the rows keep the order given, with 2021 first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent versions = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsurerQuoteVehicleModelDetailActivity.class.getName(), versions.getComponent().getClassName());
        assertEquals(Integer.valueOf(2020), ((VehicleModelYear) versions.getParcelableExtra("vehicleModelYear")).getYear());
        assertEquals("Onix", ((VehicleModelDetail) versions.getParcelableExtra("vehicleModelDetail")).getModel());
        assertEquals("Chevrolet Onix 1.0", ((FipeVehicleModel) versions.getParcelableExtra("vehicleModel")).getBrandModel());
        assertEquals("vehicleModel", versions.getStringExtra("comboId"));
    }
}
