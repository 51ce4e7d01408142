package br.com.dormerix.zonaazul.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a CustomMaskedText formatted while the user types: the digits typed (leading zeros
 * dropped) are shown with two decimals after a comma when the question has decimals
 * (formatWithCommaDecimal), otherwise with "." separators (formatWithDotDecimal); an empty field
 * stays empty.
 */
public final class CustomMaskedTextWatcher implements TextWatcher {
    public final CustomMaskedText view;
    /** Set while this watcher rewrites the text, so its own change is not formatted again. */
    private boolean updating;

    public CustomMaskedTextWatcher(CustomMaskedText view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (updating) {
            return;
        }
        String digits = view.getText().replaceFirst("^0+", "");
        String formatted;
        if (digits.isEmpty()) {
            formatted = "";
        } else if (view.hasDecimal) {
            formatted = CustomMaskedText.formatWithCommaDecimal(view, digits);
        } else {
            formatted = CustomMaskedText.formatWithDotDecimal(view, digits);
        }
        if (formatted.equals(editable.toString())) {
            return;
        }
        updating = true;
        EditText input = view.binding.input;
        input.setText(formatted);
        input.setSelection(formatted.length());
        updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
