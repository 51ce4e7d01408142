/*
 * Abstract data binding for a layout whose only bound view is a button; the generated subclass
 * passes that button in, and it is exposed as the final actionButton field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonOnlyBinding
  extends ViewDataBinding
{
  public final AppCompatButton actionButton;
  
  public ButtonOnlyBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppCompatButton paramAppCompatButton)
  {
    super((Object)paramDataBindingComponent, paramView, 0);
    this.actionButton = paramAppCompatButton;
  }
}
