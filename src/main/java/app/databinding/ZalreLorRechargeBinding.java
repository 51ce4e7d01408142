/*
 * Binds a recharge screen's views to seven variables: billing options, rejected configuration,
 * order, summary, label, payment method and switch state. Each setter stores its value, ORs one
 * bit into mDirtyFlags under the object lock, notifies the property id and requests a rebind.
 * executeBindings then takes and clears the flags and derives texts, colours, a drawable and
 * visibilities from the label string, the payment method and the switch. It writes only the views
 * whose bits were set. An included header binding receives the order and rejected configuration
 * and is executed at the end of the same pass.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.model.RejectedBillingConfiguration;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import app.util.UiUtils;

public final class ZalreLorRechargeBinding extends ZalreLorBillingBinding {
    /**
     * Describes the 23 binding slots: slot 1 (a LinearLayout) hosts the included
     * component_payment_warning layout, whose binding lands in slot 18.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Views that carry no binding expression are found by resource id and given slots 19 to 22.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts with every bit set until the constructor's invalidateAll stores 256. Low bits: 1
     * header change, 2 billingOptions, 4 rejectedConfiguration, 8 order, 16 summary, 32 label, 64
     * paymentMethod, 128 switchChecked, 256 full refresh. Higher bits are added only inside
     * executeBindings to record which branch a derived value took.
     */
    public long mDirtyFlags = -1L;
    public final TextView balanceSubtitle;
    public final LinearLayout blockedLayout;
    public final TextView balanceTitle;
    public final TextView descriptionText;
    public final LinearLayout footerLayout;
    public final ImageView paymentImage;
    public final LinearLayout paymentLayout;
    public final TextView paymentText;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView surchargeText;

    static {
        // The included layout's binding is created by mapBindings and placed into slot 18 rather
        // than a plain view.
        INCLUDES = new IncludedLayouts(23);
        INCLUDES.setIncludes(1, new String[]{"component_payment_warning"}, new int[]{18}, new int[]{R.layout.component_payment_warning});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.switch_recharge, 19);
        VIEW_IDS.put(R.id.select_amount, 20);
        VIEW_IDS.put(R.id.edit_button, 21);
        VIEW_IDS.put(R.id.loading_view, 22);
    }

    public ZalreLorRechargeBinding(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings walks the view tree and returns a 23-element array indexed by slot, which
        // the private constructor casts by position.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 23, INCLUDES, VIEW_IDS));
    }

    // Receives the views already mapped from the layout, indexed by their binding position.
    private ZalreLorRechargeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameters; slot 18 is the
        // included FooterCityBinding and slots 19 to 22 are the id-only views from VIEW_IDS.
        super(dataBindingComponent, view, (TextView) bindings[11], (CustomAppBarHelp) bindings[2], (AppCompatButton) bindings[21], (TextView) bindings[7], (LoadingView) bindings[22], (FooterCityBinding) bindings[18], (TextView) bindings[17], (LinearLayout) bindings[20], (AppCompatButton) bindings[8], (SwitchCompat) bindings[19]);
        // Clearing each tag removes the marker mapBindings used to locate the view's slot.
        title.setTag(null);
        appBar.setTag(null);
        subtitle.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        statusText = (TextView) bindings[10];
        statusText.setTag(null);
        surchargeText = (TextView) bindings[12];
        surchargeText.setTag(null);
        descriptionText = (TextView) bindings[13];
        descriptionText.setTag(null);
        paymentLayout = (LinearLayout) bindings[14];
        paymentLayout.setTag(null);
        paymentImage = (ImageView) bindings[15];
        paymentImage.setTag(null);
        paymentText = (TextView) bindings[16];
        paymentText.setTag(null);
        blockedLayout = (LinearLayout) bindings[3];
        blockedLayout.setTag(null);
        statusIcon = (ImageView) bindings[4];
        statusIcon.setTag(null);
        balanceTitle = (TextView) bindings[5];
        balanceTitle.setTag(null);
        balanceSubtitle = (TextView) bindings[6];
        balanceSubtitle.setTag(null);
        footerLayout = (LinearLayout) bindings[9];
        footerLayout.setTag(null);
        // Registers the included binding as a child so it is tracked together with this binding.
        setContainedBinding(headerBinding);
        detail.setTag(null);
        secondaryButton.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(view);
        // Sets flag 256 so the first executeBindings fills every view, including the static texts.
        invalidateAll();
    }

    @Override
    public final void setSwitchChecked(Boolean switchChecked) {
        // Every setter follows the same order: write the field, OR its bit under the lock, notify
        // its property id, then requestRebind so executeBindings runs later and reads the new
        // field value.
        this.switchChecked = switchChecked;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setBillingOptions(ZalreLorBillingOptions billingOptions) {
        // Bit 2, paired with 256 as mask 258, drives only the charge value in the title.
        this.billingOptions = billingOptions;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setSummary(Spanned spanned) {
        // Bit 16, checked as 272 (256|16), rewrites only the description text.
        summary = spanned;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public final void setPaymentMethod(PaymentMethod paymentMethod) {
        // Bit 64 feeds the payment row, the footer and the payment-switch checks (masks 320 and
        // 448).
        this.paymentMethod = paymentMethod;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public final void setOrder(Order order) {
        // Bit 8, checked as 264 (256|8), forwards the order to the header binding.
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // marks a new pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass works on one consistent set of values even
        // if setters run meanwhile.
        ZalreLorBillingOptions billingOptions = this.billingOptions;
        RejectedBillingConfiguration rejectedConfiguration = this.rejectedConfiguration;
        Order order = this.order;
        Spanned summary = this.summary;
        String label = this.label;
        PaymentMethod paymentMethod = this.paymentMethod;
        Boolean switchChecked = this.switchChecked;
        // 258 is 256|2. Null billing options pass null to formatDecimal instead of reading a
        // charge value.
        String chargeValueText = (dirtyFlags & 258) != 0
                ? PriceFormatter.formatDecimal(billingOptions != null ? billingOptions.getChargeValue() : null, false) : null;
        // 288 is 256|32, the label-dependent parts: button text, balance title, description and
        // status icon.
        long labelFlags = dirtyFlags & 288;
        boolean isBlocked;
        String buttonText;
        if (labelFlags != 0) {
            if (label != null) {
                // Only the exact label "BLOCKED" selects "ADICIONAR CRÉDITO". Any other label,
                // including null, gives "HABILITAR".
                isBlocked = label.equals("BLOCKED");
            } else {
                isBlocked = false;
            }
            if (labelFlags != 0) {
                if (isBlocked) {
                    dirtyFlags |= 0x1141000000000L;
                } else {
                    dirtyFlags |= 0x8a0800000000L;
                }
            }
            if (isBlocked) {
                buttonText = "ADICIONAR CRÉDITO";
            } else {
                buttonText = "HABILITAR";
            }
        } else {
            isBlocked = false;
            buttonText = null;
        }
        // 8 is View.GONE, the value used when the next button is hidden.
        int hiddenVisibility = 8;
        boolean hideNextButton = true;
        String processorImageUrl;
        String paymentDescription;
        boolean hasPaymentMethod;
        int paymentLayoutVisibility;
        // 448 is 256|128|64, covering the payment method and the switch.
        if ((dirtyFlags & 448) != 0) {
            // 320 is 256|64, the parts that depend on the payment method alone.
            long paymentFlags = dirtyFlags & 320;
            if (paymentFlags != 0) {
                Processor processor;
                String lastDigits;
                String type;
                if (paymentMethod != null) {
                    processor = paymentMethod.getProcessor();
                    type = paymentMethod.getType();
                    lastDigits = paymentMethod.getLastDigits();
                } else {
                    type = null;
                    lastDigits = null;
                    processor = null;
                }
                processorImageUrl = processor != null ? processor.getImageUrl() : null;
                boolean isDebit;
                if (type != null) {
                    isDebit = type.equals("DEBIT");
                } else {
                    isDebit = false;
                }
                if (paymentFlags != 0) {
                    dirtyFlags |= isDebit ? 70368744177664L : 35184372088832L;
                }
                // For example, lastDigits "1234" with type "DEBIT" gives "1234 (débito)". Any
                // other type gives "1234 (crédito)".
                paymentDescription = Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(lastDigits, " ("), isDebit ? "débito" : "crédito"), ")");
            } else {
                paymentDescription = null;
                processorImageUrl = null;
            }
            if (paymentMethod != null) {
                hasPaymentMethod = true;
            } else {
                hasPaymentMethod = false;
            }
            if ((dirtyFlags & 448) != 0) {
                if (hasPaymentMethod) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if ((dirtyFlags & 320) != 0) {
                dirtyFlags |= hasPaymentMethod ? 4503599627370496L : 2251799813685248L;
            }
            // The payment row is GONE only when there is no payment method; otherwise it is
            // VISIBLE (0).
            paymentLayoutVisibility = (dirtyFlags & 320) != 0 && !hasPaymentMethod ? 8 : 0;
        } else {
            paymentDescription = null;
            hasPaymentMethod = false;
            paymentLayoutVisibility = 0;
            processorImageUrl = null;
        }
        boolean hasSwitchValue;
        boolean notChecked;
        int statusTextColor;
        int titleTextColor;
        int descriptionVisibility;
        boolean checked;
        // 416 is 256|128|32, the parts that depend on the switch or the label.
        if ((dirtyFlags & 416) != 0) {
            // safeUnbox turns a null Boolean into false, so a null switch is treated as unchecked
            // here. hasSwitchValue keeps the null case separate.
            checked = ViewDataBinding.safeUnbox(switchChecked);
            if (switchChecked != null) {
                hasSwitchValue = true;
            } else {
                hasSwitchValue = false;
            }
            if ((dirtyFlags & 384) != 0) {
                if (checked) {
                    dirtyFlags |= 17180112896L;
                } else {
                    dirtyFlags |= 8590056448L;
                }
            }
            if ((dirtyFlags & 416) != 0) {
                if (hasSwitchValue) {
                    dirtyFlags |= 67108864;
                } else {
                    dirtyFlags |= 33554432;
                }
            }
            // 384 is 256|128; colours and the description's visibility follow the switch alone.
            if ((dirtyFlags & 384) != 0) {
                TextView statusText = this.statusText;
                if (checked) {
                    statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.colorAccent);
                } else {
                    statusTextColor = ViewDataBinding.getColorFromResource(statusText, R.color.textColorSecondary);
                }
                // The description is visible only while the switch is checked.
                descriptionVisibility = checked ? 0 : 8;
                if (checked) {
                    titleTextColor = ViewDataBinding.getColorFromResource(title, R.color.colorAccent);
                } else {
                    titleTextColor = ViewDataBinding.getColorFromResource(title, R.color.textColorSecondary);
                }
            } else {
                statusTextColor = 0;
                titleTextColor = 0;
                descriptionVisibility = 0;
            }
            notChecked = !checked;
            if ((dirtyFlags & 416) != 0) {
                dirtyFlags |= !checked ? 4294967296L : 2147483648L;
            }
        } else {
            titleTextColor = 0;
            descriptionVisibility = 0;
            statusTextColor = 0;
            hasSwitchValue = false;
            checked = false;
            notChecked = false;
        }
        boolean notBlocked;
        // This bit is set above only when the switch is unchecked, so the "BLOCKED" test is
        // repeated just for that case.
        if ((dirtyFlags & 4294967296L) != 0) {
            if (label != null) {
                isBlocked = label.equals("BLOCKED");
            }
            notBlocked = !isBlocked;
            dirtyFlags = (dirtyFlags & 288) != 0 ? isBlocked ? dirtyFlags | 0x1141000000000L : dirtyFlags | 0x8a0800000000L : dirtyFlags;
        } else {
            notBlocked = false;
        }
        if ((dirtyFlags & 65536) != 0) {
            if (switchChecked != null) {
                hasSwitchValue = true;
            } else {
                hasSwitchValue = false;
            }
            if ((dirtyFlags & 416) != 0) {
                if (hasSwitchValue) {
                    dirtyFlags |= 67108864;
                } else {
                    dirtyFlags |= 33554432;
                }
            }
        }
        long paymentSwitchFlags = dirtyFlags & 448;
        boolean showPaymentSwitch;
        if (paymentSwitchFlags != 0) {
            // The payment switch counts as shown only with a payment method and a non-null switch
            // value.
            if (hasPaymentMethod) {
                showPaymentSwitch = hasSwitchValue;
            } else {
                showPaymentSwitch = false;
            }
            if (paymentSwitchFlags != 0) {
                dirtyFlags |= showPaymentSwitch ? 1099511627776L : 549755813888L;
            }
        } else {
            showPaymentSwitch = false;
        }
        long switchFlags = dirtyFlags & 416;
        if (switchFlags != 0) {
            // notBlocked stays true only when the switch is unchecked and the label is not
            // "BLOCKED"; a checked switch forces it false.
            if (!notChecked) {
                notBlocked = false;
            }
            if (switchFlags != 0) {
                dirtyFlags |= notBlocked ? 1073741824L : 536870912L;
            }
        } else {
            notBlocked = false;
        }
        boolean isRejected;
        boolean notRejected;
        String balanceDescription;
        String balanceTitleText;
        // The "BILLING_CONFIGURATION_REJECTED" label is tested only when one of the bits recorded
        // by the label branches above asks for it.
        if ((dirtyFlags & 0xa0840000000L) != 0) {
            if (label != null) {
                isRejected = label.equals("BILLING_CONFIGURATION_REJECTED");
            } else {
                isRejected = false;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                dirtyFlags |= isRejected ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                dirtyFlags |= isRejected ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                Resources resources;
                int titleRes;
                // A rejected label picks the "recharge blocked" title string; any other label
                // picks the plain recharge title.
                if (isRejected) {
                    resources = balanceTitle.getResources();
                    titleRes = R.string.toll_tag_balance_recharge_blocked;
                } else {
                    resources = balanceTitle.getResources();
                    titleRes = R.string.toll_tag_balance_recharge;
                }
                balanceTitleText = resources.getString(titleRes);
            } else {
                balanceTitleText = null;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                // The subtitle text follows the same rejected or plain choice as the title.
                if (isRejected) {
                    balanceDescription = balanceSubtitle.getResources().getString(R.string.toll_tag_balance_recharge_blocked_description);
                } else {
                    balanceDescription = balanceSubtitle.getResources().getString(R.string.toll_tag_balance_recharge_description);
                }
            } else {
                balanceDescription = null;
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                notRejected = !isRejected;
            } else {
                notRejected = false;
            }
        } else {
            balanceTitleText = null;
            balanceDescription = null;
            isRejected = false;
            notRejected = false;
        }
        if ((dirtyFlags & 0x10004000000L) != 0 && (dirtyFlags & 0x10000000000L) != 0) {
            checked = ViewDataBinding.safeUnbox(switchChecked);
            if ((dirtyFlags & 384) != 0) {
                if (checked) {
                    dirtyFlags |= 17180112896L;
                } else {
                    dirtyFlags |= 8590056448L;
                }
            }
        }
        long checkedFlags = dirtyFlags & 416;
        boolean isChecked;
        int blockedLayoutVisibility;
        int subtitleVisibility;
        if (checkedFlags != 0) {
            if (hasSwitchValue) {
                // isChecked is the switch value when non-null, otherwise false.
                isChecked = switchChecked;
            } else {
                isChecked = false;
            }
            // notRejected also requires notBlocked. For example, if the switch is unchecked and
            // the label is "BLOCKED", notBlocked is false, so the subtitle ends up GONE. The
            // subtitle shows only when the switch is unchecked and the label is neither "BLOCKED"
            // nor rejected.
            if (!notBlocked) {
                notRejected = false;
            }
            if (checkedFlags != 0) {
                dirtyFlags |= isChecked ? 4096L : 2048L;
            }
            if ((dirtyFlags & 384) != 0) {
                dirtyFlags |= isChecked ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 416) != 0) {
                dirtyFlags |= notRejected ? 268435456L : 134217728L;
            }
            // The blocked layout is hidden while the switch is checked.
            blockedLayoutVisibility = (dirtyFlags & 384) != 0 && isChecked ? 8 : 0;
            subtitleVisibility = notRejected ? 0 : 8;
        } else {
            blockedLayoutVisibility = 0;
            subtitleVisibility = 0;
            isChecked = false;
        }
        long balanceFlags = dirtyFlags & 288;
        Drawable statusDrawable;
        Spanned balanceDescriptionHtml;
        if (balanceFlags != 0) {
            boolean showBlockedIcon;
            // The blocked icon is used for a "BLOCKED" or rejected label. "BLOCKED" additionally
            // replaces the title and description with the balance-blocked strings.
            if (isBlocked) {
                showBlockedIcon = true;
            } else {
                showBlockedIcon = isRejected;
            }
            if (isBlocked) {
                balanceTitleText = balanceTitle.getResources().getString(R.string.toll_tag_balance_blocked);
            }
            if (isBlocked) {
                balanceDescription = balanceSubtitle.getResources().getString(R.string.toll_tag_balance_blocked_description);
            }
            if (balanceFlags != 0) {
                dirtyFlags |= showBlockedIcon ? 262144L : 131072L;
            }
            if (showBlockedIcon) {
                statusDrawable = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_toll_tag_balance_status_blocked);
            } else {
                statusDrawable = AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.ic_toll_tag_balance_status_recharge);
            }
            // Renders the description string's HTML markup into a Spanned for the balance
            // subtitle.
            balanceDescriptionHtml = Html.fromHtml(balanceDescription);
        } else {
            statusDrawable = null;
            balanceDescriptionHtml = null;
            balanceTitleText = null;
        }
        long footerFlags = dirtyFlags & 448;
        int footerVisibility;
        if (footerFlags != 0) {
            // The footer is visible only when the payment switch is shown and checked. For
            // example, a payment method with switch TRUE gives 0; with a null switch or no payment
            // method it gives 8.
            if (!showPaymentSwitch) {
                checked = false;
            }
            if (footerFlags != 0) {
                dirtyFlags |= checked ? 274877906944L : 137438953472L;
            }
            footerVisibility = checked ? 0 : 8;
        } else {
            footerVisibility = 0;
        }
        if ((dirtyFlags & 2048) != 0) {
            if (label != null) {
                isRejected = label.equals("BILLING_CONFIGURATION_REJECTED");
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                dirtyFlags |= isRejected ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                dirtyFlags |= isRejected ? 4194304L : 2097152L;
            }
        }
        long nextButtonFlags = dirtyFlags & 416;
        int nextButtonVisibility;
        if (nextButtonFlags != 0) {
            // When the switch is checked, hideNextButton keeps its initial true and the button is
            // GONE. When unchecked, the button hides only for a rejected label.
            if (!isChecked) {
                hideNextButton = isRejected;
            }
            if (nextButtonFlags != 0) {
                dirtyFlags |= hideNextButton ? 1125899906842624L : 562949953421312L;
            }
            nextButtonVisibility = !hideNextButton ? 0 : hiddenVisibility;
        } else {
            nextButtonVisibility = 0;
        }
        // Each write below runs only when its mask intersects the snapshot, so unchanged views are
        // left alone.
        if ((dirtyFlags & 258) != 0) {
            TextViewBindingAdapter.setText(title, chargeValueText);
        }
        if ((dirtyFlags & 384) != 0) {
            title.setTextColor(titleTextColor);
            statusText.setTextColor(statusTextColor);
            descriptionText.setVisibility(descriptionVisibility);
            blockedLayout.setVisibility(blockedLayoutVisibility);
        }
        // Static content that depends on no variable is written only on a full refresh: the help
        // button, the HTML subtitle and detail link, and the fixed surcharge text.
        if ((256 & dirtyFlags) != 0) {
            appBar.showButton("HELP");
            TextView subtitle = this.subtitle;
            UiUtils.setHtmlText(subtitle, R.string.toll_tag_how_it_works, subtitle);
            TextViewBindingAdapter.setText(surchargeText, "+10% de taxa de recarga");
            TextView detail = this.detail;
            UiUtils.setHtmlText(detail, R.string.global_report_problem_link, detail);
        }
        if ((dirtyFlags & 416) != 0) {
            subtitle.setVisibility(subtitleVisibility);
            secondaryButton.setVisibility(nextButtonVisibility);
        }
        if ((272 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(descriptionText, summary);
        }
        if ((320 & dirtyFlags) != 0) {
            paymentLayout.setVisibility(paymentLayoutVisibility);
            ImageView paymentImage = this.paymentImage;
            // Shows the processor image from its URL, with card_placeholder as the fallback
            // drawable.
            UiUtils.setTaggedImage(paymentImage, R.drawable.card_placeholder, paymentImage, processorImageUrl);
            TextViewBindingAdapter.setText(paymentText, paymentDescription);
        }
        if ((dirtyFlags & 288) != 0) {
            ImageViewBindingAdapter.setImageDrawable(statusIcon, statusDrawable);
            TextViewBindingAdapter.setText(balanceTitle, balanceTitleText);
            TextViewBindingAdapter.setText(balanceSubtitle, balanceDescriptionHtml);
            TextViewBindingAdapter.setText(secondaryButton, buttonText);
        }
        if ((dirtyFlags & 448) != 0) {
            footerLayout.setVisibility(footerVisibility);
        }
        // 264 is 256|8 and 260 is 256|4; the header gets only the variable that changed.
        if ((dirtyFlags & 264) != 0) {
            headerBinding.setOrder(order);
        }
        if ((dirtyFlags & 260) != 0) {
            headerBinding.setBillingConfiguration(rejectedConfiguration);
        }
        // Runs the header's pending bindings after its variables are set, so it is updated within
        // this same pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void setRejectedConfiguration(RejectedBillingConfiguration rejectedConfiguration) {
        // Bit 4 has no view of its own here; it is only passed on to the header binding.
        this.rejectedConfiguration = rejectedConfiguration;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        // Bit 32 triggers every label-dependent branch: masks 288 and 416, and through them the
        // rejected checks.
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work exists if this binding or the included header still has flags to apply.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 256 already makes every write block run.
            mDirtyFlags = 256;
        }
        // The header is invalidated as well, so both refresh fully in the next pass.
        headerBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Field slot 0 is the included header binding; any other slot is not observed.
        switch (i) {
            case 0:
                return onChangeHeaderBinding((FooterCityBinding) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderBinding(FooterCityBinding footerCityBinding, int i) {
        // Only change id 0 (a whole-object change of the header) marks bit 1 and reports the
        // change as handled.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding is tied to the same lifecycle as this one.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Maps binding resource ids to setters and returns false for ids this layout does not
        // declare. A value of the wrong type throws ClassCastException at the cast.
        boolean z = true;
        if (21 == i) {
            setBillingOptions((ZalreLorBillingOptions) obj);
        } else if (184 == i) {
            setRejectedConfiguration((RejectedBillingConfiguration) obj);
        } else if (167 == i) {
            setOrder((Order) obj);
        } else if (142 == i) {
            setSummary((Spanned) obj);
        } else if (223 == i) {
            setLabel((String) obj);
        } else if (162 == i) {
            setPaymentMethod((PaymentMethod) obj);
        } else if (10 == i) {
            setSwitchChecked((Boolean) obj);
        } else {
            z = false;
        }
        return z;
    }
}
