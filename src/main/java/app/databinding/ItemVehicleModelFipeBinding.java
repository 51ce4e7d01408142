/*
 * Keeps the row's FIPE model and search text in public fields, and setVariable routes id 145 to
 * setModel and id 180 to setQuery. Each setter stores its value, raises bit 0x1 or 0x2 under the
 * lock, notifies listeners of its id and requests a rebind, while invalidateAll raises 0x4. When
 * any bit is set, executeBindings clears them and rebuilds the one name view from the model's
 * brand-model text and the search text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.FipeVehicleModel;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds a model row of the FIPE vehicle model search (item_vehicle_model_fipe): the model's
 * "brand model" text, with the current search text (variable 180) highlighted. The model is
 * variable 145.
 */
public class ItemVehicleModelFipeBinding extends ViewDataBinding {
    public final TextView nameText;

    @Nullable
    public FipeVehicleModel mModel;
    @Nullable
    public String mQuery;

    // Dirty flags: 0x1 model, 0x2 query, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ItemVehicleModelFipeBinding(View root, DataBindingComponent bindingComponent) {
        // Two views are mapped: the root layout at index 0 and the name text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemVehicleModelFipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Assigning 0x4 discards pending model or text bits; this is harmless because any bit
            // causes the same full rebuild of the name.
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
        if (145 == variableId) {
            setModel((FipeVehicleModel) variable);
            return true;
        }
        if (180 == variableId) {
            setQuery((String) variable);
            return true;
        }
        // Ids other than 145 and 180 return false without changing either field.
        return false;
    }

    public void setModel(@Nullable FipeVehicleModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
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
            // The copy and reset happen under the lock, so a setter that runs during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FipeVehicleModel model = mModel;
        if ((dirtyFlags & 0x7L) != 0L) {
            // Example: a model whose brand-model text is "Fiat Uno", with search text "uno",
            // passes both to highlightMatch; with no model, null is sent to bindHighlightedText.
            String name = model != null
                    ? PriceFormatter.highlightMatch(getRoot().getContext(), model.getBrandModel(), mQuery)
                    : null;
            TextBindings.bindHighlightedText(this.nameText, name);
        }
    }
}
