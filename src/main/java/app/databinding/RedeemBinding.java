/*
 * Declares the fields of a redeem screen's binding. The app bar, recycler list, empty-state
 * holder, loading view and bottom view are set once at construction. Concrete subclasses bind the
 * redeem, product order and loading values through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class RedeemBinding extends ViewDataBinding {
	public final CustomAppBarHelp appBar;
	public final RecyclerView recycler;
	public final RelativeLayout emptyHolder;
	public final LoadingView loadingView;
	public final View bottomView;

	public ProductOrder productOrder;

	public Redeem redeem;
	/**
	 * loading starts false and the other two bound values start null, because the constructor
	 * assigns none of them.
	 */
	public boolean loading;

	// Base Constructor
	public RedeemBinding(DataBindingComponent bindingComponent, View view, CustomAppBarHelp appBar,
	                     RecyclerView recycler, RelativeLayout emptyHolder,
	                     LoadingView loadingView,
	                     View bottomView) {
		// Passes 0 local observable fields, so this base class registers nothing to watch.
		super((Object) bindingComponent, view, 0);
		this.appBar = appBar;
		this.recycler = recycler;
		this.emptyHolder = emptyHolder;
		this.loadingView = loadingView;
		this.bottomView = bottomView;
	}

	public abstract void setRedeem(Redeem redeem);

	public abstract void setProductOrder(ProductOrder productOrder);
	public abstract void setLoading(boolean isLoading);
}
