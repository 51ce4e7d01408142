package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Holds the views of the micro insurance screen (activity_micro_insurance), with the included
 * terms checkbox, and its variables, microInsurance and hasOptedIn; MicroInsuranceBindingImpl maps
 * the views and renders the variables.
 */
public abstract class ActivityMicroInsuranceBinding extends ViewDataBinding {
    public final LinearLayout appBar;
    public final ToggleLabelBinding2 termsCheckbox;
    public final ImageView closeButton;
    public final LinearLayout coverages;
    public final TextView learnMoreText;
    public final LoadingView loadingView;
    public final RecyclerView recycler;
    public final AppCompatButton actionButton;
    public final RelativeLayout footerLayout;
    public final TextView title;

    @Bindable
    protected MicroInsurance microInsurance;

    @Bindable
    protected Boolean hasOptedIn;

    protected ActivityMicroInsuranceBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout appBar, ToggleLabelBinding2 termsCheckbox, ImageView closeButton,
            LinearLayout coverages, TextView learnMoreText, LoadingView loadingView,
            RecyclerView recycler, AppCompatButton actionButton, RelativeLayout footerLayout,
            TextView title) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.termsCheckbox = termsCheckbox;
        this.closeButton = closeButton;
        this.coverages = coverages;
        this.learnMoreText = learnMoreText;
        this.loadingView = loadingView;
        this.recycler = recycler;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.title = title;
    }

    public abstract void setMicroInsurance(MicroInsurance microInsurance);

    public MicroInsurance getMicroInsurance() {
        return microInsurance;
    }

    public abstract void setHasOptedIn(Boolean hasOptedIn);

    public Boolean getHasOptedIn() {
        return hasOptedIn;
    }
}
