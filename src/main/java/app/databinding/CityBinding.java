/*
 * Abstract data-binding base for a layout bound to a City, which it keeps in mCity, forwarding its
 * constructor arguments to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.City;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class CityBinding extends ViewDataBinding {
  public City mCity;

  public CityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
