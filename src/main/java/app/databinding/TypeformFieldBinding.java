/*
 * Holds the views of a form field screen, along with a field model and a label string. The views
 * are several compose views for header, image, content and submit, a title text, a select text, a
 * divider, a loading view and an action container. Subclasses implement setLabel and setField to
 * bind the two values; this class only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.typeform.Field;

public abstract class TypeformFieldBinding extends ViewDataBinding {

    /**
     * Both bound values are mutable and remain null until set, unlike the final view fields.
     */
    public Field field;
    public String label;
    public final RelativeLayout rootLayout;
    public final ComposeView headerImage;
    public final ComposeView contentCompose;
    public final TextView titleText;
    public final View divider;
    public final LoadingView loadingView;
    public final LinearLayout actionContainer;
    public final TextView select;
    public final ComposeView headerCompose;
    public final ComposeView composeSubmit;

    public TypeformFieldBinding(DataBindingComponent bindingController, View view, RelativeLayout rootLayout, ComposeView headerImage, ComposeView contentCompose, TextView titleText, View divider, LoadingView loadingView, LinearLayout actionContainer, TextView select, ComposeView headerCompose, ComposeView composeSubmit) {
        // Zero tells ViewDataBinding that no observable local fields are tracked.
        super((Object) bindingController, view, 0);
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.contentCompose = contentCompose;
        this.titleText = titleText;
        this.divider = divider;
        this.loadingView = loadingView;
        this.actionContainer = actionContainer;
        this.select = select;
        this.headerCompose = headerCompose;
        this.composeSubmit = composeSubmit;
    }

    public abstract void setLabel(String label);

    public abstract void setField(Field field);

}
