package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.TollPlanner;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The route list shows the trip's cities and the toll plans; a plan opens its detail with the route. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class TollPlannerRouteActivityTest {

    @Test
    public void showsCitiesAndPlanOpensDetail() {
        ArrayList<AddressSearchResult> route = new ArrayList<>();
        route.add(new AddressSearchResult("", "Av. Paulista, 1", "Av. Paulista, 1", "São Paulo, SP", "São Paulo", "SP", "Brasil"));
        route.add(new AddressSearchResult("", "Av. Afonso Pena, 2", "Av. Afonso Pena, 2", "Belo Horizonte, MG", "Belo Horizonte", "MG", "Brasil"));
        TollPlanner plan = new TollPlanner("BR-381", 586000L, "São Paulo", "Belo Horizonte", "", Collections.emptyList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollPlannerRouteActivity.class)
                .putExtra("addressList", route)
                .putExtra("tollPlanners", new ArrayList<>(Collections.singletonList(plan)));
        TollPlannerRouteActivity screen = Robolectric.buildActivity(TollPlannerRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("São Paulo", screen.binding.originCityText.getText().toString());
        assertEquals("Belo Horizonte", screen.binding.destinationCityText.getText().toString());
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());

        screen.binding.recyclerView.getChildAt(0).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TollPlannerRouteDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(101, next.requestCode);
        assertEquals(plan, next.intent.getParcelableExtra("tollPlanner"));
        assertEquals(route, next.intent.getParcelableArrayListExtra("addressList"));
    }
}
