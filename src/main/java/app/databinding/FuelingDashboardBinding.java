/*
 * Binds a fuel-control dashboard screen. The vehicle and dashboard setters store their value, set
 * a dirty bit and request a rebind; executeBindings later reads and clears those bits, pushes text
 * into the included header and two fuel-chart bindings, and chooses which layouts are shown. Bits
 * 2, 4 and 8 stand for vehicle, dashboard and full rebind, and each update block runs only when
 * its mask of those bits is set. The three included child bindings are invalidated, given the
 * lifecycle owner and flushed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.FuelControlDashboard;
import br.com.dormerix.zonaazul.model.Fueling;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.AbstractCollection;
import java.util.List;

public final class FuelingDashboardBinding extends FuelControlDashboardBinding {
	public static final ViewDataBinding.IncludedLayouts INCLUDES;

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Nineteen binding slots: 0 to 9 are views of this layout, 10 to 12 the included bindings,
		// and 13 to 18 the views listed in VIEWS_WITH_IDS. The constructor reads them back by
		// these indexes.
		INCLUDES = new ViewDataBinding.IncludedLayouts(19);
		// The view in slot 2 hosts the header_vehicle include, bound into slot 10. Slots 4 and 5
		// each host a fuel-chart include, bound into 11 (top) and 12 (bottom).
		INCLUDES.setIncludes(2, new String[] {
						"header_vehicle"
				}, new int[] {
						10
				}, new int[] {
						R.layout.header_vehicle
				});
		INCLUDES.setIncludes(4, new String[]{"component_fuel_chart"}, new int[]{11},
				new int[]{ R.layout.component_fuel_chart});
		INCLUDES.setIncludes(5, new String[]{"component_fuel_chart"}, new int[]{12},
				new int[]{ R.layout.component_fuel_chart});
		// Views found by resource id rather than by binding tag, mapped to slots 13 to 18.
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.scroll_view, 13);
		VIEWS_WITH_IDS.put(R.id.loading_fueling, 14);
		VIEWS_WITH_IDS.put(R.id.choose_fuel, 15);
		VIEWS_WITH_IDS.put(com.adyen.threeds2.R.id.add, 16);
		VIEWS_WITH_IDS.put(R.id.select_component, 17);
		VIEWS_WITH_IDS.put(R.id.loading_view, 18);
	}

	// views
	public final LinearLayout chartHolder;
	public final LinearLayout fuelTypesHolder;
	/**
	 * Bindings of the two component_fuel_chart includes, bottom from slot 12 and top from slot 11;
	 * both are flushed at the end of every executeBindings pass.
	 */
	public final FuelChartBinding fuelChartBottom;
	public final FuelChartBinding fuelChartTop;
	// state: 1 = header binding changed, 2 = vehicle, 4 = dashboard, 8 = full rebind
	public long dirtyFlags = -1L;

	public FuelingDashboardBinding(View view, DataBindingComponent bindingComponent) {
		// mapBindings walks the inflated view tree into the 19-slot array, which is then handed to
		// the private constructor.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 19, INCLUDES, VIEWS_WITH_IDS));
	}

	private FuelingDashboardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The slot indexes here must match the INCLUDES and VIEWS_WITH_IDS tables; for example
		// slot 16 is the floating button and slot 10 the header binding.
		super(bindingComponent, view, (FloatingActionButton) bindings[16], (CustomAppBarHelp) bindings[1], (AppCompatButton) bindings[15], (RelativeLayout) bindings[0], (RelativeLayout) bindings[9], (LoadingView) bindings[18], (LinearLayout) bindings[8], (RecyclerView) bindings[7], (SelectVehicleBottomSheet) bindings[17], (ConstraintLayout) bindings[2], (VehicleBinding) bindings[10]);
		// Clears the tags that mapBindings used to locate each view.
		appBar.setTag(null);
		leftLayout.setTag(null);
		rightLayout.setTag(null);
		this.fuelTypesHolder = (LinearLayout) bindings[3];
		fuelTypesHolder.setTag(null);
		RelativeLayout relativeLayout0 = (RelativeLayout) bindings[4];
		relativeLayout0.setTag(null);
		this.fuelChartTop = (FuelChartBinding) bindings[11];
		// Registers the include as a child, so the child's rebind requests are routed through this
		// binding.
		setContainedBinding(fuelChartTop);
		RelativeLayout relativeLayout1 = (RelativeLayout) bindings[5];
		relativeLayout1.setTag(null);
		this.fuelChartBottom = (FuelChartBinding) bindings[12];
		setContainedBinding(fuelChartBottom);
		this.chartHolder = (LinearLayout) bindings[6];
		chartHolder.setTag(null);
		contentLayout.setTag(null);
		recyclerView.setTag(null);
		rootLayout.setTag(null);
		setContainedBinding(appBarBinding);
		setRootTag(view);
		// Sets dirtyFlags to 8 and requests the first rebind, so every view gets initial values
		// even before any setter is called.
		invalidateAll();
	}

	@Override
	public void setDashboard(FuelControlDashboard fuelControlDashboard) {
		this.mDashboard = fuelControlDashboard;
		// Marks bit 4 under the same lock that executeBindings holds while it copies and clears
		// the flags.
		synchronized (this) {
			this.dirtyFlags |= 4;
		}
		// 48 is the variable id that setVariable also maps to this setter.
		notifyPropertyChanged(48);
		super.requestRebind();
	}

	@Override
	public void setVehicle(Vehicle vehicle) {
		this.mVehicle = vehicle;
		synchronized (this) {
			this.dirtyFlags |= 2;
		}
		// Bit 2 and id 252 pair with the vehicle case in setVariable.
		notifyPropertyChanged(252);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags2;
		synchronized (this) {
			// Snapshot, then clear: a setter called during this pass sets a fresh bit and triggers
			// another pass instead of being lost.
			dirtyFlags2 = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		Vehicle vehicle = this.mVehicle;
		FuelControlDashboard dashboard = this.mDashboard;
		// 0xa means vehicle (2) or full rebind (8); only then is the header style computed,
		// "DEFAULT" for a non-null vehicle and null otherwise.
		long vehicleDirty = dirtyFlags2 & 0xaL;
		String headerStyle;
		if (vehicleDirty != 0L) {
			boolean vehicleNotNull = vehicle != null;
			if (vehicleDirty != 0L) {
				dirtyFlags2 |= vehicleNotNull ? 524288L : 262144L;
			}
			if (vehicleNotNull) {
				headerStyle = "DEFAULT";
			} else {
				headerStyle = null;
			}
		} else {
			headerStyle = null;
		}
		List<Fueling> fuelingList;
		boolean dashboardNotNull;
		boolean dashboardIsNull;
		String totalMonth;
		String averageConsumptionDescription;
		String averageConsumption;
		boolean fuelingListIsNull;
		// 0xe covers vehicle, dashboard or full rebind. The dashboard text and fueling list are
		// read only under 0xc (bit 4 or 8), and a null dashboard yields null for all four values.
		if ((dirtyFlags2 & 0xeL) != 0L) {
			long dashboardDirty = dirtyFlags2 & 0xcL;
			if (dashboardDirty != 0L) {
				if (dashboard != null) {
					totalMonth = dashboard.getTotalMonth();
					averageConsumptionDescription = dashboard.getAverageConsumptionDescription();
					fuelingList = dashboard.getFuelingList();
					averageConsumption = dashboard.getAverageConsumption();
				} else {
					totalMonth = null;
					averageConsumptionDescription = null;
					fuelingList = null;
					averageConsumption = null;
				}
				fuelingListIsNull = fuelingList == null;
				if (dashboardDirty != 0L) {
					if (fuelingListIsNull) {
						dirtyFlags2 |= 0x20L;
					} else {
						dirtyFlags2 |= 0x10L;
					}
				}
			} else {
				totalMonth = null;
				averageConsumptionDescription = null;
				fuelingList = null;
				averageConsumption = null;
				fuelingListIsNull = false;
			}
			dashboardNotNull = dashboard != null;
			dashboardIsNull = dashboard == null;
			if ((dirtyFlags2 & 0xeL) != 0L) {
				// These higher bits record which null case was taken, and later blocks test them.
				// A non-null dashboard sets 0x2008000 and 0x10000, which makes the next block
				// fetch the vehicle's fuel types.
				dirtyFlags2 |= dashboardNotNull ? 33587200L : 16793600L;
			}
			if ((dirtyFlags2 & 0xeL) != 0L) {
				dirtyFlags2 |= dashboardIsNull ? 131072L : 65536L;
			}
		} else {
			totalMonth = null;
			averageConsumptionDescription = null;
			averageConsumption = null;
			fuelingList = null;
			dashboardIsNull = false;
			fuelingListIsNull = false;
			dashboardNotNull = false;
		}
		boolean fuelingListEmpty;
		if ((dirtyFlags2 & 0x10L) != 0L && fuelingList != null) {
			fuelingListEmpty = fuelingList.isEmpty();
		} else {
			fuelingListEmpty = false;
		}
		AbstractCollection fuelTypes;
		boolean fuelTypesIsNull;
		boolean fuelTypesNotNull;
		// Fuel types are fetched only when the dashboard is non-null. The two flags then reflect
		// that list; with a null dashboard both stay false here.
		if ((dirtyFlags2 & 0x2018000L) != 0L) {
			if (vehicle != null) {
				fuelTypes = vehicle.getFuelTypes();
			} else {
				fuelTypes = null;
			}
			fuelTypesIsNull = (dirtyFlags2 & 0x18000L) != 0L && fuelTypes == null;
			fuelTypesNotNull = (dirtyFlags2 & 0x2000000L) != 0L && fuelTypes != null;
		} else {
			fuelTypes = null;
			fuelTypesIsNull = false;
			fuelTypesNotNull = false;
		}
		long listDirty = dirtyFlags2 & 0xcL;
		int chartHolderVisibility;
		int recyclerVisibility;
		// A null fueling list counts as empty. Example: dashboard null gives a null list, so
		// chartHolder is VISIBLE and recyclerView GONE; a list with two entries gives the reverse.
		if (listDirty != 0L) {
			if (fuelingListIsNull) {
				fuelingListEmpty = true;
			}
			if (listDirty != 0L) {
				dirtyFlags2 |= fuelingListEmpty ? 2560L : 1280L;
			}
			chartHolderVisibility = fuelingListEmpty ? View.VISIBLE : View.GONE;
			recyclerVisibility = fuelingListEmpty ? View.GONE : View.VISIBLE;
		} else {
			chartHolderVisibility = 0;
			recyclerVisibility = 0;
		}
		long typesDirty = dirtyFlags2 & 0xeL;
		boolean noFuelTypes;
		// noFuelTypes is true only for a non-null dashboard whose vehicle gives no fuel-type list.
		// A null dashboard is then treated as a null list (fuelTypesIsNull), and fuelTypesNotNull
		// holds only with a non-null dashboard.
		if (typesDirty != 0L) {
			if (dashboardNotNull) {
				noFuelTypes = fuelTypesIsNull;
			} else {
				noFuelTypes = false;
			}
			if (dashboardIsNull) {
				fuelTypesIsNull = true;
			}
			if (!dashboardNotNull) {
				fuelTypesNotNull = false;
			}
			if (typesDirty != 0L) {
				dirtyFlags2 |= noFuelTypes ? 128L : 64L;
			}
			if ((dirtyFlags2 & 0xeL) != 0L) {
				dirtyFlags2 |= fuelTypesIsNull ? 8192L : 4096L;
			}
			if ((dirtyFlags2 & 0xeL) != 0L) {
				if (fuelTypesNotNull) {
					dirtyFlags2 |= 0x800000L;
				} else {
					dirtyFlags2 |= 0x400000L;
				}
			}
		} else {
			fuelTypesIsNull = false;
			fuelTypesNotNull = false;
			noFuelTypes = false;
		}
		boolean fuelTypesEmpty;
		boolean hasFuelTypes;
		// 0x801040 is set when the list is known non-null, not known null, or noFuelTypes is
		// false. Only then is emptiness checked, re-reading the list from the vehicle because it
		// was not fetched above when the dashboard is null.
		if ((dirtyFlags2 & 0x801040L) != 0L) {
			if (vehicle != null) {
				fuelTypes = vehicle.getFuelTypes();
			}
			if (fuelTypes != null) {
				fuelTypesEmpty = fuelTypes.isEmpty();
			} else {
				fuelTypesEmpty = false;
			}
			if ((dirtyFlags2 & 0x800000L) != 0L) {
				hasFuelTypes = !fuelTypesEmpty;
			} else {
				hasFuelTypes = false;
			}
		} else {
			fuelTypesEmpty = false;
			hasFuelTypes = false;
		}
		long visibilityDirty = dirtyFlags2 & 0xeL;
		int rightLayoutVisibility;
		int fuelTypesHolderVisibility;
		int contentVisibility;
		// Worked cases with a non-null dashboard: types [A] gives rightLayout and fuelTypesHolder
		// VISIBLE and contentLayout GONE; empty types gives rightLayout and holder GONE and
		// content VISIBLE; a null vehicle sets noFuelTypes, so content is VISIBLE and the other
		// two are GONE.
		if (visibilityDirty != 0L) {
			boolean contentVisible;
			if (noFuelTypes) {
				contentVisible = true;
			} else {
				contentVisible = fuelTypesEmpty;
			}
			if (fuelTypesIsNull) {
				fuelTypesEmpty = true;
			}
			if (!fuelTypesNotNull) {
				hasFuelTypes = false;
			}
			if (visibilityDirty != 0L) {
				dirtyFlags2 |= contentVisible ? 2097152L : 1048576L;
			}
			if ((dirtyFlags2 & 0xeL) != 0L) {
				dirtyFlags2 |= fuelTypesEmpty ? 536870912L : 268435456L;
			}
			if ((dirtyFlags2 & 0xeL) != 0L) {
				dirtyFlags2 |= hasFuelTypes ? 134217728L : 67108864L;
			}
			rightLayoutVisibility = fuelTypesEmpty ? View.GONE : View.VISIBLE;
			fuelTypesHolderVisibility = hasFuelTypes ? View.VISIBLE : View.GONE;
			contentVisibility = contentVisible ? View.VISIBLE : View.GONE;
		} else {
			rightLayoutVisibility = 0;
			contentVisibility = 0;
			fuelTypesHolderVisibility = 0;
		}
		// Bit 8 only, so this runs on the first pass and after invalidateAll: it shows the help
		// button, clears both chart titles, sets the bottom chart's fixed subtitle and enables the
		// header.
		if ((dirtyFlags2 & 8L) != 0L) {
			this.appBar.showButton("HELP");
			this.fuelChartTop.setTitle(null);
			this.fuelChartBottom.setTitle(null);
			this.fuelChartBottom.setSubtitle("Gastos esse m\u00eas");
			this.appBarBinding.setEnabled(true);
		}
		// Visibility is applied only when an input changed, so the zeros set in the else branches
		// above are never pushed to views.
		if ((dirtyFlags2 & 0xeL) != 0L) {
			this.rightLayout.setVisibility(rightLayoutVisibility);
			this.fuelTypesHolder.setVisibility(fuelTypesHolderVisibility);
			this.contentLayout.setVisibility(contentVisibility);
		}
		if ((dirtyFlags2 & 0xcL) != 0L) {
			this.fuelChartTop.setSubtitle(averageConsumptionDescription);
			this.fuelChartTop.setFootnote(averageConsumption);
			this.fuelChartBottom.setFootnote(totalMonth);
			this.chartHolder.setVisibility(chartHolderVisibility);
			this.recyclerView.setVisibility(recyclerVisibility);
		}
		if ((dirtyFlags2 & 0xaL) != 0L) {
			this.appBarBinding.setStyle(headerStyle);
			this.appBarBinding.setVehicle(vehicle);
		}
		// Child bindings are flushed on every pass, even when none of this binding's own inputs
		// changed.
		executeBindingsOn(this.appBarBinding);
		executeBindingsOn(this.fuelChartTop);
		executeBindingsOn(this.fuelChartBottom);
	}

	@Override
	public boolean hasPendingBindings() {
		// Pending if any bit of this binding is set, or if the header or either chart binding has
		// pending work of its own.
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return this.appBarBinding.hasPendingBindings() || this.fuelChartTop.hasPendingBindings() || this.fuelChartBottom.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment, not OR: any pending bits are replaced by 8, which every update mask
			// includes, so the next pass recomputes everything.
			this.dirtyFlags = 8;
		}
		this.appBarBinding.invalidateAll();
		this.fuelChartTop.invalidateAll();
		this.fuelChartBottom.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int i, Object obj, int i2) {
		// Only local field 0 is handled. Property id 0 on it sets bit 1 and returns true; any
		// other id returns false.
		if (i != 0) {
			return false;
		}
		VehicleBinding vehicleBinding = (VehicleBinding) obj;
		if (i2 == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// The owner is forwarded to all three included bindings, so each one observes the same
		// lifecycle.
		super.setLifecycleOwner(lifecycleOwner);
		this.appBarBinding.setLifecycleOwner(lifecycleOwner);
		this.fuelChartTop.setLifecycleOwner(lifecycleOwner);
		this.fuelChartBottom.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		// Ids 252 and 48 are the ones the setters pass to notifyPropertyChanged. Returning false
		// tells the caller this layout does not use that variable.
		switch (variableId) {
			case 252:
				setVehicle((Vehicle) object);
				return true;
			case 48:
				setDashboard((FuelControlDashboard) object);
				return true;
			default:
				return false;
		}
	}
}
