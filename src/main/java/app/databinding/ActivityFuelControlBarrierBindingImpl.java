/*
 * Binds a screen with an app bar, a container and a submit button. Its only view work is switching
 * the app bar to its light theme on a full rebind. Variable 235 is accepted as a String but not
 * kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityFuelControlBarrierBindingImpl extends BarColorSpec {

    /**
     * Only the submit button is located by resource id, in binding slot 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.submit, 2);
    }

    public long mDirtyFlags;

    public ActivityFuelControlBarrierBindingImpl(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, LinearLayout container, AppCompatButton submitButton) {
        super(bindingComponent, root, appBar, container, submitButton);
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
    public void invalidateAll() {
        synchronized (this) {
                    // Bit 2 is the full-rebind bit and the only one executeBindings checks.
                    mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast still runs, so a non-String value for id 235 throws ClassCastException; any
        // other id returns false.
        if (235 == variableId) {
            String value = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
                    this.appBar.setLightTheme(true);
        }
    }
}
