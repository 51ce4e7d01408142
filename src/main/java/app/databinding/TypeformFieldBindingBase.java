package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.typeform.Field;

/**
 * Holds the views of a typeform question screen (the compose app bar and submit button around the
 * field's component) and its one variable, field; ActivityZulFormStatementBindingImpl renders the variable.
 */
public abstract class TypeformFieldBindingBase extends ViewDataBinding {
    public final RelativeLayout component;
    public final ComposeView composeAppBar;
    public final ComposeView composeSubmit;
    public final LinearLayout rootLayout;
    public final LoadingView loadingView;

    @Bindable
    protected Field field;

    protected TypeformFieldBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout component, ComposeView composeAppBar, ComposeView composeSubmit,
            LinearLayout rootLayout, LoadingView loadingView) {
        super(bindingComponent, root, 0);
        this.component = component;
        this.composeAppBar = composeAppBar;
        this.composeSubmit = composeSubmit;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
    }

    public abstract void setField(Field field);

    public Field getField() {
        return field;
    }
}
