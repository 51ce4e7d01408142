/*
 * Checks the alert settings screen, whose three alert switches and loading flag are read through
 * getValue(). The NotificationManager shadow is configured before each screen is built. With
 * notifications off, all three alerts read false and a prompt opens the app's details settings.
 * With importance set to default, turning the first switch off must survive finishing the screen
 * and building a new one. The loading flag is polled until the settings request, which has no
 * server, has failed.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The alert settings load the settings layout (the loading overlay ends when the request fails without a server);
 * with system notifications off, every alert reads off and the prompt opens the app's system settings; with them
 * allowed, an alert turned off reads off when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ConfigurationAlertsActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous VM name, kept in vmName so restoreVmName can put it
        // back after the class's tests.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Depth-first search for the first view implementing RootForTest; returns null when the window
     * has no Compose content.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = composeRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first node, parent before children, whose Text list holds an entry exactly equal
     * to the given string.
     */
    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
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

    /**
     * Returns the first node in depth-first order that has a ToggleableState. The order of the
     * switches in the tree therefore decides which alert is taken.
     */
    private static SemanticsNode firstSwitch(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstSwitch(child);
            if (found != null) return found;
        }
        return null;
    }

    /** With notifications allowed, "20 minutos antes do fim" (the first switch) turned off reads off when the screen opens again. */
    @Test
    @SuppressWarnings("unchecked")
    public void twentyMinutesSwitchOffHoldsOnReopen() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the app's notification importance to default before the screen reads it during
        // setup.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        ConfigurationAlertsActivity screen = Robolectric.buildActivity(ConfigurationAlertsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SemanticsNode twenty = firstSwitch(composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode());
        ((AccessibilityAction<Function0<Boolean>>) twenty.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // Building a fresh instance after finish shows that the choice was kept outside the first
        // activity's own fields.
        screen.finish();
        screen = Robolectric.buildActivity(ConfigurationAlertsActivity.class).setup().get();
        // Only the twenty-minute alert must be off; the ten-minute and expired alerts must still
        // read true.
        assertFalse(screen.getTwentyMinutesEnabled().getValue());
        assertTrue(screen.getTenMinutesEnabled().getValue());
        assertTrue(screen.getExpiredAlertEnabled().getValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void notificationsOffPromptOpensSettingsAndLoadEnds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are disabled in the shadow, and all three alert values must read false
        // right after setup.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ConfigurationAlertsActivity screen = Robolectric.buildActivity(ConfigurationAlertsActivity.class).setup().get();
        assertFalse(screen.getTwentyMinutesEnabled().getValue());
        assertFalse(screen.getTenMinutesEnabled().getValue());
        assertFalse(screen.getExpiredAlertEnabled().getValue());

        // Up to 150 rounds, each with 100 ms of real sleep and 100 ms of looper time, so about 15
        // seconds; the loop stops as soon as loading reads false.
        for (int i = 0; i < 150 && screen.isLoading().getValue(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse("still loading after the failed request", screen.isLoading().getValue());

        SemanticsNode root = composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        // The match must equal the whole prompt, including the escaped arrow character at its end.
        SemanticsNode prompt = withText(root, "Toque para configurar \u2794");
        assertNotNull("no notifications prompt", prompt);
        ((AccessibilityAction<Function0<Boolean>>) prompt.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // The prompt must open the system's application details settings, aimed at this app
        // through a "package:" Uri of its package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }
}
