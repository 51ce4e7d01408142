/*
 * Abstract binding for a vehicle header holding an icon and a plate text view, plus vehicle and
 * vehicle-id variables. Only the id has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;

public abstract class VehicleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView plateView;

  public Vehicle mVehicle;

  /**
   * Boxed Long, so it stays null until assigned rather than defaulting to 0.
   */
  public Long mVehicleId;

  public VehicleHeaderBinding(DataBindingComponent component, View view,
      ImageView iconView, AppCompatTextView plateView) {
    super((Object) component, view, 0);
    this.iconView = iconView;
    this.plateView = plateView;
  }

  /**
   * Returns the stored field directly, including null.
   */
  public Long getVehicleId() {
    return mVehicleId;
  }
}
