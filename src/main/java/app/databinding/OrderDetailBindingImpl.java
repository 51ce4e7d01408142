/*
 * Fills the product list screen from five setters. Each setter stores its value in the parent's
 * field and ORs one dirty bit through markDirty, which schedules a rebind. executeBindings takes
 * and clears the bits, sets the title, fee text and subtitle views, and passes the order to the
 * included banner binding. It then runs the banner binding's own pending work in the same pass.
 * invalidateAll and hasPendingBindings also reach the banner binding, so the screen and the banner
 * rebind together.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.Order;
import br.com.jalravo.bhz.R;

/**
 * Binding of the product list (activity_product_list): the order detail views, with the pending
 * order banner (component_payment_warning, included as vehicle_header), the list title and
 * subtitle and the fee text. The fee (the user's funds) is kept for the screens that read it.
 */
public class OrderDetailBindingImpl extends OrderDetailBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView feeTextView;

    /** Bit 1: title, 2: fee text, 4: order, 8: subtitle, 16: fee changed; 32 asks for a full rebind. */
    private long mDirtyFlags = -1L;

    public OrderDetailBindingImpl(View root, DataBindingComponent component) {
        // The parent's views are looked up by id here and handed up; the vehicle_header include is
        // wrapped in its own OrderStatusBinding.
        super(component, root,
                root.findViewById(R.id.app_bar),
                root.findViewById(R.id.header),
                root.findViewById(R.id.footer),
                root.findViewById(R.id.divider),
                root.findViewById(R.id.container),
                root.findViewById(R.id.loading_view),
                root.findViewById(R.id.submit_text),
                new OrderStatusBinding(root.findViewById(R.id.vehicle_header), component),
                root.findViewById(R.id.recycler));
        this.titleText = root.findViewById(R.id.title_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.feeTextView = root.findViewById(R.id.fee_text);
        // Clears the root's layout tag before setRootTag records this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The bit is set under the lock, but requestRebind runs outside it.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable Spanned title) {
        this.mTitle = title;
        markDirty(1L);
    }

    @Override
    public void setFeeText(@Nullable String feeText) {
        this.mFeeText = feeText;
        markDirty(2L);
    }

    @Override
    public void setOrder(@Nullable Order order) {
        this.mOrder = order;
        markDirty(4L);
    }

    @Override
    public void setSubtitle(@Nullable Spanned subtitle) {
        this.mSubtitle = subtitle;
        markDirty(8L);
    }

    @Override
    public void setFee(@Nullable Float fee) {
        this.mFee = fee;
        markDirty(16L);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask that executeBindings tests (33, 34, 36, 40), so the next pass
            // sets every view; a later setTitle alone leaves 1, which only the 33 mask matches.
            mDirtyFlags = 32L;
        }
        mVehicleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // When no bits of its own are pending, the answer comes from the banner binding.
        return mVehicleHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; values arrive only through the typed setters.
        return false;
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
        if ((dirtyFlags & 33L) != 0L) {
            titleText.setText(mTitle);
        }
        if ((dirtyFlags & 34L) != 0L) {
            feeTextView.setText(mFeeText);
        }
        if ((dirtyFlags & 36L) != 0L) {
            // The banner shows only while there is a pending order.
            mVehicleHeader.setOrder(mOrder);
        }
        if ((dirtyFlags & 40L) != 0L) {
            subtitleText.setText(mSubtitle);
            // A null subtitle hides the view with GONE, so it takes no space.
            subtitleText.setVisibility(mSubtitle != null ? View.VISIBLE : View.GONE);
        }
        // Runs after setOrder, so the banner draws the new order in this same pass.
        executeBindingsOn(mVehicleHeader);
    }
}
