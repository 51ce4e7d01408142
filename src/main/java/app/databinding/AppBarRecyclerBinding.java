/*
 * Binds a layout that holds an included app bar, a recycler and a loading view, and writes a title
 * string into a text view. setTitle stores the string and sets bit 0. invalidateAll sets bit 1.
 * Each of them then requests a rebind. Later, executeBindings copies and clears the flags under
 * the object's lock, and it writes the text only when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class AppBarRecyclerBinding extends AppBarListBinding  {

    /**
     * Maps view ids to their slots in the array that mapBindings fills. Slots 0 and 1 hold the
     * root layout and the title view, so the mapped ids start at slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_include, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }
    public final TextView titleView;

    public AppBarRecyclerBinding(View root, DataBindingComponent bindingComponent) {
        // The count of 5 covers the root, the title view and the three ids mapped above, which are
        // slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AppBarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomAppBarHelp) bindings[2], (LoadingView) bindings[4], (RecyclerView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit alone, so the first pass sets the title text even if
        // setTitle was never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits, including the all-ones start value.
                // That is enough, because bit 1 alone makes executeBindings rewrite the text.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            if (25 == variableId) {
                setTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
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
        String title = this.mTitle;

        // Mask 0x3 covers the title bit and the full-rebind bit, so the text is written on the
        // first pass even when the title is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // bit 0: title changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
