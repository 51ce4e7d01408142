/*
 * Abstract binding for a question screen: it holds the icon, label, options, masked input, scroll
 * and footer views with a confirm button, plus the current FuelQuestion. No observable fields are
 * tracked, and how setQuestion applies the question to the views is left to the concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.dormerix.zonaazul.view.CustomMaskedText;

public abstract class FuelQuestionBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView labelText;
    public final RelativeLayout container;
    public final LinearLayout optionsLayout;
    public final CustomMaskedText maskedInput;
    public final ScrollView scrollView;
    public final RelativeLayout footerLayout;
    public final AppCompatButton confirmButton;
    /**
     * Mutable, unlike the views, so a new question can replace it after construction.
     */
    public FuelQuestion question;
    public FuelQuestionBinding(DataBindingComponent component, View view,
                               ImageView iconView,
                               TextView labelText,
                               RelativeLayout container,
                               LinearLayout optionsLayout,
                               CustomMaskedText maskedInput,
                               ScrollView scrollView,
                               RelativeLayout footerLayout,
                               AppCompatButton confirmButton) {
        // Zero local fields: no observable object is registered, so view updates depend on
        // setQuestion rather than on change callbacks.
        super(component, view, 0);
        this.iconView = iconView;
        this.labelText = labelText;
        this.container = container;
        this.optionsLayout = optionsLayout;
        this.maskedInput = maskedInput;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.confirmButton = confirmButton;
    }

    /**
     * Each concrete class must implement this; the base class stores nothing itself.
     */
    public abstract void setQuestion(FuelQuestion question);
}
