/*
 * Abstract base that holds a container layout and an action button. The trailing 0 passed to
 * ViewDataBinding is the number of observable local fields, so this binding observes nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final AppCompatButton actionButton;

    public ButtonBarBinding(View root, LinearLayout container, AppCompatButton actionButton, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.container = container;
        this.actionButton = actionButton;
    }
}
