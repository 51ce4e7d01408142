/*
 * Holds the views of a redeem order screen, along with the product order and redeem models bound
 * to them. The views are an app bar, a loading view, name, quantity and total texts, code,
 * expiration and status texts, an action button and their containers. Subclasses implement
 * setRedeem and setProductOrder to push each model into the views; this class only stores the
 * views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class RedeemOrderBinding extends ViewDataBinding {

    /**
     * Both model fields are mutable and left null by the constructor, unlike the final view
     * fields.
     */
    public ProductOrder productOrder;
    public Redeem redeem;
    public final LinearLayout contentLayout;
    public final CustomAppBarHelp appBar;
    public final LinearLayout detailsContainer;
    public final TextView nameText;
    public final TextView quantityText;
    public final TextView totalText;
    public final AppCompatButton actionButton;
    public final LoadingView loadingView;
    public final LinearLayout footerContainer;
    public final TextView codeText;
    public final TextView expiration;
    public final TextView statusText;

    public RedeemOrderBinding(DataBindingComponent bindingController, View view, LinearLayout contentLayout, CustomAppBarHelp appBar, LinearLayout detailsContainer, TextView nameText, TextView quantityText, TextView totalText, AppCompatButton actionButton, LoadingView loadingView, LinearLayout footerContainer, TextView codeText, TextView expiration, TextView statusText) {
        // Zero tells ViewDataBinding that no observable local fields are tracked.
        super((Object) bindingController, view, 0);
        this.contentLayout = contentLayout;
        this.appBar = appBar;
        this.detailsContainer = detailsContainer;
        this.nameText = nameText;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.actionButton = actionButton;
        this.loadingView = loadingView;
        this.footerContainer = footerContainer;
        this.codeText = codeText;
        this.expiration = expiration;
        this.statusText = statusText;
    }

    public abstract void setRedeem(Redeem redeem);

    public abstract void setProductOrder(ProductOrder productOrder);

}
