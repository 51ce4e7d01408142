/*
 * Abstract data-binding base for a layout with a help app bar, an action button and title and
 * message text views, all handed to the constructor and kept as final fields; it declares no
 * bindable variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class AppBarTextBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final AppCompatButton actionButton;
    public final TextView titleText;
    public final TextView messageText;

    public AppBarTextBinding(DataBindingComponent component, View root, CustomAppBarHelp appBar,
                             AppCompatButton actionButton, TextView titleText, TextView messageText) {
        // The third argument, 0, is the count of observable local field slots.
        super(component, root, 0);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
