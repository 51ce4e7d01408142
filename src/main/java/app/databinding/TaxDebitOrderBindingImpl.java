/*
 * Binds one tax-debit order row: it takes nine bound variables and turns them into texts,
 * visibilities and a background on about twenty views. Each setter, or setVariable, stores a
 * value, sets that variable's bit in dirtyFlags under the object lock, notifies observers and asks
 * for a rebind. executeBindings then takes and clears both flag words and computes derived values,
 * adding derived bits that later steps test. It writes only the views whose input bits were dirty.
 * invalidateAll marks the 0x200 bit, which every view mask includes, so the next pass refreshes
 * every view.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.foundation.text.z_2;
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
 * Of the bound variables, only description, expanded and enabled are set only through setVariable;
 * the others also have typed setters that setVariable forwards to.
 */
public final class TaxDebitOrderBindingImpl extends TaxDebitOrderItemBinding {

    /**
     * Bit map from the setters: 0x1 code, 0x2 totalAmount, 0x4 expanded, 0x8 enabled, 0x10
     * discountAmount, 0x20 taxDebitOrder, 0x40 paidAmount, 0x80 description, 0x100 selected, 0x200
     * invalidate-all. Higher bits are derived flags added during executeBindings. The initial -1
     * is replaced when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * Second word of derived flags, used for choices that do not fit in dirtyFlags, such as
     * whether an order or a discount amount is present and whether the pay button is enabled.
     */
    public long dirtyFlagsExtra = -1L;
    public final LinearLayout totalContainer;
    public final LinearLayout discountContainer;
    public final TextView discountText;
    public final LinearLayout installmentsContainer;
    public final TextView installmentsText;
    public final TextView feeText;
    public final TextView descriptionText;
    public final TextView totalText;
    public final LinearLayout subtotalContainer;
    public final TextView subtotalText;
    public final LinearLayout serviceFeeContainer;
    public final TextView titleText;
    public final TextView serviceFeeText;
    public final LinearLayout valueContainer;
    public final TextView valueText;
    public final LinearLayout feeContainer;

