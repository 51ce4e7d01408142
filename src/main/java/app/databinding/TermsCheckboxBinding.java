/*
 * Binds a terms checkbox row made of an included indicator binding (toggle) and a caption text
 * view. A chain of equality checks on the label string ("tag", "insurance", "crv", "fine_appeal",
 * "ccb", "microinsurance") chooses the caption text, the caption colour and whether the toggle is
 * selected. The enabled flag goes to the toggle. Setters set dirty bits and request a rebind.
 * invalidateAll and hasPendingBindings also reach into the included binding, and every
 * executeBindings pass ends by running the toggle's own pending bindings.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.jalravo.bhz.R;

public final class TermsCheckboxBinding extends CheckboxTermsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The count of 3 covers the slots. The layout at index 0 includes radio_button_big, which
        // is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"radio_button_big"},
            new int[] {2},
            new int[] { R.layout.radio_button_big});
    }

    public TermsCheckboxBinding(DataBindingComponent bindingComponent, View root, CheckIndicatorBinding toggle, TextView caption) {
        super(bindingComponent, root, toggle, caption);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 4 is the full-rebind bit. The label mask 0x12 and the enabled mask 0x14 both
                // contain it, so a full rebind refreshes the caption and the enabled state.
                mDirtyFlags = 0x10L;
        }
        // Also invalidates the included binding, so its views refresh in the same pass that
        // executeBindingsOn triggers.
        toggle.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for the whole row.
        if (toggle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (243 == variableId) {
                setLabel((String) variable);
            }
            else if (196 == variableId) {
                setEnabled((Boolean) variable);
            }
            else if (64 == variableId) {
                // This id is accepted, and true is returned, but the value is only cast. Nothing
                // is stored and no rebind is requested.
                Boolean toggled = (Boolean) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the row and its included binding share one lifecycle owner.
        toggle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included radio button binding
        if (localFieldId != 0) {
            return false;
        }
        CheckIndicatorBinding changedToggle = (CheckIndicatorBinding) object;
        // Only field id 0 of the included binding sets bit 0. Returning true tells ViewDataBinding
        // that a rebind is needed, and any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String label = this.mLabel;
        Boolean enabled = this.mEnabled;
        // Bit 1 (label) or bit 4 (full rebind) starts the whole derivation below.
        long labelDirty = dirtyFlags & 0x12L;
        boolean isMicroInsurance = false;
        boolean isTag;
        boolean isInsurance;
        int captionColor;
        if (labelDirty != 0) {
            if (label != null) {
                isTag = label.equals("tag");
                isInsurance = label.equals("insurance");
            } else {
                isTag = false;
                isInsurance = false;
            }
            if (labelDirty != 0) {
                if (isTag) {
                    // These ORs only record which branch was taken in the local copy. Later blocks
                    // test them: 0x8000 means not "tag", 0x80 not "crv", 0x20 neither crv nor
                    // insurance, 0x80000 not "fine_appeal", and 0x2000 not "ccb".
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (isInsurance) {
                    dirtyFlags |= 0x41000L;
                } else {
                    dirtyFlags |= 0x20800L;
                }
            }
            // For example, "insurance" gives white caption text, and any other label, null
            // included, gives textColorPrimary. When the label is not dirty, the colour stays 0,
            // but then the caption block is skipped.
            captionColor = isInsurance ? ViewDataBinding.getColorFromResource(caption, R.color.white)
                    : ViewDataBinding.getColorFromResource(caption, R.color.textColorPrimary);
        } else {
            isTag = false;
            isInsurance = false;
            captionColor = 0;
        }
        long notTagDirty = dirtyFlags & 0x8000L;
        boolean isCrv;
        if (notTagDirty != 0) {
            if (label != null) {
                isCrv = label.equals("crv");
            } else {
                isCrv = false;
            }
            if (notTagDirty != 0) {
                if (isCrv) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            isCrv = false;
        }
        // Repeats the "insurance" check on the not-crv path. It leaves isInsurance as it was when
        // the label is null.
        if ((dirtyFlags & 0x80L) != 0) {
            if (label != null) {
                isInsurance = label.equals("insurance");
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (isInsurance) {
                    dirtyFlags |= 0x41000L;
                } else {
                    dirtyFlags |= 0x20800L;
                }
            }
        }
        long conditionsDirty = dirtyFlags & 0x8000L;
        boolean highlighted = true;
        boolean crvOrInsurance;
        if (conditionsDirty != 0) {
            if (isCrv) {
                crvOrInsurance = true;
            } else {
                // "crv" or "insurance" sets 0x40. Any other non-tag label sets 0x20, and only that
                // path goes on to the fine_appeal check.
                crvOrInsurance = isInsurance;
            }
            if (conditionsDirty != 0) {
                if (crvOrInsurance) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            crvOrInsurance = false;
        }
        boolean isFineAppeal;
        // 0x20000 is set whenever the label is not "insurance", so "tag" also runs this
        // comparison, although only 0x20 can lead on to 0x80000.
        if ((dirtyFlags & 0x20020L) != 0) {
            if (label != null) {
                isFineAppeal = label.equals("fine_appeal");
            } else {
                isFineAppeal = false;
            }
            if ((dirtyFlags & 0x20L) != 0) {
                if (isFineAppeal) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            isFineAppeal = false;
        }
        // highlighted is true for "insurance" and "fine_appeal" and false for any other label. For
        // example, with "crv", isInsurance is false and isFineAppeal is false, so the result is
        // false.
        if ((dirtyFlags & 0x12L) != 0) {
            if (!isInsurance) {
                highlighted = isFineAppeal;
            }
        } else {
            highlighted = false;
        }
        long notFineAppealDirty = dirtyFlags & 0x80000L;
        boolean isCcb;
        if (notFineAppealDirty != 0) {
            if (label != null) {
                isCcb = label.equals("ccb");
            } else {
                isCcb = false;
            }
            if (notFineAppealDirty != 0) {
                if (isCcb) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            isCcb = false;
        }
        long notCcbDirty = dirtyFlags & 0x2000L;
        Spanned noText = null;
        String termsText;
        if (notCcbDirty != 0) {
            if (label != null) {
                isMicroInsurance = label.equals("microinsurance");
            }
            if (notCcbDirty != 0) {
                dirtyFlags |= isMicroInsurance ? 0x400L : 0x200L;
            }
            // Reached only after "tag", "crv", "insurance", "fine_appeal" and "ccb" are all ruled
            // out. "microinsurance" picks its own terms, and any other label, null included, picks
            // the register terms title.
            termsText = caption.getResources()
                    .getString(isMicroInsurance ? R.string.micro_insurance_terms : R.string.register_terms_checkbox_title);
        } else {
            termsText = null;
        }
        // Each later block either keeps termsText or replaces it with its own string. When its
        // path bit is missing, the block resets termsText to null, so only the branch that the
        // label reached leaves a value.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (isCcb) {
                termsText = caption.getResources().getString(R.string.payment_sheet_ccb_checkbox_text);
            }
        } else {
            termsText = null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (isFineAppeal) {
                termsText = caption.getResources().getString(R.string.app_terms_use);
            }
        } else {
            termsText = null;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (crvOrInsurance) {
                termsText = caption.getResources().getString(R.string.app_terms_conditions);
            }
        } else {
            termsText = null;
        }
        long captionDirty = dirtyFlags & 0x12L;
        // Worked results: "tag" gives the toll tag terms, "crv" and "insurance" give the terms and
        // conditions, "fine_appeal" gives the terms of use, "ccb" gives the CCB text, and
        // "microinsurance" gives the micro insurance terms. For "tag", termsText ends as null, but
        // the tag branch never uses it.
        Spanned captionText = captionDirty != 0
                ? Html.fromHtml(isTag ? caption.getResources().getString(R.string.toll_tag_terms) : termsText) : noText;

        if (captionDirty != 0) {
            // The selection, the text and the colour are written together, and only when bit 1 or
            // bit 4 is set.
            this.toggle.setSelected(highlighted);
            TextViewBindingAdapter.setText(this.caption, captionText);
            this.caption.setTextColor(captionColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Mask 0x14 means that a change to the label alone leaves the toggle's enabled state
            // untouched.
            this.toggle.setEnabled(enabled);
        }
        // Runs the included binding's pending work on every pass, whatever this binding's own
        // flags are.
        ViewDataBinding.executeBindingsOn(toggle);
    }
    // bit 0: toggle changed, bit 1: label, bit 2: enabled, bit 4: full rebind
    public long mDirtyFlags;
}
