/*
 * Resolves the traffic restriction search screen's views by id and hands them to its base. With no
 * variables, binding only clears a single pending bit.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;
import databinding.TrafficRestrictionSearchBindingBase;

/** Looks up the activity_traffic_restriction_search views by id; the layout has no variables. */
public class TrafficRestrictionSearchBinding extends TrafficRestrictionSearchBindingBase {
    private long mDirtyFlags = -1L;

    /**
     * The root itself is cast to RelativeLayout, and the other nine views are looked up with
     * findViewById, which yields null for any id the inflated layout lacks.
     */
    public TrafficRestrictionSearchBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, (RelativeLayout) root,
                root.findViewById(R.id.header), root.findViewById(R.id.back_button),
                root.findViewById(R.id.search_input), root.findViewById(R.id.search_bar),
                root.findViewById(R.id.results_panel), root.findViewById(R.id.results_list),
                root.findViewById(R.id.empty_state), root.findViewById(R.id.map_placeholder),
                root.findViewById(R.id.loading_view));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true from here until
            // executeBindings zeroes it.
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
        // Returns false for every id, since the layout declares no variables.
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
