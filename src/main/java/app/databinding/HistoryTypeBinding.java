/*
 * Abstract binding base holding a primary and a secondary History.Type for a layout, forwarding
 * its constructor arguments to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.History;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class HistoryTypeBinding extends ViewDataBinding {
  public History.Type mPrimaryType;

  public History.Type mSecondaryType;

  public HistoryTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
