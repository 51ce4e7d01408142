/*
 * Fills a single TextView, the parent binding's textView field, with a fixed HTML string resource
 * for the enable-location link. There are no bound variables, so in this class only invalidateAll
 * sets the dirty bit that executeBindings checks before writing the text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.util.UiUtils;
import br.com.jalravo.bhz.R;

public final class LocationLinkBinding extends SingleTextBinding {

    public long mDirtyFlags;


    public LocationLinkBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView view) {
        super(bindingComponent, root, view);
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
        // Every variable id is reported as set, though none is stored or changes the output.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x1 is set; the text depends only on a resource, so each rebind
        // writes the same content.
        if ((dirtyFlags & 0x1L) != 0) {
            TextView mboundView0 = this.textView;
            UiUtils.setHtmlText(mboundView0, R.string.home_city_sheet_enable_location_link, mboundView0);
        }
    }
}
