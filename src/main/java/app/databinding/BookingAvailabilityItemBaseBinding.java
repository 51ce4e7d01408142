/*
 * Declares the three values a booking availability row binds (the start text, the item and the end
 * text) as bindable protected fields, which the concrete binding stores and renders; that binding
 * supplies the local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

/**
 * Base of the booking availability row binding; BookingAvailabilityItemBinding maps the views
 * itself.
 */
public abstract class BookingAvailabilityItemBaseBinding extends ViewDataBinding {

    @Bindable
    protected String startText;

    @Bindable
    protected BookingAvailabilityItem item;

    @Bindable
    protected String endText;

    protected BookingAvailabilityItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
