/*
 * Binds a CRLV option row: setVariable stores the option and requests a rebind, and
 * executeBindings writes its title and subtitle, hides the subtitle when it is null and sets a
 * fixed icon. Bit 0x1 marks a new option and bit 0x2 a full rebind; the flags are read and cleared
 * under the instance lock before any view is touched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.CRLVOption;
import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class CRLVOptionBinding extends CRLVOptionBaseBinding {
    public long mDirtyFlags = -1L;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public CRLVOptionBinding(View root, DataBindingComponent bindingComponent) {
        // Four tagged views are collected: the root layout at index 0, then the title, subtitle
        // and icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CRLVOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CRLVOption crlvOption = this.crlvOption;
        String crlvOptionSubtitle = null;
        String crlvOptionTitle = null;
        int subtitleVisibility = 0;

        // Mask 0x3 covers both a new option and a full rebind; a null option leaves title and
        // subtitle null, so both views are cleared and the subtitle hidden.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (crlvOption != null) {
                crlvOptionTitle = crlvOption.getTitle();
                crlvOptionSubtitle = crlvOption.getSubtitle();
            }

            boolean crlvOptionSubtitleNotNull = crlvOptionSubtitle != null;
            if ((dirtyFlags & 0x3L) != 0L) {
                if (crlvOptionSubtitleNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // When a subtitle exists subtitleVisibility stays 0, which is View.VISIBLE.
            if (!crlvOptionSubtitleNotNull) {
                subtitleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, crlvOptionTitle);
            TextViewBindingAdapter.setText(this.subtitleView, crlvOptionSubtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        // The icon never changes, so it is set only on a full rebind; setting a new option leaves
        // it alone.
        if ((dirtyFlags & 0x2L) != 0L) {
            ImageView iconView = this.iconView;
            UiUtils.setImageFromResource(iconView, R.drawable.ic_cart_next, iconView);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only this bit refreshes the icon as well as the texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 151 is the only variable this binding accepts; any other id returns false.
        if (151 == variableId) {
            crlvOption = (CRLVOption) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(151);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
