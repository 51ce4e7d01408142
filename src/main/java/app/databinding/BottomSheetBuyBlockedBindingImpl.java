/*
 * Renders a banner's title and text into a bottom sheet's two text views. The public constructor
 * has mapBindings fill a seven-slot array: slot 0 is the coordinator root, slots 1 and 2 are the
 * text views found by tag, and slots 3 to 6 are the views listed in sViewsWithIds, which the
 * private constructor passes to BannerBindingBase. setBanner and invalidateAll set dirty bits and
 * request a rebind, and executeBindings copies the banner's strings into the text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.bhz.R;

public final class BottomSheetBuyBlockedBindingImpl extends BannerBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public final TextView titleView;
    public final TextView textView;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dialog, 5);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 4);
        sViewsWithIds.put(R.id.block, 3);
        sViewsWithIds.put(R.id.unavailable_know_more, 6);
    }

    public BottomSheetBuyBlockedBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BottomSheetBuyBlockedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (View) bindings[3], (LinearLayout) bindings[5], (RelativeLayout) bindings[4], (AppCompatButton) bindings[6], bindingComponent);
        // All bits start set, so the sheet counts as pending; invalidateAll then replaces them
        // with 0x2.
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 means rebind everything; banner changes use 0x1, and executeBindings acts when
            // either one is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 14 is the same id that setBanner passes to notifyPropertyChanged; any other id returns
        // false, telling the caller this binding has no such variable.
        if (14 == variableId) {
            setBanner((Banner) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setBanner(Banner banner) {
        this.mBanner = banner;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and zeroes the flags together under the lock, so a setBanner during the bind
            // leaves fresh bits for another pass.
            this.mDirtyFlags = 0;
        }
        Banner mBanner = this.mBanner;
        long bannerDirtyFlags = 3 & dirtyFlags;
        String mBannerText = null;
        String mBannerTitle = null;
        // With a null banner both strings stay null, so the views are cleared instead of keeping
        // the previous banner's words.
        if (bannerDirtyFlags != 0 && mBanner != null) {
            mBannerText = mBanner.getText();
            mBannerTitle = mBanner.getTitle();
        }
        if (bannerDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, mBannerTitle);
            TextViewBindingAdapter.setText(this.textView, mBannerText);
        }
    }
}
