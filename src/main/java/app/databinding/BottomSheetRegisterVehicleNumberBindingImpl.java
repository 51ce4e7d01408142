/*
 * Binds the vehicle registration bottom sheet and fills its views from a Vehicle. setVehicle and
 * setVariable store the vehicle, set bit 0x1 and request a rebind. invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. It applies the one-time view setup
 * only for bit 0x2, and it copies the vehicle fields when either bit is set.
 */
package app.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;

public final class BottomSheetRegisterVehicleNumberBindingImpl extends VehicleFormBindingBase {
    
    /**
     * Maps each view id that the layout does not tag to its slot in the bindings array, and
     * mapBindings reads it to place those views in slots 8 to 16.
     */
    public static final SparseIntArray viewIds;
    
    /**
     * Bit 0x1 marks a changed vehicle and bit 0x2 a full rebind; every read and write happens
     * while holding the lock on this.
     */
    public long dirtyFlags;
    
    public final TextView titleView;

    public final TextView whereFindInfoText;

    public final View accentLine;

    public final AppCompatTextView registrationPlateText;
    
    static {
        viewIds = new SparseIntArray();
        viewIds.put(br.com.jalravo.bhz.R.id.dialog, 8);
        viewIds.put(br.com.jalravo.bhz.R.id.close_button, 9);
        viewIds.put(br.com.jalravo.bhz.R.id.combo_title, 10);
        viewIds.put(br.com.jalravo.bhz.R.id.scroll_view, 11);
        viewIds.put(br.com.jalravo.bhz.R.id.combo_state, 12);
        viewIds.put(br.com.jalravo.bhz.R.id.confirm_holder, 13);
        viewIds.put(br.com.jalravo.bhz.R.id.confirm_button, 14);
        viewIds.put(br.com.jalravo.bhz.R.id.options_state, 15);
        viewIds.put(br.com.jalravo.bhz.R.id.state_factors, 16);
    }
    
