/*
 * Holds the views of a maintenance timeline screen and the three values it shows, so callers can
 * reach each view directly and pass data in through the setters. The constructor takes every view
 * already found in the inflated layout and keeps it in a final field. The timeline, refreshing
 * flag and vehicle sit in mutable fields, and the abstract setters, which a concrete subclass
 * implements, are declared to feed them. The vehicle header is kept as its own nested binding
 * rather than as a plain view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.model.MaintenanceTimeline;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MaintenanceTimelineBinding extends ViewDataBinding {
  public final FloatingActionButton addButton;

  public final CustomAppBarHelp appBar;

  public final RelativeLayout emptyStateLayout;

  public final RelativeLayout loadingLayout;

  public final LoadingView loadingView;

  /**
   * Unlike the view fields, this is mutable and stays null until a value is set.
   */
  public MaintenanceTimeline mTimeline;

  /**
   * This is a boxed Boolean, so it can be null as well as true or false, and readers must check
   * for null before unboxing it.
   */
  public Boolean mRefreshing;

  public Vehicle mVehicle;

  public final RecyclerView timelineList;

  public final SwipeRefreshLayout swipeRefresh;

  public final SelectVehicleBottomSheet vehicleSheet;

  public final ConstraintLayout rootLayout;

  public final VehicleBinding headerBinding;

  public final SwitchCompat toggle;

  public MaintenanceTimelineBinding(DataBindingComponent component, View view,
      FloatingActionButton addButton, CustomAppBarHelp appBar, RelativeLayout emptyStateLayout,
      RelativeLayout loadingLayout, LoadingView loadingView, RecyclerView timelineList,
      SwipeRefreshLayout swipeRefresh, SelectVehicleBottomSheet vehicleSheet,
      ConstraintLayout rootLayout, SwitchCompat toggle, VehicleBinding headerBinding) {
    // The third argument tells ViewDataBinding how many observable local fields to track. This
    // binding reserves one slot, while the paged layout binding reserves none.
    super((Object) component, view, 1);
    this.addButton = addButton;
    this.appBar = appBar;
    this.emptyStateLayout = emptyStateLayout;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.timelineList = timelineList;
    this.swipeRefresh = swipeRefresh;
    this.vehicleSheet = vehicleSheet;
    this.rootLayout = rootLayout;
    this.headerBinding = headerBinding;
    this.toggle = toggle;
  }

  public abstract void setTimeline(MaintenanceTimeline timeline);

  public abstract void setRefreshing(Boolean refreshing);

  public abstract void setVehicle(Vehicle vehicle);
}
