/*
 * Wraps a TextInputEditText from the component_custom_masked_text layout, attaching a
 * CustomMaskedTextWatcher and a click handler on hit at construction. setFuelQuestion then fills
 * the subtitle, max length, placeholder and hasDecimal from a FuelQuestion. getMaskedText returns
 * the field's text, and getText strips its commas and dots down to bare digits. The static
 * formatters turn a digit string into a grouped number by its length, either with a comma and two
 * decimals or with dots and three. Any method that reaches binding needs the view built outside
 * the layout editor, where binding stays null.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.CustomMaskedTextBinding;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import app.ui2.ComposeShapeHelpers;
import app.ui2.ViewClickHandler;

import br.com.dormerix.zonaazul.model.FuelQuestion;
import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;


import app.util.messages.MaskedTextListener;

public class CustomMaskedText extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;

    public CustomMaskedTextBinding binding;

    public String placeholder;

    // whether the displayed format should include a decimal part
    public boolean hasDecimal;

    public CustomMaskedText(@NonNull Context context) {
        this(context, null);
    }

    public CustomMaskedText(@NonNull final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMaskedText(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor only the plain layout is inflated; no binding, watcher, click
        // handler or max length is set.
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.component_custom_masked_text, this, true);
        } else {
            binding = (CustomMaskedTextBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_custom_masked_text, this, true);
            binding.setMaxLength(6);

            TextInputEditText input = binding.input;
            input.addTextChangedListener(new CustomMaskedTextWatcher(this));
            binding.hit.setOnClickListener(new ViewClickHandler(this, 20));

            // placeholder is still null this early, since setFuelQuestion assigns it later, so the
            // field starts empty.
            input.setText(placeholder);
            input.requestFocus();
        }
    }

    /**
     * Returns "" when the input or its text is null or empty, never null.
     */
    public String getMaskedText() {
        Editable editable = this.getEditable();
        return editable != null && !editable.toString().isEmpty() ? editable.toString() : "";
    }

    /**
     * Removes every comma and dot, so "1.234,56" becomes "123456"; the dot is escaped because
     * replaceAll takes a regex.
     */
    public String getText() {
        return this.getMaskedText()
                .replaceAll(",", "")
                .replaceAll("\\.", "");
    }

    public void setFocus() {
        binding.input.requestFocus();
    }

    public void setListener(MaskedTextListener listener) {

    }

    public void setFuelQuestion(FuelQuestion question) {
        if (question != null) {
            String subtitle = question.getSubtitle();
            binding.setText(subtitle);
            // Raises the max length from the constructor's 6 to 10.
            binding.setMaxLength(10);

            this.placeholder = question.getPlaceholder();
            binding.input.setText(this.placeholder);
            binding.input.setSelection(binding.input.getEditableText().length());

            // A null decimal counts as 0, so hasDecimal is true only for a positive value.
            int decimal = question.getDecimal() != null ? question.getDecimal() : 0;
            this.hasDecimal = decimal > 0;
            binding.input.setText(this.placeholder);
            binding.input.setSelection(binding.input.getEditableText().length());
        }
    }

    /**
     * Null when the binding has no input view; binding itself must be non-null here.
     */
    private Editable getEditable() {
        AppCompatEditText input = binding.input;
        return input == null ? null : input.getText();
    }

    public TextInputEditText getInput() {
        return binding.input;
    }

    /**
     * Splits by length with two decimal places. Lengths 1 and 2 are padded, so "5" gives "0,05"
     * and "12" gives "0,12". Lengths 3 to 5 put the first length minus 2 characters before the
     * comma, and 6 to 8 also put a dot after the first length minus 5. The remaining range then
     * goes to ComposeShapeHelpers.appendSubstring; for "123456" the builder holds "1.234," and
     * that call gets index 4 to 6. Any other length, 0 included, gives "0".
     */
    public static String formatWithCommaDecimal(CustomMaskedText maskedText, String str) {
        switch (str.length()) {
            case 1:
                return "0,0".concat(str);
            case 2:
                return "0,".concat(str);
            case 3: {
                StringBuilder builder = (new StringBuilder()).append(str.charAt(0)).append(",");
                return ComposeShapeHelpers.appendSubstring(1, str.length(), str, builder);
            }
            case 4: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 2).append(",");
                return ComposeShapeHelpers.appendSubstring(2, str.length(), str, builder);
            }
            case 5: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 3).append(",");
                return ComposeShapeHelpers.appendSubstring(3, str.length(), str, builder);
            }
            case 6: {
                StringBuilder builder = new StringBuilder();
                builder.append(str.charAt(0));
                builder.append(".");
                builder.append(str, 1, 4).append(",");
                return ComposeShapeHelpers.appendSubstring(4, str.length(), str, builder);
            }
            case 7: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 2).append(".");
                builder.append(str, 2, 5).append(",");
                return ComposeShapeHelpers.appendSubstring(5, str.length(), str, builder);
            }
            case 8: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 3).append(".");
                builder.append(str, 3, 6).append(",");
                return ComposeShapeHelpers.appendSubstring(6, str.length(), str, builder);
            }
            default:
                return "0";
        }
    }

    /**
     * Follows the same scheme, but uses only dots and three decimal places: "7" gives "0.007",
     * "42" gives "0.042" and "123" gives "0.123". Lengths 4 to 6 put the first length minus 3
     * characters before a dot. Lengths 7 to 9 add a grouping dot after the first length minus 6,
     * so "1234567" builds "1.234." before appendSubstring gets index 4 to 7. Length 0 and lengths
     * above 9 give "0".
     */
    public static String formatWithDotDecimal(CustomMaskedText maskedText, String str) {
        switch (str.length()) {
            case 1:
                return "0.00".concat(str);
            case 2:
                return "0.0".concat(str);
            case 3:
                return "0.".concat(str);
            case 4: {
                StringBuilder builder = (new StringBuilder()).append(str.charAt(0)).append(".");
                return ComposeShapeHelpers.appendSubstring(1, str.length(), str, builder);
            }
            case 5: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 2).append(".");
                return ComposeShapeHelpers.appendSubstring(2, str.length(), str, builder);
            }
            case 6: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 3).append(".");
                return ComposeShapeHelpers.appendSubstring(3, str.length(), str, builder);
            }
            case 7: {
                StringBuilder builder = new StringBuilder();
                builder.append(str.charAt(0));
                builder.append(".");
                builder.append(str, 1, 4).append(".");
                return ComposeShapeHelpers.appendSubstring(4, str.length(), str, builder);
            }
            case 8: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 2).append(".");
                builder.append(str, 2, 5).append(".");
                return ComposeShapeHelpers.appendSubstring(5, str.length(), str, builder);
            }
            case 9: {
                StringBuilder builder = new StringBuilder();
                builder.append(str, 0, 3).append(".");
                builder.append(str, 3, 6).append(".");
                return ComposeShapeHelpers.appendSubstring(6, str.length(), str, builder);
            }
            default:
                return "0";
        }
    }
}
