/*
 * Abstract binding for a banner layout with a content area, a footer holding a submit button, and
 * a separator view, plus a Banner value that a subclass sets through setBanner. Unlike its sibling
 * bindings, the constructor takes the root and views first and the binding component last.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Banner;

public abstract class BannerBinding extends ViewDataBinding  {

    public Banner mBanner;
    public abstract void setBanner(Banner banner);

    public BannerBinding(View root
        , View separatorView
        , LinearLayout footerLayout
        , RelativeLayout contentLayout
        , AppCompatButton submitButton
        , DataBindingComponent bindingComponent) {
        // Hands the component to ViewDataBinding with zero observable local fields, then keeps
        // each view reference as a final public field.
        super((Object) bindingComponent, root, 0);
        this.separatorView = separatorView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.submitButton = submitButton;
    }

    public final View separatorView;
    public final RelativeLayout contentLayout;
    public final LinearLayout footerLayout;
    public final AppCompatButton submitButton;
}
