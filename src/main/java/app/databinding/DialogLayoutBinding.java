/*
 * Abstract data binding for a dialog layout. It holds the root, icon, message and button views
 * handed to the constructor, plus title, message, button-text and icon-visibility values that a
 * concrete subclass stores and binds through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLayoutBinding
  extends ViewDataBinding
{
  public final AppCompatButton actionButton;
  public final ImageView iconView;
  public final TextView messageView;
  public String mButton;
  public String mMessage;
  public Boolean mShowIcon;
  public String mTitle;
  public final RelativeLayout rootLayout;
  
  public DialogLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, RelativeLayout paramRelativeLayout, ImageView paramImageView, TextView paramTextView, AppCompatButton paramAppCompatButton)
  {
    // The last argument is the local field count; 0 means this binding registers no observable
    // fields to watch.
    super((Object)paramDataBindingComponent, paramView, 0);
    this.rootLayout = paramRelativeLayout;
    this.iconView = paramImageView;
    this.messageView = paramTextView;
    this.actionButton = paramAppCompatButton;
  }
  
  public abstract void setButtonTitle(String paramString);
  
  public abstract void setMessage(String paramString);
  
  public abstract void setShowIcon(Boolean paramBoolean);
  
  public abstract void setTitle(String paramString);
}
