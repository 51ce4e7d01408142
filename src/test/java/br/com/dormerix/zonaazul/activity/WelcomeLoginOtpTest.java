/*
 * Hands a 426 answer directly to an OrderFlow login callback and checks that WelcomeActivity
 * responds by starting OTPRequestCodeActivity for a result, marked as not a registration. The
 * welcome screen is built first so it exists when the failure is delivered. This test only creates
 * the Retrofit Call it passes in and never executes it.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.events.LoginRequest;
import app.events.ParkingApiHandler;
import app.ui2.OrderFlow;
import br.com.dormerix.zonaazul.App;
import host.ProviderStart;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import retrofit2.Response;

/** A login the server answers with 426 (the phone must be confirmed) sends the user to the SMS code request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class WelcomeLoginOtpTest {

    @Test
    @SuppressWarnings("unchecked")
    public void loginNeedingPhoneCodeOpensOtpRequest() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The handler comes from the application's API client, and its api also builds the Call
        // handed to onResponse below.
        ParkingApiHandler handler = ((App) RuntimeEnvironment.getApplication()).getApiClient().parkingApiHandler;
        assertNotNull(handler);
        LoginRequest login = new LoginRequest(null, null, null, "ana", null, "ana@example.org", null, null);

        // The login callback as ParkingApiHandler builds it, handed the server's 426 answer.
        ((retrofit2.Callback) new OrderFlow(26, handler, false, login)).onResponse(
                handler.api.login(null, null, "ana", null, null, "ana@example.org", null, null),
                Response.error(426, ResponseBody.create("{}", MediaType.get("application/json"))));
        // Runs whatever the callback posted to the main thread before the started activity is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult next = shadowOf(welcome).getNextStartedActivityForResult();
        assertNotNull("the 426 login failure did not reach the screen", next);
        assertEquals(OTPRequestCodeActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(600, next.requestCode);
        // The default is true, so the extra must be present and false for this to pass.
        assertFalse(next.intent.getBooleanExtra("OTP_USER_REGISTER", true));
    }
}
