/*
 * Abstract binding that exposes an overlay view, a RelativeLayout container, a LinearLayout button
 * container and a SlideConfirmView. It declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

public abstract class SlideConfirmBinding2 extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final br.com.dormerix.zonaazul.view.SlideConfirmView slideConfirm;

    public SlideConfirmBinding2(DataBindingComponent _bindingComponent, View _root, View overlay, RelativeLayout container, LinearLayout buttonContainer, SlideConfirmView slideConfirm) {
        // Zero observable local fields means this binding watches no data objects and only hands
        // out the four views.
        super((Object) _bindingComponent, _root, 0);
        this.overlay = overlay;
        this.container = container;
        this.buttonContainer = buttonContainer;
        this.slideConfirm = slideConfirm;
    }
}
