/*
 * Checks three things on the pending bank-slip screen, each built from an Order passed as the
 * "pendingOrder" extra: a tap on the header copies the order's line to the system clipboard and
 * changes the title to "COPIADO"; started without any extra, the screen finishes at once; the due
 * date and the total appear as labelled, formatted text. No test needs a server or a looper run,
 * because everything asserted is set while the activity is created.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import app.databinding.BankSlipPendingBinding;
import app.databinding.OrderItemBinding;
import br.com.dormerix.zonaazul.model.Order;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A pending bank slip shows its barcode line, which a tap copies; without any order the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class PendingBankSlipActivityTest {

    @Test
    public void barcodeLineIsCopied() {
        // The string goes into the order unchanged and is compared verbatim with the clipboard, so
        // any text works here.
        String line = "23790.12345 60000.123456 78901.234567 8 91230000010000";
        // The barcode line is the seventh constructor argument and 100f is the total.
        Order order = new Order(9L, null, "BALANCE", null, 100f, "2026-12-20", line, null, null,
                "PENDING", null, null, false, "BALANCE", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendingBankSlipActivity.class)
                .putExtra("pendingOrder", order);
        PendingBankSlipActivity screen = Robolectric.buildActivity(PendingBankSlipActivity.class, intent).setup().get();

        // The slip's container is visible only once the order was accepted from the intent.
        assertEquals(View.VISIBLE, screen.binding.constraintContainer.getVisibility());
        screen.binding.headerHolder.performClick();

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's primary clip holds exactly the line from the order.
        assertEquals(line, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("COPIADO", screen.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.icon.getVisibility());
    }

    @Test
    public void withoutOrderTheScreenCloses() {
        // buildActivity without an intent passes no "pendingOrder" extra.
        PendingBankSlipActivity screen = Robolectric.buildActivity(PendingBankSlipActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    /** The due date follows its label after a space, and the total carries one currency sign. */
    @Test
    public void dueDateAndTotalAreShown() {
        Order order = new Order(9L, null, "BALANCE", null, 100f, "20/12/2026", "123", null, null,
                "PENDING", null, null, false, "BALANCE", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendingBankSlipActivity.class)
                .putExtra("pendingOrder", order);
        // The cast to the generated binding class exposes mboundView5 and the header's included
        // price binding, which the base type does not.
        BankSlipPendingBinding binding = (BankSlipPendingBinding) Robolectric.buildActivity(PendingBankSlipActivity.class, intent).setup().get().binding;

        // The date string from the order is shown as given, after the label and one space.
        assertEquals("Vencimento: 20/12/2026", binding.mboundView5.getText().toString());
        // The total of 100f is written with a comma for decimals after "R$ ", giving "R$ 100,00".
        assertEquals("R$ 100,00", ((OrderItemBinding) binding.headerPriceBinding).getTotalText().getText().toString());
    }
}
