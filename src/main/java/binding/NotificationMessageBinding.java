/*
 * Holds a notification banner's four strings and redraws only what changed. Each setter stores its
 * value, ORs its bit into mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears the flags under the lock and updates only the views whose own bit, or the full-rebind
 * bit, is set. Construction maps six views from the layout, clears their binding tags and marks
 * everything dirty, so the first pass draws every field.
 */
package binding;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.NotificationBinding;
import br.com.jalravo.bhz.R;

/**
 * Binding of component_notification_message, made by the design-system mapper: a coloured
 * container (slot 1) with a close button (2), the title (3), the message (4) and an underlined
 * action link (5). The type picks the container colour; a null title or action hides its view.
 */
public class NotificationMessageBinding extends NotificationBinding {
    /** Bit 0x1 title, 0x2 message, 0x4 type, 0x8 action, 0x10 full rebind. */
    public long mDirtyFlags = -1L;

    public final TextView titleText;
    public final TextView actionText;

    public NotificationMessageBinding(View root, DataBindingComponent bindingComponent) {
        // The six slots run 0 to 5, with slot 0 the root RelativeLayout; the slot numbers match
        // those listed for the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private NotificationMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass keeps the close button (slot 2), the container (slot 1) and the message
        // view (slot 4), while this class keeps the title and the action views.
        super(bindingComponent, root, 0, (View) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.container.setTag(null);
        this.closeButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.actionText = (TextView) bindings[5];
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x10 is part of every mask tested in
            // executeBindings, so the next pass redraws all four parts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setType(String type) {
        this.type = type;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setAction(String action) {
        this.action = action;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared inside the lock, so a setter called while views are
            // updating sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x11 is the title bit or the full rebind; after only setMessage the flags are 0x2, and
        // 0x2 & 0x11 is 0, so the title view is left untouched.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
            titleText.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The message is read as HTML, so its tags show styled; a null message empties the
            // view but keeps it visible, unlike the title and the action.
            messageText.setText(message == null ? null : Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            int color;
            // Comparing on the constant side keeps a null type from throwing; null or any unlisted
            // type gets colorPrimary.
            if ("ERROR".equals(type)) {
                color = R.color.error;
            } else if ("WARNING".equals(type)) {
                color = R.color.warning;
            } else if ("FEATURE".equals(type)) {
                color = R.color.success;
            } else {
                color = R.color.colorPrimary;
            }
            container.setBackgroundColor(getColorFromResource(container, color));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (action == null) {
                actionText.setVisibility(View.GONE);
            } else {
                actionText.setVisibility(View.VISIBLE);
                // The action is wrapped in u tags to draw it underlined; its own text is parsed as
                // HTML too, so any markup inside it is kept.
                actionText.setText(Html.fromHtml("<u>" + action + "</u>", Html.FROM_HTML_MODE_LEGACY));
            }
        }
    }
}
