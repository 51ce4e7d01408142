/*
 * Abstract data-binding base for the fuel-type sheet. It keeps final references to the sheet's
 * views, so callers reach the list, the loading view and the action button directly. The single
 * variable, loading, is a plain field whose handling each implementation supplies through
 * setLoading.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;

public abstract class BottomSheetFuelTypeBindingBase extends ViewDataBinding {
  public final View headerView;

  public final RelativeLayout container;

  public final LinearLayout actionLayout;

  public final LoadingView loadingView;

  /**
   * Not set by the constructor, so it starts false.
   */
  public boolean loading;

  public final RecyclerView recyclerView;

  public final AppCompatButton actionButton;

  public BottomSheetFuelTypeBindingBase(DataBindingComponent _bindingComponent, View _root,
      View headerView, RelativeLayout container, LinearLayout actionLayout,
      LoadingView loadingView, RecyclerView recyclerView, AppCompatButton actionButton) {
    // Zero observable local fields are registered for this layout.
    super((Object) _bindingComponent, _root, 0);
    this.headerView = headerView;
    this.container = container;
    this.actionLayout = actionLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  /**
   * Abstract, so each layout implementation decides how the flag reaches its views.
   */
  public abstract void setLoading(boolean loading);
}
