/*
 * Writes the name from a City into the header's TextView. setCity, or setVariable with id 40,
 * stores the city, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the object lock, then writes city.getCity() into the TextView, or null when no city is
 * set. The constructor calls invalidateAll, so the first pass always writes the text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.City;

/**
 * Binds the header_combo_city layout: the header shows the selected city's name.
 */
public class ComboCityHeaderBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private City mCity;

  /** 0x1 is the city variable, 0x2 a full rebind. */
  private long mDirtyFlags = -1L;

  public ComboCityHeaderBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings collects two views from the layout: slot 0 holds the root LinearLayout and slot
    // 1 the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ComboCityHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
      mDirtyFlags = 0x2L;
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
    // Only id 40 is accepted, and its value must be a City or the cast throws ClassCastException;
    // any other id returns false and stores nothing.
    if (40 == variableId) {
      setCity((City) variable);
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
      // The flags are copied and reset under the lock. A setCity that arrives while the views are
      // being written sets its bit again and triggers another pass, so the update is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    City city = mCity;
    String text = null;
    // Mask 0x3 covers the city bit and the full-rebind bit, so either a new city or invalidateAll
    // refreshes the text.
    if ((dirtyFlags & 0x3L) != 0) {
      // read city.city
      if (city != null) {
        text = city.getCity();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, text);
    }
  }
}
