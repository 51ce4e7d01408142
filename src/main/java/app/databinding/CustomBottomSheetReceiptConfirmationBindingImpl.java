/*
 * Binds a QuoteSheet to a bottom sheet's title, subtitle and confirm button, and shows each of
 * those views only when its text is non-null. Setting the sheet through setQuoteSheet, or through
 * setVariable with id 23, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits under the object's lock and reads the three strings
 * once. When either bit was set, it writes text and visibility to all three views. The constructor
 * maps the six view slots, tags the root and calls invalidateAll, so the first pass always runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindings.TextBindings;

public final class CustomBottomSheetReceiptConfirmationBindingImpl extends CustomBottomSheetReceiptConfirmationBinding  {

    /**
     * Views without a binding tag in the layout are found by id and placed in the slot given here:
     * block goes to slot 4 and dialog to slot 5. Slots 0 to 3 are filled from tags.
     */
    public static final android.util.SparseIntArray VIEW_INDEXES;
    static {
        VIEW_INDEXES = new android.util.SparseIntArray();
        VIEW_INDEXES.put(br.com.jalravo.bhz.R.id.block, 4);
        VIEW_INDEXES.put(br.com.jalravo.bhz.R.id.dialog, 5);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long dirtyFlags = -1L;
    public CustomBottomSheetReceiptConfirmationBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills an array of six slots, one per bound view, and the private constructor
        // splits them between the superclass and this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
    }
    private CustomBottomSheetReceiptConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 4, 5, 0 and 3 in that order, so any change to the slot map
        // must also change this argument list.
        super(root
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , bindingComponent
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clearing each mapped view's tag once it is captured stops it from being read as a
        // binding tag again; setRootTag then links the root view to this binding.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.headerLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write every view even if no QuoteSheet is ever set; with
        // a null sheet, that pass hides all three views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, because executeBindings treats 0x1 and 0x2
                // the same way.
                dirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setQuoteSheet((br.com.dormerix.zonaazul.model.form.QuoteSheet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setQuoteSheet(@Nullable br.com.dormerix.zonaazul.model.form.QuoteSheet QuoteSheet) {
        this.quoteSheet = QuoteSheet;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The flag is set before requestRebind, so the scheduled pass finds it. Setting the same
        // sheet again still rebinds, because old and new values are never compared.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setQuoteSheet call that lands
        // during this pass sets a fresh bit and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitle = null;
        br.com.dormerix.zonaazul.model.form.QuoteSheet QuoteSheet = this.quoteSheet;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitle = null;
        int quoteSheetTitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitle = 0;
        int quoteSheetButtonTitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitle = 0;
        int quoteSheetSubtitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitle = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitleViewVISIBLEViewVISIBLEViewGone = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitleViewVISIBLEViewVISIBLEViewGone = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitleViewVISIBLEViewVISIBLEViewGone = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null sheet leaves all three strings null, which hides the title, subtitle and
                // button and gives each of them null text.
                if (QuoteSheet != null) {
                    // read quoteSheet.buttonTitle
                    androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitle = QuoteSheet.getButtonTitle();
                    // read quoteSheet.title
                    androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitle = QuoteSheet.getTitle();
                    // read quoteSheet.subtitle
                    androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitle = QuoteSheet.getSubtitle();
                }
            androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitleViewVISIBLEViewVISIBLEViewGone = androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitle != null;
            androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitleViewVISIBLEViewVISIBLEViewGone = androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitle != null;
            androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitleViewVISIBLEViewVISIBLEViewGone = androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitle != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitleViewVISIBLEViewVISIBLEViewGone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitleViewVISIBLEViewVISIBLEViewGone) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitleViewVISIBLEViewVISIBLEViewGone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }            quoteSheetButtonTitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitle = (androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitleViewVISIBLEViewVISIBLEViewGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // Each view is VISIBLE only when its string is non-null, and an empty string still
            // counts as present. Example: title "Pay", subtitle null and button title "OK" give a
            // visible title, a GONE subtitle and a visible button.
            quoteSheetTitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitle = (androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitleViewVISIBLEViewVISIBLEViewGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            quoteSheetSubtitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitle = (androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitleViewVISIBLEViewVISIBLEViewGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Either bit leads here, so a setQuoteSheet call or an invalidateAll rewrites all six view
        // properties together, never just some of them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(quoteSheetTitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitle);
            TextBindings.bindText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxQuoteSheetTitle);
            this.mboundView2.setVisibility(quoteSheetSubtitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitle);
            TextBindings.bindText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxQuoteSheetSubtitle);
            // The button's text goes through the androidx TextViewBindingAdapter, while the two
            // TextViews go through TextBindings.bindText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, androidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitle);
            this.confirmButton.setVisibility(quoteSheetButtonTitleViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxQuoteSheetButtonTitle);
        }
    }
}
