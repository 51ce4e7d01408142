/*
 * Supplies the bindings for the user balance screen on top of VehicleListBindingBase, which holds
 * the views passed in. A rebind does work only when bit 1 of dirtyFlags is set: it shows the app
 * bar's help button and fills the bottom text with the buy-more string through UiUtils.
 * invalidateAll sets that bit and schedules the pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import app.util.UiUtils;

public final class ActivityUserBalanceBindingImpl extends VehicleListBindingBase {
	/**
	 * Maps view ids to slots 3 to 7. This class's constructor receives its views directly and does
	 * not read this map itself.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.container, 3);
		VIEWS_WITH_IDS.put(R.id.refresh_layout, 4);
		VIEWS_WITH_IDS.put(R.id.vehicle_recycler, 5);
		VIEWS_WITH_IDS.put(R.id.bottom, 6);
		VIEWS_WITH_IDS.put(R.id.loading_view, 7);
	}

	public long dirtyFlags;

	public ActivityUserBalanceBindingImpl(DataBindingComponent bindingComponent, View view, CustomAppBarHelp appBar, RelativeLayout container, TextView bottomText, RelativeLayout bottomLayout, LoadingView loadingView, SwipeRefreshLayout refreshLayout, RecyclerView vehicleRecycler) {
		super(bindingComponent, view, appBar, container, bottomText, bottomLayout, loadingView, refreshLayout, vehicleRecycler);
	}

	@Override
	public void executeBindings() {
		long dirtyFlags2;
		synchronized(this){
			dirtyFlags2 = this.dirtyFlags;
			// Clearing the flags inside the lock means an invalidateAll that arrives during the
			// pass sets the bit again and causes another pass, so it is not lost.
			this.dirtyFlags = 0;
		}
		if((dirtyFlags2 & 1) != 0){
			this.appBar.showButton("HELP");
			TextView bottomText = this.bottomText;
			UiUtils.setHtmlText(bottomText, R.string.buy_more_button, bottomText);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0) {
				return false;
			}
			return true;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int i, Object obj, int i2) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
