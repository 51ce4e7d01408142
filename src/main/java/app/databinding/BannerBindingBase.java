/*
 * Exposes the banner sheet's views and the banner variable to the screen that shows it. setBanner
 * is left to the concrete binding, which stores the banner in mBanner and requests a rebind, and
 * getBanner reads the same field back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Banner;

/**
 * Holds the views of the unavailable-service banner sheet, with its know-more button, and its one
 * variable, banner; BottomSheetBuyBlockedBindingImpl maps the texts and renders the variable.
 */
public abstract class BannerBindingBase extends ViewDataBinding {
    public final View block;
    public final LinearLayout dialog;
    public final RelativeLayout bottomSheetBehavior;
    public final AppCompatButton unavailableKnowMore;

    @Bindable
    protected Banner mBanner;

    protected BannerBindingBase(View root, View block, LinearLayout dialog,
            RelativeLayout bottomSheetBehavior, AppCompatButton unavailableKnowMore,
            DataBindingComponent bindingComponent) {
        // The 0 means no local observable fields are tracked for this layout.
        super(bindingComponent, root, 0);
        this.block = block;
        this.dialog = dialog;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.unavailableKnowMore = unavailableKnowMore;
    }

    public abstract void setBanner(Banner banner);

    public Banner getBanner() {
        return mBanner;
    }
}
