package app.ui2;

import br.com.dormerix.zonaazul.activity.ProductListActivity;

/**
 * Posted task for the product list screen; the id picks one UI step, and any id above 3 stops the
 * shimmer.
 */
public final class ProductListRunnable implements Runnable {
    public final int classId;
    public final ProductListActivity activity;

    public ProductListRunnable(ProductListActivity productListActivity, int i) {
        this.classId = i;
        this.activity = productListActivity;
    }

    @Override
    public final void run() {
        ProductListActivity productListActivity = this.activity;
        switch (this.classId) {
            case 0:
                productListActivity.bannerView.setBanner(productListActivity.products.getBannerMessage());
                productListActivity.bannerView.show();
                return;
            case 1:
                // The pending action has to be set before runPendingAction, which runs whatever is
                // stored there.
                productListActivity.pendingAction = "FETCH_ORDER";
                productListActivity.runPendingAction(false);
                return;
            case 2:
                productListActivity.binding.loadingShimmer.start();
                return;
            case 3:
                // Make the spacer as tall as the header
                productListActivity.binding.headerSpacer.getLayoutParams().height = productListActivity.binding.header.getMeasuredHeight();
                productListActivity.binding.headerSpacer.requestLayout();
                return;
            default:
                productListActivity.binding.loadingShimmer.stop();
                return;
        }
    }
}
