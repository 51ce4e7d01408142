package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ZoneType;

/**
 * Holds both a zone type and a default one for the subclass to compare.
 */
public abstract class ZoneTypeBinding extends ViewDataBinding {
    public ZoneType defaultZoneType;
    public ZoneType zoneType;

    public ZoneTypeBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
