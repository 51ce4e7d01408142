/*
 * Abstract data-binding base that holds the layout's container, footer and optional root view
 * references, plus the nullable icon, note and status values; concrete subclasses supply the three
 * setters and the rebind logic.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseStatusBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout containerView;
    @NonNull
    public final android.widget.RelativeLayout footerView;
    @Nullable
    public final android.view.View rootView;
    @Nullable
    public android.graphics.drawable.Drawable icon;
    @Nullable
    public java.lang.String note;
    @Nullable
    public java.lang.String status;


    /**
     * Passes zero as the observable-field count to ViewDataBinding, so no local field listeners
     * exist; the view references are final and fixed for the binding's life.
     */
    public BaseStatusBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root
            , final android.view.View rootView, final android.widget.LinearLayout containerView, final android.widget.RelativeLayout footerView
    ) {
        super((Object) bindingComponent, root, 0);
        this.rootView = rootView;
        this.containerView = containerView;
        this.footerView = footerView;
    }

    public abstract void setNote(@Nullable final java.lang.String note);
    public abstract void setIcon(@Nullable final android.graphics.drawable.Drawable icon);
    public abstract void setHeadline(@Nullable final java.lang.String status);
}
