/*
 * Implements several listener interfaces for the product list screen in one class. The kind from
 * the constructor decides what onDismiss and onItemClick do, while refresh and onItemRemoved
 * ignore it. Dismiss either reopens the buy dialog with the saved extras or closes the screen.
 * refresh loads the promotion bottom sheet from remote config into the activity and its confirm
 * sheet. Item clicks either switch the product type and reload, or route a chosen product to
 * corporate payment, the promotion confirm sheet or buyPreferredProduct.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import adapters.DateHeaderItem;
import adapters.ItemClickListener;
import adapters.ItemRemovedListener;
import app.analytics.AnalyticsTracker;
import app.support.CityProvider;
import app.location.RedeemRequest;
import app.sheet.ConfirmSheet;
import app.util.messages.DismissCallback;

import br.com.dormerix.zonaazul.activity.BalanceValueActivity;
import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductList;
import br.com.dormerix.zonaazul.model.ProductType;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.dormerix.zonaazul.utils.Refreshable;

import com.google.gson.Gson;

import java.util.Locale;

import org.json.JSONObject;

public final class ProductListListener implements ItemRemovedListener, Refreshable, ItemClickListener, DismissCallback {
    public final int kind;
    public final ProductListActivity activity;

    public ProductListListener(ProductListActivity productListActivity, int i) {
        this.kind = i;
        this.activity = productListActivity;
    }

    @Override
    public void onDismiss() {
        int i = this.kind;
        ProductListActivity productListActivity = this.activity;
        switch (i) {
            case 0:
                // Kind 0 does nothing when no extras were saved, so the dialog is never opened
                // without them.
                if (productListActivity.extras != null) {
                    Intent intent = new Intent(productListActivity, ProductBuyDialog.class);
                    intent.putExtras(productListActivity.extras);
                    productListActivity.startActivityForResult(intent, 235);
                    return;
                }
                return;
            default:
                productListActivity.finish();
                productListActivity.applyExitTransition();
                return;
        }
    }

    @Override
    public void refresh() {
        // City-specific promotion config first, then the generic one
        JSONObject configJson = AppUtils.getConfigJson("gpay_promotion_bottom_sheet_" + CityProvider.getCityCode().toLowerCase(Locale.ROOT));
        if (configJson == null) {
            configJson = AppUtils.getConfigJson("gpay_promotion_bottom_sheet");
        }
        // A config that is present but has no keys counts as missing, and any promotion already on
        // the activity stays as it was.
        if (configJson == null || configJson.length() <= 0) {
            return;
        }
        // The same parsed object goes to the activity, the confirm sheet and its binding. So the
        // promotionSheet check in onItemClick only passes after a refresh has reached this point.
        BottomSheet bottomSheet = new Gson().fromJson(configJson.toString(), BottomSheet.class);
        ProductListActivity productListActivity = this.activity;
        productListActivity.promotionSheet = bottomSheet;
        ConfirmSheet confirmSheet = productListActivity.confirmSheet;
        confirmSheet.setPromotion(bottomSheet);
        confirmSheet.getBinding().setBottomSheet(bottomSheet);
    }

    @Override
    public void onItemRemoved(View view, DateHeaderItem dateHeaderItem, int i) {
        ProductListActivity productListActivity = this.activity;
        // Only an exact "BALANCE" payment type opens the balance value screen. A null or any other
        // type goes to the delayed redeem request instead.
        if (productListActivity.paymentType != null && productListActivity.paymentType.equals("BALANCE")) {
            productListActivity.startActivityForResult(new Intent(productListActivity, BalanceValueActivity.class), 121);
            productListActivity.overridePendingTransition(0, 0);
            return;
        }
        DelayUtils.runDelayed(productListActivity, new RedeemRequest(productListActivity, "", false, 3), 0, false);
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        int i2 = this.kind;
        ProductListActivity productListActivity = this.activity;
        switch (i2) {
            case 1:
                ProductType productType = (ProductType) obj;
                // productsLoaded is cleared and the loading view shown before startProductLoad, so
                // the old list counts as not loaded while the new type loads.
                productListActivity.productsLoaded = false;
                productListActivity.binding.mLoadingView.show();
                productListActivity.productType = productType.getProductType();
                productListActivity.startProductLoad();
                return;
            default:
                Product product = (Product) obj;
                ProductList productList = productListActivity.productList;
                // A banner message on the loaded list blocks every product purchase. The
                // information sheet is shown and the product is not even recorded as selected.
                if (productList != null && productList.getBannerMessage() != null) {
                    productListActivity.informationSheet.show(productListActivity.productList.getBannerMessage().getTitle(), productListActivity.productList.getBannerMessage().getText());
                    return;
                }
                if (product != null) {
                    Log.i("ORDER>>", "productId: " + product.getId());
                }
                productListActivity.selectedProduct = product;
                // Corporate masters go straight to payment method selection with the CORPORATE
                // type and the product total, skipping the order analytics and the promotion
                // sheet.
                if (productListActivity.corporateMaster) {
                    Intent intent = new Intent(productListActivity, SelectPaymentMethodActivity.class);
                    intent.putExtra("paymentType", "CORPORATE");
                    intent.putExtra("MARKET_PLACE_ITEM_VALUE", product.getTotal());
                    productListActivity.startActivityForResult(intent, 303);
                    productListActivity.applyOpenTransition();
                    return;
                }
                if (productListActivity.paymentType != null && productListActivity.paymentType.equals("ORDER")) {
                    // Cads are logged as 0 when absent, and the second value is true only when the
                    // product has a preferred payment method.
                    AnalyticsTracker.from(productListActivity).logProductSelected(product.getCads() != null ? product.getCads().intValue() : 0, product.getPreferredPaymentMethod() != null, product.getTotal().floatValue());
                    // In the order flow a loaded promotion puts the confirm sheet in front of the
                    // purchase; without one it falls through to buyPreferredProduct.
                    if (productListActivity.promotionSheet != null) {
                        productListActivity.confirmSheet.show();
                        return;
                    }
                }
                // Reached for payment types other than ORDER, and for orders when no promotion is
                // loaded.
                productListActivity.buyPreferredProduct();
                return;
        }
    }
}
