/*
 * Binds a GenericItem to a row made of an icon, a title and a trailing arrow icon. setVariable
 * stores the item and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads the
 * item, resolves its upload icon from the item's id and fills the icon and title; only a full
 * refresh also loads the arrow drawable. The constructor maps the four views and ends with
 * invalidateAll so the first pass fills everything.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.GenericItem;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.jalravo.bhz.R;
import bindings.TextBindings;
import androidx.appcompat.content.res.AppCompatResources;

public final class GenericItemBinding extends ItemBaseBinding {
  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any binding runs.
   */
  public long                  dirtyFlags = -1L;
  public final ImageView       iconView;
  public final TextView        titleView;
  public final ImageView       nextIcon;

  public GenericItemBinding(final View view,
                            final DataBindingComponent bindingComponent) {
    // Resolves four views from the layout: slot 0 is the root LinearLayout, and slots 1 to 3 are
    // the icon, title and arrow.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
  }

  private GenericItemBinding(final DataBindingComponent bindingComponent,
                             final View view,
                             final Object[] a) {
    super(bindingComponent, view, 0);
    ((LinearLayout) a[0]).setTag((Object) null);
    iconView = (ImageView) a[1];
    this.iconView.setTag((Object) null);
    titleView = (TextView) a[2];
    this.titleView.setTag((Object) null);
    nextIcon = (ImageView) a[3];
    this.nextIcon.setTag((Object) null);
    this.setRootTag(view);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read after the flags are cleared. A null item gives a null title and passes a null id to
    // getUploadIcon.
    final GenericItem genericItem = (GenericItem) this.boundView;
    final long n = dirtyFlags & 0x3L;
    String id = null;
    Drawable uploadIcon = null;
    String title;
    if (n != 0x0L) {
      if (genericItem != null) {
        title = genericItem.getTitle();
        id = genericItem.getId();
      } else {
        title = null;
      }
      uploadIcon = DashboardDrawables.getUploadIcon(this.getRoot().getContext(), id);
    } else {
      title = null;
    }
    if (n != 0x0L) {
      ImageViewBindingAdapter.setImageDrawable(this.iconView, uploadIcon);
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x2L) != 0x0L) {
      // Set only on bit 0x2, so changing the item does not reload this fixed arrow drawable.
      TextBindings.setIconDrawable(this.nextIcon, AppCompatResources.getDrawable(this.nextIcon.getContext(), R.drawable.ic_cart_next));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    while (true) {
      while (true) {
        synchronized (this) {
          if (this.dirtyFlags != 0L) {
            return true;
          }
        }
        return false;
      }
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    return false;
  }

  @Override
  public final boolean setVariable(final int n, final Object o) {
    // Only id 125 is accepted. Null is stored as is, and an object of another type throws
    // ClassCastException at the cast.
    if (125 == n) {
      this.boundView = (GenericItem) o;
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      this.notifyPropertyChanged(125);
      super.requestRebind();
      return true;
    }
    return false;
  }
}
