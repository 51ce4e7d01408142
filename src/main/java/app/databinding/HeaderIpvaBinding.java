/*
 * Renders a vehicle's tax header from one VehicleTaxes value: header title and image, registration
 * plate, renavam, due date, tax request date and a due status label. setVariable stores the object
 * and invalidateAll marks everything dirty; both then request a rebind. The data binding framework
 * later calls executeBindings, which takes and clears the dirty bits under the object's lock. It
 * then derives texts, visibilities and an alpha from the object and writes them to the views. A
 * null object, or null parts of it, give null texts and GONE views rather than errors.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.HeaderTaxes;
import br.com.dormerix.zonaazul.model.TaxRequestDate;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.jalravo.bhz.R;

public final class HeaderIpvaBinding extends BaseObjectBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final TextView dateText;
    public final TextView dueDateText;
    public final TextView dueTitle;
    public final LinearLayout dueLayout;
    public final LinearLayout footerLayout;
    public final ImageView imageView;
    public final RelativeLayout plateLayout;
    public final LinearLayout renavamLayout;
    public final TextView renavamText;
    public final LinearLayout statusLayout;
    public final TextView statusText;
    public final LinearLayout taxesLayout;
    public final TextView titleText;

    static {
        // Puts the view with id header in slot 14 of the mapBindings result, so it is found by id
        // instead of by a binding tag.
        sViewsWithIds.put(R.id.header, 14);
    }

    public HeaderIpvaBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks root and fills 15 slots, indexed by the layout's binding tags and by
        // the id entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private HeaderIpvaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 2 goes to the base constructor; the rest are cast into their fields
        // below, and each tag is cleared once its view is mapped.
        super(bindingComponent, root
            , (ProgressBar) bindings[2]
            );
        ((ProgressBar) this.rootView).setTag(null);
        this.taxesLayout = (LinearLayout) bindings[0];
        this.taxesLayout.setTag(null);
        this.dueLayout = (LinearLayout) bindings[1];
        this.dueLayout.setTag(null);
        this.dueTitle = (TextView) bindings[10];
        this.dueTitle.setTag(null);
        this.statusLayout = (LinearLayout) bindings[11];
        this.statusLayout.setTag(null);
        this.statusText = (TextView) bindings[12];
        this.statusText.setTag(null);
        this.dueDateText = (TextView) bindings[13];
        this.dueDateText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.plateLayout = (RelativeLayout) bindings[6];
        this.plateLayout.setTag(null);
        this.renavamLayout = (LinearLayout) bindings[7];
        this.renavamLayout.setTag(null);
        this.renavamText = (TextView) bindings[8];
        this.renavamText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[9];
        this.footerLayout.setTag(null);
        // Tags root as owned by this binding, then marks everything dirty so the first
        // executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 the value object's bit; executeBindings
                // tests both at once through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 117 is the id under which this binding accepts its value object. Any other id is
        // reported as unhandled by returning false. A value that is not a VehicleTaxes makes the
        // cast throw ClassCastException.
        if (117 == variableId) {
            this.valueObject = (VehicleTaxes) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Observers of property 117 are told first; then a rebind is scheduled, and a later
            // executeBindings applies the new object.
            notifyPropertyChanged(117);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step matters. A setVariable that runs
        // during the rest of this method sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleTaxes valueObject = (VehicleTaxes) this.valueObject;
        // Nonzero when the value object changed (0x1) or everything was invalidated (0x2); only
        // then are the views written at the end.
        long valueDirty = dirtyFlags & 0x3L;
        float valueObjectTaxRequestDataProcessingFloat10 = 0.0F;
        String valueObjectDueStatus;
        boolean valueObjectDueStatusEqualsPASTDue;
        String valueObjectHeaderImageUrl;
        int valueObjectVisibility;
        String valueObjectDate;
        String valueObjectVehicleRenavam;
        int dueDateVisibility;
        int taxRequestVisibility;
        int renavamVisibility;
        String valueObjectVehicleRegistrationPlate;
        String valueObjectDueDate;
        String valueObjectHeaderTitle;

        if (valueDirty != 0) {
            TaxRequestDate valueObjectTaxRequestData;
            Vehicle valueObjectVehicle;
            HeaderTaxes valueObjectHeader;
            if (valueObject != null) {
                valueObjectDueStatus = valueObject.getDueStatus();
                valueObjectHeader = valueObject.getHeader();
                valueObjectDueDate = valueObject.getDueDate();
                valueObjectTaxRequestData = valueObject.taxRequestDate;
                valueObjectVehicle = valueObject.vehicle;
            } else {
                valueObjectTaxRequestData = null;
                valueObjectVehicle = null;
                valueObjectDueStatus = null;
                valueObjectHeader = null;
                valueObjectDueDate = null;
            }
            boolean hasValueObject = valueObject != null;
            if (valueDirty != 0) {
                // This and the other bits above 0x3 record which branch each choice took. Of them,
                // only 0x1000 and 0x1004 are tested later, to decide whether the DUE comparison
                // runs.
                dirtyFlags |= hasValueObject ? 0x800L : 0x400L;
            }
            if (valueObjectDueStatus != null) {
                valueObjectDueStatusEqualsPASTDue = valueObjectDueStatus.equals("PAST_DUE");
            } else {
                valueObjectDueStatusEqualsPASTDue = false;
            }
            // PAST_DUE adds 0x2008 and any other status adds 0x1004. Since 0x2008 shares no bit
            // with 0x1004, the DUE label below is worked out only for statuses other than
            // PAST_DUE.
            if ((dirtyFlags & 0x3L) != 0) {
                if (valueObjectDueStatusEqualsPASTDue) {
                    dirtyFlags |= 0x2008L;
                } else {
                    dirtyFlags |= 0x1004L;
                }
            }
            if (valueObjectHeader != null) {
                valueObjectHeaderTitle = valueObjectHeader.getTitle();
                valueObjectHeaderImageUrl = valueObjectHeader.getImageUrl();
            } else {
                valueObjectHeaderImageUrl = null;
                valueObjectHeaderTitle = null;
            }
            boolean hasDueDate = valueObjectDueDate != null;
            boolean noTaxRequestData = valueObjectTaxRequestData == null;
            valueObjectVisibility = hasValueObject ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasDueDate ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= noTaxRequestData ? 0x20L : 0x10L;
            }
            boolean valueObjectTaxRequestDataIsProcessing;
            if (valueObjectTaxRequestData != null) {
                valueObjectTaxRequestDataIsProcessing = valueObjectTaxRequestData.isProcessing();
                valueObjectDate = valueObjectTaxRequestData.date;
            } else {
                valueObjectDate = null;
                valueObjectTaxRequestDataIsProcessing = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= valueObjectTaxRequestDataIsProcessing ? 0x20000L : 0x10000L;
            }
            if (valueObjectVehicle != null) {
                valueObjectVehicleRegistrationPlate = valueObjectVehicle.getRegistrationPlate();
                valueObjectVehicleRenavam = valueObjectVehicle.getRenavam();
            } else {
                valueObjectVehicleRenavam = null;
                valueObjectVehicleRegistrationPlate = null;
            }
            dueDateVisibility = hasDueDate ? View.VISIBLE : View.GONE;
            taxRequestVisibility = noTaxRequestData ? View.GONE : View.VISIBLE;
            // ProgressBar alpha: 1.0 while the tax request is processing, otherwise the initial
            // 0.0, which leaves the bar fully transparent.
            if (valueObjectTaxRequestDataIsProcessing) {
                valueObjectTaxRequestDataProcessingFloat10 = 1.0F;
            }
            boolean hasRenavam = valueObjectVehicleRenavam != null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasRenavam ? 0x80000L : 0x40000L;
            }
            renavamVisibility = hasRenavam ? View.VISIBLE : View.GONE;
        } else {
            // When nothing is dirty, these defaults only give every local a value; the view writes
            // at the end are skipped in that case.
            valueObjectVisibility = 0;
            valueObjectDate = null;
            valueObjectVehicleRenavam = null;
            valueObjectDueStatus = null;
            valueObjectHeaderImageUrl = null;
            valueObjectDueStatusEqualsPASTDue = false;
            valueObjectDueDate = null;
            valueObjectHeaderTitle = null;
            dueDateVisibility = 0;
            taxRequestVisibility = 0;
            renavamVisibility = 0;
            valueObjectVehicleRegistrationPlate = null;
        }
        boolean valueObjectDueStatusEqualsDUE;
        String statusLabel;
        // Example: status "DUE" adds 0x1004 above, so equalsDUE is true, 0x8000 is set and the
        // label is "VENCIMENTO". A null status, or any string other than DUE and PAST_DUE, gives
        // an empty label.
        if ((dirtyFlags & 0x1004L) != 0) {
            if (valueObjectDueStatus != null) {
                valueObjectDueStatusEqualsDUE = valueObjectDueStatus.equals("DUE");
            } else {
                valueObjectDueStatusEqualsDUE = false;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= valueObjectDueStatusEqualsDUE ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                statusLabel = valueObjectDueStatusEqualsDUE ? "VENCIMENTO" : "";
            } else {
                statusLabel = null;
            }
        } else {
            valueObjectDueStatusEqualsDUE = false;
            statusLabel = null;
        }
        long statusDirty = dirtyFlags & 0x3L;
        int statusVisibility;
        // Example: "PAST_DUE" skipped the block above, so here it is treated as due, labelled
        // "VENCIDO" and made VISIBLE. "DUE" keeps "VENCIMENTO" and VISIBLE; anything else stays
        // GONE.
        if (statusDirty != 0) {
            // a past-due status is shown like a due one, with its own label
            if (valueObjectDueStatusEqualsPASTDue) {
                valueObjectDueStatusEqualsDUE = true;
            }
            if (valueObjectDueStatusEqualsPASTDue) {
                statusLabel = "VENCIDO";
            }
            if (statusDirty != 0) {
                dirtyFlags |= valueObjectDueStatusEqualsDUE ? 0x200L : 0x100L;
            }
            statusVisibility = valueObjectDueStatusEqualsDUE ? View.VISIBLE : View.GONE;
        } else {
            statusLabel = null;
            statusVisibility = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists only from API 11 on, so older platforms skip it.
            if (getBuildSdkInt() >= 11) {
                ((ProgressBar) this.rootView).setAlpha(valueObjectTaxRequestDataProcessingFloat10);
            }
            // statusLayout, renavamLayout and footerLayout follow the due status. dueTitle,
            // dueDateText and renavamText follow whether a due date exists. plateLayout follows
            // the renavam and dueLayout the tax request date; dueTitle's text is the registration
            // plate.
            this.taxesLayout.setVisibility(valueObjectVisibility);
            this.dueLayout.setVisibility(taxRequestVisibility);
            TextViewBindingAdapter.setText(this.dueTitle, valueObjectVehicleRegistrationPlate);
            this.dueTitle.setVisibility(dueDateVisibility);
            this.statusLayout.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
            TextViewBindingAdapter.setText(this.dueDateText, valueObjectDueDate);
            this.dueDateText.setVisibility(dueDateVisibility);
            TextViewBindingAdapter.setText(this.dateText, valueObjectDate);
            TextViewBindingAdapter.setText(this.titleText, valueObjectHeaderTitle);
            TextBindings.loadImage(this.imageView, valueObjectHeaderImageUrl);
            this.plateLayout.setVisibility(renavamVisibility);
            this.renavamLayout.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.renavamText, valueObjectVehicleRenavam);
            this.renavamText.setVisibility(dueDateVisibility);
            this.footerLayout.setVisibility(statusVisibility);
        }
    }
}
