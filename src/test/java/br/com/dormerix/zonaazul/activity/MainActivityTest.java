/*
 * Exercises the home screen's buttons, side menu and city picker under Robolectric. Each test
 * stores the user, vehicle or activation it needs in Realm's default store, opens the activity
 * with open(), and reads the started intent or request code from the Robolectric shadow.
 * clearStore runs before and after every test, so users and vehicles never carry over. Touch tests
 * send DOWN and UP events to a view's centre in window coordinates, so a view drawn over the
 * target would block them. Bus listeners and the static city or remote config values are reset in
 * finally blocks.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.support.CityProvider;
import br.com.dormerix.zonaazul.model.City;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Collections;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.dormerix.zonaazul.utils.AppUtils;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import br.com.jalravo.bhz.R;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home screen's buttons, with and without a stored vehicle, and its city picker.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MainActivityTest extends NoServerTest {

    /**
     * Only create runs before the help item is added, so the item exists before start. The full
     * lifecycle through visible follows, and the looper is idled so work posted at startup has run
     * before a test inspects the screen.
     */
    private static MainActivity open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The side menu's items come from menu resources the tree lacks (res/menu): the help item
        // that onStart badges is added here as its menu would.
        controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Writes a vehicle with only id and plate, and copyToRealmOrUpdate replaces any row with the
     * same id. The returned object is the unmanaged instance, so setters called on it later reach
     * the store only when it is copied again.
     */
    private static Vehicle storeVehicle(long id, String plate) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate(plate);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        return vehicle;
    }

    /** Other tests in the same sandbox may leave a user or vehicles stored. */
    @Before
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        // Both deletes share one transaction. Activation rows are not deleted here, so
        // homeOpensWithParkingOfLargeId deletes the one it stores itself.
        realm.executeTransaction(r -> {
            r.delete(Vehicle.class);
            r.delete(User.class);
        });
        realm.close();
    }

    private static Intent next(MainActivity main) {
        // Each call takes the next started intent off the shadow's queue, so two calls read two
        // different starts.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void vehicleCardOpensRegisterWithoutVehicleAndListWithOne() {
        MainActivity main = open();
        // No vehicle is stored at this point, because clearStore ran before the test, so none is
        // selected.
        assertNull(main.selectedVehicle);
        main.binding2.footerBinding.getRoot().performClick();
        ShadowActivity.IntentForResult register = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VehicleRegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals(205, register.requestCode);

        // A new activity is opened after storing, so the vehicle is read during its startup.
        storeVehicle(7L, "ABC1D23");
        main = open();
        // The only stored vehicle becomes the selected one.
        assertEquals("ABC1D23", main.selectedVehicle.getRegistrationPlate());
        main.binding2.footerBinding.getRoot().performClick();
        ShadowActivity.IntentForResult list = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VehicleListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(207, list.requestCode);
    }

    /** "Adicionar veículo" opens the vehicle form (it opened the regularization); with a vehicle it edits the list. */
    @Test
    public void addVehicleOpensForm() {
        MainActivity main = open();
        TextView label = main.binding2.headerBinding.labelView;
        // Without a vehicle the header offers to add one. With a stored vehicle the same label
        // reads "Editar veículos", as checked below.
        assertEquals("Adicionar veículo", label.getText().toString());
        main.binding2.headerBinding.getRoot().performClick();
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VehicleRegisterActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(205, form.requestCode);

        storeVehicle(7L, "ABC1D23");
        main = open();
        assertEquals("Editar veículos", main.binding2.headerBinding.labelView.getText().toString());
    }

    @Test
    public void parkOpensActivationOfSelectedVehicleOnce() {
        storeVehicle(3L, "XYZ9A87");
        MainActivity main = open();
        main.binding2.confirmButton.performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActivationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(346, started.requestCode);
        // The vehicle travels as a parcelable inside a nested bundle stored under
        // BUNDLE_VEHICLE_EXTRA.
        Vehicle sent = started.intent.getBundleExtra("BUNDLE_VEHICLE_EXTRA").getParcelable("VEHICLE_EXTRA");
        assertEquals("XYZ9A87", sent.getRegistrationPlate());
        // The tap also records the vehicle's id, 3, as the selected one in preferences.
        assertEquals(3L, AppUtils.getLongPref(main, "VEHICLE_SELECTED_ID"));

        // A second tap before the screen resumes starts nothing.
        shadowOf(main).clearNextStartedActivities();
        main.binding2.confirmButton.performClick();
        assertNull(next(main));
    }

    /**
     * Back on the home after parking, its parking card shows the time left, and "Estacionar" (as the card) opens the
     * running activation of the vehicle.
     */
    @Test
    public void parkOpensRunningActivationAfterReturn() {
        // A stored user gives the home a session, so the account screen is not started first.
        User user = new User();
        user.setId(1L);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        Vehicle vehicle = storeVehicle(3L, "XYZ9A87");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume().visible();
        // The selection is written after the first start and before the restart cycle below, which
        // reads it.
        AppUtils.putLongPref(controller.get(), "VEHICLE_SELECTED_ID", 3L);

        // Parked meanwhile: the session's vehicle now carries its activation.
        vehicle.setActivation(new Activation(new com.google.gson.Gson().fromJson(
                "{\"id\":1007,\"status\":\"ACTIVATED\",\"remainingTime\":3600}", br.com.dormerix.zonaazul.model.CompleteActivation.class)));
        // The unmanaged vehicle is copied again to store its activation, because setActivation
        // alone does not reach Realm.
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        // Pause, stop, restart, start and resume stand in for returning from another screen, so
        // the home reads the stored vehicle again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        app.databinding.ActivationVehicleCardBinding card = (app.databinding.ActivationVehicleCardBinding) main.binding2.scrollBinding;
        // remainingTime is 3600 seconds. Time passes before the text is read, so the pattern
        // accepts 00:59:ss, 00:60:ss or 01:00:00.
        assertTrue(card.remainingTimeView.getText().toString().matches("00:(59|60):\\d\\d|01:00:00"));
        assertEquals(View.VISIBLE, card.remainingTimeView.getVisibility());
        shadowOf(main).clearNextStartedActivities();
        main.binding2.confirmButton.performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivationDetailActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing activationId extra fail the check against 1007.
        assertEquals(1007L, started.getLongExtra("activationId", -1L));
        // Pause and resume come between the two taps, because after the first tap nothing starts
        // again until the screen resumes.
        controller.pause().resume();
        card.getRoot().performClick();
        assertEquals(ActivationDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A scheduled parking is reached again from the home: "Estacionar" opens its detail, not a new parking. */
    @Test
    public void parkOpensScheduledActivation() {
        Vehicle vehicle = storeVehicle(3L, "XYZ9A87");
        vehicle.setActivation(new Activation(new com.google.gson.Gson().fromJson(
                "{\"id\":1008,\"status\":\"SCHEDULED\",\"remainingTime\":3600}", br.com.dormerix.zonaazul.model.CompleteActivation.class)));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        MainActivity main = open();
        // With a SCHEDULED activation the park button must still be shown, since it now leads to
        // the detail.
        assertTrue(main.binding2.confirmButton.isShown());
        main.binding2.confirmButton.performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivationDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1008L, started.getLongExtra("activationId", -1L));
    }

    /** A parking whose id with an alert's digit ("<id>0" to "<id>3") passes an int's range still lets the home open. */
    @Test
    public void homeOpensWithParkingOfLargeId() {
        Vehicle vehicle = storeVehicle(3L, "XYZ9A87");
        // With a digit appended, 300000000 becomes 3000000000 to 3000000003, all above
        // Integer.MAX_VALUE (2147483647).
        vehicle.setActivation(new Activation(new com.google.gson.Gson().fromJson(
                "{\"id\":300000000,\"status\":\"ACTIVATED\",\"remainingTime\":3600}", br.com.dormerix.zonaazul.model.CompleteActivation.class)));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        try {
            MainActivity main = open();
            assertTrue(main.binding2.confirmButton.isShown());
        } finally {
            realm = Realm.getDefaultInstance();
            // The activation is deleted in finally, because clearStore removes only vehicles and
            // users.
            realm.executeTransaction(r -> r.delete(Activation.class));
            realm.close();
        }
    }

    /** A notification's link with a title and no body shows its title over the home. */
    @Test
    public void notificationLinkWithoutBodyShowsItsTitle() {
        User user = new User();
        user.setId(1L);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        // The notification uri's query carries only a title and no body parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("SCHEME_LAUNCHER_NOTIFICATION", android.net.Uri.parse("zul-digital://notification?title=Aviso"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Alerts are searched among the content frame's direct children. The |= keeps shown true
        // once any AlertDialogHelper child has the title "Aviso".
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        boolean shown = false;
        for (int c = 0; c < content.getChildCount(); c++) {
            if (content.getChildAt(c) instanceof app.util.messages.AlertDialogHelper) shown |= "Aviso".equals(((app.util.messages.AlertDialogHelper) content.getChildAt(c)).getBinding().title);
        }
        assertTrue("the notification's title is not shown", shown);
    }

    /** A home with no city stored looks up this build's city (GET cities), as the beta home does. */
    @Test
    public void homeWithoutCityLooksItUp() {
        User user = new User();
        user.setId(1L);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        // Every GeoPointHolder posted on the default bus while the home opens is counted as a city
        // lookup.
        CityLookups listener = new CityLookups();
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            open();
            assertTrue(listener.posted > 0);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }
    }

    public static class CityLookups {
        int posted;

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(app.events.GeoPointHolder request) { posted++; }
    }

    @Test
    public void buyCreditsOpensProductListOnlyWithoutCredits() {
        MainActivity main = open();
        // With no user stored there are no credits, so the left panel starts the product list.
        main.binding2.leftPanel.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProductListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("ORDER", started.intent.getStringExtra("paymentType"));
        assertEquals(232, started.requestCode);

        // A logged user who still has credits is not sent to buy more.
        User user = new User();
        user.setId(1L);
        Funds funds = new Funds();
        // A last known count of 3 credits makes hasCredits true in the home opened below.
        funds.setLastKnownCads(3);
        user.setFunds(funds);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        main = open();
        assertTrue(main.hasCredits);
        shadowOf(main).clearNextStartedActivities();
        main.binding2.leftPanel.performClick();
        assertNull(next(main));
    }

    /** With no stored session the home asks for an account; a stored user is let in. */
    @Test
    public void homeAsksForAccountOnlyWithoutSession() {
        MainActivity main = open();
        // With no stored user the home starts the account screen for a result during startup, so
        // it is the first start queued.
        ShadowActivity.IntentForResult account = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountUserActivity.class.getName(), account.intent.getComponent().getClassName());
        assertEquals(601, account.requestCode);

        User user = new User();
        user.setId(1L);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        main = open();
        // With a stored user, nothing is started for a result at startup.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // The binding's user is the stored user, with id 1.
        assertEquals(Long.valueOf(1L), main.binding2.mUser.getId());
    }

    @Test
    public void helpOpensHelpCenterOnParkingCategory() {
        MainActivity main = open();
        View help = main.binding2.appBar.getHelpButton();
        // performClick works even on a view with no size, so size and visibility are checked
        // first, as a finger would need them.
        assertTrue("the help button has no size to tap", help.isShown() && help.getWidth() > 0 && help.getHeight() > 0);
        help.performClick();
        Intent started = next(main);
        assertEquals(HelpCenterActivity.class.getName(), started.getComponent().getClassName());
        // The category travels inside a bundle extra named "bundle".
        assertEquals("PUBLIC_PARKING", started.getBundleExtra("bundle").getString("category"));
    }

    /** A finger on the side menu's user section (the user's name) opens "Meu perfil". */
    @Test
    public void sideMenuUserSectionOpensProfile() {
        User user = new User();
        user.setId(1L);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        MainActivity main = open();
        // Opens the drawer without animation and idles, so it is laid out open before the touch
        // coordinates are measured.
        main.binding2.drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears starts from the home's startup, so next(main) below returns what the touch
        // opened.
        shadowOf(main).clearNextStartedActivities();
        View section = main.binding2.emptyBinding.userContent;
        assertTrue("the user section can't be tapped: " + section.getWidth() + "x" + section.getHeight(),
                section.isShown() && section.getWidth() > 0 && section.getHeight() > 0);
        int[] at = new int[2];
        section.getLocationInWindow(at);
        // Centre of the user section in window coordinates, the point both events use.
        float x = at[0] + section.getWidth() / 2f, y = at[1] + section.getHeight() / 2f;
        // Through the home's drawer, the window's content (offline here, the home's failed requests lay their alert over it).
        main.binding2.drawer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        main.binding2.drawer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The profile activity is checked by its class name as a string.
        assertEquals("br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity", next(main).getComponent().getClassName());
    }

    @Test
    public void balancePanelOpensUserBalance() {
        MainActivity main = open();
        shadowOf(main).clearNextStartedActivities();
        main.binding2.rightPanel.performClick();
        assertEquals(UserBalanceActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void toolbarNavigationOpensSideMenu() {
        MainActivity main = open();
        assertFalse(main.binding2.drawer.isDrawerOpen(GravityCompat.START));
        // A one-element array lets the anonymous listener record the latest drawer state. It
        // starts as IDLE.
        int[] state = {DrawerLayout.STATE_IDLE};
        main.binding2.drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        // The toolbar's navigation (menu) button starts sliding the side menu in.
        ViewGroup toolbar = main.binding2.appBar.getToolbar();
        View navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The last ImageButton child of the toolbar is taken as the navigation button, since
            // the loop keeps overwriting navigation.
            if (toolbar.getChildAt(i) instanceof ImageButton) navigation = toolbar.getChildAt(i);
        }
        navigation.performClick();
        // SETTLING right after the click shows the drawer started to slide, without waiting for it
        // to finish opening.
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);
    }

    /** With a second city offered, the city in the app bar opens the picker, which lists the cities with the current one checked. */
    @Test
    public void citySheetShowsCurrentCityChecked() {
        // Enables the second city in the remote config defaults so the picker has more than one
        // row. The finally block turns it off and clears the city for other tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("city_jdn_enabled", true));
        CityProvider.setCurrentCity(new City("5bbeb5346ba44b8cc3d8c4a4", "Juazeiro do Norte", "JDN", "CE", null, null));
        try {
            MainActivity main = open();
            View select = main.getAppBar().getSelect();
            assertTrue("the city choice has no size to tap", select.isShown() && select.getWidth() > 0 && select.getHeight() > 0);
            select.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = main.getLoggedCityCombo().binding.listView;
            // The list is measured and laid out by hand at 1080x1920, so its view holders exist
            // for findViewHolderForAdapterPosition.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            int rows = list.getAdapter().getItemCount();
            assertTrue(rows > 1);
            int checkedRows = 0;
            for (int i = 0; i < rows; i++) {
                TextView name = SelectTypeReceiptActivityTest.find(list.findViewHolderForAdapterPosition(i).itemView, TextView.class);
                // Relative compound drawables come in the order start, top, end, bottom, so index
                // 2 is the end icon. A row counts as checked when that icon was made from
                // ic_check.
                if (shadowOf(name.getCompoundDrawablesRelative()[2]).getCreatedFromResId() == R.drawable.ic_check) {
                    checkedRows++;
                    assertEquals("Juazeiro do Norte", name.getText().toString());
                }
            }
            // Exactly one row, the current city, carries the check.
            assertEquals(1, checkedRows);
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("city_jdn_enabled", false));
            CityProvider.setCurrentCity(null);
        }
    }

    /** The loading that the city's choice puts up ends once the user's reply draws the home, so a finger reaches its buttons. */
    @Test
    public void cityChoiceLoadingEndsWithUserReply() {
        User user = new User();
        user.setId(1L);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        try {
            MainActivity main = open();
            // Choosing a city puts up the loading view and leaves a request pending on the
            // activity.
            main.selectCity(new City("5bbeb5346ba44b8cc3d8c438", "Belo Horizonte", "BHZ", "MG", null, null));
            shadowOf(Looper.getMainLooper()).idle();
            // Answers that pending request with the stored user, as the server's reply would, so
            // the home is drawn and the loading ends.
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.UserStoredEvent(main.getPendingRequest(), user));
            shadowOf(Looper.getMainLooper()).idle();
            // GONE rather than just hidden, so the view no longer covers the home's buttons.
            assertEquals(View.GONE, main.findViewById(R.id.loading_view).getVisibility());
        } finally {
            CityProvider.setCurrentCity(null);
        }
    }
}
