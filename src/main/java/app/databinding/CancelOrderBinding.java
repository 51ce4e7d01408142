/*
 * Binds the cancel-order screen layout. The constructor maps views into an array, passes most of
 * them to the base class and keeps the two text views itself, then marks the binding dirty.
 * executeBindings fills the warning view from a string resource as HTML. It fills the message view
 * with text that AppConfig2 looks up under the CancelOrder category and the ThirdParagraph key.
 * Within this class only the constructor's -1 and invalidateAll set bit 1, the one bit
 * executeBindings tests, so the texts are rewritten once per invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import app.util.UiUtils;
import config.AppConfig2;
import texts.ResourceCategory;
import texts.ResourceKey;
import bindings.TextBindings;

public final class CancelOrderBinding extends CancelOrderBindingBase {
    /**
     * Maps layout view ids to slots in the array that mapBindings builds. Slots 0 to 2 are absent
     * here; they hold the root and the two text views this class writes to.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final TextView messageView;
    public final TextView warningView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_include, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.pending_message, 5);
        sViewsWithIds.put(R.id.holder, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.cancel_button, 8);
        sViewsWithIds.put(R.id.footer_city_include, 9);
        sViewsWithIds.put(R.id.loading_view, 10);
    }

    public CancelOrderBinding(View root, DataBindingComponent bindingComponent) {
        // The array has eleven slots, indices 0 to 10: three bound views and the eight id-mapped
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CancelOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomAppBarHelp) bindings[3], (AppCompatButton) bindings[8], (RelativeLayout) bindings[4], (TextView) bindings[7], (LoadingView) bindings[10], (RelativeLayout) bindings[5]);
        // invalidateAll below immediately replaces the -1 and leaves only bit 1 set.
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.warningView = (TextView) bindings[1];
        this.warningView.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending work.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A request that arrives while this
            // pass runs then stays set for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 covers both texts together, so both are always rewritten in the same pass.
        if ((dirtyFlags & 1) != 0) {
            TextView textView = this.warningView;
            UiUtils.setHtmlText(textView, R.string.cancel_order_warning, textView);
            TextBindings.setFormattedText(this.messageView, AppConfig2.getText(getRoot().getContext(), ResourceCategory.CancelOrder, ResourceKey.ThirdParagraph));
        }
    }
}
