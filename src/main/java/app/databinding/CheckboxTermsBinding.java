/*
 * Binds a terms row made of an included check indicator binding and a caption. The enabled and
 * label values live in public fields that the subclass setters fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxTermsBinding extends ViewDataBinding {
    @NonNull
    public final CheckIndicatorBaseBinding toggle;
    @NonNull
    public final TextView caption;

    public Boolean mEnabled;
    public String mLabel;

    public CheckboxTermsBinding(DataBindingComponent _bindingComponent, View _root, CheckIndicatorBaseBinding toggle, TextView caption) {
        // Reserves one local field slot for an observed object, unlike the other bases here, which
        // pass zero.
        super((Object) _bindingComponent, _root, 1);
        this.toggle = toggle;
        this.caption = caption;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setLabel(@Nullable String label);
}
