/*
 * Abstract base that holds the location and street text views and the current address search
 * result, which subclasses read when they bind text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.AddressSearchResult;

public abstract class AddressBaseBinding extends ViewDataBinding {
  public AddressSearchResult mAddressSearchResult;
  public final TextView locationText;
  public final TextView streetText;

  public AddressBaseBinding(DataBindingComponent bindingComponent, View root, TextView locationText,
      TextView streetText) {
    // The zero tells the parent that no local fields are observed.
    super((Object) bindingComponent, root, 0);
    this.locationText = locationText;
    this.streetText = streetText;
  }
}
