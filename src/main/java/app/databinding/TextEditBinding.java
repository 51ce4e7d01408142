/*
 * Abstract binding for an icon paired with a TextEditControl; it carries hint, elevation, icon
 * drawable and enabled state, and subclasses implement the four setters that take them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.TextEditControl;

public abstract class TextEditBinding extends ViewDataBinding {

    public String hint;
    /**
     * Primitive, so it reads 0 until setElevation assigns it.
     */
    public float elevation;
    public Drawable iconDrawable;
    /**
     * Boxed, so unlike elevation it can be null.
     */
    public Boolean enabledFlag;
    public final ImageView icon;
    public final TextEditControl editControl;

    public TextEditBinding(DataBindingComponent _bindingComponent, View _root, ImageView icon, TextEditControl editControl) {
        super((Object) _bindingComponent, _root, 0);
        this.icon = icon;
        this.editControl = editControl;
    }

    public abstract void setHint(String hint);

    public abstract void setIconDrawable(Drawable iconDrawable);

    public abstract void setEnabledFlag(Boolean enabledFlag);

    public abstract void setElevation(float elevation);
}
