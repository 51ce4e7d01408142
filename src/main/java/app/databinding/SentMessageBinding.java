/*
 * Binds a layout with an app bar, message and warning texts and a repark button; it has no bound
 * variables. The caller supplies the views directly. invalidateAll sets one pending bit and
 * executeBindings clears it without changing any view, so hasPendingBindings is true only between
 * those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class SentMessageBinding extends AppBarTextBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Defaults to zero because the constructor does not set it, unlike the bindings that map their
     * own views and start at -1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_include, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.sent_message, 3);
        sViewsWithIds.put(R.id.warning, 4);
        sViewsWithIds.put(R.id.warning_description, 5);
        sViewsWithIds.put(R.id.repark_button, 6);
    }

    public SentMessageBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar,
            AppCompatButton reparkButton, TextView sentMessage, TextView warningDescription) {
        super(bindingComponent, root, appBar, reparkButton, sentMessage, warningDescription);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting the flag is all a binding pass does here.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
