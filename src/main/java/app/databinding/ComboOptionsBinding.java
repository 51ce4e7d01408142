/*
 * Binding that exposes a single ItemComboOptions view as options. It declares no variables and
 * passes 0 observed local fields to ViewDataBinding, so it watches no data objects.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.combo.ItemComboOptions;

public abstract class ComboOptionsBinding extends ViewDataBinding {
    @NonNull
    public final ItemComboOptions options;

    public ComboOptionsBinding(DataBindingComponent _bindingComponent, View _root, ItemComboOptions options) {
        super((Object) _bindingComponent, _root, 0);
        this.options = options;
    }
}
