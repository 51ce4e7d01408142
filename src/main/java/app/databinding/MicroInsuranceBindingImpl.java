/*
 * Binds a micro-insurance offer screen: two setters store the MicroInsurance model and the
 * opted-in flag and mark dirty bits, and executeBindings later turns those values into texts, a
 * price string, a sheet background and view visibilities. The constructor takes each view from the
 * array produced by mapBindings, clears its tag and ends with invalidateAll. mDirtyFlags is the
 * state the setters, executeBindings, hasPendingBindings and invalidateAll share, and they change
 * it under the instance lock. The included terms checkbox binding is invalidated, given the
 * lifecycle owner and executed along with this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.MicroInsuranceProduct;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import bindings.TextBindings;

public final class MicroInsuranceBindingImpl extends ActivityMicroInsuranceBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work: 1 means the terms checkbox changed, 2 the model, 4 hasOptedIn and 8 a
     * full refresh. The constructor's invalidateAll replaces the starting value with 8.
     */
    public long mDirtyFlags = -1L;
    public final NestedScrollView scrollView;
    public final TextView titleText;
    public final LinearLayout bottomSheet;
    public final LinearLayout priceLayout;
    public final TextView priceText;
    public final TextView hoursText;
    public final LinearLayout balanceLayout;
    public final TextView balanceLabel;
    public final TextView balanceText;
    public final LinearLayout optInLayout;
    public final TextView descriptionText;
    public final TextView legalText;
    public final LinearLayout infoLayout;
    public final TextView priceTextBottom;

    static {
        // Slot 16 holds the include: the checkbox_terms layout becomes the child binding stored at
        // slot 18 of the 25-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(16, new String[]{"checkbox_terms"}, new int[]{18}, new int[]{R.layout.checkbox_terms});
        // Maps view ids that carry no binding expressions to slots 19 to 24 so that mapBindings
        // fills those slots too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 19);
        sViewsWithIds.put(R.id.close_button, 20);
        sViewsWithIds.put(com.adyen.threeds2.R.id.title, 21);
        sViewsWithIds.put(R.id.coverages, 22);
        sViewsWithIds.put(R.id.recycler, 23);
        sViewsWithIds.put(R.id.loading_view, 24);
    }

    public MicroInsuranceBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root view and returns a 25-slot array whose indices match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private MicroInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views at slots 11 and 16 to 24. Each cast must match the
        // inflated view type, or a ClassCastException ends construction.
        super(bindingComponent, root, (LinearLayout) bindings[19], (CheckboxTermsBinding) bindings[18], (ImageView) bindings[20], (LinearLayout) bindings[22], (TextView) bindings[11], (LoadingView) bindings[24], (RecyclerView) bindings[23], (AppCompatButton) bindings[17], (RelativeLayout) bindings[16], (TextView) bindings[21]);
        // Registers the included checkbox binding as contained in this one, so that its rebinds go
        // through this binding.
        setContainedBinding(this.termsCheckbox);
        this.learnMoreText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.bottomSheet = (LinearLayout) bindings[12];
        this.bottomSheet.setTag(null);
        this.priceLayout = (LinearLayout) bindings[13];
        this.priceLayout.setTag(null);
        this.priceText = (TextView) bindings[14];
        this.priceText.setTag(null);
        this.hoursText = (TextView) bindings[15];
        this.hoursText.setTag(null);
        this.balanceLayout = (LinearLayout) bindings[2];
        this.balanceLayout.setTag(null);
        this.balanceLabel = (TextView) bindings[3];
        this.balanceLabel.setTag(null);
        this.balanceText = (TextView) bindings[4];
        this.balanceText.setTag(null);
        this.optInLayout = (LinearLayout) bindings[5];
        this.optInLayout.setTag(null);
        this.descriptionText = (TextView) bindings[6];
        this.descriptionText.setTag(null);
        this.legalText = (TextView) bindings[7];
        this.legalText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[8];
        this.infoLayout.setTag(null);
        this.priceTextBottom = (TextView) bindings[9];
        this.priceTextBottom.setTag(null);
        this.actionButton.setTag(null);
        this.footerLayout.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first full pass. This pass is what writes the fixed label texts, which no
        // setter triggers.
        invalidateAll();
    }

    @Override
    public final void setMicroInsurance(MicroInsurance microInsurance) {
        // Stores the model before setting bit 2, so the pass started by requestRebind reads the
        // new value. A null model is allowed and hides the content.
        this.microInsurance = microInsurance;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public final void setHasOptedIn(Boolean hasOptedIn) {
        // Sets only bit 4, which drives just the checkbox enabled state. The opted-in layout
        // elsewhere comes from the model's own getHasOptedIn.
        this.hasOptedIn = hasOptedIn;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock. A setter that runs during this pass sets fresh bits
        // and starts another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MicroInsurance microInsurance = this.microInsurance;
        Boolean hasOptedIn = this.hasOptedIn;
        // This is nonzero when bit 2 or bit 8 is set, that is, after the model changed or after
        // invalidateAll.
        long microInsuranceDirty = dirtyFlags & 0xaL;
        int optedInVisibility = 0;
        Float price = null;
        String hoursLabel = null;
        int legalTextVisibility;
        int contentVisibility;
        String priceString;
        String balance;
        String description;
        String hoursDescription;
        Drawable bottomSheetBackground;
        int notOptedInVisibility;
        String legalTextString;
        String actionButtonText;
        if (microInsuranceDirty != 0L) {
            Boolean microInsuranceHasOptedIn;
            MicroInsuranceProduct product;
            if (microInsurance != null) {
                balance = microInsurance.getBalance();
                microInsuranceHasOptedIn = microInsurance.getHasOptedIn();
                product = microInsurance.getProduct();
            } else {
                balance = null;
                microInsuranceHasOptedIn = null;
                product = null;
            }
            boolean hasMicroInsurance = microInsurance != null;
            if (microInsuranceDirty != 0L) {
                dirtyFlags |= hasMicroInsurance ? 131072L : 65536L;
            }
            // safeUnbox turns a null Boolean into false, so a missing model or a missing flag
            // counts as not opted in.
            boolean optedIn = ViewDataBinding.safeUnbox(microInsuranceHasOptedIn);
            // Legal text starts as GONE (8) and becomes VISIBLE (0) only when the product supplies
            // a non-null string.
            legalTextVisibility = 8;
            if (hasMicroInsurance) {
                // A null model hides both the scroll view and the bottom sheet.
                contentVisibility = 0;
            } else {
                contentVisibility = 8;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= optedIn ? 41120L : 20560L;
            }
            Integer minutes;
            if (product != null) {
                description = product.getDescription();
                price = product.getPrice();
                legalTextString = product.getLegalText();
                minutes = product.getMinutes();
            } else {
                minutes = null;
                description = null;
                legalTextString = null;
            }
            // When opted in, the button offers more hours, the price row, opt-in text and footer
            // go, the balance and info appear, and the sheet turns transparent. When not opted in,
            // the reverse happens and the sheet is rounded.
            actionButtonText = optedIn ? "COMPRAR + HORAS" : "CONTRATAR SEGURO";
            notOptedInVisibility = optedIn ? 8 : 0;
            int optedInOnlyVisibility = optedIn ? 0 : 8;
            bottomSheetBackground = optedIn ? AppCompatResources.getDrawable(bottomSheet.getContext(), R.drawable.transparent_placeholder)
                    : AppCompatResources.getDrawable(bottomSheet.getContext(), R.drawable.rounded_top_sheet);
            priceString = PriceFormatter.formatReal(price);
            boolean hasLegalText = legalTextString != null;
            // A null minute count becomes 0.
            int totalMinutes = ViewDataBinding.safeUnbox(minutes);
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= hasLegalText ? 512L : 256L;
            }
            if (hasLegalText) {
                legalTextVisibility = 0;
            }
            // Integer division drops leftover minutes. For example, 150 gives 2, so the title
            // reads "2 horas". 90 gives 1 and "1 hora", and 0 gives "0 hora", because only counts
            // above 1 get the "s".
            int hours = totalMinutes / 60;
            boolean plural = hours > 1;
            hoursDescription = hours + "h de estacionamento com seguro";
            String hoursPrefix = hours + " hora";
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= plural ? 2048L : 1024L;
            }
            hoursLabel = Intrinsics.stringPlus(hoursPrefix, plural ? "s" : "");
            optedInVisibility = optedInOnlyVisibility;
        } else {
            // These are defaults for when neither bit 2 nor bit 8 is set. The view writes below
            // that would use them run under the same 0xa mask, so they are not applied.
            contentVisibility = 0;
            notOptedInVisibility = 0;
            legalTextVisibility = 0;
            bottomSheetBackground = null;
            legalTextString = null;
            actionButtonText = null;
            priceString = null;
            hoursDescription = null;
            balance = null;
            description = null;
        }
        // Runs for bit 4 or bit 8, so the checkbox follows hasOptedIn both after setHasOptedIn and
        // on a full refresh.
        if ((dirtyFlags & 0xcL) != 0L) {
            termsCheckbox.setEnabled(hasOptedIn);
        }
        // Runs for bit 8 only. It writes the fixed label and resource texts, which depend on no
        // variable, once per invalidateAll.
        if ((dirtyFlags & 8L) != 0L) {
            termsCheckbox.setLabel("microinsurance");
            TextView learnMoreText = this.learnMoreText;
            TextBindings.setHtmlText(learnMoreText, learnMoreText.getResources().getString(R.string.global_learn_more_product_link));
            TextViewBindingAdapter.setText(balanceLabel, balanceLabel.getResources().getString(R.string.public_parking_balance_title) + ":");
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            // The same price string feeds both price views. The visibilities use 0 for VISIBLE and
            // 8 for GONE.
            this.learnMoreText.setVisibility(optedInVisibility);
            this.scrollView.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(titleText, hoursLabel);
            ViewBindingAdapter.setBackground(bottomSheet, bottomSheetBackground);
            this.bottomSheet.setVisibility(contentVisibility);
            this.priceLayout.setVisibility(notOptedInVisibility);
            TextViewBindingAdapter.setText(priceText, priceString);
            TextViewBindingAdapter.setText(hoursText, hoursDescription);
            this.balanceLayout.setVisibility(optedInVisibility);
            TextViewBindingAdapter.setText(balanceText, balance);
            this.optInLayout.setVisibility(notOptedInVisibility);
            TextBindings.setHtmlText(descriptionText, description);
            TextViewBindingAdapter.setText(legalText, legalTextString);
            this.legalText.setVisibility(legalTextVisibility);
            this.infoLayout.setVisibility(optedInVisibility);
            TextViewBindingAdapter.setText(priceTextBottom, priceString);
            TextViewBindingAdapter.setText(actionButton, actionButtonText);
            this.footerLayout.setVisibility(notOptedInVisibility);
        }
        // Runs the included binding's own pending work on every pass, even when nothing changed in
        // this binding.
        ViewDataBinding.executeBindingsOn(this.termsCheckbox);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.termsCheckbox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 8 alone passes the 0xa, 0xc and 8 checks in
            // executeBindings, so every view is rewritten anyway.
            this.mDirtyFlags = 8L;
        }
        this.termsCheckbox.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included checkbox binding. No other local field is observed here.
        switch (localFieldId) {
            case 0:
                return onChangeTermsCheckbox((CheckboxTermsBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTermsCheckbox(CheckboxTermsBinding TermsCheckbox, int fieldId) {
        // Only field id 0 sets bit 1 and returns true, which makes the framework request a rebind.
        // Any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that the included binding uses the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        this.termsCheckbox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id so the caller knows the variable is not part of this
        // layout. A value of the wrong type throws ClassCastException from the cast.
        if (140 == variableId) {
            setMicroInsurance((MicroInsurance) variable);
        } else if (196 == variableId) {
            setHasOptedIn((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
