package br.com.dormerix.zonaazul.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a MoneyView's field formatted while the user types: the digits typed (leading zeros
 * dropped) are shown through MoneyView.formatMoney, so 5, 0, 0 reads "5,00"; an empty field stays
 * empty.
 */
public final class MoneyMaskWatcher implements TextWatcher {
    public final MoneyView view;
    /** Set while this watcher rewrites the text, so its own change is not formatted again. */
    private boolean updating;

    public MoneyMaskWatcher(MoneyView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (updating) {
            return;
        }
        String digits = view.getText().replaceFirst("^0+", "");
        String formatted = digits.isEmpty() ? "" : MoneyView.formatMoney(view, digits);
        if (formatted.equals(editable.toString())) {
            return;
        }
        updating = true;
        EditText field = view.binding.inputField;
        field.setText(formatted);
        field.setSelection(formatted.length());
        updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
