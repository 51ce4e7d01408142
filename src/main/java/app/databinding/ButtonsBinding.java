package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the suspended account banner (suspended_account): its message and the button
 * that closes it; SuspendedAccountBinding maps them. The layout declares no variables.
 */
public abstract class ButtonsBinding extends ViewDataBinding {
    public final TextView messageView;
    public final AppCompatButton close;

    protected ButtonsBinding(DataBindingComponent bindingComponent, View root, TextView messageView,
            AppCompatButton close) {
        super(bindingComponent, root, 0);
        this.messageView = messageView;
        this.close = close;
    }
}
