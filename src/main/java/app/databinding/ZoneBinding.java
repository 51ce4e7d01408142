/*
 * Abstract binding base holding three bindable values, a zone number and two ZoneType values, for
 * subclasses to bind. It declares no views and passes localFieldCount through to ViewDataBinding
 * unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ZoneType;

/**
 * Base of the zone detail row binding; ZoneDetailBinding maps the views itself.
 */
public abstract class ZoneBinding extends ViewDataBinding {

    @Bindable
    protected Integer number;

    @Bindable
    protected ZoneType zone;

    @Bindable
    protected ZoneType otherZone;

    protected ZoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
