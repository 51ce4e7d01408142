/*
 * Binds a Banner to the document-format sheet. The banner's title and text go into two TextViews
 * through TextBindings.bindText, and its link becomes the submit button's label. setBanner, also
 * reached through setVariable with id 14, sets dirty bit 1, while invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags under lock and updates all three views when
 * either bit is set.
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

import bindings.TextBindings;

public final class BottomSheetDocumentFormatBindingImpl extends BannerBinding {
    /**
     * Ids of views without bound expressions, mapped to slots 4 to 6 of the bindings array passed
     * to the superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The -1 initializer is replaced when the constructor calls invalidateAll, which sets the
     * flags to 2.
     */
    public long mDirtyFlags = -1;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public BottomSheetDocumentFormatBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // 7 slots: 0 holds the root, 1 to 3 the bound views, 4 to 6 the id-mapped views.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private BottomSheetDocumentFormatBindingImpl(View view, DataBindingComponent dataBindingComponent, Object[] objArr) {
        super(view, (View) objArr[4], (LinearLayout) objArr[6], (RelativeLayout) objArr[5], (AppCompatButton) objArr[3], dataBindingComponent);
        ((CoordinatorLayout) objArr[0]).setTag(null);
        TextView textView = (TextView) objArr[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[2];
        this.mboundView2 = textView2;
        textView2.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(view);
        // Forces a first pass, so the views receive null values before any banner arrives.
        invalidateAll();
    }

    @Override
    public void setBanner(Banner banner) {
        this.mBanner = banner;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        String str2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Banner banner = this.mBanner;
        String str3 = null;
        // Values are read only when bit 1 or 2 is set and the banner exists; otherwise all three
        // stay null, which clears the views on that pass.
        if ((j & 3) == 0 || banner == null) {
            str = null;
            str2 = null;
        } else {
            str3 = banner.getText();
            str = banner.getLink();
            str2 = banner.getTitle();
        }
        if ((j & 3) != 0) {
            TextBindings.bindText(this.mboundView1, str2);
            TextBindings.bindText(this.mboundView2, str3);
            // The link string itself becomes the button's visible text; nothing here acts on it as
            // a link.
            TextViewBindingAdapter.setText(this.submitButton, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough, because bit 2 alone satisfies the mask 3 tested in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 14, the banner, is accepted; any other id returns false.
        if (14 != i) {
            return false;
        }
        setBanner((Banner) obj);
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.block, 4);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 5);
        sViewsWithIds.put(R.id.dialog, 6);
    }
}
