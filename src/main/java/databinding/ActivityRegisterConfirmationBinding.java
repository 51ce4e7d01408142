/*
 * Wraps the already inflated registration confirmation view. The constructor looks up the app bar,
 * the close button and the two action buttons by id and keeps them in public fields for the
 * activity to wire up. With no variables and no dirty flags, invalidateAll only schedules a
 * rebind, executeBindings does nothing and hasPendingBindings always reports false.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the registration confirmation screen (activity_register_confirmation). It has no bound
 * variables.
 */
public class ActivityRegisterConfirmationBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final CustomAppBarHelp toolbarView;
    public final ImageView closeButton;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;

    public ActivityRegisterConfirmationBinding(View root, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        // The root itself is the container, so the layout's top view must be a RelativeLayout or
        // this cast throws.
        this.container = (RelativeLayout) root;
        this.toolbarView = root.findViewById(R.id.toolbar_view);
        this.closeButton = root.findViewById(R.id.close_button);
        this.primaryButton = root.findViewById(R.id.primary_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        // Clears the layout's tag on the root before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
