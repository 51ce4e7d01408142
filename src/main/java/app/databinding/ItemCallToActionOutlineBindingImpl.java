/*
 * Binds a micro-insurance offer card from three inputs: the subscribed flag, the MicroInsurance
 * and the insured flag. Each setter ORs its own dirty bit and requests a rebind. executeBindings
 * takes the accumulated bits, computes visibilities and texts only for the groups whose inputs
 * changed, and then writes just those views. Insured decides whether the whole card shows and
 * subscribed shows the info block. The presence of a microInsurance, combined with not being
 * subscribed, picks between the terms and insurance containers.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;

import bindings.TextBindings;

import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

import com.adyen.threeds2.R;

public final class ItemCallToActionOutlineBindingImpl extends MicroInsuranceBinding  {

    /**
     * Views that have ids but no binding expression. mapBindings places info at index 8 and the
     * loading circle at index 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info, 8);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.loading_circle, 9);
    }

    public final ConstraintLayout root;

    public final LinearLayout insuranceContainer;

    public final LinearLayout termsContainer;

    public final TextView titleText;

    public final TextView subtitle;

    public final ImageView titleImage;

    public final ImageView arrowRight;

    public final RelativeLayout info;

    /**
     * Bit 0x1 is subscribed, 0x2 microInsurance, 0x4 insured and 0x8 full rebind. Higher bits are
     * ORed in during executeBindings to record which branch each condition took.
     */
    public long dirtyFlags = -1L;

    public ItemCallToActionOutlineBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Ten slots: the root at 0, the seven bound views at 1 to 7, then the two id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemCallToActionOutlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        LinearLayout infoLayout = (LinearLayout) bindings[8];
        ProgressBar loadingCircle = (ProgressBar) bindings[9];

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        this.insuranceContainer = (LinearLayout) bindings[1];
        this.insuranceContainer.setTag(null);

        this.termsContainer = (LinearLayout) bindings[2];
        this.termsContainer.setTag(null);

        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);

        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);

        this.titleImage = (ImageView) bindings[5];
        this.titleImage.setTag(null);

        this.arrowRight = (ImageView) bindings[6];
        this.arrowRight.setTag(null);

        this.info = (RelativeLayout) bindings[7];
        this.info.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; every mask in executeBindings includes it, so the
            // first pass writes all views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 132, 50 and 124 go to the subscribed, microInsurance and insured setters; any
            // other id returns false.
            case 132:
                setSubscribed((Boolean) variable);
                break;
            case 50:
                setMicroInsurance((MicroInsurance) variable);
                break;
            case 124:
                setInsured((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMicroInsurance(MicroInsurance microInsurance) {
        this.microInsurance = microInsurance;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setInsured(Boolean insured) {
        this.insured = insured;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean subscribed = this.subscribed;
        MicroInsurance microInsurance = this.microInsurance;
        Boolean insured = this.insured;

        // Mask 0x9 means subscribed changed or a full rebind was asked. safeUnbox turns a null
        // Boolean into false, so a null subscribed hides info.
        long subscribedDirty = dirtyFlags & 0x9L;
        // Starts as GONE and is raised to VISIBLE only when the insurance container should show.
        int insuranceContainerVisibility = View.GONE;
        int infoVisibility;
        if (subscribedDirty != 0L) {
            boolean subscribedSafeUnbox = ViewDataBinding.safeUnbox(subscribed);
            if (subscribedDirty != 0L) {
                if (subscribedSafeUnbox) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            infoVisibility = subscribedSafeUnbox ? View.VISIBLE : View.GONE;
        } else {
            // This value is not applied, because info is written only under the same 0x9 mask.
            infoVisibility = 0;
        }

        String microInsuranceTitle = null;
        Order pendingOrder = null;
        int arrowRightVisibility;
        int titleImageVisibility;
        boolean microInsuranceNotNull;
        boolean microInsuranceNull;
        Spanned subtitleSpanned;
        // Mask 0xb covers subscribed, microInsurance or a full rebind, which are the inputs the
        // two containers need.
        if ((dirtyFlags & 0xbL) != 0L) {
            long microInsuranceDirty = dirtyFlags & 0xaL;
            // Title, subtitle and pending order are read only when microInsurance itself changed
            // (mask 0xa). Otherwise the zero and null placeholders stay unused, because those
            // views are written under the same mask.
            if (microInsuranceDirty != 0L) {
                String microInsuranceSubtitle = null;
                if (microInsurance != null) {
                    microInsuranceTitle = microInsurance.getTitle();
                    pendingOrder = microInsurance.getPendingOrder();
                    microInsuranceSubtitle = microInsurance.getSubtitle();
                }
                boolean pendingOrderNotNull = pendingOrder != null;
                subtitleSpanned = PriceFormatter.highlightHtml(getRoot().getContext(), microInsuranceSubtitle, true);
                if (microInsuranceDirty != 0L) {
                    dirtyFlags |= pendingOrderNotNull ? 0x8800L : 0x4400L;
                }
                // A pending order shows the title image instead of the arrow
                arrowRightVisibility = pendingOrderNotNull ? View.GONE : View.VISIBLE;
                titleImageVisibility = pendingOrderNotNull ? View.VISIBLE : View.GONE;
            } else {
                arrowRightVisibility = 0;
                titleImageVisibility = 0;
                subtitleSpanned = null;
            }
            // Example: a non-null microInsurance sets 0x20000 and a null one sets 0x80000. So
            // whenever this block runs, one bit of 0xa0000 is set and subscribedNot below is
            // computed for the containers.
            microInsuranceNotNull = microInsurance != null;
            microInsuranceNull = microInsurance == null;
            if ((dirtyFlags & 0xbL) != 0L) {
                dirtyFlags |= microInsuranceNotNull ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                dirtyFlags |= microInsuranceNull ? 0x80000L : 0x40000L;
            }
        } else {
            arrowRightVisibility = 0;
            microInsuranceNull = false;
            titleImageVisibility = 0;
            microInsuranceNotNull = false;
            microInsuranceTitle = null;
            subtitleSpanned = null;
        }

        // Mask 0xc means insured changed or a full rebind was asked. A null or false insured makes
        // the whole root GONE.
        long insuredDirty = dirtyFlags & 0xcL;
        int rootVisibility;
        if (insuredDirty != 0L) {
            boolean insuredSafeUnbox = ViewDataBinding.safeUnbox(insured);
            if (insuredDirty != 0L) {
                dirtyFlags |= insuredSafeUnbox ? 0x20L : 0x10L;
            }
            rootVisibility = insuredSafeUnbox ? View.VISIBLE : View.GONE;
        } else {
            rootVisibility = 0;
        }

        boolean subscribedNot;
        // subscribed is unboxed again because the first unbox ran only under mask 0x9, which a
        // microInsurance-only change does not meet.
        if ((dirtyFlags & 0xa0000L) != 0L) {
            boolean subscribedSafeUnbox = ViewDataBinding.safeUnbox(subscribed);
            if ((dirtyFlags & 0x9L) != 0L) {
                if (subscribedSafeUnbox) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            subscribedNot = !subscribedSafeUnbox;
        } else {
            subscribedNot = false;
        }

        long containersDirty = dirtyFlags & 0xbL;
        int termsContainerVisibility;
        if (containersDirty != 0L) {
            // Example: with microInsurance present and subscribed false, terms shows and insurance
            // hides. With microInsurance null and subscribed false, insurance shows. With
            // subscribed true, both hide.
            boolean showTermsContainer = microInsuranceNotNull && subscribedNot;
            boolean showInsuranceContainer = microInsuranceNull && subscribedNot;
            if (containersDirty != 0L) {
                dirtyFlags |= showTermsContainer ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                dirtyFlags |= showInsuranceContainer ? 0x2000L : 0x1000L;
            }
            termsContainerVisibility = showTermsContainer ? View.VISIBLE : View.GONE;
            if (showInsuranceContainer) {
                insuranceContainerVisibility = View.VISIBLE;
            }
        } else {
            termsContainerVisibility = 0;
            insuranceContainerVisibility = 0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.root.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.insuranceContainer.setVisibility(insuranceContainerVisibility);
            this.termsContainer.setVisibility(termsContainerVisibility);
        }
        // The titleImage and arrowRight visibilities come from the pending-order check above:
        // exactly one of the two is visible.
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindings.setText(this.titleText, microInsuranceTitle);
            TextViewBindingAdapter.setText(this.subtitle, subtitleSpanned);
            this.titleImage.setVisibility(titleImageVisibility);
            this.arrowRight.setVisibility(arrowRightVisibility);
        }
        // Runs only on a full rebind, so the arrow's image is set once rather than on every data
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            UiUtils.setImageFromResource(this.arrowRight, br.com.jalravo.bhz.R.drawable.ic_arrow_text, this.arrowRight);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.info.setVisibility(infoVisibility);
        }
    }
}
