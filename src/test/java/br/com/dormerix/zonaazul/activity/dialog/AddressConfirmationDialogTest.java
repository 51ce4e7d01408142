/*
 * Opens the address confirmation dialog with an order body and a quantity extra, then reads its
 * data-bound views. The address is formatted into three lines and the quantity is shown. System
 * back is ignored, and only the confirm button finishes, with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.model.ZalreLorOrderRequestBody;
import databinding.DialogAddressConfirmationBinding;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Before a toll tag order is placed, the user confirms the shipping address and quantity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class AddressConfirmationDialogTest {

    @Test
    public void showsAddressAndQuantityThenConfirms() {
        // The expected text traces these fields: street, number and complement make "Av. Paulista,
        // 1000 - ap 5", the neighbourhood makes the second line, and city, state and CEP make the
        // third. The three trailing nulls are left empty.
        UserAddress address = new UserAddress("01310100", "São Paulo", "SP", "Bela Vista", "Av. Paulista", "1000", "ap 5", null, null, null);
        ZalreLorOrderRequestBody body = new ZalreLorOrderRequestBody("ABC1D23", "Ana", "11999990000", address, 2, 40f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressConfirmationDialog.class)
                .putExtra("MARKET_PLACE_QUANTITY", 2).putExtra("zalreLorOrderRequestBody", body);
        AddressConfirmationDialog dialog = Robolectric.buildActivity(AddressConfirmationDialog.class, intent).setup().get();
        // The content view's first child is the layout root, and findBinding returns the binding
        // that setContentView attached to it.
        DialogAddressConfirmationBinding binding =
                DataBindingUtil.findBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));

        assertEquals("Av. Paulista, 1000 - ap 5\nBela Vista\nSão Paulo/SP - CEP: 01310100", binding.addressText.getText().toString());
        assertEquals(View.VISIBLE, binding.quantityText.getVisibility());
        assertEquals("2", binding.quantityText.getText().toString());

        // Back must not dismiss the dialog; the order only proceeds through the confirm button.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        binding.confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
