/*
 * Tests the screen that requests an SMS code. open builds the screen and lets 400 ms of posted
 * work run. Clicking the primary button leaves a pending request object on the screen. answer
 * feeds a chosen Retrofit response to a CallbackHandler built around that request, as the API
 * callback would, then drains the main looper so the screen reacts. This drives both a success and
 * a 409 refusal without a server. The tests then check the started code screen, the loading view
 * and whether a new request may be made.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import app.events.CallbackHandler;
import app.events.FlagNoteHolder;
import app.events.OrderHolder;
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity;
import br.com.dormerix.zonaazul.model.OTPAuth;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import retrofit2.Response;

/**
 * Asking for the SMS code of a known phone number and handing over to the code screen.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class OTPRequestCodeActivityTest extends NoServerTest {

    private static OTPRequestCodeActivity open(Intent intent) {
        OTPRequestCodeActivity screen = Robolectric.buildActivity(OTPRequestCodeActivity.class, intent).setup().get();
        // The 400 ms idle runs delayed setup work before the test reads views or clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return screen;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), OTPRequestCodeActivity.class);
    }

    /** The API's answer to the code request, as its callback hands it to the screen. */
    private static void answer(FlagNoteHolder request, Response<?> response) {
        // The owner pairs the application with the default EventBus. The 4 is passed to
        // CallbackHandler as it stands.
        OrderHolder owner = new OrderHolder(RuntimeEnvironment.getApplication(), EventBus.getDefault());
        // The unchecked cast lets a Response of any body type go through the Object-typed
        // callback.
        new CallbackHandler<Object>(4, owner, request).onResponse(new NoCall(), (Response<Object>) response);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call object the callback is handed; the answer does not read it. */
    private static final class NoCall implements retrofit2.Call<Object> {
        /**
         * Both ways of running the call throw, so any attempt to run it fails the test loudly
         * instead of going to a network.
         */
        @Override public Response<Object> execute() { throw new UnsupportedOperationException(); }
        @Override public void enqueue(retrofit2.Callback<Object> callback) { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return true; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        /**
         * Returning the same instance is enough, since the object holds no state.
         */
        @Override public retrofit2.Call<Object> clone() { return this; }
        /**
         * Builds a fixed minimal request for any code that asks the call for one.
         */
        @Override public okhttp3.Request request() { return new okhttp3.Request.Builder().url("https://example.org/").build(); }
        @Override public okio.Timeout timeout() { return okio.Timeout.NONE; }
    }

    @Test
    public void knownNumberRequestsCodeAndOpensValidation() {
        User user = new User();
        user.setPhoneNumber("+5511987654321");
        // Passing the masked number and the register flag hides the typed-number form.
        OTPRequestCodeActivity screen = open(intent().putExtra("OTP_USER", user)
                .putExtra("maskedPhoneNumber", "+55(11) *****-4321").putExtra("OTP_USER_REGISTER", true));
        assertEquals(View.GONE, screen.binding.formInput.getVisibility());
        // The phone text drops the country prefix: "+55(11) *****-4321" is shown as "(11)
        // *****-4321".
        assertEquals("(11) *****-4321", screen.binding.phoneText.getText().toString());

        screen.binding.primaryButton.performClick();
        FlagNoteHolder request = screen.getPendingOtp();
        // The request is named by the masked number as passed, not by the user's stored number.
        assertEquals("+55(11) *****-4321", request.name);

        // The first OTPAuth argument, 60, is the remaining time that is read back from the started
        // intent below.
        answer(request, Response.success(200, new OTPAuth(60L, true)));
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OTPNewValidateCodeActivity.class.getName(), next.intent.getComponent().getClassName());
        // The code screen is started for result with request code 600 and is given the masked
        // phone, the OTPAuth and the register flag. Loading must have stopped.
        assertEquals(600, next.requestCode);
        assertEquals("+55(11) *****-4321", next.intent.getStringExtra("phoneNumber"));
        assertEquals(Long.valueOf(60L), ((OTPAuth) next.intent.getParcelableExtra("otpAuth")).getRemainingTime());
        assertTrue(next.intent.getBooleanExtra("OTP_USER_REGISTER", false));
        assertFalse(screen.binding.loadingView.isShowing());
    }

    /** A refused number (409) stops loading and lets the user ask again. */
    @Test
    public void refusedNumberAllowsNewRequest() throws InterruptedException {
        User user = new User();
        user.setPhoneNumber("+5511987654321");
        OTPRequestCodeActivity screen = open(intent().putExtra("OTP_USER", user));
        // Without a mask, the stored number is shown without "+55": "+5511987654321" appears as
        // "11987654321". The request still carries the full stored number.
        assertEquals("11987654321", screen.binding.phoneText.getText().toString());
        screen.binding.primaryButton.performClick();
        FlagNoteHolder first = screen.getPendingOtp();
        assertEquals("+5511987654321", first.name);

        // The 409 body is JSON whose message field is the text the banner must show.
        answer(first, Response.error(409, ResponseBody.create(MediaType.get("application/json"),
                "{\"message\":\"Número em uso por outra conta\"}")));
        assertFalse(screen.binding.loadingView.isShowing());
        assertTrue(screen.getCanRequestOtp());
        // Idling 500 ms lets the banner appear. Banners are AlertDialogHelper views added to the
        // content frame, so each child is checked for the expected message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        boolean shown = false;
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AlertDialogHelper) {
                AlertDialogHelper banner = (AlertDialogHelper) content.getChildAt(i);
                shown |= "Número em uso por outra conta".equals(banner.getViews().messageText.getText().toString());
            }
        }
        assertTrue(shown);

        Thread.sleep(400); // the button drops taps within 300 ms (wall clock) of the last one
        screen.binding.primaryButton.performClick();
        // A different pending object shows that the second tap made a new request instead of
        // keeping the refused one.
        assertNotSame(first, screen.getPendingOtp());
    }

    /** The user's own number goes to the code screen, and this screen waits there for its result. */
    @Test
    public void userNumberGoesToValidationAndScreenWaitsForResult() {
        User user = new User();
        user.setPhoneNumber("+5511987654321");
        OTPRequestCodeActivity screen = open(intent().putExtra("OTP_USER", user));
        screen.binding.primaryButton.performClick();

        answer(screen.getPendingOtp(), Response.success(200, new OTPAuth(60L, true)));
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("+5511987654321", next.intent.getStringExtra("phoneNumber"));
        // The screen stays open so it can receive the code screen's result.
        assertFalse(screen.isFinishing());
    }
}
