/*
 * Binds one DashboardProduct to a dashboard row. setVariable stores the product and marks it
 * dirty, and executeBindings later copies its title, its balance and an icon chosen from its id
 * into views inherited from ItemRowBinding. A bit mask guarded by synchronized(this) records what
 * changed: bit 1 means a new product and bit 2 means a full invalidation. The constructor ends
 * with invalidateAll, so the first pass sets every view. That includes the cart icon, which later
 * product changes leave alone.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;

import br.com.dormerix.zonaazul.model.DashboardProduct;
import br.com.jalravo.bhz.R;

public final class DashboardProductBinding extends ItemRowBinding {
    public final ImageView cartIcon;
    public long mDirtyFlags;

    public DashboardProductBinding(View view, DataBindingComponent bc) {
        // mapBindings walks the inflated view tree and returns the five tagged views by index. The
        // private constructor hands four of them to ItemRowBinding and keeps index 4 as the cart
        // icon.
        this(view, bc, mapBindings(bc, view, 5, null, null));
    }

    private DashboardProductBinding(View view, DataBindingComponent bc, Object[] bindings) {
        super(view, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], bc);
        this.mDirtyFlags = -1;
        ((ImageView) this.rowSeparator).setTag(null);
        this.cartIcon = (ImageView) bindings[4];
        this.cartIcon.setTag(null);
        ((LinearLayout) this.rowTextLayout).setTag(null);
        ((TextView) this.usernameText).setTag(null);
        ((TextView) this.salutationText).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String title;
        String subtitle;
        synchronized(this) {
            dirty = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so a change flagged while this pass runs
            // schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        DashboardProduct product = ((DashboardProduct) this.mPayload);
        // dirty & 3 is non-zero after setVariable (bit 1) or invalidateAll (bit 2). With neither
        // bit set, no text or row image is touched.
        long j = dirty & 3;
        Drawable contentDrawable = null;
        if (j != 0) {
            if (product != null) {
                title = product.getTitle();
                subtitle = product.getBalance();
            } else {
                title = null;
                subtitle = null;
            }
            Context context = getRoot().getContext();
            if (product != null && product.getId() != null) {
                String id = product.getId();
                Integer productType;
                switch (id) {
                    case "ZONA_AZUL":
                        productType = R.drawable.ic_sub_menu_cad;
                        break;
                    case "TAG":
                        productType = R.drawable.ic_sub_menu_tag;
                        break;
                    case "FUEL":
                        productType = R.drawable.ic_sub_menu_fuel;
                        break;
                    case "BALANCE":
                        productType = R.drawable.ic_sub_menu_balance;
                        break;
                    // An id outside the four known ones leaves contentDrawable null, as does a
                    // null product or id, and the row image is then cleared. The title goes to
                    // salutationText and the balance to usernameText.
                    default:
                        productType = null;
                        break;
                }
                if (productType != null) {
                    contentDrawable = context.getDrawable(productType);
                }
            }
        } else {
            title = null;
            subtitle = null;
        }
        if (j != 0) {
            ImageViewBindingAdapter.setImageDrawable((ImageView) this.rowSeparator, contentDrawable);
            TextViewBindingAdapter.setText((TextView) this.usernameText, subtitle);
            TextViewBindingAdapter.setText((TextView) this.salutationText, title);
        }
        // Only invalidateAll sets bit 2, so the cart icon is loaded only on a full rebind. For
        // example, setVariable after a completed bind leaves dirty = 1, which passes the & 3 test
        // but not this one.
        if ((dirty & 2) != 0) {
            UiUtils.setImageFromResource(this.cartIcon, R.drawable.ic_cart_next, this.cartIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 48 is the only one accepted, and any other id returns false and changes
        // nothing. A value that is not a DashboardProduct fails the cast with ClassCastException.
        int i = 48;
        if (i != variableId) {
            return false;
        }
        this.mPayload = (DashboardProduct) variable;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
        return true;
    }
}
