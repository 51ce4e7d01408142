/*
 * An abstract holder for the micro insurance screen: the constructor keeps the views it is handed,
 * stores three of them a second time under other names, and finds four more by id on the root,
 * wrapping one of them in its own include binding. The two variables are written only through
 * abstract setters, so how a value reaches the views is up to the subclass. The getters read the
 * protected fields back as they stand.
 */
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
import br.com.jalravo.bhz.R;

/**
 * Holds the views of the micro insurance screen (activity_micro_insurance), with the included
 * terms checkbox, and its variables, microInsurance and hasOptedIn; MicroInsuranceBindingImpl maps
 * the views and renders the variables.
 */
public abstract class ActivityMicroInsuranceBinding extends ViewDataBinding {
    public final LinearLayout appBar;
    public final CheckboxTermsBinding termsCheckbox;
    public final ImageView closeButton;
    public final LinearLayout coverages;
    public final TextView learnMoreText;
    public final LoadingView loadingView;
    public final RecyclerView recycler;
    public final AppCompatButton actionButton;
    public final RelativeLayout footerLayout;
    public final TextView title;
    /** The footer button that opts in and pays; the same view as actionButton. */
    public final AppCompatButton submit;
    /** The coverage list; the same view as recycler. */
    public final RecyclerView coverageList;
    /** The product name; the same view as title. */
    public final TextView productName;
    public final View infoButton;
    public final View termsButton;
    public final View noCoveragesView;
    public final MicroInsuranceAddressIncludeBinding addressInclude;

    @Bindable
    protected MicroInsurance microInsurance;

    @Bindable
    protected Boolean hasOptedIn;

    protected ActivityMicroInsuranceBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout appBar, CheckboxTermsBinding termsCheckbox, ImageView closeButton,
            LinearLayout coverages, TextView learnMoreText, LoadingView loadingView,
            RecyclerView recycler, AppCompatButton actionButton, RelativeLayout footerLayout,
            TextView title) {
        // The 0 is the count of observed fields: this layout watches no observable objects.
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
        this.submit = actionButton;
        this.coverageList = recycler;
        this.productName = title;
        // These three are looked up by id on the root instead of being passed in; findViewById
        // returns null when the root holds no view with that id.
        this.infoButton = root.findViewById(R.id.info_button);
        this.termsButton = root.findViewById(R.id.terms_button);
        this.noCoveragesView = root.findViewById(R.id.no_coverages_view);
        // The address block gets a binding object of its own, built from the include's root view
        // found by id.
        this.addressInclude = MicroInsuranceAddressIncludeBinding.bind(root.findViewById(R.id.address_include));
    }

    /**
     * Abstract: getMicroInsurance only returns the field, so storing the value and rebinding are
     * left to the implementation.
     */
    public abstract void setMicroInsurance(MicroInsurance microInsurance);

    public MicroInsurance getMicroInsurance() {
        return microInsurance;
    }

    /** The layout's short name for the microInsurance variable. */
    public void setMicro(MicroInsurance micro) {
        // Delegates, so both names go through the same subclass setter and whatever rebinding it
        // does.
        setMicroInsurance(micro);
    }

    /**
     * Reads the same field as getMicroInsurance.
     */
    public MicroInsurance getMicro() {
        return microInsurance;
    }

    /**
     * A Boolean, not a boolean, so null is a third state beside true and false.
     */
    public abstract void setHasOptedIn(Boolean hasOptedIn);

    public Boolean getHasOptedIn() {
        return hasOptedIn;
    }
}
