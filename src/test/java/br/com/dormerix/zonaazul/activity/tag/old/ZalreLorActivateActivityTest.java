/*
 * Robolectric test that stores a vehicle in the default Realm, opens the activation screen with a
 * serial number, and steps it through validation, the terms check, activation and the status
 * answer. The test's own EventBus subscribers catch the requests and failures the screen triggers
 * into a list, which event looks up by type. The real requests fail for lack of a server, so the
 * success answers are posted by hand, tied to the captured request objects. Alerts are found as
 * visible AlertDialogHelper views placed directly in the content view.
 */
package br.com.dormerix.zonaazul.activity.tag.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.events.ConflictFailure;
import app.events.OfflineLoad;
import app.events.TagActivationHolder;
import app.events.TagValidateFailure;
import app.events.TagValidationRequest;
import app.events.ZalreLorActivateStatusEvent;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZalreLorActivateStatus;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The validated tag is activated for the selected vehicle only once the terms are accepted; the
 * completion screen follows the activation status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorActivateActivityTest {

    /**
     * Apps of earlier tests in this JVM left their tag API handlers on the shared bus, and each
     * would send the request again; only this test's app keeps its handler.
     */
    @org.junit.Before
    @SuppressWarnings("unchecked")
    public void dropEarlierAppsHandlers() throws Exception {
        // The bus's private subscriber map is read by reflection, as EventBus has no public
        // listing of subscribers.
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Object current = ((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // Iterates over a copy because unregistering changes the map; any API handler other than
        // the current app's is removed so each request is sent only once.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet())) {
            if (subscriber instanceof app.events.ApiEventHandler && subscriber != current) bus.unregister(subscriber);
        }
    }


    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // The previous value is saved for the after-class restore; code that checks this property
        // for Android then runs as on a device.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TagValidationRequest request) { events.add(request); }

    @Subscribe
    public void onEvent(TagActivationHolder request) { events.add(request); }

    @Subscribe
    public void onEvent(TagValidateFailure failure) { events.add(failure); }

    @Subscribe
    public void onEvent(ConflictFailure failure) { events.add(failure); }

    /**
     * Returns the first collected event of the type in arrival order, or null when there is none.
     */
    private <T> T event(Class<T> type) {
        for (Object e : events) if (type.isInstance(e)) return type.cast(e);
        return null;
    }

    @After
    public void clear() {
        EventBus.getDefault().unregister(this);
        // The vehicle is deleted after each test so the stored row does not reach later tests
        // sharing the default Realm.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    /**
     * Looks only at direct children of the content view and skips hidden ones, so an alert set to
     * GONE is no longer found.
     */
    private static AlertDialogHelper alert(ZalreLorActivateActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int c = 0; c < content.getChildCount(); c++) {
            View child = content.getChildAt(c);
            if (child instanceof AlertDialogHelper && child.getVisibility() == View.VISIBLE) return (AlertDialogHelper) child;
        }
        return null;
    }

    /** The requests go out for real and fail (no server); their failures arrive within the test. */
    private void awaitFailure(Class<?> type) throws Exception {
        // At most 150 rounds of 100 ms sleep plus 100 ms of looper time, about 15 seconds, before
        // the final assertion.
        for (int i = 0; i < 150 && event(type) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(event(type));
    }

    @Test
    public void activationNeedsTermsAndOpensCompletion() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(31L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        // The screen picks this stored vehicle; its plate is what the activation body must carry.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();

        // Registered before setup so the validation request the screen sends on start is caught.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorActivateActivity.class)
                .putExtra("serialNumber", "TAG0001");
        ZalreLorActivateActivity screen = Robolectric.buildActivity(ZalreLorActivateActivity.class, intent).setup().get();
        TagValidationRequest validation = event(TagValidationRequest.class);
        assertNotNull("tag not sent for validation", validation);
        awaitFailure(TagValidateFailure.class);
        // The validation failure's alert is hidden so that the later lookup finds the terms alert
        // instead.
        alert(screen).setVisibility(View.GONE);

        // The tag is valid after all.
        EventBus.getDefault().post(new OfflineLoad(validation, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.binding.actionButton.isEnabled());

        // Without the terms, activation is refused with an alert.
        screen.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activation request may have been posted while the terms are unaccepted.
        assertNull(event(TagActivationHolder.class));
        assertEquals(screen.getString(R.string.form_alert_terms_tag), alert(screen).getBinding().messageText.getText().toString());

        // Clicking the toggle's root accepts the terms; the second click on the action button then
        // sends the activation.
        screen.binding.cardView.toggle.getRoot().performClick();
        screen.binding.actionButton.performClick();
        TagActivationHolder activation = event(TagActivationHolder.class);
        assertNotNull("activation not requested", activation);
        assertEquals("TAG0001", activation.tagNumber);
        assertEquals("ABC1D23", activation.activateBody.getRegistrationPlate());
        // The real activation call fails too, with a conflict failure, before the status is posted
        // by hand.
        awaitFailure(ConflictFailure.class);

        // The status is parsed from JSON with Gson, in the form the screen would receive it.
        ZalreLorActivateStatus active = new Gson().fromJson("{\"status\":\"ACTIVE\"}", ZalreLorActivateStatus.class);
        EventBus.getDefault().post(new ZalreLorActivateStatusEvent(activation, active));
        shadowOf(Looper.getMainLooper()).idle();
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZalreLorRegisterCompleteShareActivity.class.getName(), done.getComponent().getClassName());
        // The completion screen is told this was an activation.
        assertTrue(done.getBooleanExtra("isActivation", false));
    }
}
