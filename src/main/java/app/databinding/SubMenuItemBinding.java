/*
 * Binds a SubMenu item to a row made of an icon, a text and an arrow. setVariable stores the item
 * and sets one dirty bit, and invalidateAll sets another. executeBindings snapshots and clears the
 * bits under the object lock, then derives the text, color, tints and icon visibility from the
 * item's title, type and icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import br.com.dormerix.zonaazul.model.SubMenu;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class SubMenuItemBinding
  extends BoundViewBinding
{
  /**
   * Starts at -1 so every bit is set before the first bind; the constructor's invalidateAll then
   * narrows it to 2.
   */
  public long pendingFlags = -1L;
  public final ImageView arrowView;
  public final ImageView iconView;
  public final TextView priceView;
  
  public SubMenuItemBinding(View paramView, DataBindingComponent paramDataBindingComponent)
  {
    // mapBindings collects the layout's 4 bound views into an array, which the private constructor
    // unpacks by index, with index 0 being the root LinearLayout.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, null, null));
  }
  
  private SubMenuItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0);
    ((LinearLayout)paramArrayOfObject[0]).setTag(null);
    this.iconView = ((ImageView)paramArrayOfObject[1]);
    this.iconView.setTag(null);
    this.priceView = ((TextView)paramArrayOfObject[2]);
    this.priceView.setTag(null);
    this.arrowView = ((ImageView)paramArrayOfObject[3]);
    this.arrowView.setTag(null);
    setRootTag(paramView);
    // The views are assigned first because invalidateAll requests a rebind that reads them.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Copying and resetting under the lock means a setVariable that arrives during binding
      // raises its bit again and schedules another pass instead of being lost.
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    SubMenu item = (SubMenu)this.boundView;
    // Bit 1 comes from setVariable and bit 2 from invalidateAll; when neither is set, the views
    // are left untouched.
    long changed = dirtyFlags & 3L;
    Integer title = null;
    Drawable iconDrawable = null;
    int iconVisibility = 0;
    Drawable arrowDrawable;
    int textColor;
    int titleRes;
    if (changed != 0L)
    {
      String type;
      Integer icon;
      if (item != null)
      {
        title = item.getTitle();
        type = item.getType();
        icon = item.getIcon();
      }
      else
      {
        icon = null;
        type = null;
      }
      // safeUnbox turns a null title or icon into 0.
      titleRes = ViewDataBinding.safeUnbox(title);
      int iconRes = ViewDataBinding.safeUnbox(icon);
      boolean hasIcon = icon != null;
      if (changed != 0L) {
        dirtyFlags |= hasIcon ? 8L : 4L;
      }
      boolean isDelete;
      if (type != null) {
        // Example: a type of "CARD_DELETE" contains "DELETE", so the text uses R.color.error and
        // both drawables get the first tint color; a null type counts as not deleting.
        isDelete = type.contains("DELETE");
      } else {
        isDelete = false;
      }
      if ((dirtyFlags & 3L) != 0L) {
        dirtyFlags |= isDelete ? 160L : 80L;
      }
      if (!hasIcon) {
        // 8 is View.GONE, so an item without an icon hides the icon view entirely.
        iconVisibility = 8;
      }
      textColor = ViewDataBinding.getColorFromResource(this.priceView, isDelete ? R.color.error : R.color.textColorPrimary);
      String color;
      if (isDelete) {
        color = "#EA4335";
      } else {
        color = "#09B6F3";
      }
      arrowDrawable = DashboardDrawables.tintDrawable(getRoot().getContext(), AppCompatResources.getDrawable(this.arrowView.getContext(), R.drawable.ic_cart_next), color);
      iconDrawable = DashboardDrawables.getTintedDrawableWithColor(color, iconRes, getRoot().getContext());
    }
    else
    {
      arrowDrawable = null;
      titleRes = 0;
      textColor = 0;
    }
    if ((dirtyFlags & 3L) != 0L)
    {
      ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
      this.iconView.setVisibility(iconVisibility);
      // titleRes goes to setText(int), so the item's title is a string resource id, not literal
      // text.
      this.priceView.setText(titleRes);
      this.priceView.setTextColor(textColor);
      ImageViewBindingAdapter.setImageDrawable(this.arrowView, arrowDrawable);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    for (;;)
    {
      synchronized (this)
      {
        if (this.pendingFlags != 0L) {
          return true;
        }
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.pendingFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject)
  {
    // Only variable id 125 is accepted; any other id is ignored and returns false.
    if (125 == paramInt)
    {
      this.boundView = ((SubMenu)paramObject);
      synchronized (this)
      {
        this.pendingFlags |= 1L;
      }
      notifyPropertyChanged(125);
      super.requestRebind();
      return true;
    }
    return false;
  }
}
