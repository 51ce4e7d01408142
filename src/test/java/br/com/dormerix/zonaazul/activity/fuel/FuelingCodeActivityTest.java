/*
 * Each test pauses the Choreographer, builds FuelingCodeActivity and posts a LocationUpdateEvent
 * on the default EventBus, so the screen has a location before the code step. The pump code is
 * typed through Compose semantics: root finds the Compose root view, field finds the first node
 * that can set text, and type invokes that action and lays the screen out again. Results are read
 * from the intents the screen starts and from what AppServer recorded. The @After method tears
 * down the controller that openAt stores.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import app.location.LocationUpdateEvent;
import br.com.dormerix.zonaazul.model.FuelSession;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pump code screen, once the location is known, starts the fueling of the typed pump code, shows the
 * started session and opens its checkout; a blank code or a failed start opens the fueling error screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingCodeActivityTest {

    /**
     * Set by openAt so closeScreen can tear the screen down after each test.
     */
    private ActivityController<FuelingCodeActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        // Runs in lifecycle order: pause, then stop, then destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the screen (its loading spinner turns endlessly, so frames only run as the test lets time pass) at a location. */
    private FuelingCodeActivity openAt(double latitude, double longitude) {
        // While the Choreographer is paused, frames run only as looper time is advanced, so the
        // endless spinner cannot keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(FuelingCodeActivity.class).setup();
        FuelingCodeActivity screen = controller.get();
        Location here = new Location("gps");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Delivers the location the screen waits for. The 500 ms of looper time after it lets the
        // screen react.
        EventBus.getDefault().post(new LocationUpdateEvent(here));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    /**
     * Pre-order depth-first search that returns the first node with a SetText action, or null when
     * none exists.
     */
    private static SemanticsNode field(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = field(child);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first over the view tree for the first view that is a Compose test root. Returns null
     * if none exists, and type would then fail on a null dereference.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the pump code field. */
    @SuppressWarnings("unchecked")
    private static void type(FuelingCodeActivity screen, String text) {
        // Searches the unmerged tree, so the text field's own node is found even when a parent
        // would merge its semantics.
        SemanticsNode code = field(root(screen.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode());
        assertNotNull("no pump code field", code);
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) code.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        // Advances looper time so recomposition runs; measureAndLayoutForTest then lays out the
        // new text before the next tap looks for nodes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
    }

    @Test
    public void typedPumpCodeStartsTheFuelingAndOpensItsCheckout() throws Exception {
        // The start reply is session 77 in WAITING, which the checkout intent must carry.
        try (AppServer server = new AppServer(Map.of("/fuel/fueling/start", "{\"id\":77,\"status\":\"WAITING\",\"code\":\"1234\"}"))) {
            AppServer.online();
            FuelingCodeActivity screen = openAt(-23.56, -46.65);
            type(screen, "1234");
            // The empty loop drains the intents started during setup, so the later reads see only
            // the launches caused by the tap.
            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen the code opens
            Screens.tap(screen, screen.getString(R.string.global_continue_button_title));
            String waiting = screen.getString(R.string.fuel_shellbox_in_progress_waiting_title);
            for (int i = 0; i < 100 && Screens.text(screen, waiting) == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertNotNull("the started session was not shown", Screens.text(screen, waiting));
            Intent checkout = null;
            // A shorter wait, about 3 s, because the session is already shown by this point.
            for (int i = 0; i < 30 && checkout == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                checkout = shadowOf(screen).getNextStartedActivity();
            }
            assertTrue(server.asked.contains("/fuel/fueling/start"));
            assertNotNull("the checkout was not opened", checkout);
            assertEquals(FuelingCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
            FuelSession session = checkout.getParcelableExtra("session");
            // The id 77 from the start reply travels to the checkout inside the parcelled session.
            assertEquals(Long.valueOf(77), session.getId());
        }
    }

    @Test
    public void blankCodeIsRefusedAndAFailedStartOpensTheErrorScreen() throws Exception {
        // With no routes, every request gets a 404 with "{}", so any start request fails.
        try (AppServer server = new AppServer(Map.of())) {
            AppServer.online();
            FuelingCodeActivity screen = openAt(-23.56, -46.65);
            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screens the code opens
            Screens.tap(screen, screen.getString(R.string.global_continue_button_title));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // A blank code opens the error screen without waiting, with no looping for a server
            // reply.
            Intent refused = shadowOf(screen).getNextStartedActivity();
            assertNotNull("a blank code was not refused", refused);
            assertEquals(FuelingErrorActivity.class.getName(), refused.getComponent().getClassName());
            assertEquals(screen.getString(R.string.fueling_error), refused.getStringExtra("title"));
            // The blank code must not reach the server at all.
            assertFalse(server.asked.contains("/fuel/fueling/start"));

            // "98" is not blank, so a start request is sent; its 404 leads to the error screen.
            type(screen, "98");
            Screens.tap(screen, screen.getString(R.string.global_continue_button_title));
            Intent failed = null;
            for (int i = 0; i < 100 && failed == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                failed = shadowOf(screen).getNextStartedActivity();
            }
            assertTrue(server.asked.contains("/fuel/fueling/start"));
            assertNotNull("the failed start opened no error screen", failed);
            assertEquals(FuelingErrorActivity.class.getName(), failed.getComponent().getClassName());
            // The error screen gets the location posted in openAt, with latitude -23.56 matched
            // within 1e-6.
            assertEquals(-23.56, ((Location) failed.getParcelableExtra("location")).getLatitude(), 1e-6);
        }
    }
}
