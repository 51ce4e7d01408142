/*
 * Binds a bottom-sheet layout's header, body and footer text views to three string variables and
 * renders each one as HTML. The constructor maps the inflated view tree into a nine-slot array,
 * passes the five views listed by id to the superclass, keeps the three text views and then marks
 * everything dirty. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the text views
 * whose inputs changed.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

public final class BottomSheetDialogBinding extends ButtonGroupBinding  {

    /**
     * Maps layout ids to binding-array slots 4 to 8, which the private constructor casts and hands
     * to the superclass; slots 0 to 3 hold the root and the three text views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 4);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 5);
        sViewsWithIds.put(R.id.dialog, 6);
        sViewsWithIds.put(R.id.submit, 7);
        sViewsWithIds.put(R.id.close, 8);
    }
    public final android.widget.TextView headerView;
    public final android.widget.TextView bodyView;
    public final android.widget.TextView footerView;
    /**
     * Bit 0x1 is the button text, 0x2 the label, 0x4 the subtitle and 0x8 the full-invalidate bit;
     * bits 16 to 512 record which null branch a pass took.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public BottomSheetDialogBinding(View view, DataBindingComponent bindingComponent) {
        // Nine slots cover indices 0 to 8, the highest index used by the id table and the casts
        // below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }
    private BottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.headerView = (android.widget.TextView) bindings[1];
        this.headerView.setTag(null);
        this.bodyView = (android.widget.TextView) bindings[2];
        this.bodyView.setTag(null);
        this.footerView = (android.widget.TextView) bindings[3];
        this.footerView.setTag(null);
        setRootTag(root);
        // Starting invalid makes the first executeBindings set all three text views, even if no
        // setter has run.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside each of the masks 0x9, 0xa and 0xc, so one full pass refreshes
                // the header, the body and the footer.
                dirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its setter, and an unknown id returns false so the caller can tell
        // the variable is not handled here.
        if (251 == variableId) {
            // A value that is not a String throws ClassCastException; null is accepted and later
            // shown as empty text.
            setButtonText((String) variable);
        }
        else if (53 == variableId) {
            setSubtitle((String) variable);
        }
        else if (235 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setButtonText(String BottomSheetButtonText) {
        this.buttonText = BottomSheetButtonText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(String BottomSheetSubtitle) {
        this.subtitle = BottomSheetSubtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public final void setLabel(String BottomSheetLabel) {
        this.label = BottomSheetLabel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String buttonText = this.buttonText;
        java.lang.String label = this.label;
        java.lang.String subtitle = this.subtitle;

        // Example: after setButtonText("x") the flags are 0x1, and 0x1 & 0x9 is nonzero, so
        // buttonTextNotNull is true and bit 512 is added; a null text adds bit 256 instead.
        final boolean buttonTextNotNull = (dirtyFlags & 0x9L) != 0 ? buttonText!=null ? true : false: false;
        if ((dirtyFlags & 0x9L)!= 0) {
            dirtyFlags |= (buttonTextNotNull) ? 512L : 256L;
        }
        final boolean labelNotNull = (dirtyFlags & 0xaL) != 0 ? label!=null ? true : false: false;
        if ((dirtyFlags & 0xaL)!= 0) {
            dirtyFlags |= (labelNotNull) ? 128L : 64L;
        }
        final boolean subtitleNotNull = (dirtyFlags & 0xcL) != 0 ? subtitle!=null ? true : false: false;
        if ((dirtyFlags & 0xcL)!= 0) {
            dirtyFlags |= (subtitleNotNull) ? 32L : 16L;
        }

        // A null string is passed to Html.fromHtml as "" so the view is cleared rather than given
        // null. An input whose bits are clean yields null here, but its view is not touched below.
        final Spanned buttonTextBottomSheetButtonJavaLangStringStringBottomSheetButton = (dirtyFlags & 0x9L) != 0 ? Html.fromHtml(buttonTextNotNull ? buttonText : "") : null;
        final Spanned labelResBottomSheetLabel = (dirtyFlags & 0xaL) != 0 ? Html.fromHtml(labelNotNull ? label : "") : null;
        final Spanned subtitleResBottomSheetSubtitle = (dirtyFlags & 0xcL) != 0 ? Html.fromHtml(subtitleNotNull ? subtitle : "") : null;

        // The header shows the label, the body shows the button text and the footer shows the
        // subtitle, each only when its own bit or the full-invalidate bit is set.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.headerView, labelResBottomSheetLabel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, buttonTextBottomSheetButtonJavaLangStringStringBottomSheetButton);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.footerView, subtitleResBottomSheetSubtitle);
        }
    }
}
