/*
 * Checks the route list screen, which is built from an "addressList" of AddressSearchResult and a
 * "tollPlanners" list. The origin and destination city labels come from the first and last
 * address, and each plan becomes one row. Clicking a row starts TollPlannerRouteDetailActivity for
 * result with the same plan and route. The other tests check the disclaimer text with its single
 * underlined link, the arrow's place at the row's right end, and a null destination, which falls
 * back to the origin city.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapters.BindingViewHolder;
import android.content.Intent;
import app.databinding.TollPlannerBinding;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.TollPlanner;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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
        // The plan's second argument is a long, here 586000L; the test only needs the plan to come
        // back equal at the detail screen.
        TollPlanner plan = new TollPlanner("BR-381", 586000L, "São Paulo", "Belo Horizonte", "", Collections.emptyList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollPlannerRouteActivity.class)
                .putExtra("addressList", route)
                .putExtra("tollPlanners", new ArrayList<>(Collections.singletonList(plan)));
        TollPlannerRouteActivity screen = Robolectric.buildActivity(TollPlannerRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // City labels read the fifth argument of AddressSearchResult, the city name, not the
        // "City, ST" line.
        assertEquals("São Paulo", screen.binding.originCityText.getText().toString());
        assertEquals("Belo Horizonte", screen.binding.destinationCityText.getText().toString());
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());

        screen.binding.recyclerView.getChildAt(0).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TollPlannerRouteDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        // The detail screen is started for result with request code 101.
        assertEquals(101, next.requestCode);
        // Compared by equals, so the extra must hold an equal plan, not only one of the same type.
        assertEquals(plan, next.intent.getParcelableExtra("tollPlanner"));
        assertEquals(route, next.intent.getParcelableArrayListExtra("addressList"));
    }

    /** The disclaimer reads Remote Config's text and its underlined link (no markup); a route's arrow ends its row. */
    @Test
    public void disclaimerShowsItsLinkAndRowsTheirArrow() {
        // Sets the default for the "disclaimer_toll" key before the screen reads it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("disclaimer_toll", "Valores estimados."));
        ArrayList<AddressSearchResult> route = new ArrayList<>();
        route.add(new AddressSearchResult("", "Av. Paulista, 1", "Av. Paulista, 1", "São Paulo, SP", "São Paulo", "SP", "Brasil"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollPlannerRouteActivity.class).putExtra("addressList", route)
                .putExtra("tollPlanners", new ArrayList<>(Collections.singletonList(new TollPlanner("BR-381", 1L, "a", "b", "", Collections.emptyList()))));
        TollPlannerRouteActivity screen = Robolectric.buildActivity(TollPlannerRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CharSequence disclaimer = screen.binding.disclaimerView.getText();
        // Remote Config's value, or the default when no earlier start in this JVM fetched it.
        assertTrue(disclaimer.toString(), disclaimer.toString().startsWith("Valores estimados") && disclaimer.toString().endsWith(". Saiba mais"));
        // The text must carry exactly one underline span, the "Saiba mais" link, rather than
        // markup in the string.
        assertEquals(1, ((Spanned) disclaimer).getSpans(0, disclaimer.length(), UnderlineSpan.class).length);
        View row = screen.binding.recyclerView.getChildAt(0);
        // The row's view holder is cast to BindingViewHolder to reach its generated
        // TollPlannerBinding and the arrow icon in it.
        View arrow = ((TollPlannerBinding) ((BindingViewHolder<?>) screen.binding.recyclerView.getChildViewHolder(row)).binding).arrowIcon;
        int[] rowAt = new int[2], arrowAt = new int[2];
        row.getLocationInWindow(rowAt);
        arrow.getLocationInWindow(arrowAt);
        // The arrow's right edge must land on the row's right edge minus its right padding, so the
        // arrow ends the row's content.
        assertEquals(rowAt[0] + row.getWidth() - row.getPaddingRight(), arrowAt[0] + arrow.getWidth());
        // The arrow must take less than a quarter of the row's width, so it is not stretched
        // across the row.
        assertTrue(arrow.getWidth() < row.getWidth() / 4);
    }

    /** A route whose destination slot is still empty shows the origin city at both ends. */
    @Test
    public void emptyDestinationShowsOriginToOrigin() {
        ArrayList<AddressSearchResult> route = new ArrayList<>();
        route.add(new AddressSearchResult("", "Av. Paulista, 1", "Av. Paulista, 1", "São Paulo, SP", "São Paulo", "SP", "Brasil"));
        // A null entry stands for a destination slot that has no address yet.
        route.add(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollPlannerRouteActivity.class).putExtra("addressList", route)
                .putExtra("tollPlanners", new ArrayList<>(Collections.singletonList(new TollPlanner("BR-381", 1L, "a", "b", "", Collections.emptyList()))));
        TollPlannerRouteActivity screen = Robolectric.buildActivity(TollPlannerRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("São Paulo", screen.binding.originCityText.getText().toString());
        // With the last entry null, the destination label shows the origin's city.
        assertEquals("São Paulo", screen.binding.destinationCityText.getText().toString());
    }
}
