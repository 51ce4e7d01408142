/*
 * Binds a balance row for an OrderFunds entry: description, quantity, title and an icon chosen by
 * the entry's type, plus a type label that a hidden flag can remove. The entry is kept in the
 * inherited mPayload field under bit 0x1 and the hidden flag in rowTextLayout under 0x2, with 0x4
 * as the full-pass bit set by invalidateAll. executeBindings snapshots the bits, derives strings
 * and drawables only for dirty inputs, then pushes them to the views by mask. Text colors are
 * applied only on a full pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.OrderFunds;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class OrderFundsBalanceBinding extends ItemRowBinding {

    public long dirtyFlags;

    /**
     * Maps R.id.green_bar to binding slot 6, so mapBindings places that view in slot 6.
     */
    public static final SparseIntArray viewIdMap;

    public final TextView descriptionView;

    public final TextView typeView;

    public final TextView quantityView;

    public final ImageView iconView;


    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.green_bar, 6);
    }

    public OrderFundsBalanceBinding(View root, DataBindingComponent component) {
        // Seven slots: 0 to 5 come from the layout's bound views and 6 from the id map.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdMap));
    }

    private OrderFundsBalanceBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, ((View)bindings[6]), ((LinearLayout)bindings[0]), ((TextView)bindings[1]));
        this.dirtyFlags = -1L;
        this.descriptionView = ((TextView)bindings[2]);
        this.descriptionView.setTag(null);
        this.typeView = ((TextView)bindings[3]);
        this.typeView.setTag(null);
        this.quantityView = ((TextView)bindings[4]);
        this.quantityView.setTag(null);
        this.iconView = ((ImageView)bindings[5]);
        this.iconView.setTag(null);
        ((LinearLayout) this.usernameText).setTag(null);
        ((TextView) this.salutationText).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The entry must be an OrderFunds and the flag a Boolean, or the cast throws
     * ClassCastException; ids other than 154 and 77 return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (154 == variableId) {
            mPayload = (OrderFunds) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(154);
            super.requestRebind();
        }
        else if (77 == variableId) {
            rowTextLayout = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(77);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }
        // the shared base fields hold the order funds and the hidden flag here
        OrderFunds orderFundsValue = (OrderFunds) mPayload;
        Boolean hiddenValue = (Boolean) rowTextLayout;
        boolean orderFundsTypeEqualsBONUS = false;
        Drawable iconDrawable = null;
        String orderFundsTitle;
        String orderFundsType;
        String orderFundsQuantity1;
        boolean orderFundsTypeRegular;
        String orderFundsDescription;
        int _hidden;
        Drawable iconViewIcBalanceBonus;

        if ((dirtyFlagsCopy & 0x5L) != 0) {
            Long orderFundsQuantity;
            if (orderFundsValue != null) {
                // read orderFunds.title
                orderFundsTitle = orderFundsValue.getTitle();
                // read orderFunds.quantity
                orderFundsQuantity = orderFundsValue.getQuantity();
                // read orderFunds.description
                orderFundsDescription = orderFundsValue.getDescription();
                // read orderFunds.type
                orderFundsType = orderFundsValue.getType();
            } else {
                orderFundsType = null;
                orderFundsTitle = null;
                orderFundsQuantity = null;
                orderFundsDescription = null;
            }
            // String concatenation turns a quantity of 25 into "25", and a null quantity (or null
            // entry) into the text null.
            orderFundsQuantity1 = ("") + (orderFundsQuantity);

            // read orderFunds.type.equals("REGULAR")
            if (orderFundsType != null) {
                // A null type counts as not REGULAR and later receives the bonus icon.
                orderFundsTypeRegular = orderFundsType.equals("REGULAR");
            } else {
                orderFundsTypeRegular = false;
            }

            if ((dirtyFlagsCopy & 0x5L) != 0) {
                // 0x20 is set for every non-REGULAR type and is what lets the bonus-icon block
                // below run; 0x40 marks REGULAR.
                dirtyFlagsCopy |= orderFundsTypeRegular ? 0x40L : 0x20L;
            }
        } else {
            orderFundsTypeRegular = false;
            orderFundsType = null;
            orderFundsQuantity1 = null;
            orderFundsDescription = null;
            orderFundsTitle = null;
        }
        if ((dirtyFlagsCopy & 0x6L) != 0) {
            // read hidden
            boolean hiddenUnboxed = ViewDataBinding.safeUnbox(hiddenValue);
            if ((dirtyFlagsCopy & 0x6L) != 0) {
                dirtyFlagsCopy |= hiddenUnboxed ? 0x100L : 0x80L;
            }
            _hidden = hiddenUnboxed ? 8 : 0;
        } else {
            _hidden = 0;
        }
        // Runs only in a pass where the entry or full-pass bit was dirty and the type was not
        // REGULAR, because 0x20 is set just above and never by setVariable.
        if ((dirtyFlagsCopy & 0x20L) != 0) {
            // read orderFunds.type.equals("BONUS")
            if (orderFundsType != null) {
                // Null or other types leave this false; its result only sets branch bits in the
                // snapshot, and the bonus drawable below is loaded either way.
                orderFundsTypeEqualsBONUS = orderFundsType.equals("BONUS");
            }
            if ((dirtyFlagsCopy & 0x20L) != 0) {
                dirtyFlagsCopy |= orderFundsTypeEqualsBONUS ? 0x10L : 0x8L;
            }
            iconViewIcBalanceBonus = AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_balance_bonus);
        } else {
            iconViewIcBalanceBonus = null;
        }
        if ((dirtyFlagsCopy & 0x5L) != 0) {
            // Example: type "REGULAR" shows ic_balance_pin, while "BONUS", any other value or null
            // shows ic_balance_bonus.
            iconDrawable = (orderFundsTypeRegular) ? AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.ic_balance_pin) : iconViewIcBalanceBonus;
        }

        // All four view writes share mask 0x5, so changing only the hidden flag leaves the text
        // and the icon untouched.
        if ((dirtyFlagsCopy & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, orderFundsDescription);
            TextViewBindingAdapter.setText(this.quantityView, orderFundsQuantity1);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
            TextViewBindingAdapter.setText((TextView) this.salutationText, orderFundsTitle);
        }
        if ((dirtyFlagsCopy & 0x4L) != 0) {
            // AppUtils.getTextColor is read only on a full pass (bit 0x4), so a later change to
            // that color reaches these views only after invalidateAll.
            this.typeView.setTextColor(AppUtils.getTextColor());
            this.quantityView.setTextColor(AppUtils.getTextColor());
        }
        if ((dirtyFlagsCopy & 0x6L) != 0) {
            this.typeView.setVisibility(_hidden);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
