/*
 * Binds the traffic restriction screen from three inputs: a state string, an enabled flag for the
 * combo, and a vehicle. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings later reads and clears those bits. It then computes labels, colours,
 * visibilities and a countdown from the state, the user's roles and
 * TrafficRestrictionStatusHelper, and writes only the view groups whose bits were set. An included
 * vehicle header binding is invalidated, configured and executed along with this one.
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.MonthNames;
import app.util.UiUtils;

import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.utils.TrafficRestrictionStatusHelper;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class TrafficRestrictionBinding extends TrafficRestrictionBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 header, 2 trafficState, 4 enabledFlag, 8 vehicle, 16 initial
    public long mDirtyFlags;
    public final TextView restrictionText;
    public final RelativeLayout counterLayout;
    public final TextView timeText;
    public final ImageView statusIcon;
    public final ImageView iconView;
    public final ImageView restrictionIcon;
    public final TextView statusText;
    public final LinearLayout todayLayout;
    public final TextView todayLabel;
    public final TextView endLabel;

    static {
        // 27 is the size of the view array that mapBindings fills; the header_vehicle layout
        // included inside view 2 gets its binding in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(2, new String[]{"header_vehicle"}, new int[]{15}, new int[]{R.layout.header_vehicle});
        // Views reached only by id take fixed slots 16 to 26, and the constructor passes several
        // of them to the parent's fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 16);
        sViewsWithIds.put(R.id.alert, 17);
        sViewsWithIds.put(R.id.sheet, 18);
        sViewsWithIds.put(R.id.map, 19);
        sViewsWithIds.put(R.id.map_unavailable, 20);
        sViewsWithIds.put(R.id.map_holder, 21);
        sViewsWithIds.put(R.id.combo_week_days, 22);
        sViewsWithIds.put(R.id.recycler, 23);
        sViewsWithIds.put(R.id.search_address, 24);
        sViewsWithIds.put(R.id.loading_view, 25);
        sViewsWithIds.put(R.id.select_component, 26);
    }

    public TrafficRestrictionBinding(View view, DataBindingComponent component) {
        // Walks the inflated tree once, collecting views and the included binding into a 27-slot
        // array, then hands that array to the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 27, sIncludes, sViewsWithIds));
    }

    private TrafficRestrictionBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slot indexes must match sIncludes and sViewsWithIds; for example, slot 15 is the
        // included header binding and slot 17 is the view cast to SwitchCompat.
        super(component, root, (SwitchCompat) objects[17], (CustomAppBarHelp) objects[1], (LinearLayout) objects[4], (LinearLayout) objects[22], (LoadingView) objects[25], (RelativeLayout) objects[19], (RelativeLayout) objects[20], (LinearLayout) objects[3], (RecyclerView) objects[23], (RelativeLayout) objects[24], (SelectVehicleBottomSheet) objects[26], (ConstraintLayout) objects[2], (RelativeLayout) objects[18], (VehicleBinding) objects[15]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows it to
        // 16.
        this.mDirtyFlags = -1;
        // Binding tags left on the bound views are cleared after mapping, because they were only
        // needed to locate the views.
        this.appBar.setTag(null);
        this.comboLayout.setTag(null);
        ((RelativeLayout) objects[0]).setTag(null);
        this.restrictionText = (TextView) objects[10];
        this.restrictionText.setTag(null);
        this.counterLayout = (RelativeLayout) objects[11];
        this.counterLayout.setTag(null);
        this.timeText = (TextView) objects[12];
        this.timeText.setTag(null);
        this.statusIcon = (ImageView) objects[13];
        this.statusIcon.setTag(null);
        this.iconView = (ImageView) objects[14];
        this.iconView.setTag(null);
        this.restrictionIcon = (ImageView) objects[5];
        this.restrictionIcon.setTag(null);
        this.statusText = (TextView) objects[6];
        this.statusText.setTag(null);
        this.todayLayout = (LinearLayout) objects[7];
        this.todayLayout.setTag(null);
        this.todayLabel = (TextView) objects[8];
        this.todayLabel.setTag(null);
        this.endLabel = (TextView) objects[9];
        this.endLabel.setTag(null);
        this.vehicleLayout.setTag(null);
        this.headerContainer.setTag(null);
        // Registers the header as a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.vehicleHeader);
        setRootTag(root);
        // Sets only bit 16 and invalidates the header. Because 16 belongs to every mask in
        // executeBindings, the first pass runs every block, including the one-time setup.
        invalidateAll();
    }

    @Override
    public final void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void setTrafficState(String trafficState) {
        this.trafficState = trafficState;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    public final void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by a setter while this pass runs survive
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // An empty state matches no case below, so each switch takes its default: both period
        // labels hidden, status label empty and the default icon colour.
        String trafficState = this.trafficState != null ? this.trafficState : "";
        Boolean enabledFlag = this.enabledFlag;
        Vehicle vehicle = this.vehicle;
        float statusIconAlpha = 0.0F;
        int endLabelVisibility;
        int todayLayoutVisibility;
        int todayLabelVisibility;
        int counterLayoutVisibility;
        String remainingTime;
        String description;
        String statusLabel;
        int vehicleLayoutVisibility;
        int restrictionTextVisibility;
        Drawable restrictionDrawable;
        // 0x1a is 16, 8 and 2 combined: this block runs on the first pass or when the state or
        // vehicle changed, because the description and status label depend on both.
        if ((dirtyFlags & 0x1aL) != 0L) {
            // 0x12 is 16 and 2 combined: only the first pass or a state change recomputes
            // visibilities, icon colour and countdown.
            long stateFlags = dirtyFlags & 0x12L;
            // 4 is the index SUSPENDED keeps, since its case in the label switches leaves
            // stateIndex untouched.
            int stateIndex = 4;
            int gone = 8;
            // When stateFlags is zero, trafficState is still dereferenced further down. A null
            // trafficState is read as an empty string, for example when only the vehicle changed
            // while trafficState was never set.
            if (stateFlags != 0L) {
                // Second restriction period is shown only when its hours are known
                switch (trafficState) {
                    // The shared block breaks out only when both second-period hours are
                    // non-negative; otherwise control falls through into default and hides the
                    // label. For example, hours {7, 10, -1, -1} in state TODAY gives 8 (GONE).
                    case "TODAY":
                    case "INACTIVE":
                    case "TODAY_ACTIVE":
                        {
                            int[] hours = TrafficRestrictionStatusHelper.getRestrictionHours();
                            if (hours[2] > -1 && hours[3] > -1) {
                                endLabelVisibility = 0;
                                break;
                            }
                        }
                    default:
                        endLabelVisibility = 8;
                        break;
                }
                // The today layout shows (0) only for users without ROLE_TRAFFIC_RESTRICTION_EXTRA
                // and only when the state is not SUSPENDED; otherwise 8 hides it.
                if (!AppUtils.hasRole(getRoot().getContext(), "ROLE_TRAFFIC_RESTRICTION_EXTRA")
                        && !trafficState.equals("SUSPENDED")) {
                    todayLayoutVisibility = 0;
                } else {
                    todayLayoutVisibility = 8;
                }
                // First restriction period is shown only when its hours are known
                switch (trafficState) {
                    // Same fall-through pattern as the end label, here checking the first-period
                    // hours at indexes 0 and 1.
                    case "TODAY":
                    case "TODAY_EARLY":
                    case "INACTIVE":
                    case "TODAY_ACTIVE_EARLY":
                        {
                            int[] hours = TrafficRestrictionStatusHelper.getRestrictionHours();
                            if (hours[0] > -1 && hours[1] > -1) {
                                todayLabelVisibility = 0;
                                break;
                            }
                        }
                    default:
                        todayLabelVisibility = 8;
                        break;
                }
                // The counter shows under the same role and SUSPENDED conditions as the today
                // layout, and only in the two active states, so a countdown computed for any other
                // state stays hidden.
                counterLayoutVisibility = !AppUtils.hasRole(getRoot().getContext(),
                        "ROLE_TRAFFIC_RESTRICTION_EXTRA") && !trafficState.equals("SUSPENDED")
                        && (trafficState.equals("TODAY_ACTIVE") || trafficState.equals("TODAY_ACTIVE_EARLY")) ? 0 : 8;
                // Counts down to the end of the active restriction period
                remainingTime = "00:00:00";
                // Calendar starts at the current time; fields 11, 12, 13 and 5 are HOUR_OF_DAY,
                // MINUTE, SECOND and DAY_OF_MONTH.
                Calendar calendar = Calendar.getInstance();
                long now = new Date().getTime();
                int[] hours = TrafficRestrictionStatusHelper.getRestrictionHours();
                int firstEndHour = hours[1];
                int secondStartHour = hours[2];
                int secondEndHour = hours[3];
                // A second period whose end hour is below its start hour, such as 22 to 2, runs
                // past midnight.
                int crossesMidnight = secondEndHour < secondStartHour ? 1 : 0;
                if (trafficState.equals("TODAY_ACTIVE_EARLY")) {
                    calendar.set(11, firstEndHour);
                } else if (trafficState.equals("TODAY_ACTIVE")) {
                    // Past midnight, the end falls tomorrow only when the period began today. With
                    // 22 to 2 at 23:00, one day is added and the target is 02:00 the next day, 3
                    // hours away. At 01:00 the hour is below 22, so the target is 02:00 today, 1
                    // hour away.
                    if (crossesMidnight != 0 && secondStartHour <= calendar.get(11)) {
                        calendar.add(5, 1);
                    }
                    calendar.set(11, secondEndHour);
                }
                // Minutes and seconds are zeroed so the target lands on the hour; for example,
                // TODAY_ACTIVE_EARLY with a first end hour of 10, checked at 09:15, counts down 45
                // minutes.
                calendar.set(12, 0);
                calendar.set(13, 0);
                long remaining = calendar.getTimeInMillis() - now;
                // A target already in the past leaves the text at 00:00:00 instead of formatting a
                // negative duration.
                if (remaining >= 0L) {
                    remainingTime = PriceFormatter.formatDuration(remaining, true);
                }
                Context context = getRoot().getContext();
                boolean hasExtraRole = AppUtils.hasRole(context, "ROLE_TRAFFIC_RESTRICTION_EXTRA");
                int colorRes = R.color.success;
                // INACTIVE and unknown states use success for extra-role users and
                // textColorSecondary for everyone else, while SUSPENDED keeps success in both
                // cases.
                int defaultColorRes = hasExtraRole ? R.color.success : R.color.textColorSecondary;
                switch (trafficState) {
                    case "TODAY":
                    case "TODAY_EARLY":
                        colorRes = R.color.warning;
                        break;
                    case "TODAY_ACTIVE":
                    case "TODAY_ACTIVE_EARLY":
                        colorRes = R.color.error;
                        break;
                    case "SUSPENDED":
                        break;
                    default:
                        colorRes = defaultColorRes;
                        break;
                }
                // The icon is tinted with the resolved colour; for example, TODAY_ACTIVE gives the
                // error colour.
                restrictionDrawable = DashboardDrawables.getTintedDrawable(context,
                        R.drawable.ic_feature_traffic_restrictions, context.getColor(colorRes));
                int todayLayoutVisible;
                if (todayLayoutVisibility == 0) {
                    todayLayoutVisible = 1;
                } else {
                    todayLayoutVisible = 0;
                }
                if (stateFlags != 0L) {
                    dirtyFlags |= todayLayoutVisible != 0 ? 64L : 32L;
                }
                // The status icon is opaque only when the today layout is visible; otherwise its
                // alpha stays 0.
                if (todayLayoutVisible != 0) {
                    statusIconAlpha = 1.0F;
                }
            } else {
                // Reached only when the vehicle alone changed. These values are never written,
                // because the view block guarded by 0x12 needs bit 2 or 16.
                restrictionDrawable = null;
                remainingTime = null;
                counterLayoutVisibility = 0;
                endLabelVisibility = 0;
                todayLayoutVisibility = 0;
                todayLabelVisibility = 0;
            }
            Context descriptionContext = getRoot().getContext();
            // A description exists only in SUSPENDED. It is today's restriction text when today's
            // status is also SUSPENDED, otherwise a plate-parity subtitle for extra-role users,
            // otherwise null.
            if (trafficState.equals("SUSPENDED")) {
                boolean suspendedExtraRole = AppUtils.hasRole(descriptionContext, "ROLE_TRAFFIC_RESTRICTION_EXTRA");
                TrafficRestrictionToday today = TrafficRestrictionStatusHelper.getTodayRestriction();
                if (today != null && today.getStatus().equals("SUSPENDED")) {
                    description = today.getDescription();
                } else if (suspendedExtraRole) {
                    // The parity of the plate ending picks the subtitle: an ending of 4 uses the
                    // even string and 7 the odd one.
                    description = androidx.compose.foundation.text.z_2.o("Sua placa \u00e9 final ",
                            descriptionContext.getString(TrafficRestrictionStatusHelper.getPlateEnding(vehicle) % 2 == 0
                            ? R.string.home_traffic_restriction_even_subtitle
                            : R.string.home_traffic_restriction_odd_subtitle));
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            Context labelContext = getRoot().getContext();
            // Default label, kept by the active states in both role branches.
            statusLabel = "ROD\u00cdZIO ATIVO";
            boolean labelExtraRole = AppUtils.hasRole(labelContext, "ROLE_TRAFFIC_RESTRICTION_EXTRA");
            // The week day is used only by the INACTIVE case for users without the extra role.
            int weekDay = TrafficRestrictionStatusHelper.getRestrictionWeekDay(vehicle);
            // The first switch turns the state into an index and the second picks a label.
            // SUSPENDED keeps index 4; an unknown state gives -1 and an empty label.
            if (labelExtraRole) {
                switch (trafficState) {
                    case "TODAY":
                        stateIndex = 0;
                        break;
                    case "TODAY_EARLY":
                        stateIndex = 1;
                        break;
                    case "INACTIVE":
                        stateIndex = 2;
                        break;
                    case "TODAY_ACTIVE":
                        stateIndex = 3;
                        break;
                    case "SUSPENDED":
                        break;
                    case "TODAY_ACTIVE_EARLY":
                        stateIndex = 5;
                        break;
                    default:
                        stateIndex = -1;
                        break;
                }
                // For extra-role users, INACTIVE reads "RODÍZIO LIBERADO" and SUSPENDED reads
                // "RODÍZIO SUSPENSO", while the today and active states keep the default.
                switch (stateIndex) {
                    case 0:
                    case 1:
                    case 3:
                    case 5:
                        break;
                    case 2:
                        statusLabel = "ROD\u00cdZIO LIBERADO";
                        break;
                    case 4:
                        statusLabel = "ROD\u00cdZIO SUSPENSO";
                        break;
                    default:
                        statusLabel = "";
                        break;
                }
            } else {
                switch (trafficState) {
                    case "TODAY":
                        stateIndex = 0;
                        break;
                    case "TODAY_EARLY":
                        stateIndex = 1;
                        break;
                    case "INACTIVE":
                        stateIndex = 2;
                        break;
                    case "TODAY_ACTIVE":
                        stateIndex = 3;
                        break;
                    case "SUSPENDED":
                        break;
                    case "TODAY_ACTIVE_EARLY":
                        stateIndex = 5;
                        break;
                    default:
                        stateIndex = -1;
                        break;
                }
                // Without the extra role, the two today states get the day-specific message and
                // INACTIVE shows the name of the vehicle's restriction week day.
                switch (stateIndex) {
                    case 0:
                    case 1:
                        statusLabel = "SEU ROD\u00cdZIO \u00c9 HOJE!";
                        break;
                    case 2:
                        {
                            ArrayList names = MonthNames.weekDayNames;
                            // One is subtracted before indexing, so a week day value of 3 reads
                            // the name at index 2.
                            weekDay--;
                            statusLabel = (String) names.get(weekDay);
                            break;
                        }
                    case 3:
                    case 5:
                        break;
                    case 4:
                        statusLabel = "ROD\u00cdZIO SUSPENSO";
                        break;
                    default:
                        statusLabel = "";
                        break;
                }
            }
            int hasDescription;
            if (description != null) {
                hasDescription = 1;
            } else {
                hasDescription = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                dirtyFlags |= hasDescription != 0 ? 4096L : 2048L;
            }
            // The restriction text shows only when a description was built, so it is GONE in every
            // state except SUSPENDED.
            restrictionTextVisibility = hasDescription != 0 ? 0 : 8;
            // 0x18 is 16 and 8 combined: vehicle layout visibility is recomputed only on the first
            // pass or after a vehicle change.
            long vehicleFlags = dirtyFlags & 0x18L;
            if (vehicleFlags != 0L) {
                int hasVehicle;
                if (vehicle != null) {
                    hasVehicle = 1;
                } else {
                    hasVehicle = 0;
                }
                if (vehicleFlags != 0L) {
                    dirtyFlags |= hasVehicle != 0 ? 256L : 128L;
                }
                // A null vehicle hides the vehicle layout with GONE (8).
                vehicleLayoutVisibility = hasVehicle != 0 ? 0 : gone;
            } else {
                vehicleLayoutVisibility = 0;
            }
        } else {
            // None of these values reach the views, since every later block that reads them needs
            // a bit from 0x1a.
            statusIconAlpha = 0.0F;
            restrictionDrawable = null;
            description = null;
            statusLabel = null;
            remainingTime = null;
            restrictionTextVisibility = 0;
            vehicleLayoutVisibility = 0;
            counterLayoutVisibility = 0;
            endLabelVisibility = 0;
            todayLayoutVisibility = 0;
            todayLabelVisibility = 0;
        }
        // 0x14 is 16 and 4 combined: the combo background follows the enabled flag.
        long enabledFlags = dirtyFlags & 0x14L;
        Drawable comboBackground;
        if (enabledFlags != 0L) {
            // A null flag unboxes to false and selects the unselected background.
            boolean selected = ViewDataBinding.safeUnbox(enabledFlag);
            if (enabledFlags != 0L) {
                dirtyFlags |= selected ? 1024L : 512L;
            }
            if (selected) {
                comboBackground = AppCompatResources.getDrawable(this.comboLayout.getContext(), R.drawable.list_selector_rounded_combo_selected);
            } else {
                comboBackground = AppCompatResources.getDrawable(this.comboLayout.getContext(), R.drawable.list_selector_rounded_combo);
            }
        } else {
            comboBackground = null;
        }
        // Within this class, bit 16 is set only by invalidateAll. This setup therefore runs on the
        // first pass or after a full invalidation: help button, magnifier image, period label
        // texts, and the header's style and editability.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.appBar.showButton("HELP");
            ImageView iconView = this.iconView;
            UiUtils.setImageFromResource(iconView, R.drawable.ic_on_boarding_magnifier, iconView);
            TextViewBindingAdapter.setText(this.todayLabel, TrafficRestrictionStatusHelper.getPeriodLabel(true));
            TextViewBindingAdapter.setText(this.endLabel, TrafficRestrictionStatusHelper.getPeriodLabel(false));
            this.vehicleHeader.setStyle("DEFAULT");
            this.vehicleHeader.setEditable(true);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            ViewBindingAdapter.setBackground(this.comboLayout, comboBackground);
        }
        // Writes are grouped by the same masks used to compute their values, so a view is touched
        // only when one of its inputs changed.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.restrictionText, description);
            this.restrictionText.setVisibility(restrictionTextVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.counterLayout.setVisibility(counterLayoutVisibility);
            TextViewBindingAdapter.setText(this.timeText, remainingTime);
            ImageViewBindingAdapter.setImageDrawable(this.restrictionIcon, restrictionDrawable);
            this.todayLayout.setVisibility(todayLayoutVisibility);
            this.todayLabel.setVisibility(todayLabelVisibility);
            this.endLabel.setVisibility(endLabelVisibility);
            // View.setAlpha requires API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.statusIcon.setAlpha(statusIconAlpha);
            }
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.vehicleLayout.setVisibility(vehicleLayoutVisibility);
            // The vehicle is forwarded to the header binding, which has a pending pass of its own.
            this.vehicleHeader.setVehicle(vehicle);
        }
        // Runs the header's pending pass right after this one, so the style, editability and
        // vehicle set above reach its views in this same pass.
        ViewDataBinding.executeBindingsOn(this.vehicleHeader);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending when this binding has any dirty bit, or when the included header has pending
        // work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.vehicleHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 16 instead of adding to them, and the header is invalidated
            // too, so the next pass redoes every block here and in the header.
            this.mDirtyFlags = 16L;
        }
        this.vehicleHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header binding; no other id is observed.
        switch (localFieldId) {
            case 0:
                return onChangeVehicleHeader((VehicleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVehicleHeader(VehicleBinding vehicleHeader, int fieldId) {
        // Only field id 0 marks this binding dirty; returning true reports the change, so the data
        // binding framework schedules a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is passed down to the header binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.vehicleHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Ids 214, 41 and 252 match the notifyPropertyChanged ids of the three setters; any other
        // id returns false to signal that it was not handled.
        if (214 == variableId) {
            setTrafficState((String) object);
            return true;
        }
        if (41 == variableId) {
            setEnabledFlag((Boolean) object);
            return true;
        }
        if (252 == variableId) {
            setVehicle((Vehicle) object);
            return true;
        }
        return false;
    }
}
