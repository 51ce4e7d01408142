/*
 * Tests the vehicle debts dashboard. Each test first stores a Vehicle in the default Realm, so the
 * dashboard has a vehicle to ask for. Each build then waits until the unanswered ticket request
 * hides the loading. Cards are delivered by hand in an ItemsEvent on getTicketsRequest(). The
 * first test checks card order and two card clicks, one of them steered by a Remote Config
 * default. The second goes through routedTo, which builds a fresh dashboard for each deep-link
 * route and returns the screen it started.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ItemsEvent;
import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity;
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The vehicle debts dashboard asks the cards for the selected vehicle, pins the total-debts card first, and a card opens its flow or its page. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleTaxesDashboardActivityTest {

    /**
     * Previous java.vm.name, restored after the class.
     */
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
    public void cardsRequestedForVehicleAndCardOpensPage() throws Exception {
        Vehicle stored = new Vehicle();
        stored.setId(8L);
        stored.setRegistrationPlate("ABC1D23");
        stored.setRenavam("12345678901");
        stored.setState("MG");
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction commits the write; the instance is then closed, because each
        // getDefaultInstance call has to be matched by a close.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(stored));
        realm.close();

        VehicleTaxesDashboardActivity screen = Robolectric.buildActivity(VehicleTaxesDashboardActivity.class).setup().get();
        // The request must already exist right after setup; the cards event below is built on it.
        assertNotNull("no dashboard request", screen.getTicketsRequest());
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());

        Gson gson = new Gson();
        SubmenuDashboard calculator = gson.fromJson("{\"id\":\"IPVA_CALCULATOR\",\"title\":\"Calculadora\",\"type\":\"WEBVIEW\",\"url\":\"https://example.org/ipva\"}", SubmenuDashboard.class);
        SubmenuDashboard appeal = gson.fromJson("{\"id\":\"FINE_APPEAL\",\"title\":\"Recurso\",\"type\":\"EXTERNAL\",\"url\":\"zul-digital://fine-appeal\"}", SubmenuDashboard.class);
        SubmenuDashboard total = gson.fromJson("{\"id\":\"TOTAL_DEBTS\",\"title\":\"Total\"}", SubmenuDashboard.class);
        // The server order here is calculator, appeal, total.
        screen.onEvent(new ItemsEvent(screen.getTicketsRequest(), Arrays.asList(calculator, appeal, total)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The total-debts card comes first although the server sent it last.
        assertEquals(3, screen.getCardAdapter().getItemCount());
        // Pinning total at index 0 moves the calculator from 0 to 1 and the appeal from 1 to 2,
        // the rows clicked below.
        assertEquals(calculator, screen.getCardAdapter().items.get(1));

        // A card that the first commit's handler does not name opens its page.
        screen.binding.recyclerView.getChildAt(1).performClick();
        // getNextStartedActivity takes the oldest intent the shadow recorded, so each check reads
        // the intent its own click started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page's address travels in the "url" extra, taken from the card's url.
        assertEquals("https://example.org/ipva", next.getStringExtra("url"));

        // With Remote Config's fine_appeal_version "v2", the appeal card opens the carousel, not its link.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("fine_appeal_version", "v2"));
        try {
            // The finally block puts the default back to an empty string, so "v2" stays set only
            // around this click.
            screen.binding.recyclerView.getChildAt(2).performClick();
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("fine_appeal_version", ""));
        }
        // The intent is read after the reset, but it was recorded during the click.
        assertEquals(FineAppealCarouselActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the dashboard for a deep link's route, waits out the failed request and delivers the cards. */
    private static Intent routedTo(String route, List<SubmenuDashboard> cards) throws Exception {
        // The route and path extras act as a deep link; the path "from-link" is expected back
        // inside the started screen's routeNotification bundle.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VehicleTaxesDashboardActivity.class)
                .putExtra("route", route).putExtra("path", "from-link");
        VehicleTaxesDashboardActivity screen = Robolectric.buildActivity(VehicleTaxesDashboardActivity.class, intent).setup().get();
        // Unlike the first test, the wait is not followed by an assertion; the cards are delivered
        // whether or not the loading ended.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        screen.onEvent(new ItemsEvent(screen.getTicketsRequest(), cards));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first screen the dashboard started, or null if the route opened nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A deep link to IPVA, fines or the vehicle consultation opens that feature when its card came back, with the link's path. */
    @Test
    public void routeOpensIpvaFinesAndConsultation() throws Exception {
        // A second vehicle with id 9 and no state set, unlike the one in the first test.
        Vehicle stored = new Vehicle();
        stored.setId(9L);
        stored.setRegistrationPlate("DEF2G34");
        stored.setRenavam("12345678901");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(stored));
        realm.close();
        Gson gson = new Gson();
        SubmenuDashboard ipva = gson.fromJson("{\"id\":\"IPVA\",\"title\":\"IPVA\"}", SubmenuDashboard.class);
        SubmenuDashboard fines = gson.fromJson("{\"id\":\"FINES\",\"title\":\"Multas\"}", SubmenuDashboard.class);
        SubmenuDashboard price = gson.fromJson("{\"id\":\"CHECKPRICE\",\"title\":\"Consulta\"}", SubmenuDashboard.class);
        // The same three cards serve every route; each routedTo call builds its own activity, so
        // the routes do not share state.
        List<SubmenuDashboard> cards = Arrays.asList(ipva, fines, price);

        Intent ipvaScreen = routedTo("ipva", cards);
        assertEquals(VehicleNewIpvaActivity.class.getName(), ipvaScreen.getComponent().getClassName());
        assertEquals("from-link", ipvaScreen.getBundleExtra("routeNotification").getString("path"));
        Intent finesScreen = routedTo("fines", cards);
        assertEquals(VehicleFinesActivity.class.getName(), finesScreen.getComponent().getClassName());
        // A default of -1 makes a missing REQUEST_CODE extra fail the check against 201.
        assertEquals(201, finesScreen.getIntExtra("REQUEST_CODE", -1));
        Intent priceScreen = routedTo("vehicle-consultation", cards);
        assertEquals(CheckPriceActivity.class.getName(), priceScreen.getComponent().getClassName());
    }
}
