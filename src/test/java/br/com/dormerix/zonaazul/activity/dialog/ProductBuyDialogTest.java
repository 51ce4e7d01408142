package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductOrder;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The payment confirmation: it shows the order's message and method; sliding to confirm returns the chosen installment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ProductBuyDialogTest {

    private static final Gson GSON = new Gson();

    private static Intent intent() {
        PaymentMethod method = GSON.fromJson("{\"id\":7,\"type\":\"CREDIT_CARD\",\"lastDigits\":\"1234\",\"requiresTfa\":false,"
                + "\"message\":{\"title\":\"Confirme a compra\",\"body\":\"Créditos de estacionamento\"},"
                + "\"monthlyPayments\":[{\"installments\":1,\"installmentValue\":20.0,\"total\":20.0},"
                + "{\"installments\":2,\"installmentValue\":10.0,\"total\":20.0}]}", PaymentMethod.class);
        ProductOrder order = GSON.fromJson("{\"id\":3,\"units\":1,\"total\":20.0,\"type\":\"PARKING\"}", ProductOrder.class);
        MonthlyPayment two = GSON.fromJson("{\"installments\":2,\"installmentValue\":10.0,\"total\":20.0}", MonthlyPayment.class);
        return new Intent(RuntimeEnvironment.getApplication(), ProductBuyDialog.class)
                .putExtra("title", "Confirme a compra").putExtra("message", "Créditos de estacionamento")
                .putExtra("paymentMethod", method).putExtra("productOrder", order)
                .putExtra("selectedMonthlyPayment", two).putExtra("paymentType", "CREDIT");
    }

    @Test
    public void slideConfirmsWithInstallment() {
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Confirme a compra", dialog.binding.amountText.getText().toString());
        assertEquals("Créditos de estacionamento", dialog.binding.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.slideConfirmView.getVisibility());
        assertEquals(View.GONE, dialog.binding.pinConfirmView.getVisibility());

        dialog.binding.slideConfirmView.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        MonthlyPayment chosen = shadowOf(dialog).getResultIntent().getParcelableExtra("selectedMonthlyPayment");
        assertEquals(Integer.valueOf(2), chosen.getInstallments());
        assertTrue(dialog.isFinishing());
    }

    /** Changing the method opens the method picker with the order and the current method. */
    @Test
    public void changeOpensMethodPicker() {
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, intent()).setup().get();
        dialog.binding.confirmButton.performClick();
        Intent picker = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SelectPaymentMethodActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(7L, picker.getLongExtra("methodId", 0));
        assertTrue(picker.getBooleanExtra("changePaymentForm", false));
        assertEquals("CREDIT", picker.getStringExtra("paymentType"));
    }
}
