/*
 * Covers both exits of the scan screen. A result handed straight to onScanResult posts a
 * validation request, and the test answers it on the bus through the screen's request token. That
 * answer opens activation with the scanned serial. The confirm button instead opens code entry for
 * a tag, started for a result.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.OfflineLoad;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A scanned tag is validated and opens its activation; typing the code instead opens the code screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorScanActivityTest {

    @Test
    public void scannedTagOpensActivationAndTypingOpensCodeScreen() {
        ZalreLorScanActivity screen = Robolectric.buildActivity(ZalreLorScanActivity.class).setup().get();
        // Setup's first launch is the camera permission request. It is taken off here so the next
        // lookup returns the activation screen.
        shadowOf(screen).getNextStartedActivity(); // the camera permission request

        screen.onScanResult("TAG0001");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("tag not sent for validation", screen.requestToken);
        // The reply is matched to the screen through its own request token.
        EventBus.getDefault().post(new OfflineLoad(screen.requestToken, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent activate = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZalreLorActivateActivity.class.getName(), activate.getComponent().getClassName());
        assertEquals("TAG0001", activate.getStringExtra("serialNumber"));

        screen.binding.confirmButton.performClick();
        ShadowActivity.IntentForResult code = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ZalreLorCodeActivity.class.getName(), code.intent.getComponent().getClassName());
        assertEquals("tag", code.intent.getStringExtra("type"));
        // Request code 703 is pinned so the result of the code screen keeps reaching this screen's
        // handler.
        assertEquals(703, code.requestCode);
    }
}
