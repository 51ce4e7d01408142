/*
 * Binds a PIN entry layout with an icon, a background, an input field, four digit TextViews, a
 * message and a number pad, all handed to the parent binding by the constructor. It binds no data:
 * setVariable accepts any id without storing the value, and executeBindings only clears the dirty
 * flag that invalidateAll sets, so the views are never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.adyen.threeds2.R;

public final class PinInputBinding extends PinInputBaseBinding {

    /**
     * Maps view resource ids to binding-array indexes 1 to 9; the message id comes from a
     * library's resource class, the rest from the app's own.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.input, 2);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.numbers, 3);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.input_0, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.input_1, 5);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.input_2, 6);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.input_3, 7);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.hit, 8);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.check, 9);
    }

    /**
     * Holds 0x1 after invalidateAll and 0 after executeBindings; hasPendingBindings treats any
     * non-zero value as pending.
     */
    public long mDirtyFlags;


    public PinInputBinding(DataBindingComponent bindingComponent, View root, ImageView icon, View background, EditText input, TextView input0, TextView input1, TextView input2, TextView input3, TextView message, LinearLayout numbers) {
        super(bindingComponent, root, icon, background, input, input0, input1, input2, input3, message, numbers);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set; the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
