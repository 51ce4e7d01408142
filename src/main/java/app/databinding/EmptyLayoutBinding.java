/*
 * Concrete binding for a layout with no variables: it only keeps a dirty flag for the data binding
 * rebind cycle to set and clear, and never writes to any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class EmptyLayoutBinding
  extends BoundViewBinding
{
  public long mDirtyFlags;
  
  public EmptyLayoutBinding(DataBindingComponent paramDataBindingComponent, View paramView, View paramView1)
  {
    super(paramDataBindingComponent, paramView, paramView1);
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // Binding here just clears the flag; there are no views or values to update.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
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
      // Setting the flag before requestRebind makes hasPendingBindings report true until
      // executeBindings runs.
      this.mDirtyFlags = 1L;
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
    return true;
  }
}
