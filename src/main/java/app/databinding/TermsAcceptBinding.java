/*
 * Binds a terms-acceptance form screen, with a rating footer included as a child binding.
 * mapBindings fills 12 view slots, which the private constructor hands to the FormProgressBinding
 * base. The one binding expression pushes formProgress into progressV1's getFormProgress() holder.
 * Dirty bits are 0x1 for a footer change, 0x2 for setFormProgress and 0x4 for invalidateAll.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the footer
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.form.FormProgress;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.dormerix.zonaazul.view.compose.ProgressBarFormView;
import br.com.jalravo.bhz.R;

public final class TermsAcceptBinding extends FormProgressBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots; the view at slot 2 includes footer_nps_dialog, whose binding is stored at
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"footer_nps_dialog"},
            new int[] {3},
            new int[] {R.layout.footer_nps_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_include, 4);
        sViewsWithIds.put(com.adyen.threeds2.R.id.content, 5);
        sViewsWithIds.put(R.id.webview, 6);
        sViewsWithIds.put(R.id.accept_button_holder, 7);
        sViewsWithIds.put(R.id.accept_button, 8);
        sViewsWithIds.put(R.id.scroll_button_disabled, 9);
        sViewsWithIds.put(R.id.footer_city_include, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }
    public final ProgressBarFormView progressV1;

    public TermsAcceptBinding(View view, DataBindingComponent component) {
        // The array is indexed by slot: 0 is the root, 1 the progress bar, and the rest follow the
        // include and id tables above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }
    private TermsAcceptBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[7]
            , (CustomAppBarHelp) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (LoadingView) bindings[11]
            , (RatingBinding) bindings[3]
            , (RelativeLayout) bindings[2]
            , (View) bindings[9]
            , (WebView) bindings[6]
            );
        // Clears the tags mapBindings used to find these views, now that each reference is held.
        this.contentLayout.setTag(null);
        this.progressV1 = (ProgressBarFormView) bindings[1];
        this.progressV1.setTag(null);
        // Makes the footer binding a child, so its rebind requests go through this binding.
        setContainedBinding(this.formBinding);
        this.footerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, which the 0x6 mask in executeBindings covers, so the
                // next pass rebinds the progress value. The footer is invalidated separately.
                mDirtyFlags = 0x4L;
        }
        formBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (formBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        formBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setFormProgress((FormProgress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFormProgress(FormProgress FormProgress) {
        // The value is stored before bit 0x2 is set, so the next executeBindings reads it.
        // Notifying 177 lets listeners of that property react.
        this.formProgress = FormProgress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterNpsDialog((RatingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterNpsDialog(RatingBinding FooterNpsDialog, int fieldId) {
        // Only field id 0 marks bit 0x1. That bit is outside the 0x6 mask, so a footer change
        // alone reruns only the footer's own bindings.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormProgress formProgress = this.formProgress;
        // 0x6 covers 0x2 or 0x4, meaning a setFormProgress call or invalidateAll. A null
        // formProgress is passed to the holder as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressV1.getFormProgress().setValue(formProgress);
        }
        ViewDataBinding.executeBindingsOn(formBinding);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then replaces this with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
