/*
 * Abstract binding that exposes two custom item views as final fields, one for cancelling a tag
 * and one for updating a registration plate. It declares no bound variables and registers zero
 * observable local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;
import br.com.dormerix.zonaazul.view.combo.ItemComboUpdateRegistrationPlate;

public abstract class ComboCancelBinding extends ViewDataBinding  {

    public ComboCancelBinding(DataBindingComponent bindingComponent, View root
        , ItemComboCancelTag cancelTagView
        , ItemComboUpdateRegistrationPlate registrationPlateView) {
        super((Object) bindingComponent, root, 0);
        this.cancelTagView = cancelTagView;
        this.registrationPlateView = registrationPlateView;
    }

    public final ItemComboCancelTag cancelTagView;
    public final ItemComboUpdateRegistrationPlate registrationPlateView;
}
