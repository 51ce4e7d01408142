/*
 * Binds the activation-funds screen. setActivationFunds and setTitle each store their value, mark
 * a dirty bit and request a rebind. executeBindings later turns the stored pair into view
 * visibilities and text. A non-null title shows the funds row (with the title parsed as HTML) and
 * the list, and hides the can-buy row; a null title does the opposite. The content layout's
 * visibility depends on both inputs. The help button, the buy icon and the buy button's text are
 * drawn only on a full rebind.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import bindings.TextBindings;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.ActivationFunds;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityActivationBalanceCheckBindingImpl extends ActivationFundsBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, and slots 1
     * to 8 are views the layout tags for binding, which is why the constructor clears their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.message_success, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
    }

    /**
     * Dirty bits are 0x1 for the funds, 0x2 for the title and 0x4 for a full rebind. Higher bits
     * are set only on the local copy inside executeBindings, to record which branch each value
     * took. The field starts at -1 until invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout layoutFunds;
    public final TextView textFunds;
    public final LinearLayout layoutCanBuy;
    public final ImageView buyMore;
    public final TextView buttonBuy;

    public ActivityActivationBalanceCheckBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root's view tree and fills a 13-slot array, by tag or by the ids
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityActivationBalanceCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots feed the base class's view fields in its parameter order. A wrong index would cast
        // the wrong view and throw ClassCastException while inflating.
        super(bindingComponent, root, (CustomAppBarHelp) bindings[1], (LinearLayout) bindings[5], (RelativeLayout) bindings[9], (LoadingView) bindings[12], (TextView) bindings[10], (RelativeLayout) bindings[8], (RecyclerView) bindings[11]);
        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.layoutFunds = (LinearLayout) bindings[2];
        this.layoutFunds.setTag(null);
        this.textFunds = (TextView) bindings[3];
        this.textFunds.setTag(null);
        this.layoutCanBuy = (LinearLayout) bindings[4];
        this.layoutCanBuy.setTag(null);
        this.buyMore = (ImageView) bindings[6];
        this.buyMore.setTag(null);
        this.buttonBuy = (TextView) bindings[7];
        this.buttonBuy.setTag(null);
        // buyMoreButton in the base class names the same TextView as buttonBuy, so both fields
        // reach one view.
        this.buyMoreButton = this.buttonBuy;
        this.listLayout.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first executeBindings draws every view,
        // including the parts drawn only at that time.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask checked in executeBindings includes
                // 0x4, so all views are redrawn.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setActivationFunds((br.com.dormerix.zonaazul.model.ActivationFunds) variable);
        }
        else if (129 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setActivationFunds(br.com.dormerix.zonaazul.model.ActivationFunds ActivationFunds) {
        // The value is stored before the bit is set. notifyPropertyChanged and the rebind request
        // follow, and the rebind ends in executeBindings.
        this.mActivationFunds = ActivationFunds;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter running during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ActivationFunds activationFunds = this.mActivationFunds;
        String title = this.title;
        long fundsDirty = dirtyFlags & 0x7L;
        Spanned titleHtml = null;
        int buyVisibility = 0;
        boolean hasFunds;
        if (fundsDirty != 0L) {
            // safeUnbox turns a null funds object, or a null getHasFunds, into false.
            hasFunds = ViewDataBinding.safeUnbox(activationFunds != null ? activationFunds.getHasFunds() : null);
            if (fundsDirty != 0L) {
                if (hasFunds) {
                    // 0x1000 later gates the getCanBuy read, so canBuy is looked up only when
                    // hasFunds is true.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            hasFunds = false;
        }
        long titleDirty = dirtyFlags & 0x6L;
        int titleAbsent = 1;
        int titleIsNull;
        int titleNotNull;
        int layoutCanBuyVisibility;
        int layoutFundsVisibility;
        if (titleDirty != 0L) {
            if (title == null) {
                titleIsNull = 1;
            } else {
                titleIsNull = 0;
            }
            if (title != null) {
                titleNotNull = 1;
            } else {
                titleNotNull = 0;
            }
            if (titleDirty != 0L) {
                if (titleIsNull != 0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= titleNotNull != 0 ? 0x4040L : 0x2020L;
            }
            // Example: title "<b>5</b>" gives layoutFunds and listLayout VISIBLE and layoutCanBuy
            // GONE. A null title gives layoutFunds GONE and layoutCanBuy VISIBLE.
            layoutCanBuyVisibility = titleIsNull != 0 ? View.VISIBLE : View.GONE;
            layoutFundsVisibility = titleNotNull != 0 ? View.VISIBLE : View.GONE;
        } else {
            layoutFundsVisibility = 0;
            layoutCanBuyVisibility = 0;
            titleIsNull = 0;
            titleNotNull = 0;
        }
        boolean canBuy;
        if ((0x1000L & dirtyFlags) != 0L) {
            canBuy = ViewDataBinding.safeUnbox(activationFunds != null ? activationFunds.getCanBuy() : null);
        } else {
            canBuy = false;
        }
        // Html.fromHtml runs only for a non-null title (bit 0x40). For a null title, titleHtml
        // stays null and textFunds is cleared.
        Spanned titleFromHtml = (0x40L & dirtyFlags) != 0L ? Html.fromHtml(title) : null;
        if ((dirtyFlags & 0x6L) != 0L && titleNotNull != 0) {
            titleHtml = titleFromHtml;
        }
        long canBuyDirty = dirtyFlags & 0x7L;
        if (canBuyDirty != 0L) {
            // Purchase counts only with funds: hasFunds false forces canBuy false even if
            // getCanBuy is true.
            if (!hasFunds) {
                canBuy = false;
            }
            if (canBuyDirty != 0L) {
                if (canBuy) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            canBuy = false;
        }
        // When purchase is allowed, titleIsNull is recomputed here. When only the funds changed,
        // the title branch above zeroed it.
        if ((0x400L & dirtyFlags) != 0L) {
            if (title != null) {
                titleAbsent = 0;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (titleAbsent != 0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            titleIsNull = titleAbsent;
        }
        // the buy layout is shown only with funds, purchase allowed and no title
        long buyDirty = dirtyFlags & 0x7L;
        // Trace: hasFunds true, canBuy true and a null title keep titleIsNull at 1, so
        // buyVisibility stays 0 (VISIBLE). If any one fails, buyVisibility becomes GONE (8).
        if (buyDirty != 0L) {
            if (!canBuy) {
                titleIsNull = 0;
            }
            if (buyDirty != 0L) {
                dirtyFlags |= titleIsNull != 0 ? 0x10L : 0x8L;
            }
            if (titleIsNull == 0) {
                buyVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These are fixed resources drawn only on a full rebind (0x4), so a change to the
            // funds or the title never redraws them.
            this.appBar.showButton("HELP");
            ImageView buyMore = this.buyMore;
            TextBindings.setImageDrawable(buyMore, AppCompatResources.getDrawable(buyMore.getContext(), R.drawable.ic_buy_cads));
            TextView buttonBuy = this.buttonBuy;
            UiUtils.setHtmlText(buttonBuy, R.string.buy_more_button, buttonBuy);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs when either input changed, since buy visibility depends on both the funds and
            // the title.
            this.contentLayout.setVisibility(buyVisibility);
        }
        // These four views depend only on the title, and listLayout always takes the same
        // visibility as layoutFunds.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutFunds.setVisibility(layoutFundsVisibility);
            TextViewBindingAdapter.setText(this.textFunds, titleHtml);
            this.layoutCanBuy.setVisibility(layoutCanBuyVisibility);
            this.listLayout.setVisibility(layoutFundsVisibility);
        }
    }
}
