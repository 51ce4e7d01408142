/*
 * Each test opens the reset screen with a document and an e-mail already filled in, then either
 * edits the inputs or feeds the screen an API answer. The answer helper feeds the response through
 * the app's own callback, built around the check the screen keeps pending, and then runs the main
 * looper so the result reaches the screen. A send click must come before each answer, because the
 * pending check exists only once a send has started.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ParkingApiHandler;
import app.ui2.OrderFlow;
import br.com.dormerix.zonaazul.activity.dialog.ForgotPasswordDialog;
import br.com.dormerix.zonaazul.model.Message;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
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
 * Password reset: the form's check, the request it sends and how the API's answers are shown.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ForgotPasswordActivityTest extends NoServerTest {

    private static ForgotPasswordActivity open(String document, String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class)
                .putExtra("DOCUMENT_EXTRA", document)
                .putExtra("EMAIL_EXTRA", email);
        // The short idle lets main-thread work posted during setup finish before the test touches
        // the form.
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return screen;
    }

    /** The API's answer to the reset check, as its callback hands it to the screen. */
    private static void answer(ForgotPasswordActivity screen, int code, Message body) {
        // The handler is made outside the app's wiring, so its event bus is set by hand to the
        // default bus the screen listens on.
        ParkingApiHandler handler = new ParkingApiHandler();
        handler.eventBus = EventBus.getDefault();
        // Response.success(code, body) accepts only codes from 200 to 299, which covers the 200,
        // 202 and 203 answers used here.
        new OrderFlow(27, handler, false, screen.getPendingCheck()).onResponse(null, Response.success(code, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typingInvalidDataTurnsSendOff() {
        // With this document and e-mail the form is valid and sending is enabled; the other
        // document and the e-mail without a dot-suffixed domain each turn it off.
        ForgotPasswordActivity screen = open("52998224725", "ana@example.org");
        assertTrue(screen.binding.sendButton.isEnabled());
        screen.getDocumentInput().setText("12345678900");
        assertFalse(screen.binding.sendButton.isEnabled());
        screen.getDocumentInput().setText("52998224725");
        screen.getEmailInput().setText("ana@example");
        assertFalse(screen.binding.sendButton.isEnabled());
        // performClick calls the click listener even on a disabled view, so this checks that the
        // screen itself refuses to send: no pending check, no loader.
        screen.binding.sendButton.performClick();
        assertNull(screen.getPendingCheck());
        assertFalse(screen.binding.loadingView.isShowing());
    }

    /** 202 confirms with the API's message, 203 opens the error dialog, 200 just re-enables sending. */
    @Test
    public void checkAnswersOpenTheMatchingDialog() {
        ForgotPasswordActivity screen = open("52998224725", "ana@example.org");
        screen.binding.sendButton.performClick();
        answer(screen, 202, new Message("Enviado", "Veja seu e-mail"));
        assertFalse(screen.binding.loadingView.isShowing());
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ForgotPasswordDialog.class.getName(), confirm.intent.getComponent().getClassName());
        // A 202 opens the confirmation dialog for result with request code 433, passing the API
        // message's title and body separately.
        assertEquals(433, confirm.requestCode);
        assertEquals("Enviado", confirm.intent.getStringExtra("TITLE_EXTRA"));
        assertEquals("Veja seu e-mail", confirm.intent.getStringExtra("BODY_EXTRA"));

        // Each answer needs a new click so that a new pending check exists for it.
        screen.binding.sendButton.performClick();
        answer(screen, 203, new Message("Erro", "Dados divergentes"));
        ShadowActivity.IntentForResult error = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(411, error.requestCode);
        // The error dialog gets only the message text, rebuilt as JSON; the title "Erro" is
        // dropped.
        assertEquals("{\"message\":\"Dados divergentes\"}", error.intent.getStringExtra("ERROR_RESPONSE_BODY"));

        screen.binding.sendButton.performClick();
        // Turned off by hand so that the 200 answer turning it back on can be seen.
        screen.binding.sendButton.setEnabled(false);
        answer(screen, 200, null);
        assertTrue(screen.binding.sendButton.isEnabled());
        assertFalse(screen.binding.loadingView.isShowing());
    }
}
