/*
 * Serves a form JSON once over a local HTTP server, lets the app's form client fetch and parse it,
 * and publishes the result in TypeformStore so that a screen built afterwards finds a current
 * field. That is why each test calls load or loadFieldThenText before building its activity. The
 * Compose helpers search every Compose root under an activity's decor view for an exact text in
 * the unmerged semantics tree, then click the nearest ancestor that has a click action.
 */
package br.com.dormerix.zonaazul.activity.valtanex;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import br.com.dormerix.zonaazul.utils.TypeformStore;
import br.com.jalravo.typeform.AppInfo;
import br.com.jalravo.typeform.Typeform;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

/**
 * The form session the form screens read: the form is served once from the form server address
 * (base_zul_form) and loaded by the app's own Typeform, then published in TypeformStore as the
 * welcome screen does; and a click on the Compose text a user sees.
 */
final class FormSession {

    private FormSession() {}

    /** Loads {@code formJson} as the running form; its first field becomes the current field. */
    static Typeform load(String formJson) throws Exception {
        // The reply wraps the form as Base64 of its UTF-8 bytes under a data key; for a formJson
        // of {} the body is {"data":"e30="}.
        byte[] reply = ("{\"data\":\"" + Base64.getEncoder().encodeToString(formJson.getBytes(StandardCharsets.UTF_8)) + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = null;
        // Port 8080 is fixed because the client address below names it, so a bind that fails while
        // the port is still held is retried every 200 ms: i runs from 0 to 51, giving 52 binds and
        // about 10.2 s of sleeping before the BindException is rethrown.
        for (int i = 0; server == null; i++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
            } catch (BindException busy) {
                if (i > 50) throw busy;
                Thread.sleep(200);
            }
        }
        // The root context answers every path, /form included, with the same 200 reply whose
        // length is declared up front; closing the body stream ends each exchange.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            Typeform typeform = new Typeform("http://127.0.0.1:8080/form", null, new AppInfo("test", null, null, null, null, null));
            // runBlocking holds the test thread until the suspending initialize returns, so the
            // form is fetched before the server stops in finally; f1 is the id loadFieldThenText
            // writes into its JSON.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> typeform.initialize("f1", Collections.emptyMap(), continuation));
            // Screens read the running form and its current field from the store, so both must be
            // set before an activity is built.
            TypeformStore.INSTANCE.getTypeformState().setValue(typeform);
            TypeformStore.INSTANCE.setCurrentField(typeform.getCurrentField());
            assertNotNull("the form did not load", typeform.getForm());
            return typeform;
        } finally {
            // stop(0) closes at once, freeing the port for the next load.
            server.stop(0);
        }
    }

    /** A form of the given field (JSON) followed by a short text question. */
    static Typeform loadFieldThenText(String fieldJson) throws Exception {
        // fieldJson must be a single JSON object; the short_text q9 after it is why the tests
        // expect the input screen to open next.
        return load("{\"id\":\"f1\",\"title\":\"Pesquisa\",\"fields\":[" + fieldJson + ","
                + "{\"id\":\"q9\",\"ref\":\"comment\",\"title\":\"Comentario\",\"type\":\"short_text\"}]}");
    }

    /**
     * Collects every RootForTest view depth-first into found and returns the first one found so
     * far, or null; findText reads the list, so several Compose roots in one window are all
     * searched.
     */
    static RootForTest composeRoot(View view, List<RootForTest> found) {
        if (view instanceof RootForTest) found.add((RootForTest) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) composeRoot(group.getChildAt(i), found);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Searches depth-first, parent before children: a node matches when any entry of its Text
     * property equals text exactly, and the first match is returned, or null.
     */
    @SuppressWarnings("unchecked")
    static SemanticsNode withText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(s.getText())) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The Compose node showing {@code text} anywhere on the screen, or null. */
    static SemanticsNode findText(Activity screen, String text) {
        List<RootForTest> roots = new ArrayList<>();
        composeRoot(screen.getWindow().getDecorView(), roots);
        for (RootForTest root : roots) {
            SemanticsNode found = withText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the Compose element (or its clickable parent) that shows {@code text}. */
    @SuppressWarnings("unchecked")
    static void click(Activity screen, String text) {
        SemanticsNode node = findText(screen, text);
        assertNotNull("no \"" + text + "\" on screen", node);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        // The loop above climbs from the text node to the nearest ancestor with an OnClick action,
        // e.g. from a Continuar label to its button; reaching the root without one leaves null.
        assertNotNull("\"" + text + "\" is not clickable", node);
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
    }
}
