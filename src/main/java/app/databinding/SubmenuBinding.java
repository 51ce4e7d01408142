/*
 * Binds one SubmenuDashboard entry to a menu row: a title, an optional subtitle, a remote icon,
 * and either a styled badge or a next-arrow icon. setVariable and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under lock,
 * reads each model field once, derives the visibilities and the badge background, then writes the
 * views together. The container, icon, title and subtitle views are held by the superclass, which
 * receives them through its constructor.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;

public final class SubmenuBinding extends NotificationSendEvent {

    // dirty flag
    public long mDirtyFlags = -1L;
    public final ImageView nextIcon;
    public final RelativeLayout badgeContainer;
    public final TextView badgeText;

    public SubmenuBinding(View root, DataBindingComponent bindingComponent) {
        // Seven slots are mapped: 0 to 3 go to the superclass constructor, and 4 to 6 are the next
        // icon, the badge container and the badge text.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SubmenuBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], bindingComponent);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.nextIcon = (ImageView) bindings[4];
        this.nextIcon.setTag(null);
        this.badgeContainer = (RelativeLayout) bindings[5];
        this.badgeContainer.setTag(null);
        this.badgeText = (TextView) bindings[6];
        this.badgeText.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2, so the first pass writes every view even
        // before a submenu is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 48 is accepted, and bit 0x1 marks the model as replaced. Any other id returns
        // false without touching the flags.
        if (48 == variableId) {
            this.mSubmenu = (SubmenuDashboard) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubmenuDashboard submenu = this.mSubmenu;
        long submenuFlags = dirtyFlags & 0x3L;
        String submenuSubtitle = null;
        int subtitleVisibility = 0;
        String submenuBadgeText;
        String submenuImageRenderingMode;
        String submenuTitle;
        String submenuImageUrl;
        Drawable badgeBackground;
        int nextIconVisibility;
        int badgeVisibility;

        if (submenuFlags != 0L) {
            // A null submenu leaves every text and the image URL null, which hides the subtitle
            // and the badge and shows the next icon.
            if (submenu != null) {
                // read submenu.badgeText
                submenuBadgeText = submenu.getBadgeText();
                // read submenu.imageRenderingMode
                submenuImageRenderingMode = submenu.getImageRenderingMode();
                // read submenu.subtitle
                submenuSubtitle = submenu.getSubtitle();
                // read submenu.title
                submenuTitle = submenu.getTitle();
                // read submenu.imageUrl
                submenuImageUrl = submenu.getImageUrl();
            } else {
                submenuBadgeText = null;
                submenuImageRenderingMode = null;
                submenuTitle = null;
                submenuImageUrl = null;
            }

            Context rootContext = getRoot().getContext();

            // Falls back to badge_error for a null submenu, a null style or any unknown style.
            // "PROMO" picks badge_promo and "PENDING_ORDER" picks badge_pending. The checks are
            // exact and case-sensitive, so "promo" still gets badge_error.
            int badgeBackgroundId = R.drawable.badge_error;
            if (submenu != null) {
                if (submenu.getBadgeStyle() != null) {
                    if (submenu.getBadgeStyle().equals("PROMO")) {
                        badgeBackgroundId = R.drawable.badge_promo;
                    }
                    if (submenu.getBadgeStyle().equals("PENDING_ORDER")) {
                        badgeBackgroundId = R.drawable.badge_pending;
                    }
                }
            }
            badgeBackground = rootContext.getDrawable(badgeBackgroundId);

            boolean hasBadgeText = submenuBadgeText != null;
            boolean hasSubtitle = submenuSubtitle != null;
            if (submenuFlags != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0xa0L;
                } else {
                    dirtyFlags |= 0x50L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSubtitle) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // the badge replaces the next icon
            nextIconVisibility = hasBadgeText ? View.GONE : View.VISIBLE;
            // For example, badge text "2" shows the badge and hides the arrow, while null text
            // does the reverse. An empty string counts as present.
            badgeVisibility = hasBadgeText ? View.VISIBLE : View.GONE;
            // subtitleVisibility starts at 0, which is View.VISIBLE, and changes only for a null
            // subtitle, so an empty subtitle stays visible.
            if (!hasSubtitle) {
                subtitleVisibility = View.GONE;
            }
        } else {
            // When neither bit 0x1 nor 0x2 is set, these defaults never reach a view, because the
            // write block below is skipped as well.
            badgeBackground = null;
            submenuBadgeText = null;
            submenuImageRenderingMode = null;
            submenuTitle = null;
            submenuImageUrl = null;
            badgeVisibility = 0;
            nextIconVisibility = 0;
        }
        // A new submenu or a full refresh rewrites all model-driven views together, so stale text
        // is cleared when a value turns null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, submenuSubtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            // Passes rounded_placeholder, resolved from the icon's own Context, as the placeholder
            // argument, and hands the rendering mode through unchanged.
            TextBindings.loadImage(this.iconImage, submenuImageUrl, AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.rounded_placeholder), submenuImageRenderingMode);
            this.nextIcon.setVisibility(nextIconVisibility);
            ViewBindingAdapter.setBackground(this.badgeContainer, badgeBackground);
            this.badgeContainer.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.badgeText, submenuBadgeText);
            TextViewBindingAdapter.setText(this.titleText, submenuTitle);
        }
        // The arrow drawable is loaded only on a full refresh. A new submenu changes the arrow's
        // visibility but not its image.
        if ((dirtyFlags & 0x2L) != 0) {
            UiUtils.setImageFromResource(this.nextIcon, R.drawable.ic_cart_next, this.nextIcon);
        }
    }
}
