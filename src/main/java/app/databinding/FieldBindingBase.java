/*
 * Each view field is final and assigned once in the constructor, which passes 0 as the observable
 * field count, so ViewDataBinding watches no observable objects for this layout. field is
 * @Bindable, which gives it a data binding variable id. setField is abstract, and getField returns
 * mField, so the getter only sees values that the implementation stores there.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.typeform.Field;

/**
 * Views of the activity_zul_form_options layout (the typeform choice screens: top bar, choice
 * list and submit bar) and its one variable, field; FieldBinding renders the variable.
 */
public abstract class FieldBindingBase extends ViewDataBinding {
    public final RelativeLayout container;
    public final ComposeView composeAppBar;
    public final ComposeView composeSubmit;
    public final LinearLayout rootLayout;
    public final LoadingView loadingView;
    public final RecyclerView recycler;
    public final ScrollView scrollView;

    @Bindable
    protected Field mField;

    protected FieldBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout container, ComposeView composeAppBar, ComposeView composeSubmit,
            LinearLayout rootLayout, LoadingView loadingView, RecyclerView recycler,
            ScrollView scrollView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.composeAppBar = composeAppBar;
        this.composeSubmit = composeSubmit;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.recycler = recycler;
        this.scrollView = scrollView;
    }

    /**
     * Nothing here checks the argument, so a null Field reaches the implementation unchanged.
     */
    public abstract void setField(Field field);

    public Field getField() {
        return mField;
    }
}
