/*
 * Renders a banner's title and text into the two labels of the slide-to-confirm cancel sheet. The
 * public constructor has mapBindings fill a seven-slot array: slot 0 is the relative root, slots 1
 * and 2 are the labels found by tag, and slots 3 to 6 are the views listed in sViewsWithIds. The
 * private constructor hands those id-mapped views to BannerSheetBindingBase. setBanner and
 * invalidateAll set dirty bits and request a rebind; executeBindings takes the bits and, when
 * either is set, writes the banner's strings into the labels.
 */
package app.databinding;

import android.view.View;

public final class BottomSheetCancelSlideConfirmBindingImpl extends app.databinding.BannerSheetBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.block_click, 3);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.dialog_sheet, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.slide_confirm, 5);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.report_problem, 6);
    }
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;

    public BottomSheetCancelSlideConfirmBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BottomSheetCancelSlideConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (br.com.dormerix.zonaazul.view.SlideConfirmView) bindings[5]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding and queues a full bind, so the labels are filled once
        // before any banner is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind and replaces the initial all-ones value; setBanner
                // adds 0x1 on top of it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 14 is the id that setBanner announces; any other variable id leaves variableSet false.
        if (14 == variableId) {
            setBanner((br.com.dormerix.zonaazul.model.Banner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(br.com.dormerix.zonaazul.model.Banner Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a setBanner during binding marks
            // new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerTitle = null;
        java.lang.String bannerText = null;
        br.com.dormerix.zonaazul.model.Banner banner = mBanner;

        // Bits 0x1 (banner set) and 0x2 (full rebind) both trigger a recompute; a null banner
        // leaves both strings null, and the labels are emptied.
        if ((dirtyFlags & 0x3L) != 0) {
                if (banner != null) {
                    // read banner.text
                    bannerText = banner.getText();
                    // read banner.title
                    bannerTitle = banner.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bannerTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bannerText);
        }
    }
    /**
     * All ones when the object is built; the constructor's call to invalidateAll then replaces
     * this with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
