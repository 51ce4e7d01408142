/*
 * Binds one services menu row from a single menu object. setMenu, reached directly or through
 * setVariable, stores the menu and sets bit 0x1 before asking for a rebind. executeBindings reads
 * the stored menu once and fills the image, title, subtitle and badge, hiding the optional texts
 * when they are null. The constructor ends with invalidateAll so the first pass fills every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.ServicesMenu;

/**
 * Binds a services menu row (item_menu_estapar): icon, title, subtitle (hidden when null) and badge text (hidden when null). The menu is variable 48.
 */
public class ItemMenuParkingBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView badgeText;

    @Nullable
    public ServicesMenu mMenu;

    // Dirty flags: 0x1 menu, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemMenuParkingBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings is asked for five views, indexed in the order the constructor reads them:
        // root layout, icon, title, subtitle, badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemMenuParkingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero says no observable fields are tracked, which matches onFieldChange returning
        // false for every call.
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.badgeText = (TextView) bindings[4];
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (48 == variableId) {
            setMenu((ServicesMenu) variable);
            return true;
        }
        return false;
    }

    public void setMenu(@Nullable ServicesMenu menu) {
        this.mMenu = menu;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ServicesMenu menu = mMenu;
        // Runs when the menu changed (0x1) or a full rebind was asked for (0x2); all views are
        // rewritten together, with no per-view dirty tracking.
        if ((dirtyFlags & 0x3L) != 0L) {
            // Subtitle and badge are read once into locals because each one feeds both the text
            // and the visibility check.
            String subtitle = menu != null ? menu.getSubtitle() : null;
            String badge = menu != null ? menu.getBadgeText() : null;
            TextBindings.loadImage(this.iconImage, menu != null ? menu.getImageUrl() : null);
            TextViewBindingAdapter.setText(this.titleText, menu != null ? menu.getTitle() : null);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            // GONE rather than INVISIBLE, so the row takes no space for the missing subtitle; a
            // null menu hides both subtitle and badge.
            this.subtitleText.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.badgeText, badge);
            this.badgeText.setVisibility(badge != null ? View.VISIBLE : View.GONE);
        }
    }
}
