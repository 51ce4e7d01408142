/*
 * Keeps an action bar's title and icon in step with one bindable Drawable. setIcon or setVariable
 * stores the drawable, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes and clears the bits and shows either the icon or the title, never
 * both. invalidateAll asks for a full rebind the same way.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActionBarBindingImpl
  extends ActionBarBindingBase
{
  /**
   * Maps layout view ids to slot indexes 3 through 11 of the binding's view array.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Dirty bits are guarded by this: 1 means the icon changed, 2 means a full rebind was requested,
   * and 0 means nothing is pending.
   */
  public long mDirtyFlags;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(br.com.jalravo.bhz.R.id.toolbar, 3);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.action_buttons, 4);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.close_button, 5);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.dots_button, 6);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.help_button, 7);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.inbox_button, 8);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.scan_button, 9);
    sViewsWithIds.put(com.adyen.threeds2.R.id.search_button, 10);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.share_button, 11);
  }
  
  public ActionBarBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, RelativeLayout actionButtons, AppBarLayout appBar, ImageView closeButton, ImageView dotsButton, ImageView helpButton, ImageView inboxButton, ImageView scanButton, ImageView searchButton, ImageView shareButton, TextView title, ImageView icon, MaterialToolbar toolbar)
  {
    super(paramDataBindingComponent, paramView, actionButtons, appBar, closeButton, dotsButton, helpButton, inboxButton, scanButton, searchButton, shareButton, title, icon, toolbar);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields are tracked, so a field change never marks anything dirty.
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject)
  {
    // 109 is the id setIcon reports to notifyPropertyChanged. Any other id returns false, and a
    // value that is not a Drawable fails the cast.
    if (109 == paramInt)
    {
      setIcon((Drawable)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public final void setIcon(Drawable paramDrawable)
  {
    this.icon = paramDrawable;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing the bits inside the lock means a setter called during binding sets a
      // fresh bit for the next pass instead of losing it.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Drawable icon = this.icon;
    long iconFlags = dirtyFlags & 3L;
    int visibility = 0;
    int iconVisibility;
    if (iconFlags != 0L) {
      int hasIcon;
      if (icon != null) {
        hasIcon = 1;
      } else {
        hasIcon = 0;
      }
      if (iconFlags != 0L) {
        dirtyFlags |= hasIcon != 0 ? 40L : 20L;
      }
      // With an icon, the title goes GONE (8) and the icon stays VISIBLE (0). A null icon gives
      // visibility 0 and iconVisibility 8, so only the title shows.
      int titleVisibility = hasIcon != 0 ? 8 : 0;
      if (hasIcon == 0) {
        visibility = 8;
      }
      iconVisibility = visibility;
      visibility = titleVisibility;
    } else {
      iconVisibility = 0;
    }
    if ((dirtyFlags & 3L) != 0L) {
      title.setVisibility(visibility);
      ImageViewBindingAdapter.setImageDrawable(iconView, icon);
      iconView.setVisibility(iconVisibility);
    }
  }
}
