/*
 * Declares the main screen's binding base. It holds the app bar, drawer, side panels, scroll and
 * refresh containers, buttons, loading view and several nested binding objects. It also holds the
 * variables a concrete subclass binds: user, vehicle, micro-insurance, parking login, bottom sheet
 * and several boolean flags. The constructor only stores what it is handed. The setters are
 * abstract, so the concrete binding decides how each variable reaches these views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.PublicParkingLogin;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarCity;
import br.com.dormerix.zonaazul.view.compose.FooterCity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class MainBinding extends ViewDataBinding {

    public final CustomAppBarCity appBar;

    public final AppCompatButton cancelButton;

    public final AppCompatButton confirmButton;

    public final LinearLayout contentHolder;

    public final DrawerLayout drawer;

    public final View emptyView;

    public final LinearLayout extraHolder;

    public final FooterCity footerCity;

    public final LoadingView loadingView;

    public final ConstraintLayout mainLayout;

    public final NestedScrollView scrollView;

    public final SwipeRefreshLayout swipeRefresh;

    public final RelativeLayout toolbarLayout;

    /**
     * The variables start here. Unlike the views, they are mutable and m-prefixed, and nothing in
     * this class writes them, so their values depend on the concrete setters.
     */
    public BottomSheet mBottomSheet;

    public boolean mDrawerOpen;

    public boolean mHasTags;

    public boolean mLoading;

    public MicroInsurance mMicroInsurance;

    public boolean mOnline;

    public PublicParkingLogin mParkingLogin;

    public final ShapeableImageView imageView;

    public boolean mRefreshing;

    public boolean mShowFooter;

    public Vehicle mVehicle;

    public User mUser;

    /**
     * Nested bindings are mixed in with the views. Each is stored as given, and this class runs
     * none of their bindings.
     */
    public final ComponentMenuBinding emptyBinding;

    public final FloatingActionButton addButton;

    public final LinearLayout leftPanel;

    public final LinearLayout bottomBar;

    public final RelativeLayout rightPanel;

    public final MicroInsuranceBinding promoBinding;

    public final UserBinding boxBinding;

    public final ToggleLabelBinding headerBinding;

    public final ScrollContentBinding scrollBinding;

    /**
     * Kept as a SelectVehicleBottomSheet view rather than as a nested binding.
     */
    public final SelectVehicleBottomSheet vehicleSheet;

    public final ButtonsBinding buttonsBinding;

    public final VehicleBinding footerBinding;

    public MainBinding(DataBindingComponent dataBindingComponent, View view,
                       CustomAppBarCity customAppBarCity, LinearLayout linearLayout, View view2, LinearLayout linearLayout2,
                       DrawerLayout drawerLayout, FloatingActionButton floatingActionButton, FooterCity footerCity,
                       ToggleLabelBinding toggleLabelBinding, RelativeLayout relativeLayout, ScrollContentBinding scrollContentBinding,
                       LoadingView loadingView, ComponentMenuBinding componentMenuBinding, MicroInsuranceBinding microInsuranceBinding,
                       ConstraintLayout constraintLayout2, ShapeableImageView shapeableImageView,
                       SwipeRefreshLayout swipeRefreshLayout, LinearLayout linearLayout3, AppCompatButton appCompatButton,
                       NestedScrollView nestedScrollView, SelectVehicleBottomSheet selectVehicleBottomSheet,
                       RelativeLayout relativeLayout2, ButtonsBinding buttonsBinding,
                       AppCompatButton appCompatButton2, UserBinding userBinding, VehicleBinding vehicleBinding,
                       LinearLayout linearLayout4) {
        // The 7 is the count of local observable fields the base ViewDataBinding tracks for this
        // layout.
        super((Object) dataBindingComponent, view, 7);
        // Fields are assigned by parameter position, which differs from the field order above. Of
        // the AppCompatButtons, the first becomes confirmButton and the second cancelButton. The
        // four LinearLayouts become contentHolder, leftPanel, bottomBar and extraHolder in turn.
        // The two RelativeLayouts become rightPanel, then toolbarLayout.
        this.appBar = customAppBarCity;
        this.contentHolder = linearLayout;
        this.emptyView = view2;
        this.leftPanel = linearLayout2;
        this.drawer = drawerLayout;
        this.addButton = floatingActionButton;
        this.footerCity = footerCity;
        this.headerBinding = toggleLabelBinding;
        this.rightPanel = relativeLayout;
        this.scrollBinding = scrollContentBinding;
        this.loadingView = loadingView;
        this.emptyBinding = componentMenuBinding;
        this.promoBinding = microInsuranceBinding;
        this.mainLayout = constraintLayout2;
        this.imageView = shapeableImageView;
        this.swipeRefresh = swipeRefreshLayout;
        this.bottomBar = linearLayout3;
        this.confirmButton = appCompatButton;
        this.scrollView = nestedScrollView;
        this.vehicleSheet = selectVehicleBottomSheet;
        this.toolbarLayout = relativeLayout2;
        this.buttonsBinding = buttonsBinding;
        this.cancelButton = appCompatButton2;
        this.boxBinding = userBinding;
        this.footerBinding = vehicleBinding;
        this.extraHolder = linearLayout4;
    }

    /**
     * Every setter below is left to the concrete binding; this class fixes only their signatures.
     */
    public abstract void setDrawerOpen(boolean z);

    public abstract void setHasTags(boolean z);

    public abstract void setLoading(boolean z);

    public abstract void setOnline(boolean z);

    public abstract void setMicroInsurance(MicroInsurance microInsurance);

    public abstract void setRefreshing(boolean z);

    public abstract void setShowFooter(boolean z);

    public abstract void setBottomSheet(BottomSheet bottomSheet);

    public abstract void setParkingLogin(PublicParkingLogin publicParkingLogin);

    public abstract void setUser(User user);

    public abstract void setVehicle(Vehicle vehicle);
}
