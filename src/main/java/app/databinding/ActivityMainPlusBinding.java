/*
 * Declares the home screen's views and its user, vehicle and model variables for a concrete
 * binding to fill. The constructor stores the nineteen views it is passed. It then finds three
 * more by id under the root: the navigation view, the city selector layout and the sign-up button.
 * User and vehicle have public getters and abstract setters, so a subclass decides how a change is
 * rendered; the model field has neither in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarCity;
import br.com.dormerix.zonaazul.view.compose.BalanceWalletHeader;
import br.com.jalravo.bhz.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the views of the home screen (activity_main_plus): the drawer with the side menu, the
 * vehicle header, the balance bar and the feature list, and its variables, user, vehicle and
 * model; VehicleHomeBinding maps the views and renders the variables.
 */
public abstract class ActivityMainPlusBinding extends ViewDataBinding {
    public final ConstraintLayout addVehicleLayout;
    public final CustomAppBarCity appBarInclude;
    public final BalanceWalletHeader balanceBar;
    public final RelativeLayout rootLayout;
    public final DrawerLayout drawerLayout;
    public final FloatingActionButton fab;
    public final ConstraintLayout mainLayout;
    public final RelativeLayout image;
    public final ImageView vehicleImage;
    public final LoadingView loadingView;
    /**
     * componentMenu and suspendedAccount are included layouts, held as their own bindings rather
     * than as views.
     */
    public final ComponentMenuBinding componentMenu;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refreshLayout;
    public final SelectVehicleBottomSheet selectComponent;
    public final RelativeLayout selectVehicle;
    public final SuspendedAccountBinding suspendedAccount;
    public final TextView plateText;
    public final AppCompatTextView registrationPlateText;
    public final TextView userBalance2;
    /**
     * These three are not constructor arguments; they are looked up by id and stay null when the
     * root has no view with that id.
     */
    public final NavigationView navigationView;
    public final RelativeLayout selectCityLayout;
    public final Button signUpButton;

    /** The model variable: the selected vehicle's brand and model. */
    @Bindable
    protected VehicleBrandModel mModel;

    @Bindable
    protected User mUser;

    @Bindable
    protected Vehicle mVehicle;

    protected ActivityMainPlusBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout addVehicleLayout, CustomAppBarCity appBarInclude,
            BalanceWalletHeader balanceBar, RelativeLayout rootLayout, DrawerLayout drawerLayout,
            FloatingActionButton fab, ConstraintLayout mainLayout, RelativeLayout image,
            ImageView vehicleImage, LoadingView loadingView, ComponentMenuBinding componentMenu,
            RecyclerView recycler, SwipeRefreshLayout refreshLayout,
            SelectVehicleBottomSheet selectComponent, RelativeLayout selectVehicle,
            SuspendedAccountBinding suspendedAccount, TextView plateText,
            AppCompatTextView registrationPlateText, TextView userBalance2) {
        // The 0 tells the superclass there are no observable local fields, so nothing here is
        // watched for field changes.
        super(bindingComponent, root, 0);
        this.addVehicleLayout = addVehicleLayout;
        this.appBarInclude = appBarInclude;
        this.balanceBar = balanceBar;
        this.rootLayout = rootLayout;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.mainLayout = mainLayout;
        this.image = image;
        this.vehicleImage = vehicleImage;
        this.loadingView = loadingView;
        this.componentMenu = componentMenu;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.selectComponent = selectComponent;
        this.selectVehicle = selectVehicle;
        this.suspendedAccount = suspendedAccount;
        this.plateText = plateText;
        this.registrationPlateText = registrationPlateText;
        this.userBalance2 = userBalance2;
        // findViewById searches the whole view tree under root, so these views may sit anywhere in
        // the layout, including inside the drawer.
        this.navigationView = root.findViewById(R.id.navigation_view);
        this.selectCityLayout = root.findViewById(R.id.select_city_layout);
        this.signUpButton = root.findViewById(R.id.sign_up_button);
    }

    /**
     * Abstract, so the concrete binding decides how a new user is stored and rendered; getUser
     * just returns mUser, which is null until something assigns it.
     */
    public abstract void setUser(User user);

    public User getUser() {
        return mUser;
    }

    /**
     * Same split as for the user: the setter is left to the subclass, and getVehicle returns
     * mVehicle as it stands.
     */
    public abstract void setVehicle(Vehicle vehicle);

    public Vehicle getVehicle() {
        return mVehicle;
    }
}
