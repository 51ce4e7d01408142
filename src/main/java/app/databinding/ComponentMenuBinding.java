package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds the views of the side menu (component_menu): the user header and the three navigation
 * lists; MenuBinding maps them. The layout declares no variables.
 */
public abstract class ComponentMenuBinding extends ViewDataBinding {
    public final NavigationView menuCorp;
    public final TextView menuName;
    public final NavigationView menuPrimary;
    public final NavigationView menuSecondary;
    public final LinearLayout userContent;

    protected ComponentMenuBinding(DataBindingComponent bindingComponent, View root,
            NavigationView menuCorp, TextView menuName, NavigationView menuPrimary,
            NavigationView menuSecondary, LinearLayout userContent) {
        super(bindingComponent, root, 0);
        this.menuCorp = menuCorp;
        this.menuName = menuName;
        this.menuPrimary = menuPrimary;
        this.menuSecondary = menuSecondary;
        this.userContent = userContent;
    }
}
