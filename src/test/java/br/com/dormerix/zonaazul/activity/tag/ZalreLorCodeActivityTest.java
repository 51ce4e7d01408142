/*
 * Tests the tag code entry screen with no server. Before the test, stale API handlers are removed
 * from the default EventBus. The activity is started with type tag, sixteen digits are typed and
 * confirm is pressed. The test then polls the main looper until an alert view appears in the
 * content frame. It checks the alert's connection error text, that confirm is enabled again, that
 * loading is hidden and that no screen was opened.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The typed tag code is sent for validation; without a server the screen shows the connection error and allows retrying. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorCodeActivityTest {

    /**
     * Apps of earlier tests in this JVM left their tag API handlers on the shared bus, and each
     * would send the request again; only this test's app keeps its handler.
     */
    @org.junit.Before
    @SuppressWarnings("unchecked")
    public void dropEarlierAppsHandlers() throws Exception {
        // EventBus exposes no list of its subscribers, so its private subscriber map is read by
        // reflection.
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The handler belonging to this test's application; handlers from earlier tests'
        // applications are different objects and fail the identity check below.
        Object current = ((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // The keys are copied into a new list first, because unregister removes entries from this
        // same map while the loop is walking it.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet())) {
            if (subscriber instanceof app.events.ApiEventHandler && subscriber != current) bus.unregister(subscriber);
        }
    }


    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // Reports the VM as Dalvik for the whole class; the previous value is kept in vmName and
        // restored after the last test.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void typedCodeIsValidatedAndFailureShowsError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorCodeActivity.class).putExtra("type", "tag");
        ZalreLorCodeActivity screen = Robolectric.buildActivity(ZalreLorCodeActivity.class, intent).setup().get();

        // setText feeds the raw sixteen digits, and the masked text groups them in fours with
        // spaces: 1234 5678 9012 3456.
        screen.binding.codeInput.getEditText().setText("1234567890123456");
        assertEquals("1234 5678 9012 3456", screen.binding.codeInput.getMaskedText());
        screen.binding.confirmButton.performClick();
        // Loading shows as soon as confirm is clicked, before any reply.
        assertEquals(View.VISIBLE, screen.binding.loadingView.getVisibility());

        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        // Each round sleeps 100 ms of real time for the request thread and advances 100 ms of
        // looper time for posted callbacks, for at most 150 rounds. The alert is looked for only
        // among the direct children of the content frame.
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }

        assertNotNull("no error alert after the failed validation", alert);
        assertEquals(screen.getString(R.string.error_message_connection), alert.getBinding().messageText.getText().toString());
        // After the failure, confirm is enabled for a retry, loading is hidden and no next
        // activity was started.
        assertTrue(screen.binding.confirmButton.isEnabled());
        assertFalse(screen.binding.loadingView.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
