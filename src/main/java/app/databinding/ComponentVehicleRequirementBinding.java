/*
 * Declares the views of a vehicle requirement component, a submit button and a message text, plus
 * a public Dashboard field. Subclasses implement setDashboard to store and show the dashboard, and
 * the constructor registers no observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Dashboard;

public abstract class ComponentVehicleRequirementBinding extends ViewDataBinding {

    public Dashboard dashboard;
    // views
    public final AppCompatButton submitButton;
    public final TextView messageText;

    /**
     * The arguments come as messageText, then submitButton, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public ComponentVehicleRequirementBinding(View root, TextView messageText, AppCompatButton submitButton,
            DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.messageText = messageText;
    }

    public abstract void setDashboard(Dashboard Dashboard);

}
