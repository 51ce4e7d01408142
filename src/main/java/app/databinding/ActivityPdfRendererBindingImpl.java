/*
 * Binds the PDF renderer screen through PhotoScreenBinding and adds one variable, a busy flag set
 * with setLoading or with setVariable id 89. A change of the flag marks bit 0x1 and requests a
 * rebind; invalidateAll marks bit 0x2. When either bit is set, executeBindings tells the help app
 * bar to show "DOTS" while busy and "SHARE" otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPdfRendererBindingImpl extends app.databinding.PhotoScreenBinding  {

    /**
     * Maps three view ids to the binding indexes 2, 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(com.adyen.threeds2.R.id.image, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public ActivityPdfRendererBindingImpl(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBarHelp, LinearLayout container, PhotoView photoView, LoadingView loadingView, RecyclerView recyclerView) {
        super(bindingComponent, root
            , appBarHelp, container, photoView, loadingView, recyclerView);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setLoading that arrives after the snapshot marks
        // 0x1 again and gets another pass.
        boolean isBusy = mIsBusy;
        String isBusyDOTSSHARE = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if((dirtyFlags & 0x3L) != 0) {
                    if(isBusy) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // Example: setLoading(true) sets bit 0x1, the check on 0x3 passes, and isBusy
                    // gives "DOTS".
                    isBusyDOTSSHARE = isBusy? "DOTS" : "SHARE";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // After invalidateAll alone (bit 0x2) with mIsBusy still at its default false, this
            // shows "SHARE".
            this.appBarHelp.showButton(isBusyDOTSSHARE);
        }
    }
    // dirty flag
    public long mDirtyFlags;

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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The value must be a non-null Boolean; the cast unboxes it into setLoading's boolean.
        if (89 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLoading(boolean IsBusy) {
        // The field is written before the flag is set, so the rebind it requests reads the new
        // value.
        this.mIsBusy = IsBusy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full rebind; assigning drops a pending 0x1, which loses nothing
                // because executeBindings tests both bits with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
