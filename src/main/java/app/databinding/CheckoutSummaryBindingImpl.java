/*
 * Binds a parking checkout summary screen. Six variables reach it through typed setters or
 * setVariable; each one marks a bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, derives texts, colours and View visibilities from the current
 * values, and writes only the views whose source bits were dirty. Most of the derived state comes
 * from the ParkingCheckout: PriceFormatter formats the amounts, missing or zero amounts hide their
 * rows, and the loading, message, exit date, valet and free state decide which sections appear.
 * Two included bindings, priceHeader and footerCity, receive the vehicle and the order, share this
 * binding's lifecycle owner and invalidation, and are flushed at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.AdditionalSummaryItem;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.ParkingPlace;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.AdditionalSummaryView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

import java.util.List;

/**
 * Concrete binding for the checkout layout; the base class owns the variable fields (loading,
 * order, label, vehicle, parkingCheckout, subtitle) and the named views this class receives from
 * bindings.
 */
public final class CheckoutSummaryBindingImpl extends ParkingCheckoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both the included-layout table and mapBindings use a count of 51, so every index from 0
        // to 50 is a valid slot in the bindings array the constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        // Layout slot 2 includes header_vehicle, and its binding lands at index 44. The
        // constructor casts bindings[44] to VehicleBinding, so both numbers must change
        // together.
        sIncludes.setIncludes(2,
            new String[] {"header_vehicle"},
            new int[] {44},
            new int[] {br.com.jalravo.bhz.R.layout.header_vehicle});
        // Layout slot 3 includes component_payment_warning at index 45, which the constructor
        // reads as FooterCityBinding.
        sIncludes.setIncludes(3,
            new String[] {"component_payment_warning"},
            new int[] {45},
            new int[] {br.com.jalravo.bhz.R.layout.component_payment_warning});
        // Maps view ids that carry no binding expression to fixed slots 46 to 50, which the
        // constructor then casts to the compose view, retry button, submit button, loading view
        // and selection layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.compose_view, 46);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.retry_button, 47);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.submit, 48);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.loading_view, 49);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.select_component, 50);
    }
    /**
     * Starts with every bit set; the constructor's final call to invalidateAll replaces it with
     * 0x100, the bit every group check in executeBindings includes.
     */
    public long mDirtyFlags = -1L;
    /**
     * Second dirty word for branch bits that do not fit in mDirtyFlags; executeBindings sets and
     * reads these bits only within a single pass, and invalidateAll resets the word to zero.
     */
    public long mDirtyFlags_1 = -1L;
    // views
    public final LinearLayout mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView12;
    public final LinearLayout mboundView13;
    public final TextView mboundView14;
    public final TextView mboundView15;
    public final LinearLayout mboundView16;
    public final TextView mboundView17;
    public final TextView mboundView18;
    public final LinearLayout mboundView19;
    public final View mboundView20;
    public final TextView mboundView21;
    public final RelativeLayout mboundView22;
    public final LinearLayout mboundView23;
    public final LinearLayout mboundView24;
    public final TextView mboundView25;
    public final View mboundView26;
    public final LinearLayout mboundView27;
    public final TextView mboundView28;
    public final TextView mboundView29;
    public final LinearLayout mboundView30;
    public final TextView mboundView31;
    public final TextView mboundView32;
    public final LinearLayout mboundView33;
    public final TextView mboundView34;
    public final AdditionalSummaryView mboundView35;
    public final LinearLayout mboundView36;
    public final TextView mboundView37;
    public final View mboundView38;
    public final LinearLayout mboundView39;
    public final LinearLayout mboundView4;
    public final TextView mboundView41;
    public final TextView mboundView43;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final RelativeLayout mboundView8;
    public final TextView mboundView9;

    /**
     * Public entry point: mapBindings walks the inflated view tree and returns a 51-slot array of
     * views and included bindings, indexed by the tables built in the static block.
     */
    public CheckoutSummaryBindingImpl(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the shared views to the base class, then caches the private views in the mboundView
     * fields; the positions in bindings must match sIncludes and sViewsWithIds exactly or the
     * casts fail.
     */
    private CheckoutSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomAppBarHelp) bindings[1]
            , (ComposeView) bindings[46]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[42]
            , (LoadingView) bindings[49]
            , (FooterCityBinding) bindings[45]
            , (TextView) bindings[47]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[48]
            , (VehicleBinding) bindings[44]
            , (LinearLayout) bindings[40]
            , (TextView) bindings[47]
            );
        // Each cached view has its tag cleared once it is stored, because mapBindings has already
        // used the tag to place the view in bindings.
        this.appBar.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (RelativeLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (View) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (TextView) bindings[29];
        this.mboundView29.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        this.mboundView30 = (LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (AdditionalSummaryView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers the two included bindings as children of this one, so that changes inside them
        // can be routed back to onFieldChange.
        setContainedBinding(this.footerCity);
        this.contentLayout.setTag(null);
        setContainedBinding(this.priceHeader);
        // Tags the root view with this binding and then forces a full first pass, so the views are
        // populated even before any setter is called.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces both dirty words instead of OR-ing into them, which drops any pending bits. This is
     * harmless because 0x100 is part of every mask that executeBindings tests, so the next pass
     * rewrites all views and also invalidates both child bindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
                mDirtyFlags_1 = 0x0L;
        }
        priceHeader.invalidateAll();
        footerCity.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either dirty word is non-zero or if either included binding still
     * has bindings to run; only the flag reads are done under the lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (priceHeader.hasPendingBindings()) {
            return true;
        }
        if (footerCity.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the same numeric ids that the setters pass to notifyPropertyChanged. An
     * unknown id returns false and changes nothing, while a value of the wrong type for a known id
     * throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (167 == variableId) {
            setOrder((Order) variable);
        }
        else if (138 == variableId) {
            setLabel((String) variable);
        }
        else if (252 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (158 == variableId) {
            setParkingCheckout((ParkingCheckout) variable);
        }
        else if (183 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, OR its own bit under the lock, notify
     * observers, then request a rebind. The bits are loading 0x4, order 0x8, label 0x10, vehicle
     * 0x20, parkingCheckout 0x40 and subtitle 0x80.
     */
    @Override
    public final void setLoading(Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public final void setOrder(Order Order) {
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public final void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public final void setVehicle(Vehicle Vehicle) {
        this.vehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    @Override
    public final void setParkingCheckout(ParkingCheckout ParkingCheckout) {
        this.parkingCheckout = ParkingCheckout;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    /**
     * Called for the child bindings observed under local ids 0 and 1; any other local id is
     * reported as unhandled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVehicle((VehicleBinding) object, fieldId);
            case 1 :
                return onChangePaymentWarning((FooterCityBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to field id 0 from the vehicle header binding, recording it as bit 0x1 and
     * returning true; every other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeVehicle(VehicleBinding Vehicle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeVehicle for the footer binding, recording field id 0 as bit 0x2.
     */
    private boolean onChangePaymentWarning(FooterCityBinding Warning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to both included bindings so that any lifecycle-aware data inside them
     * follows the same owner as this one.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        priceHeader.setLifecycleOwner(owner);
        footerCity.setLifecycleOwner(owner);
    }

    /**
     * Runs one binding pass. It derives every value from the snapshot of the variables and dirty
     * bits, then writes view groups keyed by masks. Many derived booleans also OR one of two
     * branch bits into a local copy of the flags, and later steps compute a value only when the
     * branch that needs it was taken.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Snapshot and clear happen together under the lock, so a setter that runs during the pass
        // sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // The variables are read into locals once, so the whole pass works on one consistent set
        // of values even if a setter replaces a field meanwhile.
        Boolean loading = this.loading;
        Order order = this.order;
        String label = this.label;
        Vehicle vehicle = this.vehicle;
        ParkingCheckout parkingCheckout = this.parkingCheckout;
        String subtitle = this.subtitle;
        String amountLabel = null;
        int discountMissing;
        Float discount;
        String totalPaidText;
        int totalPaidMissing;
        int contentVisibility;
        String ticketNumber;
        String exitDate;
        String durationText;
        String name;
        String toleranceText;
        Float total;
        String address;
        String obsDiscountTotalPaid;
        int freeVisibility;
        int hasTicketNumber;
        Float serviceFee;
        String exitDateText;
        String message;
        int hasCheckout;
        Float totalPaid;
        int loadingVisibility;
        String entranceDateText;
        boolean paidInFull;
        int totalMissing;
        int serviceFeeMissing;
        int hasMessage;
        int payable;
        boolean loadingValue;
        int observationVisibility;
        List<AdditionalSummaryItem> additionalSummaryItems;
        String discountText;
        String subtotalText;
        String serviceFeeText;
        boolean free;
        int subtotalVisibility;
        int totalPaidColor;
        String totalText;
        // 0x144 combines invalidateAll (0x100), parkingCheckout (0x40) and loading (0x4), the only
        // inputs that the checkout-derived values depend on.
        if ((dirtyFlags & 0x144L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset loading value behaves as not
            // loading.
            loadingValue = ViewDataBinding.safeUnbox(loading);
            if (parkingCheckout != null) {
                hasCheckout = 1;
            } else {
                hasCheckout = 0;
            }
            if ((dirtyFlags & 0x104L) != 0L) {
                dirtyFlags |= loadingValue ? 1099780063232L : 549890031616L;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                // The not-loading branch sets 0x200000000, which later gates the null check on the
                // exit date.
                if (loadingValue) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                // A present checkout sets 0x40000, which later allows messageMissing to be
                // computed.
                if (hasCheckout != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if (parkingCheckout != null) {
                message = parkingCheckout.getMessage();
                total = parkingCheckout.getTotal();
            } else {
                total = null;
                message = null;
            }
            // Loading shows the loading area (0, VISIBLE) and hides the content (8, GONE), and the
            // reverse when not loading; both values are used only when bit 0x104 is dirty.
            if ((dirtyFlags & 0x104L) != 0L) {
                if (loadingValue) {
                    loadingVisibility = 0;
                } else {
                    loadingVisibility = 8;
                }
                if (loadingValue) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                // These zeros are placeholders for a pass where only the checkout changed; the
                // 0x104 view group that would apply them does not run in that case.
                loadingVisibility = 0;
                contentVisibility = 0;
            }
            if (message != null) {
                hasMessage = 1;
            } else {
                hasMessage = 0;
            }
            // A null total counts as missing, and a missing total later forces the action rows
            // hidden through hideActions.
            if (total == null) {
                totalMissing = 1;
            } else {
                totalMissing = 0;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                dirtyFlags |= hasMessage != 0 ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                dirtyFlags |= totalMissing != 0 ? 67108864L : 33554432L;
            }
            // 0x140 means the checkout changed or a full rebind was requested; all checkout texts
            // are rebuilt only then, and a change of loading alone skips them.
            long checkoutFlags = dirtyFlags & 0x140L;
            if (checkoutFlags != 0L) {
                totalText = PriceFormatter.formatMoney(total, false);
            } else {
                totalText = null;
            }
            if (checkoutFlags != 0L) {
                String entranceDate;
                ParkingPlace place;
                Float subtotal;
                if (parkingCheckout != null) {
                    obsDiscountTotalPaid = parkingCheckout.getObsDiscountTotalPaid();
                    entranceDate = parkingCheckout.getEntranceDate();
                    serviceFee = parkingCheckout.getServiceFee();
                    totalPaid = parkingCheckout.getTotalPaid();
                    subtotal = parkingCheckout.getSubtotal();
                    place = parkingCheckout.getPlace();
                    additionalSummaryItems = parkingCheckout.getAdditionalSummaryItems();
                    discount = parkingCheckout.getDiscount();
                    exitDate = parkingCheckout.getExitDate();
                    ticketNumber = parkingCheckout.getTicketNumber();
                } else {
                    serviceFee = null;
                    obsDiscountTotalPaid = null;
                    entranceDate = null;
                    place = null;
                    additionalSummaryItems = null;
                    exitDate = null;
                    ticketNumber = null;
                    totalPaid = null;
                    subtotal = null;
                    discount = null;
                }
                // free is computed here only when the checkout is dirty; if loading alone changed,
                // it is recomputed below when the action rows need it.
                free = AppUtils.isFree(parkingCheckout);
                // Paid in full needs both amounts present, a checkout that is not free, and
                // totalPaid at least total; for example, total 10.0 with totalPaid 12.0 gives
                // true, while totalPaid 8.0 gives false.
                if (parkingCheckout != null && parkingCheckout.getTotal() != null && parkingCheckout.getTotalPaid() != null
                        && !AppUtils.isFree(parkingCheckout) && parkingCheckout.getTotalPaid() >= parkingCheckout.getTotal()) {
                    paidInFull = true;
                } else {
                    paidInFull = false;
                }
                durationText = PriceFormatter.formatDuration(parkingCheckout);
                // payable: positive total and no pending order
                if (parkingCheckout == null || !((parkingCheckout.getTotal() != null ? parkingCheckout.getTotal().floatValue() : 0.0F) > 0.0F)
                        || parkingCheckout.getPendingOrderId() != null) {
                    // For example, a total of 5.0 with no pending order id gives payable 1, while
                    // a null total counts as 0.0 and gives 0.
                    payable = 0;
                } else {
                    payable = 1;
                }
                if (checkoutFlags != 0L) {
                    if (free) {
                        dirtyFlags |= 0x1100000000000L;
                    } else {
                        dirtyFlags |= 0x880000000000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    dirtyFlags |= paidInFull ? 20971520L : 10485760L;
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    // The not-payable branch sets 0x20000000000, the bit that later lets a zero or
                    // null total still show the payment layout.
                    if (payable != 0) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                int obsMissing;
                if (obsDiscountTotalPaid == null) {
                    obsMissing = 1;
                } else {
                    obsMissing = 0;
                }
                entranceDateText = PriceFormatter.formatDate(entranceDate);
                if (serviceFee == null) {
                    serviceFeeMissing = 1;
                } else {
                    serviceFeeMissing = 0;
                }
                serviceFeeText = PriceFormatter.formatMoney(serviceFee, false);
                if (totalPaid == null) {
                    totalPaidMissing = 1;
                } else {
                    totalPaidMissing = 0;
                }
                subtotalText = PriceFormatter.formatMoney(subtotal, false);
                int subtotalMissing;
                if (subtotal == null) {
                    subtotalMissing = 1;
                } else {
                    subtotalMissing = 0;
                }
                discountText = PriceFormatter.formatMoney(discount, true);
                discountMissing = discount == null ? 1 : 0;
                exitDateText = PriceFormatter.formatDate(exitDate);
                if (ticketNumber != null) {
                    hasTicketNumber = 1;
                } else {
                    hasTicketNumber = 0;
                }
                // Free checkouts show mboundView18 (0) and others hide it (8).
                freeVisibility = free ? 0 : 8;
                TextView colorView;
                int colorRes;
                // The total-paid text is coloured with the approved colour when paid in full and
                // red otherwise; the colour is resolved through mboundView25's resources.
                if (paidInFull) {
                    colorView = mboundView25;
                    colorRes = br.com.jalravo.bhz.R.color.approved;
                } else {
                    colorView = mboundView25;
                    colorRes = br.com.jalravo.bhz.R.color.red;
                }
                totalPaidColor = ViewDataBinding.getColorFromResource(colorView, colorRes);
                // The tolerance string resource is loaded only when the ticket is not paid in
                // full; when it is, the text is empty.
                if (paidInFull) {
                    toleranceText = "";
                } else {
                    toleranceText = mboundView7.getResources().getString(br.com.jalravo.bhz.R.string.ticket_tolerance_text);
                }
                boolean notPaidInFull = !paidInFull;
                // Each missing/present check below sets one of a pair of branch bits; the bits for
                // a present service fee, total paid, discount and ticket number are the ones
                // tested later before checking for a zero amount or the valet flag.
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (obsMissing != 0) {
                        dirtyFlags_1 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (serviceFeeMissing != 0) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (totalPaidMissing != 0) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    dirtyFlags |= subtotalMissing != 0 ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (discountMissing != 0) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (hasTicketNumber != 0) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                // The place name and address fall back to null when the checkout has no place,
                // which clears the two text views.
                if (place != null) {
                    address = place.getAddress();
                    name = place.getName();
                } else {
                    name = null;
                    address = null;
                }
                observationVisibility = obsMissing != 0 ? 8 : 0;
                subtotalVisibility = subtotalMissing != 0 ? 8 : 0;
                // The total paid is formatted with the second flag set when the ticket is not paid
                // in full, the same flag used for the discount, while the other amounts pass
                // false.
                totalPaidText = PriceFormatter.formatMoney(totalPaid, notPaidInFull);
            } else {
                discountText = null;
                totalPaidText = null;
                exitDateText = null;
                subtotalText = null;
                serviceFeeText = null;
                additionalSummaryItems = null;
                name = null;
                durationText = null;
                entranceDateText = null;
                exitDate = null;
                totalPaid = null;
                toleranceText = null;
                discount = null;
                obsDiscountTotalPaid = null;
                totalPaidColor = 0;
                observationVisibility = 0;
                freeVisibility = 0;
                paidInFull = false;
                free = false;
                payable = 0;
                serviceFeeMissing = 0;
                totalPaidMissing = 0;
                hasTicketNumber = 0;
                discountMissing = 0;
                ticketNumber = null;
                address = null;
                subtotalVisibility = 0;
                serviceFee = null;
            }
        } else {
            discountText = null;
            totalPaidText = null;
            exitDateText = null;
            subtotalText = null;
            serviceFeeText = null;
            additionalSummaryItems = null;
            ticketNumber = null;
            name = null;
            durationText = null;
            address = null;
            entranceDateText = null;
            serviceFee = null;
            total = null;
            exitDate = null;
            totalPaid = null;
            message = null;
            toleranceText = null;
            discount = null;
            totalText = null;
            obsDiscountTotalPaid = null;
            totalPaidColor = 0;
            observationVisibility = 0;
            freeVisibility = 0;
            subtotalVisibility = 0;
            hasCheckout = 0;
            loadingValue = false;
            hasMessage = 0;
            totalMissing = 0;
            paidInFull = false;
            free = false;
            loadingVisibility = 0;
            payable = 0;
            serviceFeeMissing = 0;
            contentVisibility = 0;
            totalPaidMissing = 0;
            hasTicketNumber = 0;
            discountMissing = 0;
        }
        // The label row is shown only when label is non-null, and is evaluated when bit 0x10 or a
        // full rebind is dirty.
        long labelFlags = dirtyFlags & 0x110L;
        int labelVisibility;
        if (labelFlags != 0L) {
            int hasLabel;
            if (label != null) {
                hasLabel = 1;
            } else {
                hasLabel = 0;
            }
            if (labelFlags != 0L) {
                dirtyFlags |= hasLabel != 0 ? 1048576L : 524288L;
            }
            labelVisibility = hasLabel != 0 ? 0 : 8;
        } else {
            labelVisibility = 0;
        }
        String serviceFeeLabel;
        // The service fee caption is fetched by key only on a full rebind, since it does not
        // depend on any variable.
        if ((dirtyFlags & 0x100L) != 0L) {
            serviceFeeLabel = AppUtils.getString("fines_service_fee_label");
        } else {
            serviceFeeLabel = null;
        }
        int showPaymentLayout;
        // This covers the not-payable case with a zero total; safeUnbox turns a null total into 0,
        // so a null total also shows the payment layout here.
        if ((dirtyFlags & 0x20000000000L) != 0L && ViewDataBinding.safeUnbox(total) == 0.0F) {
            showPaymentLayout = 1;
        } else {
            showPaymentLayout = 0;
        }
        long messageFlags = dirtyFlags & 0x144L;
        boolean hideActions;
        boolean showMessage;
        int messageVisibility;
        if (messageFlags != 0L) {
            // hideActions is true when the total is missing or a load is in progress; it feeds
            // hideCheckoutActions below.
            if (totalMissing != 0) {
                hideActions = true;
            } else {
                hideActions = loadingValue;
            }
            // showMessage is true only when the checkout has a message and loading is true;
            // otherwise mboundView8 is hidden.
            if (hasMessage != 0) {
                showMessage = loadingValue;
            } else {
                showMessage = false;
            }
            if (messageFlags != 0L) {
                if (hideActions) {
                    dirtyFlags_1 |= 0x4000L;
                } else {
                    dirtyFlags_1 |= 0x2000L;
                }
            }
            if (messageFlags != 0L) {
                dirtyFlags |= showMessage ? 4611686018427392000L : 2305843009213696000L;
            }
            messageVisibility = showMessage ? 0 : 8;
        } else {
            showMessage = false;
            hideActions = false;
            messageVisibility = 0;
        }
        int serviceFeeZero;
        // A service fee that is present but equal to 0 is treated like a missing one, so its row
        // is hidden below; the same rule applies to total paid and discount.
        if ((dirtyFlags & 0x20000000000000L) != 0L && ViewDataBinding.safeUnbox(serviceFee) == 0.0F) {
            serviceFeeZero = 1;
        } else {
            serviceFeeZero = 0;
        }
        int totalPaidZero;
        if ((dirtyFlags & 0x8000000000000L) != 0L && ViewDataBinding.safeUnbox(totalPaid) == 0.0F) {
            totalPaidZero = 1;
        } else {
            totalPaidZero = 0;
        }
        int messageMissing;
        // messageMissing starts as true only for a present checkout without a message, which is
        // the first condition for showing the details block.
        if ((dirtyFlags & 0x40000L) != 0L && message == null) {
            messageMissing = 1;
        } else {
            messageMissing = 0;
        }
        Boolean valet;
        int notValet;
        // Valet is read only when a ticket number exists; a null valet unboxes to false, so
        // notValet becomes 1.
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            if (parkingCheckout != null) {
                valet = parkingCheckout.getValet();
            } else {
                valet = null;
            }
            if (!ViewDataBinding.safeUnbox(valet)) {
                notValet = 1;
            } else {
                notValet = 0;
            }
        } else {
            valet = null;
            notValet = 0;
        }
        int exitDateMissing;
        // Reached only when not loading. The exit date is read again from the checkout, because
        // the earlier branch that assigned it may not have run when loading changed alone.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (parkingCheckout != null) {
                exitDate = parkingCheckout.getExitDate();
            }
            if (exitDate == null) {
                exitDateMissing = 1;
            } else {
                exitDateMissing = 0;
            }
        } else {
            exitDateMissing = 0;
        }
        int discountZero;
        if ((dirtyFlags & 0x200000000000L) != 0L && ViewDataBinding.safeUnbox(discount) == 0.0F) {
            discountZero = 1;
        } else {
            discountZero = 0;
        }
        long exitFlags = dirtyFlags & 0x144L;
        int loadingOrNoExitDate;
        if (exitFlags != 0L) {
            // Without a checkout the message test does not apply, so messageMissing is forced back
            // to 0.
            if (hasCheckout == 0) {
                messageMissing = 0;
            }
            // Loading alone is enough to hide the exit row; otherwise a null exit date decides.
            if (loadingValue) {
                loadingOrNoExitDate = 1;
            } else {
                loadingOrNoExitDate = exitDateMissing;
            }
            if (exitFlags != 0L) {
                if (messageMissing != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                if (loadingOrNoExitDate != 0) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
        } else {
            messageMissing = 0;
            loadingOrNoExitDate = 0;
        }
        long summaryFlags = dirtyFlags & 0x140L;
        int totalPaidRowVisibility;
        int discountVisibility;
        int ticketVisibility;
        int pendingVisibility;
        int serviceFeeVisibility;
        int paymentVisibility;
        if (summaryFlags != 0L) {
            // Payable forces the payment layout on, so showPaymentLayout ends as payable or a zero
            // or null total. For example, total 0.0 with no pending order gives 1, which shows
            // headerLayout and hides footerLayout.
            if (payable != 0) {
                showPaymentLayout = 1;
            }
            // A missing amount is folded into the matching zero flag, so every amount row hides
            // when its value is either null or 0.
            if (discountMissing != 0) {
                discountZero = 1;
            }
            if (totalPaidMissing != 0) {
                totalPaidZero = 1;
            }
            if (serviceFeeMissing != 0) {
                serviceFeeZero = 1;
            }
            int showTicket;
            // The ticket row needs both a ticket number and a non-valet checkout.
            if (hasTicketNumber != 0) {
                showTicket = notValet;
            } else {
                showTicket = 0;
            }
            if (summaryFlags != 0L) {
                dirtyFlags |= showPaymentLayout != 0 ? 68719542272L : 34359771136L;
            }
            long updatedSummaryFlags = dirtyFlags & 0x140L;
            if (updatedSummaryFlags != 0L) {
                dirtyFlags_1 |= discountZero != 0 ? 65536L : 32768L;
            }
            if (updatedSummaryFlags != 0L) {
                dirtyFlags_1 |= totalPaidZero != 0 ? 68L : 34L;
            }
            if (updatedSummaryFlags != 0L) {
                if (serviceFeeZero != 0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x140L) != 0L) {
                dirtyFlags |= showTicket != 0 ? 72057594037927936L : 36028797018963968L;
            }
            // With nothing paid (null or 0) the caption reads "VALOR DO TÍQUETE" and the
            // total-paid row and its separators are hidden; otherwise it reads "VALOR RESTANTE"
            // and they are shown.
            amountLabel = totalPaidZero != 0 ? "VALOR DO T\u00cdQUETE" : "VALOR RESTANTE";
            totalPaidRowVisibility = totalPaidZero != 0 ? 8 : 0;
            discountVisibility = discountZero != 0 ? 8 : 0;
            ticketVisibility = showTicket != 0 ? 0 : 8;
            pendingVisibility = showPaymentLayout != 0 ? 8 : 0;
            serviceFeeVisibility = serviceFeeZero != 0 ? 8 : 0;
            paymentVisibility = showPaymentLayout != 0 ? 0 : 8;
        } else {
            totalPaidRowVisibility = 0;
            ticketVisibility = 0;
            pendingVisibility = 0;
            paymentVisibility = 0;
            discountVisibility = 0;
            serviceFeeVisibility = 0;
        }
        // 0x2000 in the second word means hideActions was false, so free is still needed for
        // hideCheckoutActions; it is recomputed here because the checkout branch may have been
        // skipped and left free false.
        if ((dirtyFlags_1 & 0x2000L) != 0L) {
            free = AppUtils.isFree(parkingCheckout);
            if ((dirtyFlags & 0x140L) != 0L) {
                if (free) {
                    dirtyFlags |= 0x1100000000000L;
                } else {
                    dirtyFlags |= 0x880000000000L;
                }
            }
        }
        // 0x400 is set when messageMissing held, so the valet flag is read here even when no
        // ticket number caused it to be read earlier.
        if ((dirtyFlags & 0x400L) != 0L) {
            notValet = !ViewDataBinding.safeUnbox(parkingCheckout != null ? parkingCheckout.getValet() : valet) ? 1 : 0;
        }
        long messageShownFlag = dirtyFlags & 0x2000000000000000L;
        boolean exitDateEmpty;
        // The exit date is re-read and tested for emptiness only when the exit row might still be
        // visible (second-word bit 0x20000) or when the high bit tested here is set.
        if (messageShownFlag == 0L && (dirtyFlags_1 & 0x20000L) == 0L) {
            exitDateEmpty = false;
        } else {
            if (parkingCheckout != null) {
                exitDate = parkingCheckout.getExitDate();
            }
            if ((dirtyFlags_1 & 0x20000L) != 0L && exitDate != null) {
                exitDateEmpty = exitDate.isEmpty();
            } else {
                exitDateEmpty = false;
            }
            if (messageShownFlag != 0L) {
                exitDateMissing = exitDate == null ? 1 : 0;
            }
        }
        long actionFlags = dirtyFlags & 0x144L;
        int exitRowVisibility;
        int actionsVisibility;
        if (actionFlags != 0L) {
            // After this step notValet holds only for a checkout with no message that is not
            // valet, which is the condition for the details block.
            if (messageMissing == 0) {
                notValet = 0;
            }
            if (showMessage) {
                exitDateMissing = 1;
            }
            boolean hideCheckoutActions;
            // The action rows mboundView23 and mboundView39 hide when the total is missing, during
            // loading, or when the checkout is free.
            if (hideActions) {
                hideCheckoutActions = true;
            } else {
                hideCheckoutActions = free;
            }
            boolean hideExitRow;
            // The exit row hides when loading, when the exit date is null, or when it is an empty
            // string; for example, an exit date of "" with loading false gives hideExitRow true.
            if (loadingOrNoExitDate != 0) {
                hideExitRow = true;
            } else {
                hideExitRow = exitDateEmpty;
            }
            if (actionFlags != 0L) {
                if (notValet != 0) {
                    dirtyFlags_1 |= 0x400L;
                } else {
                    dirtyFlags_1 |= 0x200L;
                }
            }
            if (actionFlags != 0L) {
                if (exitDateMissing != 0) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
            long updatedActionFlags = dirtyFlags & 0x144L;
            if (updatedActionFlags != 0L) {
                dirtyFlags_1 |= hideCheckoutActions ? 4096L : 2048L;
            }
            if (updatedActionFlags != 0L) {
                dirtyFlags_1 = hideExitRow ? dirtyFlags_1 | 0x100L : dirtyFlags_1 | 0x80L;
            }
            if (hideCheckoutActions) {
                actionsVisibility = 8;
            } else {
                actionsVisibility = 0;
            }
            exitRowVisibility = hideExitRow ? 8 : 0;
        } else {
            actionsVisibility = 0;
            exitRowVisibility = 0;
            notValet = 0;
            exitDateMissing = 0;
        }
        long toleranceFlags = dirtyFlags & 0x140L;
        int toleranceVisibility;
        // A free checkout counts as paid in full here, so the tolerance text view is shown (0) for
        // free or fully paid tickets and hidden (8) otherwise.
        if (toleranceFlags != 0L) {
            if (free) {
                paidInFull = true;
            }
            if (toleranceFlags != 0L) {
                dirtyFlags_1 |= paidInFull ? 16L : 8L;
            }
            toleranceVisibility = paidInFull ? 0 : 8;
        } else {
            toleranceVisibility = 0;
        }
        boolean showDetails;
        // Second-word bit 0x400 records notValet, so showDetails is true only when not loading,
        // and it is cleared again below when notValet is 0.
        if ((dirtyFlags_1 & 0x400L) != 0L) {
            showDetails = !loadingValue;
        } else {
            showDetails = false;
        }
        // Reached when the exit date was not found missing; an empty exit date string still counts
        // as empty for the divider.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if (parkingCheckout != null) {
                exitDate = parkingCheckout.getExitDate();
            }
            if (exitDate != null) {
                exitDateEmpty = exitDate.isEmpty();
            }
        }
        long detailFlags = dirtyFlags & 0x144L;
        int dividerVisibility;
        int detailsVisibility;
        if (detailFlags != 0L) {
            // A shown message forces exitDateMissing, and that forces exitDateEmpty, so the
            // divider mboundView20 hides whenever the message area is visible or there is no exit
            // date.
            if (exitDateMissing != 0) {
                exitDateEmpty = true;
            }
            if (notValet == 0) {
                showDetails = false;
            }
            if (detailFlags != 0L) {
                dirtyFlags |= exitDateEmpty ? 1125899906842624L : 562949953421312L;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                dirtyFlags |= showDetails ? 274877906944L : 137438953472L;
            }
            dividerVisibility = exitDateEmpty ? 8 : 0;
            detailsVisibility = showDetails ? 0 : 8;
        } else {
            detailsVisibility = 0;
            dividerVisibility = 0;
        }
        // Values that never depend on a variable are written only on a full rebind: the app bar
        // help button, the service fee caption, and the header's fixed plate text and enabled
        // state.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.appBar.showButton("HELP");
            TextViewBindingAdapter.setText(this.mboundView31, serviceFeeLabel);
            this.priceHeader.setPlate("VIEW");
            this.priceHeader.setEnabled(true);
        }
        // All checkout-derived texts, colours and row visibilities are written together, so a
        // checkout change or full rebind rewrites every one of them, with null values clearing the
        // texts.
        if ((dirtyFlags & 0x140L) != 0L) {
            this.headerLayout.setVisibility(paymentVisibility);
            this.footerLayout.setVisibility(pendingVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, name);
            TextViewBindingAdapter.setText(this.mboundView12, address);
            TextViewBindingAdapter.setText(this.mboundView14, entranceDateText);
            TextViewBindingAdapter.setText(this.mboundView15, durationText);
            TextViewBindingAdapter.setText(this.mboundView17, exitDateText);
            this.mboundView18.setVisibility(freeVisibility);
            this.mboundView19.setVisibility(ticketVisibility);
            TextViewBindingAdapter.setText(this.mboundView21, ticketNumber);
            this.mboundView24.setVisibility(totalPaidRowVisibility);
            TextViewBindingAdapter.setText(this.mboundView25, totalPaidText);
            this.mboundView25.setTextColor(totalPaidColor);
            this.mboundView26.setVisibility(totalPaidRowVisibility);
            this.mboundView27.setVisibility(subtotalVisibility);
            TextViewBindingAdapter.setText(this.mboundView28, amountLabel);
            TextViewBindingAdapter.setText(this.mboundView29, subtotalText);
            this.mboundView30.setVisibility(serviceFeeVisibility);
            TextViewBindingAdapter.setText(this.mboundView32, serviceFeeText);
            this.mboundView33.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.mboundView34, discountText);
            // show the additional summary list only when it has items
            AdditionalSummaryView summaryView = this.mboundView35;
            // A null item list counts as size 0, which hides the recycler; the adapter, if
            // present, still receives the list, even when it is null.
            int size;
            if (additionalSummaryItems != null) {
                size = additionalSummaryItems.size();
            } else {
                size = 0;
            }
            summaryView.getBinding().recyclerView.setVisibility(size > 0 ? 0 : 8);
            app.ui2.AdditionalSummaryAdapter adapter = summaryView.getAdapter();
            if (adapter != null) {
                adapter.setItems(additionalSummaryItems);
            }
            this.mboundView36.setVisibility(observationVisibility);
            TextViewBindingAdapter.setText(this.mboundView37, obsDiscountTotalPaid);
            this.mboundView38.setVisibility(totalPaidRowVisibility);
            // The same formatted total is shown in two places, mboundView41 and mboundView43.
            TextViewBindingAdapter.setText(this.mboundView41, totalText);
            TextViewBindingAdapter.setText(this.mboundView43, totalText);
            TextViewBindingAdapter.setText(this.mboundView7, toleranceText);
            this.mboundView7.setVisibility(toleranceVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, message);
        }
        // Visibilities that depend on both loading and the checkout are written when either of
        // them changed.
        if ((dirtyFlags & 0x144L) != 0L) {
            this.mboundView10.setVisibility(detailsVisibility);
            this.mboundView16.setVisibility(exitRowVisibility);
            this.mboundView20.setVisibility(dividerVisibility);
            this.mboundView23.setVisibility(actionsVisibility);
            this.mboundView39.setVisibility(actionsVisibility);
            this.mboundView8.setVisibility(messageVisibility);
        }
        // Only the loading bit (or a full rebind) swaps the content and loading areas, so the
        // placeholder zeros from passes without it are never written.
        if ((dirtyFlags & 0x104L) != 0L) {
            this.mboundView13.setVisibility(contentVisibility);
            this.mboundView22.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            this.mboundView4.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, label);
        }
        // Subtitle text is written only when its bit 0x80 or a full rebind is dirty.
        if ((dirtyFlags & 0x180L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView6, subtitle);
        }
        // Order and vehicle are passed to the included bindings, which keep their own dirty state
        // for them.
        if ((dirtyFlags & 0x108L) != 0L) {
            this.footerCity.setOrder(order);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            this.priceHeader.setVehicle(vehicle);
        }
        // Runs any pending bindings of the two child bindings within this pass, including the
        // values just passed to them.
        ViewDataBinding.executeBindingsOn(priceHeader);
        ViewDataBinding.executeBindingsOn(footerCity);
    }
}
