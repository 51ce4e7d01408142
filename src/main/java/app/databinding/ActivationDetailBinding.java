/*
 * Binds an activation detail screen from three values (an activation, a vehicle and a loading
 * flag) and two included bindings, the app bar and the vehicle header. It turns their state into
 * view visibilities, texts, colors and drawables. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. Bit 0x20 marks a full refresh, so
 * invalidateAll makes every block run once, and the included bindings are invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Coupon;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Ticket;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.PageIndicatorView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.TimerView;
import br.com.jalravo.bhz.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import config.AppConfig2;
import androidx.appcompat.content.res.AppCompatResources;
import texts.ResourceCategory;
import texts.ResourceKey;

import java.util.List;

public final class ActivationDetailBinding extends VehicleActivationBinding {

    /**
     * The count of 31 is the size of the array that mapBindings fills: slots 0 to 16 hold tagged
     * views and included layouts, and slots 17 to 30 hold views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(31);
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20. Bits:
     * 0x1 header, 0x2 app bar, 0x4 activation, 0x8 vehicle, 0x10 loading, 0x20 full refresh.
     * Higher bits are set only on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout activationLayout;
    /**
     * These views belong to this binding rather than the base type; the constructor fills them
     * from slots 10, 11, 12, 4, 5 and 6 and clears their tags.
     */
    public final TextView esgQuoteText;
    public final View divider;
    public final LinearLayout bottomPanel;
    public final View graceDivider;
    public final RelativeLayout graceLayout;

    static {
        // The app bar layout included under the view in slot 1 is bound into slot 15, and the
        // vehicle header included under slot 2 is bound into slot 16.
        includedLayouts.setIncludes(1,
            new String[] {"app_bar_buy"},
            new int[] {15},
            new int[] {R.layout.app_bar_buy});
        includedLayouts.setIncludes(2,
            new String[] {"header_vehicle"},
            new int[] {16},
            new int[] {R.layout.header_vehicle});
        // Views that carry an id but no binding tag are located by id and placed in slots 17 to
        // 30.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view, 17);
        viewsWithIds.put(R.id.snooze_alerts, 18);
        viewsWithIds.put(R.id.snooze_alerts_title, 19);
        viewsWithIds.put(R.id.snooze_alerts_switch, 20);
        viewsWithIds.put(R.id.stop_activation, 21);
        viewsWithIds.put(R.id.timer_content, 22);
        viewsWithIds.put(R.id.timer, 23);
        viewsWithIds.put(R.id.start_layout, 24);
        viewsWithIds.put(R.id.coupon_pager, 25);
        viewsWithIds.put(R.id.bottom, 26);
        viewsWithIds.put(R.id.activation_button, 27);
        viewsWithIds.put(R.id.repark_button_holder, 28);
        viewsWithIds.put(R.id.loading_view, 29);
        viewsWithIds.put(R.id.select_component, 30);
    }

    /**
     * mapBindings walks the root view hierarchy once and returns the 31-slot array that the
     * private constructor casts into typed fields.
     */
    public ActivationDetailBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includedLayouts, viewsWithIds));
    }

    private ActivationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these arguments must match the base constructor's parameters, and each
        // index must match the slot assigned in the static tables. Otherwise a cast throws
        // ClassCastException or the wrong view is bound.
        super(bindingComponent, root
            , (AppCompatButton) bindings[27]
            , (UserFundsBinding) bindings[15]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[0]
            , (LockableViewPager) bindings[25]
            , (AppCompatButton) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[1]
            , (LoadingView) bindings[29]
            , (FloatingActionButton) bindings[14]
            , (RelativeLayout) bindings[3]
            , (PageIndicatorView) bindings[9]
            , (AppCompatButton) bindings[13]
            , (LinearLayout) bindings[28]
            , (ScrollView) bindings[17]
            , (SelectVehicleBottomSheet) bindings[30]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[18]
            , (SwitchCompat) bindings[20]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[24]
            , (ImageView) bindings[21]
            , (TimerView) bindings[23]
            , (LinearLayout) bindings[22]
            , (VehicleBinding) bindings[16]
            );
        // Registers the app bar as a contained binding of this one before any views are touched.
        this.setContainedBinding(this.toolbar);
        // The tags were needed only to locate the views, so each is cleared once its slot has been
        // cast.
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        this.pageLayout.setTag(null);
        this.activationLayout = (LinearLayout) bindings[10];
        this.activationLayout.setTag(null);
        this.esgQuoteText = (TextView) bindings[11];
        this.esgQuoteText.setTag(null);
        this.divider = (View) bindings[12];
        this.divider.setTag(null);
        this.bottomPanel = (LinearLayout) bindings[4];
        this.bottomPanel.setTag(null);
        this.graceDivider = (View) bindings[5];
        this.graceDivider.setTag(null);
        this.graceLayout = (RelativeLayout) bindings[6];
        this.graceLayout.setTag(null);
        this.fab.setTag(null);
        this.paymentSection.setTag(null);
        this.pageIndicator.setTag(null);
        this.backButton.setTag(null);
        this.headerLayout.setTag(null);
        this.setContainedBinding(this.headerBinding);
        // Stores this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            // the included app bar changed
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            return false;
        }
        // the included vehicle header changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (4 == variableId) {
            setActivation((CompleteActivation) variable);
            return true;
        }
        if (252 == variableId) {
            setVehicle((Vehicle) variable);
            return true;
        }
        if (87 == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setActivation(CompleteActivation Activation) {
        this.activation = Activation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setLoading(Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final void setVehicle(Vehicle Vehicle) {
        this.vehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CompleteActivation activation = this.activation;
        Vehicle vehicle = this.vehicle;
        Boolean loading = this.loading;
        // Bits 0x24 mean the activation changed or a full refresh is due; only then are the
        // activation-driven visibilities worked out.
        long activationFlags = dirtyFlags & 0x24L;
        int graceVisibility = View.VISIBLE;
        String esgQuote;
        int paymentVisibility;
        boolean activationNull;
        int dividerVisibility;
        int bottomPanelVisibility;
        int esgVisibility;
        int fabVisibility;
        if (activationFlags != 0L) {
            boolean hasActivation = activation != null;
            activationNull = activation == null;
            if (activationFlags != 0L) {
                dirtyFlags |= hasActivation ? 8912896L : 4456448L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                if (activationNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            MicroInsurance microInsurance;
            if (activation != null) {
                esgQuote = activation.getEsgQuote();
                microInsurance = activation.getMicroInsurance();
            } else {
                esgQuote = null;
                microInsurance = null;
            }
            // With an activation the bottom panel shows and the payment section hides; with a null
            // activation it is the reverse.
            bottomPanelVisibility = hasActivation ? View.VISIBLE : View.GONE;
            paymentVisibility = hasActivation ? View.GONE : View.VISIBLE;
            boolean hasEsgQuote = esgQuote != null;
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= hasEsgQuote ? 134217728L : 67108864L;
            }
            // A missing activation or micro insurance yields a null ticket, which hides the fab
            // and shows the divider.
            Ticket ticket = microInsurance != null ? microInsurance.getTicket() : null;
            esgVisibility = hasEsgQuote ? View.VISIBLE : View.GONE;
            boolean hasTicket = ticket != null;
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= hasTicket ? 570425344L : 285212672L;
            }
            dividerVisibility = hasTicket ? View.GONE : View.VISIBLE;
            fabVisibility = hasTicket ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never written to any view, because the views they feed are
            // updated only under the same 0x24 test.
            paymentVisibility = 0;
            activationNull = false;
            dividerVisibility = 0;
            bottomPanelVisibility = 0;
            esgVisibility = 0;
            fabVisibility = 0;
            esgQuote = null;
        }
        boolean loadingValue;
        int textColor;
        Drawable clockDrawable;
        String extendText;
        // Bits 0x34 cover activation, loading and full refresh. The loading value is unboxed even
        // when only the activation changed, because the extend message below depends on it.
        if ((dirtyFlags & 0x34L) != 0L) {
            // safeUnbox turns a null Boolean into false.
            loadingValue = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x30L) != 0L) {
                if (loadingValue) {
                    dirtyFlags |= 0x80000800L;
                } else {
                    dirtyFlags |= 0x40000400L;
                }
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (loadingValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // While loading, the button shows the cancel text, the primary text color and a clock
            // tinted with the primary color. Otherwise it shows the extend title, the button text
            // color and a white clock.
            if ((dirtyFlags & 0x30L) != 0L) {
                textColor = getColorFromResource(nextButton,
                        !loadingValue ? R.color.button_text_color : R.color.textColorPrimary);
                Context context = getRoot().getContext();
                clockDrawable = DashboardDrawables.getTintedDrawable(context, R.drawable.ic_clock,
                        context.getColor(loadingValue ? R.color.textColorPrimary : R.color.white));
                extendText = nextButton.getResources()
                        .getString(loadingValue ? R.string.global_cancel
                        : R.string.public_parking_activation_detail_extend_button_title);
            } else {
                textColor = 0;
                clockDrawable = null;
                extendText = null;
            }
        } else {
            textColor = 0;
            loadingValue = false;
            clockDrawable = null;
            extendText = null;
        }
        // When grace info is not always shown, bit 0x40 marks that the while-loading rule must be
        // checked.
        if ((dirtyFlags & 0x30L) != 0L) {
            if (AppConfig2.showsGraceInfo()) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        List<Coupon> coupons;
        boolean couponsMissing;
        // Bit 0x10000 was set only for a non-null activation in a pass where 0x24 is dirty, so the
        // coupon list is read only then.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (activation != null) {
                coupons = activation.getCoupons();
            } else {
                coupons = null;
            }
            couponsMissing = coupons == null;
        } else {
            couponsMissing = false;
            coupons = null;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            if (AppConfig2.showsGraceInfoWhileLoading()) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        // A null activation counts as missing coupons. When coupons are present, bit 0x100000000
        // requests the size check.
        long couponFlags = dirtyFlags & 0x24L;
        if (couponFlags != 0L) {
            if (activationNull) {
                couponsMissing = true;
            }
            if (couponFlags != 0L) {
                if (couponsMissing) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            couponsMissing = false;
        }
        boolean singleCoupon;
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (activation != null) {
                coupons = activation.getCoupons();
            }
            // Zero or one coupon counts as single. For example, a list of 3 gives false and shows
            // the indicator, while a list of 1 gives true and hides it.
            singleCoupon = (coupons != null ? coupons.size() : 0) <= 1;
        } else {
            singleCoupon = false;
        }
        // Bit 0x8000 is set only when the while-loading setting holds; the loading value read here
        // equals the one read above.
        if ((dirtyFlags & 0x8000L) != 0L) {
            loadingValue = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x30L) != 0L) {
                if (loadingValue) {
                    dirtyFlags |= 0x80000800L;
                } else {
                    dirtyFlags |= 0x40000400L;
                }
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (loadingValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        boolean showGrace;
        // Here grace info follows the loading flag only in the while-loading case, and the next
        // block forces it on when grace info is always shown. Example: always-show off,
        // while-loading on and loading true gives VISIBLE; loading false gives GONE.
        if ((dirtyFlags & 0x40L) != 0L && AppConfig2.showsGraceInfoWhileLoading()) {
            showGrace = loadingValue;
        } else {
            showGrace = false;
        }
        long pageIndicatorFlags = dirtyFlags & 0x24L;
        int pageIndicatorVisibility;
        if (pageIndicatorFlags != 0L) {
            // Missing coupons are treated as a single coupon, so the indicator hides.
            if (couponsMissing) {
                singleCoupon = true;
            }
            if (pageIndicatorFlags != 0L) {
                dirtyFlags |= singleCoupon ? 512L : 256L;
            }
            // a single coupon needs no page indicator
            if (singleCoupon) {
                pageIndicatorVisibility = View.GONE;
            } else {
                pageIndicatorVisibility = View.VISIBLE;
            }
        } else {
            pageIndicatorVisibility = 0;
        }
        long graceFlags = dirtyFlags & 0x30L;
        // graceVisibility starts as VISIBLE and becomes GONE only here; outside this block it is
        // never applied.
        if (graceFlags != 0L) {
            if (AppConfig2.showsGraceInfo()) {
                showGrace = true;
            }
            if (graceFlags != 0L) {
                dirtyFlags |= showGrace ? 8192L : 4096L;
            }
            if (!showGrace) {
                graceVisibility = View.GONE;
            }
        }
        // Bit 0x100000 is set only when not loading, so the activation's extend message is read
        // only then. While loading, the cancel-grace disclaimer replaces it; a null activation
        // when not loading leaves a null title.
        String extendMessage = (dirtyFlags & 0x100000L) != 0L && activation != null ? activation.getExtendMessage() : null;
        long messageFlags = dirtyFlags & 0x34L;
        if (messageFlags != 0L) {
            if (loadingValue) {
                extendMessage = titleText.getResources().getString(R.string.public_parking_activation_detail_cancel_grace_period_disclaimer);
            }
        } else {
            extendMessage = null;
        }

        // Each group of views is written only when the bits its values came from are dirty, so
        // unchanged views are left alone.
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(this.nextButton, clockDrawable);
            TextViewBindingAdapter.setText(this.nextButton, extendText);
            this.nextButton.setTextColor(textColor);
            this.graceDivider.setVisibility(graceVisibility);
            this.graceLayout.setVisibility(graceVisibility);
        }
        if (messageFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, extendMessage);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            this.activationLayout.setVisibility(esgVisibility);
            TextViewBindingAdapter.setText(this.esgQuoteText, esgQuote);
            this.divider.setVisibility(dividerVisibility);
            this.bottomPanel.setVisibility(bottomPanelVisibility);
            this.fab.setVisibility(fabVisibility);
            this.paymentSection.setVisibility(paymentVisibility);
            this.pageIndicator.setVisibility(pageIndicatorVisibility);
        }
        // Only a full refresh styles the repark button: its background and start icon are loaded,
        // given the default tint and applied, and its text comes from the configured text for the
        // activation detail screen. The header then gets a fixed plate and is enabled.
        if ((dirtyFlags & 0x20L) != 0L) {
            AppCompatButton reparkButton = this.backButton;
            getRoot().getContext();
            Drawable background = AppCompatResources.getDrawable(this.backButton.getContext(), R.drawable.rounded_stroke_button);
            DashboardDrawables.applyDefaultTint(background);
            ViewBindingAdapter.setBackground(reparkButton, background);
            AppCompatButton reparkButton1 = this.backButton;
            getRoot().getContext();
            Drawable reparkIcon = AppCompatResources.getDrawable(this.backButton.getContext(), R.drawable.ic_change_parking);
            DashboardDrawables.applyDefaultTint(reparkIcon);
            TextViewBindingAdapter.setDrawableStart(reparkButton1, reparkIcon);
            TextViewBindingAdapter.setText(this.backButton,
                    AppConfig2.getText(getRoot().getContext(), ResourceCategory.ActivationDetail, ResourceKey.ReparkButtonTitle));
            headerBinding.setPlate("DEFAULT");
            headerBinding.setEnabled(true);
        }
        // Bits 0x28 mean the vehicle changed or a full refresh is due.
        if ((dirtyFlags & 0x28L) != 0L) {
            headerBinding.setVehicle(vehicle);
        }
        // The included bindings run last, so they apply the values just passed to the header in
        // this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(headerBinding);
    }
}
