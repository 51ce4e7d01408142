/*
 * Binding with no variables and no observed fields. setVariable accepts any id by returning true,
 * and onFieldChange ignores every change. executeBindings only clears the dirty bits that
 * invalidateAll sets, so a rebind writes nothing to the views. mDirtyFlags starts at 0, so nothing
 * is pending until invalidateAll runs.
 */
package app.databinding;

import android.view.View;

public final class HeaderSocialAccountBinding extends BaseDataBinding {

  public long mDirtyFlags;

  public HeaderSocialAccountBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
