/*
 * Abstract binding base for a layout with a single title TextView. The concrete binding implements
 * setText, and the zero passed to ViewDataBinding means no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class TitleTextBinding extends ViewDataBinding {
  public final TextView titleView;

  public String mText;

  public TitleTextBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView) {
    super((Object) _bindingComponent, _root, 0);
    this.titleView = titleView;
  }

  public abstract void setText(String text);
}
