package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.TypeformStore;
import br.com.jalravo.bhz.R;
import com.sun.net.httpserver.HttpServer;
import host.ProviderStart;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The in-app form: AppUtils.openValtaNex opens the welcome screen, which loads the form from the
 * form server (base_zul_form) and opens the screen of its first question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValtaNexWelcomeActivityTest {

    /**
     * Starts a plain activity as the caller, so openValtaNex has a context. It returns the intent
     * that was started, after checking its target class and its formId extra; the first two tests
     * open the welcome screen with it.
     */
    private static Intent openedForm() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openValtaNex(caller, "f123", Collections.singletonMap("origin", "menu"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ValtaNexWelcomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("f123", intent.getStringExtra("formId"));
        return intent;
    }

    @Test
    public void loadedFormOpensItsFirstQuestion() throws Exception {
        String form = "{\"id\":\"f123\",\"title\":\"Fale conosco\",\"fields\":["
                + "{\"id\":\"q1\",\"ref\":\"name\",\"title\":\"Seu nome\",\"type\":\"short_text\"},"
                + "{\"id\":\"q2\",\"ref\":\"rate\",\"title\":\"Nota\",\"type\":\"rating\"}]}";
        // The reply carries the form JSON Base64-encoded in a "data" field, the shape this test
        // expects the screen to read.
        byte[] reply = ("{\"data\":\"" + Base64.getEncoder().encodeToString(form.getBytes(StandardCharsets.UTF_8)) + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        // The context is "/", so every request path gets the same reply and the test does not
        // depend on the exact path.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            Activity screen = Robolectric.buildActivity(ValtaNexWelcomeActivity.class, openedForm()).setup().get();
            Intent next = null;
            // Polls up to 100 rounds. Each round sleeps 100 ms of real time so the network thread
            // can finish, then moves the looper ahead 100 ms so posted callbacks run. That allows
            // about 10 seconds before failing.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
            }
            assertNotNull("the first question was not opened", next);
            assertEquals(ValtaNexInputActivity.class.getName(), next.getComponent().getClassName());
            // The first field, ref name, is the short_text one, which is why the input screen is
            // expected.
            assertEquals("name", TypeformStore.INSTANCE.getCurrentField().getRef());
        } finally {
            // Stopping in finally frees port 8080 for the other tests that bind it, even when an
            // assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void formThatCannotLoadShowsError() throws Exception {
        Activity screen = Robolectric.buildActivity(ValtaNexWelcomeActivity.class, openedForm()).setup().get();

        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        // Rescans the content view each round, since the alert may be added after the screen
        // starts. The loop ends once an alert is visible, or after 100 rounds.
        for (int i = 0; i < 100 && (alert == null || alert.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }
        assertNotNull("no error after the failed form load", alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(screen.getString(R.string.global_error_message), alert.getBinding().messageText.getText().toString());
        // The failed load shows the error and leaves the screen open rather than finishing it.
        assertFalse(screen.isFinishing());
    }

    /**
     * The form comes from the server stand-in at base_zul_form's path, and its welcome shows even when the
     * reply lands before the screen's first frame, whose composition clears an earlier form's screen.
     */
    @Test
    public void welcomeShowsWhenTheFormArrivesBeforeTheFirstFrame() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            // TypeformStore is a shared singleton. Clearing its state makes the wait below see
            // only this load, not a form left by an earlier test.
            TypeformStore.INSTANCE.getTypeformState().setValue(null);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            AppUtils.openValtaNex(caller, "fale-conosco", null);
            // Only create and start run here. Resume and visible are held back until the form has
            // arrived, so the reply lands before the first frame.
            ActivityController<ValtaNexWelcomeActivity> controller = Robolectric.buildActivity(
                    ValtaNexWelcomeActivity.class, shadowOf(caller).getNextStartedActivity()).create().start();
            assertTrue("the form did not come", Await.until(() -> TypeformStore.INSTANCE.getTypeformState().getValue() != null));

            // Resuming and making the screen visible now brings the first frame after the state is
            // already set.
            Activity screen = controller.resume().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("no welcome", FormSession.findText(screen, "Responda quatro perguntas rápidas."));
        }
    }
}
