/*
 * Binds a payment-history layout to four inputs (rating, filter text, order and a loading flag)
 * and to an included action panel binding. Each setter stores its value, ORs in a dirty bit under
 * the lock, notifies the property id and requests a rebind. executeBindings then snapshots and
 * clears the bits, computes visibilities and texts only for the groups whose masks are hit, and
 * writes them to the views. The nested actionPanel is invalidated, queried for pending work and
 * given the lifecycle owner together with this binding, and it runs at the end of every pass.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class PaymentHistoryBindingImpl extends OrderListBinding {
    // Dirty bits: 1 action panel, 2 rating, 4 filter text, 8 order, 16 results flag, 32 full rebind.
    public long dirtyFlags;
    /**
     * Eleven slots match the array size given to mapBindings. Slot 1 includes the payment-warning
     * layout, whose binding lands in slot 7 and becomes actionPanel.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout container;
    public final TextView amountText;
    public final TextView messageText;

    static {
        includedLayouts.setIncludes(1, new String[]{"component_payment_warning"}, new int[]{7}, new int[]{R.layout.component_payment_warning});
        // These view ids take slots 8 to 10 of the mapped array.
        viewIds.put(R.id.app_bar_include, 8);
        viewIds.put(R.id.history_recycler, 9);
        viewIds.put(R.id.loading_view, 10);
    }

    public PaymentHistoryBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, includedLayouts, viewIds));
    }

    // Receives the views mapped once from the layout's tags.
    private PaymentHistoryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (CustomAppBarHelp) bindings[8], (LinearLayout) bindings[3], (RecyclerView) bindings[9], (LoadingView) bindings[10], (FooterCityBinding) bindings[7], (AppCompatButton) bindings[6]);
        // Starts with every bit set; invalidateAll at the end replaces that with the full-rebind
        // bit.
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        relativeLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.container = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[4];
        this.amountText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[5];
        this.messageText = textView2;
        textView2.setTag(null);
        // Links the included panel to this binding as its container.
        setContainedBinding(this.actionPanel);
        this.submitButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.databinding.OrderListBinding
    public void setRating(Float rating) {
        this.mRating = rating;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override // app.databinding.OrderListBinding
    public void setOrder(Order order) {
        this.mOrder = order;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override // app.databinding.OrderListBinding
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Float rating = this.mRating;
        String filterText = this.mFilterText;
        Order order = this.mOrder;
        Boolean hasResults = this.mLoading;
        // Mask 0x32 covers the rating, the loading flag and a full rebind, which are the inputs of
        // the content-layout visibility. A non-null rating sets the internal 0x800 bit, and that
        // bit makes the showContent step below read the loading flag.
        long ratingOrResultsDirty = dirty & 0x32L;
        int contentVisibility = 0;
        boolean hasRating;
        if (ratingOrResultsDirty != 0L) {
            hasRating = rating != null;
            if (ratingOrResultsDirty != 0L) {
                if (hasRating) {
                    dirty |= 0x800L;
                } else {
                    dirty |= 0x400L;
                }
            }
            if ((dirty & 0x22L) != 0L) {
                dirty |= hasRating ? 131072L : 65536L;
            }
        } else {
            hasRating = false;
        }
        // Mask 0x24 is filter text or full rebind. The text goes through
        // PriceFormatter.highlightHtml with the root view's context, and the message line is gone
        // (8) when the text is null.
        long filterTextDirty = dirty & 0x24L;
        Spanned spanned;
        int messageVisibility;
        if (filterTextDirty != 0L) {
            boolean hasFilterText = filterText != null;
            spanned = PriceFormatter.highlightHtml(getRoot().getContext(), filterText, true);
            if (filterTextDirty != 0L) {
                dirty |= hasFilterText ? 8192L : 4096L;
            }
            messageVisibility = hasFilterText ? 0 : 8;
        } else {
            messageVisibility = 0;
            spanned = null;
        }
        // Mask 0x28 is order or full rebind. With no order the submit button is enabled and
        // visible; with an order it is disabled and gone.
        long orderDirty = dirty & 0x28L;
        int submitVisibility;
        boolean noOrder;
        if (orderDirty != 0L) {
            noOrder = order == null;
            if (orderDirty != 0L) {
                dirty |= noOrder ? 32768L : 16384L;
            }
            submitVisibility = noOrder ? 0 : 8;
        } else {
            submitVisibility = 0;
            noOrder = false;
        }
        // Mask 0x30 is loading flag or full rebind. A null flag unboxes to false, so the container
        // is gone unless the flag is true.
        long resultsDirty = dirty & 0x30L;
        int containerVisibility;
        if (resultsDirty != 0L) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(hasResults);
            if (resultsDirty != 0L) {
                if (safeUnbox) {
                    dirty |= 0x80L;
                } else {
                    dirty |= 0x40L;
                }
            }
            containerVisibility = safeUnbox ? 0 : 8;
        } else {
            containerVisibility = 0;
        }
        boolean showContent;
        // Reached only when the rating is non-null; showContent becomes true when the loading flag
        // is false or null.
        if ((dirty & 0x800L) != 0L) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(hasResults);
            if ((dirty & 0x30L) != 0L) {
                if (safeUnbox) {
                    dirty |= 0x80L;
                } else {
                    dirty |= 0x40L;
                }
            }
            showContent = !safeUnbox;
        } else {
            showContent = false;
        }
        // A null rating is formatted as 0.0 instead of being dereferenced.
        String formatSignedCurrency = (dirty & 0x22L) != 0L
                ? PriceFormatter.formatSignedCurrency(Float.valueOf(hasRating ? rating.floatValue() : 0.0F), false) : null;
        // Example: rating 4.5 with the loading flag false gives showContent true and visibility 0.
        // A null rating, or a loading flag of true, gives 8.
        long contentDirty = dirty & 0x32L;
        if (contentDirty != 0L) {
            if (!hasRating) {
                showContent = false;
            }
            if (contentDirty != 0L) {
                dirty |= showContent ? 512L : 256L;
            }
            if (!showContent) {
                contentVisibility = 8;
            }
        }
        // Each view is written only when its mask matches, so views whose inputs did not change
        // are left alone.
        if ((dirty & 0x32L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirty & 0x30L) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirty & 0x22L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, formatSignedCurrency);
        }
        if ((dirty & 0x24L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, spanned);
            this.messageText.setVisibility(messageVisibility);
        }
        if ((dirty & 0x28L) != 0L) {
            // The order reaches the panel before the panel's bindings run below, so that pass sees
            // the new order.
            this.actionPanel.setOrder(order);
            this.submitButton.setEnabled(noOrder);
            this.submitButton.setVisibility(submitVisibility);
        }
        // Runs unconditionally, so any pending change in the nested panel is flushed on every pass
        // of this binding.
        ViewDataBinding.executeBindingsOn(this.actionPanel);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the nested panel also counts, so the base class does not skip a
            // rebind the child still needs.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.actionPanel.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit, which lies inside every mask
            // that executeBindings checks.
            this.dirtyFlags = 32L;
        }
        // The panel is invalidated too, since its views are not covered by this binding's bits.
        this.actionPanel.invalidateAll();
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the action panel; changes in any other slot are reported as not
        // handled.
        if (i != 0) {
            return false;
        }
        return onChangeActionPanel((FooterCityBinding) obj, i2);
    }

    private boolean onChangeActionPanel(FooterCityBinding footerCityBinding, int i) {
        // Only field id 0 marks bit 1, and returning true lets the base class schedule a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Filter text, id 73, has no setter override, so it is stored inline with the same lock,
        // notify and rebind steps. Unknown ids return false.
        if (240 == i) {
            setRating((Float) obj);
        } else if (73 == i) {
            this.mFilterText = (String) obj;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(73);
            super.requestRebind();
        } else if (167 == i) {
            setOrder((Order) obj);
        } else if (62 != i) {
            return false;
        } else {
            setLoading((Boolean) obj);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The nested panel gets the same owner, so its lifecycle-aware bindings follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionPanel.setLifecycleOwner(lifecycleOwner);
    }
}
