/*
 * Gives the error dialog's controller typed access to its title, body, action button, change-email
 * text and close icon; all five are assigned once in the constructor and never change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the error dialog; ErrorDialogBinding maps them. The layout declares no
 * variables.
 */
public abstract class BaseDialogBinding extends ViewDataBinding {
    public final TextView actionButton;
    public final TextView body;
    public final TextView changeEmail;
    public final ImageView closeButton;
    public final TextView title;

    protected BaseDialogBinding(DataBindingComponent bindingComponent, View root,
            TextView actionButton, TextView body, TextView changeEmail, ImageView closeButton,
            TextView title) {
        // The 0 means nothing in the layout is observed for changes.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.body = body;
        this.changeEmail = changeEmail;
        this.closeButton = closeButton;
        this.title = title;
    }
}
