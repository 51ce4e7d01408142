package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of a screen with an app bar and a submit button; ActivityFuelControlBarrierBindingImpl maps them.
 * The layout declares no variables.
 */
public abstract class BarColorSpec extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final LinearLayout container;
    public final AppCompatButton submitButton;

    protected BarColorSpec(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, LinearLayout container, AppCompatButton submitButton) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.container = container;
        this.submitButton = submitButton;
    }
}
