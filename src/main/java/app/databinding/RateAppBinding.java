/*
 * Binding for a rate-app layout whose title, send button and stars view are created by the caller.
 * It binds no variables. Its one effect is that the executeBindings pass after each invalidateAll
 * switches the rating view to its small mode.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.StarsView;
import br.com.jalravo.bhz.R;

public final class RateAppBinding extends RatingBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the title to slot 2 and the send button to slot 3, but the constructor does not
        // read this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rate_app_title, 2);
        sViewsWithIds.put(R.id.send_stars_button, 3);
    }
    public long dirtyFlags;

    public RateAppBinding(DataBindingComponent bindingComponent, View view, TextView rateAppTitle,
            AppCompatButton sendStarsButton, StarsView starsView) {
        // The views arrive ready-made, so their order must match the superclass parameters: title,
        // send button, then stars view.
        super(bindingComponent, view, rateAppTitle, sendStarsButton, starsView);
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock means an invalidateAll that runs during
            // this pass is kept for the next one.
            this.dirtyFlags = 0;
        }
        // Only bit 0x1, set by invalidateAll, calls setSmall, so a pass with no new invalidate
        // leaves the rating view untouched.
        if ((dirtyFlags & 0x1L) != 0) {
                this.ratingView.setSmall(true);
        }
    }
}
