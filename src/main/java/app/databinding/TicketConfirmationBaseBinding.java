/*
 * Declares the ticket confirmation screen's app bar and detail button plus two bindable values,
 * message and validated. Their setters are abstract, so a subclass stores each value and updates
 * the views; the getters only return what was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the ticket confirmation screen and its variables, message and validated;
 * TicketConfirmationBinding maps the other views and renders the variables.
 */
public abstract class TicketConfirmationBaseBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final AppCompatTextView detailButton;

    @Bindable
    protected String message;

    @Bindable
    protected Boolean validated;

    /**
     * Passes 0 local fields, so no observable object is watched and changes arrive only through
     * the setters.
     */
    protected TicketConfirmationBaseBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, AppCompatTextView detailButton) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.detailButton = detailButton;
    }

    public abstract void setMessage(String message);

    public String getMessage() {
        return message;
    }

    public abstract void setValidated(Boolean validated);

    public Boolean getValidated() {
        return validated;
    }
}
