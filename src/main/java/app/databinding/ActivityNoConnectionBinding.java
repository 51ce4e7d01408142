package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binding of the no-connection screen (activity_no_connection): the help app bar and the layout of
 * the phone alternative. Its views carry binding tags, so none is looked up by id, and it binds no
 * variables.
 */
public class ActivityNoConnectionBinding extends AppBarHelpBinding {
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
    public long mDirtyFlags = -1L;

    public ActivityNoConnectionBinding(DataBindingComponent component, View view, RelativeLayout rootLayout,
            CustomAppBarHelp helpAppBar) {
        super(component, view, rootLayout, helpAppBar);
        rootLayout.setTag(null);
        helpAppBar.setTag(null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
