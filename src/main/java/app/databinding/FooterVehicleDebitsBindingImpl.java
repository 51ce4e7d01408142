/*
 * Renders the payment summary of a tax debit. Thirteen bound values, each with its own bit in
 * dirtyFlags, drive the text and visibility of the fee, subtotal, installments, discount and taxes
 * rows, the totals, pixRow, boletoRow, cardRow, the type icon and the pay button label. Setters
 * store a value, mark its bit and request a rebind. executeBindings snapshots and clears the
 * flags, then walks a fixed chain of steps in which bits set on local copies of the flags open or
 * skip later steps, so each view is written only when one of its inputs changed. When a
 * TaxDebitOrder is bound its getters supply the amounts; without one, the separately bound fine,
 * interest, corrected and plain amounts are used.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * The value fields read in executeBindings (fineAmount, interestAmount, description,
 * discountAmount, correctedAmount, selected, enabled, taxDebitOrder, totalAmount, code, isPaid,
 * amount) and the views pixRow, boletoRow, cardRow, icon and payButton are inherited. Only
 * cashAmount and the views below are declared here.
 */
public final class FooterVehicleDebitsBindingImpl extends TaxDebitOrderBinding {

    /**
     * One bit per variable: 0x1 fineAmount, 0x2 interestAmount, 0x4 description, 0x8
     * discountAmount, 0x10 correctedAmount, 0x20 selected, 0x40 enabled, 0x80 cashAmount, 0x100
     * taxDebitOrder, 0x200 totalAmount, 0x400 code, 0x800 paid, 0x1000 amount. 0x2000 asks for a
     * full rebind and is part of every mask in executeBindings. The word holds -1 until the
     * constructor's invalidateAll. Later comments count bit positions from 0, so bit 32 is
     * 0x100000000.
     */
    public long dirtyFlags = -1L;
    /**
     * No setter sets a bit here. invalidateAll and executeBindings reset it to 0, and
     * executeBindings copies it into dirtyFlagsOne, the second local flag word, before adding its
     * own bits.
     */
    public long dirtyFlagsExtra = -1L;
    // variable 241, which the base class sets through setDiscountAmount
    public Float cashAmount;

    // views
    public final LinearLayout feeRow;
    public final TextView titleText;
    public final LinearLayout discountRow;
    public final TextView discountText;
    public final LinearLayout taxesRow;
    public final TextView taxesText;
    public final LinearLayout installmentsRow;
    public final TextView installmentsText;
    public final TextView descriptionText;
    public final TextView noticeText;
    public final LinearLayout subtotalRow;
    public final TextView totalText;
    public final TextView valueTitleText;
    public final TextView subtotalText;
    public final LinearLayout ipvaRow;
    public final TextView ipvaText;
    public final LinearLayout serviceFeeRow;
    public final TextView typeText;

    public FooterVehicleDebitsBindingImpl(View view, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated view tree once and returns an array of 23 slots, indexed
        // by each view's binding tag. The private constructor picks the views out of it by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, null));
    }

