/*
 * Abstract base binding for a product-redeem screen: it keeps the views a generated subclass hands
 * over and declares setters for the productOrder and redeem variables. The constructor passes 0
 * observed local fields to ViewDataBinding and only stores views, so showing data on screen
 * depends on the subclass setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.view.LoadingView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ProductRedeemBinding extends ViewDataBinding {
    public ProductOrder productOrder;
    public Redeem redeem;
    public final ImageView icon;
    public final RecyclerView itemList;
    public final RelativeLayout container;
    public final LoadingView loadingView;
    /**
     * Set from the first RelativeLayout argument, while container comes from the second; the order
     * matters when building one of these.
     */
    public final RelativeLayout root;
    public final AppCompatButton submitButton;
    public final MaterialToolbar toolbar;

    public ProductRedeemBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, RecyclerView recyclerView, RelativeLayout relativeLayout2, LoadingView loadingView2, ImageView imageView, AppCompatButton appCompatButton, MaterialToolbar materialToolbar) {
        super((Object) dataBindingComponent, view, 0);
        this.root = relativeLayout;
        this.itemList = recyclerView;
        this.container = relativeLayout2;
        this.loadingView = loadingView2;
        this.icon = imageView;
        this.submitButton = appCompatButton;
        this.toolbar = materialToolbar;
    }

    public abstract void setProductOrder(ProductOrder productOrder);

    public abstract void setRedeem(Redeem redeem);
}
