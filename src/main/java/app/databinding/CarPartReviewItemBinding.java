/*
 * Binds one car-part review row. It turns the review, the current mileage, the past flag and the
 * selected review into the row's name, due-mileage text, radio state, dots icon, divider and
 * visibility. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes only the outputs
 * whose inputs changed. The included radio button gets its visibility and checked state here, and
 * then its own pending bindings are run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import app.util.UiUtils;

import java.util.Locale;
import java.util.Objects;

public final class CarPartReviewItemBinding extends CarPartReviewBaseBinding {

    /**
     * Declares one include, the radio_button layout, placed inside the view at binding index 0 and
     * stored at slot 6 of the seven-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Dirty bits are 0x1 review, 0x2 currentKm, 0x4 isPast, 0x8 selectedReview and 0x10 full
     * invalidation. Higher bits appear only in the local copy inside executeBindings, where they
     * mark which branch values must be read. The field is read and written under
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final RadioButtonBinding radioButton;
    public final View divider;
    public final TextView nameText;
    public final ImageView dotsIcon;

    static {
        sIncludes.setIncludes(0, new String[]{"radio_button"},
                new int[]{6}, new int[]{R.layout.radio_button});
    }

    public CarPartReviewItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated root and fills a seven-slot array with the views and the
        // included radio binding, which the private constructor unpacks.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private CarPartReviewItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (LinearLayout) bindings[3], (TextView) bindings[4], bindingComponent);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.radioButton = (RadioButtonBinding) bindings[6];
        setContainedBinding(this.radioButton);
        ((LinearLayout) bindings[0]).setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.dotsIcon = (ImageView) bindings[5];
        this.dotsIcon.setTag(null);
        this.kmText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so the row is filled even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // either lands in it or schedules the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CarPartReview review = this.review;
        Long currentKm = this.currentKm;
        Boolean isPast = this.isPast;
        CarPartReview selectedReview = this.selectedReview;
        Boolean selected = null;
        String reviewName;
        Long reviewId;
        // The name needs only review changes (0x11). The id is also needed when the past flag or
        // the selected review changes (0x1d), because selection is recomputed then.
        if ((0x1fL & dirtyFlags) != 0L) {
            reviewName = (dirtyFlags & 0x11L) != 0L && review != null ? review.getName() : null;
            reviewId = (dirtyFlags & 0x1dL) != 0L && review != null ? review.getId() : null;
        } else {
            reviewName = null;
            reviewId = null;
        }
        int goneVisibility = 8;
        String km;
        boolean pastSafe;
        int dividerVisibility;
        int radioVisibility;
        // The km text and the past-based visibility depend on review, currentKm and isPast (0x17).
        if ((dirtyFlags & 0x17L) != 0L) {
            Locale locale = PriceFormatter.locale;
            if (review == null) {
                km = null;
            } else {
                // isPast is unboxed safely here, so a null isPast counts as false; currentKm only
                // counts for past rows.
                long baseKm = ViewDataBinding.safeUnbox(isPast) && currentKm != null ? currentKm.longValue() : 0L;
                long nextService;
                if (review.getNextService() != null) {
                    nextService = review.getNextService();
                } else {
                    nextService = 0L;
                }
                long serviceEvery = review.getServiceEvery() != null ? review.getServiceEvery().longValue() : 0L;
                // Due mileage: the next service when known, otherwise the service interval
                long sum = baseKm + (nextService <= 0L ? serviceEvery : nextService);
                // Upcoming rows get a leading plus. For example, a row that is not past with
                // nextService 5000 gives "+" followed by formatKm(5000). A past row with currentKm
                // 40000, nextService 0 and serviceEvery 10000 gives formatKm(50000) with no sign.
                km = new StringBuilder().append(ViewDataBinding.safeUnbox(isPast) ? "" : "+")
                        .append(PriceFormatter.formatKm(Long.valueOf(sum))).toString();
            }
            // Past rows show the divider and hide the radio button, and other rows do the
            // opposite. A null isPast counts as not past.
            long pastFlags = dirtyFlags & 0x14L;
            if (pastFlags != 0L) {
                pastSafe = ViewDataBinding.safeUnbox(isPast);
                if (pastFlags != 0L) {
                    if (pastSafe) {
                        dirtyFlags |= 0x4400L;
                    } else {
                        dirtyFlags |= 0x2200L;
                    }
                }
                dividerVisibility = pastSafe ? 0 : 8;
                radioVisibility = pastSafe ? 8 : 0;
            } else {
                dividerVisibility = 0;
                pastSafe = false;
                radioVisibility = 0;
            }
        } else {
            km = null;
            dividerVisibility = 0;
            pastSafe = false;
            radioVisibility = 0;
        }
        long selectionFlags = dirtyFlags & 0x1dL;
        boolean fullAlpha = true;
        boolean isSelectedReview;
        if (selectionFlags != 0L) {
            // Objects.equals treats two nulls as equal. So a null selectedReview also matches a
            // row whose review or id is null.
            isSelectedReview = Objects.equals(selectedReview != null ? selectedReview.getId() : null, reviewId);
            if (selectionFlags != 0L) {
                // These bits choose which fallbacks are read. When this row is not the selected
                // review, the bits tested below cause the review's own selected flag and the past
                // flag to be read.
                dirtyFlags |= isSelectedReview ? 1048832L : 524416L;
            }
        } else {
            isSelectedReview = false;
        }
        boolean reviewSelected;
        if ((dirtyFlags & 0x80L) != 0L) {
            if (review != null) {
                selected = review.getSelected();
            }
            reviewSelected = ViewDataBinding.safeUnbox(selected);
        } else {
            reviewSelected = false;
        }
        if ((dirtyFlags & 0x80000L) != 0L) {
            pastSafe = ViewDataBinding.safeUnbox(isPast);
            if ((dirtyFlags & 0x14L) != 0L) {
                if (pastSafe) {
                    dirtyFlags |= 0x4400L;
                } else {
                    dirtyFlags |= 0x2200L;
                }
            }
        }
        boolean checked;
        boolean selectedOrPast;
        int dotsVisibility;
        // checked is true for the selected review or for a review whose own selected flag is set.
        // selectedOrPast is true for the selected review or for a past row.
        if ((dirtyFlags & 0x1dL) != 0L) {
            if (isSelectedReview) {
                checked = true;
            } else {
                checked = reviewSelected;
            }
            if (isSelectedReview) {
                selectedOrPast = true;
            } else {
                selectedOrPast = pastSafe;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= checked ? 64L : 32L;
            }
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (checked) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (selectedOrPast) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // The dots icon is visible only for checked rows.
            dotsVisibility = (dirtyFlags & 0x19L) != 0L ? checked ? 0 : 8 : 0;
        } else {
            selectedOrPast = false;
            dotsVisibility = 0;
            checked = false;
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            reviewSelected = ViewDataBinding.safeUnbox(review != null ? review.getSelected() : selected);
        }
        if ((dirtyFlags & 0x8000L) != 0L) {
            pastSafe = ViewDataBinding.safeUnbox(isPast);
            if ((dirtyFlags & 0x14L) != 0L) {
                if (pastSafe) {
                    dirtyFlags |= 0x4400L;
                } else {
                    dirtyFlags |= 0x2200L;
                }
            }
        }
        long visibilityFlags = dirtyFlags & 0x1dL;
        float nameAlpha;
        int layoutVisibility;
        if (visibilityFlags != 0L) {
            // The row is visible when it is the selected review, is past, or has its own selected
            // flag. For example, a row that is not past, not the selected review and not selected
            // itself ends with reviewSelected false, so the row is GONE, and with fullAlpha false,
            // so the name is drawn at 0.8 alpha.
            if (selectedOrPast) {
                reviewSelected = true;
            }
            if (!checked) {
                fullAlpha = pastSafe;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= reviewSelected ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x1dL) != 0L) {
                dirtyFlags |= fullAlpha ? 4194304L : 2097152L;
            }
            nameAlpha = fullAlpha ? 1.0F : 0.8F;
            layoutVisibility = reviewSelected ? 0 : goneVisibility;
        } else {
            nameAlpha = 0.0F;
            layoutVisibility = 0;
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            this.rootLayout.setVisibility(layoutVisibility);
            // setAlpha exists only from API 11, hence the version check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.nameText.setAlpha(nameAlpha);
            }
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            radioButton.getRoot().setVisibility(radioVisibility);
            divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            radioButton.setChecked(checked);
            this.dotsIcon.setVisibility(dotsVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, reviewName);
        }
        // Only invalidateAll sets 0x10, so the dots drawable is set on a full invalidation and not
        // on each variable change.
        if ((0x10L & dirtyFlags) != 0L) {
            ImageView dotsIcon = this.dotsIcon;
            UiUtils.setImageFromResource(dotsIcon, R.drawable.ic_dots, dotsIcon);
        }
        if ((dirtyFlags & 0x17L) != 0L) {
            TextViewBindingAdapter.setText(this.kmText, km);
        }
        // Runs the included radio binding's own pending work after its checked state and
        // visibility were set above.
        ViewDataBinding.executeBindingsOn(radioButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in the included radio binding also counts, so waiting on this row also
        // waits for the radio.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (radioButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough because every mask that guards an output includes it, so all
            // outputs are recomputed.
            mDirtyFlags = 0x10L;
        }
        radioButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The lifecycle owner is passed on to the included radio binding too.
        radioButton.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each known id (32 review, 149 currentKm, 55 isPast, 196 selectedReview) stores its
        // value, sets its dirty bit, notifies listeners and requests a rebind. An unknown id
        // returns false, so the caller knows it was not handled. A value of the wrong type throws
        // ClassCastException.
        if (32 == variableId) {
            review = (CarPartReview) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
            return true;
        }
        if (149 == variableId) {
            currentKm = (Long) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(149);
            super.requestRebind();
            return true;
        }
        if (55 == variableId) {
            isPast = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(55);
            super.requestRebind();
            return true;
        }
        if (196 == variableId) {
            selectedReview = (CarPartReview) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
            return true;
        }
        return false;
    }

}
