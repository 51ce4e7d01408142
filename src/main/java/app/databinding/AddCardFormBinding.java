/*
 * Binds the add-card form: a setup pass configures the five masked inputs and the app bar, and the
 * bank issuer's image is reloaded whenever the issuer changes. Two dirty bits coordinate this. Bit
 * 2, set by invalidateAll, drives the setup, and bit 1, set by setBankIssuer, marks a new issuer.
 * Setters only record bits and request a rebind. executeBindings later reads and clears the bits
 * under the instance lock and applies what they select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import adapters.FormInputBindings;
import br.com.dormerix.zonaazul.model.BankIssuer;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;
import bindings.TextBindings;
import androidx.appcompat.content.res.AppCompatResources;

public final class AddCardFormBinding extends ButtonState {

    /**
     * Layout view ids paired with binding slot indices 8 through 13.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.scroll_view, 8);
        viewIds.put(R.id.form_view, 9);
        viewIds.put(R.id.save_button, 10);
        viewIds.put(R.id.banner, 11);
        viewIds.put(R.id.footer_city_include, 12);
        viewIds.put(R.id.loading_view, 13);
    }

    /**
     * Bit 1 means the issuer changed and bit 2 means a full rebind is pending; 0 means nothing to
     * apply. It is guarded by this object's monitor.
     */
    public long mDirtyFlags;

    public AddCardFormBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, ImageView issuerImage, RelativeLayout container, LinearLayout formLayout, FormMaskedInputView cardNumberInput, FormMaskedInputView documentInput, FormMaskedInputView nameInput, FormMaskedInputView securityCodeInput, FormMaskedInputView expiryDateInput, LoadingView loadingView, AppCompatButton saveButton) {
        super(bindingComponent, root, appBar, issuerImage, container, formLayout, cardNumberInput, documentInput, nameInput, securityCodeInput, expiryDateInput, loadingView, saveButton);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // This is an assignment, not an OR, so a pending bit 1 is dropped. No image
                    // update is lost, because the mask 3 that guards the image also matches bit 2.
                    mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted, and the value is cast, so a non-BankIssuer object
        // throws ClassCastException. A null value is stored, and the image loader then gets a null
        // URL. Any other id returns false.
        if (13 == variableId) {
            setBankIssuer((BankIssuer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBankIssuer(BankIssuer BankIssuer) {
            this.bankIssuer = BankIssuer;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // This uses the same id 13 as setVariable, so observers of that property are told before
        // the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen in one locked step, so bits a setter sets while views
        // are updating survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BankIssuer bankIssuer = this.bankIssuer;
        String bankIssuerImageUrl = null;

        // Example: after setBankIssuer alone the snapshot is 1, and 1 & 3 is nonzero, so the URL
        // is read; the setup block below is skipped because 1 & 2 is 0.
        if ((dirtyFlags & 3L) != 0) {
                    if (bankIssuer != null) {
                        // read BankIssuer.imageUrl
                        bankIssuerImageUrl = bankIssuer.getImageUrl();
                    }
        }
        // This block runs only after invalidateAll. Where a mask exists, its length matches the
        // limits: the document mask has 14 characters with min and max 14, and the expiry mask has
        // 5 with both limits 5. Name (2 to 60) and security code (3 to 4) have no mask.
        if ((dirtyFlags & 2) != 0) {
                    appBar.showButton("HELP");
            FormInputBindings.setTitle(this.cardNumberInput, R.string.payment_add_card_number_title);
            this.cardNumberInput.setIcon(AppCompatResources.getDrawable(this.cardNumberInput.getContext(), R.drawable.card_num));
            this.cardNumberInput.setInputType(524466);
            this.cardNumberInput.setMask("#### #### #### #### ###");
            this.cardNumberInput.setMaxLength(60);
            this.cardNumberInput.setMinLength(14);
            FormInputBindings.setTitle(this.documentInput, R.string.payment_add_document_title);
            this.documentInput.setIcon(AppCompatResources.getDrawable(this.documentInput.getContext(), R.drawable.ic_user_cpf_cnpj));
            this.documentInput.setInputType(2);
            this.documentInput.setMask("###.###.###-##");
            this.documentInput.setMaxLength(14);
            this.documentInput.setMinLength(14);
            FormInputBindings.setTitle(this.nameInput, R.string.payment_add_name_title);
            this.nameInput.setIcon(AppCompatResources.getDrawable(this.nameInput.getContext(), R.drawable.ic_user_name));
            this.nameInput.setInputType(532481);
            this.nameInput.setMaxLength(60);
            this.nameInput.setMinLength(2);
            FormInputBindings.setTitle(this.securityCodeInput, R.string.payment_add_securityCode_title);
            this.securityCodeInput.setIcon(AppCompatResources.getDrawable(this.securityCodeInput.getContext(), R.drawable.card_code));
            this.securityCodeInput.setInputType(2);
            this.securityCodeInput.setMaxLength(4);
            this.securityCodeInput.setMinLength(3);
            FormInputBindings.setTitle(this.expiryDateInput, R.string.payment_add_expiry_date_title);
            this.expiryDateInput.setIcon(AppCompatResources.getDrawable(this.expiryDateInput.getContext(), R.drawable.card_valid));
            this.expiryDateInput.setInputType(2);
            this.expiryDateInput.setMask("##/##");
            this.expiryDateInput.setMaxLength(5);
            this.expiryDateInput.setMinLength(5);
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindings.loadImage(this.issuerImage, bankIssuerImageUrl);
        }
    }
}
