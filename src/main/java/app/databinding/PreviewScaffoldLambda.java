/*
 * Base binding for a typeform attachment screen that exposes its views as public fields and holds
 * two bindable values, fieldType and field. The subclass implements both setters and decides how
 * the values reach the views; the getters here only return whatever the protected fields last
 * held.
 */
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
 * Holds the views of the typeform attachment question (the compose app bar and submit button, the
 * empty state and the attached file) and its variables, fieldType and field;
 * TypeformAttachmentBinding renders the variables.
 */
public abstract class PreviewScaffoldLambda extends ViewDataBinding {
    public final RelativeLayout component;
    public final ComposeView composeAppBar;
    public final ComposeView composeSubmit;
    public final LinearLayout rootLayout;
    public final LoadingView loadingView;
    public final LinearLayout emptyStateLayout;
    public final LinearLayout attachmentLayout;

    @Bindable
    protected String fieldType;

    /**
     * Kept protected so the implementing binding can read it while rendering; outside code goes
     * through setField and getField.
     */
    @Bindable
    protected Field field;

    protected PreviewScaffoldLambda(DataBindingComponent bindingComponent, View root,
            RelativeLayout component, ComposeView composeAppBar, ComposeView composeSubmit,
            LinearLayout rootLayout, LoadingView loadingView, LinearLayout emptyStateLayout,
            LinearLayout attachmentLayout) {
        // The 0 passed up is the count of observed local fields, so this base class registers no
        // field observers.
        super(bindingComponent, root, 0);
        this.component = component;
        this.composeAppBar = composeAppBar;
        this.composeSubmit = composeSubmit;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.emptyStateLayout = emptyStateLayout;
        this.attachmentLayout = attachmentLayout;
    }

    public abstract void setFieldType(String fieldType);

    public String getFieldType() {
        return fieldType;
    }

    public abstract void setField(Field field);

    public Field getField() {
        return field;
    }
}
