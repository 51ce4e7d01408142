/*
 * Abstract data-binding base for a two-button layout: it stores an overlay view, the linear layout
 * holding the buttons, and the primary and secondary buttons as final fields, with no bindable
 * variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {
    public final View overlayView;
    public final LinearLayout buttonsLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    public DualButtonBinding(DataBindingComponent component, View root, View overlayView,
                             LinearLayout buttonsLayout, AppCompatButton primaryButton,
                             AppCompatButton secondaryButton) {
        // The third argument, 0, is the count of observable local field slots in the base binding.
        super(component, root, 0);
        this.overlayView = overlayView;
        this.buttonsLayout = buttonsLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
