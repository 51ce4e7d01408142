/*
 * Declares the view fields and bound values of the toll tag activation screen, leaving the setters
 * to a subclass. The constructor only stores the views it is handed, including the nested terms
 * checkbox binding, and tells the base binding to track one observed field. The public vehicle,
 * brand model and selection fields are left for the subclass to fill from the values passed to its
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ActivityTollTagActivateBinding extends ViewDataBinding {
	public final RelativeLayout root;
	public final CustomAppBarHelp appBar;
	public final CheckboxTermsBinding cardView;
	public final LinearLayout holder;
	public final ImageView icon;

	public final LoadingView loadingView;
	public final ConstraintLayout container;
	public final AppCompatButton actionButton;
	public final TextView titleText;
	public final AppCompatTextView subtitleText;
	public final TextView descriptionText;

	public VehicleBrandModel vehicleBrandModel;

	public Vehicle vehicle;
	public Boolean hasSelection;

	// Base Constructor
	public ActivityTollTagActivateBinding(DataBindingComponent object, View root, RelativeLayout rootLayout, CustomAppBarHelp appBar, CheckboxTermsBinding cardView, LinearLayout holder,
	                                ImageView icon, LoadingView loadingView, ConstraintLayout container, AppCompatButton actionButton, TextView titleText,
	                                AppCompatTextView subtitleText, TextView descriptionText) {
		// The third argument, 1, is the number of local observable fields the base binding tracks;
		// a subclass reports changes to that field through onFieldChange.
		super((Object) object, root, 1);
		// The root layout is kept under the name root, apart from the View given to the base
		// constructor; the caller passes the two separately.
		this.root = rootLayout;
		this.appBar = appBar;
		this.cardView = cardView;
		this.holder = holder;
		this.icon = icon;
		this.loadingView = loadingView;
		this.container = container;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.descriptionText = descriptionText;
	}

	/**
	 * Both setters are abstract, so how each value reaches the views is up to the subclass.
	 * setVisible takes a Boolean, so it can be passed null.
	 */
	public abstract void setVisible(Boolean isVisible);

	public abstract void setVehicle(Vehicle vehicle);
}
