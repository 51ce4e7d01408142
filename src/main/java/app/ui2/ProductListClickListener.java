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
                String str = productListActivity.listSource;
                // A null source or any value other than "PRODUCTS" opens the wallet in "PAYMENT"
                // mode.
                productListActivity.openWallet((str == null || !str.equals("PRODUCTS")) ? "PAYMENT" : "PUBLIC_PARKING", null);
                return;
            case 1:
                int i2 = ProductListActivity.stability;
                productListActivity.navigateBack();
                return;
            // Kinds 2 and 3 and up behave the same and both show product info.
            case 2:
                int i3 = ProductListActivity.stability;
                productListActivity.showProductInfo();
                return;
            default:
                int i4 = ProductListActivity.stability;
                productListActivity.showProductInfo();
                return;
        }
    }
}
