/*
 * Abstract binding for a fine-appeal layout. It holds an icon, pay, cancel and help buttons and a
 * loading view, plus a message and an item variable. Subclasses apply the two variables through
 * setItem and setMessage. Only the item has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.view.LoadingView;

public abstract class FineAppealBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton helpButton;

  /**
   * Text set through setMessage. This class never reads it itself.
   */
  public String mMessage;

  /**
   * Appeal item returned as-is by getItem. It is null until setItem stores one.
   */
  public FineAppealItem mItem;

  public FineAppealBinding(DataBindingComponent component, View view,
      ImageView iconView, AppCompatButton payButton, LoadingView loadingView,
      AppCompatButton cancelButton, AppCompatButton helpButton) {
    super((Object) component, view, 0);
    this.iconView = iconView;
    this.payButton = payButton;
    this.loadingView = loadingView;
    this.cancelButton = cancelButton;
    this.helpButton = helpButton;
  }

  /**
   * Abstract, so how the item reaches the views is decided by the concrete binding.
   */
  public abstract void setItem(@Nullable FineAppealItem item);

  @Nullable
  public FineAppealItem getItem() {
    return mItem;
  }

  public abstract void setMessage(@Nullable String description);
}
