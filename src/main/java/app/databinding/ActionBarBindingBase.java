/*
 * Keeps the views of the app bar layout as final fields, set once in the constructor, plus one
 * bindable drawable, icon. A subclass must implement setIcon to store the icon and render it.
 * getIcon returns whatever was last stored, or null before any call.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the app bar with its action buttons (app_bar_help) and its one variable,
 * icon, shown in place of the title; ActionBarBindingImpl renders the variable.
 */
public abstract class ActionBarBindingBase extends ViewDataBinding {
    public final RelativeLayout actionButtons;
    public final AppBarLayout appBar;
    public final ImageView closeButton;
    public final ImageView dotsButton;
    public final ImageView helpButton;
    public final ImageView inboxButton;
    public final ImageView scanButton;
    public final ImageView searchButton;
    public final ImageView shareButton;
    public final TextView title;
    public final ImageView iconView;
    public final MaterialToolbar toolbar;

    /**
     * The field is protected so the subclass's setIcon can store the drawable that getIcon
     * returns.
     */
    @Bindable
    protected Drawable icon;

    protected ActionBarBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout actionButtons, AppBarLayout appBar, ImageView closeButton,
            ImageView dotsButton, ImageView helpButton, ImageView inboxButton,
            ImageView scanButton, ImageView searchButton, ImageView shareButton, TextView title,
            ImageView iconView, MaterialToolbar toolbar) {
        // Passing 0 as the local field count means the base ViewDataBinding watches no observable
        // fields for this binding.
        super(bindingComponent, root, 0);
        this.actionButtons = actionButtons;
        this.appBar = appBar;
        this.closeButton = closeButton;
        this.dotsButton = dotsButton;
        this.helpButton = helpButton;
        this.inboxButton = inboxButton;
        this.scanButton = scanButton;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
        this.title = title;
        this.iconView = iconView;
        this.toolbar = toolbar;
    }

    /**
     * The subclass implements this, storing the drawable and redrawing from it.
     */
    public abstract void setIcon(Drawable icon);

    public Drawable getIcon() {
        return icon;
    }
}
