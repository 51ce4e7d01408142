/*
 * Base type for a booking availability binding, holding the bound item plus start and end text for
 * the layout's views to read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;

public abstract class BookingAvailabilityBinding extends ViewDataBinding {
        public BookingAvailabilityItem mItem;
        public String mStartText;
        public String mEndText;

    /**
     * Forwards the local field count unchanged to ViewDataBinding.
     */
    public BookingAvailabilityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
                        }
}
