package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A scanned tag code is sent for validation (here it fails: no server); typing the code instead opens the code screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorScanActivityTest {

    /**
     * Apps of earlier tests in this JVM left their tag API handlers on the shared bus, and each
     * would send the request again; only this test's app keeps its handler.
     */
    @org.junit.Before
    @SuppressWarnings("unchecked")
    public void dropEarlierAppsHandlers() throws Exception {
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Object current = ((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet())) {
            if (subscriber instanceof app.events.ApiEventHandler && subscriber != current) bus.unregister(subscriber);
        }
    }


    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void scannedCodeIsValidatedAndTypingOpensCodeScreen() throws Exception {
        ZalreLorScanActivity screen = Robolectric.buildActivity(ZalreLorScanActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        while (shadowOf(screen).getNextStartedActivity() != null) { } // the camera permission request

        AppCompatButton typeCode = find(content, AppCompatButton.class);
        assertEquals("Digitar código", typeCode.getText().toString());
        typeCode.performClick();
        Intent code = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZalreLorCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("tag", code.getStringExtra("type"));

        screen.onScanResult("TAG0001");
        assertEquals(View.VISIBLE, find(content, LoadingView.class).getVisibility());

        AlertDialogHelper alert = null;
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            alert = find(content, AlertDialogHelper.class);
        }
        assertNotNull("no error after the failed validation", alert);
        assertEquals(screen.getString(R.string.error_message_connection), alert.getBinding().messageText.getText().toString());
        assertFalse(find(content, LoadingView.class).getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Dismissing the error resumes the scan; this test's device has no camera to resume it
        // with, so the error is left without that step once the test ends.
        assertNotNull(alert.onDismissListener);
        alert.setOnDismissListener(() -> { });
    }
}
