/*
 * Base binding for a yes/no bottom sheet. It stores the blocking view, behaviour container, close
 * icon, dialog layout and the no and yes buttons, plus title and subtitle strings. Subclasses
 * implement both setters; the getters read the shared fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the yes/no bottom sheet and its variables, title and subtitle;
 * SpannedTextBinding maps the views and renders the variables.
 */
public abstract class SpannedTextBindingBase extends ViewDataBinding {
    public final View block;
    public final RelativeLayout bottomSheetBehavior;
    public final ImageView close;
    public final LinearLayout dialog;
    public final AppCompatButton noButton;
    public final AppCompatButton yesButton;
    // Set by SpannedTextBinding once the views are mapped.
    public ImageView iconView;

    @Bindable
    protected String title;

    @Bindable
    protected String subtitle;

    protected SpannedTextBindingBase(DataBindingComponent bindingComponent, View root,
            View block, RelativeLayout bottomSheetBehavior, ImageView close, LinearLayout dialog,
            AppCompatButton noButton, AppCompatButton yesButton) {
        // Passes zero local observable fields; iconView is not a constructor argument, so it stays
        // null until it is assigned.
        super(bindingComponent, root, 0);
        this.block = block;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.close = close;
        this.dialog = dialog;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    /**
     * Abstract, so the subclass decides how the title reaches the views.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
        return subtitle;
    }
}
