/*
 * Abstract binding pairing a label with an action button and a text variable; the binding
 * component comes last in its constructor though it is passed first to ViewDataBinding, and
 * concrete classes implement setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {
    public final TextView label;
    public final AppCompatButton actionButton;
    public String text;
    public TextButtonBinding(View view, TextView label, AppCompatButton actionButton,
                             DataBindingComponent component) {
        super(component, view, 0);
        this.label = label;
        this.actionButton = actionButton;
    }

    public abstract void setText(String text);
}
