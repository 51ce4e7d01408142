/*
 * Abstract binding base holding a nullable Boolean enabled; each concrete subclass supplies
 * setEnabled.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {

    public Boolean enabled;

    public ToggleBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setEnabled(Boolean enabled);
}
