/*
 * Abstract binding that holds a SlideConfirmView and a public Vehicle field. Concrete subclasses
 * implement setVehicle, and the constructor registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.SlideConfirmView;

public abstract class VehicleSlideBinding extends ViewDataBinding {
   public Vehicle vehicle;
   public final SlideConfirmView slideConfirm;


   public VehicleSlideBinding(DataBindingComponent bindingComponent, View root, SlideConfirmView slideConfirm0) {
      super((Object)bindingComponent, root, 0);
      this.slideConfirm = slideConfirm0;
   }

   public abstract void setVehicle(Vehicle vehicle);
}