    @Override
    public final void setVehicle(Vehicle vehicle) {
        // The field is stored before the flag is raised, so a rebind that sees bit 0x1 always
        // reads the new vehicle.
        this.vehicle = vehicle;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        // 252 is the same variable id that setVariable matches, so both paths notify and rebind
        // alike.
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock means a setVehicle that runs during this pass raises
        // the flag again and gets its own pass rather than being lost.
        long dirtyFlags = 0l;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Vehicle vehicle = this.vehicle;
        // Mask 3 takes either bit, so a full rebind (0x2) also refreshes the vehicle text.
        final long flagsVehicle = dirtyFlags & 3l;
        String ownersDocument = null;
        String stateVehicle = null;
        String renavamVehicle = null;
        String registrationPlateVehicle = null;
        java.lang.String defaultVehicleTitle = null;
        
        if (flagsVehicle != 0) {
            // With a null vehicle the four fields stay null and the views below are cleared, but
            // describeVehicle is still called with null.
            if (vehicle != null) {
                ownersDocument = vehicle.getOwnersDocument();
                stateVehicle = vehicle.getState();
                renavamVehicle = vehicle.getRenavam();
                registrationPlateVehicle = vehicle.getRegistrationPlate();
            }
            defaultVehicleTitle = PriceFormatter.describeVehicle(vehicle);
            
            // The title is upper-cased only when describeVehicle returned text, so a null title
            // clears the view instead of throwing.
            if ((defaultVehicleTitle)!= null) {
                defaultVehicleTitle = defaultVehicleTitle.toUpperCase();
            }
        }
        // The static setup runs only on a full rebind, never when just the vehicle changes.
        if ((dirtyFlags & 0x2l) != 0) {
            {
                UiUtils.setHtmlText(this.whereFindInfoText, br.com.jalravo.bhz.R.string.where_find_information, this.whereFindInfoText);
            }
            {
                UiUtils.setHintFromRes(this.inputDocument, br.com.jalravo.bhz.R.string.global_form_document_owner_hint);
            }
            {
                this.inputDocument.setIcon(AppCompatResources.getDrawable(this.inputDocument.getContext(), br.com.jalravo.bhz.R.drawable.ic_document));
                this.inputDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The owner document field accepts between 14 and 18 digits.
                this.inputDocument.setMaxLength(18);
                this.inputDocument.setMinLength(14);
                // This tag survives because it is set during the first binding pass, after the
                // constructor has cleared the layout tags.
                this.inputDocument.setTag("input_document_owner");
            }
            {
                UiUtils.setHintFromRes(this.inputNumber, br.com.jalravo.bhz.R.string.global_renavam);
            }
            {
                this.inputNumber.setIcon(AppCompatResources.getDrawable(this.inputNumber.getContext(), br.com.jalravo.bhz.R.drawable.ic_menu_vehicles));
                this.inputNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The mask has 11 slots to match the maximum length of 11, and at least 9 digits
                // are required.
                this.inputNumber.setMask("###########");
                this.inputNumber.setMaxLength(11);
                this.inputNumber.setMinLength(9);
                this.inputNumber.setTextSize(20.0f);
            }
            {
                ViewBindingAdapter.setBackground(this.accentLine, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.accentLine, br.com.jalravo.bhz.R.color.colorAccent)));
            }
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.inputState.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        // This uses the same mask as flagsVehicle, so the locals are filled whenever this branch
        // runs.
        if ((dirtyFlags & 3l) != 0) {
            this.inputDocument.setText(ownersDocument);
            this.inputNumber.setText(renavamVehicle);
            TextViewBindingAdapter.setText(this.inputState, stateVehicle);
            TextViewBindingAdapter.setText(this.titleView, defaultVehicleTitle);
            TextViewBindingAdapter.setText(this.registrationPlateText, registrationPlateVehicle);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it replaces a pending 0x1, and the vehicle text
            // still refreshes because executeBindings checks mask 3.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The binding has no observable fields (local field count 0), so no field change ever asks
        // for a rebind.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any id other than 252 returns false and leaves the binding untouched; a value that is
        // not a Vehicle fails the cast.
        boolean variableSet = true;
        
        if (252 == variableId) {
            setVehicle((br.com.dormerix.zonaazul.model.Vehicle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public BottomSheetRegisterVehicleNumberBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has 17 slots: slots 0 to 7 come from views tagged in the layout and slots 8 to
        // 16 from viewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    private BottomSheetRegisterVehicleNumberBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Base order: dialog, number (4), document (7), state, combo_state opens the list, the accent
        // line (6) marks a chosen state, close_button hides the list, then the list views, the
        // confirm views and the help text (1); no observable fields.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (FormMaskedInputView) bindings[4], (FormMaskedInputView) bindings[7], (EditText) bindings[5], (View) bindings[12], (View) bindings[6], (ImageView) bindings[9], (RelativeLayout) bindings[15], (RecyclerView) bindings[16], (ScrollView) bindings[11], (RelativeLayout) bindings[13], (AppCompatButton) bindings[14], (TextView) bindings[1]);
        // This is the same view as slot 1 passed to the base, kept here under its own name.
        this.whereFindInfoText = (TextView) bindings[1];
        this.accentLine = (View) bindings[6];
        this.registrationPlateText = (AppCompatTextView) bindings[3];
        // All bits start set, but invalidateAll at the end replaces them with 0x2.
        this.dirtyFlags = -1L;
        // The layout tags used to locate these views are cleared once the views are mapped.
        whereFindInfoText.setTag(null);
        inputDocument.setTag(null);
        inputNumber.setTag(null);
        inputState.setTag(null);
        accentLine.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[2];
        titleView.setTag(null);
        registrationPlateText.setTag(null);
        // Links the root view to this binding so a lookup from the root finds it.
        setRootTag(root);
        
        // Schedules the first full binding pass, which performs the input setup and the vehicle
        // text.
        invalidateAll();
    }
}
