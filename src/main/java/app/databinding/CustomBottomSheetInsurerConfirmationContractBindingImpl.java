/*
 * Binds a QuoteSheet to a bottom sheet: its title and text go to two text views and its button
 * title to the action button. setQuoteSheet stores the sheet, sets bit 1, notifies id 201 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings takes and clears the bits under
 * the lock and rewrites all three texts when either bit was set. A null sheet writes null to all
 * three texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import br.com.jalravo.bhz.R;

public final class CustomBottomSheetInsurerConfirmationContractBindingImpl
  extends QuoteSheetBinding
{
  /**
   * Maps the layout ids of views that carry no binding expression to their slots in the view
   * array: block to slot 4 and dialog to slot 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final TextView mboundView1;
  public final TextView mboundView2;
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces the value with 2.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sViewsWithIds.put(R.id.block, 4);
    sViewsWithIds.put(R.id.dialog, 5);
  }
  
  public CustomBottomSheetInsurerConfirmationContractBindingImpl(View paramView, DataBindingComponent paramDataBindingComponent)
  {
    // mapBindings fills a six-slot array from the root: slot 0 is cast to RelativeLayout, slots 1
    // and 2 are the text views, slot 3 is the button, and slots 4 and 5 come from sViewsWithIds.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 6, null, sViewsWithIds));
  }
  
  private CustomBottomSheetInsurerConfirmationContractBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramView, (View)paramArrayOfObject[4], (LinearLayout)paramArrayOfObject[5], (RelativeLayout)paramArrayOfObject[0], (AppCompatButton)paramArrayOfObject[3], paramDataBindingComponent);
    this.mboundView1 = ((TextView)paramArrayOfObject[1]);
    // Tags are cleared on the bound views and setRootTag attaches this binding to the root before
    // invalidateAll schedules the first pass.
    this.mboundView1.setTag(null);
    this.mboundView2 = ((TextView)paramArrayOfObject[2]);
    this.mboundView2.setTag(null);
    this.sheetLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    QuoteSheet sheet = this.quoteSheet;
    // Bit 1 means a new sheet and bit 2 a full invalidation; either one rewrites all three texts.
    long changed = dirtyFlags & 3L;
    String text;
    String title;
    String buttonTitle;
    if ((changed != 0L) && (sheet != null))
    {
      text = sheet.getText();
      title = sheet.getTitle();
      buttonTitle = sheet.getButtonTitle();
    }
    else
    {
      text = null;
      title = null;
      buttonTitle = null;
    }
    if (changed != 0L)
    {
      TextViewBindingAdapter.setText(this.mboundView1, title);
      TextViewBindingAdapter.setText(this.mboundView2, text);
      TextViewBindingAdapter.setText(this.actionButton, buttonTitle);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    // The loop body returns on its first run, so this only reports whether any bit is pending.
    for (;;)
    {
      synchronized (this)
      {
        if (this.mDirtyFlags != 0L) {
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
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public final void setQuoteSheet(QuoteSheet paramQuoteSheet)
  {
    this.quoteSheet = paramQuoteSheet;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(201);
    super.requestRebind();
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject)
  {
    // Only id 201 is accepted, and it goes through setQuoteSheet so the bit, the notification and
    // the rebind stay in one place. An object of another type fails at the cast.
    if (201 == paramInt)
    {
      setQuoteSheet((QuoteSheet)paramObject);
      return true;
    }
    return false;
  }
}
