/*
 * Abstract base for a binding that holds a label and its container layout, plus a public expanded
 * flag that subclasses set through setExpanded.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleLabelBinding extends ViewDataBinding {
   public final RelativeLayout containerLayout;
   public boolean expanded;
   public final TextView labelView;

   public ToggleLabelBinding(DataBindingComponent component, View view, TextView labelView, RelativeLayout containerLayout) {
      // The 0 passed up declares no observed local fields, so no field change events come to this
      // binding.
      super((Object)component, view, 0);
      this.labelView = labelView;
      this.containerLayout = containerLayout;
   }

   public abstract void setExpanded(boolean expanded);
}
