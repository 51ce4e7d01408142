/*
 * Opens the login screen in login mode and drives its view model directly. Fields are set through
 * updateField, the submit is fired with AccountUserAction, and replies come in either as an HTTP
 * refusal passed through OrderFlow or as a sticky UserStoredEvent on the default EventBus. After
 * each step the main looper is idled so posted work has run before the assertions read the UI
 * state. Each test idles for a second before it ends, so its own request settles inside that test.
 */
package br.com.dormerix.zonaazul.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.AccountFormState;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.account.handlers.AccountUserAction;
import app.events.LoginRequest;
import app.events.UserStoredEvent;
import br.com.dormerix.zonaazul.activity.MainActivity;
import br.com.dormerix.zonaazul.model.User;
import app.events.ParkingApiHandler;
import app.ui2.OrderFlow;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import kotlin.jvm.internal.PropertyReference1Impl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** The e-mail/document login form: its check, the login it sends and how a refusal comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class AccountUserActivityTest {

    private static AccountUserActivity openLogin() {
        // Starts the screen with shouldForceLogin true and isRegister false, then idles the main
        // looper so tasks posted during setup run before a test reads the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountUserActivity.class)
                .putExtra("shouldForceLogin", true).putExtra("isRegister", false);
        AccountUserActivity screen = Robolectric.buildActivity(AccountUserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Typing into a form field, as the field's onValueChange does. */
    private static void type(AccountUserActivity screen, String field, String value) {
        // Builds a Kotlin property reference to the AccountFormState getter named after the field,
        // e.g. password gives getPassword()Ljava/lang/String;, and casts it through Object to the
        // Function1 type updateField takes; an empty field name throws at charAt(0).
        screen.getViewModel().updateField(value, (kotlin.jvm.functions.Function1<AccountFormState, String>)
                (Object) new PropertyReference1Impl(AccountFormState.class, field,
                        "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1) + "()Ljava/lang/String;", 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean submitEnabled(AccountUserActivity screen) {
        // Reads the button flag from the view model's current UI state rather than from a view.
        return screen.getViewModel().getUiState().getValue().isButtonEnabled();
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the given string;
     * a partial match does not count.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void loginNeedsValidLoginAndPasswordAndSendsThem() {
        AccountUserActivity screen = openLogin();
        assertFalse(screen.isRegister().getValue());

        // The unspecified field takes either an e-mail or a document; with these inputs the button
        // stays off for the password abcdef and turns on for abc123.
        type(screen, "unspecified", "ana@example.org");
        type(screen, "password", "abcdef");
        assertFalse(submitEnabled(screen));
        type(screen, "password", "abc123");
        assertTrue(submitEnabled(screen));
        // With a digits-only login, 12345678900 keeps the button off while 529.982.247-25 turns it
        // on, and that punctuated value is what the request carries as document, with email left
        // null.
        type(screen, "unspecified", "12345678900");
        assertFalse(submitEnabled(screen));
        type(screen, "unspecified", "529.982.247-25");
        assertTrue(submitEnabled(screen));

        // The form's button.
        new AccountUserAction(screen, 2).invoke();
        LoginRequest request = screen.getLoginRequest();
        assertEquals("529.982.247-25", request.document);
        assertNull(request.email);
        assertEquals("abc123", request.password);
        // The request fails (no server) within this test, not in the next one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A 406 (wrong login or password) stops loading, shows the invalid-data message and allows retrying. */
    @Test
    public void refusedLoginShowsInvalidDataMessage() {
        AccountUserActivity screen = openLogin();
        type(screen, "unspecified", "ana@example.org");
        type(screen, "password", "abc123");
        new AccountUserAction(screen, 2).invoke();
        LoginRequest request = screen.getLoginRequest();
        assertEquals("ana@example.org", request.email);

        screen.getViewModel().resetValidation();
        // The handler is wired to the default bus, the same bus the screen gets its replies on, so
        // the refusal from OrderFlow reaches the screen.
        ParkingApiHandler handler = new ParkingApiHandler();
        handler.eventBus = EventBus.getDefault();
        // OrderFlow gets the request the screen built, and the reply is a 406 error with a small
        // JSON body made in memory, so no network is used.
        new OrderFlow(26, handler, false, request).onResponse(null, Response.error(406,
                ResponseBody.create(MediaType.get("application/json"), "{\"message\":\"invalid\"}")));
        // One second of looper time lets the posted failure reach the screen and its state update.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertTrue(submitEnabled(screen));
        // The message is looked up from the string resource and must appear, by exact text,
        // somewhere under the decor view.
        assertTrue(showsText(screen.getWindow().getDecorView(), screen.getString(R.string.login_invalid_data_error_message)));
    }

    /** An accepted login goes on from the form to the home. */
    @Test
    public void acceptedLoginOpensTheHome() {
        AccountUserActivity screen = openLogin();
        type(screen, "unspecified", "ana@example.org");
        type(screen, "password", "abc123");
        new AccountUserAction(screen, 2).invoke();
        // The user the login would store is posted sticky together with the screen's own login
        // request, so a subscriber that registers after the post still receives it.
        User user = new User();
        user.setId(7L);
        user.setEmail("ana@example.org");
        user.setDocument("52998224725");
        EventBus.getDefault().postSticky(new UserStoredEvent(screen.getLoginRequest(), user));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // The home is read as the next started intent, after the idle has run the screen's
        // reaction to the event.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
