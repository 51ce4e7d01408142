package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import app.events.BusinessCardBodyWrapper;
import app.events.ReceiptListEvent;
import app.location.BookingDashboardPresenter;
import br.com.dormerix.zonaazul.model.Booking;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import components.LoadingViewKt;
import host.ProviderStart;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The bookings dashboard finds the user's location, asks for the booking places near it and lists
 * them in sections, in the sections' order; without a server the failure ends the loading state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MVPBookingDashboardActivityTest extends NoServerTest {

    /** The location presenter lives on as the process's one instance; the location found here is not left to later tests. */
    @After
    public void forgetLocation() {
        if (BookingDashboardPresenter.instance != null) BookingDashboardPresenter.instance.lastLocation = null;
    }

    @Test
    public void locationFoundAsksForNearbyBookingsAndListsSectionsInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        BookingScreens.Events events = new BookingScreens.Events();
        ActivityController<MVPBookingDashboardActivity> controller = Robolectric.buildActivity(MVPBookingDashboardActivity.class);
        MVPBookingDashboardActivity screen = controller.create().start().postCreate(null).resume().get();
        assertTrue(LoadingViewKt.getVisibleState().getValue());

        // Play services' fused provider does not answer under Robolectric: its answer is handed over
        // as the success listener the presenter registered would get it.
        Location here = new Location("fused");
        here.setLatitude(-23.56);
        here.setLongitude(-46.65);
        screen.getLocationClient().handleLocation(here);
        BusinessCardBodyWrapper request = events.first(BusinessCardBodyWrapper.class);
        assertNotNull("the bookings near the user were not asked for", request);
        assertEquals(Double.valueOf(-23.56), request.body.getLat());
        assertEquals(Double.valueOf(-46.65), request.body.getLng());

        // The spinner turns until the request's failure has come in.
        controller.visible();
        awaitErrorShown(screen);
        events.stop();
        assertFalse(LoadingViewKt.getVisibleState().getValue());

        Booking[] sections = new Gson().fromJson("[{\"id\":\"b\",\"title\":\"Estádios\",\"order\":2,\"items\":[{\"id\":\"s1\",\"title\":\"Allianz Parque\"}]},"
                + "{\"id\":\"a\",\"title\":\"Aeroportos\",\"order\":1,\"items\":[{\"id\":\"a1\",\"callout\":\"GRU\",\"title\":\"Guarulhos\"}]}]", Booking[].class);
        EventBus.getDefault().post(new ReceiptListEvent(request, Arrays.asList(sections)));
        String shown = BookingScreens.texts(screen);
        assertTrue(shown, shown.contains("[Guarulhos]") && shown.contains("[Allianz Parque]"));
        assertTrue(shown, shown.indexOf("[Aeroportos]") >= 0 && shown.indexOf("[Aeroportos]") < shown.indexOf("[Estádios]"));
    }

    /** Without the location permission no bookings are asked for, so the screen is not left loading. */
    @Test
    public void withoutLocationPermissionIsNotLeftLoading() {
        LoadingViewKt.getVisibleState().setValue(false);
        Robolectric.buildActivity(MVPBookingDashboardActivity.class).create().start().postCreate(null).resume();
        assertFalse(LoadingViewKt.getVisibleState().getValue());
    }
}
