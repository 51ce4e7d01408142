/*
 * Concrete binding for the quote-request screen. A full rebind sets up the help button and both
 * masked inputs, and a vehicle change is passed on to the included header binding. The header's
 * own pending bindings run at the end of every pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach the header too, so it is invalidated, counted as pending and given
 * a lifecycle together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityInsurerRequestQuoteBindingImpl extends ActivityInsurerRequestQuoteBinding {
	/**
	 * Ten binding slots: the header_vehicle include sits inside slot 2 and occupies slot 5, and
	 * the views in VIEWS_WITH_IDS take slots 6 to 9.
	 */
	public static final IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES.setIncludes(2, new String[] {"header_vehicle"}, new int[] {5},
				new int[] {R.layout.header_vehicle});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.scroll_view, 6);
		VIEWS_WITH_IDS.put(R.id.confirm_holder, 7);
		VIEWS_WITH_IDS.put(R.id.submit, 8);
		VIEWS_WITH_IDS.put(R.id.loading_view, 9);
	}

	// 1 = header binding changed, 2 = vehicle, 4 = full rebind
	public long dirtyFlags;

	public ActivityInsurerRequestQuoteBindingImpl(DataBindingComponent bindingComponent, View view, CustomAppBarHelp appBar, RelativeLayout leftLayout, RelativeLayout rightLayout, FormMaskedInputView plateInput, FormMaskedInputView chassisInput, LoadingView loadingView, ConstraintLayout rootLayout, AppCompatButton submitButton, VehicleBinding appBar2) {
		super(bindingComponent, view, appBar, leftLayout, rightLayout, plateInput, chassisInput, loadingView, rootLayout, submitButton, appBar2);
	}

	@Override
	public void setVehicle(Vehicle vehicle) {
		this.mVehicle = vehicle;
		synchronized (this) {
			this.dirtyFlags |= 2;
		}
		notifyPropertyChanged(252);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags2;
		synchronized (this) {
			dirtyFlags2 = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Vehicle vehicle = this.mVehicle;
		// Mask 6 is vehicle (2) or full rebind (4). After setVehicle alone the flags are 2: the
		// setup block is skipped because 2 & 4 is 0, and the header still receives the vehicle.
		long vehicleDirty = 6L & dirtyFlags2;
		if ((dirtyFlags2 & 4L) != 0L) {
			this.appBar.showButton("HELP");
			this.plateInput.setHintText("Chassi do ve\u00edculo");
			// 524289 is InputType.TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_NO_SUGGESTIONS. 2 below is TYPE_CLASS_NUMBER.
			this.plateInput.setInputType(524289);
			// The mask has 20 characters, matching the maximum length of 20 set next.
			this.plateInput.setMask("### ###### ## ######");
			this.plateInput.setMaxLength(20);
			this.plateInput.setMinLength(12);
			this.plateInput.setTextSize(20.0f);
			this.chassisInput.setHintText("CEP");
			this.chassisInput.setInputType(2);
			// Nine characters, so the minimum and maximum length are both 9.
			this.chassisInput.setMask("#####-###");
			this.chassisInput.setMaxLength(9);
			this.chassisInput.setMinLength(9);
			this.chassisInput.setTextSize(20.0f);
			this.appBarBinding.setEnabled(true);
		}
		if (vehicleDirty != 0L) {
			this.appBarBinding.setVehicle(vehicle);
		}
		// Runs on every pass, so the header applies what was just pushed to it, or its own pending
		// changes, in this same pass.
		executeBindingsOn(this.appBarBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return this.appBarBinding.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4;
		}
		this.appBarBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int i, Object obj, int i2) {
		// Local field 0 is the header binding. A field id of 0 sets bit 1, and the true result
		// lets the framework request a rebind, which reaches the header through executeBindingsOn.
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
		super.setLifecycleOwner(lifecycleOwner);
		this.appBarBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		switch(variableId) {
			case 252:
				setVehicle((Vehicle) object);
				return true;
			default:
				return false;
		}
	}
}
