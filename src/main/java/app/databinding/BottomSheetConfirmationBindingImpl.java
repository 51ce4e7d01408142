/*
 * Binds a Banner to the confirmation sheet. setBanner, or setVariable with id 14, stores the
 * banner, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings then copies the banner's title and text into two TextViews and shows the banner
 * layout only when the banner has a link. Either bit triggers a refresh of all three views, and
 * the flags are always read and cleared under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.bhz.R;

public final class BottomSheetConfirmationBindingImpl extends BindingImpl {

    /**
     * Maps the ids of views that have ids but no bound expressions to binding slots 4 to 6, which
     * the superclass constructor receives.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public final TextView bannerTitle;
    public final TextView bannerText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 4);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 5);
        sViewsWithIds.put(R.id.dialog, 6);
    }

    public BottomSheetConfirmationBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 7 is the size of the bindings array: slot 0 is the root, 1 to 3 are the bound views, and
        // 4 to 6 are the id-mapped views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BottomSheetConfirmationBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[4], (RelativeLayout) bindings[5],
                (LinearLayout) bindings[6], (RelativeLayout) bindings[3]);

        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.bannerTitle = (TextView) bindings[1];
        this.bannerTitle.setTag(null);
        this.bannerText = (TextView) bindings[2];
        this.bannerText.setTag(null);
        this.bannerLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views before any banner is set; with
        // a null banner both texts are cleared and the layout is GONE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 stands for a full refresh and executeBindings
            // tests the combined mask 0x3, so a pending 0x1 is still covered.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 14 is the banner variable's id; any other id returns false so the caller knows this
        // layout has no such variable.
        if (14 == variableId) {
            setBanner((Banner) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setBanner(Banner banner) {
        this.banner = banner;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a setBanner arriving mid-pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Banner banner = this.banner;
        int bannerLayoutVisibility = android.view.View.GONE;
        String text = null;
        String title = null;

        if ((dirtyFlags & 0x3) != 0) {
            String link = null;
            if (banner != null) {
                text = banner.getText();
                link = banner.getLink();
                title = banner.getTitle();
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (link == null) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: a banner with a non-null link gives VISIBLE; a null banner, or one whose
            // link is null, gives GONE even when title and text are present.
            bannerLayoutVisibility = link == null ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.bannerTitle, title);
            TextViewBindingAdapter.setText(this.bannerText, text);
            this.bannerLayout.setVisibility(bannerLayoutVisibility);
        }
    }
}
