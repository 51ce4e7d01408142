/*
 * Binds one TaxDebitInfo row to its views. The selected, expanded, taxDebit and previousTaxDebit
 * variables each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, derives texts, colors, visibilities and a background from the variables, and
 * writes them into the views. Choices made along the way are recorded as extra high bits in a
 * local copy of the flags, and later mask tests read them to decide whether a dependent value must
 * be recomputed. The included check box binding is attached in the constructor and then
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import app.util.UiUtils;
import bindings.TextBindings;
import bookingcommon.AnalyticsBundles;
import br.com.dormerix.zonaazul.model.Callout;
import br.com.dormerix.zonaazul.model.DiscountText;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.model.ThemeColor;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.TicketsGroupListView;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import core.UploadSource;

import java.util.List;
import java.util.Objects;

public final class FineItemBinding extends TicketsGroupBinding {

    /**
     * Shared by every instance and filled once in the static block; mapBindings uses both tables
     * to place views into a 24-slot array (slots 0 to 23).
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public final RelativeLayout itemLayout;
    public final TextView arrowIcon;
    public final TextView titleText;
    public final View amountArrowIcon;
    public final TextView oldValueText;
    public final TextView titleDivider;
    public final View taxLabelText;
    public final ImageView detailText;
    public final TextView discountText;
    public final TextView detailDivider;
    public final TextView discountPercentText;
    public final RelativeLayout descriptionText;
    public final ImageView amountText;
    public final CheckBoxButtonBinding checkBoxButton;
    public final TextView groupLayout;
    /**
     * Pending-change bits: 0x1 selected, 0x2 expanded, 0x4 taxDebit, 0x8 previousTaxDebit, 0x10
     * full invalidation. It starts at -1, but the constructor's invalidateAll call replaces that
     * with 0x10. Every read and write in this class happens under synchronized (this).
     */
    public long mDirtyFlags = -1L;

    static {
        // The layout at slot 7 includes check_box_button, whose binding lands in slot 19; VIEW_IDS
        // maps four view ids to slots 20 to 23 so they can be found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        INCLUDES.setIncludes(7, new String[]{"check_box_button"}, new int[]{19}, new int[]{R.layout.check_box_button});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.top, 20);
        VIEW_IDS.put(R.id.block, 21);
        VIEW_IDS.put(R.id.div, 22);
        VIEW_IDS.put(R.id.bottom, 23);
    }

    public FineItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and returns the array the private constructor reads
        // by index, so the slot numbers used there must agree with INCLUDES and VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
    }

    private FineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent fields (arrow, container, groupList, groupRoot, titleView) come from the same
        // array: arrow 5, block 21, container 7, divider 22, group list 9, group root 8, title 16.
        super(bindingComponent, root, (ImageView) bindings[5], (View) bindings[21], (RelativeLayout) bindings[7],
                (View) bindings[22], (TicketsGroupListView) bindings[9], (ConstraintLayout) bindings[8], (TextView) bindings[16]);
        // Each bound view's tag was only needed by mapBindings to locate it, so it is cleared once
        // the view is captured.
        ImageView arrow = (ImageView) bindings[5];
        arrow.setTag(null);
        ((RelativeLayout) bindings[7]).setTag(null);
        ((TicketsGroupListView) bindings[9]).setTag(null);
        ((ConstraintLayout) bindings[8]).setTag(null);
        // Slot 0 is the row's root layout, which later receives the checked or plain background.
        this.itemLayout = ((RelativeLayout) bindings[0]);
        this.itemLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.arrowIcon = ((TextView) bindings[10]);
        this.arrowIcon.setTag(null);
        this.amountArrowIcon = ((View) bindings[11]);
        this.amountArrowIcon.setTag(null);
        this.oldValueText = (TextView) bindings[12];
        this.oldValueText.setTag(null);
        this.titleDivider = (TextView) bindings[13];
        this.titleDivider.setTag(null);
        this.taxLabelText = (View) bindings[14];
        this.taxLabelText.setTag(null);
        this.detailText = (ImageView) bindings[15];
        this.detailText.setTag(null);
        this.discountText = (TextView) bindings[17];
        this.discountText.setTag(null);
        this.detailDivider = (TextView) bindings[18];
        this.detailDivider.setTag(null);
        this.discountPercentText = (TextView) bindings[2];
        this.discountPercentText.setTag(null);
        this.descriptionText = (RelativeLayout) bindings[3];
        this.descriptionText.setTag(null);
        this.groupLayout = (TextView) bindings[4];
        this.groupLayout.setTag(null);
        this.amountText = (ImageView) bindings[6];
        this.amountText.setTag(null);
        // Slot 19 holds the included check box binding; setContainedBinding links it as a child of
        // this binding.
        this.checkBoxButton = (CheckBoxButtonBinding) bindings[19];
        setContainedBinding(this.checkBoxButton);
        ((TextView) bindings[16]).setTag(null);
        // invalidateAll must run last, after every field is assigned, because it touches
        // checkBoxButton and schedules the first full rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setExpanded(Boolean Expanded) {
        // Stores the value, marks bit 0x2 under the lock, reports property id 18 and schedules a
        // rebind; setVariable routes id 18 here.
        this.expanded = Expanded;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void setSelected(Boolean Selected) {
        // Marks bit 0x1 and reports id 150; only selected and a full rebind (mask 0x11) drive the
        // rotation and groupRoot visibility.
        this.selected = Selected;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public final void setTaxDebit(TaxDebitInfo TaxDebit) {
        // Stores the argument in previousTaxDebit and marks bit 0x8; executeBindings reads only
        // its id, to compare with the id of taxDebit.
        this.previousTaxDebit = TaxDebit;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together, so a setter running during this pass
            // marks a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean selected = this.selected;
        Boolean expanded = this.expanded;
        TaxDebitInfo taxDebit = this.taxDebit;
        TaxDebitInfo previousTaxDebit = this.previousTaxDebit;
        // Bit 0x10 is part of every mask below, so a full invalidation recomputes every section.
        long selectedFlags = dirtyFlags & 0x11L;
        int groupRootVisibility;
        int rotation;
        if (selectedFlags != 0L) {
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedFlags != 0L) {
                // These large constants set branch bits only in the local copy; they never reach
                // mDirtyFlags.
                dirtyFlags |= isSelected ? 68987912192L : 34493956096L;
            }
            // Example: selected true gives visibility 0 (VISIBLE) and rotation 180; false gives 8
            // (GONE) and rotation 0. Both values feed groupRoot and iconView at the end.
            groupRootVisibility = isSelected ? 0 : 8;
            rotation = isSelected ? 180 : 0;
        } else {
            rotation = 0;
            groupRootVisibility = 0;
        }
        // Mask 0x16 covers expanded, taxDebit and a full rebind, because the check box and amount
        // visibilities depend on both expanded and the debit's paymentEnabled.
        long expandedFlags = dirtyFlags & 0x16L;
        boolean isCollapsed;
        boolean isExpanded;
        if (expandedFlags != 0L) {
            isExpanded = ViewDataBinding.safeUnbox(expanded);
            if (expandedFlags != 0L) {
                dirtyFlags |= isExpanded ? 1048576L : 524288L;
            }
            isCollapsed = !isExpanded;
            if ((dirtyFlags & 0x16L) != 0L) {
                dirtyFlags |= !isExpanded ? 4398046511104L : 2199023255552L;
            }
        } else {
            isExpanded = false;
            isCollapsed = false;
        }
        int sameId;
        int discountVisibility;
        int paymentTypeVisibility;
        Float valueWithoutDiscount;
        int calloutTextColor;
        int groupedVisibility;
        int hasCalloutText;
        int noPaymentTypeVisibility;
        int calloutBackgroundColor;
        String paymentTypeLabel;
        String valueWithoutDiscountText;
        int hasId;
        int hasValue;
        List<TaxDebitInfo> grouped;
        Float value;
        String discountLabel;
        String groupedCountText;
        String discountMark;
        String description;
        int descriptionVisibility;
        String calloutText;
        int discountTextColor;
        // Mask 0x1c adds previousTaxDebit because the id comparison needs both debits, while the
        // inner 0x14 block reads only taxDebit's content.
        if ((dirtyFlags & 0x1cL) != 0L) {
            long taxDebitFlags = dirtyFlags & 0x14L;
            if (taxDebitFlags != 0L) {
                DiscountText discount;
                Boolean hasValueDiscount;
                Callout callout;
                // A null taxDebit leaves every value read here null. Later this hides the
                // description, grouped and discount views and shows taxLabelText.
                if (taxDebit != null) {
                    discount = taxDebit.getDiscountText();
                    hasValueDiscount = taxDebit.getHasValueDiscount();
                    value = taxDebit.getValue();
                    description = taxDebit.getDescription();
                    grouped = taxDebit.getGrouped();
                    callout = taxDebit.getCallout();
                    valueWithoutDiscount = taxDebit.getValueWithoutDiscount();
                } else {
                    valueWithoutDiscount = null;
                    discount = null;
                    hasValueDiscount = null;
                    value = null;
                    description = null;
                    grouped = null;
                    callout = null;
                }
                String paymentType;
                if (taxDebit != null && taxDebit.getOrder() != null) {
                    paymentType = taxDebit.getOrder().getPaymentType();
                } else {
                    paymentType = null;
                }
                // Fall back to the payment type of the first grouped debit
                if (paymentType == null) {
                    // Each link in the chain is checked. A missing or empty grouped list, or a
                    // first entry without an order or payment type, all leave paymentType null.
                    if (taxDebit != null && taxDebit.getGrouped() != null && !taxDebit.getGrouped().isEmpty() && taxDebit.getGrouped().get(0).getOrder() != null && taxDebit.getGrouped().get(0).getOrder().getPaymentType() != null) {
                        paymentType = taxDebit.getGrouped().get(0).getOrder().getPaymentType();
                    } else {
                        paymentType = null;
                    }
                }
                // Known codes map to fixed labels, and the match is case-sensitive. An unknown or
                // null code gives a null label, which hides arrowIcon and amountArrowIcon and
                // shows taxLabelText. Example: "PIX" gives "Pix", with visibility 0 for both label
                // views and 8 for taxLabelText.
                if (paymentType != null) {
                    if (paymentType.equals("DEBIT")) {
                        paymentTypeLabel = "Débito";
                    } else if (paymentType.equals("CREDIT")) {
                        paymentTypeLabel = "Crédito";
                    } else if (paymentType.equals("BANKSLIP")) {
                        paymentTypeLabel = "Boleto";
                    } else if (paymentType.equals("PIX")) {
                        paymentTypeLabel = "Pix";
                    } else if (paymentType.equals("BALANCE")) {
                        paymentTypeLabel = "Saldo";
                    } else {
                        paymentTypeLabel = null;
                    }
                } else {
                    paymentTypeLabel = null;
                }
                ThemeColor textColor;
                if (discount != null) {
                    textColor = discount.getTextColor();
                    discountLabel = discount.getText();
                } else {
                    textColor = null;
                    discountLabel = null;
                }
                // safeUnbox turns a null hasValueDiscount into false, so a missing flag means no
                // discount.
                boolean hasDiscount = ViewDataBinding.safeUnbox(hasValueDiscount);
                hasValue = value != null ? 1 : 0;
                int hasDescription = description != null ? 1 : 0;
                int hasGrouped = grouped != null ? 1 : 0;
                valueWithoutDiscountText = PriceFormatter.formatValue(valueWithoutDiscount, false);
                int noPaymentType = paymentTypeLabel == null ? 1 : 0;
                if (taxDebitFlags != 0L) {
                    dirtyFlags |= hasDiscount ? 263168L : 131584L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasValue != 0 ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasDescription != 0 ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= hasGrouped != 0 ? 1099511627776L : 549755813888L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= noPaymentType != 0 ? 1073807360L : 536903680L;
                }
                // A null grouped list counts as 0 for the count text, while hasGrouped hides the
                // grouped views.
                int groupedCount = grouped != null ? grouped.size() : 0;
                String calloutTextColorHex;
                String calloutBackgroundHex;
                if (callout != null) {
                    calloutText = callout.getText();
                    calloutTextColorHex = callout.getTextColor();
                    calloutBackgroundHex = callout.getBackgroundColor();
                } else {
                    calloutTextColorHex = null;
                    calloutBackgroundHex = null;
                    calloutText = null;
                }
                Context ctx = getRoot().getContext();
                // Without a theme color the discount text uses #7ECE4E. Otherwise the dark or
                // light hex is chosen by the current theme and parsed with #7ECE4E as the
                // fallback.
                discountTextColor = textColor == null ? Color.parseColor("#7ECE4E")
                        : AppUtils.parseColor(UploadSource.isRunningDarkTheme(ctx) ? textColor.getDark()
                        : textColor.getLight(), "#7ECE4E");
                // A discount shows the struck-through old value and the discount label, and
                // appends "*" to the value text; without one the mark is the empty string.
                discountVisibility = hasDiscount ? 0 : 8;
                discountMark = hasDiscount ? "*" : "";
                descriptionVisibility = hasDescription != 0 ? 0 : 8;
                groupedVisibility = hasGrouped != 0 ? 0 : 8;
                noPaymentTypeVisibility = noPaymentType != 0 ? 0 : 8;
                paymentTypeVisibility = noPaymentType != 0 ? 8 : 0;
                groupedCountText = AnalyticsBundles.concat(groupedCount, "");
                hasCalloutText = calloutText != null ? 1 : 0;
                // Callout colors are parsed with #FFFFFF for the text and #000000 for the tint
                // passed as fallbacks.
                calloutTextColor = AppUtils.parseColor(calloutTextColorHex, "#FFFFFF");
                calloutBackgroundColor = AppUtils.parseColor(calloutBackgroundHex, "#000000");
                dirtyFlags = (dirtyFlags & 0x14L) != 0L ? dirtyFlags | (hasCalloutText != 0 ? 256L : 128L) : dirtyFlags;
            } else {
                // Only previousTaxDebit changed here. These defaults are never written, because
                // every view write of content values needs bit 0x14.
                groupedCountText = null;
                hasCalloutText = 0;
                calloutTextColor = 0;
                valueWithoutDiscount = null;
                paymentTypeLabel = null;
                discountTextColor = 0;
                calloutBackgroundColor = 0;
                discountVisibility = 0;
                calloutText = null;
                discountLabel = null;
                discountMark = null;
                value = null;
                description = null;
                grouped = null;
                hasValue = 0;
                descriptionVisibility = 0;
                groupedVisibility = 0;
                valueWithoutDiscountText = null;
                paymentTypeVisibility = 0;
                noPaymentTypeVisibility = 0;
            }
            Long id = taxDebit != null ? taxDebit.getId() : null;
            Long previousId = previousTaxDebit != null ? previousTaxDebit.getId() : null;
            hasId = id != null ? 1 : 0;
            // Objects.equals treats two null ids as equal, so when neither debit has an id, sameId
            // is 1.
            sameId = Objects.equals(previousId, id) ? 1 : 0;
            if ((dirtyFlags & 0x1cL) != 0L) {
                dirtyFlags |= hasId != 0 ? 4294967296L : 2147483648L;
            }
            // sameId picks branch bit 0x40 or 0x20; bit 0x20 later makes isChecked come from
            // taxDebit.getSelected().
            if ((dirtyFlags & 0x10000001cL) != 0L) {
                if (sameId != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            // Nothing debit-related changed; these defaults are never written, since every write
            // that uses them is guarded by 0x14 or 0x1c.
            discountVisibility = 0;
            discountLabel = null;
            discountMark = null;
            noPaymentTypeVisibility = 0;
            description = null;
            grouped = null;
            descriptionVisibility = 0;
            groupedVisibility = 0;
            calloutTextColor = 0;
            valueWithoutDiscountText = null;
            paymentTypeLabel = null;
            discountTextColor = 0;
            paymentTypeVisibility = 0;
            calloutText = null;
            sameId = 0;
            value = null;
            hasValue = 0;
            hasCalloutText = 0;
            hasId = 0;
            valueWithoutDiscount = null;
            calloutBackgroundColor = 0;
            groupedCountText = null;
        }
        String valueText;
        if ((dirtyFlags & 0x14L) != 0L) {
            // Without callout text, the title falls back to the history_detail_fields_taxes_title
            // string. The value text uses valueWithoutDiscount only when value is null. Example: a
            // present value with a discount gives the formatted value followed by "*".
            if (hasCalloutText == 0) {
                calloutText = this.titleText.getResources().getString(R.string.history_detail_fields_taxes_title);
            }
            valueText = Intrinsics.stringPlus(PriceFormatter.formatValue(hasValue != 0 ? value : valueWithoutDiscount, false), discountMark);
        } else {
            valueText = null;
            calloutText = null;
        }
        boolean isChecked;
        Boolean paymentEnabled;
        int isPaymentEnabled;
        // The mask tests branch bits: 0x20 (ids differ) and either expanded branch bit. So
        // paymentEnabled is read whenever expanded was evaluated above.
        if ((dirtyFlags & 0x40000100020L) != 0L) {
            if ((dirtyFlags & 0x20L) != 0L) {
                // A null taxDebit or a null selected flag unboxes to false.
                isChecked = ViewDataBinding.safeUnbox(taxDebit != null ? taxDebit.getSelected() : null);
            } else {
                isChecked = false;
            }
            if ((dirtyFlags & 0x40000100000L) != 0L) {
                if (taxDebit != null) {
                    paymentEnabled = taxDebit.getPaymentEnabled();
                } else {
                    paymentEnabled = null;
                }
                isPaymentEnabled = ViewDataBinding.safeUnbox(paymentEnabled) ? 1 : 0;
            } else {
                isPaymentEnabled = 0;
                paymentEnabled = null;
            }
        } else {
            isPaymentEnabled = 0;
            isChecked = false;
            paymentEnabled = null;
        }
        boolean showSelected;
        if ((dirtyFlags & 0x10000001cL) != 0L) {
            // The debit chosen before is always shown as checked
            if (sameId != 0) {
                isChecked = true;
            }
            long checkedFlags = dirtyFlags & 0x1cL;
            if (checkedFlags != 0L) {
                // Only a debit with an id can count as selected for the background. Example: with
                // both ids null, isChecked is true but showSelected is false, so the check box is
                // active while the plain background is used.
                showSelected = hasId != 0 ? isChecked : false;
                if (checkedFlags != 0L) {
                    dirtyFlags |= showSelected ? 0x400000000L : 0x200000000L;
                }
            } else {
                showSelected = false;
            }
        } else {
            isChecked = false;
            showSelected = false;
        }
        long paymentFlags = dirtyFlags & 0x16L;
        int amountIconVisibility;
        int checkBoxVisibility;
        int amountVisibility;
        if (paymentFlags != 0L) {
            // Example: expanded with paymentEnabled true shows container and detailText and hides
            // amountText and titleView. Collapsed with it true shows amountText and titleView and
            // hides detailText. With paymentEnabled false, container, amountText and titleView are
            // hidden and detailText shows. This must run before the background step, which
            // overwrites isPaymentEnabled.
            int showCheckBox = isExpanded ? isPaymentEnabled : 0;
            int showAmount = isCollapsed ? isPaymentEnabled : 0;
            if (paymentFlags != 0L) {
                dirtyFlags |= showCheckBox != 0 ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                dirtyFlags |= showAmount != 0 ? 4198400L : 2099200L;
            }
            checkBoxVisibility = showCheckBox != 0 ? 0 : 8;
            amountIconVisibility = showAmount != 0 ? 8 : 0;
            amountVisibility = showAmount != 0 ? 0 : 8;
        } else {
            checkBoxVisibility = 0;
            amountIconVisibility = 0;
            amountVisibility = 0;
        }
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // paymentEnabled is read again when showSelected is set, because the earlier read is
            // skipped when only previousTaxDebit changed and the ids match.
            isPaymentEnabled = !ViewDataBinding.safeUnbox(taxDebit != null ? taxDebit.getPaymentEnabled() : paymentEnabled) ? 0 : 1;
        }
        long backgroundFlags = dirtyFlags & 0x1cL;
        Drawable background;
        if (backgroundFlags != 0L) {
            // The checked background needs both showSelected and paymentEnabled; in any other case
            // rounded_fines_item is used.
            if (!showSelected) {
                isPaymentEnabled = 0;
            }
            if (backgroundFlags != 0L) {
                dirtyFlags |= isPaymentEnabled != 0 ? 67108864L : 33554432L;
            }
            background = AppCompatResources.getDrawable(this.itemLayout.getContext(),
                    isPaymentEnabled != 0 ? R.drawable.rounded_fines_item_checked : R.drawable.rounded_fines_item);
        } else {
            background = null;
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            // setRotation exists from API 11, so older platforms get only the visibility change.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconView.setRotation(rotation);
            }
            this.groupRoot.setVisibility(groupRootVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.iconView.setVisibility(groupedVisibility);
            // groupList receives the grouped list as it is, including null when the debit has
            // none.
            this.groupList.setData(grouped);
            TextViewBindingAdapter.setText(this.titleText, calloutText);
            this.titleText.setTextColor(calloutTextColor);
            TextViewBindingAdapter.setText(this.arrowIcon, paymentTypeLabel);
            this.arrowIcon.setVisibility(paymentTypeVisibility);
            this.amountArrowIcon.setVisibility(paymentTypeVisibility);
            TextBindings.setStrikethroughText(this.oldValueText, valueWithoutDiscountText);
            this.oldValueText.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.titleDivider, valueText);
            this.taxLabelText.setVisibility(noPaymentTypeVisibility);
            TextViewBindingAdapter.setText(this.discountText, discountLabel);
            this.discountText.setTextColor(discountTextColor);
            this.discountText.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.discountPercentText, description);
            this.discountPercentText.setVisibility(descriptionVisibility);
            this.descriptionText.setVisibility(groupedVisibility);
            TextViewBindingAdapter.setText(this.groupLayout, groupedCountText);
            // setBackgroundTintList exists from API 21, so older platforms keep the title's
            // background untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.titleText.setBackgroundTintList(Converters.convertColorToColorStateList(calloutBackgroundColor));
            }
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            this.container.setVisibility(checkBoxVisibility);
            this.detailText.setVisibility(amountIconVisibility);
            this.amountText.setVisibility(amountVisibility);
            this.titleView.setVisibility(amountVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindingAdapter.setBackground(this.itemLayout, background);
            // The check box follows isChecked, which is forced true when both debits share an id.
            this.checkBoxButton.setActive(isChecked);
        }
        // Bit 0x10 is set only by invalidateAll, so the arrow images and the "-20%" text are
        // written once per full rebind and not on variable changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            UiUtils.setImageFromResource(this.detailText, R.drawable.ic_arrow_right_stroke_white, this.detailText);
            TextViewBindingAdapter.setText(this.detailDivider, "-20%");
            UiUtils.setImageFromResource(this.amountText, R.drawable.ic_arrow_right_stroke_white, this.amountText);
        }
        // Runs the included check box binding's pending work in the same pass, after setActive has
        // queued it.
        ViewDataBinding.executeBindingsOn(this.checkBoxButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // waits for the check box as well.
        if (this.checkBoxButton.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x10 alone forces a full rebind, since every section mask includes it; the
            // check box binding is invalidated too because it is rebound as part of this pass.
            this.mDirtyFlags = 0x10L;
        }
        this.checkBoxButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change reported here marks the binding dirty; changes
        // reach the views only through the setters, setVariable or invalidateAll.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        this.checkBoxButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Ids 150, 18 and 197 go through the typed setters; id 224 sets taxDebit inline with bit
        // 0x4. Any other id returns false, and a value of the wrong type fails with
        // ClassCastException at the cast.
        if (150 == variableId) {
            setSelected((Boolean) value);
            return true;
        } else if (18 == variableId) {
            setExpanded((Boolean) value);
            return true;
        } else if (224 == variableId) {
            this.taxDebit = ((TaxDebitInfo) value);
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(224);
            super.requestRebind();
            return true;
        } else if (197 == variableId) {
            setTaxDebit((TaxDebitInfo) value);
            return true;
        }
        return false;
    }
}
