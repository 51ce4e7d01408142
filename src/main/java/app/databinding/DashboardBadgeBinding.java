/*
 * Binds a Dashboard to a badge row: the container's padding and visibility, the badge background,
 * the text and its colour, and the padding and visibility of a rotating status image. setDashboard
 * stores the model and sets bit 1, invalidateAll sets bit 2, and executeBindings recomputes every
 * value when either bit is set. Inside executeBindings, the extra bits 0x40, 0x2000 and 0x20000
 * are ORed into the local copy of the flags. They decide which nested getters run later in the
 * same pass, so each step reads only what earlier conditions made relevant.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.dormerix.zonaazul.view.RotatingImageView;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class DashboardBadgeBinding extends BadgeFeatureBinding {
    public final RelativeLayout badgeContainer;
    public final TextView badgeText;
    public long mDirtyFlags;
    public final RotatingImageView mboundView4;

    public DashboardBadgeBinding(View root, DataBindingComponent bindingComponent) {
        // Passes five slots and no id table. Slot 0 is the root, slot 1 the inherited container,
        // and slots 2 to 4 the badge box, the badge text and the status image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DashboardBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[1]);
        // All bits stay set until invalidateAll below replaces them with 2.
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[2];
        this.badgeContainer = relativeLayout2;
        relativeLayout2.setTag((Object) null);
        TextView textView = (TextView) bindings[3];
        this.badgeText = textView;
        textView.setTag((Object) null);
        RotatingImageView rotatingImageView = (RotatingImageView) bindings[4];
        this.mboundView4 = rotatingImageView;
        rotatingImageView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 48, the dashboard, is the only variable this layout takes.
        if (48 != variableId) {
            return false;
        }
        setDashboard((Dashboard) variable);
        return true;
    }

    @Override
    public final void setDashboard(Dashboard Dashboard) {
        this.dashboard = Dashboard;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Dashboard Dashboard2 = this.dashboard;
        int statusVisibility = 0;
        String badgeTextValue;
        User DashboardUser;
        String badgeStyle;
        float statusPadding;
        float containerPadding;
        boolean hasUser;
        boolean isPromo;
        int containerVisibility;
        int textColor;
        if ((dirtyFlags & 3) != 0) {
            // Compact style drops the 6dp padding to 0dp on both the container and the status
            // image.
            boolean compact = DashboardDrawables.isCompactStyle(Dashboard2);
            dirtyFlags |= compact ? 2560L : 1280L;
            // A null dashboard leaves the text, style and user null. That hides the container and
            // falls through to the error background.
            if (Dashboard2 != null) {
                badgeTextValue = Dashboard2.getBadgeText();
                badgeStyle = Dashboard2.getBadgeStyle();
                DashboardUser = Dashboard2.getUser();
            } else {
                DashboardUser = null;
                badgeStyle = null;
                badgeTextValue = null;
            }
            Resources resources = this.mboundView4.getResources();
            statusPadding = compact ? resources.getDimension(R.dimen.dp_0) : resources.getDimension(R.dimen.dp_6);
            containerPadding = compact ? this.container.getResources().getDimension(R.dimen.dp_0) : this.container.getResources().getDimension(R.dimen.dp_6);
            boolean hasBadgeText = badgeTextValue != null;
            hasUser = DashboardUser != null;
            dirtyFlags |= hasBadgeText ? 524288L : 262144L;
            dirtyFlags |= hasUser ? 0x2000L : 0x1000L;
            // A style counts as promo only if it equals PROMO, ignoring case.
            isPromo = badgeStyle != null && badgeStyle.equalsIgnoreCase("PROMO");
            // 136 leaves bit 0x40 clear and 68 sets it. So the pending or error background is
            // looked up only for non-promo styles; promo gets its own drawable further down.
            dirtyFlags |= isPromo ? 136L : 68L;
            // 0 is VISIBLE and 8 is GONE, so the whole row shows only when there is badge text.
            containerVisibility = hasBadgeText ? 0 : 8;
            // Promo text is white; any other style uses the error text colour.
            textColor = ViewDataBinding.getColorFromResource(this.badgeText,
                    isPromo ? R.color.white : R.color.textBadgeError);
        } else {
            // These defaults apply when neither bit is set. The final write block is skipped in
            // that case, so they never reach a view.
            statusPadding = 0.0F;
            containerPadding = 0.0F;
            DashboardUser = null;
            badgeStyle = null;
            badgeTextValue = null;
            containerVisibility = 0;
            isPromo = false;
            textColor = 0;
            hasUser = false;
        }
        Funds DashboardUserFunds;
        boolean hasFunds;
        // Funds are read only when bit 0x2000 marked a non-null user; otherwise hasFunds stays
        // false.
        if ((dirtyFlags & 0x2000L) != 0) {
            DashboardUserFunds = DashboardUser != null ? DashboardUser.getFunds() : null;
            hasFunds = DashboardUserFunds != null;
        } else {
            DashboardUserFunds = null;
            hasFunds = false;
        }
        Drawable badgeBackground;
        if ((dirtyFlags & 0x40L) != 0) {
            // Unlike the promo check, this is a case-sensitive substring test. Any style
            // containing PENDING gets the pending background, and every other non-promo style gets
            // the error one.
            boolean isPending = badgeStyle != null && badgeStyle.contains("PENDING");
            dirtyFlags |= isPending ? 32768L : 16384L;
            badgeBackground = AppCompatResources.getDrawable(this.badgeContainer.getContext(),
                    isPending ? R.drawable.badge_pending : R.drawable.badge_error);
        } else {
            badgeBackground = null;
        }
        if ((dirtyFlags & 3) != 0) {
            if (isPromo) {
                // For promo the 0x40 step was skipped, so this drawable is the one applied.
                badgeBackground = AppCompatResources.getDrawable(this.badgeContainer.getContext(), R.drawable.badge_promo);
            }
            if (!hasUser) {
                hasFunds = false;
            }
            // Bit 0x20000 gates the last-known-cads lookup below.
            dirtyFlags |= hasFunds ? 0x20000L : 0x10000L;
        } else {
            badgeBackground = null;
            hasFunds = false;
        }
        boolean hasLastKnownCads;
        if ((dirtyFlags & 0x20000L) != 0) {
            if (DashboardUser != null) {
                // The funds are fetched again from the user before getLastKnownCads is checked.
                DashboardUserFunds = DashboardUser.getFunds();
            }
            hasLastKnownCads = DashboardUserFunds != null && DashboardUserFunds.getLastKnownCads() != null;
        } else {
            hasLastKnownCads = false;
        }
        if ((dirtyFlags & 3) != 0) {
            if (!hasFunds) {
                hasLastKnownCads = false;
            }
            dirtyFlags |= hasLastKnownCads ? 32L : 16L;
            // The status image shows only when dashboard, user, funds and last-known cads are all
            // non-null. For example, a user with funds but null cads hides it.
            statusVisibility = hasLastKnownCads ? 0 : 8;
        }
        // All seven view properties are written together, so a changed dashboard resets the whole
        // row from scratch.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setPadding(this.container, containerPadding);
            this.container.setVisibility(containerVisibility);
            ViewBindingAdapter.setBackground(this.badgeContainer, badgeBackground);
            TextViewBindingAdapter.setText(this.badgeText, badgeTextValue);
            this.badgeText.setTextColor(textColor);
            ViewBindingAdapter.setPadding(this.mboundView4, statusPadding);
            this.mboundView4.setVisibility(statusVisibility);
        }
    }
}
