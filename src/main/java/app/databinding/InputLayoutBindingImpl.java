/*
 * Applies the variables of the masked input field to its views. Each typed setter stores its value
 * in the base field, ors one bit into mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears all bits at once and updates only the views whose bits
 * are set. Bit 0x2000, set by invalidateAll, reapplies text size, enabled state, white tint,
 * placeholder, hint, icon and password toggle. It does not reapply input type, max length, tag,
 * text colour or check tint; those change only when their own setter runs.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

/**
 * Binding of content_form_masked_input: finds the views by id and applies each variable when it
 * changes (one dirty bit per variable, bit 0x2000 for a full rebind).
 */
public final class InputLayoutBindingImpl extends InputLayoutBinding {
    private long mDirtyFlags = 0L;

    public InputLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Views are found by id on the root and handed to the base constructor in its parameter
        // order.
        super(bindingComponent, root, root.findViewById(R.id.icon_view), root.findViewById(R.id.input_layout),
                root.findViewById(R.id.edit_text), root.findViewById(R.id.toggle_button),
                root.findViewById(R.id.clear_button), root.findViewById(R.id.check_icon),
                root.findViewById(R.id.error_view), root.findViewById(R.id.underline));
        root.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first executeBindings apply every block that honours it.
        invalidateAll();
    }

    private void dirty(long bit) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        requestRebind();
    }

    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        dirty(0x1L);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        dirty(0x2L);
    }

    @Override
    public void setForceWhite(Boolean forceWhite) {
        this.forceWhite = forceWhite;
        dirty(0x4L);
    }

    @Override
    public void setHintInputText(String hintInputText) {
        this.hintInputText = hintInputText;
        dirty(0x8L);
    }

    @Override
    public void setHintText(String hintText) {
        this.hintText = hintText;
        dirty(0x10L);
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        dirty(0x20L);
    }

    @Override
    public void setInputType(int inputType) {
        this.inputType = inputType;
        dirty(0x40L);
    }

    @Override
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        dirty(0x80L);
    }

    @Override
    public void setSeePassword(Boolean seePassword) {
        this.seePassword = seePassword;
        dirty(0x100L);
    }

    @Override
    public void setSpeech(Boolean speech) {
        this.speech = speech;
        dirty(0x200L);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
        dirty(0x400L);
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        dirty(0x800L);
    }

    @Override
    public void setTintIcon(int tintIcon) {
        this.tintIcon = tintIcon;
        dirty(0x1000L);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * No variable is reachable by id: values come in only through the typed setters, so generic
     * setVariable callers get false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared in one locked step, so a setter running during the rebind
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean all = (dirtyFlags & 0x2000L) != 0L;
        if (all || (dirtyFlags & 0x1L) != 0L) {
            // Size is in pixels; zero or negative keeps the layout's size, as with the default 0f
            // on the first full rebind.
            if (textSize > 0f) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        if (all || (dirtyFlags & 0x2L) != 0L) {
            editText.setEnabled(enabled);
            inputLayout.setEnabled(enabled);
        }
        if (all || (dirtyFlags & 0x4L) != 0L) {
            // White controls on a dark background, untinted otherwise; the view itself recolours
            // the text and hints.
            ColorStateList white = Boolean.TRUE.equals(forceWhite) ? ColorStateList.valueOf(getRoot().getContext().getColor(R.color.white)) : null;
            toggleButton.setImageTintList(white);
            clearButton.setImageTintList(white);
        }
        if (all || (dirtyFlags & 0x8L) != 0L) {
            inputLayout.setPlaceholderText(hintInputText);
        }
        if (all || (dirtyFlags & 0x10L) != 0L) {
            inputLayout.setHint(hintText);
        }
        if (all || (dirtyFlags & 0x20L) != 0L) {
            iconView.setImageDrawable(icon);
            // With no icon the view is collapsed (GONE) rather than left as empty space.
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            editText.setInputType(inputType);
        }
        // Zero or negative means no length limit is applied.
        if ((dirtyFlags & 0x80L) != 0L && maxLength > 0) {
            TextViewBindingAdapter.setMaxLength(editText, maxLength);
        }
        if (all || (dirtyFlags & 0x100L) != 0L) {
            // A password field gets the toggle that shows or hides its text.
            toggleButton.setVisibility(Boolean.TRUE.equals(seePassword) ? View.VISIBLE : View.GONE);
            // This runs after the input type block, so a password field set in the same pass ends
            // with the text-password type whatever inputType holds. A false or null seePassword
            // hides the toggle and leaves the input type alone.
            if (Boolean.TRUE.equals(seePassword)) {
                toggleButton.setImageResource(R.drawable.ic_password);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // The field's tag names it to the search and touch listeners that read it back.
            editText.setTag(tag);
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            editText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            // tintIcon is a colour int, turned into a single-colour list for the check icon only.
            ColorStateList tint = ColorStateList.valueOf(tintIcon);
            checkIcon.setImageTintList(tint);
        }
    }
}
