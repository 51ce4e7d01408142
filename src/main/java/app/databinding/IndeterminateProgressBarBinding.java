package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the one view of the indeterminate progress bar layout; SimpleViewBinding maps it. The
 * layout declares no variables.
 */
public abstract class IndeterminateProgressBarBinding extends ViewDataBinding {
    public final View view;

    protected IndeterminateProgressBarBinding(DataBindingComponent bindingComponent, View root,
            View view) {
        super(bindingComponent, root, 0);
        this.view = view;
    }
}
