/*
 * Abstract binding base for a rating layout, holding its title text, action button and StarsView
 * as final fields assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.StarsView;

public abstract class RatingBinding extends ViewDataBinding {
    public final TextView titleText;
    public final AppCompatButton actionButton;
    public final StarsView ratingView;

    public RatingBinding(final DataBindingComponent dataBindingComponent, final View view, final TextView titleText, final AppCompatButton actionButton, final StarsView ratingView) {
        // Passes zero as the observable field count, so nothing here is watched for changes.
        super((Object) dataBindingComponent, view, 0);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.ratingView = ratingView;
    }
}
