/*
 * Binds a dialog's message text and optional action button to two string variables. The
 * constructor casts the views that mapBindings collects into a 7-slot array, clears their layout
 * tags and calls invalidateAll to schedule the first bind. Each setter stores its string, sets its
 * own dirty bit under the lock and requests a rebind. executeBindings then copies the message text
 * and hides the action button when its text is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogBindingImpl
  extends TwoTextBinding
{
  /**
   * Maps layout ids to slots 3 to 6. Slots 0 to 2 hold the root, the message view and the action
   * button.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 4. Bit 1 marks firstText,
   * bit 2 marks secondText and bit 4 marks a full rebind.
   */
  public long mDirtyFlags = -1L;
  public final TextView messageView;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(br.com.jalravo.bhz.R.id.block_dialog, 3);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.bottomSheetBehavior, 4);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.dialog_container, 5);
    sViewsWithIds.put(br.com.jalravo.bhz.R.id.recycler, 6);
  }
  
  public DialogBindingImpl(View paramView, DataBindingComponent paramDataBindingComponent)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 7, null, sViewsWithIds));
  }
  
  private DialogBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, (View)paramArrayOfObject[3], (RelativeLayout)paramArrayOfObject[4], (LinearLayout)paramArrayOfObject[5], (AppCompatButton)paramArrayOfObject[2], (RecyclerView)paramArrayOfObject[6]);
    ((CoordinatorLayout)paramArrayOfObject[0]).setTag(null);
    this.messageView = (TextView)paramArrayOfObject[1];
    this.messageView.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(paramView);
    invalidateAll();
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
      this.mDirtyFlags = 4L;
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
    // 28 and 235 match the ids the two setters pass to notifyPropertyChanged. A value that is not
    // a String fails the cast, null is accepted, and any other id returns false.
    if (28 == paramInt)
    {
      setFirstText((String)paramObject);
      return true;
    }
    if (235 == paramInt)
    {
      setSecondText((String)paramObject);
      return true;
    }
    return false;
  }
  
  @Override
  public final void setFirstText(String paramString)
  {
    this.firstText = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  
  @Override
  public final void setSecondText(String paramString)
  {
    this.secondText = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(235);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a setter running during this pass
      // re-marks its bit for the next one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    String firstText = this.firstText;
    String secondText = this.secondText;
    // 5 combines bits 1 and 4, so the button updates when firstText changed or on a full rebind.
    // Mask 6 does the same for secondText.
    long firstTextFlags = dirtyFlags & 5L;
    int actionVisibility = 0;
    if (firstTextFlags != 0L) {
      int firstTextMissing;
      if (firstText == null) {
        firstTextMissing = 1;
      } else {
        firstTextMissing = 0;
      }
      if (firstTextFlags != 0L) {
        dirtyFlags |= firstTextMissing != 0 ? 16L : 8L;
      }
      // A null firstText hides the button (GONE, 8). Any non-null text leaves it VISIBLE (0) and
      // shows that text on it.
      if (firstTextMissing != 0) {
        actionVisibility = 8;
      }
    }
    if ((6L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(messageView, secondText);
    }
    if ((dirtyFlags & 5L) != 0L) {
      TextViewBindingAdapter.setText(actionButton, firstText);
      actionButton.setVisibility(actionVisibility);
    }
  }
}
