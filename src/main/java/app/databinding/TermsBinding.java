/*
 * Binds a terms object to a screen: its title, formatted body and preview-label link text. A
 * wrapper layout and a dialog holder show or hide depending on whether the terms and a preview
 * label exist. setTerms stores the terms and raises bit 0x1, and invalidateAll sets bit 0x4;
 * executeBindings reacts to either through the 0x5 mask. The rebind copies and clears the flags
 * under the object lock, derives strings and visibilities null-safely from the current terms, then
 * writes them to five views together.
 */
package app.databinding;

import android.view.View;

import bindings.TextBindings;

public final class TermsBinding extends app.databinding.ActivityCbbTermsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.app_bar_include, 6);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.scroll_view, 7);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.submit, 8);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.loading_view, 9);
    }
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView4;
    public final android.widget.RelativeLayout mboundView5;

    public TermsBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Ten slots: 0 is the root, 1 to 5 are views tagged in the layout, and 6 to 9 are the ids
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private TermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (br.com.dormerix.zonaazul.view.LoadingView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            );
        android.widget.ScrollView scrollView = (android.widget.ScrollView) bindings[7];
        this.dialogHolder.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; overwriting a pending 0x1 is harmless because the
                // 0x5 mask covers both.
                mDirtyFlags = 0x4L;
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
        if (226 == variableId) {
            // A non-null variable of another type fails this cast with a ClassCastException.
            setTerms((br.com.dormerix.zonaazul.model.CCBTerms) variable);
            return true;
        }
        if (196 == variableId) {
            java.lang.Boolean loading = (java.lang.Boolean) variable;
            return true;
        }
        // Unknown ids return false so the caller knows the variable was not consumed.
        return false;
    }

    @Override
    public void setTerms(br.com.dormerix.zonaazul.model.CCBTerms Terms) {
        // The terms may be null; executeBindings then hides both the wrapper and the dialog holder
        // and passes null texts.
        this.mTerms = Terms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen together under the lock, so a setTerms arriving mid-rebind leaves
        // a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.dormerix.zonaazul.model.CCBTerms terms = mTerms;
        java.lang.String termsTitle = null;
        java.lang.String termsPreviewLabel = null;
        java.lang.String termsText = null;
        int termsPreviewLabelVisibility = 0;
        int termsVisibility = 0;

        // Either the setTerms bit or the invalidateAll bit passes; for example, 0x4 & 0x5 = 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
                if (terms != null) {
                    // read terms.title
                    termsTitle = terms.getTitle();
                    // read terms.previewLabel
                    termsPreviewLabel = terms.getPreviewLabel();
                    // read terms.text
                    termsText = terms.getText();
                }

                // The wrapper depends only on whether the terms object exists, not on its fields,
                // so terms with a null title still show it.
                boolean hasTerms = terms != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(hasTerms) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // The holder shows only when a preview label exists; for example, terms with a
                // title but no label show the wrapper and hide the holder.
                boolean hasPreviewLabel = termsPreviewLabel != null;
                // read (terms) != (null) ? View.VISIBLE : View.GONE
                termsVisibility = hasTerms ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPreviewLabel) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read (terms.previewLabel) != (null) ? View.VISIBLE : View.GONE
            termsPreviewLabelVisibility = hasPreviewLabel ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The dialog holder, not the link text view itself, takes the preview-label
            // visibility.
            this.dialogHolder.setVisibility(termsPreviewLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, termsTitle);
            TextBindings.setFormattedText(this.mboundView2, termsText);
            TextBindings.setLinkText(this.mboundView4, termsPreviewLabel);
            this.mboundView5.setVisibility(termsVisibility);
        }
    }
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll, since field initializers run
     * before the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
