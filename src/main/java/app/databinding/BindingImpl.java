/*
 * Gives a banner sheet's controller typed access to its backdrop, bottom sheet holder, dialog and
 * banner layout. The banner shown there is kept in a protected field that the implementing binding
 * sets in setBanner and that getBanner returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Banner;

/**
 * Holds the views of a banner sheet and its one variable, banner; BottomSheetConfirmationBindingImpl maps the texts
 * and renders the variable.
 */
public abstract class BindingImpl extends ViewDataBinding {
    public final View block;
    public final RelativeLayout bottomSheetBehavior;
    public final LinearLayout dialog;
    public final RelativeLayout bannerLayout;

    @Bindable
    protected Banner banner;

    protected BindingImpl(DataBindingComponent bindingComponent, View root,
            View block, RelativeLayout bottomSheetBehavior, LinearLayout dialog,
            RelativeLayout bannerLayout) {
        super(bindingComponent, root, 0);
        this.block = block;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.dialog = dialog;
        this.bannerLayout = bannerLayout;
    }

    public abstract void setBanner(Banner banner);

    public Banner getBanner() {
        return banner;
    }
}
