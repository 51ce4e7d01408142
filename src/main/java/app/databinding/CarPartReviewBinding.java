/*
 * Holds the views of a car part rating layout as final fields, along with the bound review model.
 * The views are a title, a slider with min and max labels, a submit button and their containers.
 * Concrete subclasses implement setReview to push a review into these views; this class only
 * stores what the constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.CarPartReview;

import com.google.android.material.slider.Slider;

public abstract class CarPartReviewBinding extends ViewDataBinding {

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public CarPartReview carPartReview;
    public final View ratingDivider;
    public final RelativeLayout sliderContainer;
    public final TextView titleText;
    public final LinearLayout ratingContainer;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final Slider ratingSlider;
    public final AppCompatButton submitButton;

    public CarPartReviewBinding(DataBindingComponent bindingController, View view, View ratingDivider, RelativeLayout sliderContainer, TextView titleText, LinearLayout ratingContainer, TextView minLabel, TextView maxLabel, Slider ratingSlider, AppCompatButton submitButton) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked.
        super((Object) bindingController, view, 0);
        this.ratingDivider = ratingDivider;
        this.sliderContainer = sliderContainer;
        this.titleText = titleText;
        this.ratingContainer = ratingContainer;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.ratingSlider = ratingSlider;
        this.submitButton = submitButton;
    }

    public abstract void setReview(CarPartReview carPartReview);

}
