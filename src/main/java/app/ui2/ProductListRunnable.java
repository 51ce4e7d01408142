package app.ui2;

import br.com.dormerix.zonaazul.activity.ProductListActivity;

/**
 * Posted task for the product list screen; the id picks one UI step, and any id above 3 hides the
 * loader.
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
                productListActivity.informationSheet.show(productListActivity.productList.getBannerMessage().getTitle(), productListActivity.productList.getBannerMessage().getText());
                return;
            case 1:
                // The load mode has to be set before loadData, which runs whatever is stored there.
                productListActivity.loadMode = "FETCH_ORDER";
                productListActivity.loadData(false);
                return;
            case 2:
                productListActivity.binding.mLoadingView.show();
                return;
            case 3:
                // Make the spacer as tall as the header
                productListActivity.binding.mDivider.getLayoutParams().height = productListActivity.binding.mHeader.getMeasuredHeight();
                productListActivity.binding.mDivider.requestLayout();
                return;
            default:
                productListActivity.binding.mLoadingView.hide();
                return;
        }
    }
}
