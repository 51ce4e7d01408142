/*
 * A form text field that inflates a data-binding layout, can format input through a
 * MaskTextWatcher, and keeps a valid flag with matching visuals. Text flows from the EditText
 * through getMaskedText (as shown) and getText (only the characters at the mask's '#' slots) into
 * validate. validate runs the replaceable validator, reports to the receiver, and recolours the
 * check icon, error view and underline. The colour choices read the shared fields forceWhite,
 * accentColor and maxLength, so setForceWhite should run before validation for the colours to
 * agree. Instance state is saved at this view's level only, carrying the text, two icon
 * visibilities and the valid flag.
 */
package br.com.dormerix.zonaazul.view;

import app.databinding.InputLayoutBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.valtanex.TextChangeListener;
import app.valtanex.ViewTouchListener;

import masking.MaskTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui2.EditorActionListener;

import textinput.DigitsInputFilter;

import app.util.messages.FormFocusChangeListener;
import app.util.messages.MaskedInputCallback;
import app.util.messages.Validator;
import app.util.messages.ViewCallback;
import widgets.FocusCallback;
import app.util.messages.SavedState;
import app.util.messages.Placeholder;

public class FormMaskedInputView extends FrameLayout {

    /**
     * Null when the layout editor builds the view, so every method that reaches into the layout
     * works only at runtime.
     */
    public InputLayoutBinding binding;
    /**
     * Created by setMask; while it is null, getText returns the raw text instead of stripping a
     * mask.
     */
    public MaskTextWatcher maskWatcher;
    /**
     * Gets the unmasked text, view id, shown text and verdict on each validate call.
     */
    public MaskedInputCallback receiver;
    public String mask;

    /**
     * Set by the last validate, setChecked, showError or state restore, whichever ran most
     * recently.
     */
    public boolean valid;

    /**
     * -1 means no bound; the default validator applies the range only when maxLength is positive.
     */
    public int minLength = -1;
    public int maxLength = -1;
    /**
     * Holds a colour resource id, not a colour; init replaces it with the theme's colorAccent
     * resource, and it always goes through getColor before drawing.
     */
    public int accentColor = R.color.colorAccent;
    public boolean forceWhite = false;
    public boolean disabled = false;
    public boolean hideWarningIcon = false;
    public boolean enabled = true;

    public Placeholder speechListener;
    public ViewCallback keyboardSubmitListener;
    public FocusCallback focusListener;

    /**
     * Default rule: a positive maxLength requires the masked length (the unit the bindings give,
     * e.g. 9 for "#####-###") to lie within minLength..maxLength, and disabled fields pass. With
     * minLength -1, any length passes.
     */
    public Validator validator = (input, mask) -> {
        // Ignores both arguments and reads the shown text, separators included; with minLength and
        // maxLength both 9, "12345-67" has length 8 and fails.
        String aux = getMaskedText();

        if (maxLength > 0) {
            if (aux.length() < minLength || aux.length() > maxLength) {
                return false;
            }
        }

        // Reached only after the range check passed or when maxLength is not positive, so a
        // disabled field still fails an out-of-range length.
        if (disabled) {
            return true;
        }

        // getMaskedText never returns null, so this is a plain minimum check; with minLength -1
        // every length passes.
        return aux != null && aux.length() >= minLength;
    };

    public FormMaskedInputView(Context context) {
        super(context);
        init(context);
    }

    public FormMaskedInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormMaskedInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Null when the binding has no EditText; callers turn that into an empty string.
     */
    private Editable getEditable() {
        if (binding.editText == null) {
            return null;
        }
        return binding.editText.getText();
    }

