/*
 * Reacts to the user picking a payment profile in the product purchase dialog. The choice is
 * stored on the dialog and then checked against the available funds and the current payment
 * method. If neither covers the purchase, the payment change flow opens instead. Otherwise a
 * product order is built from the count and rate given at construction and written, with the
 * payment method id, into the dialog's intent. The dialog then refreshes its message and payment
 * views.
 */
package app.dialog.listener;

import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.model.Extend;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentProfile;
import br.com.dormerix.zonaazul.model.Product;

import app.ui2.BaseActivity;

import app.util.messages.ItemClickListener;

import kotlin.text.StringsKt;

public final class ProductBuyProfileCallback implements ItemClickListener {
    public final ProductBuyDialog dialog;
    public final int count;
    public final float rate;

    public ProductBuyProfileCallback(ProductBuyDialog productBuyDialog, int count, float rate) {
        this.dialog = productBuyDialog;
        this.count = count;
        this.rate = rate;
    }

    @Override
    public final void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        Boolean hasFunds;
        PaymentProfile paymentProfile = (PaymentProfile) comparable;
        ProductBuyDialog productBuyDialog = this.dialog;
        productBuyDialog.paymentProfile = paymentProfile;
        PaymentProfile selectedProfile = productBuyDialog.paymentProfile;
        boolean hasAvailableFunds;
        // The comparison ignores case, so "business" also counts; a null profile or a null type
        // gives false.
        boolean isBusiness = StringsKt.equals(selectedProfile != null ? selectedProfile.getType() : null, "BUSINESS", true);
        Extend extend = productBuyDialog.extend;
        // A missing extend or a null hasFunds flag is treated as having no funds.
        if (extend == null || (hasFunds = extend.getHasFunds()) == null) {
            hasAvailableFunds = false;
        } else {
            hasAvailableFunds = hasFunds;
        }
        if (!hasAvailableFunds) {
            PaymentMethod paymentMethod = productBuyDialog.paymentMethod;
            // Without funds, the flow continues only if a payment method exists and is either
            // available or paired with a business profile. For example, an unavailable method with
            // a non-business profile opens the payment change flow.
            if (paymentMethod == null || (!productBuyDialog.isPaymentMethodAvailable(paymentMethod) && !isBusiness)) {
                productBuyDialog.openPaymentChange(false);
                return;
            }
        }
        // Business profiles carry their own product and payment method.
        Product product = isBusiness ? productBuyDialog.paymentProfile.getProduct() : productBuyDialog.product;
        Long paymentMethodId = isBusiness ? productBuyDialog.paymentProfile.getPaymentMethodId() : (productBuyDialog.paymentMethod != null ? Long.valueOf(productBuyDialog.paymentMethod.getId()) : null);
        int count = this.count;
        productBuyDialog.productOrder = BaseActivity.buildProductOrder(product, count, this.rate, null, productBuyDialog.paymentType);
        productBuyDialog.getIntent().putExtra("productOrder", productBuyDialog.productOrder);
        productBuyDialog.getIntent().putExtra("methodId", paymentMethodId);
        productBuyDialog.showMessage(null, null);
        productBuyDialog.updateGooglePayViews();
    }
}
