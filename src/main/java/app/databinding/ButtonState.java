/*
 * Keeps final references to the card form views that a subclass passes in. The constructor
 * registers zero observable fields, so only the bankIssuer variable can drive a rebind. Subclasses
 * implement the setter, and the getter returns whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the add card form and its one variable, bankIssuer, whose logo is shown
 * beside the card number; AddCardFormBinding renders the variable.
 */
public abstract class ButtonState extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final ImageView issuerImage;
    public final RelativeLayout container;
    public final LinearLayout formLayout;
    public final FormMaskedInputView cardNumberInput;
    public final FormMaskedInputView documentInput;
    public final FormMaskedInputView nameInput;
    public final FormMaskedInputView securityCodeInput;
    public final FormMaskedInputView expiryDateInput;
    public final LoadingView loadingView;
    public final AppCompatButton saveButton;

    @Bindable
    protected BankIssuer bankIssuer;

    protected ButtonState(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, ImageView issuerImage, RelativeLayout container,
            LinearLayout formLayout, FormMaskedInputView cardNumberInput,
            FormMaskedInputView documentInput, FormMaskedInputView nameInput,
            FormMaskedInputView securityCodeInput, FormMaskedInputView expiryDateInput,
            LoadingView loadingView, AppCompatButton saveButton) {
        // Zero local fields means no observable object is watched, so the views change only when a
        // variable is set or the binding is invalidated.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.issuerImage = issuerImage;
        this.container = container;
        this.formLayout = formLayout;
        this.cardNumberInput = cardNumberInput;
        this.documentInput = documentInput;
        this.nameInput = nameInput;
        this.securityCodeInput = securityCodeInput;
        this.expiryDateInput = expiryDateInput;
        this.loadingView = loadingView;
        this.saveButton = saveButton;
    }

    /**
     * Each subclass decides how storing the issuer updates the logo shown beside the card number.
     */
    public abstract void setBankIssuer(BankIssuer bankIssuer);

    /**
     * Returns null until a subclass stores an issuer.
     */
    public BankIssuer getBankIssuer() {
        return bankIssuer;
    }
}
