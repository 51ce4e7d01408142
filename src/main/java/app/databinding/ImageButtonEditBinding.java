/*
 * Abstract holder that pairs an image button with a TextEditControl input, both supplied through
 * the constructor and kept in final fields. It observes no local fields, hence the count of 0
 * given to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.TextEditControl;

public abstract class ImageButtonEditBinding extends ViewDataBinding {
    
    public ImageButtonEditBinding(final DataBindingComponent bindingComponent, final View root,
                                final android.widget.ImageButton button, final TextEditControl input) {
        super((Object) bindingComponent, root, 0);
        this.button = button;
        this.editControl = input;
    }
    public final android.widget.ImageButton button;
    public final TextEditControl editControl;
}
