/*
 * Wraps an inflated data-binding layout whose TextInputEditText does the actual editing. The
 * container exposes simple accessors for text, hint, caret, maximum length and an input mask. At
 * construction, text, key, focus and touch listeners from the pb package are attached, each given
 * this view itself. Callbacks stored in the public fields (touchListener, receiver,
 * deleteReceiver) are thus reachable by those listener objects. The binding is created in every
 * constructor, and every accessor dereferences it.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;

import pb.DeleteReceiver;
import widgets.FocusCallback;
import pb.FormFocusListener;
import pb.FormKeyListener;
import pb.FormTextWatcher;
import pb.FormTouchCallback;
import pb.FormTouchListener;
import pb.InputReceiver;

import sa.FormDigitInputBinding;

import masking.MaskTextWatcher;

public class FormDigitInputView extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Cached copy returned by getMaxLength; setMaxLength also pushes the value into the binding so
     * the layout can apply it.
     */
    public int maxLength;
    public FormTouchCallback touchListener;
    public DeleteReceiver deleteReceiver;
    public InputReceiver receiver;
    public MaskTextWatcher maskWatcher;

    public FormDigitInputBinding binding;

    public FormDigitInputView(Context context) {
        super(context);
        initViews(context);
    }

    public FormDigitInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FormDigitInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout;
        // the layout must define the input view used below.
        binding = (FormDigitInputBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.content_form_digit_input, this, true);

        binding.input.addTextChangedListener(new FormTextWatcher(this, 0));
        binding.input.setOnKeyListener(new FormKeyListener(this));
        binding.input.setOnFocusChangeListener(new FormFocusListener(this));
        // The same touch-listener type is attached both to the inner field and to this container,
        // with different integer arguments.
        binding.input.setOnTouchListener(new FormTouchListener(this, 0));
        setOnTouchListener(new FormTouchListener(this, 1));
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        binding.setMaxLength(maxLength);
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Moves the caret to the end of the existing text before requesting focus, then asks the input
     * method to show the keyboard for the inner field.
     */
    public void setFocus() {
        String text = getText() != null ? getText() : "";
        setSelection(text.length());
        requestFocus();
        TextInputEditText field = binding.input;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setFocusListener(FocusCallback listener) {

    }

    public TextInputEditText getEditText() {
        return binding.input;
    }

    private Editable getEditable() {
        // Returns null when the layout has no input view, and getText turns that case into an
        // empty string.
        return binding.input == null ? null : binding.input.getText();
    }

    public void setSelection(int length) {
        binding.input.setSelection(length);
    }

    public void setHintText(String text) {
        binding.setHint(text);
    }

    public void setText(String text) {
        binding.input.setText(text);
    }

    /**
     * Never returns null; a missing or empty editable yields "".
     */
    public String getText() {
        Editable editable = getEditable();
        return editable == null || editable.toString().isEmpty() ? "" : editable.toString();
    }

    /**
     * Any previous mask watcher is removed first, so repeated calls replace the mask instead of
     * stacking watchers. The new watcher is added after the FormTextWatcher, so TextView notifies
     * it later in the sequence.
     */
    public void setMask(String mask) {
        if (maskWatcher != null) {
            binding.input.removeTextChangedListener(maskWatcher);
            maskWatcher = null;
        }

        maskWatcher = new MaskTextWatcher(binding.input, mask);
        binding.input.addTextChangedListener(maskWatcher);
    }

    /**
     * This overload only stores the callback; it does not register anything with the view system.
     */
    public void setOnTouchListener(FormTouchCallback onTouchListener) {
        this.touchListener = onTouchListener;
    }

    public void setReceiver(InputReceiver receiver) {
        this.receiver = receiver;
    }

    public void setDeleteReceiver(DeleteReceiver receiver) {
        this.deleteReceiver = receiver;
    }

}
