/*
 * Binds a status badge row from three variables: subtitle, a status code string, drives the icon
 * tint, status label, status icon, side layout and arrow drawable; enabled sets the arrow's
 * padding; title fills a formatted count text and, with the divider, its visibility. Each setter
 * marks its own bit in dirtyFlags (subtitle 0x1, enabled 0x2, title 0x4) and invalidateAll sets
 * 0x8. executeBindings snapshots and clears the flags under the lock, computes every value first,
 * then writes to views only the groups whose own bit or the full-rebind bit is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class BadgeBinding extends ProfileRequirementBinding {
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x8.
     */
    public long dirtyFlags = -1L;
    public final ImageView statusIcon;
    public final LinearLayout zalreLorLayout;
    public final TextView statusText;
    public final View divider;
    public final AppCompatTextView countText;

    public BadgeBinding(View root, DataBindingComponent bindingComponent) {
        // Maps eight views; index 0 is the root RelativeLayout, and indices 2 to 4 and 6 to 7
        // become the fields declared here.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private BadgeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (RelativeLayout) bindings[0], (ImageView) bindings[1]);
        this.icon.setTag((Object) null);
        this.container.setTag((Object) null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag((Object) null);
        this.zalreLorLayout = (LinearLayout) bindings[3];
        this.zalreLorLayout.setTag((Object) null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag((Object) null);
        this.divider = (View) bindings[6];
        this.divider.setTag((Object) null);
        this.countText = (AppCompatTextView) bindings[7];
        this.countText.setTag((Object) null);
        this.arrow.setTag((Object) null);
        this.setRootTag(root);
        // Runs last so every view field is assigned before the first bind is requested.
        this.invalidateAll();
    }

    @Override
    public final void setTitle(final String title) {
        super.title = title;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        // 56 is the property id for title, the same id setVariable routes to this method.
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(final String subtitle) {
        super.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // 214 is the property id for subtitle, as in setVariable.
        this.notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String subtitle;
        Boolean enabled;
        String title;
        String tagStatus = null;
        Drawable iconResource = null;
        boolean isForbidden = false;
        String countTitle = null;
        Drawable arrow = null;
        boolean isAvailable = false;
        float arrowPadding = 0.0f;
        boolean isEnabled = false;
        boolean unsynchronized = false;
        int statusIcon = 0;
        int zalreLorVisibility = 0;
        int countVisibility = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reset inside the lock so setters called during this pass mark new bits and request
            // another pass.
            this.dirtyFlags = 0L;
        }
        subtitle = super.subtitle;
        enabled = super.enabled;
        title = super.title;
        // Mask 0x9 covers a subtitle change (0x1) or a full rebind (0x8); with flags 0x2 alone,
        // this group and its views are skipped.
        isAvailable = ((dirtyFlags & 0x9L) != 0L);
        if (isAvailable) {
            tagStatus = AppUtils.getZalreLorStatusLabel(this.getRoot().getContext(), subtitle);
            Context context = this.getRoot().getContext();
            // The badge drawable is loaded fresh each pass; mutate before tinting keeps the tint
            // from reaching other drawables that share its state. A null subtitle leaves it
            // untinted.
            iconResource = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.badge_promo);
            if (iconResource != null) {
                if (subtitle != null) {
                    int colorRes;
                    // Status to colour: UNBLOCKED approved; SHIPPED, PLACED, NEEDS_REVIEW and
                    // REJECTED accent; PAYMENT_PENDING warning; any other code, including an
                    // unknown one, red.
                    if (subtitle.equals("UNBLOCKED")) {
                        colorRes = R.color.approved;
                    } else if (subtitle.equals("SHIPPED") || subtitle.equals("PLACED") || subtitle.equals("NEEDS_REVIEW") || subtitle.equals("REJECTED")) {
                        colorRes = R.color.colorAccent;
                    } else if (subtitle.equals("PAYMENT_PENDING")) {
                        colorRes = R.color.warning;
                    } else {
                        colorRes = R.color.statusRed;
                    }
                    iconResource.mutate().setTint(context.getColor(colorRes));
                }
            }
            else {
                iconResource = null;
            }
            isForbidden = subtitle == null;
            if (isAvailable) {
                long dirtyFlags2;
                if (isForbidden) {
                    dirtyFlags2 = 512L;
                } else {
                    dirtyFlags2 = 256L;
                }
                dirtyFlags |= dirtyFlags2;
            }
            if (subtitle != null) {
                unsynchronized = subtitle.equals("MISSING");
                isEnabled = subtitle.equals("UNBLOCKED");
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                long dirtyFlags2;
                if (unsynchronized) {
                    dirtyFlags2 = 128L;
                } else {
                    dirtyFlags2 = 64L;
                }
                dirtyFlags |= dirtyFlags2;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                long dirtyFlags2;
                if (isEnabled) {
                    dirtyFlags2 = 32L;
                } else {
                    dirtyFlags2 = 16L;
                }
                dirtyFlags |= dirtyFlags2;
            }
            // Visibility 0 is VISIBLE and 8 is GONE: the status icon shows only when subtitle is
            // null.
            if (isForbidden) {
                statusIcon = 0;
            } else {
                statusIcon = 8;
            }
            // The side layout hides only for MISSING; null or any other code keeps it visible.
            if (unsynchronized) {
                zalreLorVisibility = 8;
            }
            else {
                zalreLorVisibility = 0;
            }
            // Only UNBLOCKED gets the active arrow drawable; for example PAYMENT_PENDING gets the
            // disabled one, a warning tint, a hidden status icon and a visible side layout.
            if (isEnabled) {
                arrow = AppCompatResources.getDrawable(this.arrow.getContext(), R.drawable.ic_toll_tag_background);
            }
            else {
                arrow = AppCompatResources.getDrawable(this.arrow.getContext(), R.drawable.ic_toll_tag_background_disabled);
            }
        }
        // Mask 0xA covers an enabled change or a full rebind.
        if ((dirtyFlags & 0xAL) != 0L) {
            // A null enabled unboxes to false, giving the zero padding.
            boolean safeEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0xAL) != 0L) {
                long dirtyFlags2;
                if (safeEnabled) {
                    dirtyFlags2 = 8192L;
                } else {
                    dirtyFlags2 = 4096L;
                }
                dirtyFlags |= dirtyFlags2;
            }
            if (safeEnabled) {
                // dp_6 versus dp_0; setPadding applies the chosen value to all four sides of the
                // arrow.
                arrowPadding = this.arrow.getResources().getDimension(R.dimen.dp_6);
            }
            else {
                arrowPadding = this.arrow.getResources().getDimension(R.dimen.dp_0);
            }
        }
        // Mask 0xC covers a title change or a full rebind.
        if ((dirtyFlags & 0xCL) != 0L) {
            countTitle = PriceFormatter.formatGroupedDigits(title);
            // Divider and count share one visibility: both show only when title is non-null.
            boolean hasTitle = title != null;
            if ((dirtyFlags & 0xCL) != 0L) {
                long dirtyFlags2;
                if (hasTitle) {
                    dirtyFlags2 = 2048L;
                } else {
                    dirtyFlags2 = 1024L;
                }
                dirtyFlags |= dirtyFlags2;
            }
            if (hasTitle) {
                countVisibility = 0;
            }
            else {
                countVisibility = 8;
            }
        }
        // Views are written only after all values are computed, and each group is gated by the
        // same mask it was computed under, so unchanged groups keep their previous view state.
        if (isAvailable) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconResource);
            this.statusIcon.setVisibility(statusIcon);
            this.zalreLorLayout.setVisibility(zalreLorVisibility);
            TextViewBindingAdapter.setText(this.statusText, tagStatus);
            ImageViewBindingAdapter.setImageDrawable(this.arrow, arrow);
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            this.divider.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.countText, countTitle);
            this.countText.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0xAL) != 0L) {
            ViewBindingAdapter.setPadding(this.arrow, arrowPadding);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Returns false only for ids other than 214, 84 and 56; a value of the wrong type for a
        // handled id throws ClassCastException.
        if (214 == variableId) {
            this.setSubtitle((String) variable);
        }
        else if (84 == variableId) {
            // enabled has no setter of its own, so its bit 0x2 and the notification for id 84 are
            // set inline here.
            super.enabled = (Boolean) variable;
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(84);
            super.requestRebind();
        }
        else if (56 == variableId) {
            this.setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
