/*
 * Binds a dashboard's profile data requirement to a vehicle screen: icon, subtitle, body text,
 * action button label and an underlined help message. setDashboard and invalidateAll set bits in
 * dirtyFlags under the object lock; executeBindings takes and clears those bits, derives branch
 * bits from the requirement type, and pushes values to the views only when bit 4 (dashboard) or
 * bit 8 (full invalidation) was set. The requirement type decides whether the scroll view is
 * shown.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.ProfileDataRequirement;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

public final class VehicleIncompleteBinding extends ComponentVehicleRequirementBinding {
    /**
     * Maps the holder's view id to binding slot 6 so mapBindings can place that view.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.vehicle_incomplete_holder, 6);
    }

    public final TextView bodyText;
    public final ImageView iconImage;
    public final NestedScrollView scrollView;
    public final TextView subtitleText;
    public long dirtyFlags;

    public VehicleIncompleteBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots: 0 to 5 are the scroll view, icon, subtitle, body, submit button and message
        // text, and 6 is the holder.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private VehicleIncompleteBinding(View root, DataBindingComponent bindingComponent, Object[] allBindings) {
        super(root, (TextView) allBindings[5], (AppCompatButton) allBindings[4], bindingComponent);

        // All bits are set until invalidateAll at the end replaces them with 8, so the first pass
        // updates every view.
        dirtyFlags = -1L;

        LinearLayout vehicleIncompleteHolder = (LinearLayout) allBindings[6];

        bodyText = (TextView) allBindings[3];
        bodyText.setTag(null);
        iconImage = (ImageView) allBindings[1];
        iconImage.setTag(null);
        submitButton.setTag(null);
        subtitleText = (TextView) allBindings[2];
        subtitleText.setTag(null);
        messageText.setTag(null);
        scrollView = (NestedScrollView) allBindings[0];
        scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDashboard(Dashboard dashboard) {
        this.dashboard = dashboard;
        synchronized (this) {
            // Bit 4 marks a dashboard change; ORing keeps a pending full invalidation (bit 8).
            dirtyFlags |= 4L;
        }
        // 48 is the same id that setVariable routes to setDashboard.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter called during the pass
            // marks new bits and schedules another pass rather than being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Dashboard dashboard = this.dashboard;
        // 0xc is bit 4 or bit 8: any dashboard change or full invalidation recomputes every value.
        long dashboardChanged = flags & 0xcL;
        boolean showScrollView = true;
        String type = null;
        int scrollViewVisibility = 0;
        String imageUrl;
        boolean isVehicleRegister;
        String text;
        Spanned spannedHelpLabel;
        String subtitle;
        String actionLabel;
        int messageVisibility;

        if (dashboardChanged != 0L) {
            ProfileDataRequirement profileDataRequirement;
            // A null dashboard or null requirement leaves type and helpLabel null, so the message
            // is hidden (8) and, further down, the scroll view gets 8 too.
            if (dashboard != null) {
                profileDataRequirement = dashboard.getProfileDataRequirement();
            } else {
                profileDataRequirement = null;
            }

            String helpLabel = null;
            if (profileDataRequirement != null) {
                imageUrl = profileDataRequirement.getImageUrl();
                text = profileDataRequirement.getText();
                type = profileDataRequirement.getType();
                subtitle = profileDataRequirement.getSubtitle();
                helpLabel = profileDataRequirement.getHelpLabel();
                actionLabel = profileDataRequirement.getActionLabel();
            } else {
                imageUrl = null;
                text = null;
                subtitle = null;
                actionLabel = null;
            }

            boolean shouldShowMessageText = helpLabel != null;
            spannedHelpLabel = PriceFormatter.underlineHtml(helpLabel);
            if (dashboardChanged != 0L) {
                flags |= shouldShowMessageText ? 0x200L : 0x100L;
            }

            if (type != null) {
                isVehicleRegister = type.equals("VEHICLE_REGISTER");
            } else {
                isVehicleRegister = false;
            }
            if ((flags & 0xcL) != 0L) {
                flags |= isVehicleRegister ? 0x20L : 0x10L;
            }

            // 0 and 8 are View.VISIBLE and View.GONE.
            messageVisibility = shouldShowMessageText ? 0 : 8;
        } else {
            // Reached only when neither bit 4 nor 8 is set; the final view updates test the same
            // bits, so these defaults are never pushed.
            text = null;
            spannedHelpLabel = null;
            subtitle = null;
            actionLabel = null;
            imageUrl = null;
            messageVisibility = 0;
            isVehicleRegister = false;
        }

        boolean vehicleDataRequired;
        // Bit 0x10 means the type was not VEHICLE_REGISTER, so only then is
        // VEHICLE_MODEL_YEAR_VERSION tested.
        if ((flags & 0x10L) != 0L && type != null) {
            vehicleDataRequired = type.equals("VEHICLE_MODEL_YEAR_VERSION");
        } else {
            vehicleDataRequired = false;
        }

        long typeChanged = flags & 0xcL;
        if (typeChanged != 0L) {
            // After this, vehicleDataRequired is true for VEHICLE_REGISTER or
            // VEHICLE_MODEL_YEAR_VERSION, and bit 0x80 or 0x40 records the outcome.
            if (isVehicleRegister) {
                vehicleDataRequired = true;
            }
            if (typeChanged != 0L) {
                flags |= vehicleDataRequired ? 0x80L : 0x40L;
            }
        } else {
            vehicleDataRequired = false;
        }

        // VEHICLE_REGISTRATION_CODE is tested only when bit 0x40 says no vehicle data is required.
        boolean isRegistrationCode = (flags & 0x40L) != 0L && type != null
                ? type.equals("VEHICLE_REGISTRATION_CODE")
                : false;

        long visibilityChanged = flags & 0xcL;
        // Example: type VEHICLE_MODEL_YEAR_VERSION sets 0x10, then vehicleDataRequired true and
        // 0x80, so showScrollView keeps its default true and the scroll view gets 0; a type other
        // than the three named ones gives 8.
        if (visibilityChanged != 0L) {
            if (!vehicleDataRequired) {
                showScrollView = isRegistrationCode;
            }
            if (visibilityChanged != 0L) {
                flags |= showScrollView ? 0x800L : 0x400L;
            }
            scrollViewVisibility = showScrollView ? 0 : 8;
        }

        if ((flags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(submitButton, actionLabel);
            TextViewBindingAdapter.setText(messageText, spannedHelpLabel);
            messageText.setVisibility(messageVisibility);
            scrollView.setVisibility(scrollViewVisibility);
            ImageView icon = this.iconImage;
            UiUtils.setTaggedImage(icon, R.drawable.ic_vehicle_info, icon, imageUrl);
            TextViewBindingAdapter.setText(subtitleText, subtitle);
            TextViewBindingAdapter.setText(bodyText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until the next executeBindings clears the flags.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 8 alone already selects every update, so a pending bit
            // 4 adds nothing.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 252, 186 and 48 return true and any other id false; the casts throw
        // ClassCastException on a wrong type, and the unboxing for id 186 throws
        // NullPointerException on null.
        if (252 == variableId) {
            Vehicle vehicle = (Vehicle) value;
            return true;
        }
        if (186 == variableId) {
            ((Boolean) value).booleanValue();
            return true;
        }
        if (48 == variableId) {
            setDashboard((Dashboard) value);
            return true;
        }
        return false;
    }
}
