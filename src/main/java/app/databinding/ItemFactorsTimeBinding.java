/*
 * Declares the zoneType and otherZoneType variables that ItemFactorsTimeBindingImpl stores and
 * reads to draw one time-and-price row.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ZoneType;

public abstract class ItemFactorsTimeBinding extends ViewDataBinding {
    public ItemFactorsTimeBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public ZoneType zoneType;

    public ZoneType otherZoneType;

}
