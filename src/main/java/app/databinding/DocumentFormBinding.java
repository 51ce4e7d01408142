/*
 * Binds a form screen with an app bar, a masked plate input, a help text, a submit button and an
 * included terms-checkbox layout. Its help text, button text and footer visibility depend on
 * whether the bound plate text equals CRLV, ignoring case. The setters for valid and plate text
 * set a bit in mDirtyFlags under the object's lock and request a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose inputs changed. invalidateAll sets
 * the full-rebind bit 0x10, which also runs the one-time input setup.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class DocumentFormBinding extends PlateInputBinding  {

    /**
     * Eight view slots: the included checkbox_terms layout, found inside the view at slot 4, fills
     * slot 6, and the loading view id maps to slot 7.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1 so every bit is dirty until the constructor's invalidateAll sets it to 0x10.
     * The bits are 0x1 checkbox binding changed, 0x2 plate text, 0x8 valid and 0x10 full rebind;
     * 0x200 and higher are added only inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final TextView helpText;

    static {
        includedLayouts.setIncludes(4,
            new String[] {"checkbox_terms"},
            new int[] {6},
            new int[] {R.layout.checkbox_terms});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.loading_view, 7);
    }

    public DocumentFormBinding (View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private DocumentFormBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots as cast here: 0 content layout, 1 app bar, 2 help text, 3 plate input, 4 footer, 5
        // submit button, 6 included checkbox binding.
        super(bindingComponent, root, (CustomAppBarHelp) bindings[1], (CheckboxTermsBinding) bindings[6],
                (RelativeLayout) bindings[0], (FormMaskedInputView) bindings[3], (AppCompatButton) bindings[5],
                (RelativeLayout) bindings[4]);
        LoadingView loadingView = (LoadingView) bindings[7];
        this.appBar.setTag(null);
        setContainedBinding(this.infoPanel);
        this.contentLayout.setTag(null);
        this.plateInput.setTag(null);
        this.helpText = (TextView) bindings[2];
        this.helpText.setTag(null);
        this.submitButton.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs every branch, including the
        // 0x10 setup.
        invalidateAll();
    }

    @Override
    public final void setValid(Boolean boundObject) {
        this.mValid = boundObject;
        // executeBindings swaps the flag word out under the same lock, so this bit is either seen
        // by the current pass or kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void setPlateText(String variable) {
        this.mPlateText = variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 196 :
                setValid((Boolean) variable);
                return true;
            case 243 :
                setPlateText((String) variable);
                return true;
            case 104 :
                String vehicleCode = (String) variable;
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags as one step, so a change that arrives during this pass
        // schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String plateText = this.mPlateText;
        Boolean valid = this.mValid;
        // 0x12 means the plate text changed or a full rebind is pending, and only then are the
        // help text, button text and footer recomputed.
        long plateChanged = dirtyFlags & 0x12L;
        int termsVisibility = 0;
        boolean plateNotNull;
        if (plateChanged != 0L) {
            plateNotNull = plateText != null;
            if (plateChanged != 0L) {
                if (plateNotNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            plateNotNull = false;
        }
        boolean crlv;
        // Example: plate text "crlv" adds 0x400 and equalsIgnoreCase returns true, so crlv is
        // true; null or "ABC" leaves it false.
        if ((dirtyFlags & 0x400L) != 0L && plateText != null) {
            crlv = plateText.equalsIgnoreCase("CRLV");
        } else {
            crlv = false;
        }
        long textChanged = dirtyFlags & 0x12L;
        String submitButtonText;
        Spanned helpTextSpanned;
        if (textChanged != 0L) {
            if (!plateNotNull) {
                crlv = false;
            }
            if (textChanged != 0L) {
                dirtyFlags |= crlv ? 4416L : 2208L;
            }
            String helpTextString = this.helpText.getResources()
                    .getString(crlv ? R.string.info_crlv_code : R.string.info_document_owner);
            // 8 is View.GONE, so the footer holding the terms checkbox stays at 0 (visible) only
            // for CRLV.
            if (!crlv) {
                termsVisibility = 8;
            }
            Resources resources;
            int stringId;
            if (crlv) {
                resources = submitButton.getResources();
                stringId = R.string.global_confirm;
            } else {
                resources = submitButton.getResources();
                stringId = R.string.global_continue_button_title;
            }
            submitButtonText = resources.getString(stringId);
            helpTextSpanned = Html.fromHtml(helpTextString);
        } else {
            submitButtonText = null;
            helpTextSpanned = null;
        }
        // No setter sets 0x10, so these fixed input and label settings run only after
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0L) {
            appBar.showButton("HELP");
            infoPanel.setLabel("crv");
            plateInput.setHintText("");
            plateInput.setInputType(524290);
            plateInput.setMinLength(2);
            plateInput.setTextSize(25.0F);
        }
        // 0x18 means valid changed or a full rebind is pending; the Boolean goes straight to the
        // included binding.
        if ((dirtyFlags & 0x18L) != 0L) {
            infoPanel.setEnabled(valid);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.helpText, helpTextSpanned);
            TextViewBindingAdapter.setText(submitButton, submitButtonText);
            footerLayout.setVisibility(termsVisibility);
        }
        // Flushes the included checkbox binding in the same pass, so its views update together
        // with this one.
        ViewDataBinding.executeBindingsOn(infoPanel);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; any pending bits are dropped, which loses nothing because
            // 0x10 is in every mask that executeBindings tests.
            mDirtyFlags = 0x10L;
        }
        infoPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included checkbox binding. Its fieldId 0 (all properties changed)
        // sets bit 0x1, and returning true lets the base class schedule a rebind.
        if (localFieldId == 0) {
            return onChangeCheckboxTerms((CheckboxTermsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckboxTerms(CheckboxTermsBinding checkboxTerms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.infoPanel.setLifecycleOwner(lifecycleOwner);
    }
}