    private FooterVehicleDebitsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 0, 17, 21, 9 and 20 go to the base constructor, which holds pixRow, boletoRow,
        // cardRow, icon and payButton. The remaining slots become the fields declared here.
        super(bindingComponent, view, (LinearLayout) bindings[0], (LinearLayout) bindings[17],
                (LinearLayout) bindings[21], (ImageView) bindings[9], (AppCompatButton) bindings[20]);
        // Clearing each tag removes the binding marker that mapBindings matched on, so the views
        // keep no leftover tag.
        this.pixRow.setTag(null);
        this.boletoRow.setTag(null);
        this.cardRow.setTag(null);
        this.icon.setTag(null);
        this.feeRow = (LinearLayout) bindings[1];
        this.feeRow.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.discountRow = (LinearLayout) bindings[11];
        this.discountRow.setTag(null);
        this.discountText = (TextView) bindings[12];
        this.discountText.setTag(null);
        this.taxesRow = (LinearLayout) bindings[13];
        this.taxesRow.setTag(null);
        this.taxesText = (TextView) bindings[14];
        this.taxesText.setTag(null);
        this.installmentsRow = (LinearLayout) bindings[15];
        this.installmentsRow.setTag(null);
        this.installmentsText = (TextView) bindings[16];
        this.installmentsText.setTag(null);
        this.descriptionText = (TextView) bindings[18];
        this.descriptionText.setTag(null);
        this.noticeText = (TextView) bindings[19];
        this.noticeText.setTag(null);
        this.subtotalRow = (LinearLayout) bindings[2];
        this.subtotalRow.setTag(null);
        this.totalText = (TextView) bindings[22];
        this.totalText.setTag(null);
        this.valueTitleText = (TextView) bindings[3];
        this.valueTitleText.setTag(null);
        this.subtotalText = (TextView) bindings[4];
        this.subtotalText.setTag(null);
        this.ipvaRow = (LinearLayout) bindings[5];
        this.ipvaRow.setTag(null);
        this.ipvaText = (TextView) bindings[6];
        this.ipvaText.setTag(null);
        this.serviceFeeRow = (LinearLayout) bindings[7];
        this.serviceFeeRow.setTag(null);
        this.typeText = (TextView) bindings[8];
        this.typeText.setTag(null);
        // payButton is the one view that gets a fixed tag after the clearing, so code holding the
        // root can reach it with findViewWithTag("submitButton").
        this.payButton.setTag("submitButton");
        this.setRootTag(view);
        // Sets the full-rebind bit, so the first executeBindings computes every view, since every
        // mask there includes 0x2000.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough: 0x2000 is in every mask of executeBindings,
            // so it covers any single-variable bits it overwrites.
            dirtyFlags = 8192L;
            dirtyFlagsExtra = 0L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            if (dirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Routes each of the 13 variable ids to its setter and returns true; any other id returns
        // false. Each cast throws ClassCastException if the value has the wrong type.
        if (200 == variableId) {
            setFineAmount((Float) variable);
        } else if (220 == variableId) {
            setInterestAmount((Float) variable);
        } else if (243 == variableId) {
            setDescription((String) variable);
        } else if (143 == variableId) {
            // Variable 143 has no setter here. It writes discountAmount directly and marks bit
            // 0x8, which feeds the step that fills ipvaRow and ipvaText.
            this.discountAmount = (Float) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(143);
            super.requestRebind();
        } else if (238 == variableId) {
            setCorrectedAmount((Float) variable);
        } else if (201 == variableId) {
            setSelected((Boolean) variable);
        } else if (169 == variableId) {
            setEnabled((Boolean) variable);
        } else if (241 == variableId) {
            setDiscountAmount((Float) variable);
        } else if (153 == variableId) {
            setTaxDebitOrder((TaxDebitOrder) variable);
        } else if (240 == variableId) {
            setTotalAmount((Float) variable);
        } else if (73 == variableId) {
            setCode((String) variable);
        } else if (121 == variableId) {
            setPaid((Boolean) variable);
        } else if (59 == variableId) {
            setAmount((Float) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setFineAmount(Float fineAmount) {
        // Every setter follows one pattern: store the value, OR its bit under the lock so the
        // read-modify-write cannot interleave with executeBindings' snapshot, notify the variable
        // id, then request a rebind. Bits from several setters accumulate until the next pass.
        this.fineAmount = fineAmount;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public final void setInterestAmount(Float interestAmount) {
        this.interestAmount = interestAmount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public final void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public final void setCorrectedAmount(Float correctedAmount) {
        this.correctedAmount = correctedAmount;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public final void setDiscountAmount(Float cashAmount) {
        // This setter fills cashAmount (bit 0x80, variable 241), which drives discountRow and
        // discountText. discountAmount, bit 0x8, is set only through setVariable(143).
        this.cashAmount = cashAmount;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    @Override
    public final void setTotalAmount(Float totalAmount) {
        this.totalAmount = totalAmount;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public final void setTaxDebitOrder(TaxDebitOrder taxDebitOrder) {
        this.taxDebitOrder = taxDebitOrder;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public final void setCode(String code) {
        this.code = code;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public final void setPaid(Boolean paid) {
        this.isPaid = paid;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public final void setAmount(Float amount) {
        this.amount = amount;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification returns false and
        // triggers no rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsOne;
        // Both words are copied and zeroed inside one lock, so a setter that runs during the pass
        // marks bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

            dirtyFlagsOne = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0L;
        }
        // Each value is read into a local once, so every step in this pass sees the same value for
        // a variable.
        Float fineAmount = this.fineAmount;
        Float interestAmount = this.interestAmount;
        String description = this.description;
        Float discountAmount = this.discountAmount;
        Float correctedAmount = this.correctedAmount;
        Boolean selected = this.selected;
        Boolean enabled = this.enabled;
        Float cashAmount = this.cashAmount;
        TaxDebitOrder taxDebitOrder = this.taxDebitOrder;
        Float totalAmount = this.totalAmount;
        String code = this.code;
        Boolean paid = this.isPaid;
        Float amount = this.amount;
        // Description step (mask 0x2004: bit 0x4 or the full rebind). AppUtils decides whether a
        // type name exists, which shows the icon (0, View.VISIBLE) or hides it (8, View.GONE), and
        // supplies the text for typeText.
        long descriptionDirty = dirtyFlags & 0x2004L;
        // 8 is View.GONE; the card row uses this local when it is hidden.
        int gone = 8;
        String noText = null;
        boolean isLicensing;
        int iconVisibility;
        String typeName;
        if (descriptionDirty != 0L) {
            boolean hasTypeName = AppUtils.hasTypeName(description);
            typeName = AppUtils.getTypeName(description);
            if (descriptionDirty != 0L) {
                if (hasTypeName) {
                    dirtyFlagsOne |= 0x80000000L;
                } else {
                    dirtyFlagsOne |= 0x40000000L;
                }
            }
            if (description != null) {
                isLicensing = description.equalsIgnoreCase("licensing");
            } else {
                isLicensing = false;
            }
            iconVisibility = hasTypeName ? 0 : 8;
            // These bits live only in the local copy. Bit 57 marks a "licensing" description (any
            // case) and bit 56 any other description; only bit 56 lets the isIpva test run.
            dirtyFlags = descriptionDirty != 0L
                    ? dirtyFlags | (isLicensing ? 144115188075855872L : 72057594037927936L)
                    : dirtyFlags;
        } else {
            typeName = null;
            iconVisibility = 0;
            isLicensing = false;
        }
        // Discount step (mask 0x2008). A non-null discountAmount shows ipvaRow and sets
        // dirtyFlagsOne bit 23, which formats the amount. A null one hides the row and later
        // blanks its text to "".
        long discountDirty = dirtyFlags & 0x2008L;
        int hasDiscountAmount;
        int discountAmountVisibility;
        if (discountDirty != 0L) {
            if (discountAmount != null) {
                hasDiscountAmount = 1;
            } else {
                hasDiscountAmount = 0;
            }
            if (discountDirty != 0L) {
                dirtyFlagsOne |= hasDiscountAmount != 0 ? 2199031644160L : 1099515822080L;
            }
            discountAmountVisibility = hasDiscountAmount != 0 ? 0 : 8;
        } else {
            hasDiscountAmount = 0;
            discountAmountVisibility = 0;
        }
        // Selection step (mask 0x2060: selected, enabled or full); a null selected unboxes to
        // false. Bit 59 (selected) later opens the enabled test, and bit 58 (not selected) loads
        // the continue label.
        long selectedDirty = dirtyFlags & 0x2060L;
        boolean isSelected;
        int backgroundColor;
        if (selectedDirty != 0L) {
            isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                dirtyFlags |= isSelected ? 576460752303423488L : 288230376151711744L;
            }
            // The background depends only on selected, so a change of enabled alone (0x40) skips
            // it. The color is resolved through pixRow: transparent when selected, colorPrimary
            // otherwise.
            long backgroundDirty = dirtyFlags & 0x2020L;
            if (backgroundDirty != 0L) {
                if (isSelected) {
                    dirtyFlagsOne |= 0x8000000000L;
                } else {
                    dirtyFlagsOne |= 0x4000000000L;
                }
            }
            if (backgroundDirty != 0L) {
                LinearLayout backgroundView;
                int colorRes;
                if (isSelected) {
                    backgroundView = this.pixRow;
                    colorRes = R.color.transparent;
                } else {
                    backgroundView = this.pixRow;
                    colorRes = R.color.colorPrimary;
                }
                backgroundColor = ViewDataBinding.getColorFromResource(backgroundView, colorRes);
            } else {
                backgroundColor = 0;
            }
        } else {
            backgroundColor = 0;
            isSelected = false;
        }
        // Cash step (mask 0x2180). A non-null cashAmount sets dirtyFlagsOne bit 35, which opens
        // the installments check. When cash or the full bit changed, it also sets bit 37, which
        // formats the value for discountText.
        long cashDirty = dirtyFlags & 0x2180L;
        // Value OR'd into dirtyFlags at the fee row step when that row is shown.
        long feeRowShownFlag = 34359738368L;
        int hasCashAmount;
        if (cashDirty != 0L) {
            if (cashAmount != null) {
                hasCashAmount = 1;
            } else {
                hasCashAmount = 0;
            }
            if (cashDirty != 0L) {
                if (hasCashAmount != 0) {
                    dirtyFlagsOne |= 0x800000000L;
                } else {
                    dirtyFlagsOne |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x2080L) != 0L) {
                if (hasCashAmount != 0) {
                    dirtyFlagsOne |= 0x2000000000L;
                } else {
                    dirtyFlagsOne |= 0x1000000000L;
                }
            }
        } else {
            hasCashAmount = 0;
        }
        int hasOrder;
        Integer monthlyInstallments;
        String installmentsLabel;
        // Order step. It runs when any order-dependent input changed (mask 0x3917: fine, interest,
        // description, corrected, order, paid, amount or full). It settles hasOrder, then sets one
        // bit per branch so that later steps use the order's getters when an order is bound and
        // the separately bound amounts when it is not.
        if ((dirtyFlags & 0x3917L) != 0L) {
            if ((dirtyFlags & 0x2100L) != 0L) {
                Float monthlyInstallmentValue;
                if (taxDebitOrder != null) {
                    monthlyInstallments = taxDebitOrder.getMonthlyInstallments();
                    monthlyInstallmentValue = taxDebitOrder.getMonthlyInstallmentValue();
                } else {
                    monthlyInstallments = null;
                    monthlyInstallmentValue = null;
                }
                // With 3 monthly installments this gives "3x de " followed by the formatted
                // installment value. The label is also built for a null order; the installments
                // step then hides its row.
                installmentsLabel = Intrinsics.stringPlus(monthlyInstallments + "x de ",
                        PriceFormatter.formatCurrency(monthlyInstallmentValue));
            } else {
                installmentsLabel = null;
                monthlyInstallments = null;
            }
            if (taxDebitOrder != null) {
                hasOrder = 1;
            } else {
                hasOrder = 0;
            }
            // With an order, bits 33 and 15 open the service fee step; without one, bit 32 opens
            // the fine step. The branches below pair the same way: bit 25 for the order subtotal
            // text versus bit 24 for interest, bit 27 for the installment count, bit 31 for the
            // order total, and bit 43 for the order subtotal check.
            if ((dirtyFlags & 0x2101L) != 0L) {
                dirtyFlags |= hasOrder != 0 ? 8589967360L : 4294983680L;
            }
            if ((dirtyFlags & 0x2102L) != 0L) {
                if (hasOrder != 0) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x2100L) != 0L) {
                dirtyFlags |= hasOrder != 0 ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x2110L) != 0L) {
                if (hasOrder != 0) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x2103L) != 0L) {
                if (hasOrder != 0) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                dirtyFlagsOne |= hasOrder != 0 ? 2L : 1L;
            }
            // In dirtyFlagsOne, bit 11 (order present) later fetches the order total for
            // hasOrderTotal. In the next branch, bits 43 and 25 fetch the order discount, while
            // bit 42 (no order) opens the plain amount step.
            if ((dirtyFlags & 0x2914L) != 0L) {
                dirtyFlagsOne |= hasOrder != 0 ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x3100L) != 0L) {
                dirtyFlagsOne |= hasOrder != 0 ? 8796126576640L : 4398063288320L;
            }
        } else {
            installmentsLabel = null;
            monthlyInstallments = null;
            hasOrder = 0;
        }
        // Total step (mask 0x2300). A null totalAmount sets bit 50, which makes the shown total
        // fall back to the order total and lets the installments check re-derive hasOrder when the
        // order step was skipped.
        long totalDirty = dirtyFlags & 0x2300L;
        int hasTotalAmount;
        if (totalDirty != 0L) {
            if (totalAmount != null) {
                hasTotalAmount = 1;
            } else {
                hasTotalAmount = 0;
            }
            if (totalDirty != 0L) {
                if (hasTotalAmount != 0) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        } else {
            hasTotalAmount = 0;
        }
        // Code step. highlightHtml turns the code into Spanned text for noticeText, and a null
        // code hides noticeText (8).
        long codeDirty = dirtyFlags & 0x2400L;
        int codeVisibility;
        Spanned codeText;
        if (codeDirty != 0L) {
            int hasCode;
            if (code != null) {
                hasCode = 1;
            } else {
                hasCode = 0;
            }
            codeText = PriceFormatter.highlightHtml(getRoot().getContext(), code, true);
            if (codeDirty != 0L) {
                dirtyFlagsOne |= hasCode != 0 ? 2097152L : 1048576L;
            }
            if (hasCode == 0) {
                codeVisibility = 8;
            } else {
                codeVisibility = 0;
            }
        } else {
            codeText = null;
            codeVisibility = 0;
        }
        // Paid step (mask 0x2910); a null paid unboxes to false. Bit 19 (paid) later lets the
        // boleto test check for a missing order.
        long paidDirty = dirtyFlags & 0x2910L;
        boolean isPaid;
        if (paidDirty != 0L) {
            isPaid = ViewDataBinding.safeUnbox(paid);
            if (paidDirty != 0L) {
                dirtyFlags |= isPaid ? 524288L : 262144L;
            }
        } else {
            isPaid = false;
        }
        boolean isIpva;
        // Bit 56 is set only for a non-licensing description, so isIpva is true for "ipva" in any
        // case.
        if ((dirtyFlags & 0x100000000000000L) != 0L && description != null) {
            isIpva = description.equalsIgnoreCase("ipva");
        } else {
            isIpva = false;
        }
        String discountAmountValue;
        if ((dirtyFlagsOne & 0x800000L) != 0L) {
            discountAmountValue = PriceFormatter.formatCurrency(discountAmount);
        } else {
            discountAmountValue = null;
        }
        String continueLabel;
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            continueLabel = AppUtils.getLocalizedString("taxes_continue_label");
        } else {
            continueLabel = null;
        }
        long enabledDirty = dirtyFlags & 0x800000000000000L;
        boolean isEnabled;
        if (enabledDirty != 0L) {
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0L) {
                dirtyFlagsOne |= isEnabled ? 536870912L : 268435456L;
            }
        } else {
            isEnabled = false;
        }
        // Installments check. It runs when dirtyFlagsOne bit 35 (non-null cashAmount) or
        // dirtyFlags bit 50 (null totalAmount) is set. noInstallments is 1 when the order has no
        // monthly count or no order is bound, which lets the cash row show.
        long orderTotalDirty = dirtyFlags & 0x4000000000000L;
        int noInstallments;
        if (orderTotalDirty == 0L && (dirtyFlagsOne & 0x800000000L) == 0L) {
            noInstallments = 0;
        } else {
            long installmentsCheckDirty = dirtyFlagsOne & 0x800000000L;
            if (installmentsCheckDirty != 0L) {
                if (taxDebitOrder != null) {
                    monthlyInstallments = taxDebitOrder.getMonthlyInstallments();
                }
                if (monthlyInstallments == null) {
                    noInstallments = 1;
                } else {
                    noInstallments = 0;
                }
                if (installmentsCheckDirty != 0L) {
                    dirtyFlagsOne |= noInstallments != 0 ? 32L : 16L;
                }
            } else {
                noInstallments = 0;
            }
            // When only totalAmount changed, the order step was skipped, so hasOrder is re-derived
            // here and the same branch bits are set. For example, totalAmount set to null with an
            // order totalling 12.5 gives bit 50, hasOrder 1 and dirtyFlagsOne bit 1 (value 2); the
            // order total step then reads 12.5, and descriptionText shows it formatted.
            if (orderTotalDirty != 0L) {
                if (taxDebitOrder != null) {
                    hasOrder = 1;
                } else {
                    hasOrder = 0;
                }
                if ((dirtyFlags & 0x2101L) != 0L) {
                    dirtyFlags |= hasOrder != 0 ? 8589967360L : 4294983680L;
                }
                if ((dirtyFlags & 0x2102L) != 0L) {
                    if (hasOrder != 0) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x2100L) != 0L) {
                    dirtyFlags |= hasOrder != 0 ? 134217728L : 67108864L;
                }
                if ((dirtyFlags & 0x2110L) != 0L) {
                    if (hasOrder != 0) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x2103L) != 0L) {
                    if (hasOrder != 0) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                if ((dirtyFlags & 0x4000000000000L) != 0L) {
                    dirtyFlagsOne |= hasOrder != 0 ? 2L : 1L;
                }
                if ((dirtyFlags & 0x2914L) != 0L) {
                    dirtyFlagsOne |= hasOrder != 0 ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0x3100L) != 0L) {
                    dirtyFlagsOne |= hasOrder != 0 ? 8796126576640L : 4398063288320L;
                }
            }
        }
        String cashAmountValue = (dirtyFlagsOne & 0x2000000000L) != 0L ? PriceFormatter.formatCurrency(cashAmount) : null;
        // Start of the type chain. isLicensingOrIpva is true for "licensing" or "ipva". Its false
        // case sets bit 62, which lets the "tag" test run.
        long licensingOrIpvaDirty = dirtyFlags & 0x2004L;
        boolean isLicensingOrIpva;
        if (licensingOrIpvaDirty != 0L) {
            if (isLicensing) {
                isLicensingOrIpva = true;
            } else {
                isLicensingOrIpva = isIpva;
            }
            if (licensingOrIpvaDirty != 0L) {
                dirtyFlags |= isLicensingOrIpva ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            isLicensingOrIpva = false;
        }
        if ((dirtyFlags & 0x2008L) != 0L) {
            if (hasDiscountAmount == 0) {
                discountAmountValue = "";
            }
        } else {
            discountAmountValue = null;
        }
        if ((dirtyFlags & 0x2080L) != 0L) {
            if (hasCashAmount == 0) {
                cashAmountValue = "";
            }
        } else {
            cashAmountValue = null;
        }
        // Fine step, only without an order (bit 32). A non-null fineAmount sets bit 39, which
        // formats it for titleText.
        long fineDirty = dirtyFlags & 0x100000000L;
        int hasFineAmount;
        if (fineDirty != 0L) {
            if (fineAmount != null) {
                hasFineAmount = 1;
            } else {
                hasFineAmount = 0;
            }
            if (fineDirty != 0L) {
                if (hasFineAmount != 0) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        } else {
            hasFineAmount = 0;
        }
        // The order total is fetched when an order is bound and either the total text (bit 31) or
        // the pix row (dirtyFlagsOne bit 11) is affected, or through dirtyFlagsOne bit 1 from the
        // installments check. hasOrderTotal needs both bit 11 and a non-null total.
        Float orderTotal;
        int hasOrderTotal;
        if ((dirtyFlags & 0x80000000L) == 0L && (dirtyFlagsOne & 0x802L) == 0L) {
            orderTotal = null;
            hasOrderTotal = 0;
        } else {
            if (taxDebitOrder != null) {
                orderTotal = taxDebitOrder.getTotal();
            } else {
                orderTotal = null;
            }
            if ((dirtyFlagsOne & 0x800L) != 0L && orderTotal != null) {
                hasOrderTotal = 1;
            } else {
                hasOrderTotal = 0;
            }
        }
        // Interest step, only without an order (bit 24). A non-null interestAmount sets bit 37,
        // which formats it for subtotalText.
        long interestDirty = dirtyFlags & 0x1000000L;
        int hasInterestAmount;
        if (interestDirty != 0L) {
            if (interestAmount != null) {
                hasInterestAmount = 1;
            } else {
                hasInterestAmount = 0;
            }
            if (interestDirty != 0L) {
                if (hasInterestAmount != 0) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            hasInterestAmount = 0;
        }
        boolean isTag;
        if ((dirtyFlags & 0x4000000000000000L) != 0L && description != null) {
            isTag = description.equalsIgnoreCase("tag");
        } else {
            isTag = false;
        }
        // The order discount is read when dirtyFlagsOne bit 43 or 25 is set. Bit 43 builds the
        // taxesText value from it, and hasDiscount needs bit 25 and a non-null discount.
        int hasDiscount;
        String discountValue;
        if ((dirtyFlagsOne & 0x80002000000L) != 0L) {
            Float discount;
            if (taxDebitOrder != null) {
                discount = taxDebitOrder.getDiscount();
            } else {
                discount = null;
            }
            if ((dirtyFlagsOne & 0x2000000L) != 0L && discount != null) {
                hasDiscount = 1;
            } else {
                hasDiscount = 0;
            }
            if ((dirtyFlagsOne & 0x80000000000L) != 0L) {
                discountValue = androidx.compose.foundation.text.z_2.o("- ", PriceFormatter.formatCurrency(discount));
            } else {
                discountValue = null;
            }
        } else {
            discountValue = null;
            hasDiscount = 0;
        }
        // Order subtotal. Bit 25 formats it for subtotalText, and bit 43 with a non-null value
        // sets hasSubtotal; both bits are set only when an order is bound.
        String subtotalValue;
        int hasSubtotal;
        if ((dirtyFlags & 0x80002000000L) != 0L) {
            Float subtotal;
            if (taxDebitOrder != null) {
                subtotal = taxDebitOrder.getSubtotal();
            } else {
                subtotal = null;
            }
            subtotalValue = (dirtyFlags & 0x2000000L) != 0L ? PriceFormatter.formatCurrency(subtotal) : null;
            if ((dirtyFlags & 0x80000000000L) != 0L && subtotal != null) {
                hasSubtotal = 1;
            } else {
                hasSubtotal = 0;
            }
        } else {
            subtotalValue = null;
            hasSubtotal = 0;
        }
        // dirtyFlagsOne bit 4 means the order's monthly count is non-null, so singleInstallment is
        // 1 for a count of 0 or 1. The cash row step later shows discountRow only while this stays
        // 1.
        int singleInstallment;
        if ((dirtyFlagsOne & 0x10L) != 0L && ViewDataBinding.safeUnbox(monthlyInstallments) <= 1) {
            singleInstallment = 1;
        } else {
            singleInstallment = 0;
        }
        // When selected and enabled (dirtyFlagsOne bit 29), the pay button gets the localized
        // "taxes_pix_label".
        String buttonText = (dirtyFlagsOne & 0x20000000L) != 0L ? AppUtils.getLocalizedString("taxes_pix_label") : null;
        int hasInstallments;
        if ((dirtyFlags & 0x8000000L) != 0L && monthlyInstallments != null) {
            hasInstallments = 1;
        } else {
            hasInstallments = 0;
        }
        // Plain amount step, only without an order (dirtyFlagsOne bit 42). A non-null amount sets
        // bit 15, which builds the taxesText value from it.
        long amountDirty = dirtyFlagsOne & 0x40000000000L;
        int hasAmount;
        if (amountDirty != 0L) {
            if (amount != null) {
                hasAmount = 1;
            } else {
                hasAmount = 0;
            }
            if (amountDirty != 0L) {
                dirtyFlagsOne |= hasAmount != 0 ? 32768L : 16384L;
            }
        } else {
            hasAmount = 0;
        }
        // The service fee is read only when an order is bound (bits 33 and 15 from the order
        // step). Bit 33 formats it for titleText, and bit 15 with a non-null fee sets
        // hasServiceFee.
        String serviceFeeValue;
        int hasServiceFee;
        if ((dirtyFlags & 0x200008000L) != 0L) {
            Float serviceFee;
            if (taxDebitOrder != null) {
                serviceFee = taxDebitOrder.getServiceFee();
            } else {
                serviceFee = null;
            }
            serviceFeeValue = (dirtyFlags & 0x200000000L) != 0L ? PriceFormatter.formatCurrency(serviceFee) : null;
            if ((dirtyFlags & 0x8000L) != 0L && serviceFee != null) {
                hasServiceFee = 1;
            } else {
                hasServiceFee = 0;
            }
        } else {
            serviceFeeValue = null;
            hasServiceFee = 0;
        }
        // Without an order the service fee never counts. The resulting dirtyFlagsOne bit 8 then
        // lets a non-null fineAmount keep the service fee row visible.
        long serviceFeeDirty = dirtyFlags & 0x2101L;
        if (serviceFeeDirty != 0L) {
            if (hasOrder == 0) {
                hasServiceFee = 0;
            }
            if (serviceFeeDirty != 0L) {
                dirtyFlagsOne |= hasServiceFee != 0 ? 512L : 256L;
            }
        } else {
            hasServiceFee = 0;
        }
        // The installments row shows (0) only for an order whose monthly count is non-null, and is
        // hidden (8) otherwise.
        long installmentsRowDirty = dirtyFlags & 0x2100L;
        int installmentsVisibility;
        if (installmentsRowDirty != 0L) {
            if (hasOrder == 0) {
                hasInstallments = 0;
            }
            if (installmentsRowDirty != 0L) {
                dirtyFlagsOne |= hasInstallments != 0 ? 8192L : 4096L;
            }
            installmentsVisibility = hasInstallments != 0 ? 0 : 8;
        } else {
            installmentsVisibility = 0;
        }
        // totalText shows the order's total when an order is bound, and correctedAmount otherwise.
        String orderTotalValue;
        if ((dirtyFlags & 0x2110L) != 0L) {
            orderTotalValue = PriceFormatter.formatCurrency(hasOrder != 0 ? orderTotal : correctedAmount);
        } else {
            orderTotalValue = null;
        }
        long subtotalDirty = dirtyFlags & 0x2103L;
        if (subtotalDirty != 0L) {
            if (hasOrder == 0) {
                hasSubtotal = 0;
            }
            if (subtotalDirty != 0L) {
                dirtyFlags |= hasSubtotal != 0 ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            hasSubtotal = 0;
        }
        // isTag takes in the licensing/ipva result. Its false case sets dirtyFlagsOne bit 26,
        // which lets the "crlv" test run.
        long tagDirty = dirtyFlags & 0x2004L;
        if (tagDirty != 0L) {
            if (isLicensingOrIpva) {
                isTag = true;
            }
            if (tagDirty != 0L) {
                dirtyFlagsOne |= isTag ? 134217728L : 67108864L;
            }
        } else {
            isTag = false;
        }
        // Fallback total for descriptionText: the order total, used only when totalAmount is null
        // and an order is bound.
        Float orderTotalOrNull = (dirtyFlags & 0x4000000000000L) != 0L && hasOrder != 0 ? orderTotal : null;
        // A missing monthly count counts as a single installment; without a cash amount
        // singleInstallment is 0.
        if ((dirtyFlagsOne & 0x800000000L) != 0L) {
            if (noInstallments != 0) {
                singleInstallment = 1;
            }
        } else {
            singleInstallment = 0;
        }
        // hasOrderTotal holds only with an order. When it is 0, bit 44 lets correctedAmount decide
        // whether the pix row has a total.
        long orderTotalRowDirty = dirtyFlags & 0x2914L;
        if (orderTotalRowDirty != 0L) {
            if (hasOrder == 0) {
                hasOrderTotal = 0;
            }
            if (orderTotalRowDirty != 0L) {
                dirtyFlags |= hasOrderTotal != 0 ? 35184372088832L : 17592186044416L;
            }
        } else {
            hasOrderTotal = 0;
        }
        // hasDiscount holds only with an order. When it is 0, bit 20 re-checks amount so that
        // taxesRow can still show.
        long discountRowDirty = dirtyFlags & 0x3100L;
        if (discountRowDirty != 0L) {
            if (hasOrder == 0) {
                hasDiscount = 0;
            }
            if (discountRowDirty != 0L) {
                dirtyFlags |= hasDiscount != 0 ? 2097152L : 1048576L;
            }
        } else {
            hasDiscount = 0;
        }
        // Button text trace: selected and enabled gives the pix label, selected and not enabled
        // gives R.string.global_pay, and not selected gives the continue label from the next step.
        // A null selected counts as not selected.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if (!isEnabled) {
                buttonText = payButton.getResources().getString(R.string.global_pay);
            }
        } else {
            buttonText = null;
        }
        // descriptionText shows totalAmount when it is set, and the order's total otherwise; with
        // neither, formatCurrency receives null.
        String finalTotalValue;
        if ((dirtyFlags & 0x2300L) != 0L) {
            finalTotalValue = PriceFormatter.formatCurrency(hasTotalAmount == 0 ? orderTotalOrNull : totalAmount);
        } else {
            finalTotalValue = null;
        }
        if ((dirtyFlags & 0x2060L) != 0L) {
            if (!isSelected) {
                buttonText = continueLabel;
            }
        } else {
            buttonText = null;
        }
        // Cash row trace: cashAmount 5 with an order of 3 installments leaves singleInstallment 0,
        // so discountRow is hidden (8). With 1 installment, or with no order, it is shown (0). A
        // null cashAmount always hides it.
        long cashRowDirty = dirtyFlags & 0x2180L;
        int cashRowVisibility;
        if (cashRowDirty != 0L) {
            if (hasCashAmount == 0) {
                singleInstallment = 0;
            }
            if (cashRowDirty != 0L) {
                dirtyFlags |= singleInstallment != 0 ? 36028797018963968L : 18014398509481984L;
            }
            if (singleInstallment == 0) {
                cashRowVisibility = 8;
            } else {
                cashRowVisibility = 0;
            }
        } else {
            cashRowVisibility = 0;
        }
        // fineAmount counts for the service fee row only when no service fee counts, that is, the
        // order has none or no order is bound.
        if ((dirtyFlagsOne & 0x100L) != 0L) {
            if (fineAmount != null) {
                hasFineAmount = 1;
            } else {
                hasFineAmount = 0;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (hasFineAmount != 0) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        // When no order subtotal counts, a non-null interestAmount can still make the subtotal row
        // show.
        if ((dirtyFlags & 0x10000000000000L) != 0L) {
            if (interestAmount != null) {
                hasInterestAmount = 1;
            } else {
                hasInterestAmount = 0;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                if (hasInterestAmount != 0) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        boolean isCrlv;
        if ((dirtyFlagsOne & 0x4000000L) != 0L && description != null) {
            isCrlv = description.equalsIgnoreCase("crlv");
        } else {
            isCrlv = false;
        }
        // hasCorrectedAmount means correctedAmount is non-null while no order total is available
        // (bit 44).
        int hasCorrectedAmount;
        if ((dirtyFlags & 0x100000000000L) != 0L && correctedAmount != null) {
            hasCorrectedAmount = 1;
        } else {
            hasCorrectedAmount = 0;
        }
        // Without an order discount (bit 20), the plain amount decides the taxes row.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (amount != null) {
                hasAmount = 1;
            } else {
                hasAmount = 0;
            }
            if ((dirtyFlagsOne & 0x40000000000L) != 0L) {
                dirtyFlagsOne |= hasAmount != 0 ? 32768L : 16384L;
            }
        }
        // taxesRow shows when the order has a discount or, failing that, when amount is non-null.
        long taxesRowDirty = dirtyFlags & 0x3100L;
        int taxesRowVisibility;
        if (taxesRowDirty != 0L) {
            int showTaxes;
            if (hasDiscount != 0) {
                showTaxes = 1;
            } else {
                showTaxes = hasAmount;
            }
            if (taxesRowDirty != 0L) {
                dirtyFlagsOne |= showTaxes != 0 ? 35184372088832L : 17592186044416L;
            }
            taxesRowVisibility = showTaxes != 0 ? 0 : 8;
        } else {
            taxesRowVisibility = 0;
        }
        // The pix row has a total when the order total exists or correctedAmount is set. That sets
        // dirtyFlagsOne bit 3, which opens the paid and ipva check.
        long pixRowDirty = dirtyFlags & 0x2914L;
        if (pixRowDirty != 0L) {
            if (hasOrderTotal != 0) {
                hasCorrectedAmount = 1;
            }
            if (pixRowDirty != 0L) {
                dirtyFlagsOne |= hasCorrectedAmount != 0 ? 8L : 4L;
            }
        } else {
            hasCorrectedAmount = 0;
        }
        // The subtotal row shows for an order subtotal or a non-null interestAmount. Its
        // visibility is recomputed only under mask 0x2102, so a change of fineAmount alone, which
        // is part of this step's mask, leaves the row untouched.
        long subtotalRowDirty = dirtyFlags & 0x2103L;
        int showSubtotal;
        int subtotalRowVisibility;
        if (subtotalRowDirty != 0L) {
            if (hasSubtotal != 0) {
                showSubtotal = 1;
            } else {
                showSubtotal = hasInterestAmount;
            }
            if (subtotalRowDirty != 0L) {
                dirtyFlagsOne |= showSubtotal != 0 ? 524288L : 262144L;
            }
            long subtotalTextDirty = dirtyFlags & 0x2102L;
            if (subtotalTextDirty != 0L) {
                if (showSubtotal != 0) {
                    dirtyFlagsOne |= 0x200000000L;
                } else {
                    dirtyFlagsOne |= 0x100000000L;
                }
            }
            if (subtotalTextDirty != 0L) {
                subtotalRowVisibility = showSubtotal != 0 ? 0 : 8;
            } else {
                subtotalRowVisibility = 0;
            }
        } else {
            subtotalRowVisibility = 0;
            showSubtotal = 0;
        }
        // serviceFeeRow shows for a service fee or, failing that, a non-null fineAmount.
        long serviceFeeRowDirty = dirtyFlags & 0x2101L;
        int serviceFeeRowVisibility;
        if (serviceFeeRowDirty != 0L) {
            int showServiceFee;
            if (hasServiceFee != 0) {
                showServiceFee = 1;
            } else {
                showServiceFee = hasFineAmount;
            }
            if (serviceFeeRowDirty != 0L) {
                dirtyFlagsOne |= showServiceFee != 0 ? 131072L : 65536L;
            }
            serviceFeeRowVisibility = showServiceFee != 0 ? 0 : 8;
        } else {
            serviceFeeRowVisibility = 0;
        }
        // isCrlv takes in isTag. Its false case sets bit 16, which lets the "fine_appeal" test
        // run.
        long crlvDirty = dirtyFlags & 0x2004L;
        if (crlvDirty != 0L) {
            if (isTag) {
                isCrlv = true;
            }
            if (crlvDirty != 0L) {
                dirtyFlags |= isCrlv ? 131072L : 65536L;
            }
        } else {
            isCrlv = false;
        }
        // fineAmount also counts for the fee row when the subtotal row is hidden (dirtyFlagsOne
        // bit 18).
        if ((dirtyFlagsOne & 0x40000L) != 0L) {
            if (fineAmount != null) {
                hasFineAmount = 1;
            } else {
                hasFineAmount = 0;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (hasFineAmount != 0) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }
        // Built for taxesText only when amount is non-null (dirtyFlagsOne bit 15).
        String amountValue;
        if ((dirtyFlagsOne & 0x8000L) != 0L) {
            amountValue = androidx.compose.foundation.text.z_2.o("- ", PriceFormatter.formatCurrency(amount));
        } else {
            amountValue = null;
        }
        String interestAmountValue;
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            interestAmountValue = PriceFormatter.formatCurrency(interestAmount);
        } else {
            interestAmountValue = null;
        }
        boolean isFineAppeal;
        if ((dirtyFlags & 0x10000L) != 0L && description != null) {
            isFineAppeal = description.equalsIgnoreCase("fine_appeal");
        } else {
            isFineAppeal = false;
        }
        // Paid and ipva check, run only when the pix row has a total. An unpaid debit sets bit 23,
        // which re-runs the "ipva" test.
        long paidCheckDirty = dirtyFlagsOne & 8L;
        boolean notPaid;
        if (paidCheckDirty != 0L) {
            isPaid = ViewDataBinding.safeUnbox(paid);
            if ((dirtyFlags & 0x2910L) != 0L) {
                dirtyFlags |= isPaid ? 524288L : 262144L;
            }
            notPaid = !isPaid;
            if (paidCheckDirty != 0L) {
                dirtyFlags |= !isPaid ? 8388608L : 4194304L;
            }
        } else {
            notPaid = false;
        }
        // Value title trace: "IPVA" is not licensing but matches ipva, so isLicensingOrIpva,
        // isTag, isCrlv and isFineAppeal all become true and the title is
        // payment_google_pay_subtotal. The same holds for licensing, tag, crlv and fine_appeal in
        // any case. Any other description, or null, gives history_detail_fields_taxes_value_title.
        long valueTitleDirty = dirtyFlags & 0x2004L;
        String valueTitle;
        if (valueTitleDirty != 0L) {
            if (isCrlv) {
                isFineAppeal = true;
            }
            if (valueTitleDirty != 0L) {
                dirtyFlags |= isFineAppeal ? 140737488355328L : 70368744177664L;
            }
            Resources resources;
            int titleRes;
            if (isFineAppeal) {
                resources = valueTitleText.getResources();
                titleRes = R.string.payment_google_pay_subtotal;
            } else {
                resources = valueTitleText.getResources();
                titleRes = R.string.history_detail_fields_taxes_value_title;
            }
            valueTitle = resources.getString(titleRes);
        } else {
            valueTitle = null;
        }
        // Without a non-null interest, the subtotal text becomes "" instead of a formatted null.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (hasInterestAmount == 0) {
                interestAmountValue = "";
            }
        } else {
            interestAmountValue = null;
        }
        // Without an order, taxesText gets the amount string, or "" when amount is null.
        String amountDiscountValue = (dirtyFlagsOne & 0x40000000000L) != 0L ? hasAmount != 0 ? amountValue : "" : null;
        // feeRow shows while the subtotal row shows or fineAmount is non-null, which is why its
        // mask 0x2103 adds the fine bit to the subtotal inputs.
        long feeRowDirty = dirtyFlags & 0x2103L;
        int feeRowVisibility;
        if (feeRowDirty != 0L) {
            int showFeeRow;
            if (showSubtotal != 0) {
                showFeeRow = 1;
            } else {
                showFeeRow = hasFineAmount;
            }
            if (feeRowDirty != 0L) {
                dirtyFlags |= showFeeRow == 0 ? 17179869184L : feeRowShownFlag;
            }
            feeRowVisibility = showFeeRow != 0 ? 0 : 8;
        } else {
            feeRowVisibility = 0;
        }
        // subtotalText gets the order subtotal with an order, and the interest amount without one.
        String subtotalLabel = (dirtyFlags & 0x2102L) != 0L ? hasOrder == 0 ? interestAmountValue : subtotalValue : null;
        String discountLabel;
        // taxesText gets the order discount with an order, and the plain amount without one.
        if ((dirtyFlags & 0x3100L) != 0L) {
            discountLabel = hasOrder != 0 ? discountValue : amountDiscountValue;
        } else {
            discountLabel = null;
        }
        // Re-run for unpaid debits: from here on, isIpva means an unpaid debit whose description
        // is "ipva", and the pix row reads it.
        if ((dirtyFlags & 0x800000L) != 0L && description != null) {
            isIpva = description.equalsIgnoreCase("ipva");
        }
        // unpaidWithoutOrder is 1 only when paid is true (bit 19) and no order is bound. The
        // boleto step below clears it for an unpaid debit.
        int unpaidWithoutOrder;
        if ((dirtyFlags & 0x80000L) != 0L && taxDebitOrder == null) {
            unpaidWithoutOrder = 1;
        } else {
            unpaidWithoutOrder = 0;
        }
        String fineAmountValue = (dirtyFlags & 0x8000000000L) != 0L ? PriceFormatter.formatCurrency(fineAmount) : null;
        // boletoRow shows only in that paid-without-order case. Otherwise bit 40 is set, which
        // opens the zero-total test for the card row.
        long boletoRowDirty = dirtyFlags & 0x2910L;
        int boletoRowVisibility;
        if (boletoRowDirty != 0L) {
            if (!isPaid) {
                unpaidWithoutOrder = 0;
            }
            if (boletoRowDirty != 0L) {
                dirtyFlags |= unpaidWithoutOrder != 0 ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0x2900L) != 0L) {
                dirtyFlags |= unpaidWithoutOrder != 0 ? 562949953421312L : 281474976710656L;
            }
            if ((dirtyFlags & 0x2900L) != 0L) {
                boletoRowVisibility = unpaidWithoutOrder != 0 ? 0 : 8;
            } else {
                boletoRowVisibility = 0;
            }
        } else {
            boletoRowVisibility = 0;
            unpaidWithoutOrder = 0;
        }
        // ipvaHiddenVisibility is 8 only for an unpaid "ipva" debit; a paid debit always gets 0.
        int ipvaHiddenVisibility;
        if (paidCheckDirty != 0L) {
            if (!notPaid) {
                isIpva = false;
            }
            if (paidCheckDirty != 0L) {
                dirtyFlags |= isIpva ? 536870912L : 268435456L;
            }
            if (isIpva) {
                ipvaHiddenVisibility = 8;
            } else {
                ipvaHiddenVisibility = 0;
            }
        } else {
            ipvaHiddenVisibility = 0;
        }
        // Without a non-null fine, the fee label becomes "" rather than a formatted null.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (hasFineAmount == 0) {
                fineAmountValue = "";
            }
        } else {
            fineAmountValue = null;
        }
        // titleText gets the service fee with an order, and the fine amount without one.
        String feeLabel = (dirtyFlags & 0x2101L) != 0L ? hasOrder != 0 ? serviceFeeValue : fineAmountValue : noText;
        // pixRow is hidden when no total is known and, otherwise, for an unpaid "ipva" debit.
        int pixRowVisibility;
        if ((dirtyFlags & 0x2914L) != 0L) {
            pixRowVisibility = hasCorrectedAmount == 0 ? 8 : ipvaHiddenVisibility;
        } else {
            pixRowVisibility = 0;
        }
        // Zero-total test, run only outside the paid-without-order case. With no order the total
        // unboxes from null to 0 and counts as zero.
        long zeroTotalDirty = dirtyFlags & 0x10000000000L;
        int orderTotalZero;
        if (zeroTotalDirty != 0L) {
            if (ViewDataBinding.safeUnbox(taxDebitOrder != null ? taxDebitOrder.getTotal() : orderTotal) == 0.0F) {
                orderTotalZero = 1;
            } else {
                orderTotalZero = 0;
            }
            if (zeroTotalDirty != 0L) {
                dirtyFlagsOne |= orderTotalZero != 0 ? 128L : 64L;
            }
        } else {
            orderTotalZero = 0;
        }
        // zeroTotal needs both a zero or missing order total and a zero or null correctedAmount.
        // For example, an order total of 0.0 with correctedAmount null gives 1, and an order total
        // of 12.5 gives 0.
        int zeroTotal = (dirtyFlagsOne & 0x80L) != 0L && ViewDataBinding.safeUnbox(correctedAmount) == 0.0F ? 1 : 0;
        if (zeroTotalDirty == 0L || orderTotalZero == 0) {
            zeroTotal = 0;
        }
        // cardRow is hidden (gone) in the paid-without-order case or when the total is zero;
        // otherwise it shows.
        long cardRowDirty = dirtyFlags & 0x2910L;
        int cardRowVisibility;
        if (cardRowDirty != 0L) {
            if (unpaidWithoutOrder != 0) {
                zeroTotal = 1;
            }
            if (cardRowDirty != 0L) {
                dirtyFlags |= zeroTotal != 0 ? 2305843009213693952L : 1152921504606846976L;
            }
            cardRowVisibility = zeroTotal == 0 ? 0 : gone;
        } else {
            cardRowVisibility = 0;
        }
        // Each view is written only under the mask of its inputs, so a pass triggered by one
        // setter leaves every other view as it was.
        if ((dirtyFlags & 0x2020L) != 0L) {
            ViewBindingAdapter.setBackground(this.pixRow, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x2914L) != 0L) {
            this.pixRow.setVisibility(pixRowVisibility);
        }
        if ((dirtyFlags & 0x2900L) != 0L) {
            boletoRow.setVisibility(boletoRowVisibility);
        }
        if ((dirtyFlags & 0x2910L) != 0L) {
            cardRow.setVisibility(cardRowVisibility);
        }
        // icon visibility, the value title and typeText all come from the description step.
        if ((dirtyFlags & 0x2004L) != 0L) {
            icon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(valueTitleText, valueTitle);
            TextViewBindingAdapter.setText(typeText, typeName);
        }
        if ((dirtyFlags & 0x2103L) != 0L) {
            this.feeRow.setVisibility(feeRowVisibility);
        }
        if ((dirtyFlags & 0x2101L) != 0L) {
            TextViewBindingAdapter.setText(titleText, feeLabel);
            serviceFeeRow.setVisibility(serviceFeeRowVisibility);
        }
        if ((dirtyFlags & 0x2180L) != 0L) {
            // discountRow and discountText follow cashAmount, not discountAmount.
            discountRow.setVisibility(cashRowVisibility);
        }
        if ((dirtyFlags & 0x2080L) != 0L) {
            TextViewBindingAdapter.setText(discountText, cashAmountValue);
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            taxesRow.setVisibility(taxesRowVisibility);
            TextViewBindingAdapter.setText(taxesText, discountLabel);
        }
        if ((dirtyFlags & 0x2100L) != 0L) {
            installmentsRow.setVisibility(installmentsVisibility);
            TextViewBindingAdapter.setText(this.installmentsText, installmentsLabel);
        }
        if ((dirtyFlags & 0x2300L) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, finalTotalValue);
        }
        if ((dirtyFlags & 0x2400L) != 0L) {
            TextViewBindingAdapter.setText(noticeText, codeText);
            noticeText.setVisibility(codeVisibility);
        }
        if ((dirtyFlags & 0x2102L) != 0L) {
            subtotalRow.setVisibility(subtotalRowVisibility);
            TextViewBindingAdapter.setText(subtotalText, subtotalLabel);
        }
        if ((dirtyFlags & 0x2110L) != 0L) {
            TextViewBindingAdapter.setText(totalText, orderTotalValue);
        }
        // ipvaRow and ipvaText follow discountAmount (variable 143).
        if ((dirtyFlags & 0x2008L) != 0L) {
            ipvaRow.setVisibility(discountAmountVisibility);
            TextViewBindingAdapter.setText(ipvaText, discountAmountValue);
        }
        // The pay button text follows the button trace above and is rewritten on every change of
        // selected or enabled.
        if ((dirtyFlags & 0x2060L) != 0L) {
            TextViewBindingAdapter.setText(payButton, buttonText);
        }
    }

}
