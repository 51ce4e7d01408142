/*
 * Shows a City as "<city>, <state>" in the root view, which must be a TextView. setVariable stores
 * the city in the inherited valueObject under id 40 and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings redraws the text whenever either bit is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.internal.Intrinsics;
import br.com.dormerix.zonaazul.model.City;

public final class ItemSearchCityBinding extends BaseObjectBinding {

    /**
     * Starts at 0, and this constructor sets no bit, so nothing is drawn until a variable is set
     * or invalidateAll runs.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        City valueObject = (City) this.valueObject;
        // This keeps only the two bits this binding uses, so any other bit does not cause a
        // redraw.
        long cityChanged = dirtyFlags & 0x3L;
        String valueObjectCityValueObjectCity = null;
        if (cityChanged != 0L) {
            String valueObjectCityValueObjectState;
            if (valueObject != null) {
                valueObjectCityValueObjectState = valueObject.getState();
                valueObjectCityValueObjectCity = valueObject.getCity();
            } else {
                valueObjectCityValueObjectState = null;
            }
            // "<city>, <state>"
            valueObjectCityValueObjectCity = Intrinsics.stringPlus(Intrinsics.stringPlus(valueObjectCityValueObjectCity, ", "), valueObjectCityValueObjectState);
        }
        if (cityChanged != 0L) {
            // The cast fails if the layout root is not a TextView.
            TextViewBindingAdapter.setText((TextView) rootView, valueObjectCityValueObjectCity);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing drops bit 0x1. This is harmless because both bits lead to
            // the same redraw.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (40 == variableId) {
            // Passing something other than a City under id 40 throws ClassCastException.
            valueObject = (City) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public ItemSearchCityBinding (DataBindingComponent bindingComponent, View root, View labelView) {
        super(bindingComponent, root, labelView);
    }
}
