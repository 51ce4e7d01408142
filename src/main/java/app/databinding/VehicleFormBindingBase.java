/*
 * Declares the abstract binding base for a vehicle registration form. The constructor takes the
 * form's views and stores them in public final fields, and the vehicle field holds the form's one
 * variable. Unlike the other bases, the subclass passes in the local field count and the component
 * is typed as Object. setVehicle is left abstract, so the subclass decides how a new vehicle
 * reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;

/**
 * Binding of bottom_sheet_register_vehicle_number: plate number and owner document inputs, a
 * state field that opens a list of states, and a confirm button kept above the keyboard.
 */
public abstract class VehicleFormBindingBase extends ViewDataBinding {

    public final View dialogView;

    public final FormMaskedInputView inputNumber;

    public final FormMaskedInputView inputDocument;

    public final EditText inputState;

    public final View stateButton;

    public final View stateContainer;

    public final View optionsToggle;

    public final View optionsState;

    public final RecyclerView recycler;

    public final ScrollView scrollView;

    public final View confirmHolder;

    public final View confirmButton;

    public final View helpButton;

    /**
     * Public and not final, so code can read or assign the current vehicle directly; setVehicle is
     * the path a subclass provides for pushing a vehicle to the views.
     */
    public Vehicle vehicle;

    public VehicleFormBindingBase(Object bindingComponent, View root, int localFieldCount, View dialogView,
            FormMaskedInputView inputNumber, FormMaskedInputView inputDocument, EditText inputState,
            View stateButton, View stateContainer, View optionsToggle, View optionsState, RecyclerView recycler,
            ScrollView scrollView, View confirmHolder, View confirmButton, View helpButton) {
        // localFieldCount tells the base class how many observable slots the subclass tracks; it
        // is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.dialogView = dialogView;
        this.inputNumber = inputNumber;
        this.inputDocument = inputDocument;
        this.inputState = inputState;
        this.stateButton = stateButton;
        this.stateContainer = stateContainer;
        this.optionsToggle = optionsToggle;
        this.optionsState = optionsState;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.confirmHolder = confirmHolder;
        this.confirmButton = confirmButton;
        this.helpButton = helpButton;
    }

    public abstract void setVehicle(Vehicle vehicle);
}
