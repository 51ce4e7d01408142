/*
 * Stores the cancel order screen views that a subclass passes in, as final fields that never
 * change after construction. Passing zero to ViewDataBinding means no observable fields are
 * watched, so this base never rebinds on its own.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the cancel order screen; CancelOrderBinding maps them. The layout declares no
 * variables.
 */
public abstract class CancelOrderBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp appBarInclude;
    public final AppCompatButton cancelButton;
    public final RelativeLayout container;
    public final TextView description;
    public final LoadingView loadingView;
    public final RelativeLayout pendingMessage;

    /**
     * The arguments are assigned one for one, so a subclass must pass the views in this exact
     * order.
     */
    protected CancelOrderBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarInclude, AppCompatButton cancelButton, RelativeLayout container,
            TextView description, LoadingView loadingView, RelativeLayout pendingMessage) {
        // The 0 is the local field count: no observable objects are tracked.
        super(bindingComponent, root, 0);
        this.appBarInclude = appBarInclude;
        this.cancelButton = cancelButton;
        this.container = container;
        this.description = description;
        this.loadingView = loadingView;
        this.pendingMessage = pendingMessage;
    }
}