    public final void init(Context context) {

        TypedValue typedValue = new TypedValue();
        // Resolves the theme attribute to its resource id, which then replaces the field's
        // default.
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        accentColor = typedValue.resourceId;

        // The layout editor gets a plain inflation without a binding, so binding stays null there.
        if (!isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(inflater, R.layout.content_form_masked_input, this, true);
            binding.setTextSize(getResources().getDimension(R.dimen.default_form_text_size));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // forceWhite is still false during construction, so the accent cursor is set here
                // and setForceWhite swaps it later; setTextCursorDrawable needs API 29.
                binding.editText.setTextCursorDrawable(forceWhite ? R.drawable.text_cursor_drawable_white : R.drawable.text_cursor_drawable_accent);
            }

            // Text, focus, button, editor-action and touch events go to helper listeners that
            // receive this view; each integer is passed on as it is.
            binding.editText.addTextChangedListener(new TextChangeListener(this, 2));

            binding.editText.setOnFocusChangeListener(new FormFocusChangeListener(this, context, 0));

            binding.toggleButton.setOnClickListener(new FormInputClickListener(this, 0));

            // enabled is always true here, since nothing changes it before init runs.
            binding.setEnabled(enabled);

            binding.clearButton.setOnClickListener(new FormInputClickListener(this, 1));

            // Makes the keyboard offer Next; the editor action listener set just below receives
            // that action.
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            binding.editText.setOnEditorActionListener(new EditorActionListener(this, 2));

            setOnTouchListener(new ViewTouchListener(this, 10));
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.content_form_masked_input, this, true);
        }
    }

    public TextInputEditText getEditText() {
        return binding.editText;
    }

    public FocusCallback getFocusListener() {
        return focusListener;
    }

    public TextInputLayout getInputLayout() {
        return binding.inputLayout;
    }

    public String getMask() {
        return mask;
    }

    public String getMaskedText() {
        Editable editable = getEditable();
        // Returns the text exactly as shown, mask characters included, or "" when empty; never
        // null.
        return editable != null && !editable.toString().isEmpty() ? editable.toString() : "";
    }

    public String getText() {
        Editable editable = getEditable();

        // Empty text gives "" whether or not a mask is set.
        if (editable == null || editable.toString().isEmpty()) {
            return "";
        }

        if (maskWatcher == null) {
            return editable.toString();
        }

        if (editable.length() == 0) {
            return null;
        }

        // Keep only the characters typed at the mask's '#' positions
        StringBuilder builder = new StringBuilder();
        int length = editable.length();
        String pattern = (String) maskWatcher.mask;
        int position = 0;
        // Mask and text are walked in step by one index, so text past the mask's end is dropped
        // and '#' slots past the text's end are skipped; mask "#####-###" with text "12345-678"
        // yields "12345678".
        for (int index = 0; index < pattern.length(); index++) {
            char charAt = pattern.charAt(index);
            if (position < length && charAt == '#') {
                builder.append(editable.charAt(position));
            }
            position++;
        }
        return builder.toString();
    }

    public void setChecked(boolean checked) {
        // iconLocked is a nullable Boolean; when it is true, the check icon keeps its current
        // visibility.
        if (binding.iconLocked == null || !binding.iconLocked) {
            binding.checkIcon.setVisibility(checked ? VISIBLE : GONE);
        }
        valid = checked;
        // Always hides the error view and resets the underline to the neutral colour; validate
        // recolours it right after.
        binding.errorView.setVisibility(GONE);
        binding.underline.setBackgroundColor(getContext().getColor(forceWhite ? R.color.white_70_percent : R.color.line));
    }

    public void setDigits(String digits) {
        // Appends one more DigitsInputFilter after the existing filters; earlier filters,
        // including those from earlier calls, stay and all apply.
        char[] digitsInputArray = digits.toCharArray();
        InputFilter[] inputFilters = binding.editText.getFilters();
        List<InputFilter> newFilters = new ArrayList<>();
        if (inputFilters != null) {
            newFilters.addAll(Arrays.asList(inputFilters));
        }
        newFilters.add(new DigitsInputFilter(digitsInputArray));
        binding.editText.setFilters(newFilters.toArray(new InputFilter[newFilters.size()]));
    }

    public void setFocusListener(FocusCallback focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Without force the normal colours come back: the theme's text colours, accent for the focused
     * hint and the icon, and the check icon's own colour.
     */
    public void setForceWhite(Boolean force) {
        forceWhite = force;
        ColorStateList stateList = ColorStateList.valueOf(getContext().getColor(force ? R.color.white : R.color.textColorPrimary));
        ColorStateList stateListAlpha = ColorStateList.valueOf(getContext().getColor(force ? R.color.white_70_percent : R.color.textColorSecondary));
        binding.inputLayout.setDefaultHintTextColor(stateListAlpha);
        binding.inputLayout.setHintTextColor(force ? stateList : ColorStateList.valueOf(getContext().getColor(accentColor)));
        binding.inputLayout.setPlaceholderTextColor(force ? stateList : stateListAlpha);
        binding.editText.setTextColor(stateList.getDefaultColor());
        binding.editText.setHintTextColor(force ? stateList : stateListAlpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.editText.setTextCursorDrawable(force ? R.drawable.text_cursor_drawable_white : R.drawable.text_cursor_drawable_accent);
        }
        binding.checkIcon.setImageTintList(force ? stateList : null);
        binding.setForceWhite(force);
        setTextColor(stateList.getDefaultColor());
        // SRC_IN paints the icon's opaque pixels in one solid colour, either white or the accent.
        binding.iconView.setColorFilter(force ? Color.WHITE : getContext().getColor(accentColor), PorterDuff.Mode.SRC_IN);
    }

    public void setGravity(int gravity) {
        binding.editText.setGravity(gravity);
    }

    public void setHideWarningIcon(Boolean hideIcon) {
        this.hideWarningIcon = hideIcon;
    }

    public void setHintInputText(String text) {
        binding.setHintInputText(text);
    }

    public void setHintText(String text) {
        binding.setHintText(text);
    }

    public void setIcon(Drawable drawable) {
        binding.setIcon(drawable);
        // The accent tint is applied even when forceWhite is set, so call setForceWhite after
        // setIcon to keep the icon white.
        binding.iconView.setColorFilter(getContext().getColor(accentColor), PorterDuff.Mode.SRC_IN);
    }

    public void setInputType(int inputType) {
        binding.setInputType(inputType);
    }

    public void setKeyboardSubmitListener(ViewCallback actionSend) {
        keyboardSubmitListener = actionSend;
    }

    public void setMask(String mask) {
        this.mask = mask;
        // The previous watcher is removed first so two watchers do not both reformat the same
        // text.
        if (maskWatcher != null) {
            binding.editText.removeTextChangedListener(maskWatcher);
            maskWatcher = null;
        }
        maskWatcher = new MaskTextWatcher(binding.editText, mask);
        binding.editText.addTextChangedListener(maskWatcher);
    }

    public void setMaxLength(int length) {
        maxLength = length;
        // Kept here for the validator and validate's colour rule, and also handed to the binding.
        binding.setMaxLength(length);
    }

    public void setMinLength(int length) {
        minLength = length;
        // Revalidates at once, which also notifies the receiver and recolours the field.
        validate();
    }

    public void setReceiver(MaskedInputCallback receiver) {
        this.receiver = receiver;
    }

    public void setSeePassword(Boolean seePassword) {
        binding.setSeePassword(seePassword);
    }

    public void setSpeech(Boolean enable) {
        binding.setSpeech(enable);
    }

    public void setSpeechListener(Placeholder speechListener) {
        this.speechListener = speechListener;
    }

    public void setTag(String key) {
        binding.setTag(key);
    }

    public void setText(String text) {
        binding.editText.setText(text);
    }

    public void setTextColor(int color) {
        binding.setTextColor(color);
    }

    public void setTextSize(float size) {
        // Treats the argument as sp and converts it with the system display metrics; at density 2
        // and font scale 1, 16 becomes 32 px, whereas init passes a dimension already in px.
        float sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, Resources.getSystem().getDisplayMetrics());
        binding.setTextSize(sizePx);
    }

    public void setTintIcon(int color) {
        binding.setTintIcon(color);
        binding.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public final boolean validate() {
        String input = getText();
        String masked = getMaskedText();
        // The validator receives the unmasked text first and the shown text second.
        valid = validator.validate(input, masked);

        // Text that already reached the maximum length is shown as an error when invalid
        boolean overflow = maxLength > 0 && maxLength == masked.length();

        if (receiver != null) {
            // Called on every validation, valid or not, before the visuals change.
            receiver.onValue(input, getId(), masked, valid);
        }

        // setChecked resets the underline to neutral, so the colour step below must come after it.
        setChecked(valid);

        // Valid gives white or the accent; invalid text at exactly maxLength gives the error
        // colour; any other invalid text stays neutral. With maxLength 9, an invalid 9-character
        // text turns red and an invalid 5-character text stays grey.
        binding.underline.setBackgroundColor(getContext().getColor(valid ? (forceWhite ? R.color.white : accentColor) : overflow ? R.color.error : (forceWhite ? R.color.white_70_percent : R.color.line)));

        return valid;
    }

    /**
     * Marks the input as invalid from outside (a form check failed): the error view shows, unless
     * hideWarningIcon is set, and the underline turns red.
     */
    public void showError() {
        valid = false;
        if (!hideWarningIcon) {
            binding.errorView.setVisibility(VISIBLE);
        }
        binding.underline.setBackgroundColor(getContext().getColor(R.color.error));
    }

    public final void updateState() {
        // Unlike validate, any invalid result turns the underline red and shows the error view
        // unless hideWarningIcon is set.
        boolean valid = validate();
        if (!hideWarningIcon) {
            binding.errorView.setVisibility(valid ? GONE : VISIBLE);
        }
        binding.underline.setBackgroundColor(getContext().getColor(valid ? (forceWhite ? R.color.white : accentColor) : R.color.error));
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // The SavedState fields selectionStart and selectionEnd carry the check icon and error
        // view visibilities, and hasFocus carries valid, as read back in onRestoreInstanceState.
        return new SavedState(parcelable, binding.editText.getText(), binding.checkIcon.getVisibility(), binding.errorView.getVisibility(), valid);
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Saves only this view's own state, not its children's, so child views that share ids
        // across several instances of this field do not clash; the text travels in SavedState
        // instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        // Setting the text runs the attached text watchers, the mask watcher among them.
        binding.editText.setText(ss.text);
        binding.checkIcon.setVisibility(ss.selectionStart);
        binding.errorView.setVisibility(ss.selectionEnd);

        valid = ss.hasFocus;

        // Same colour rule as validate, except that an invalid field is also red when the error
        // view was saved as visible.
        binding.underline.setBackgroundColor(getContext().getColor(valid ? (forceWhite ? R.color.white : accentColor) : (ss.selectionEnd == VISIBLE || (maxLength > 0 && maxLength == getMaskedText().length())) ? R.color.error : (forceWhite ? R.color.white_70_percent : R.color.line)));
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Pairs with dispatchSaveInstanceState so the children are not restored from the
        // container.
        dispatchThawSelfOnly(container);
    }
}
