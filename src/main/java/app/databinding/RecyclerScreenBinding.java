/*
 * Binds a screen that shows an optional title above a page container, with a help button on its
 * custom app bar. setTitle marks bit 0x1, and a full invalidation marks bit 0x2. executeBindings
 * updates the title and page visibility when either bit is set, and it asks the app bar for its
 * help button only on full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.dormerix.zonaazul.view.compose.FooterCity;
import br.com.jalravo.bhz.R;

public final class RecyclerScreenBinding extends HelpBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public final TextView titleText;

    static {
        // Slots 4 to 7 hold the container, recycler, footer and loading views, which are reached
        // only by id.
        viewIds.put(R.id.container, 4);
        viewIds.put(R.id.recycler_primary, 5);
        viewIds.put(R.id.footer_city_include, 6);
        viewIds.put(R.id.loading_view, 7);
    }

    public RecyclerScreenBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, viewIds));
    }

    private RecyclerScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (CustomAppBarHelp) objArr[1], (LinearLayout) objArr[2], (LinearLayout) objArr[4], (LoadingView) objArr[7], (RecyclerView) objArr[5]);
        FooterCity footerCity = (FooterCity) objArr[6];
        // All bits are set until invalidateAll narrows them to 0x2.
        this.dirtyFlags = -1L;
        this.appBar.setTag(null);
        this.page.setTag(null);
        ((RelativeLayout) objArr[0]).setTag(null);
        TextView textView = (TextView) objArr[3];
        this.titleText = textView;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Stores the title, sets bit 0x1, notifies property id 260 and schedules a rebind.
     */
    @Override // app.databinding.HelpBinding
    public final void setTitle(String str) {
        this.mTitle = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(260);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean z;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.mTitle;
        int i = 0;
        // Example: a null title makes the page GONE (8) and clears titleText; any non-null title,
        // even an empty one, keeps the page visible.
        if ((j & 3) != 0) {
            if (str != null) {
                z = true;
            } else {
                z = false;
            }
            if ((j & 3) != 0) {
                j = z ? j | 8 : j | 4;
            }
            if (!z) {
                i = 8;
            }
        }
        if ((j & 2) != 0) {
            // Only full invalidation sets bit 0x2, so the help button is requested once per
            // invalidateAll, not on each title change.
            this.appBar.showButton("HELP");
        }
        if ((j & 3) != 0) {
            this.page.setVisibility(i);
            TextViewBindingAdapter.setText(this.titleText, str);
        }
    }

    /**
     * This binding has no included children, so only its own bits count.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so field changes are never handled.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Only variable id 260, the title, is accepted; the value must be a String or null.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (260 != i) {
            return false;
        }
        setTitle((String) obj);
        return true;
    }
}
