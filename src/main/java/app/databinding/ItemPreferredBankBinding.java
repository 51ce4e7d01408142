/*
 * Shows a bank's name with the current search text marked inside it. Bank and query are separate
 * variables with bits 0x1 and 0x2. Setting either one rebuilds the highlighted name, so changing
 * only the query updates rows whose bank stays the same.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.PreferredBank;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds a bank row of the bank search (item_preferred_bank): the bank's name, with the current
 * search text (variable 180) highlighted. The bank is variable 13.
 */
public class ItemPreferredBankBinding extends ViewDataBinding {
    public final TextView nameText;

    @Nullable
    public PreferredBank mBank;
    @Nullable
    public String mQuery;

    // Dirty flags: 0x1 bank, 0x2 query, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ItemPreferredBankBinding(View root, DataBindingComponent bindingComponent) {
        // Two views are mapped: the root layout and the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemPreferredBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full rebind is 0x4 here because bits 0x1 and 0x2 belong to the two variables.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (13 == variableId) {
            setBank((PreferredBank) variable);
            return true;
        }
        if (180 == variableId) {
            setQuery((String) variable);
            return true;
        }
        return false;
    }

    public void setBank(@Nullable PreferredBank bank) {
        this.mBank = bank;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setQuery(@Nullable String query) {
        this.mQuery = query;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PreferredBank bank = mBank;
        // Mask 0x7 covers bank, query and full rebind, so any of them recomputes the text.
        // Example: setQuery alone leaves flags 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0L) {
            // The match is built only when a bank is present; mQuery is read here directly and may
            // be null. The root view's context is passed to the formatter.
            String name = bank != null
                    ? PriceFormatter.highlightMatch(getRoot().getContext(), bank.getName(), mQuery)
                    : null;
            // The result goes through the highlight binding instead of plain setText; a null bank
            // sends null.
            TextBindings.bindHighlightedText(this.nameText, name);
        }
    }
}
