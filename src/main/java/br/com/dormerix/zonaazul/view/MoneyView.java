/*
 * An amount input: every edit to the bound field passes through a MoneyMaskWatcher built with this
 * view. formatMoney turns a run of digits into a display amount, and getText turns the display
 * back into digits. The binding's maximum length starts at 6, and setMaxLength can change it. In
 * the layout editor the layout is inflated without a binding, so the methods that touch binding
 * work only at runtime.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.ComponentMoneyBinding;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.bhz.R;


import app.util.messages.Sentinel;

public class MoneyView extends FrameLayout {

    public ComponentMoneyBinding binding;

    public MoneyView(@NonNull Context context) {
        // Chains to the three-argument constructor, which does all the setup.
        this(context, null, 0);
    }

    public MoneyView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (this.isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.component_money, this, true);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.component_money, this, true);
            binding.setMaxLength(6);
            binding.inputField.addTextChangedListener(new MoneyMaskWatcher(this));
        }
    }

    // Formats a string of digits as an amount with ',' before the cents and '.' as thousands separator
    public static String formatMoney(MoneyView view, String input) {
        StringBuilder output = new StringBuilder();
        int length = input.length();
        // Digits fill from the right with two for cents: "5" gives "0,05", "12" gives "0,12",
        // "123" gives "1,23", "12345" gives "123,45" and "123456" gives "1.234,56"; an empty
        // string or seven or more digits give "0".
        switch (input.length()) {
            case 1:
                return "0,0" + input;
            case 2:
                return "0," + input;
            case 3:
                output.append(input.charAt(0));
                output.append(",");
                output.append(input.substring(1, length));
                break;
            case 4:
                output.append(input, 0, 2);
                output.append(",");
                output.append(input.substring(2, length));
                break;
            case 5:
                output.append(input, 0, 3);
                output.append(",");
                output.append(input.substring(3, length));
                break;
            case 6:
                // Six digits: only the leading digit comes before the thousands dot.
                output.append(input.charAt(0));
                output.append(".");
                output.append(input, 1, 4);
                output.append(",");
                output.append(input.substring(4, length));
                break;
            default:
                return "0";
        }

        return output.toString();
    }

    public String getText() {
        Editable editable = getEditable();
        // Removes both separators, with '.' escaped because replaceAll takes a regular expression;
        // "1.234,56" becomes "123456" and "0,05" becomes "005", leading zeros kept.
        return editable == null || editable.toString().isEmpty() ? "" : editable.toString().replaceAll(",", "").replaceAll("\\.", "");
    }

    private Editable getEditable() {
        // Null when the binding has no inputField, which getText turns into "".
        return binding.inputField == null ? null : binding.inputField.getText();
    }

    public void setFocus() {
        binding.inputField.requestFocus();
    }

    public void setListener(Sentinel sentinel) {
    }

    public void setMaxLength(Integer maxLength) {
        binding.setMaxLength(maxLength);
    }

    public void setText(String text) {
        binding.inputField.setText(text);
    }
}
