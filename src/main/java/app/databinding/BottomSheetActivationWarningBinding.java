package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds bottom_sheet_activation_warning: the backdrop handle (slot 1), the sheet header that holds
 * the bottom sheet behavior (slot 2), the content the sheet slides (slot 3) and the confirm button
 * (slot 4). All views are found by tag, so no view ids are mapped, and the layout has no variables.
 */
public final class BottomSheetActivationWarningBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public final View handleView;
    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final AppCompatButton confirmButton;

    public BottomSheetActivationWarningBinding(View root, View handleView, LinearLayout contentLayout,
            RelativeLayout headerLayout, AppCompatButton confirmButton, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.handleView = handleView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.confirmButton = confirmButton;
        handleView.setTag(null);
        contentLayout.setTag(null);
        headerLayout.setTag(null);
        confirmButton.setTag(null);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
