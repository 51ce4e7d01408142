/*
 * Abstract binding around a single CustomMaskedText view plus a FuelQuestion variable; no
 * observable fields are tracked, and each concrete class decides how setQuestion applies the
 * question.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.view.CustomMaskedText;

public abstract class MaskedInputBinding extends ViewDataBinding {
    public final CustomMaskedText maskedInput;
    public FuelQuestion question;
    public MaskedInputBinding(DataBindingComponent component, View view,
                              CustomMaskedText maskedInput) {
        super(component, view, 0);
        this.maskedInput = maskedInput;
    }

    public abstract void setQuestion(FuelQuestion question);
}
