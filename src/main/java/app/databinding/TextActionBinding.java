/*
 * Abstract binding for a text-and-action layout: a title text, divider, container, footer and
 * action button, plus a text variable whose setter each concrete class implements; no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextActionBinding extends ViewDataBinding {
    public final View divider;
    public final TextView titleText;
    public final LinearLayout container;
    public final AppCompatButton actionButton;
    public final RelativeLayout footer;
    public String text;
    /**
     * Argument order differs from field order, and divider is typed as plain View, so any view
     * passed in that slot compiles; call sites must follow this exact order.
     */
    public TextActionBinding(View view,
                             View divider,
                             LinearLayout container,
                             RelativeLayout footer,
                             TextView titleText,
                             AppCompatButton actionButton,
                             DataBindingComponent component) {
        super(component, view, 0);
        this.divider = divider;
        this.titleText = titleText;
        this.container = container;
        this.actionButton = actionButton;
        this.footer = footer;
    }

    public abstract void setText(String text);
}
