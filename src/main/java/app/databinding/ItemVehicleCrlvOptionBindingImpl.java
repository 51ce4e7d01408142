/*
 * Binds one CRLV option row: a title and a subtitle taken from a CRLVOption, plus a fixed forward
 * arrow. setVariable with id 151 stores the option and raises bit 0x1, and invalidateAll sets bit
 * 0x2 for a full rebind. executeBindings snapshots and clears the bits, writes both texts when
 * either bit is set, and sets the arrow only on a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.CRLVOption;
import br.com.jalravo.bhz.R;

public final class ItemVehicleCrlvOptionBindingImpl extends CrlvOptionBinding  {

    public final TextView mboundView1;
    public final TextView mboundView2;
    public final ImageView mboundView3;

    public ItemVehicleCrlvOptionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four views are mapped: the root layout at index 0, then the title, the subtitle and the
        // arrow at indexes 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemVehicleCrlvOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the first pass writes both texts and the arrow.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 and drops a pending option bit, which is harmless because 0x2
                // also rewrites both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (151 == variableId) {
            this.mCrlvOption = (CRLVOption) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(151);
            super.requestRebind();
        }
        else {
            // Any id other than 151 leaves the option untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so bits raised while this pass runs
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CRLVOption crlvOption = this.mCrlvOption;
        String crlvOptionTitle = null;
        String crlvOptionSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null option both strings stay null, so setting a null option clears the
                // title and subtitle rather than keeping the old text.
                if (crlvOption != null) {
                    crlvOptionTitle = crlvOption.getTitle();
                    crlvOptionSubtitle = crlvOption.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, crlvOptionTitle);
            TextViewBindingAdapter.setText(this.mboundView2, crlvOptionSubtitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The arrow's image is constant, so only the full-rebind bit reaches it.
            UiUtils.setImageFromResource(this.mboundView3, R.drawable.ic_cart_next, mboundView3);
        }
    }
    /**
     * Although declared last, this is initialized before the constructor body runs; the
     * constructor's invalidateAll then replaces the all-ones value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
