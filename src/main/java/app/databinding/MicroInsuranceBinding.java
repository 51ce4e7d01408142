/*
 * Abstract binding declaring three variables, a MicroInsurance model and the insured and
 * subscribed flags, each held in a public field and set through an abstract setter that a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.MicroInsurance;

public abstract class MicroInsuranceBinding extends ViewDataBinding {

    public MicroInsurance microInsurance;
    public Boolean insured;
    public Boolean subscribed;

    public MicroInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setMicroInsurance(MicroInsurance MicroInsurance);
    public abstract void setInsured(Boolean Insured);
    public abstract void setSubscribed(Boolean Subscribed);
}
