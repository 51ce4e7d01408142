package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import br.com.dormerix.zonaazul.testutil.NoServerTest;
import android.content.Intent;
import android.os.Looper;
import app.events.OfflineLoad;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The typed tag code is validated; once accepted the tag's activation opens with that serial.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorCodeActivityTest extends NoServerTest {

    @Test
    public void acceptedCodeOpensActivation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorCodeActivity.class).putExtra("type", "tag");
        ZalreLorCodeActivity screen = Robolectric.buildActivity(ZalreLorCodeActivity.class, intent).setup().get();

        screen.binding.codeInput.getEditText().setText("1234567890123456");
        assertEquals("1234 5678 9012 3456", screen.binding.codeInput.getMaskedText());
        screen.binding.confirmButton.performClick();
        assertNotNull("code not sent for validation", screen.getPendingEvent());

        EventBus.getDefault().post(new OfflineLoad(screen.getPendingEvent(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent activate = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZalreLorActivateActivity.class.getName(), activate.getComponent().getClassName());
        assertEquals("1234567890123456", activate.getStringExtra("serialNumber"));
    }
}
