/*
 * Tests the recharging point detail screen, whose content is Compose: helpers find the Compose
 * host view and search its semantics tree by text or content description. Buttons are pressed by
 * invoking their OnClick semantics action, not by touch. The route test registers an installed
 * navigation package, plus an activity resolving its URI, then checks that this package alone is
 * offered and that choosing it starts the expected intent.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.model.BasicOption;
import br.com.dormerix.zonaazul.model.BusinessCard;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The recharging point detail shows the point and its route button offers the installed navigation app, which opens at the point's address; its help action opens the ZLETRIC help center. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ElectricRechargingPointsDetailsActivityTest {

    /**
     * Depth-first search from the given view for the first view that is a Compose test root. It
     * returns null when no such view is below it.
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
     * Preorder search of the semantics tree for the first node whose Text list holds an entry
     * exactly equal to text. It returns null when none matches.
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
     * Same search as withText, but matching the node whose content description list contains the
     * exact string.
     */
    @SuppressWarnings("unchecked")
    private static SemanticsNode withDescription(SemanticsNode node, String description) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())
                && ((List<String>) config.get(SemanticsProperties.INSTANCE.getContentDescription())).contains(description)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withDescription(child, description);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void routeOpensWazeAtAddress() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        // Adds the package to Robolectric's package manager so the screen can see it as installed.
        pm.installPackage(waze);
        // The expected navigation URI. Uri.encode turns "Rua A, 10" into "Rua%20A%2C%2010", so the
        // address must match the card's exactly.
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("https://waze.com/ul?q=" + Uri.encode("Rua A, 10"))).setPackage("com.waze");
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.waze";
        resolve.activityInfo.name = "com.waze.Main";
        // Registers an activity for that exact intent so it resolves, since only installed and
        // resolvable apps are expected among the options.
        pm.addResolveInfoForIntent(navigation, resolve);

        BusinessCard card = new Gson().fromJson(
                "{\"id\":\"p1\",\"address\":\"Rua A, 10\",\"name\":\"Posto Volt\",\"electricRecharging\":true}", BusinessCard.class);
        // The point is passed as the "businessCard" extra, parsed from JSON as the screen would
        // receive it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectricRechargingPointsDetailsActivity.class)
                .putExtra("businessCard", card);
        ElectricRechargingPointsDetailsActivity screen =
                Robolectric.buildActivity(ElectricRechargingPointsDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The semantics tree is reached from the decor view through the Compose root found inside
        // it.
        SemanticsNode root = composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        assertNotNull(withText(root, "Posto Volt"));
        SemanticsNode route = withText(root, "Traçar rota");
        ((AccessibilityAction<Function0<Boolean>>) route.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();

        List<BasicOption> apps = screen.getComboMapTypeSelectorView().items;
        // Exactly one navigation option is expected, matching the single package installed above.
        assertEquals(1, apps.size());
        assertEquals("WAZE", apps.get(0).getType());
        // The view argument is passed as null because the listener is only exercised with the
        // chosen option.
        screen.getComboMapTypeSelectorView().itemListener.onItemClick(null, apps.get(0));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(navigation.getData(), started.getData());
        assertEquals("com.waze", started.getPackage());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void helpOpensZletricHelpCenter() {
        // Built with no extras, so no point is passed to the screen.
        ElectricRechargingPointsDetailsActivity screen =
                Robolectric.buildActivity(ElectricRechargingPointsDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SemanticsNode root = composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        SemanticsNode help = withDescription(root, "HELP");
        ((AccessibilityAction<Function0<Boolean>>) help.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), started.getComponent().getClassName());
        // The help center is expected to receive the category "ZLETRIC" inside the "bundle" extra.
        assertEquals("ZLETRIC", started.getBundleExtra("bundle").getString("category"));
    }
}