    /**
     * Finds the 19 views of the inflated layout and hands them to the private constructor as an
     * indexed array.
     */
    public TaxDebitOrderBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, null));
    }

    /**
     * Indices 13, 17 and 16 go to the superclass; the rest are cast into this class's fields. Each
     * view's tag is cleared so it no longer carries the layout-processing tag once it has been
     * bound.
     */
    private TaxDebitOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[13], (LinearLayout) bindings[17], (TextView) bindings[16]);
        this.layoutStart.setTag(null);
        this.layoutEnd.setTag(null);

        this.totalContainer = (LinearLayout) bindings[0];
        this.totalContainer.setTag(null);

        this.discountContainer = (LinearLayout) bindings[1];
        this.discountContainer.setTag(null);

        this.discountText = (TextView) bindings[10];
        this.discountText.setTag(null);

        this.installmentsContainer = (LinearLayout) bindings[11];
        this.installmentsContainer.setTag(null);

        this.installmentsText = (TextView) bindings[12];
        this.installmentsText.setTag(null);

        this.feeText = (TextView) bindings[14];
        this.feeText.setTag(null);

        this.descriptionText = (TextView) bindings[15];
        this.descriptionText.setTag(null);

        this.totalText = (TextView) bindings[18];
        this.totalText.setTag(null);

        this.subtotalContainer = (LinearLayout) bindings[2];
        this.subtotalContainer.setTag(null);

        this.subtotalText = (TextView) bindings[3];
        this.subtotalText.setTag(null);

        this.serviceFeeContainer = (LinearLayout) bindings[4];
        this.serviceFeeContainer.setTag(null);

        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);

        this.serviceFeeText = (TextView) bindings[6];
        this.serviceFeeText.setTag(null);

        this.valueContainer = (LinearLayout) bindings[7];
        this.valueContainer.setTag(null);

        this.valueText = (TextView) bindings[8];
        this.valueText.setTag(null);

        this.feeContainer = (LinearLayout) bindings[9];
        this.feeContainer.setTag(null);

        this.labelView.setTag(null);

        // The root gets the binding tag before invalidateAll, so the first requested rebind
        // already finds this binding and redraws every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every setter follows the same order: store the value, set the dirty bit under the lock so
     * executeBindings cannot clear it halfway, notify with the id that setVariable matches, then
     * request a rebind.
     */
    @Override
    public final void setCode(String code) {
        this.mCode = code;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.mSelected = selected;

        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }

        notifyPropertyChanged(121);
        super.requestRebind();
    }

    /**
     * A new order sets 0x20, which is part of the masks of the total, discount, subtotal,
     * installments, service-fee and paid views, so all of those are recomputed together.
     */
    @Override
    public final void setTaxDebitOrder(TaxDebitOrder taxDebitOrder) {
        this.mTaxDebitOrder = taxDebitOrder;

        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(153);
        super.requestRebind();
    }

    /**
     * totalAmount is the total shown when no order is set, and its zero check also decides whether
     * the end layout is hidden.
     */
    @Override
    public final void setTotalAmount(Float totalAmount) {
        this.mTotalAmount = totalAmount;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(238);
        super.requestRebind();
    }

    /**
     * paidAmount feeds only feeText. A null value falls back to the order total in
     * executeBindings.
     */
    @Override
    public final void setPaidAmount(Float paidAmount) {
        this.mPaidAmount = paidAmount;

        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(240);
        super.requestRebind();
    }

    /**
     * Values are read from the fields after the flags are taken. A setter call made during this
     * pass sets its bit again and triggers another rebind.
     */
    @Override
    public final void executeBindings() {
        long dirtyExtra;
        long dirty;
        // Copying and zeroing both words in one locked block means that no setter bit is lost
        // between the read and the reset.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0L;
        }

        String code = this.mCode;
        Float totalAmount = this.mTotalAmount;
        Boolean expanded = this.mExpanded;
        Boolean enabled = this.mEnabled;
        Float discountAmount = this.mDiscountAmount;
        TaxDebitOrder taxDebitOrder = this.mTaxDebitOrder;
        Float paidAmount = this.mPaidAmount;
        String description = this.mDescription;
        Boolean selected = this.mSelected;

        // Bits above the variable bits mark which derived expressions must be recomputed
        long codeDirty = dirty & 0x201L;
        boolean hasCode;
        // A null code takes the "no code" bit, and isIpva is then never computed from it.
        if (codeDirty != 0L) {
            if (code != null) {
                hasCode = true;
            } else {
                hasCode = false;
            }
            if (codeDirty != 0L) {
                if (hasCode) {
                    dirty |= 0x20000000000000L;
                } else {
                    dirty |= 0x10000000000000L;
                }
            }
        } else {
            hasCode = false;
        }

        // The expanded value is unboxed whenever expanded, enabled or invalidate is dirty, because
        // the button label depends on all three, but the background only reacts to 0x204.
        long expandedDirty = dirty & 0x20cL;
        int backgroundColor;
        boolean isExpanded;
        if (expandedDirty != 0L) {
            isExpanded = ViewDataBinding.safeUnbox(expanded);
            if (expandedDirty != 0L) {
                if (isExpanded) {
                    dirty |= 0x2000000000L;
                } else {
                    dirty |= 0x1000000000L;
                }
            }
            // The background is transparent when expanded and colorPrimary when collapsed. A null
            // expanded unboxes to false and gives colorPrimary.
            long backgroundDirty = dirty & 0x204L;
            if (backgroundDirty != 0L) {
                dirtyExtra |= isExpanded ? 32L : 16L;
            }
            if (backgroundDirty != 0L) {
                backgroundColor = ViewDataBinding.getColorFromResource(totalContainer,
                        isExpanded ? R.color.transparent : R.color.colorPrimary);
            } else {
                backgroundColor = 0;
            }
        } else {
            backgroundColor = 0;
            isExpanded = false;
        }

        // valueContainer is visible (0) only with a non-null discountAmount and gone (8)
        // otherwise; the extra flag 0x200 later allows formatting the amount.
        long discountAmountDirty = dirty & 0x210L;
        int hiddenVisibility = 8;
        boolean hasDiscountAmount;
        int valueVisibility;
        if (discountAmountDirty != 0L) {
            if (discountAmount != null) {
                hasDiscountAmount = true;
            } else {
                hasDiscountAmount = false;
            }
            if (discountAmountDirty != 0L) {
                long extraFlag;
                if (hasDiscountAmount) {
                    dirty |= 0x2000000000000000L;
                    extraFlag = 512L;
                } else {
                    dirty |= 0x1000000000000000L;
                    extraFlag = 256L;
                }
                dirtyExtra |= extraFlag;
            }
            if (hasDiscountAmount) {
                valueVisibility = 0;
            } else {
                valueVisibility = 8;
            }
        } else {
            valueVisibility = 0;
            hasDiscountAmount = false;
        }

        String emptyLabel = null;
        String installmentsLabel;
        Integer monthlyInstallments;
        boolean hasOrder;
        // 0x222 covers totalAmount, the order and invalidate, since the shown total can come from
        // either source.
        if ((dirty & 0x222L) != 0L) {
            long orderDirty = dirty & 0x220L;
            if (orderDirty != 0L) {
                Float monthlyInstallmentValue;
                if (taxDebitOrder != null) {
                    monthlyInstallments = taxDebitOrder.getMonthlyInstallments();
                    monthlyInstallmentValue = taxDebitOrder.getMonthlyInstallmentValue();
                } else {
                    monthlyInstallments = null;
                    monthlyInstallmentValue = null;
                }
                // For example, 3 installments of a value formatted as a price produce "3x de "
                // followed by the formatted value. This label goes to installmentsText.
                installmentsLabel = Intrinsics.stringPlus(monthlyInstallments + "x de ",
                        PriceFormatter.formatSignedCurrency(monthlyInstallmentValue, false));
            } else {
                monthlyInstallments = null;
                installmentsLabel = null;
            }
            if (taxDebitOrder != null) {
                hasOrder = true;
            } else {
                hasOrder = false;
            }
            if (orderDirty != 0L) {
                if (hasOrder) {
                    dirty |= 0x80200082208000L;
                    dirtyExtra |= 2L;
                } else {
                    dirty |= 0x40100041104000L;
                    dirtyExtra |= 1L;
                }
            }
            if ((dirty & 0x222L) != 0L) {
                dirty |= hasOrder ? 2251799947902976L : 1125899973951488L;
            }
            // When the paid amount was already found null in an earlier pass of these bits, the
            // order-presence result is also recorded for the paid fallback.
            dirty = (dirty & 0x400000000L) != 0L ? dirty | (hasOrder ? 8796093022208L : 4398046511104L) : dirty;
        } else {
            monthlyInstallments = null;
            installmentsLabel = null;
            hasOrder = false;
        }

        // Paid amount presence sets one of two bits; the "null" bit 0x400000000 later causes the
        // order total to be used instead.
        long paidAmountDirty = dirty & 0x260L;
        boolean hasPaidAmount;
        if (paidAmountDirty != 0L) {
            if (paidAmount != null) {
                hasPaidAmount = true;
            } else {
                hasPaidAmount = false;
            }
            if (paidAmountDirty != 0L) {
                if (hasPaidAmount) {
                    dirty |= 0x800000000L;
                } else {
                    dirty |= 0x400000000L;
                }
            }
        } else {
            hasPaidAmount = false;
        }

        // A null description hides descriptionText. The text itself is produced by
        // PriceFormatter.highlightHtml with the root's context in both cases.
        long descriptionDirty = dirty & 0x280L;
        int descriptionVisibility;
        Spanned descriptionSpanned;
        if (descriptionDirty != 0L) {
            boolean hasDescription;
            if (description != null) {
                hasDescription = true;
            } else {
                hasDescription = false;
            }
            // The highlight is rebuilt whenever description or invalidate is dirty, even if the
            // description did not change.
            descriptionSpanned = PriceFormatter.highlightHtml(getRoot().getContext(), description, true);
            if (descriptionDirty != 0L) {
                dirty |= hasDescription ? Long.MIN_VALUE : 4611686018427387904L;
            }
            if (!hasDescription) {
                descriptionVisibility = 8;
            } else {
                descriptionVisibility = 0;
            }
        } else {
            descriptionSpanned = null;
            descriptionVisibility = 0;
        }

        // Selection is read when the order or totalAmount changes too, because the end layout's
        // visibility depends on selection and on those totals.
        long selectedDirty = dirty & 0x322L;
        int startVisibility;
        boolean isSelected;
        if (selectedDirty != 0L) {
            isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                if (isSelected) {
                    dirty |= 0x20000000L;
                } else {
                    dirty |= 0x10000000L;
                }
            }
            if ((dirty & 0x300L) != 0L) {
                dirty |= isSelected ? 576460752303423488L : 288230376151711744L;
            }
            // layoutStart is visible only when selected and gone otherwise, and it is rewritten
            // only when selected or invalidate is dirty.
            startVisibility = (dirty & 0x300L) != 0L ? isSelected ? 0 : 8 : 0;
        } else {
            startVisibility = 0;
            isSelected = false;
        }

        // The "ipva" comparison ignores case, so "IPVA" and "Ipva" match too.
        boolean isIpva;
        if ((dirty & 0x20000000000000L) != 0L && code != null) {
            isIpva = code.equalsIgnoreCase("ipva");
        } else {
            isIpva = false;
        }
        // The continue label comes from the remote config string "taxes_continue_label" and is
        // only fetched while collapsed, since only the collapsed button shows it.
        String continueLabel = (dirty & 0x1000000000L) != 0L ? AppUtils.getConfigString("taxes_continue_label")
                : null;

        // enabled is only unboxed while expanded. Enabled picks the "taxes_pix_label" config
        // string, and disabled falls back to R.string.global_pay further down.
        long enabledDirty = dirty & 0x2000000000L;
        boolean isEnabled;
        if (enabledDirty != 0L) {
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0L) {
                dirtyExtra |= isEnabled ? 8L : 4L;
            }
        } else {
            isEnabled = false;
        }

        // The order total is only fetched in the not-selected case, where a zero total (a null
        // total unboxes to 0) can hide the end layout, or when the paid-amount fallback needs it.
        Float total;
        boolean isTotalZero;
        if ((dirty & 0x410000000L) != 0L) {
            long notSelectedDirty = dirty & 0x10000000L;
            if (notSelectedDirty != 0L) {
                if (taxDebitOrder != null) {
                    total = taxDebitOrder.getTotal();
                } else {
                    total = null;
                }
                // The exact float comparison means that only 0.0 counts as zero. A total such as
                // 0.001 keeps the end layout visible.
                if (ViewDataBinding.safeUnbox(total) == 0.0F) {
                    isTotalZero = true;
                } else {
                    isTotalZero = false;
                }
                if (notSelectedDirty != 0L) {
                    dirty |= isTotalZero ? 562949953421312L : 281474976710656L;
                }
            } else {
                total = null;
                isTotalZero = false;
            }
            if ((dirty & 0x400000000L) != 0L) {
                if (taxDebitOrder != null) {
                    hasOrder = true;
                } else {
                    hasOrder = false;
                }
                if ((dirty & 0x220L) != 0L) {
                    if (hasOrder) {
                        dirty |= 0x80200082208000L;
                        dirtyExtra |= 2L;
                    } else {
                        dirty |= 0x40100041104000L;
                        dirtyExtra |= 1L;
                    }
                }
                if ((dirty & 0x222L) != 0L) {
                    dirty |= hasOrder ? 2251799947902976L : 1125899973951488L;
                }
                if ((dirty & 0x400000000L) != 0L) {
                    dirty |= hasOrder ? 8796093022208L : 4398046511104L;
                }
            }
        } else {
            total = null;
            isTotalZero = false;
        }

        // The discount amount is formatted only when the non-null branch set extra bit 0x200;
        // otherwise no formatter call is made.
        String discountAmountLabel;
        if ((dirtyExtra & 0x200L) != 0L) {
            discountAmountLabel = PriceFormatter.formatSignedCurrency(discountAmount, false);
        } else {
            discountAmountLabel = null;
        }

        // Bit 0x2000 marks an ipva code and 0x1000 a code that is not ipva. The later checks for
        // licensing, crlv and fine_appeal read these bits, so this block must run before them.
        long feeKeyDirty = dirty & 0x201L;
        if (feeKeyDirty != 0L) {
            if (!hasCode) {
                isIpva = false;
            }
            if (feeKeyDirty != 0L) {
                if (isIpva) {
                    dirty |= 0x2000L;
                } else {
                    dirty |= 0x1000L;
                }
            }
        } else {
            isIpva = false;
        }

        // A null discountAmount gives an empty text rather than null, so valueText is cleared even
        // though its container is also hidden.
        if ((dirty & 0x210L) != 0L) {
            if (!hasDiscountAmount) {
                discountAmountLabel = "";
            }
        } else {
            discountAmountLabel = null;
        }

        // The order total is fetched again here, because the earlier fetch only ran in the
        // not-selected or paid-fallback cases.
        boolean hasTotal;
        if ((dirty & 0x8080008000000L) != 0L) {
            if (taxDebitOrder != null) {
                total = taxDebitOrder.getTotal();
            }
            if ((dirty & 0x8000000000000L) != 0L && total != null) {
                hasTotal = true;
            } else {
                hasTotal = false;
            }
        } else {
            hasTotal = false;
        }

        // The licensing check runs only for codes that are not ipva, which yields a first-match
        // chain: ipva, licensing, crlv, fine_appeal, then fines.
        long notIpvaDirty = dirty & 0x1000L;
        boolean isLicensing;
        if (notIpvaDirty != 0L) {
            if (code != null) {
                isLicensing = code.equalsIgnoreCase("licensing");
            } else {
                isLicensing = false;
            }
            if (notIpvaDirty != 0L) {
                if (isLicensing) {
                    dirty |= 0x20000000000L;
                } else {
                    dirty |= 0x10000000000L;
                }
            }
        } else {
            isLicensing = false;
        }

        // This check uses totalAmount, and its result only survives if the not-selected and
        // zero-order-total conditions below hold as well.
        boolean hideEndLayout;
        if ((dirty & 0x2000004000000L) != 0L && (dirty & 0x2000000000000L) != 0L
                && ViewDataBinding.safeUnbox(totalAmount) == 0.0F) {
            hideEndLayout = true;
        } else {
            hideEndLayout = false;
        }

        // Extra bit 2 means an order is present. Its discount gives both the visibility flag and,
        // under its own derived bit, a label prefixed with "- ".
        long discountLabelDirty = dirty & 0x200000000000L;
        boolean hasDiscount;
        String discountLabel;
        if (discountLabelDirty == 0L && (dirtyExtra & 2L) == 0L) {
            discountLabel = null;
            hasDiscount = false;
        } else {
            Float discount;
            if (taxDebitOrder != null) {
                discount = taxDebitOrder.getDiscount();
            } else {
                discount = null;
            }
            if ((dirtyExtra & 2L) != 0L && discount != null) {
                hasDiscount = true;
            } else {
                hasDiscount = false;
            }
            if (discountLabelDirty != 0L) {
                discountLabel = z_2.o("- ", PriceFormatter.formatSignedCurrency(discount, false));
            } else {
                discountLabel = null;
            }
        }

        // Each fee key is chosen only when its branch bit is set and is null otherwise; the
        // fallback chain further down fills in the key that applies.
        String ipvaFeeKey;
        if ((dirty & 0x2000L) != 0L) {
            ipvaFeeKey = "ipva_service_fee_label";
        } else {
            ipvaFeeKey = null;
        }

        boolean hasSubtotal;
        String subtotalLabel;
        if ((dirty & 0x80000080000000L) != 0L) {
            Float subtotal;
            if (taxDebitOrder != null) {
                subtotal = taxDebitOrder.getSubtotal();
            } else {
                subtotal = null;
            }
            if ((dirty & 0x80000000000000L) != 0L) {
                subtotalLabel = PriceFormatter.formatSignedCurrency(subtotal, false);
            } else {
                subtotalLabel = null;
            }
            if ((dirty & 0x80000000L) != 0L && subtotal != null) {
                hasSubtotal = true;
            } else {
                hasSubtotal = false;
            }
        } else {
            subtotalLabel = null;
            hasSubtotal = false;
        }

        // This config string is fetched only when extra bit 8 (expanded and enabled) is set.
        String payLabel;
        if ((dirtyExtra & 8L) != 0L) {
            payLabel = AppUtils.getConfigString("taxes_pix_label");
        } else {
            payLabel = null;
        }

        // Installments are shown only under the derived bit and with a non-null monthly count; a
        // missing order overrides this below.
        boolean hasInstallments;
        if ((dirty & 0x2000000L) != 0L && monthlyInstallments != null) {
            hasInstallments = true;
        } else {
            hasInstallments = false;
        }

        boolean hasServiceFee;
        String serviceFeeLabel;
        // Two derived bits separate formatting the service fee from testing it for null, so a fee
        // can be hidden without being formatted.
        if ((dirty & 0x208000L) != 0L) {
            Float serviceFee;
            if (taxDebitOrder != null) {
                serviceFee = taxDebitOrder.getServiceFee();
            } else {
                serviceFee = null;
            }
            if ((dirty & 0x200000L) != 0L) {
                serviceFeeLabel = PriceFormatter.formatSignedCurrency(serviceFee, false);
            } else {
                serviceFeeLabel = null;
            }
            if ((dirty & 0x8000L) != 0L && serviceFee != null) {
                hasServiceFee = true;
            } else {
                hasServiceFee = false;
            }
        } else {
            serviceFeeLabel = null;
            hasServiceFee = false;
        }

        // Without an order, every order-derived container is hidden and its text is set to an
        // empty string, so stale values from a previous order disappear.
        long orderViewsDirty = dirty & 0x220L;
        int installmentsVisibility;
        int serviceFeeVisibility;
        int subtotalVisibility;
        int discountVisibility;
        if (orderViewsDirty != 0L) {
            if (!hasOrder) {
                hasServiceFee = false;
            }
            if (!hasOrder) {
                serviceFeeLabel = "";
            }
            if (!hasOrder) {
                hasInstallments = false;
            }
            if (!hasOrder) {
                hasSubtotal = false;
            }
            if (!hasOrder) {
                discountLabel = "";
            }
            if (!hasOrder) {
                subtotalLabel = "";
            }
            if (!hasOrder) {
                hasDiscount = false;
            }
            if (orderViewsDirty != 0L) {
                dirty |= hasServiceFee ? 8388608L : 4194304L;
            }
            if ((dirty & 0x220L) != 0L) {
                dirty |= hasInstallments ? 144115188075855872L : 72057594037927936L;
            }
            if ((dirty & 0x220L) != 0L) {
                dirty |= hasDiscount ? 131072L : 65536L;
            }
            installmentsVisibility = hasInstallments ? 0 : 8;
            serviceFeeVisibility = hasServiceFee ? 0 : 8;
            subtotalVisibility = hasSubtotal ? 0 : 8;
            discountVisibility = hasDiscount ? 0 : 8;
        } else {
            serviceFeeLabel = null;
            discountLabel = null;
            subtotalLabel = null;
            subtotalVisibility = 0;
            serviceFeeVisibility = 0;
            discountVisibility = 0;
            installmentsVisibility = 0;
        }

        // The total row recomputes when the order, totalAmount or invalidate changes.
        long totalDirty = dirty & 0x222L;
        String totalLabel;
        if (totalDirty != 0L) {
            // The order's total wins whenever an order is set, even if totalAmount was also set;
            // totalAmount is only used when the order is null.
            Float shownTotal = hasOrder ? total : totalAmount;
            if (!hasOrder) {
                hasTotal = false;
            }
            if (totalDirty != 0L) {
                dirty |= hasTotal ? 8589934592L : 4294967296L;
            }
            totalLabel = PriceFormatter.formatSignedCurrency(shownTotal, false);
        } else {
            totalLabel = null;
            hasTotal = false;
        }

        // total is kept only for the paid fallback: paid amount null and an order present.
        // Otherwise the fallback below formats null.
        if ((dirty & 0x400000000L) == 0L || !hasOrder) {
            total = null;
        }
        // The end layout is hidden by the zero-total rule only when not selected and the order
        // total is 0. Selection itself hides it below.
        if ((dirty & 0x10000000L) == 0L || !isTotalZero) {
            hideEndLayout = false;
        }
        // Disabled while expanded shows the localized global_pay string, and enabled keeps the
        // config label fetched above.
        if ((dirty & 0x2000000000L) != 0L) {
            if (!isEnabled) {
                payLabel = labelView.getResources().getString(R.string.global_pay);
            }
        } else {
            payLabel = null;
        }

        // A selected row always hides layoutEnd (8). An unselected row hides it only through the
        // zero-total rule above.
        long endVisibilityDirty = dirty & 0x322L;
        int endVisibility;
        if (endVisibilityDirty != 0L) {
            if (isSelected) {
                hideEndLayout = true;
            }
            if (endVisibilityDirty != 0L) {
                dirty |= hideEndLayout ? 549755813888L : 274877906944L;
            }
            if (hideEndLayout) {
                endVisibility = 8;
            } else {
                endVisibility = 0;
            }
        } else {
            endVisibility = 0;
        }

        // For example, a null paidAmount with an order total of 50 shows 50 formatted in feeText.
        // Without an order it formats null.
        String paidLabel;
        if ((dirty & 0x260L) != 0L) {
            if (!hasPaidAmount) {
                paidAmount = total;
            }
            paidLabel = PriceFormatter.formatSignedCurrency(paidAmount, false);
        } else {
            paidLabel = null;
        }

        long notLicensingDirty = dirty & 0x10000000000L;
        // Expanded shows the pay label and collapsed shows the continue label. Only bits 0x4, 0x8
        // and 0x200 refresh the button text.
        String buttonLabel = (dirty & 0x20cL) != 0L ? isExpanded ? payLabel : continueLabel : null;
        boolean isCrlv;
        if (notLicensingDirty != 0L) {
            if (code != null) {
                isCrlv = code.equalsIgnoreCase("crlv");
            } else {
                isCrlv = false;
            }
            if (notLicensingDirty != 0L) {
                if (isCrlv) {
                    dirty |= 0x800000000000L;
                } else {
                    dirty |= 0x400000000000L;
                }
            }
        } else {
            isCrlv = false;
        }

        // The total row is visible when totalAmount is non-null under its derived bit, or when an
        // order with a non-null total is present; otherwise it is gone.
        boolean showTotal = (dirty & 0x100000000L) != 0L && totalAmount != null;
        String licensingFeeKey = (dirty & 0x20000000000L) != 0L ? "licensing_service_fee_label" : null;
        long totalVisibilityDirty = dirty & 0x222L;
        int totalVisibility;
        if (totalVisibilityDirty != 0L) {
            if (hasTotal) {
                showTotal = true;
            }
            if (totalVisibilityDirty != 0L) {
                dirty |= showTotal ? 2048L : 1024L;
            }
            totalVisibility = showTotal ? 0 : hiddenVisibility;
        } else {
            totalVisibility = 0;
        }

        // Only codes that are neither ipva, licensing nor crlv reach the fine_appeal test. A null
        // code falls through every test.
        long notCrlvDirty = dirty & 0x400000000000L;
        boolean isFineAppeal;
        if (notCrlvDirty != 0L) {
            if (code != null) {
                isFineAppeal = code.equalsIgnoreCase("fine_appeal");
            } else {
                isFineAppeal = false;
            }
            if (notCrlvDirty != 0L) {
                dirty |= isFineAppeal ? 524288L : 262144L;
            }
        } else {
            isFineAppeal = false;
        }

        // The keys are resolved from the innermost choice outward: fine_appeal or fines, then
        // crlv, then licensing. licensingFeeKey ends up holding the key for any code that is not
        // ipva.
        String crlvFeeKey = (dirty & 0x800000000000L) != 0L ? "crlv_service_fee_label" : null;
        String fineAppealFeeKey = (dirty & 0x80000L) != 0L ? "fine_appeal_service_fee_label" : null;
        String finesFeeKey = (dirty & 0x40000L) != 0L ? "fines_service_fee_label" : null;
        // For example, a null code is neither ipva, licensing, crlv nor fine_appeal, so the title
        // uses "fines_service_fee_label". "CRLV" resolves to "crlv_service_fee_label".
        if ((dirty & 0x400000000000L) != 0L) {
            if (!isFineAppeal) {
                fineAppealFeeKey = finesFeeKey;
            }
        } else {
            fineAppealFeeKey = null;
        }
        if ((dirty & 0x10000000000L) != 0L) {
            if (!isCrlv) {
                crlvFeeKey = fineAppealFeeKey;
            }
        } else {
            crlvFeeKey = null;
        }
        if ((dirty & 0x1000L) != 0L) {
            if (!isLicensing) {
                licensingFeeKey = crlvFeeKey;
            }
        } else {
            licensingFeeKey = null;
        }

        long feeLabelDirty = dirty & 0x201L;
        // The masked value can never be negative, so this is simply a nonzero test on the code and
        // invalidate bits.
        int feeLabelCompare = feeLabelDirty < 0L ? -1 : feeLabelDirty == 0L ? 0 : 1;
        // The chosen key is looked up with AppUtils.getConfigString, so the title text comes from
        // configuration rather than from resources.
        String feeLabel = feeLabelCompare != 0
                ? AppUtils.getConfigString(!isIpva ? licensingFeeKey : ipvaFeeKey) : emptyLabel;

        // Each view write below is guarded by the same mask as the value it uses, so a variable's
        // change touches only the views that depend on it.
        if ((dirty & 0x300L) != 0L) {
            layoutStart.setVisibility(startVisibility);
        }
        if ((dirty & 0x322L) != 0L) {
            layoutEnd.setVisibility(endVisibility);
        }
        // The background drawable is rebuilt from the color only when expanded or invalidate
        // changed.
        if ((dirty & 0x204L) != 0L) {
            ViewBindingAdapter.setBackground(totalContainer, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirty & 0x222L) != 0L) {
            totalContainer.setVisibility(totalVisibility);
            TextViewBindingAdapter.setText(totalText, totalLabel);
        }
        if ((dirty & 0x220L) != 0L) {
            // Uses discountVisibility for the discount container and also for feeContainer, as
            // written.
            discountContainer.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(discountText, discountLabel);
            installmentsContainer.setVisibility(installmentsVisibility);
            TextViewBindingAdapter.setText(installmentsText, installmentsLabel);
            subtotalContainer.setVisibility(subtotalVisibility);
            TextViewBindingAdapter.setText(subtotalText, subtotalLabel);
            serviceFeeContainer.setVisibility(serviceFeeVisibility);
            TextViewBindingAdapter.setText(serviceFeeText, serviceFeeLabel);
            feeContainer.setVisibility(discountVisibility);
        }
        if ((dirty & 0x260L) != 0L) {
            TextViewBindingAdapter.setText(feeText, paidLabel);
        }
        if ((dirty & 0x280L) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, descriptionSpanned);
            descriptionText.setVisibility(descriptionVisibility);
        }
        // titleText is written only when code or invalidate was dirty, matching when feeLabel was
        // computed.
        if (feeLabelCompare != 0) {
            TextViewBindingAdapter.setText(titleText, feeLabel);
        }
        // valueContainer and valueText follow discountAmount alone, separate from the order's
        // discount row.
        if ((dirty & 0x210L) != 0L) {
            valueContainer.setVisibility(valueVisibility);
            TextViewBindingAdapter.setText(valueText, discountAmountLabel);
        }
        // labelView's text depends on expanded and enabled; the config or resource lookups above
        // ran only for the branch that applies.
        if ((dirty & 0x20cL) != 0L) {
            TextViewBindingAdapter.setText(labelView, buttonLabel);
        }
    }

    /**
     * Setting a discount amount only affects valueContainer and valueText, through bit 0x10.
     */
    @Override
    public final void setDiscountAmount(Float discountAmount) {
        this.mDiscountAmount = discountAmount;

        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(241);
        super.requestRebind();
    }

    /**
     * Either word being nonzero means a rebind is still due; after executeBindings both are zero
     * until the next setter call.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L || this.dirtyFlagsExtra != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting 0x200 alone is enough to refresh everything, because every view mask in
     * executeBindings includes it; the extra word is cleared because it holds only derived flags.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
            this.dirtyFlagsExtra = 0L;
        }
        requestRebind();
    }

    /**
     * No bound variable is an observable field, so child field changes never cause a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for the nine ids this layout knows and false for any other. The casts assume
     * the caller passes the matching type for each id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (243 == variableId) {
            // Description is stored directly with bit 0x80; id 73 goes through setCode instead.
            this.mDescription = (String) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(243);
            super.requestRebind();
            return true;
        }
        if (238 == variableId) {
            setTotalAmount((Float) variable);
            return true;
        }
        // expanded and enabled have no typed setter in this class, so they are stored here with
        // their bits 0x4 and 0x8.
        if (201 == variableId) {
            this.mExpanded = (Boolean) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(201);
            super.requestRebind();
            return true;
        }
        if (169 == variableId) {
            this.mEnabled = (Boolean) variable;
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            notifyPropertyChanged(169);
            super.requestRebind();
            return true;
        }
        if (241 == variableId) {
            setDiscountAmount((Float) variable);
            return true;
        }
        if (153 == variableId) {
            setTaxDebitOrder((TaxDebitOrder) variable);
            return true;
        }
        if (240 == variableId) {
            setPaidAmount((Float) variable);
            return true;
        }
        if (73 == variableId) {
            setCode((String) variable);
            return true;
        }
        if (121 == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        return false;
    }
}
