package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ErrorMessage;

/**
 * Holds the views of the error status block (its layout, message and retry button) and its
 * variables, error and message; ErrorStatusBindingImpl maps the other views and renders them.
 */
public abstract class ErrorMessageBinding extends ViewDataBinding {
    public final RelativeLayout errorLayout;
    public final TextView text;
    public final AppCompatButton submit;

    @Bindable
    protected ErrorMessage error;

    @Bindable
    protected String message;

    protected ErrorMessageBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout errorLayout, TextView text, AppCompatButton submit) {
        super(bindingComponent, root, 0);
        this.errorLayout = errorLayout;
        this.text = text;
        this.submit = submit;
    }

    public abstract void setError(ErrorMessage error);

    public ErrorMessage getError() {
        return error;
    }

    public abstract void setMessage(String message);

    public String getMessage() {
        return message;
    }
}
