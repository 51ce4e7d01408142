/*
 * Holds a loading component's container, spinner image and text view, found once by id in the
 * constructor. No variables are bound: invalidateAll sets the only dirty bit, and executeBindings
 * clears it without changing any view, so hasPendingBindings is true only between the two.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class LoadingBinding extends BoundViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Puts the circle image in slot 1 and the text in slot 2, but the constructor finds both
        // with findViewById and does not read this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_circle, 1);
        sViewsWithIds.put(R.id.hang_in_there, 2);
    }
    public long dirtyFlags;

    /** The views of component_loading_text that LoadingTextView drives. */
    public final View container;
    public final ImageView loadingImage;
    public final TextView text;

    public LoadingBinding(DataBindingComponent bindingComponent, View view, View loadingCircle) {
        super(bindingComponent, view, loadingCircle);
        this.container = view;
        // findViewById returns null when the id is absent under this view, so loadingImage and
        // text can be null with another layout.
        this.loadingImage = view.findViewById(R.id.loading_circle);
        this.text = view.findViewById(R.id.hang_in_there);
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
        // Every id is reported as handled and the value is not stored anywhere.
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
            // Only resets the flag, so after a pass hasPendingBindings returns false until the
            // next invalidateAll.
            dirtyFlags = 0;
        }
    }
}
