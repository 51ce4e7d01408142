/*
 * Declares the views of a payment options info bottom sheet and three public text fields;
 * subclasses implement the three setters to store a text and show it. The constructor stores four
 * views and registers no observed fields. Its argument order (separator, linear container, content
 * container, action button) differs from the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CustomBottomSheetPaymentOptionsInfoBinding extends ViewDataBinding {
   public final AppCompatButton actionButton;
   public final RelativeLayout contentContainer;
   public final LinearLayout linearContainer;
   /**
    * Each text field is null until a subclass setter assigns it.
    */
   public String primaryText;
   public String secondaryText;
   public String tertiaryText;
   public final View separator;

   public CustomBottomSheetPaymentOptionsInfoBinding(View view, View separator, LinearLayout linearContainer, RelativeLayout contentContainer, AppCompatButton actionButton, DataBindingComponent component) {
      super((Object)component, view, 0);
      this.separator = separator;
      this.linearContainer = linearContainer;
      this.contentContainer = contentContainer;
      this.actionButton = actionButton;
   }

   public abstract void setPrimaryText(String text);

   public abstract void setSecondaryText(String text);

   public abstract void setTertiaryText(String text);
}
