/*
 * Abstract data-binding base that keeps the layout's help app bar and action button as final
 * fields and leaves the title setter to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class AppBarButtonBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final AppCompatButton actionButton;
    public String title;

    public AppBarButtonBinding(DataBindingComponent component, View root, CustomAppBarHelp appBar, AppCompatButton actionButton) {
        // Passing 0 reserves no observable local field slots for this binding.
        super(component, root, 0);
        this.appBar = appBar;
        this.actionButton = actionButton;
    }

    public abstract void setTitle(String value);
}
