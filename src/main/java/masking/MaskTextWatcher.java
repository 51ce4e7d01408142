package masking;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a field's text with a mask while the user types: each '#' of the mask takes the next
 * typed character and every other mask character is put in as it is, e.g. mask "###.###.###-##"
 * turns 12345678901 into 123.456.789-01. Characters beyond the mask are dropped.
 */
public final class MaskTextWatcher implements TextWatcher {
    public final EditText editText;
    public final String mask;
    /** Set while this watcher rewrites the text, so its own change is not formatted again. */
    private boolean updating;

    public MaskTextWatcher(EditText editText, String mask) {
        this.editText = editText;
        this.mask = mask;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (updating || mask == null) {
            return;
        }
        // The characters typed, without the mask's own separators
        StringBuilder typed = new StringBuilder();
        String text = editable.toString();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (mask.indexOf(c) < 0 || c == '#') {
                typed.append(c);
            }
        }
        StringBuilder formatted = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < typed.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                formatted.append(typed.charAt(next++));
            } else {
                formatted.append(m);
            }
        }
        String result = formatted.toString();
        if (result.equals(text)) {
            return;
        }
        updating = true;
        // The mask's own characters are put in past the field's input filters (a digits filter
        // limits what is typed, not the formatting).
        android.text.InputFilter[] filters = editText.getFilters();
        editText.setFilters(new android.text.InputFilter[0]);
        editText.setText(result);
        editText.setFilters(filters);
        editText.setSelection(result.length());
        updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
