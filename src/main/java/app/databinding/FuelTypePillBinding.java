/*
 * Binds a fuel type pill. The item (variable 79, kept in rootView) and the chosen value (variable
 * 196, kept in valueObject) each set a dirty bit and request a rebind. executeBindings compares
 * their identifiers to pick a selected or plain background and writes the item's title.
 * invalidateAll sets bit 0x4, which every mask includes, so the first pass writes both views.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.FuelType;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class FuelTypePillBinding extends BaseObjectBinding {

    public final RelativeLayout pillLayout;
    public final TextView pillTitleText;
    /**
     * Bits: 0x1 item, 0x2 chosen value, 0x4 full invalidation; the constructor's invalidateAll
     * replaces the initial -1.
     */
    public long mDirtyFlags = -1L;

    public FuelTypePillBinding(View view, DataBindingComponent binding) {
        this(view, binding, ViewDataBinding.mapBindings(binding, view, 2, null, null));
    }

    private FuelTypePillBinding(View view, DataBindingComponent binding, Object[] objs) {
        super(binding, view, 0);
        this.pillLayout = ((RelativeLayout) objs[0]);
        this.pillLayout.setTag(null);
        this.pillTitleText = ((TextView) objs[1]);
        this.pillTitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0l;
        }
        // Both base fields are cast to FuelType, so any other type stored there fails at this
        // cast.
        FuelType ft = (FuelType) this.rootView;
        FuelType vo = (FuelType) this.valueObject;
        Drawable selectedDrawable = null;
        String title = null;

        long cat = dirtyFlags & 0x7;
        if (cat != 0) {
            boolean selected = false;
            String ftId = null;
            String voId = null;

            if (ft != null) {
                ftId = ft.getIdentifier();
            }
            if (vo != null) {
                voId = vo.getIdentifier();
            }

            // The pill is selected only when the item's identifier is non-null and equal to the
            // chosen one's. Example: ids "a" and "a" give the selected drawable, while a null
            // chosen value or a null item id gives the plain one.
            if (ftId != null)
                selected = ftId.equals(voId);

            if (cat != 0) {
                dirtyFlags |= (selected) ? 0x10l : 0x8l;
            }
            Context context;
            int drawableId;
            if (selected) {
                context = this.pillLayout.getContext();
                drawableId = R.drawable.ic_stroke_pill_selected;
            } else {
                context = this.pillLayout.getContext();
                drawableId = R.drawable.ic_stroke_pill;
            }
            selectedDrawable = AppCompatResources.getDrawable(context, drawableId);

            // The title depends only on the item, so a change of just the chosen value (0x2)
            // leaves title null; that null is never written, because setText below uses the same
            // 0x5 mask.
            if ((dirtyFlags & 0x5) != 0) {
                if (ft != null) {
                    title = ft.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            ViewBindingAdapter.setBackground(this.pillLayout, selectedDrawable);
        }
        if ((dirtyFlags & 0x5) != 0) {
            TextViewBindingAdapter.setText(this.pillTitleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only ids 79 and 196 are accepted; any other id returns false.
        if (79 == variableId) {
            this.rootView = (FuelType) value;
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            notifyPropertyChanged(79);
            super.requestRebind();
            return true;
        } else if (196 == variableId) {
            this.valueObject = (FuelType) value;
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
