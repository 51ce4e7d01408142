package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.City;

/**
 * Base of two small bindings. The city sheet (ItemComboCityBinding) passes its city text, confirm button
 * and container, and renders its one variable, city. The expandable tax row (ItemVehicleTaxesBinding)
 * passes only its arrow and its container, kept as plain views that it casts back.
 */
public abstract class CityBaseBinding extends ViewDataBinding {
    public final TextView cityText;
    public final AppCompatButton confirmButton;
    public final LinearLayout container;
    public final View arrowImage;
    public final View containerLayout;

    @Bindable
    protected City city;

    protected CityBaseBinding(DataBindingComponent bindingComponent, View root, TextView cityText,
            AppCompatButton confirmButton, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.cityText = cityText;
        this.confirmButton = confirmButton;
        this.container = container;
        this.arrowImage = null;
        this.containerLayout = container;
    }

    protected CityBaseBinding(DataBindingComponent bindingComponent, View root, View arrowImage,
            View containerLayout) {
        super(bindingComponent, root, 0);
        this.cityText = null;
        this.confirmButton = null;
        this.container = null;
        this.arrowImage = arrowImage;
        this.containerLayout = containerLayout;
    }
}
