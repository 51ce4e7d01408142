/*
 * Binding for a list screen with close button, title bar, recycler and submit button that binds no
 * variable values: invalidateAll sets one dirty bit and requests a rebind, and executeBindings
 * only clears the flags under the lock, so hasPendingBindings turns false after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;

public final class ComboListBinding extends EmptyStateBinding {
    /**
     * Filled once when the class loads, mapping the ids of the close button, title, recycler,
     * submit button and loading view to indices 1 to 5.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Zero until invalidateAll; any non-zero value means a pass is pending.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.close_button, 1);
        viewIdMap.put(R.id.combo_title, 2);
        viewIdMap.put(R.id.recycler, 3);
        viewIdMap.put(R.id.submit, 4);
        viewIdMap.put(R.id.loading_view, 5);
    }

    public ComboListBinding(DataBindingComponent component, View view,
                            ImageView closeButton,
                            RelativeLayout comboTitle,
                            RecyclerView recycler,
                            AppCompatButton submit) {
        super(component, view, closeButton, comboTitle, recycler, submit);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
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
            this.dirtyFlags = 0;
        }
    }
}
