/*
 * Abstract binding base for a layout bound to one CRLVDetail. It keeps the container, icon and
 * action button handed in by the concrete binding and leaves setCrlvDetail to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.CRLVDetail;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class CrlvDetailBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final ImageView icon;

  public final RelativeLayout container;

  public CRLVDetail mCrlvDetail;

  // The parameter order differs from the field declaration order. The zero passed to super means
  // no observable local fields are tracked.
  public CrlvDetailBinding(DataBindingComponent _bindingComponent, View _root,
      RelativeLayout container, ImageView icon, AppCompatButton actionButton) {
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.icon = icon;
    this.actionButton = actionButton;
  }

  public abstract void setCrlvDetail(CRLVDetail crlvDetail);
}
