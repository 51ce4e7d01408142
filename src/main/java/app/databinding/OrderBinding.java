/*
 * Declares the fields of an order screen's binding. A layout implementation supplies the app bar,
 * header, help, content, footer, list, loading and empty-state views once at construction. Each
 * concrete subclass implements setters for the product order and order values that feed those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class OrderBinding extends ViewDataBinding {
	public final CustomAppBarHelp appBar;
	public final LinearLayout headerHolder;
	public final ImageView icon;
	public final RelativeLayout helpHolder;
	public final LinearLayout contentHolder;
	public final ConstraintLayout constraintContainer;
	public final LinearLayout footerHolder;
	public final AppCompatButton actionButton;
	public final TextView titleText;
	public final LinearLayout listHolder;
	public final LoadingView loadingView;
	public final LinearLayout emptyHolder;

	/**
	 * Bound values; this constructor leaves them null.
	 */
	public ProductOrder productOrder;
	public Order order;

	// Base Constructor
	public OrderBinding(DataBindingComponent bindingComponent, View view, CustomAppBarHelp appBar,
	                    LinearLayout headerHolder, ImageView icon, RelativeLayout helpHolder,
	                    LinearLayout contentHolder, ConstraintLayout constraintContainer,
	                    LinearLayout footerHolder, AppCompatButton actionButton,
	                    TextView titleText, LinearLayout listHolder,
	                    LoadingView loadingView, LinearLayout emptyHolder) {
		// The trailing 0 means this base class registers no local observable fields.
		super((Object) bindingComponent, view, 0);
		this.appBar = appBar;
		this.headerHolder = headerHolder;
		this.icon = icon;
		this.helpHolder = helpHolder;
		this.contentHolder = contentHolder;
		this.constraintContainer = constraintContainer;
		this.footerHolder = footerHolder;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.listHolder = listHolder;
		this.loadingView = loadingView;
		this.emptyHolder = emptyHolder;
	}

	/**
	 * Abstract, so each concrete layout binding decides how a new product order or order updates
	 * its views.
	 */
	public abstract void setProductOrder(ProductOrder productOrder);
	public abstract void setOrder(Order order);
}
