package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;

/**
 * Binding of bottom_sheet_cancel_tag: the drag handle (block), the sheet body driven by
 * BottomSheetBehavior, its content and the ItemComboCancelTag view. It binds no variables.
 */
public class BottomSheetCancelTagBinding extends app.databinding.BottomSheetCancelTagBindingBase {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public final View block;
    public final RelativeLayout bottomSheet;
    public final ItemComboCancelTag cancelTagView;
    public final LinearLayout content;

    public BottomSheetCancelTagBinding(DataBindingComponent bindingComponent, View root, View block, RelativeLayout bottomSheet, ItemComboCancelTag cancelTagView, LinearLayout content) {
        super(bindingComponent, root, block, bottomSheet, cancelTagView, content);
        this.block = block;
        this.bottomSheet = bottomSheet;
        this.cancelTagView = cancelTagView;
        this.content = content;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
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
