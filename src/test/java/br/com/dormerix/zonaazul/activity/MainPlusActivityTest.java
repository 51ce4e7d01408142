package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import adapters.BindingViewHolder;
import app.databinding.ItemFeatureJetpackBinding;
import app.databinding.ItemFeatureStackLargeBinding;
import android.view.View;
import app.events.AccountEventHandler;
import app.events.NearbyCitiesEvent;
import app.support.CityProvider;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.SupportCenter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Collections;
import org.robolectric.shadows.ShadowActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
import org.robolectric.RuntimeEnvironment;
import app.events.ResponseCallback4;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardStack;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import io.realm.Realm;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import retrofit2.Response;
import session.SessionStore;

/** The beta-role home: the selected vehicle's service cards, from the store and from the API. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MainPlusActivityTest {

    private static MainPlusActivity open() {
        ActivityController<MainPlusActivity> controller = Robolectric.buildActivity(MainPlusActivity.class).create();
        // The side menu's items come from menu resources the tree lacks (res/menu): the help item
        // that onStart badges is added here as its menu would.
        controller.get().binding3.componentMenu.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume().visible();
        // Idled short of the 300 ms content refresh, which needs Places (fails on Java 17).
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Dashboard card(String id) {
        Dashboard dashboard = new Dashboard();
        dashboard.setId(id);
        return dashboard;
    }

    private static void storeVehicle(long id, Dashboard... cards) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(vehicle);
            if (cards.length > 0) r.copyToRealmOrUpdate(new DashboardVehicle(id, Arrays.asList(cards)));
        });
        realm.close();
    }

    /** The call object the callback is handed; the answer does not read it. */
    private static final class NoCall implements retrofit2.Call<Object> {
        @Override public Response<Object> execute() { throw new UnsupportedOperationException(); }
        @Override public void enqueue(retrofit2.Callback<Object> callback) { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return true; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        @Override public retrofit2.Call<Object> clone() { return this; }
        @Override public okhttp3.Request request() { return new okhttp3.Request.Builder().url("https://example.org/").build(); }
        @Override public okio.Timeout timeout() { return okio.Timeout.NONE; }
    }

    /** Other tests in the same sandbox may leave a user or vehicles stored. */
    @Before
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Vehicle.class);
            r.delete(br.com.dormerix.zonaazul.model.User.class);
            r.delete(DashboardVehicle.class);
            r.delete(Dashboard.class);
            r.delete(City.class);
        });
        realm.close();
        AppUtils.putBooleanPref(RuntimeEnvironment.getApplication(), "ROLE_CHARGEBACK", false);
    }

    private static void storeUser() {
        User user = new User();
        user.setId(7L);
        user.setName("Ana Souza");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
    }

    /** A user's home without a city looks one up, and of the cities found it takes the service's own (BHZ). */
    @Test
    public void homeWithoutCityLooksUpAndPicksTheServiceCity() {
        storeUser();
        MainPlusActivity home = open();
        assertNotNull("no city lookup", home.getLocationRequest());

        EventBus.getDefault().post(new NearbyCitiesEvent(home.getLocationRequest(),
                Arrays.asList(new City("2", "Juiz de Fora", "JZF", "MG", null, null), new City("1", "Belo Horizonte", "BHZ", "MG", null, null))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BHZ", CityProvider.getCurrentCity().getCityCode());
    }

    /** The user's section of the side menu opens the profile, where the account is edited or left. */
    @Test
    public void userSectionOpensProfile() {
        storeUser();
        MainPlusActivity home = open();
        home.binding3.componentMenu.userContent.performClick();
        assertEquals(AccountUserEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The support button opens the support center with the items that Remote Config serves, also on
     * a home opened with its city already chosen (as the deep link router's new home is).
     */
    @Test
    public void supportButtonOpensTheServedSupportCenter() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("support_center",
                "{\"title\":\"Ajuda\",\"items\":[{\"title\":\"Central de ajuda\",\"url\":\"zul-digital://help-center\"},"
                        + "{\"title\":\"Fale conosco\",\"url\":\"zul-digital://form/fale-conosco\"}]}"));
        storeUser();
        CityProvider.setCurrentCity(new City("1", "Belo Horizonte", "BHZ", "MG", null, null));
        MainPlusActivity home = open();
        for (int i = 0; i < 50 && home.getSupportCenter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, home.binding3.fab.getVisibility());
        home.binding3.fab.performClick();
        SupportCenter center = shadowOf(home).getNextStartedActivity().getParcelableExtra("supportCenter");
        assertEquals("Ajuda", center.getTitle());
        assertEquals(2, center.getItems().size());
    }

    /** The vehicle button opens the vehicle form when there is no vehicle; with one, the vehicle control opens the sheet. */
    @Test
    public void vehicleButtonOpensTheFormOrTheSheet() {
        storeUser();
        CityProvider.setCurrentCity(new City("1", "Belo Horizonte", "BHZ", "MG", null, null));
        MainPlusActivity home = open();
        home.binding3.addVehicleLayout.findViewById(R.id.action_button_add_vehicle).performClick();
        ShadowActivity.IntentForResult form = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(VehicleRegisterActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(205, form.requestCode);

        storeVehicle(5L);
        home = open();
        home.binding3.selectVehicle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getVehicleSheet().getExpanded());
    }

    /** An account suspended for a chargeback sees the suspension on the home of service cards. */
    @Test
    public void suspendedAccountShowsTheSuspension() {
        storeUser();
        AppUtils.putBooleanPref(RuntimeEnvironment.getApplication(), "ROLE_CHARGEBACK", true);
        MainPlusActivity home = open();
        assertEquals(View.VISIBLE, home.binding3.suspendedAccount.getRoot().getVisibility());
    }


    @Test
    public void showsStoredCardsOfSelectedVehicle() {
        storeVehicle(5L, card("ZONA_AZUL"), card("TAG"));
        MainPlusActivity home = open();

        List<Dashboard> shown = home.getDashboardAdapter().getItems();
        assertEquals(2, shown.size());
        assertEquals("ZONA_AZUL", shown.get(0).getId());
        assertEquals("ABC1D23", shown.get(0).getVehicle().getRegistrationPlate());
        assertEquals("LARGE_TAG", shown.get(1).getStyle());
    }

    /** A suspended account's banner opens its chargeback history, where the chargeback is paid. */
    @Test
    public void suspensionBannerOpensChargebackHistory() {
        MainPlusActivity home = open();
        home.getButtons().getRoot().performClick();
        assertEquals(SuspendedAccountHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picking a vehicle asks the API for its cards, which are stored for it and shown; loading stops. */
    @Test
    public void pickedVehicleCardsAreFetchedStoredAndShown() {
        storeVehicle(9L);
        MainPlusActivity home = open();
        Vehicle picked = SessionStore.findVehicle(9L, "id");
        home.getVehicleSheet().getEventListener().onVehicleSelected(picked);
        assertNotNull(home.getVehicleDebitEvent());
        assertEquals(9L, home.getVehicleDebitEvent().time);

        AccountEventHandler handler = new AccountEventHandler();
        handler.eventBus = EventBus.getDefault();
        new ResponseCallback4<Object>(2, handler, false, home.getVehicleDebitEvent())
                .onResponse(new NoCall(), Response.success((Object) Arrays.asList(card("FUEL"), card("TOLL"))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, SessionStore.getDashboards(9L).size());
        List<Dashboard> shown = home.getDashboardAdapter().getItems();
        assertEquals(2, shown.size());
        assertEquals("FUEL", shown.get(0).getId());
        assertFalse(home.binding3.loadingView.isShowing());
    }

    /**
     * The home's compose cards (a stack of pages, a jetpack card) draw the card they stand for; a tapped large image
     * card is handled as that card. The home's own grid cannot be laid out here, so its adapter is shown in a plain list.
     */
    @Test
    public void composeCardsDrawTheirCardAndTappedImageCardOpensIt() {
        Dashboard stack = card("STACK");
        stack.setStack(new DashboardStack());
        Dashboard jetpack = card("FUEL");
        jetpack.setStyle("JETPACK");
        Dashboard image = card("TAXES");
        image.setStyle("LARGE");
        image.setContentLayout("IMAGE");
        image.setTitle("Impostos");
        MainPlusActivity home = open();
        home.getDashboardAdapter().submitItems(Arrays.asList(image, stack, jetpack));

        Activity host = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(home.getDashboardAdapter());
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        BindingViewHolder<?> stackRow = (BindingViewHolder<?>) list.findViewHolderForAdapterPosition(1);
        BindingViewHolder<?> jetpackRow = (BindingViewHolder<?>) list.findViewHolderForAdapterPosition(2);
        assertSame(stack, ((ItemFeatureStackLargeBinding) stackRow.binding).stackLarge.getDashboardState().getValue());
        assertSame(jetpack, ((ItemFeatureJetpackBinding) jetpackRow.binding).dashboard.getDashboardState().getValue());

        ComposeNodes.click(host, "Impostos");
        assertEquals(VehicleTaxesDashboardActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The street-parking card as the server stand-in serves it draws its name on the large card, without an empty badge. */
    @Test
    public void servedStreetParkingCardShowsItsName() throws Exception {
        Dashboard served = null;
        for (com.google.gson.JsonElement card : com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("vehiclesParking").getAsJsonArray("dashboard")) {
            if (card.getAsJsonObject().get("id").getAsString().equals("ZONA_AZUL")) served = new com.google.gson.Gson().fromJson(card, Dashboard.class);
        }
        MainPlusActivity home = open();
        home.getDashboardAdapter().submitItems(Arrays.asList(served));
        Activity host = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(home.getDashboardAdapter());
        host.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        app.databinding.DashboardItemBinding row = (app.databinding.DashboardItemBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).binding;
        assertTrue(((View) row.rootView).isShown());
        assertNotNull(ComposeNodes.withText(host, "Rotativo Digital"));
        assertFalse(row.badgeFeature.badgeContainer.isShown());
    }

    /** The home's card for a form (an external card with the app's form link) opens that form. */
    @Test
    public void formCardOpensTheForm() {
        storeUser();
        MainPlusActivity home = open();
        home.user = session.SessionStore.getUser();
        Dashboard form = card("FORM");
        form.setType("EXTERNAL");
        form.setUrl("sample-app://form/fale-conosco");
        home.handleDashboardCard(form);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity", started.getComponent().getClassName());
        assertEquals("fale-conosco", started.getStringExtra("formId"));
    }
}
