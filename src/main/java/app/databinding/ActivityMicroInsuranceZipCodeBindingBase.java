/*
 * An abstract base that keeps the zip code screen's image and masked input in final fields, set
 * once in the constructor; it passes 0 observed fields to ViewDataBinding and leaves all binding
 * work to its subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

public abstract class ActivityMicroInsuranceZipCodeBindingBase extends ViewDataBinding
{
    public final ImageView iconImage;
    public final FormMaskedInputView maskedInput;
    
    public ActivityMicroInsuranceZipCodeBindingBase(final DataBindingComponent dataBindingComponent, final View view, final ImageView iconImage, final FormMaskedInputView maskedInput) {
        super((Object) dataBindingComponent, view, 0);
        this.iconImage = iconImage;
        this.maskedInput = maskedInput;
    }
}
