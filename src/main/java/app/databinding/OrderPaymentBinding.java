/*
 * Abstract base binding for an order-payment layout: it keeps the views a generated subclass
 * passes in and declares the setters that subclass implements. The constructor only assigns views
 * to final fields and tells ViewDataBinding that no local fields are observed. The variable fields
 * are public, so writing one directly changes the stored value without going through a setter and
 * without any rebind request that setter may make.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.view.CountDownTimeView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

import com.google.android.gms.wallet.button.PayButton;

public abstract class OrderPaymentBinding extends ViewDataBinding {
    public ProductOrder productOrder;
    public Order order;
    public Redeem redeem;
    public String label;
    /**
     * Boxed, so it can be null, while showDetails is a primitive that defaults to false.
     */
    public Boolean busy;
    public boolean showDetails;
    public final CustomAppBarHelp appBar;
    public final AppCompatButton closeButton;
    public final ImageView logo;
    public final NestedScrollView scrollView;
    public final CountDownTimeView countDownTimeView;
    public final RelativeLayout cardContainer;
    public final ImageView imageView;
    public final LoadingView loadingView;
    public final AppCompatButton actionButton;
    public final RelativeLayout bottomLayout;
    public final PayButton payButton;

    /**
     * Argument order differs from field order: the first AppCompatButton becomes actionButton and
     * the last becomes closeButton, and the first ImageView is logo while the second is imageView.
     */
    public OrderPaymentBinding(DataBindingComponent dataBindingComponent, View view, CustomAppBarHelp customAppBarHelp, ImageView imageView, NestedScrollView nestedScrollView, CountDownTimeView countDownTimeView, PayButton payButton, RelativeLayout relativeLayout, ImageView imageView2, LoadingView loadingView, AppCompatButton appCompatButton, RelativeLayout relativeLayout2, AppCompatButton appCompatButton2) {
        // 0 is the number of local fields this binding observes for change callbacks.
        super((Object) dataBindingComponent, view, 0);
        this.appBar = customAppBarHelp;
        this.logo = imageView;
        this.scrollView = nestedScrollView;
        this.countDownTimeView = countDownTimeView;
        this.payButton = payButton;
        this.cardContainer = relativeLayout;
        this.imageView = imageView2;
        this.loadingView = loadingView;
        this.actionButton = appCompatButton;
        this.bottomLayout = relativeLayout2;
        this.closeButton = appCompatButton2;
    }

    public abstract void setBusy(Boolean bool);

    public abstract void setOrder(Order order);

    public abstract void setProductOrder(ProductOrder productOrder);

    public abstract void setRedeem(Redeem redeem);

    public abstract void setShowDetails(boolean z);
}
