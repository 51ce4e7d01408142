/*
 * Gives the bank slip address sheet's controller typed access to each view in the layout. The
 * fields are filled once in the constructor and never reassigned, and the layout observes no local
 * fields. The constructor's parameters come in a different order from the field declarations, so
 * callers must pass the inputs by position in this order: city, complement, district, number,
 * state, street, then zip code.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Views of the bank slip address sheet (bottom_sheet_bank_slip_address): the six address inputs,
 * the state field with its drop-down list, the confirm button and the loading overlay.
 */
public abstract class BankSlipAddressBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final View block;
    public final AppCompatButton confirmButton;
    /** The state field's tappable row; it opens and closes the state list. */
    public final LinearLayout selectButton;
    public final FormMaskedInputView complementInput;
    public final FormMaskedInputView streetInput;
    public final FormMaskedInputView numberInput;
    public final FormMaskedInputView districtInput;
    /**
     * The state is held in a plain EditText, while every other address input is a
     * FormMaskedInputView.
     */
    public final EditText stateInput;
    public final FormMaskedInputView cityInput;
    public final FormMaskedInputView zipCodeInput;
    public final LoadingView loading;
    /** Holder of the state list, shown while a state is being picked. */
    public final RelativeLayout stateLayout;
    public final ScrollView content;
    public final RelativeLayout dialogLayout;
    public final RecyclerView optionsList;

    protected BankSlipAddressBinding(DataBindingComponent component, View root, ImageView closeButton,
            View block, AppCompatButton confirmButton, LinearLayout selectButton,
            FormMaskedInputView cityInput, FormMaskedInputView complementInput,
            FormMaskedInputView districtInput, FormMaskedInputView numberInput, EditText stateInput,
            FormMaskedInputView streetInput, FormMaskedInputView zipCodeInput, LoadingView loading,
            RelativeLayout stateLayout, ScrollView content, RelativeLayout dialogLayout,
            RecyclerView optionsList) {
        // The 0 tells the base class that this layout has no observable local fields to track.
        super(component, root, 0);
        this.closeButton = closeButton;
        this.block = block;
        this.confirmButton = confirmButton;
        this.selectButton = selectButton;
        this.complementInput = complementInput;
        this.streetInput = streetInput;
        this.numberInput = numberInput;
        this.districtInput = districtInput;
        this.stateInput = stateInput;
        this.cityInput = cityInput;
        this.zipCodeInput = zipCodeInput;
        this.loading = loading;
        this.stateLayout = stateLayout;
        this.content = content;
        this.dialogLayout = dialogLayout;
        this.optionsList = optionsList;
    }
}
