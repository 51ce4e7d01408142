/*
 * Binds one city row in a selection list. The text view shows the city name, and its end drawable
 * shows a check when the row's city matches the selected object's identifier, or an outline
 * indicator otherwise. Variable 40 sets the city and variable 196 the selection; each ORs its
 * dirty bit and requests a rebind that executeBindings applies.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.Comparable;
import br.com.jalravo.bhz.R;
import java.util.Objects;

/**
 * Binds the item_city layout: the row shows the city's name, checked when it is the sheet's selected
 * city (variable 196), matched by identifier.
 */
public class ItemCityBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private City mCity;
  /**
   * Held as a plain Object; it counts as a match only when it is a model Comparable.
   */
  private Object mSelected;

  /** 0x1 is the city variable, 0x2 the selection, 0x4 a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemCityBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (40 == variableId) {
      setCity((City) variable);
    } else if (196 == variableId) {
      // The selection has no setter and accepts any object; its type is checked in
      // executeBindings.
      this.mSelected = variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(196);
      super.requestRebind();
    } else {
      return false;
    }
    return true;
  }

  public void setCity(City city) {
    this.mCity = city;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  public City getCity() {
    return mCity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    City city = mCity;
    String text = null;
    // Mask 0x5 means the city changed or a full rebind was asked. A null city leaves text null,
    // which clears the view.
    if ((dirtyFlags & 0x5L) != 0) {
      // read city.city
      if (city != null) {
        text = city.getCity();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, text);
    }
    // Mask 0x7 is used because the drawable depends on both city and selection. Example: a city
    // and a selected Comparable with equal identifiers show ic_check. A null identifier, a null
    // selection or a selection of another type shows radio_indicator_outline.
    if ((dirtyFlags & 0x7L) != 0) {
      boolean checked = city != null && city.getIdentifier() != null && mSelected instanceof Comparable
          && Objects.equals(city.getIdentifier(), ((Comparable) mSelected).getIdentifier());
      // The third argument is the end slot, so the indicator sits after the text, on the left in
      // right-to-left layouts.
      this.mboundView1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
          checked ? R.drawable.ic_check : R.drawable.radio_indicator_outline, 0);
    }
  }
}
