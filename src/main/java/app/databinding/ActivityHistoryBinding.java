package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binding of the history screen (activity_history): app bar, the filter header (the included
 * header_history_filter, slot 2 inside slot 1), the list, the empty-state container and the
 * loader. Its views carry binding tags, so none is looked up by id, and it binds no variables.
 */
public class ActivityHistoryBinding extends ToolbarRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"header_history_filter"}, new int[] {2},
                new int[] {R.layout.header_history_filter});
    }

    /** The included filter header, the same binding as contentView. */
    public final FilterBaseBinding header;

    /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
    public long mDirtyFlags = -1L;

    public ActivityHistoryBinding(DataBindingComponent component, View view, CustomAppBarHelp appBar,
            LinearLayout container, FilterBaseBinding header, RecyclerView recyclerView, LoadingView loadingView) {
        super(component, view, appBar, container, header, recyclerView, loadingView);
        this.header = header;
        appBar.setTag(null);
        container.setTag(null);
        recyclerView.setTag(null);
        loadingView.setTag(null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return header.hasPendingBindings();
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
        executeBindingsOn(header);
    }
}
