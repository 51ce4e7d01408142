/*
 * Abstract binding for a vehicle activation screen: it holds the screen's pager, page indicator,
 * timer, fee and payment sections, terms switch, vehicle picker sheet, loading view and navigation
 * buttons, plus three variables: vehicle, activation and a loading flag. Two members, toolbar and
 * headerBinding, are binding objects of their own rather than views. The constructor only stores
 * what it is given and reserves two local observable field slots; how the setters fill the
 * variables and refresh the views is left to the concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.PageIndicatorView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.TimerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class VehicleActivationBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    /**
     * Typed as another binding class, not a view; its views are reached through its own fields.
     */
    public final UserFundsBinding toolbar;
    public final RelativeLayout headerLayout;
    public final RelativeLayout pageLayout;
    public final LockableViewPager pager;
    public final AppCompatButton nextButton;
    public final TextView titleText;
    public final LinearLayout paymentSection;
    public final LoadingView loadingView;
    public final FloatingActionButton fab;
    public final RelativeLayout summaryLayout;
    public final PageIndicatorView pageIndicator;
    public final AppCompatButton backButton;
    public final LinearLayout footer;
    public final ScrollView scrollView;
    public final SelectVehicleBottomSheet vehicleSheet;
    public final ConstraintLayout rootLayout;
    public final LinearLayout cardLayout;
    public final SwitchCompat termsSwitch;
    public final TextView feeText;
    public final LinearLayout feeLayout;
    public final ImageView iconView;
    public final TimerView timer;
    public final LinearLayout bottomBar;
    /**
     * Like toolbar, a binding object rather than a view.
     */
    public final VehicleBinding headerBinding;
    /**
     * The three variables are plain fields with abstract setters; nothing here notifies observers
     * when they change.
     */
    public Vehicle vehicle;
    public CompleteActivation activation;
    /**
     * Boxed, so null is possible alongside true and false.
     */
    public Boolean loading;
    /**
     * Twenty-five positional arguments with repeated types (three AppCompatButton, three
     * RelativeLayout, five LinearLayout, two TextView), so two swapped arguments of the same type
     * still compile; callers must keep this exact order.
     */
    public VehicleActivationBinding(DataBindingComponent component, View view,
                                    AppCompatButton confirmButton,
                                    UserFundsBinding toolbar,
                                    RelativeLayout headerLayout,
                                    RelativeLayout pageLayout,
                                    LockableViewPager pager,
                                    AppCompatButton nextButton,
                                    TextView titleText,
                                    LinearLayout paymentSection,
                                    LoadingView loadingView,
                                    FloatingActionButton fab,
                                    RelativeLayout summaryLayout,
                                    PageIndicatorView pageIndicator,
                                    AppCompatButton backButton,
                                    LinearLayout footer,
                                    ScrollView scrollView,
                                    SelectVehicleBottomSheet vehicleSheet,
                                    ConstraintLayout rootLayout,
                                    LinearLayout cardLayout,
                                    SwitchCompat termsSwitch,
                                    TextView feeText,
                                    LinearLayout feeLayout,
                                    ImageView iconView,
                                    TimerView timer,
                                    LinearLayout bottomBar,
                                    VehicleBinding headerBinding) {
        // Two local field slots, where the other abstract bindings here pass zero; ViewDataBinding
        // sizes its observer table from this count.
        super(component, view, 2);
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.pageLayout = pageLayout;
        this.pager = pager;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.paymentSection = paymentSection;
        this.loadingView = loadingView;
        this.fab = fab;
        this.summaryLayout = summaryLayout;
        this.pageIndicator = pageIndicator;
        this.backButton = backButton;
        this.footer = footer;
        this.scrollView = scrollView;
        this.vehicleSheet = vehicleSheet;
        this.rootLayout = rootLayout;
        this.cardLayout = cardLayout;
        this.termsSwitch = termsSwitch;
        this.feeText = feeText;
        this.feeLayout = feeLayout;
        this.iconView = iconView;
        this.timer = timer;
        this.bottomBar = bottomBar;
        // Every argument is stored as given; none is checked for null.
        this.headerBinding = headerBinding;
    }

    /**
     * Each concrete class decides how these setters store the value and whether they request a
     * rebind.
     */
    public abstract void setVehicle(Vehicle vehicle);

    public abstract void setActivation(CompleteActivation activation);

    public abstract void setLoading(Boolean loading);
}
