/*
 * Each view field is final and set once from the constructor's arguments. The constructor passes 0
 * as the observable field count, so ViewDataBinding watches no observable objects for this layout.
 * rated and ambassador are @Bindable, which gives each a data binding variable id. Their setters
 * are abstract, so storing the value and rebinding are left to the subclass, and the getters
 * return whatever is stored in mRated and mAmbassador.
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

import br.com.dormerix.zonaazul.view.StarsView;

/**
 * Holds the views of the feedback sheet (star rating, or the ambassador invitation once rated)
 * and its variables, rated and ambassador; FeedbackBinding maps the views and renders the
 * variables.
 */
public abstract class FeedbackBindingBase extends ViewDataBinding {
    public final TextView ambassadorDescription;
    public final TextView ambassadorTitle;
    public final View blockView;
    public final RelativeLayout rootLayout;
    public final TextView ratingText;
    public final RelativeLayout sheetLayout;
    public final ImageView feedbackImage;
    public final LinearLayout share;
    public final TextView secondaryLink;
    public final StarsView stars;
    public final AppCompatButton submit;
    public final TextView title;

    @Bindable
    protected Boolean mRated;

    @Bindable
    protected Boolean mAmbassador;

    protected FeedbackBindingBase(DataBindingComponent bindingComponent, View root,
            TextView ambassadorDescription, TextView ambassadorTitle, View blockView,
            RelativeLayout rootLayout, TextView ratingText, RelativeLayout sheetLayout,
            ImageView feedbackImage, LinearLayout share, TextView secondaryLink, StarsView stars,
            AppCompatButton submit, TextView title) {
        // The 0 tells ViewDataBinding there are no observable fields, so no change notification
        // from a bound object can mark this binding dirty.
        super(bindingComponent, root, 0);
        this.ambassadorDescription = ambassadorDescription;
        this.ambassadorTitle = ambassadorTitle;
        this.blockView = blockView;
        this.rootLayout = rootLayout;
        this.ratingText = ratingText;
        this.sheetLayout = sheetLayout;
        this.feedbackImage = feedbackImage;
        this.share = share;
        this.secondaryLink = secondaryLink;
        this.stars = stars;
        this.submit = submit;
        this.title = title;
    }

    /**
     * getRated returns mRated, so it reflects a new value only once the implementation stores it
     * in that field.
     */
    public abstract void setRated(Boolean rated);

    public Boolean getRated() {
        return mRated;
    }

    public abstract void setAmbassador(Boolean ambassador);

    public Boolean getAmbassador() {
        return mAmbassador;
    }

    /** Simplified survey flag, held for the screen; no view of the layout reads it. */
    protected Boolean mSimplified;

    /**
     * Only the field is written: no dirty flag is set and no rebind is requested, so the value is
     * seen only through getSimplified.
     */
    public void setSimplified(Boolean simplified) {
        this.mSimplified = simplified;
    }

    public Boolean getSimplified() {
        return mSimplified;
    }
}
