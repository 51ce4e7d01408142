/*
 * Binds a parking space board: setVariable stores the board and marks bit 0x1, invalidateAll marks
 * bit 0x2, and executeBindings, under either bit, copies its title, description and available
 * count into three text views. The flags are taken and cleared under the instance lock, so a
 * change made during a pass causes another pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.ParkingSpaceBoard;

public final class ParkingSpaceBoardBinding extends ParkingSpaceBoardBaseBinding {
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView availableView;

    public ParkingSpaceBoardBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ParkingSpaceBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.availableView = (TextView) bindings[3];
        this.availableView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The board is read once into a local, so the whole pass uses one object even if
        // setVariable replaces the field meanwhile.
        ParkingSpaceBoard boundView = (ParkingSpaceBoard) this.boundView;
        String boundViewAvailableToString = null;
        String boundViewTitle = null;
        Long boundViewAvailable = null;
        String boundViewDescription = null;

        if ((dirtyFlags & 0x3L) != 0L) {
            if (boundView != null) {
                boundViewTitle = boundView.getTitle();
                boundViewAvailable = boundView.getAvailable();
                boundViewDescription = boundView.getDescription();
            }
            // String concatenation turns the Long into text: 12 becomes "12", while a null count
            // or a null board becomes "null".
            boundViewAvailableToString = "" + boundViewAvailable;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // With a null board the title and description are set to null, clearing them.
            TextViewBindingAdapter.setText(this.titleView, boundViewTitle);
            TextViewBindingAdapter.setText(this.descriptionView, boundViewDescription);
            TextViewBindingAdapter.setText(this.availableView, boundViewAvailableToString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 160 is the only variable handled; a non-null value of another type fails the cast
        // with ClassCastException.
        if (160 == variableId) {
            boundView = (ParkingSpaceBoard) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(160);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
