/*
 * Declares a binding for a layout holding a nested profile requirement binding and three boolean
 * flags: expanded, highlighted and loading. A subclass supplies the setters for these flags. The
 * constructor only stores the given views and tells the base binding to track one observed field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTollTagRegisterCompleteShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mRoot;

  @NonNull
  public final RelativeLayout mContent;

  @NonNull
  public final AppCompatTextView mLabel;

  @NonNull
  public final ProfileRequirementBinding mInnerBinding;

  public boolean mExpanded;

  public boolean mHighlighted;

  public boolean mLoading;

  public ActivityTollTagRegisterCompleteShareBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout root, RelativeLayout content, AppCompatTextView label,
      ProfileRequirementBinding innerBinding) {
    super((Object) _bindingComponent, _root, 1);
    this.mRoot = root;
    this.mContent = content;
    this.mLabel = label;
    this.mInnerBinding = innerBinding;
  }

  /**
   * The public boolean fields read false until a subclass stores a value.
   */
  public abstract void setExpanded(boolean expanded);

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setLoading(boolean loading);
}
