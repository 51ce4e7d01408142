/*
 * Maps seven views from the layout and copies a Dashboard's profile data requirement into them.
 * setDashboard and invalidateAll each record a bit in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the requirement's
 * fields and writes every view in one pass. The visibility of three views depends on whether the
 * dashboard is present, whether the help label is present and whether the type is USER_REGISTER.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.ProfileDataRequirement;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

public final class ComponentProfileDataRequirementBindingImpl extends ComponentProfileDataRequirementBinding {
    
    /**
     * Pending-change bits: 0x2 means the dashboard changed and 0x4 means everything must be
     * rebound. Both fall inside mask 6, which executeBindings checks. The field is read and
     * written under this object's monitor.
     */
    public long dirtyFlags;
    
    public final TextView subtitleText;
    
    public final ImageView imageView;
    
    public final TextView textView;
    
    public ComponentProfileDataRequirementBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects seven views into an array, and the private constructor picks each
        // one out by index. Index 0 is the scroll view, 1 the cards container, 2 to 4 the
        // subtitle, image and text, 5 the empty text and 6 the retry button.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ComponentProfileDataRequirementBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[6], (NestedScrollView) bindings[0], (TextView) bindings[5], (LinearLayout) bindings[1]);
        // Starting with every bit set marks everything dirty, but the invalidateAll call at the
        // end of the constructor replaces this with 0x4.
        this.dirtyFlags = -1L;
        retryButton.setTag(null);
        scrollView.setTag(null);
        emptyText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        this.imageView = (ImageView) bindings[3];
        imageView.setTag(null);
        this.textView = (TextView) bindings[4];
        textView.setTag(null);
        cardsContainer.setTag(null);
        // setRootTag stores this binding on the root view after the tags of all mapped views have
        // been cleared.
        setRootTag(root);
        
        invalidateAll();
    }
    
    @Override
    public final void setDashboard(Dashboard dashboard) {
        this.mDashboard = dashboard;
        // The bit is set under the same monitor that executeBindings uses to snapshot and reset
        // dirtyFlags.
        synchronized (this) {
            dirtyFlags |= 0x2l;
        }
        // 48 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0l;
        // Copying and zeroing the field in one locked step means a change made during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Dashboard dashboard = this.mDashboard;
        // This is nonzero when the dashboard changed or all was invalidated. For example, after
        // invalidateAll dirtyFlags is 0x4, and 0x4 & 6 = 4, so every view is written.
        final long flagsDashboard = dirtyFlags & 6l;
        java.lang.String actionLabel = null;
        int registerVisibility = 0;
        Spanned underlineHtml = null;
        java.lang.String subtitle = null;
        String imageUrl = null;
        java.lang.String text = null;
        int helpVisibility = 0;
        int containerVisibility = 0;
        
        if (flagsDashboard != 0) {
            ProfileDataRequirement profileDataRequirementDashboard = null;
            if (dashboard != null) {
                profileDataRequirementDashboard = dashboard.getProfileDataRequirement();
            }
            final boolean hasDashboard = (dashboard) != null;
            if (flagsDashboard != 0) {
                // The 0x8 to 0x100 bits only mark in the local copy which branch was taken. The
                // view writes below test only mask 6.
                dirtyFlags |= hasDashboard ? 0x10l : 0x8l;
            }
            java.lang.String type = null;
            java.lang.String helpLabel = null;
            if ((profileDataRequirementDashboard) != null) {
                imageUrl = profileDataRequirementDashboard.getImageUrl();
                text = profileDataRequirementDashboard.getText();
                type = profileDataRequirementDashboard.getType();
                subtitle = profileDataRequirementDashboard.getSubtitle();
                helpLabel = profileDataRequirementDashboard.getHelpLabel();
                actionLabel = profileDataRequirementDashboard.getActionLabel();
            }
            // A null dashboard hides the cards container. A dashboard whose requirement is null
            // keeps the container visible, while every text and URL stays null.
            containerVisibility = hasDashboard ? View.VISIBLE : View.GONE;
            final boolean hasHelpLabel = (helpLabel) != null;
            underlineHtml = PriceFormatter.underlineHtml(helpLabel);
            if ((dirtyFlags & 6l) != 0) {
                dirtyFlags |= hasHelpLabel ? 0x100l : 0x80l;
            }
            // Only the exact string USER_REGISTER shows the scroll view. A null or any other type
            // hides it.
            final boolean isUserRegister = type != null && type.equals("USER_REGISTER");
            
            if ((dirtyFlags & 6l) != 0) {
                dirtyFlags |= isUserRegister ? 0x40l : 0x20l;
            }
            // The empty-text view shows only when a help label exists, and its text is the
            // underlined form of that label.
            helpVisibility = hasHelpLabel ? View.VISIBLE : View.GONE;
            registerVisibility = isUserRegister ? View.VISIBLE : View.GONE;
        }
        // All eight view writes happen together whenever either bit of mask 6 is pending. When
        // neither bit is set, no view is touched.
        if ((dirtyFlags & 6l) != 0) {
            TextViewBindingAdapter.setText(this.retryButton, actionLabel);
            scrollView.setVisibility(registerVisibility);
            TextViewBindingAdapter.setText(this.emptyText, underlineHtml);
            emptyText.setVisibility(helpVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            UiUtils.setTaggedImage(imageView, R.drawable.placeholder_profile_data_requirement, imageView, imageUrl);
            TextViewBindingAdapter.setText(this.textView, text);
            cardsContainer.setVisibility(containerVisibility);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by the single
            // full-rebind bit 0x4.
            dirtyFlags = 0x4l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Id 48 sets the dashboard. Any id not handled here returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        
        if (186 == variableId) {
            ((java.lang.Boolean) variable).booleanValue();
        }
        else if (48 == variableId) {
            setDashboard((br.com.dormerix.zonaazul.model.Dashboard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
