/*
 * Abstract binding for a screen that shows one form Field. It holds the field plus a container,
 * two ComposeView slots around a content layout, a masked input, a loading view and a scroll view.
 * Subclasses implement setField.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.typeform.Field;

public abstract class TypeformFieldBinding2 extends ViewDataBinding {

    public Field field;
    public final View rootView;
    public final RelativeLayout container;
    public final ComposeView composeTop;
    public final ComposeView composeBottom;
    public final LinearLayout contentLayout;
    public final FormMaskedInputView maskedInput;
    public final LoadingView loadingView;
    public final ScrollView scrollView;

    public TypeformFieldBinding2(DataBindingComponent _bindingComponent, View _root, View rootView, RelativeLayout container, ComposeView composeTop, ComposeView composeBottom, LinearLayout contentLayout, FormMaskedInputView maskedInput, LoadingView loadingView, ScrollView scrollView) {
        // Passes zero observed local fields, so the Field is a plain variable rather than a child
        // observable the parent listens to.
        super((Object) _bindingComponent, _root, 0);
        this.rootView = rootView;
        this.container = container;
        this.composeTop = composeTop;
        this.composeBottom = composeBottom;
        this.contentLayout = contentLayout;
        this.maskedInput = maskedInput;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
    }

    public abstract void setField(Field field);
}
