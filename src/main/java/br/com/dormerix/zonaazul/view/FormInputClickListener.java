package br.com.dormerix.zonaazul.view;

import android.text.InputType;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Buttons of a FormMaskedInputView: kind 0, the password toggle, shows or hides the typed text;
 * kind 1, the clear button, empties the field.
 */
public final class FormInputClickListener implements View.OnClickListener {
    public final FormMaskedInputView inputView;
    public final int kind;

    public FormInputClickListener(FormMaskedInputView inputView, int kind) {
        this.inputView = inputView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextInputEditText editText = inputView.binding.editText;
        if (kind == 0) {
            boolean hidden = (editText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
            editText.setInputType(InputType.TYPE_CLASS_TEXT
                    | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Changing the input type moves the cursor to the start, so it is put back at the end.
            editText.setSelection(editText.length());
            return;
        }
        editText.setText("");
        editText.requestFocus();
    }
}
