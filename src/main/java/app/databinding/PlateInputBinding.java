/*
 * Declares the binding contract for a plate entry form: an app bar, an optional included terms
 * panel, a masked plate input, a submit button and a footer. Abstract setters cover a validity
 * flag and the plate text.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class PlateInputBinding extends ViewDataBinding {
    @NonNull
    public final CustomAppBarHelp appBar;
    /**
     * Nullable included binding; check it for null before use.
     */
    @Nullable
    public final CheckboxTermsBinding infoPanel;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FormMaskedInputView plateInput;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final RelativeLayout footerLayout;
    /**
     * These fields are public, so they can be read directly, but writing them skips dirty tracking
     * and requests no rebind; only the setters can do that.
     */
    public Boolean mValid;
    public String mPlateText;

    public PlateInputBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, CheckboxTermsBinding infoPanel, RelativeLayout contentLayout,
            FormMaskedInputView plateInput, AppCompatButton submitButton,
            RelativeLayout footerLayout) {
        // The base receives one observable local field slot.
        super((Object) bindingComponent, root, 1);
        this.appBar = appBar;
        this.infoPanel = infoPanel;
        this.contentLayout = contentLayout;
        this.plateInput = plateInput;
        this.submitButton = submitButton;
        this.footerLayout = footerLayout;
    }

    public abstract void setValid(@Nullable Boolean Valid);

    public abstract void setPlateText(@Nullable String PlateText);

}
