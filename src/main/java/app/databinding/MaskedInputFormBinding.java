/*
 * Holds references to the divider, icon, label, two panels, masked input and button of a form
 * layout. It also holds one string variable whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

public abstract class MaskedInputFormBinding extends ViewDataBinding {

  public final View divider;

  public final ImageView icon;

  public final TextView label;

  public final RelativeLayout topPanel;

  public final RelativeLayout bottomPanel;

  public final FormMaskedInputView input;

  public final AppCompatButton button;

  /**
   * Holds the current text for the subclass to bind; it is null until assigned.
   */
  public String mText;

  public MaskedInputFormBinding(DataBindingComponent _bindingComponent, View _root,
      View divider, ImageView icon, TextView label, RelativeLayout topPanel,
      RelativeLayout bottomPanel, FormMaskedInputView input, AppCompatButton button) {
    // The 0 tells the base class that this layout observes no local fields.
    super((Object) _bindingComponent, _root, 0);
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.input = input;
    this.button = button;
  }

  public abstract void setText(String text);
}
