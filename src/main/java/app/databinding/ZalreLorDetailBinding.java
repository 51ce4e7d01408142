/*
 * Binds a ZalreLorDashboardItem to a detail screen showing merchant, dates, times, category,
 * totals and any dispute. setItem stores the item and raises bit 1, and invalidateAll raises bit
 * 2. When either bit is set, executeBindings reads every item field and formats currency and dates
 * through PriceFormatter. It picks labels and visibilities by place type and by whether a dispute,
 * disputed total or category exists. Bit 2 alone also sets up the app bar button and the inner
 * loading view's position.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.TagDispute;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import bindings.TextBindings;

public final class ZalreLorDetailBinding extends ZalreLorDashboardBinding {

    /**
     * Views located by layout id rather than by tag, each mapped to its slot in the binding array.
     * Slots 20 to 25 follow the tagged views in slots 0 to 19.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.container, 20);
        sViewIds.put(R.id.map_component, 21);
        sViewIds.put(R.id.map, 22);
        sViewIds.put(R.id.map_unavailable, 23);
        sViewIds.put(R.id.map_holder, 24);
        sViewIds.put(R.id.loading_view, 25);
    }

    /**
     * Bit 1 means the item changed and bit 2 means a full rebind; the initial -1 is replaced by 2
     * when the constructor calls invalidateAll. Higher bits are only ever added to the local copy
     * inside executeBindings.
     */
    public long mDirtyFlags = -1;
    public final TextView merchantAddressText;
    public final TextView createdAtText;
    public final TextView entryLabel;
    public final TextView entranceTimeText;
    public final TextView exitLabel;
    public final TextView plateOrExitTimeText;
    public final TextView categoryLabel;
    public final TextView categoryText;
    public final LoadingView loadingView1;
    public final TextView totalText;
    public final TextView disputedTotalText;
    public final LinearLayout disputeContainer;
    public final TextView disputeDescriptionText;
    public final TextView disputeOpenDateText;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView merchantNameText;

    public ZalreLorDetailBinding(View view, DataBindingComponent bindingController) {
        // 26 is the slot count, covering indices 0 to 25, including the id-mapped ones.
        this(bindingController, view, mapBindings(bindingController, view, 26, null, sViewIds));
    }

    private ZalreLorDetailBinding(DataBindingComponent bindingController, View view, Object[] bindings) {
        // The superclass receives the app bar (slot 1), scroll view (20), loading view (25), the
        // three map layouts (22, 21, 23) and the action button (19). The loading view in slot 18
        // is a separate one, kept here as loadingView1.
        super(bindingController, view,
                (CustomAppBarHelp) bindings[1], (NestedScrollView) bindings[20], (LoadingView) bindings[25],
                (RelativeLayout) bindings[22], (RelativeLayout) bindings[21], (RelativeLayout) bindings[23],
                (AppCompatButton) bindings[19]);

        // The tags were needed only for mapBindings to find each view, so they are cleared once
        // the view is held in a field.
        appBar.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        merchantAddressText = (android.widget.TextView) bindings[10];
        merchantAddressText.setTag(null);
        createdAtText = (android.widget.TextView) bindings[11];
        createdAtText.setTag(null);
        entryLabel = (android.widget.TextView) bindings[12];
        entryLabel.setTag(null);
        entranceTimeText = (android.widget.TextView) bindings[13];
        entranceTimeText.setTag(null);
        exitLabel = (android.widget.TextView) bindings[14];
        exitLabel.setTag(null);
        plateOrExitTimeText = (android.widget.TextView) bindings[15];
        plateOrExitTimeText.setTag(null);
        categoryLabel = (android.widget.TextView) bindings[16];
        categoryLabel.setTag(null);
        categoryText = (android.widget.TextView) bindings[17];
        categoryText.setTag(null);
        loadingView1 = (br.com.dormerix.zonaazul.view.LoadingView) bindings[18];
        loadingView1.setTag(null);
        totalText = (android.widget.TextView) bindings[2];
        totalText.setTag(null);
        disputedTotalText = (android.widget.TextView) bindings[3];
        disputedTotalText.setTag(null);
        disputeContainer = (android.widget.LinearLayout) bindings[4];
        disputeContainer.setTag(null);
        disputeDescriptionText = (android.widget.TextView) bindings[5];
        disputeDescriptionText.setTag(null);
        disputeOpenDateText = (android.widget.TextView) bindings[6];
        disputeOpenDateText.setTag(null);
        statusIcon = (android.widget.ImageView) bindings[7];
        statusIcon.setTag(null);
        statusText = (android.widget.TextView) bindings[8];
        statusText.setTag(null);
        merchantNameText = (android.widget.TextView) bindings[9];
        merchantNameText.setTag(null);
        actionButton.setTag(null);
        // setRootTag lets this binding be looked up from its root view. invalidateAll comes after
        // every field is assigned, so the first pass, driven by bit 2, finds all views in place.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 181 is the id setItem notifies with; any other id returns false, so the caller knows the
        // value was not applied.
        if (181 == variableId) {
            setItem((ZalreLorDashboardItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setItem(ZalreLorDashboardItem item) {
        // The item is stored before the bit is raised, so the next pass reads the new item.
        // requestRebind schedules that pass rather than binding at once.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock; a setItem arriving mid-pass raises a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ZalreLorDashboardItem item = this.item;

        boolean hasEntranceDate;
        String entryLabelText;
        int visibilityInt3;
        int visibilityInt2;
        int actionButtonVisibility;
        String createdAtFormatted;
        boolean itemPlaceTypeEqualsPARKING;
        String itemMerchantAddress;
        String itemCreatedAt;
        String itemDisputeDescription;
        String totalFormatted;
        int visibilityInt0;
        String itemCategory;
        String disputedTotalFormatted;
        String exitLabelText;
        String itemName;
        String itemDisputeStatusDescription;
        Drawable itemDisputeStatusIcon;
        String disputeOpenDateFormatted;
        String itemEntranceDate;
        // Mask 3 means the item changed or a full rebind is due. When neither is set, the else
        // branch fills defaults, and every later view write is gated on the same mask, so no view
        // is touched.
        if ((dirtyFlags & 3) != 0) {
            String itemPlaceType;
            TagDispute itemDispute;
            Float itemTotal;
            Float itemDisputedTotal;
            // A null item nulls every field. All texts are then cleared, the dispute block,
            // category and disputed total are hidden, and the action button is shown.
            if (item != null) {
                itemName = item.getMerchantName();
                itemPlaceType = item.getPlaceType();
                itemDispute = item.getDispute();
                itemMerchantAddress = item.getMerchantAddress();
                itemTotal = item.getTotal();
                itemDisputedTotal = item.getDisputedTotal();
                itemCategory = item.getCategory();
                itemCreatedAt = item.getCreatedAt();
                itemEntranceDate = item.getEntranceDate();
            } else {
                itemDisputedTotal = null;
                itemCategory = null;
                itemCreatedAt = null;
                itemEntranceDate = null;
                itemName = null;
                itemPlaceType = null;
                itemDispute = null;
                itemMerchantAddress = null;
                itemTotal = null;
            }

            if (itemPlaceType != null) {
                // Exact, case-sensitive match; a null or any other place type counts as not
                // parking.
                itemPlaceTypeEqualsPARKING = itemPlaceType.equals("PARKING");
            } else {
                itemPlaceTypeEqualsPARKING = false;
            }

            // flag the branch-specific expressions (registration plate or exit time) that must be evaluated
            if ((dirtyFlags & 3) != 0) {
                // Bit 128, part of 648, enables reading the exit date, and bit 64, part of 324,
                // enables reading the plate. Example: PARKING adds 648. 648 & 128 is 128, so the
                // exit time is computed, while 648 & 64 is 0, so the plate is skipped.
                dirtyFlags |= itemPlaceTypeEqualsPARKING ? 648 : 324;
            }

            String itemDisputeOpenDate;
            // Without a dispute, its description, open date and status text all become null.
            if (itemDispute != null) {
                itemDisputeDescription = itemDispute.getDescription();
                itemDisputeOpenDate = itemDispute.getOpenDate();
                itemDisputeStatusDescription = itemDispute.getStatusDescription();
            } else {
                itemDisputeDescription = null;
                itemDisputeOpenDate = null;
                itemDisputeStatusDescription = null;
            }

            boolean hasDispute = itemDispute != null;
            Context context = getRoot().getContext();
            // The icon is built only when both the dispute and its status color exist, by tinting
            // the active-point drawable through DashboardDrawables; otherwise the icon view is
            // cleared.
            if (itemDispute != null && itemDispute.getStatusColor() != null) {
                itemDisputeStatusIcon = DashboardDrawables.tintDrawable(context,
                        context.getDrawable(R.drawable.ic_active_point), itemDispute.getStatusColor());
            } else {
                itemDisputeStatusIcon = null;
            }

            // Both totals are formatted even when null; the disputed one is shown only when
            // non-null, through visibilityInt3.
            totalFormatted = PriceFormatter.formatSignedCurrency(itemTotal, false);
            boolean hasDisputedTotal = itemDisputedTotal != null;
            disputedTotalFormatted = PriceFormatter.formatSignedCurrency(itemDisputedTotal, false);
            boolean hasCategory = itemCategory != null;
            // The creation date is shown as two-digit day, month and year, separated by slashes.
            createdAtFormatted = PriceFormatter.formatDate(itemCreatedAt, "dd/MM/yy");
            hasEntranceDate = itemEntranceDate != null;

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasDispute ? 10240 : 5120;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasDisputedTotal ? 131072 : 65536;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasCategory ? 32 : 16;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasEntranceDate ? 32768 : 16384;
            }

            // Parking items take the entry title from resources; any other type shows the fixed
            // text HORA.
            if (itemPlaceTypeEqualsPARKING) {
                entryLabelText = entryLabel.getResources().getString(R.string.history_detail_fields_parking_entry_time_title);
            } else {
                entryLabelText = "HORA";
            }

            // The label uses the same place-type test that later picks the value. A parking item
            // pairs the exit-time title with the exit time, and any other item pairs the plate
            // title with the plate.
            exitLabelText = exitLabel.getResources()
                    .getString(itemPlaceTypeEqualsPARKING ? R.string.history_detail_fields_parking_exit_time_title
                    : R.string.history_detail_fields_registration_plate_title);
            disputeOpenDateFormatted = PriceFormatter.formatDate(itemDisputeOpenDate, "dd/MM/yy");
            // 0 and 8 are View.VISIBLE and View.GONE. The action button takes the opposite of the
            // dispute block, so it is shown only when there is no dispute.
            visibilityInt0 = hasDispute ? 0 : 8;
            visibilityInt3 = hasDisputedTotal ? 0 : 8;
            visibilityInt2 = hasCategory ? 0 : 8;
            actionButtonVisibility = hasDispute ? 8 : 0;
        } else {
            entryLabelText = null;
            itemDisputeStatusIcon = null;
            exitLabelText = null;
            disputeOpenDateFormatted = null;
            disputedTotalFormatted = null;
            itemCategory = null;
            itemName = null;
            totalFormatted = null;
            itemDisputeDescription = null;
            itemMerchantAddress = null;
            visibilityInt2 = 0;
            createdAtFormatted = null;
            visibilityInt0 = 0;
            itemDisputeStatusDescription = null;
            visibilityInt3 = 0;
            itemCreatedAt = null;
            hasEntranceDate = false;
            itemEntranceDate = null;
            itemPlaceTypeEqualsPARKING = false;
            actionButtonVisibility = 0;
        }

        // The plate is read only for non-parking items, when bit 64 was added above; otherwise it
        // stays null.
        String itemRegistrationPlate = (dirtyFlags & 64) != 0 && item != null ? item.getRegistrationPlate() : null;
        String exitTimeCut;
        if ((dirtyFlags & 128) != 0) {
            String itemExitDate;
            if (item != null) {
                itemExitDate = item.getExitDate();
            } else {
                itemExitDate = null;
            }
            // The exit date is parsed by PriceFormatter and shown as 24-hour hours and minutes in
            // PriceFormatter.LOCALE. A missing or unparsable date gives a null text.
            if (itemExitDate == null) {
                exitTimeCut = null;
            } else {
                Date date = PriceFormatter.parseDate(itemExitDate);
                if (date != null) {
                    exitTimeCut = new SimpleDateFormat("HH:mm", PriceFormatter.LOCALE).format(date)
                            .toUpperCase();
                } else {
                    exitTimeCut = null;
                }
            }
        } else {
            exitTimeCut = null;
        }

        String entryTimeCut;
        if ((dirtyFlags & 3) != 0) {
            // without an entrance date the creation time is shown instead
            if (!hasEntranceDate) {
                itemEntranceDate = itemCreatedAt;
            }
            if (itemEntranceDate == null) {
                entryTimeCut = null;
            } else {
                // Same parse-and-format steps as the exit time, applied to the entrance date or
                // its creation-time fallback.
                Date date = PriceFormatter.parseDate(itemEntranceDate);
                if (date != null) {
                    entryTimeCut = new SimpleDateFormat("HH:mm", PriceFormatter.LOCALE).format(date)
                            .toUpperCase();
                } else {
                    entryTimeCut = null;
                }
            }
        } else {
            entryTimeCut = null;
        }

        // Parking items show the exit time and others show the plate. Each input was computed only
        // for its own case, so the other one is already null.
        String plateOrExitTime = (dirtyFlags & 3) != 0 ? !itemPlaceTypeEqualsPARKING ? itemRegistrationPlate : exitTimeCut : null;

        // Bit 2 is raised only by invalidateAll, so the DOTS button and the loading view's top
        // position of 27 are applied on full rebinds only. Example: setItem after the first bind
        // gives flags 1, and 1 & 2 is 0.
        if ((dirtyFlags & 2) != 0) {
            appBar.showButton("DOTS");
            loadingView1.setTopPosition(27);
        }

        // Every item-dependent view, visibilities included, is rewritten together, so a new item
        // never leaves stale dispute or category views behind.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(merchantAddressText, itemMerchantAddress);
            TextViewBindingAdapter.setText(createdAtText, createdAtFormatted);
            TextViewBindingAdapter.setText(entryLabel, entryLabelText);
            TextViewBindingAdapter.setText(entranceTimeText, entryTimeCut);
            TextViewBindingAdapter.setText(exitLabel, exitLabelText);
            TextViewBindingAdapter.setText(plateOrExitTimeText, plateOrExitTime);
            categoryLabel.setVisibility(visibilityInt2);
            TextViewBindingAdapter.setText(categoryText, itemCategory);
            categoryText.setVisibility(visibilityInt2);
            TextViewBindingAdapter.setText(totalText, totalFormatted);
            disputedTotalText.setVisibility(visibilityInt3);
            TextBindings.setText(disputedTotalText, disputedTotalFormatted);
            disputeContainer.setVisibility(visibilityInt0);
            TextViewBindingAdapter.setText(disputeDescriptionText, itemDisputeDescription);
            TextViewBindingAdapter.setText(disputeOpenDateText, disputeOpenDateFormatted);
            ImageViewBindingAdapter.setImageDrawable(statusIcon, itemDisputeStatusIcon);
            TextViewBindingAdapter.setText(statusText, itemDisputeStatusDescription);
            TextViewBindingAdapter.setText(merchantNameText, itemName);
            actionButton.setVisibility(actionButtonVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing drops any pending bit 1, which loses nothing because
            // mask 3 already covers bit 2.
            mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to and false is
        // returned.
        return false;
    }

}
