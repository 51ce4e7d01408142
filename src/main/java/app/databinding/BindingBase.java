/*
 * Abstract ViewDataBinding base adding a label string and a nullable Boolean visible flag for
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {
    public String label;
    public Boolean visible;
    public BindingBase(Object component, View root, int localFields) {
        super(component, root, localFields);
    }
}
