package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.ValetStatus;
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

/** The valet request shows the ticket's checkout and its button opens the ticket payment on the confirm step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class EstaparPayRequestVehicleValetActivityTest {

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

    @Test
    @SuppressWarnings("unchecked")
    public void requestOpensPaymentOnConfirmStep() {
        ParkingCheckout checkout = new Gson().fromJson(
                "{\"ticketNumber\":\"0042917\",\"total\":12.5,\"place\":{\"name\":\"Garagem Centro\"}}", ParkingCheckout.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayRequestVehicleValetActivity.class)
                .putExtra("barcode", "0042917").putExtra("parkingCheckout", checkout);
        EstaparPayRequestVehicleValetActivity screen =
                Robolectric.buildActivity(EstaparPayRequestVehicleValetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SemanticsNode root = composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        assertNotNull(withText(root, "Garagem Centro"));
        SemanticsNode request = withText(root, "Solicitar veículo");
        ((AccessibilityAction<Function0<Boolean>>) request.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();

        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayTicketActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("0042917", pay.getStringExtra("barcode"));
        assertEquals("0042917", ((ParkingCheckout) pay.getParcelableExtra("parkingCheckout")).getTicketNumber());
        assertEquals(ValetStatus.CONFIRM_PAYMENT_SCREEN.ordinal(), pay.getIntExtra("valetState", -1));
    }
}
