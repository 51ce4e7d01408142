/*
 * Binds a vehicle's funds to a row with a type icon, a plate title, a subtitle and a balance
 * group. setVariable with id 252 stores the vehicle and marks bit 0x1, and invalidateAll marks bit
 * 0x2. Either bit makes executeBindings rebuild all four views from the current vehicle. The
 * constructor maps five views with no id table, clears their tags and invalidates, so the row is
 * filled on the first binding pass. The higher dirty bits set inside executeBindings record branch
 * choices, and of those only the 0x200 bit is read back.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.OrderFunds;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.dormerix.zonaazul.view.BalanceGroupView;
import br.com.jalravo.bhz.R;

import java.util.List;

public final class VehicleFundsBinding extends VehicleVariableBinding {

  public final ImageView iconView;
  public final TextView plateText;
  public final TextView subtitleText;
  public final BalanceGroupView balanceView;

  public long mDirtyFlags = -1;

  public VehicleFundsBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, (android.util.SparseIntArray) null));
  }

  private VehicleFundsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    this.iconView = ((ImageView) bindings[1]);
    this.iconView.setTag(null);
    this.plateText = ((TextView) bindings[2]);
    this.plateText.setTag(null);
    this.subtitleText = ((TextView) bindings[3]);
    this.subtitleText.setTag(null);
    this.balanceView = ((BalanceGroupView) bindings[4]);
    this.balanceView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 252 :
        mVehicle = (Vehicle) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
        return true;
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Vehicle vehicle = this.mVehicle;
    boolean showIcon = true;
    String title = null;
    int iconVisibility = 0;
    List<OrderFunds> funds;
    String registrationPlate;
    Drawable icon;
    boolean noPlate;
    boolean free;
    boolean hasIcon;
    String subtitle;

    if ((dirtyFlags & 0x3L) != 0) {
        if (vehicle != null) {
            funds = vehicle.getFunds();
            registrationPlate = vehicle.getRegistrationPlate();
        } else {
            funds = null;
            registrationPlate = null;
        }
        // Icons are resolved against the root view's context, and only when the vehicle has a
        // non-null type; otherwise icon stays null.
        Context rootContext = getRoot().getContext();
        if (vehicle != null && vehicle.getType() != null) {
            icon = DashboardDrawables.getVehicleIcon(rootContext, vehicle.getType());
        } else {
            icon = null;
        }
        noPlate = registrationPlate == null;
        // free and hasIcon are always opposites, so a vehicle with no type icon passes true to
        // setFree on the balance view.
        free = icon == null;
        hasIcon = icon != null;
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= noPlate ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With an icon, bit 0x200 (part of 0x220) is set, and the visibility check below
            // relies on it; without an icon, 0x110 is set instead.
            dirtyFlags |= hasIcon ? 0x220L : 0x110L;
        }
        // The subtitle string depends only on whether an icon was found, not on the plate.
        subtitle = hasIcon
                ? subtitleText.getResources().getString(R.string.public_parking_order_funds__vehicle_header_subtitle)
                : subtitleText.getResources().getString(R.string.public_parking_order_funds_unutilized_subtitle);
    } else {
        icon = null;
        subtitle = null;
        funds = null;
        registrationPlate = null;
        noPlate = false;
        free = false;
        hasIcon = false;
    }
    // the icon is shown only for a vehicle with both a plate and a type icon
    if ((dirtyFlags & 0x200L) == 0 || registrationPlate == null) {
        showIcon = false;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // A missing plate shows the unutilized title string; otherwise the plate string itself is
        // shown as the title.
        title = noPlate
                ? plateText.getResources().getString(R.string.public_parking_order_funds_unutilized_title)
                : registrationPlate;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        if (!hasIcon) {
            showIcon = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= showIcon ? 0x8L : 0x4L;
        }
        // For example, a plate present with an icon found keeps showIcon true, so iconVisibility
        // stays 0 (View.VISIBLE). A null plate or a null icon gives 8 (View.GONE), which hides the
        // icon view.
        if (!showIcon) {
            iconVisibility = 8;
        }
    }
    // All outputs are written together on either dirty bit. A null vehicle therefore shows the
    // unutilized title and subtitle, clears and hides the icon, and passes null funds with free
    // set to true.
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        this.iconView.setVisibility(iconVisibility);
        TextViewBindingAdapter.setText(this.plateText, title);
        TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        this.balanceView.setFree(free);
        this.balanceView.setVehicle(funds);
    }
  }
}
