package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the sliding error message (component_error_message): the dimmed overlay
 * (dark_background), the message bar (error_holder) and its text (error_message).
 */
public abstract class ErrorBindingBase extends ViewDataBinding {
    public final View overlay;
    public final LinearLayout messageContainer;
    public final TextView messageText;

    protected ErrorBindingBase(DataBindingComponent bindingComponent, View root, View overlay,
            LinearLayout messageContainer, TextView messageText) {
        super(bindingComponent, root, 0);
        this.overlay = overlay;
        this.messageContainer = messageContainer;
        this.messageText = messageText;
    }
}
