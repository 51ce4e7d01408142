/*
 * Gives the dialog's controller typed access to its backdrop, sheet holder, dialog and its two
 * answer buttons. The banner is kept in a protected field, so the implementing binding can store
 * it from setBanner and read it while rendering, and getBanner hands that same value back.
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
 * Holds the views of the banner dialog with its yes and no buttons and its one variable, banner;
 * BannerDialogBinding renders the variable.
 */
public abstract class BannerDialogBindingBase extends ViewDataBinding {
    public final View block;
    public final RelativeLayout bottomSheetBehavior;
    public final LinearLayout dialog;
    public final AppCompatButton noButton;
    public final AppCompatButton yesButton;

    @Bindable
    protected Banner banner;

    protected BannerDialogBindingBase(DataBindingComponent bindingComponent, View root,
            View block, RelativeLayout bottomSheetBehavior, LinearLayout dialog,
            AppCompatButton noButton, AppCompatButton yesButton) {
        // No local observable fields are tracked, hence the 0.
        super(bindingComponent, root, 0);
        this.block = block;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.dialog = dialog;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    public abstract void setBanner(Banner banner);

    public Banner getBanner() {
        return banner;
    }
}
