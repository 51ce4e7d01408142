/*
 * Concrete binding for a loading sheet that turns the inherited loading flag into the visibility
 * of the recycler view and the action button. setLoading and invalidateAll mark bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and updates only the views those bits cover. The lock guards only dirtyFlags, so state is set
 * first and views change on the later binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;

public final class ProgressDialogBinding extends BottomSheetFuelTypeBindingBase {
    
    public static final SparseIntArray viewIds;
    
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        viewIds.put(br.com.jalravo.bhz.R.id.block, 4);
        viewIds.put(br.com.jalravo.bhz.R.id.bottomSheetBehavior, 5);
        viewIds.put(br.com.jalravo.bhz.R.id.dialog, 6);
    }
    
    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 0x1 marks a loading change and invalidateAll uses bit 0x2, so mask 3 in
            // executeBindings catches either one.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0l;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean loading = this.loading;
        // Example: after setLoading(false) only bit 0x1 is set, so this is 1, both views get GONE,
        // and the 0x2 check below skips the loading view.
        final long flagsLoading = dirtyFlags & 3l;
        int loadingVisibility = 0;
        
        if (flagsLoading != 0) {
            if (flagsLoading != 0) {
                dirtyFlags |= loading ? 0x8l : 0x4l;
            }
            loadingVisibility = loading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2l) != 0) {
            // Runs only after a full invalidate, not after a loading change alone.
            this.loadingView.setTransparentBackground(true);
        }
        if ((dirtyFlags & 3l) != 0) {
            this.recyclerView.setVisibility(loadingVisibility);
            this.actionButton.setVisibility(loadingVisibility);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        
        if (88 == variableId) {
            // A null value throws when the Boolean is unboxed for setLoading; any other variable
            // id returns false.
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root, final View header, final RelativeLayout container, final LinearLayout actionLayout, final LoadingView loadingView, final RecyclerView recyclerView, final AppCompatButton actionButton) {
        super(bindingComponent, root, header, container, actionLayout, loadingView, recyclerView, actionButton);
    }
}
