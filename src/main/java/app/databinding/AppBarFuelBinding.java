package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the fuel control app bar with its chart and trash buttons; ToolbarBinding
 * maps them. The layout declares no variables.
 */
public abstract class AppBarFuelBinding extends ViewDataBinding {
    public final AppBarLayout container;
    public final ImageView chartButton;
    public final TextView title;
    public final MaterialToolbar toolbar;
    public final ImageView trashButton;

    protected AppBarFuelBinding(DataBindingComponent bindingComponent, View root,
            AppBarLayout container, ImageView chartButton, TextView title, MaterialToolbar toolbar,
            ImageView trashButton) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.chartButton = chartButton;
        this.title = title;
        this.toolbar = toolbar;
        this.trashButton = trashButton;
    }
}
