package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.bhz.R;

/**
 * Binding of item_combo_cancel_tag: icon, title, plate, description and the slide-to-confirm control,
 * plus the component_toll_tag layout included in the RelativeLayout of slot 5, at slot 7
 * (ProfileRequirementBinding). It binds no variables of its own; the included binding is rebound with it.
 */
public class ItemComboCancelTagBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(5,
            new String[] {"component_toll_tag"},
            new int[] {7},
            new int[] {R.layout.component_toll_tag});
    }

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public final ImageView icon;
    public final SlideConfirmView slideConfirm;
    public final ProfileRequirementBinding requirementBinding;
    public final TextView title;
    public final AppCompatTextView subtitle;
    public final TextView description;

    public ItemComboCancelTagBinding(DataBindingComponent bindingComponent, View root, ImageView icon, SlideConfirmView slideConfirm, ProfileRequirementBinding requirementBinding, TextView title, AppCompatTextView subtitle, TextView description) {
        super((Object) bindingComponent, root, 0);
        this.icon = icon;
        this.slideConfirm = slideConfirm;
        this.requirementBinding = requirementBinding;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requirementBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (requirementBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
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
        executeBindingsOn(requirementBinding);
    }
}
