/*
 * Keeps an AddressFormSheet's UserAddress in step with user input. onItemClick takes a state
 * picked from a list, and onValue takes text from a masked field identified by its view id. Both
 * write into sheet.address when it is non-null and end with validate(false), so validity is
 * recomputed after every change.
 */
package app.sheet;

import android.view.View;

import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.jalravo.bhz.R;

import app.util.messages.MaskedInputCallback;
import adapters.ItemClickListener;

public final class AddressFieldListener implements MaskedInputCallback, ItemClickListener {

    public final AddressFormSheet owner;

    public AddressFieldListener(AddressFormSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, Object userState, int position) {
        // The item object is cast to String, so the list behind this listener must hold strings;
        // any other type throws ClassCastException.
        final String selectedState = (String) userState;
        final AddressFormSheet sheet = owner;

        sheet.state = selectedState;
        UserAddress address = sheet.address;
        if (address != null) address.setState(sheet.state);

        if (sheet.stateInput != null) sheet.stateInput.setText(sheet.state);
        if (sheet.adapter != null) sheet.adapter.notifyDataSetChanged();

        // Once a state is chosen, the state list is hidden and focus moves on to the district
        // input.
        sheet.binding.stateLayout.setVisibility(View.GONE);
        if (sheet.districtInput != null) sheet.districtInput.requestFocus();

        sheet.validate(false);
    }

    @Override
    public void onValue(String value, int id, String hint, boolean isValid) {
        switch (id) {
            case R.id.input_street -> {
                final UserAddress address = owner.address;
                if (address != null) address.setStreet(value);
            }
            case R.id.input_number -> {
                final UserAddress address = owner.address;
                if (address != null) address.setNumber(value);
            }
            case R.id.input_complement -> {
                final UserAddress address = owner.address;
                if (address != null) address.setComplement(value);
            }
            case R.id.input_district -> {
                final UserAddress address = owner.address;
                if (address != null) address.setDistrict(value);
            }
            case R.id.input_city -> {
                final UserAddress address = owner.address;
                if (address != null) address.setCity(value);
            }
            case R.id.input_zip_code -> {
                final UserAddress address = owner.address;
                if (address != null) address.setZipCode(value);
                // The lookup runs only when getLocalUpdateUser() is true and the value has exactly
                // 8 characters. For example, "01310100" triggers it and "0131010" does not. When
                // it runs, the field loses focus, the keyboard hides and the address is requested
                // by zip.
                if (owner.getLocalUpdateUser() && value.length() == 0x8) {
                    if (owner.zipCodeInput != null) owner.zipCodeInput.clearFocus();
                    owner.hideKeyboard();
                    owner.requestAddressByZip();
                    owner.validate(false);
                }
            }
            default -> {
                int n = AddressFormSheet.FLAG;
            }
        }
        // This runs for every id, unknown ones included, so an 8-character zip causes
        // validate(false) to run twice.
        owner.validate(false);
    }
}
