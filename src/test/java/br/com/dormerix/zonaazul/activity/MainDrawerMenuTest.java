/*
 * Drives the home's three side-menu NavigationViews in a Robolectric sandbox, firing items by id
 * and reading which activity each one starts; after the drawer opens, it checks which items the
 * session hides. A second test follows the terms item's intent into a WebViewActivity and fetches
 * the page it loaded from a local server. A third seeds Remote Config defaults with two parking
 * switches from the served data file, returns an approved order to the buy-credits launch and
 * reads the alarm that this leaves. Each test builds its own MainActivity with setup() and idles
 * the main looper before touching the menus.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import androidx.core.view.GravityCompat;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.service.WarningNotificationService;
import com.google.android.material.navigation.NavigationView;
import host.ProviderStart;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import br.com.jalravo.bhz.R;

/** A tap on each item of the home's side menus opens that item's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MainDrawerMenuTest {

    /**
     * Returns the class name of the activity that the item with this id started. Queued intents
     * are cleared first, so the intent read afterwards can only come from this tap.
     */
    private static String tap(MainActivity main, NavigationView navigation, int id) {
        shadowOf(main).clearNextStartedActivities();
        // A missing id fails here with a plain assertion; otherwise the started intent would be
        // null and the failure would be a NullPointerException a few lines down.
        assertNotNull(navigation.getMenu().findItem(id));
        navigation.getMenu().performIdentifierAction(id, 0);
        // Runs work that the item's handler posts, so any start it queues is recorded before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void eachSideMenuItemOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView primary = main.binding2.emptyBinding.menuPrimary;
        NavigationView secondary = main.binding2.emptyBinding.menuSecondary;
        NavigationView corp = main.binding2.emptyBinding.menuCorp;

        // The vehicles item is read as a start for result, so its request code can be checked as
        // well as its target.
        shadowOf(main).clearNextStartedActivities();
        primary.getMenu().performIdentifierAction(R.id.menu_item_vehicles, 0);
        ShadowActivity.IntentForResult vehicles = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VehicleListActivity.class.getName(), vehicles.intent.getComponent().getClassName());
        assertEquals(207, vehicles.requestCode);

        assertEquals(SubMenuPaymentActivity.class.getName(), tap(main, primary, R.id.menu_item_payment));
        assertEquals(ProductListActivity.class.getName(), tap(main, primary, R.id.menu_item_buy_credits));
        assertEquals(HistoryActivity.class.getName(), tap(main, primary, R.id.menu_item_history));
        assertEquals(ReferralCodeActivity.class.getName(), tap(main, primary, R.id.menu_item_referral));
        assertEquals(ConfigurationAlertsActivity.class.getName(), tap(main, secondary, R.id.menu_item_configurations));

        shadowOf(main).clearNextStartedActivities();
        secondary.getMenu().performIdentifierAction(R.id.menu_item_terms, 0);
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms item carries its page in the "url" extra; only the path ending is fixed here.
        assertTrue(terms.getStringExtra("url").endsWith("/termos-de-uso.html"));

        assertEquals(NpsActivity.class.getName(), tap(main, secondary, R.id.menu_item_evaluate));
        assertEquals(HelpCenterActivity.class.getName(), tap(main, secondary, R.id.menu_item_help));
        assertEquals(TypeFormWebViewActivity.class.getName(), tap(main, corp, R.id.menu_item_fleet));
        assertEquals(TypeFormWebViewActivity.class.getName(), tap(main, corp, R.id.menu_item_reseller));

        // Opening the drawer binds the menus to the session: without a referral, partner URLs or
        // labs, those items are hidden.
        main.binding2.drawer.openDrawer(GravityCompat.START, false);
        // Lets the drawer's open callbacks run; the visibility checks below depend on the menus
        // having been bound.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(primary.getMenu().findItem(R.id.menu_item_referral).isVisible());
        assertFalse(corp.getMenu().findItem(R.id.menu_item_fleet).isVisible());
        assertFalse(corp.getMenu().findItem(R.id.menu_item_reseller).isVisible());
        assertFalse(secondary.getMenu().findItem(R.id.menu_item_labs).isVisible());
        // Help stays visible while the other four are hidden, so the binding hides items
        // selectively, not the whole menu.
        assertTrue(secondary.getMenu().findItem(R.id.menu_item_help).isVisible());
    }

    /** "Termos de uso" opens the web view on a page of the app's own site that the server serves. */
    @Test
    public void termsItemLoadsTheServedTermsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.binding2.emptyBinding.menuSecondary.getMenu().performIdentifierAction(R.id.menu_item_terms, 0);
        // Called after the terms intent is captured but before the WebViewActivity is built from
        // it.
        AppServer.online();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Try-with-resources closes the server after the request. The URL the web view last loaded
        // must answer 200 with the terms heading.
        try (LocalServer server = LocalServer.start()) {
            HttpURLConnection load = (HttpURLConnection) new URL(shadowOf(page.binding.webView).getLastLoadedUrl()).openConnection();
            assertEquals(200, load.getResponseCode());
            assertTrue(new String(load.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Termos de uso</h1>"));
        }
    }

    /** With the served switches on, a purchase of "Comprar créditos" that the server approves sets the parking reminder a minute ahead. */
    @Test
    public void approvedCreditPurchaseSetsParkingReminder() throws Exception {
        com.google.gson.JsonObject served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("accounts").getAsJsonObject("remoteConfig");
        java.util.Map<String, Object> switches = new java.util.HashMap<>();
        // Copies only these two keys; a key absent from the file is put as null, because
        // JsonObject.get returns null for it.
        for (String key : new String[] {"has_parking_enabled", "parking_warning_enabled"}) switches.put(key, served.get(key));
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(switches);
        // Marks Remote Config as ready, so the home reads the defaults set just above.
        br.com.dormerix.zonaazul.utils.AppUtils.remoteConfigReady = true;
        // Allows exact alarms, so scheduling one is not refused in the sandbox.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.binding2.emptyBinding.menuPrimary.getMenu().performIdentifierAction(R.id.menu_item_buy_credits, 0);
        ShadowActivity.IntentForResult buy = shadowOf(main).getNextStartedActivityForResult();
        // Taken just before the result arrives. For example, with now = 1,000,000 the check below
        // accepts any trigger from 1,059,000 to 1,061,000.
        long now = System.currentTimeMillis();
        // Delivers RESULT_OK with ORDER_STATUS PAYMENT_APPROVED to the home, as the purchase
        // screen's reply.
        shadowOf(main).receiveResult(buy.intent, Activity.RESULT_OK, new Intent().putExtra("ORDER_STATUS", "PAYMENT_APPROVED"));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull("no alarm set", alarm);
        // The alarm's PendingIntent must target WarningNotificationService.
        assertEquals(WarningNotificationService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(now + 60000L, alarm.getTriggerAtMs(), 1000L);
    }
}
