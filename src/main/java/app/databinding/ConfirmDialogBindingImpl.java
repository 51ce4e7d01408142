/*
 * Binds a confirmation dialog from three nullable strings: note, headline and footnote. Each
 * setter stores its value, marks a dirty bit and requests a rebind; executeBindings later reads
 * the bits and pushes HTML-parsed text and visibility into the views. The bits are 0x1 for note,
 * 0x2 for headline, 0x4 for footnote and 0x8 for full invalidation, and every flag update takes
 * the lock on this object. The note decides whether the negative button or mboundView4 is shown.
 */
package app.databinding;

import androidx.annotation.Nullable;

import com.adyen.threeds2.R;

public final class ConfirmDialogBindingImpl extends ConfirmDialogBindingBase {

    /**
     * Maps layout view ids to slot indexes 5, 6 and 7 in the bindings array that mapBindings
     * fills.
     */
    public static final android.util.SparseIntArray viewIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * the first pass.
     */
    public long dirtyFlags = -1L;

    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout mboundView4;

    public ConfirmDialogBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings walks the root's view tree and returns an 8-slot array of views, using
        // viewIds for the listed ids.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private ConfirmDialogBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] bindings) {

        super(bindingComponent, root, (android.widget.ImageView) bindings[5], (androidx.appcompat.widget.AppCompatButton) bindings[6], (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.appcompat.widget.AppCompatButton) bindings[7]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.negative.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings applies every expression, including the note-driven
        // visibility, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public final void setNote(@Nullable final java.lang.String note) {
        this.note = note;
        // Bit 0x1 is ORed in under the lock, so a concurrent executeBindings either sees it in
        // this pass or in the next one and never loses it.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void setFootnote(@Nullable final java.lang.String footnote) {
        this.footnote = footnote;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void setHeadline(@Nullable final java.lang.String headline) {
        this.headline = headline;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags atomically; a setter that runs during the rest of this
        // pass sets fresh bits and triggers another rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String note = this.note;
        String headline = this.headline;
        String footnote = this.footnote;
        // Mask 0x9 is non-zero when the note changed or a full invalidation is pending.
        long dirtyFlagsOrNote = (dirtyFlags & 0x9L);
        boolean noteNonNull = false;
        int rootGONEContainerViewAndroidViewGONEContainerViewAndroidViewVISIBLE = 0;
        int noteNonNullNegativeAndroidViewVISIBLENegativeAndroidViewGONE = 0;
        if (dirtyFlagsOrNote != 0) {
            noteNonNull = note != null;
            if (dirtyFlagsOrNote != 0) {
                if (noteNonNull) {
                    dirtyFlags |= 0x2a0L;
                }
                else {
                    dirtyFlags |= 0x150L;
                }
            }
            // A non-null note shows the negative button and hides mboundView4, and a null note
            // does the reverse. For example, note "Cancel" makes the button VISIBLE with the text
            // Cancel and makes mboundView4 GONE.
            noteNonNullNegativeAndroidViewVISIBLENegativeAndroidViewGONE = noteNonNull ? android.view.View.VISIBLE : android.view.View.GONE;
            rootGONEContainerViewAndroidViewGONEContainerViewAndroidViewVISIBLE = noteNonNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        android.text.Spanned mboundView1AndroidTextHtmlFromHtmlHeadline = null;
        // Mask 0xa covers a headline change or a full invalidation; mask 0xc below does the same
        // for the footnote.
        if ((dirtyFlags & 0xaL) != 0) {
            mboundView1AndroidTextHtmlFromHtmlHeadline = android.text.Html.fromHtml(headline);
        }
        android.text.Spanned mboundView2AndroidTextHtmlFromHtmlFootnote = null;
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView2AndroidTextHtmlFromHtmlFootnote = android.text.Html.fromHtml(footnote);
        }
        android.text.Spanned footerAndroidTextHtmlFromHtmlNote = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // A null note becomes an empty string before parsing, so the hidden button is left
            // with empty text.
            footerAndroidTextHtmlFromHtmlNote = android.text.Html.fromHtml(noteNonNull ? note : "");
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidTextHtmlFromHtmlHeadline);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidTextHtmlFromHtmlFootnote);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView4.setVisibility(rootGONEContainerViewAndroidViewGONEContainerViewAndroidViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negative, footerAndroidTextHtmlFromHtmlNote);

            this.negative.setVisibility(noteNonNullNegativeAndroidViewVISIBLENegativeAndroidViewGONE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, Object variable) {

        // Routes the variable ids 28, 235 and 53 to their typed setters; any other id returns
        // false, and a non-String value throws ClassCastException.
        if (28 == variableId) {

            setNote((java.lang.String) variable);
            return true;
        }
        else if (235 == variableId) {

            setHeadline((java.lang.String) variable);
            return true;
        }
        else if (53 == variableId) {

            setFootnote((java.lang.String) variable);
            return true;
        }

        return false;
    }
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.image, 5);
        viewIds.put(br.com.jalravo.bhz.R.id.no, 6);
        viewIds.put(br.com.jalravo.bhz.R.id.yes, 7);
    }
}
