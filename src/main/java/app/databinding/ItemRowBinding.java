/*
 * Abstract binding for a list row that holds a separator view plus optional text-related views;
 * each of the three constructors fills only the fields its layout variant supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding
  extends ViewDataBinding
{
  public Object mPayload;
  public final View rowSeparator;
  /**
   * Typed as Object and left null by the constructors that do not pass it, so callers must cast it
   * and check for null.
   */
  public Object rowTextLayout;
  public Object salutationText;
  public Object usernameText;
  
  public ItemRowBinding(DataBindingComponent paramDataBindingComponent, View paramView, View paramView1)
  {
    super((Object)paramDataBindingComponent, paramView, 0);
    this.rowSeparator = paramView1;
  }
  
  public ItemRowBinding(DataBindingComponent paramDataBindingComponent, View paramView1, View paramView2, LinearLayout paramLinearLayout, TextView paramTextView)
  {
    super((Object)paramDataBindingComponent, paramView1, 0);
    this.rowSeparator = paramView2;
    this.usernameText = paramLinearLayout;
    this.salutationText = paramTextView;
  }
  
  public ItemRowBinding(View paramView, ImageView paramImageView, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, DataBindingComponent paramDataBindingComponent)
  {
    super((Object)paramDataBindingComponent, paramView, 0);
    // In this variant the separator slot holds an ImageView, which is accepted because the field
    // is typed as View.
    this.rowSeparator = paramImageView;
    this.rowTextLayout = paramLinearLayout;
    this.usernameText = paramTextView1;
    this.salutationText = paramTextView2;
  }
}
