/*
 * Abstract data-binding base for the odometer sheet. It keeps final references to the sheet's
 * background, content layout, footer layout and action button, plus a Banner variable that
 * implementations bind through setBanner.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Banner;

public abstract class BottomSheetOdometerBindingBase extends ViewDataBinding {
    public final View backgroundView;
    public final RelativeLayout contentLayout;
    public final LinearLayout footerLayout;
    public final AppCompatButton actionButton;
    public Banner banner;

    /**
     * The parameter order differs from the field order: the LinearLayout comes before the
     * RelativeLayout, so the footer is the third argument and the content layout the fourth.
     */
    public BottomSheetOdometerBindingBase(View view, View view2, LinearLayout linearLayout, RelativeLayout relativeLayout, AppCompatButton appCompatButton, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        this.backgroundView = view2;
        this.contentLayout = relativeLayout;
        this.footerLayout = linearLayout;
        this.actionButton = appCompatButton;
    }

    public abstract void setBanner(Banner banner);
}
