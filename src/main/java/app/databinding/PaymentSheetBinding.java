/*
 * Binds a payment confirmation sheet: the payment method, monthly payment, profile,
 * micro-insurance, progress values and three Boolean flags are pushed into text, images and
 * visibility of its views and of two included child bindings. Each setter stores its value in an
 * inherited field, sets one bit in dirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits and recomputes only the view groups whose masks match. While it
 * runs, it also sets higher bits that record branch outcomes, such as whether a method requires
 * verification. Those bits decide which derived values are computed further down. invalidateAll
 * sets bit 0x1000, which every mask contains, so the next pass rebinds everything.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.util.UiUtils;
import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentProfile;
import br.com.dormerix.zonaazul.model.Processor;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.PinConfirmView;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.gms.wallet.button.PayButton;

public final class PaymentSheetBinding extends PaymentConfirmBinding {

    /**
     * Declares 40 binding slots; the included layouts registered below fill slots 28 and 29.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(40);

    /**
     * Maps view ids that have no binding tag to their slots in the array that mapBindings fills,
     * so the constructor can reach them by index.
     */
    public static final SparseIntArray viewIds;

    /**
     * Pending-change bit set, guarded by synchronized(this). Bits 0x1 to 0x800 mark single
     * variables or child changes, 0x1000 forces a full rebind, and higher bits are only set
     * locally inside executeBindings.
     */
    public long dirtyFlags;

    public final LinearLayout verificationLayout;

    public final TextView maxProgressText;

    public final LinearLayout microInsuranceLayout;

    public final TextView microInsuranceTitle;

    public final TextView microInsuranceSubtitle;

    public final TextView installmentCountText;

    public final TextView installmentValueText;

    public final TextView totalAmountText;

    public final ImageView dropDownArrow;

    public final LinearLayout paymentDetailsLayout;

    public final View walletDivider;

    public final ImageView profileImage;

    public final TextView profileNameText;

    public final ImageView processorImage;

    public final TextView cardDetailText;

    public final LinearLayout progressLayout;

    public final TextView progressValueText;

    static {
        // Layout slot 12 hosts an include whose binding lands in slot 28, and slot 24 hosts one
        // landing in slot 29; the constructor casts these to the two child binding types.
        includedLayouts.setIncludes(12, new String[]{"radio_button_brand"}, new int[]{28}, new int[]{R.layout.radio_button_brand});
        includedLayouts.setIncludes(24, new String[]{"checkbox_terms"}, new int[]{29}, new int[]{R.layout.checkbox_terms});
        // Slots 27 and 30 to 39 hold views reached only by id, so they are bound without tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.google_pay_button_fallback, 27);
        viewIds.put(R.id.dialog, 30);
        viewIds.put(R.id.close_button, 31);
        viewIds.put(com.adyen.threeds2.R.id.title, 32);
        viewIds.put(R.id.image_title, 33);
        viewIds.put(R.id.payment_content, 34);
        viewIds.put(R.id.card_info, 35);
        viewIds.put(R.id.change_button, 36);
        viewIds.put(R.id.help_button, 37);
        viewIds.put(R.id.google_pay_button, 38);
        viewIds.put(R.id.pin_confirm, 39);
    }

    public PaymentSheetBinding(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings walks the view tree once and returns the 40-slot array that the private
        // constructor unpacks by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 40, includedLayouts, viewIds));
    }

    private PaymentSheetBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (LinearLayout) objArr[35], (AppCompatButton) objArr[36], (ToggleBinding) objArr[28], (CheckboxTermsBinding) objArr[29], (ImageView) objArr[31], (RelativeLayout) objArr[30], (RelativeLayout) objArr[0], (LinearLayout) objArr[20], (PayButton) objArr[38], (View) objArr[27], (TextView) objArr[21], (ImageView) objArr[37], (ImageView) objArr[33], (LinearLayout) objArr[15], (TextView) objArr[2], (LinearLayout) objArr[34], (PinConfirmView) objArr[39], (LinearLayout) objArr[3], (SlideConfirmView) objArr[26], (RelativeLayout) objArr[24], (TextView) objArr[32], (AppCompatButton) objArr[22]);
        // All bits are set until invalidateAll below narrows the mask to 0x1000.
        this.dirtyFlags = -1L;
        // Registering the included bindings lets their changes reach onFieldChange and ties them
        // to this binding's rebind cycle.
        setContainedBinding(this.paymentCardView);
        setContainedBinding(this.walletSummary);
        // Tags used by data binding to locate views are cleared once the views are captured, so
        // they do not linger on the views.
        this.headerLayout.setTag(null);
        this.detailsContainer.setTag(null);
        this.titleText.setTag(null);
        this.footerContainer.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[1];
        this.verificationLayout = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) objArr[10];
        this.maxProgressText = textView;
        textView.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[11];
        this.microInsuranceLayout = linearLayout2;
        linearLayout2.setTag(null);
        ((RelativeLayout) objArr[12]).setTag(null);
        TextView textView2 = (TextView) objArr[13];
        this.microInsuranceTitle = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) objArr[14];
        this.microInsuranceSubtitle = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) objArr[16];
        this.installmentCountText = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) objArr[17];
        this.installmentValueText = textView5;
        textView5.setTag(null);
        TextView textView6 = (TextView) objArr[18];
        this.totalAmountText = textView6;
        textView6.setTag(null);
        ImageView imageView = (ImageView) objArr[19];
        this.dropDownArrow = imageView;
        imageView.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) objArr[23];
        this.paymentDetailsLayout = linearLayout3;
        linearLayout3.setTag(null);
        View view2 = (View) objArr[25];
        this.walletDivider = view2;
        view2.setTag(null);
        ImageView imageView2 = (ImageView) objArr[4];
        this.profileImage = imageView2;
        imageView2.setTag(null);
        TextView textView7 = (TextView) objArr[5];
        this.profileNameText = textView7;
        textView7.setTag(null);
        ImageView imageView3 = (ImageView) objArr[6];
        this.processorImage = imageView3;
        imageView3.setTag(null);
        TextView textView8 = (TextView) objArr[7];
        this.cardDetailText = textView8;
        textView8.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) objArr[8];
        this.progressLayout = linearLayout4;
        linearLayout4.setTag(null);
        TextView textView9 = (TextView) objArr[9];
        this.progressValueText = textView9;
        textView9.setTag(null);
        this.subtitleText.setTag(null);
        this.slideContainer.setTag(null);
        this.slideConfirmView.setTag(null);
        this.amountLayout.setTag(null);
        this.actionButton.setTag(null);
        // The root must carry this binding's tag so the binding can later be looked up from the
        // view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify observers of the property id, then schedule a rebind. This one writes mLoading and
     * bit 0x40, which feeds the progress-layout mask 0x1440.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setEnabled(Boolean bool) {
        this.mLoading = bool;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Writes mSelected and bit 0x100; only the mask 0x1100 reads it, to enable or disable
     * paymentCardView.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setLoading(Boolean bool) {
        this.mSelected = bool;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    /**
     * Writes mProgress and bit 0x10, which drives progressValueText through mask 0x1010.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setMaxProgress(Integer num) {
        this.mProgress = num;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Writes mMicroinsurance and bit 0x80, driving the insurance block through mask 0x1080.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setMicroinsurance(MicroInsurance microInsurance) {
        this.mMicroinsurance = microInsurance;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    /**
     * Writes mMonthly and bit 0x8. That bit is part of masks 0x1008 and 0x1408, so it refreshes
     * the installment texts and also the footer and wallet divider.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setMonthly(MonthlyPayment monthlyPayment) {
        this.mMonthly = monthlyPayment;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    /**
     * Writes mMethod and bit 0x400, part of masks 0x1400, 0x1408 and 0x1440, so a method change
     * can alter verification, card detail, footer and progress views.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setMethod(PaymentMethod paymentMethod) {
        this.mMethod = paymentMethod;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    /**
     * Writes mProfile and bit 0x20, driving the profile image, name and slide container through
     * mask 0x1020.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setProfile(PaymentProfile paymentProfile) {
        this.mProfile = paymentProfile;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    /**
     * Writes mMaxProgress and bit 0x4, which drives maxProgressText through mask 0x1004.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setProgress(Integer num) {
        this.mMaxProgress = num;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Writes mEnabled and bit 0x800; only mask 0x1800 reads it, to enable walletSummary.
     */
    @Override // app.databinding.PaymentConfirmBinding
    public final void setSelected(Boolean bool) {
        this.mEnabled = bool;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Recomputes derived values in stages. Each stage runs only when its input bits are dirty and
     * may OR in outcome bits that later stages test. Outcome bits are only set when their stage
     * runs, so their absence also means that stage was skipped. Views are then updated group by
     * group, and both child bindings are executed last.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        // Taking and zeroing the bits under the lock means setters that run during this pass
        // schedule another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer maxProgress = this.mMaxProgress;
        MonthlyPayment monthlyPayment = this.mMonthly;
        Integer progressValue = this.mProgress;
        PaymentProfile paymentProfile = this.mProfile;
        Boolean loading = this.mLoading;
        MicroInsurance microInsurance = this.mMicroinsurance;
        Boolean selected = this.mSelected;
        PaymentMethod paymentMethod = this.mMethod;
        Boolean enabled = this.mEnabled;
        String confirmStyle = null;
        // Example: mMaxProgress 10 with bit 0x4 gives "10"; a null value leaves the text null.
        String maxProgressString = (dirty & 0x1004L) != 0L && maxProgress != null ? maxProgress.toString() : null;
        long paymentDirty = dirty & 0x1008L;
        boolean hasPayment;
        boolean hasInterest;
        Boolean hasInterestValue;
        String totalText;
        // With a monthly payment, hasPayment sets bits 0x4000 and 0x400000000, which later allow
        // the installment value and count to be built. Without one, the other pair of bits is set
        // and both stay null.
        if (paymentDirty != 0L) {
            if (monthlyPayment != null) {
                totalText = monthlyPayment.getTotalText();
                hasInterestValue = monthlyPayment.getHasInterest();
            } else {
                totalText = null;
                hasInterestValue = null;
            }
            hasPayment = monthlyPayment != null;
            if (paymentDirty != 0L) {
                dirty |= hasPayment ? 17179885568L : 8589942784L;
            }
            // safeUnbox turns a null Boolean into false, so a payment with no interest flag counts
            // as interest-free. Bit 0x1000000000 records a true result for the interest-rate check
            // near the end.
            hasInterest = ViewDataBinding.safeUnbox(hasInterestValue);
            if ((dirty & 0x1008L) != 0L) {
                if (hasInterest) {
                    dirty |= 0x1000000000L;
                } else {
                    dirty |= 0x800000000L;
                }
            }
        } else {
            totalText = null;
            hasInterestValue = null;
            hasInterest = false;
            hasPayment = false;
        }
        String progressValueString;
        // Only mProgress's bit 0x10 or a full rebind produces this string.
        if ((dirty & 0x1010L) != 0L && progressValue != null) {
            progressValueString = progressValue.toString();
        } else {
            progressValueString = null;
        }
        long profileDirty = dirty & 0x1020L;
        String profileName;
        String profileImageUrl;
        int profileVisibility;
        if (profileDirty != 0L) {
            if (paymentProfile != null) {
                profileName = paymentProfile.getName();
                profileImageUrl = paymentProfile.getImageUrl();
            } else {
                profileName = null;
                profileImageUrl = null;
            }
            boolean hasProfile = paymentProfile != null;
            if (profileDirty != 0L) {
                dirty |= hasProfile ? 1099511627776L : 549755813888L;
            }
            // A missing profile hides slideContainer (8, GONE); a present one shows it (0,
            // VISIBLE).
            profileVisibility = hasProfile ? 0 : 8;
        } else {
            profileName = null;
            profileImageUrl = null;
            profileVisibility = 0;
        }
        long loadingDirty = dirty & 0x1440L;
        boolean isLoading;
        if (loadingDirty != 0L) {
            // A null loading flag counts as false. Bit 0x100000000 records true and is read when
            // deciding whether last digits are missing.
            isLoading = ViewDataBinding.safeUnbox(loading);
            if (loadingDirty != 0L) {
                if (isLoading) {
                    dirty |= 0x100000000L;
                } else {
                    dirty |= 0x80000000L;
                }
            }
        } else {
            isLoading = false;
        }
        long insuranceDirty = dirty & 0x1080L;
        Spanned insuranceSubtitle;
        int insuranceVisibility;
        String insuranceTitle;
        if (insuranceDirty != 0L) {
            String subtitle;
            if (microInsurance != null) {
                subtitle = microInsurance.getSubtitle();
                insuranceTitle = microInsurance.getTitle();
            } else {
                subtitle = null;
                insuranceTitle = null;
            }
            boolean hasInsurance = microInsurance != null;
            if (insuranceDirty != 0L) {
                dirty |= hasInsurance ? 16777216L : 8388608L;
            }
            // The subtitle goes through the HTML highlighter with the root view's context even
            // when it is null, and the layout is GONE without micro-insurance.
            insuranceSubtitle = PriceFormatter.highlightHtml(getRoot().getContext(), subtitle, true);
            insuranceVisibility = hasInsurance ? 0 : 8;
        } else {
            insuranceTitle = null;
            insuranceSubtitle = null;
            insuranceVisibility = 0;
        }
        long methodDirty = dirty & 0x1408L;
        boolean requiresVerification;
        boolean hasWallet;
        String lastDigits;
        boolean hasLastDigits;
        String processorImageUrl;
        int verificationVisibility;
        int noVerificationVisibility;
        if (methodDirty != 0L) {
            Boolean requiresVerificationValue;
            String wallet;
            if (paymentMethod != null) {
                requiresVerificationValue = paymentMethod.getRequiresVerification();
                wallet = paymentMethod.getWallet();
            } else {
                requiresVerificationValue = null;
                wallet = null;
            }
            // A null verification flag counts as false. Bit 0x80000 records that no verification
            // is needed, which is what the footer check further down tests.
            requiresVerification = ViewDataBinding.safeUnbox(requiresVerificationValue);
            hasWallet = wallet != null;
            if (methodDirty != 0L) {
                if (requiresVerification) {
                    dirty |= 0x100000L;
                } else {
                    dirty |= 0x80000L;
                }
            }
            // Only the method or full-rebind bits allow the verification visibilities and card
            // fields to be recomputed here.
            if ((dirty & 0x1400L) != 0L) {
                dirty |= requiresVerification ? 70368811286528L : 35184405643264L;
            }
            if ((dirty & 0x1408L) != 0L) {
                if (hasWallet) {
                    dirty |= 0x40000L;
                } else {
                    dirty |= 0x20000L;
                }
            }
            // The two visibilities are mutually exclusive. With verification the verification
            // views show and the payment details hide; without it, the reverse.
            long verificationDirty = dirty & 0x1400L;
            if (verificationDirty != 0L) {
                verificationVisibility = requiresVerification ? 0 : 8;
                noVerificationVisibility = requiresVerification ? 8 : 0;
            } else {
                verificationVisibility = 0;
                noVerificationVisibility = 0;
            }
            if (verificationDirty != 0L) {
                Processor processor;
                if (paymentMethod != null) {
                    processor = paymentMethod.getProcessor();
                    lastDigits = paymentMethod.getLastDigits();
                } else {
                    processor = null;
                    lastDigits = null;
                }
                processorImageUrl = processor != null ? processor.getImageUrl() : null;
                // Bit 0x10000 marks that last digits exist, so a masked string gets built. Bit
                // 0x20000000000 marks that they don't, so the plain detail is used instead.
                hasLastDigits = lastDigits != null;
                if (verificationDirty != 0L) {
                    if (hasLastDigits) {
                        dirty |= 0x40000010000L;
                    } else {
                        dirty |= 0x20000008000L;
                    }
                }
            } else {
                processorImageUrl = null;
                lastDigits = null;
                hasLastDigits = false;
            }
        } else {
            processorImageUrl = null;
            lastDigits = null;
            verificationVisibility = 0;
            noVerificationVisibility = 0;
            requiresVerification = false;
            hasWallet = false;
            hasLastDigits = false;
        }
        boolean footerHidden;
        String installmentValueString;
        String installmentsString;
        // Runs when a payment exists or the method was evaluated; the outcome bits set above
        // decide which of the three parts below are computed.
        if ((dirty & 0x4000c4000L) != 0L) {
            // The footer is hidden when no verification is needed and there is no monthly payment;
            // the wallet stage below also hides it whenever verification is required.
            footerHidden = (dirty & 0x80000L) != 0L && monthlyPayment == null;
            if ((dirty & 0x4000L) != 0L) {
                Float installmentValue;
                if (monthlyPayment != null) {
                    installmentValue = monthlyPayment.getInstallmentValue();
                } else {
                    installmentValue = null;
                }
                // Only reached when a monthly payment exists, so the installment value is
                // formatted as currency without a sign.
                installmentValueString = PriceFormatter.formatSignedCurrency(installmentValue, false);
            } else {
                installmentValueString = null;
            }
            if ((dirty & 0x400000000L) != 0L) {
                // Example: a payment with 3 installments gives "3x".
                installmentsString = String.valueOf(monthlyPayment != null ? monthlyPayment.getInstallments() : null) + "x";
            } else {
                installmentsString = null;
            }
            if ((dirty & 0x40000L) != 0L) {
                // When the method has a wallet, the interest flag is read again from the monthly
                // payment. The wallet-divider check then has a value even on a pass where only the
                // method changed and the payment stage was skipped.
                hasInterest = ViewDataBinding.safeUnbox(monthlyPayment != null ? monthlyPayment.getHasInterest() : hasInterestValue);
                if ((dirty & 0x1008L) != 0L) {
                    dirty = hasInterest ? dirty | 0x1000000000L : dirty | 0x800000000L;
                }
            }
        } else {
            installmentValueString = null;
            installmentsString = null;
            footerHidden = false;
        }
        String detail;
        boolean showDetail;
        boolean lastDigitsMissing;
        String maskedDigits;
        // Runs when the card stage needs either the plain detail or the masked digits, or when
        // loading is true and the digit check is needed.
        if ((dirty & 0x20100018000L) != 0L) {
            if ((dirty & 0x20000008000L) != 0L) {
                if (paymentMethod != null) {
                    detail = paymentMethod.getDetail();
                } else {
                    detail = null;
                }
                // The plain detail counts as shown only when there are no last digits and the
                // detail is non-null.
                showDetail = (dirty & 0x20000000000L) != 0L && detail != null;
            } else {
                detail = null;
                showDetail = false;
            }
            if ((dirty & 0x100010000L) != 0L) {
                String digits = paymentMethod != null ? paymentMethod.getLastDigits() : lastDigits;
                if ((dirty & 0x10000L) != 0L) {
                    // The masked form is only built when last digits exist.
                    maskedDigits = androidx.compose.foundation.text.z_2.o("\u2022\u2022\u2022\u2022 ", digits);
                } else {
                    maskedDigits = null;
                }
                // Digits count as missing only when loading is true and the method has no last
                // digits; the progress stage below relies on this.
                lastDigitsMissing = (dirty & 0x100000000L) != 0L && digits == null;
            } else {
                maskedDigits = null;
                lastDigitsMissing = false;
            }
        } else {
            maskedDigits = null;
            detail = null;
            lastDigitsMissing = false;
            showDetail = false;
        }
        String installmentsDisplay;
        String installmentValueDisplay;
        if ((dirty & 0x1008L) != 0L) {
            // Without a monthly payment, both installment texts become empty strings rather than
            // null.
            installmentValueDisplay = !hasPayment ? "" : installmentValueString;
            installmentsDisplay = !hasPayment ? "" : installmentsString;
        } else {
            installmentValueDisplay = null;
            installmentsDisplay = null;
        }
        long cardDirty = dirty & 0x1400L;
        int detailVisibility;
        if (cardDirty != 0L) {
            // a card with last digits shows the masked digits instead of the detail
            if (hasLastDigits) {
                detail = maskedDigits;
            }
            if (hasLastDigits) {
                showDetail = true;
            }
            if (cardDirty != 0L) {
                // Example: last digits "1234" show the masked text. No digits with detail "Pix"
                // show "Pix". Neither present hides cardDetailText.
                dirty |= showDetail ? 281474976710656L : 140737488355328L;
            }
            detailVisibility = showDetail ? 0 : 8;
        } else {
            detail = null;
            detailVisibility = 0;
        }
        long walletDirty = dirty & 0x1408L;
        int walletDividerVisibility;
        int footerVisibility;
        if (walletDirty != 0L) {
            boolean showWalletDivider;
            if (hasWallet) {
                // The divider shows only when the method has a wallet and the payment has
                // interest; otherwise it is GONE.
                showWalletDivider = hasInterest;
            } else {
                showWalletDivider = false;
            }
            if (requiresVerification) {
                footerHidden = true;
            }
            if (walletDirty != 0L) {
                dirty |= showWalletDivider ? 274877906944L : 137438953472L;
            }
            if ((dirty & 0x1408L) != 0L) {
                dirty |= footerHidden ? 4194304L : 2097152L;
            }
            walletDividerVisibility = showWalletDivider ? 0 : 8;
            footerVisibility = footerHidden ? 8 : 0;
        } else {
            walletDividerVisibility = 0;
            footerVisibility = 0;
        }
        long progressDirty = dirty & 0x1440L;
        int progressVisibility;
        if (progressDirty != 0L) {
            // The progress layout is visible only while loading and when the method lacks last
            // digits; not loading always hides it.
            if (!isLoading) {
                lastDigitsMissing = false;
            }
            if (progressDirty != 0L) {
                dirty |= lastDigitsMissing ? 268435456L : 134217728L;
            }
            progressVisibility = lastDigitsMissing ? 0 : 8;
        } else {
            progressVisibility = 0;
        }
        // The interest-rate check is only true when the interest bit was set and the payment
        // carries a non-null rate.
        boolean hasInterestRate = (dirty & 0x1000000000L) != 0L && (monthlyPayment != null ? monthlyPayment.getInterestRate() : null) != null;
        long confirmDirty = dirty & 0x1008L;
        int amountVisibility;
        if (confirmDirty != 0L) {
            if (!hasInterest) {
                hasInterestRate = false;
            }
            if (confirmDirty != 0L) {
                dirty |= hasInterestRate ? 17593259786240L : 8796629893120L;
            }
            // With interest and a rate, the slide view gets style "CONFIRM" and amountLayout
            // shows; otherwise the style is "" and the layout is GONE.
            confirmStyle = hasInterestRate ? "CONFIRM" : "";
            amountVisibility = hasInterestRate ? 0 : 8;
        } else {
            amountVisibility = 0;
        }
        if ((dirty & 0x1100L) != 0L) {
            // The selected flag is handed to the included card binding; it is not applied to this
            // binding's own views.
            this.paymentCardView.setEnabled(selected);
        }
        if ((dirty & 0x1800L) != 0L) {
            this.walletSummary.setEnabled(enabled);
        }
        // Static content (wallet label, HTML title, drop-down icon) is applied only on full
        // rebinds, since no setter sets bit 0x1000.
        if ((dirty & 0x1000L) != 0L) {
            this.walletSummary.setLabel("ccb");
            UiUtils.setHtmlText(this.titleText, R.string.payment_sheet_google_pay_change_button_title, this.titleText);
            TextBindings.bindDrawable(this.dropDownArrow, AppCompatResources.getDrawable(this.dropDownArrow.getContext(), R.drawable.ic_arrow_drop_down));
        }
        // The footer and divider depend on both the method and the monthly payment, so either bit
        // refreshes them.
        if ((dirty & 0x1408L) != 0L) {
            this.footerContainer.setVisibility(footerVisibility);
            this.walletDivider.setVisibility(walletDividerVisibility);
        }
        if ((dirty & 0x1400L) != 0L) {
            this.verificationLayout.setVisibility(verificationVisibility);
            this.paymentDetailsLayout.setVisibility(noVerificationVisibility);
            // The processor image URL, possibly null, is loaded into processorImage with the card
            // placeholder drawable.
            UiUtils.setTaggedImage(this.processorImage, R.drawable.card_placeholder, this.processorImage, processorImageUrl);
            TextViewBindingAdapter.setText(this.cardDetailText, detail);
            this.cardDetailText.setVisibility(detailVisibility);
            this.subtitleText.setVisibility(noVerificationVisibility);
            this.actionButton.setVisibility(verificationVisibility);
        }
        if ((dirty & 0x1004L) != 0L) {
            TextViewBindingAdapter.setText(this.maxProgressText, maxProgressString);
        }
        if ((dirty & 0x1080L) != 0L) {
            this.microInsuranceLayout.setVisibility(insuranceVisibility);
            TextBindings.bindText(this.microInsuranceTitle, insuranceTitle);
            TextViewBindingAdapter.setText(this.microInsuranceSubtitle, insuranceSubtitle);
        }
        // The installment texts, total, confirm style and amount visibility all come from the
        // monthly payment, so they update together.
        if ((dirty & 0x1008L) != 0L) {
            TextViewBindingAdapter.setText(this.installmentCountText, installmentsDisplay);
            TextViewBindingAdapter.setText(this.installmentValueText, installmentValueDisplay);
            TextViewBindingAdapter.setText(this.totalAmountText, totalText);
            this.slideConfirmView.setStyle(confirmStyle);
            this.amountLayout.setVisibility(amountVisibility);
        }
        if ((dirty & 0x1020L) != 0L) {
            // The profile image URL is loaded with the profile placeholder drawable, and the name
            // and slide container visibility come from the same profile.
            UiUtils.setTaggedImage(this.profileImage, R.drawable.ic_payment_profile_placeholder, this.profileImage, profileImageUrl);
            TextViewBindingAdapter.setText(this.profileNameText, profileName);
            this.slideContainer.setVisibility(profileVisibility);
        }
        if ((dirty & 0x1440L) != 0L) {
            this.progressLayout.setVisibility(progressVisibility);
        }
        if ((dirty & 0x1010L) != 0L) {
            TextViewBindingAdapter.setText(this.progressValueText, progressValueString);
        }
        // Child bindings run after the parent has pushed its enabled values into them, so they
        // apply those values in the same frame.
        ViewDataBinding.executeBindingsOn(this.paymentCardView);
        ViewDataBinding.executeBindingsOn(this.walletSummary);
    }

    /**
     * Pending work is either this binding's own bits or any pending work inside the two included
     * bindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.paymentCardView.hasPendingBindings() || this.walletSummary.hasPendingBindings();
    }

    /**
     * Narrows the bits to the full-rebind flag and invalidates both children, so the next pass
     * redraws every view group.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4096L;
        }
        this.paymentCardView.invalidateAll();
        this.walletSummary.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the included toggle binding and field 1 the checkbox binding; any other
     * field id is ignored.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeToggle((ToggleBinding) obj, i2);
            case 1:
                return onChangeToggleLabel((CheckboxTermsBinding) obj, i2);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.paymentCardView.setLifecycleOwner(lifecycleOwner);
        this.walletSummary.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only property id 0, a change of the whole child object, marks bit 0x1 and reports the change
     * as handled.
     */
    private boolean onChangeToggle(ToggleBinding toggleBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same as for the toggle, but marks bit 0x2 for the checkbox child.
     */
    private boolean onChangeToggleLabel(CheckboxTermsBinding toggleLabelBinding2, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Routes a variable id to its typed setter and returns true for ids it accepts and false
     * otherwise. Each cast assumes the caller passes the matching type.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (3 == i) {
            setProgress((Integer) obj);
        } else if (147 == i) {
            setMonthly((MonthlyPayment) obj);
        } else if (7 == i) {
            setMaxProgress((Integer) obj);
        } else if (164 == i) {
            setProfile((PaymentProfile) obj);
        } else if (57 == i) {
            setEnabled((Boolean) obj);
        } else if (140 == i) {
            setMicroinsurance((MicroInsurance) obj);
        } else if (196 == i) {
            setLoading((Boolean) obj);
        } else if (115 == i) {
            // accepted but not bound to any view
            ((Boolean) obj).booleanValue();
        } else if (162 == i) {
            setMethod((PaymentMethod) obj);
        } else if (35 != i) {
            return false;
        } else {
            setSelected((Boolean) obj);
        }
        return true;
    }
}
