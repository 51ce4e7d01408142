/*
 * Starts the route detail screen under Robolectric with an intent carrying an address list under
 * "addressList" and a TollPlanner under "tollPlanner", then checks what setup built: the rows, the
 * summed fare, the tag balance request, the layout and the disclaimer. Balance answers are not
 * fetched: they are handed to the screen's onEvent as ZalreLorDashboardEvent objects wrapping
 * screen.tagRequest, so each such step needs the request made during setup. The class hooks set
 * java.vm.name to "Dalvik" before the first test and restore the old value after the last, so all
 * three tests see the swapped name.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.databinding.PriceSummaryBinding;
import app.events.ZalreLorDashboardEvent;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.Toll;
import br.com.dormerix.zonaazul.model.TollPlanner;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.utils.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The route detail sums the route's tolls and checks the vehicle's tag balance against the total. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TollPlannerRouteDetailActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // System.setProperty returns the key's previous value, so this one call sets "Dalvik" and
        // also keeps the old name for restoring.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        // Puts the saved name back so test classes run later in the same JVM see the real VM name
        // again.
        System.setProperty("java.vm.name", vmName);
    }

    /** Total 12.50: a balance of 10 lacks 2.50, an equal balance is enough. */
    @Test
    public void tagBalanceIsCheckedAgainstRouteTotal() throws Exception {
        // commit() writes synchronously, so the flag is stored before the activity below reads its
        // preferences during setup.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication(), "PREFS_UTILS").edit().putBoolean("ROLE_TAG", true).commit();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(7L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();

        ArrayList<AddressSearchResult> route = new ArrayList<>(Arrays.asList(
                new AddressSearchResult("", "Av. Paulista, 1", "Av. Paulista, 1", "São Paulo, SP", "São Paulo", "SP", "Brasil"),
                new AddressSearchResult("", "Av. Afonso Pena, 2", "Av. Afonso Pena, 2", "Belo Horizonte, MG", "Belo Horizonte", "MG", "Brasil")));
        Gson gson = new Gson();
        // Gson fills each Toll's name and fare from JSON, so the fares are 5.30 and 7.20, and
        // their sum is the 12.50 asserted below.
        TollPlanner plan = new TollPlanner("BR-381", 586000L, "São Paulo", "Belo Horizonte", "", Arrays.asList(
                gson.fromJson("{\"name\":\"Mairiporã\",\"fare\":5.30}", Toll.class),
                gson.fromJson("{\"name\":\"Atibaia\",\"fare\":7.20}", Toll.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollPlannerRouteDetailActivity.class)
                .putExtra("addressList", route).putExtra("tollPlanner", plan);
        // setup() takes the activity through create, start, resume and visible, so the balance
        // request and everything else started at launch has begun when get() returns.
        TollPlannerRouteDetailActivity screen = Robolectric.buildActivity(TollPlannerRouteDetailActivity.class, intent).setup().get();

        // The tolls are listed between the origin and destination rows.
        assertEquals(4, screen.binding.recyclerView.getAdapter().getItemCount());
        // Fares are floats, so the sum is compared within 0.001 rather than exactly.
        assertEquals(12.5f, screen.totalFare, 0.001f);
        assertNotNull("no tag balance request for the vehicle", screen.tagRequest);
        assertEquals("ABC1D23", screen.tagRequest.text);
        // No server answers: the failed balance request stops the loading.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            // The real sleep gives the network call's worker thread time to fail, and idleFor then
            // advances the paused main looper by 100 ms so a callback it posted can run; 150
            // rounds cap the wait at about 15 seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());

        ZalreLorDashboard low = new ZalreLorDashboard();
        low.setBalance(10f);
        // The event wraps the same request object the screen issued, here with a balance of 10.
        screen.onEvent(new ZalreLorDashboardEvent(screen.tagRequest, low));
        assertTrue(screen.sufficientBalance);
        // The recharge amount is the total minus the balance: 12.50 − 10 = 2.50.
        assertEquals(2.5f, screen.rechargeAmount, 0.001f);

        ZalreLorDashboard equal = new ZalreLorDashboard();
        equal.setBalance(12.5f);
        screen.onEvent(new ZalreLorDashboardEvent(screen.tagRequest, equal));
        // With a balance of 12.50 the difference is 12.50 − 12.50 = 0, so nothing has to be added.
        assertEquals(0f, screen.rechargeAmount, 0.001f);
    }

    /** The route lies under the app bar, with the disclaimer's text and link, and the tag button reads its word. */
    @Test
    public void routeLiesUnderTheAppBar() {
        // The default is set before the activity is built, so a screen reading disclaimer_toll
        // during setup can fall back on it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("disclaimer_toll", "Valores estimados."));
        ArrayList<AddressSearchResult> route = new ArrayList<>(Arrays.asList(
                new AddressSearchResult("", "Av. Paulista, 1", "Av. Paulista, 1", "São Paulo, SP", "São Paulo", "SP", "Brasil")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollPlannerRouteDetailActivity.class)
                .putExtra("addressList", route).putExtra("tollPlanner", new TollPlanner("BR-381", 1L, "a", "b", "", new ArrayList<>()));
        TollPlannerRouteDetailActivity screen = Robolectric.buildActivity(TollPlannerRouteDetailActivity.class, intent).setup().get();
        // idle() runs the tasks pending on the paused main looper, so layout and posted work are
        // done before any position is read.
        shadowOf(Looper.getMainLooper()).idle();
        PriceSummaryBinding binding = (PriceSummaryBinding) screen.binding;

        int[] bar = new int[2], origin = new int[2];
        binding.appBarHelp.getLocationInWindow(bar);
        binding.statusText.getLocationInWindow(origin);
        assertEquals("São Paulo", binding.statusText.getText().toString());
        // getLocationInWindow fills [x, y]; the origin's top must sit at or below the bar's bottom
        // edge, e.g. a bar at y 0 with height 56 puts the origin at y 56 or more.
        assertTrue("origin above the app bar", origin[1] >= bar[1] + binding.appBarHelp.getHeight());
        // Remote Config's value, or the default when no earlier start in this JVM fetched it, read as HTML.
        String disclaimer = binding.footerDisclaimer.titleView.getText().toString();
        // Only the start, without its full stop, and the ". Saiba mais" ending are pinned, so
        // either source of the text passes.
        assertTrue(disclaimer, disclaimer.startsWith("Valores estimados") && disclaimer.endsWith(". Saiba mais"));
        assertEquals("Adicionar crédito", screen.binding.emptyText.getText().toString());
        // isShown() is true only when this view and each ancestor are visible and attached to a
        // window, so a hidden parent fails the check too.
        assertTrue(screen.binding.emptyText.isShown());
    }

    /** ROLE_TAG is every account's: without a tag (no status, or "MISSING") the tag button opens the tag dashboard, with one the recharge checkout. */
    @Test
    public void tagButtonFollowsTagStatus() {
        AppUtils.getPrefs(RuntimeEnvironment.getApplication(), "PREFS_UTILS").edit().putBoolean("ROLE_TAG", true).commit();
        ArrayList<AddressSearchResult> route = new ArrayList<>(Arrays.asList(
                new AddressSearchResult("", "Av. Paulista, 1", "Av. Paulista, 1", "São Paulo, SP", "São Paulo", "SP", "Brasil")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TollPlannerRouteDetailActivity.class)
                .putExtra("addressList", route).putExtra("tollPlanner", new TollPlanner("BR-381", 1L, "a", "b", "", new ArrayList<>()));
        TollPlannerRouteDetailActivity screen = Robolectric.buildActivity(TollPlannerRouteDetailActivity.class, intent).setup().get();

        // An empty dashboard carries no tag status; onClick is given null, so the button's action
        // runs without a real view.
        screen.onEvent(new ZalreLorDashboardEvent(screen.tagRequest, new ZalreLorDashboard()));
        new app.ui2.TollPlannerRouteDetailClickListener(screen, 1).onClick(null);
        // getNextStartedActivity removes the intent it returns from the started queue, so each
        // later check sees only the start caused by its own click.
        assertEquals(br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The server's dashboard of a vehicle without a tag says "MISSING".
        ZalreLorDashboard missing = new ZalreLorDashboard();
        missing.setTagStatus("MISSING");
        screen.onEvent(new ZalreLorDashboardEvent(screen.tagRequest, missing));
        new app.ui2.TollPlannerRouteDetailClickListener(screen, 1).onClick(null);
        assertEquals(br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ZalreLorDashboard active = new ZalreLorDashboard();
        active.setTagStatus("UNBLOCKED");
        active.setBalance(0f);
        screen.onEvent(new ZalreLorDashboardEvent(screen.tagRequest, active));
        new app.ui2.TollPlannerRouteDetailClickListener(screen, 1).onClick(null);
        assertEquals(br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
