package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.CarPartReview;

/**
 * Holds the layout and the mileage text of a car part review row and its variables: the review,
 * the current mileage, whether the review is past and the selected review. CarPartReviewItemBinding
 * maps the other views and renders the variables.
 */
public abstract class CarPartReviewBaseBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView kmText;

    @Bindable
    protected CarPartReview review;

    @Bindable
    protected Long currentKm;

    @Bindable
    protected Boolean isPast;

    @Bindable
    protected CarPartReview selectedReview;

    protected CarPartReviewBaseBinding(View root, LinearLayout rootLayout, TextView kmText,
            DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.kmText = kmText;
    }

    public CarPartReview getReview() {
        return review;
    }
}
