package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.ProductListActivity;

public final class ProductListClickListener implements View.OnClickListener {
    public final int kind;
    public final ProductListActivity activity;

    public ProductListClickListener(ProductListActivity productListActivity, int i) {
        this.kind = i;
        this.activity = productListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ProductListActivity productListActivity = this.activity;
        switch (i) {
            case 0:
                String str = productListActivity.loadMode;
                // A null mode or any value other than "PRODUCTS" opens the help center in "PAYMENT"
                // mode.
                productListActivity.openHelpCenter((str == null || !str.equals("PRODUCTS")) ? "PAYMENT" : "PUBLIC_PARKING", null);
                return;
            case 1:
                productListActivity.onBackNavigation();
                return;
            // Kinds 2 and 3 and up behave the same and both open the pending order.
            case 2:
                productListActivity.openPendingOrder();
                return;
            default:
                productListActivity.openPendingOrder();
                return;
        }
    }
}
