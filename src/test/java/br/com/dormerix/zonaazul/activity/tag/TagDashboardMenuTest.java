/*
 * Opens the tag dashboard for one stored vehicle and replaces the repository's API with a dynamic
 * proxy, so the test decides what dashboard is loaded. It then taps Compose rows by their text and
 * checks the intent each tap starts. The helper open creates the activity, swaps the api field
 * before start, then starts and resumes it, sends the snapshot notifications, idles the looper and
 * forces a layout pass. Stored vehicles are deleted after each test, and the tall screen
 * qualifiers give every menu row room to be laid out.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import api.ZalreLorApi;
import app.fuel.api.ClientWrapper;
import br.com.dormerix.zonaazul.activity.TollPlannerActivity;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import host.ProviderStart;
import io.realm.Realm;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import retrofit2.Response;

/**
 * The loaded tag dashboard shows the selected vehicle's plate and its tag menu; a tap on each row of the menu opens
 * that row's screen (the taps reached no handler); a tall screen shows every row. A tag being replaced shows its alert.
 * Without a car, the screen shows the served tag request text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, qualifiers = "w400dp-h2400dp")
public class TagDashboardMenuTest {

    /**
     * Removes every Vehicle row, so the vehicle one test stored is not seen by the next.
     */
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    /**
     * Returns the first view in the tree that implements RootForTest, searching depth first, or
     * null if there is none.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = composeRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Static, so the open helpers and each test can reach the same controller.
     * returningReloadsDashboard uses it to take the screen through the lifecycle.
     */
    private static ActivityController<TagDashboardActivity> controller;

    /**
     * Wraps a fixed dashboard in a supplier that always returns it.
     */
    private static TagDashboardActivity open(ZalreLorDashboard dashboard) throws Exception {
        return open(() -> dashboard);
    }

    /**
     * Uses CAR as the vehicle type unless a test passes another.
     */
    private static TagDashboardActivity open(java.util.function.Supplier<ZalreLorDashboard> dashboard) throws Exception {
        return open("CAR", dashboard);
    }

    private static TagDashboardActivity open(String type, java.util.function.Supplier<ZalreLorDashboard> dashboard) throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(51L);
        vehicle.setRegistrationPlate("TAG1A23");
        vehicle.setType(type);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        // The proxy answers loadDashboard for plate TAG1A23 with a success Response. It calls the
        // supplier on every call, so a later reload can get a different dashboard. toString
        // returns "api", and every other call returns null.
        Object api = Proxy.newProxyInstance(ZalreLorApi.class.getClassLoader(), new Class<?>[] {ZalreLorApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("loadDashboard") && "TAG1A23".equals(args[0])) {
                        return Response.success(dashboard.get());
                    }
                    return method.getName().equals("toString") ? "api" : null;
                });
        // The activity is only created here, so the repository's api can be replaced before start
        // and resume run.
        controller = Robolectric.buildActivity(TagDashboardActivity.class).create();
        TagDashboardActivity screen = controller.get();
        ClientWrapper repository = screen.getViewModel().getRepository();
        // getField finds only public fields, including inherited ones.
        Field field = ClientWrapper.class.getField("api");
        field.setAccessible(true);
        field.set(repository, api);
        controller.start().resume().visible();
        // Sends pending snapshot changes, so state written outside composition causes
        // recomposition.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        // No frame is ever drawn, so measure and layout are run directly. The idle after it runs
        // the work that this pass posts.
        composeRoot(screen.getWindow().getDecorView()).measureAndLayoutForTest();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the intents started while the screen opened, so tap() sees only the intent its
        // own click starts.
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    /**
     * Clicks the row with the given text and asserts that an activity was started, using the row
     * text as the failure message.
     */
    private static Intent tap(TagDashboardActivity screen, String row) {
        ComposeNodes.click(screen, row);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(row, started);
        return started;
    }

    @Test
    public void eachMenuRowOpensItsScreen() throws Exception {
        // These flags make the auto-recharge, tracking, statement, planner and replace rows
        // appear.
        ZalreLorDashboard dashboard = new ZalreLorDashboard();
        dashboard.setTagStatus("UNBLOCKED");
        dashboard.setShowTrackingButton(true);
        dashboard.setHasTransactions(true);
        dashboard.setReplaceTagEnabled(true);
        dashboard.setTagOrderId(9L);
        TagDashboardActivity screen = open(dashboard);

        assertEquals(ZalreLorAutoRechargeActivity.class.getName(), tap(screen, "Recarga automática").getComponent().getClassName());
        Intent delivery = tap(screen, "Acompanhe seu pedido");
        assertEquals(TagDeliveryStatusActivity.class.getName(), delivery.getComponent().getClassName());
        // The dashboard's tagOrderId (9) is passed on to the delivery status screen.
        assertEquals(9L, delivery.getLongExtra("tagOrderId", -1L));
        assertEquals(ZalreLorStatementActivity.class.getName(), tap(screen, "Extrato completo").getComponent().getClassName());
        Intent planner = tap(screen, "Cálculo de pedágio");
        assertEquals(TollPlannerActivity.class.getName(), planner.getComponent().getClassName());
        assertNotNull(planner.getBundleExtra("bundleExtra").getParcelable("zalreLorDashboard"));

        ComposeNodes.click(screen, "Substituir tag");
        // Replace is started for a result, and its intent also carries the request code 375 as an
        // extra.
        ShadowActivity.IntentForResult replace = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TagReplaceActivity.class.getName(), replace.intent.getComponent().getClassName());
        assertEquals(375, replace.intent.getIntExtra("REQUEST_CODE", -1));

        // "More options" opens the tag options sheet over the screen.
        ComposeNodes.click(screen, "Mais opções");
        // The options sheet is attached directly to the activity's content view.
        assertSame(screen.findViewById(android.R.id.content), screen.getCancelSheet().getParent());
    }

    @Test
    public void manualRowOpensTutorialWithoutTransactions() throws Exception {
        // With hasTransactions false, the row "Manual de utilização" appears and opens the web
        // view.
        ZalreLorDashboard dashboard = new ZalreLorDashboard();
        dashboard.setTagStatus("UNBLOCKED");
        dashboard.setHasTransactions(false);
        dashboard.setTagReplacement(true);
        TagDashboardActivity screen = open(dashboard);
        assertNotNull(ComposeNodes.withText(screen, "TAG1A23"));
        assertNotNull(ComposeNodes.withText(screen, "Substituição de Tag"));
        assertEquals(WebViewActivity.class.getName(), tap(screen, "Manual de utilização").getComponent().getClassName());
    }

    /** A motorcycle gets no tag: under "Cadastre um carro para pedir sua tag." shows the served tag_request_highlight. */
    @Test
    public void motorcycleShowsServedTagRequestText() throws Exception {
        // Reads tag_request_highlight from the stub server's data file, relative to the working
        // directory, and sets it as a Remote Config default, so the screen can show it without a
        // fetch.
        String served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonObject("accounts").getAsJsonObject("remoteConfig").get("tag_request_highlight").getAsString();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(java.util.Collections.singletonMap("tag_request_highlight", served));
        ZalreLorDashboard dashboard = new ZalreLorDashboard();
        dashboard.setTagStatus("MISSING");
        TagDashboardActivity screen = open("MOTORCYCLE", () -> dashboard);
        assertNotNull(ComposeNodes.withText(screen, "Cadastre um carro para pedir sua tag."));
        // The served value is HTML, so its plain text is compared with the text of a classic
        // TextView rather than with a Compose node.
        String shown = Html.fromHtml(served, Html.FROM_HTML_MODE_COMPACT).toString();
        assertNotNull(shown, textView(screen.getWindow().getDecorView(), shown));
    }

    /**
     * Returns the first TextView in the tree whose whole text equals the given string, searching
     * depth first. The loop condition also stops at views that are not groups.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Back on the dashboard from another screen (the delivery status), it is read again and shows the delivered tag. */
    @Test
    public void returningReloadsDashboard() throws Exception {
        ZalreLorDashboard placed = new ZalreLorDashboard();
        placed.setTagStatus("OPEN");
        ZalreLorDashboard delivered = new ZalreLorDashboard();
        delivered.setTagStatus("DELIVERED");
        // The AtomicReference lets the proxy's supplier return whichever dashboard the test sets
        // later.
        java.util.concurrent.atomic.AtomicReference<ZalreLorDashboard> now = new java.util.concurrent.atomic.AtomicReference<>(placed);
        TagDashboardActivity screen = open(now::get);
        assertNotNull(ComposeNodes.withText(screen, "Pedido em andamento"));

        now.set(delivered);
        // Pause, stop, restart and resume is the path of returning from another screen. The test
        // expects the dashboard to be requested again here, now getting the delivered one.
        controller.pause().stop().restart().resume();
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ComposeNodes.withText(screen, "Entregue"));
    }

    /** A statement link whose second segment is not a number opens the full statement. */
    @Test
    public void statementLinkWithoutNumericIdOpensFullStatement() throws Exception {
        // The path's second segment, "recentes", is not a number.
        android.os.Bundle link = new android.os.Bundle();
        link.putString("path", "statement/recentes");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TagDashboardActivity.class)
                .putExtra("SCHEME_LAUNCHER_TAG", link);
        // The link is routed in onStart; the screen is not shown, so its Compose content draws no frames.
        controller = Robolectric.buildActivity(TagDashboardActivity.class, intent).create().start();
        Intent started;
        // Skips started intents until the statement screen is found. If it is never started, the
        // loop ends with null, which the next assertion reports.
        while ((started = shadowOf(controller.get()).getNextStartedActivity()) != null
                && !ZalreLorStatementActivity.class.getName().equals(started.getComponent().getClassName())) { }
        assertNotNull("the statement was not opened", started);
        // getLongExtra returns -1 when the extra is missing, so this holds whether no id was sent
        // or -1 was sent.
        assertEquals(-1L, started.getLongExtra("id", -1L));
    }
}
