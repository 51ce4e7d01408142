/*
 * Checks two ways into the payment submenu. debitEntryOpensDebitCards builds the Compose screen,
 * finds the debit-cards entry by its string and clicks it, expecting PaymentMethodsEditActivity
 * with TYPE_EXTRA "DEBIT". notificationRouteOpensMatchingScreen starts the screen with a
 * "routeNotification" bundle and expects it to launch the matching screen during setup. For
 * example, "credit-cards" leads to PaymentMethodsEditActivity with TYPE_EXTRA "CREDIT". The find
 * and click helpers work by the same semantics-tree walk and looper flush as in the help submenu
 * test.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The payment submenu opens the card lists by type, and a notification route opens its screen at once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SubMenuPaymentActivityTest {

    @Test
    public void debitEntryOpensDebitCards() {
        // setup() runs the full create-to-visible lifecycle; the snapshot flush and looper idle
        // after it make the Compose entries searchable.
        SubMenuPaymentActivity screen = Robolectric.buildActivity(SubMenuPaymentActivity.class).setup().get();
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();

        // Looks the entry up by its resource string, so the test follows translations of the
        // label.
        SemanticsNode entry = find(screen, screen.getString(R.string.payment_debit_cards_title));
        assertNotNull("debit entry not shown", entry);
        click(entry);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentMethodsEditActivity.class.getName(), next.getComponent().getClassName());
        // The card type travels as a plain string extra: "DEBIT" here, "CREDIT" for the credit
        // route below.
        assertEquals("DEBIT", next.getStringExtra("TYPE_EXTRA"));
    }

    @Test
    public void notificationRouteOpensMatchingScreen() {
        // Each call builds a fresh activity, so each assertion sees the single intent that one
        // route produced.
        assertEquals(HistoryActivity.class.getName(), routed("history").getComponent().getClassName());
        assertEquals(UserBalanceActivity.class.getName(), routed("balance").getComponent().getClassName());
        Intent credit = routed("credit-cards");
        assertEquals(PaymentMethodsEditActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals("CREDIT", credit.getStringExtra("TYPE_EXTRA"));
    }

    /**
     * Builds the screen with a "routeNotification" bundle whose "path" names the target. The
     * screen must start the target within setup(), because no looper idle or Compose flush is run
     * before the next started activity is read.
     */
    private static Intent routed(String path) {
        Bundle route = new Bundle();
        route.putString("path", path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMenuPaymentActivity.class)
                .putExtra("routeNotification", route);
        // setup() here runs the lifecycle with the routed intent as the activity's launch intent.
        SubMenuPaymentActivity screen = Robolectric.buildActivity(SubMenuPaymentActivity.class, intent).setup().get();
        // Returns null if the path started nothing, which would make the callers' getComponent()
        // calls throw.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Climbs to the nearest node with an OnClick action, invokes it, then applies snapshot changes
     * and idles the main looper so any started activity is recorded.
     */
    static void click(SemanticsNode node) {
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        ((kotlin.jvm.functions.Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The node with the text in any Compose view of the screen's window. */
    static SemanticsNode find(android.app.Activity screen, String text) {
        List<View> composeViews = new ArrayList<>();
        composeViews(screen.getWindow().getDecorView(), composeViews);
        try {
            for (View compose : composeViews) {
                // Reflection reaches the semantics owner of the non-public Compose host; a
                // reflective failure fails the test as an AssertionError.
                SemanticsOwner owner = (SemanticsOwner) compose.getClass().getMethod("getSemanticsOwner").invoke(compose);
                SemanticsNode found = withText(owner.getUnmergedRootSemanticsNode(), text);
                if (found != null) return found;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    private static void composeViews(View view, List<View> found) {
        // Collects every Compose host in the view tree by simple class name, descending through
        // each ViewGroup's children.
        if (view.getClass().getSimpleName().equals("AndroidComposeView")) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Pre-order search over the unmerged semantics tree; returns the first node with an exactly
     * equal text entry, else null.
     */
    private static SemanticsNode withText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
