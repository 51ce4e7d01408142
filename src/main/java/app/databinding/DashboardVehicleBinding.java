/*
 * Declares the view references and variable holders for a vehicle layout. The layout has an app
 * bar, a loading view, a bottom sheet, and nested bindings for the empty, error and content
 * states. The three setters are abstract, so a subclass decides how the dashboard, loading flag
 * and vehicle reach the views. The m fields hold the current values for that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class DashboardVehicleBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final CustomAppBarHelp appBar;

  public final CoordinatorLayout coordinator;

  /**
   * This is the binding of an included layout rather than a plain view; errorState and content are
   * the same kind of field.
   */
  public final ComponentProfileDataRequirementBinding emptyState;

  public final VehicleBinding errorState;

  public final LoadingView loadingView;

  public final RelativeLayout root;

  public final ComponentVehicleRequirementBinding content;

  public final SelectVehicleBottomSheet bottomSheet;

  /**
   * Boxed, so it can be null before any value is assigned.
   */
  public Boolean mLoading;

  public Dashboard mDashboard;

  public Vehicle mVehicle;

  public DashboardVehicleBinding(DataBindingComponent _bindingComponent, View _root,
      CustomAppBarHelp appBar, RelativeLayout root, LinearLayout container, LoadingView loadingView,
      SelectVehicleBottomSheet bottomSheet, CoordinatorLayout coordinator,
      ComponentProfileDataRequirementBinding emptyState, VehicleBinding errorState, ComponentVehicleRequirementBinding content) {
    // The 3 is the number of observable local fields the base class reserves tracking slots for.
    super((Object) _bindingComponent, _root, 3);
    this.appBar = appBar;
    this.root = root;
    this.container = container;
    this.loadingView = loadingView;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.content = content;
  }

  public abstract void setDashboard(Dashboard dashboard);

  public abstract void setLoading(Boolean loading);

  public abstract void setVehicle(Vehicle vehicle);
}
