package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.CallbackHandler;
import app.events.OrderHolder;
import app.events.UserRegistrationTrustedDeviceFailure;
import app.events.UserRegistrationHolder;
import br.com.dormerix.zonaazul.activity.OTPRequestCodeActivity;
import host.ProviderStart;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A sign-up answered 426 (trusted device needed) sends the user to the OTP request once; the sticky
 * reply is used up, so coming back to the screen does not send them there again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class AccountUserTrustedDeviceTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void trustedDeviceReplyOpensOtpOnlyOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class)
                .putExtra("shouldForceLogin", false).putExtra("isRegister", true);
        ActivityController<AccountUserActivity> controller = Robolectric.buildActivity(AccountUserActivity.class, intent).setup();
        AccountUserActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The sign-up in flight, as the summary step leaves it.
        UserRegistrationHolder signUp = new UserRegistrationHolder();
        Field pending = AccountUserActivity.class.getDeclaredField("signUpRequest");
        pending.setAccessible(true);
        pending.set(screen, signUp);

        // The request layer's answer to that sign-up: HTTP 426.
        Call call = (Call) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Call.class}, (p, m, a) -> null);
        new CallbackHandler(2, new OrderHolder(screen, EventBus.getDefault()), signUp)
                .onResponse(call, Response.error(426, ResponseBody.create(null, "{}")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent otp = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no OTP screen after the 426 reply", otp);
        assertEquals(OTPRequestCodeActivity.class.getName(), otp.getComponent().getClassName());
        assertNull(EventBus.getDefault().getStickyEvent(UserRegistrationTrustedDeviceFailure.class));

        // Back from the OTP screen: the screen registers on the bus again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull("OTP screen opened again on return", shadowOf(screen).getNextStartedActivity());
    }
}
