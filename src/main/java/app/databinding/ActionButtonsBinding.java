/*
 * Gives callers direct references to a container view, a bar layout, a button layout and a confirm
 * button, so they need no view lookups. The constructor stores each view it is handed and
 * registers no observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {
   public final View container;
   public final LinearLayout barLayout;
   public final RelativeLayout buttonLayout;
   public final AppCompatButton confirmButton;


   public ActionButtonsBinding(View root, View container0, LinearLayout barLayout1, RelativeLayout buttonLayout2, AppCompatButton confirmButton3, DataBindingComponent bindingComponent) {
      super((Object)bindingComponent, root, 0);
      this.container = container0;
      this.barLayout = barLayout1;
      this.buttonLayout = buttonLayout2;
      this.confirmButton = confirmButton3;
   }
}
