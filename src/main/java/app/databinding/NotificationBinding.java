package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the in-app notification banner (component_notification_message): a sliding
 * container with title, message and optional underlined action text, and a close button.
 */
public abstract class NotificationBinding extends ViewDataBinding {

    public final View closeButton;

    public final View container;

    public final TextView messageText;

    public String title;

    public String message;

    public String type;

    public String action;

    public NotificationBinding(Object bindingComponent, View root, int localFieldCount, View closeButton, View container, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.messageText = messageText;
    }

    public abstract void setTitle(String title);

    public abstract void setMessage(String message);

    /**
     * "ERROR", "WARNING", "FEATURE" or null; picks the banner colours.
     */
    public abstract void setType(String type);

    /**
     * Html text of the action link, or null to hide it.
     */
    public abstract void setAction(String action);
}
