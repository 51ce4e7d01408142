/*
 * Shows a FeatureWelcome model as an icon, a title and a subtitle. setVariable accepts only id 68:
 * it stores the model as boundView, sets bit 0x1 and requests a rebind. executeBindings reads the
 * model's three getters and pushes all three values together. invalidateAll uses a separate bit
 * 0x2, and either bit triggers the same full refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.FeatureWelcome;

public final class FeatureWelcomeBinding extends TripBookEvent  {
    
    public final android.widget.ImageView icon;
    public final android.widget.TextView subTitle;
    
    public long dirtyFlags = -1L;
    
    public FeatureWelcomeBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the LinearLayout root, 1 the icon, 2 the title and 3 the subtitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.subTitle = (android.widget.TextView) bindings[3];
        this.subTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        case 68 :
            this.boundView = (FeatureWelcome) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(68);
            super.requestRebind();
        return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read into a local once, so all three getters below use the same instance.
        br.com.dormerix.zonaazul.model.FeatureWelcome boundViewValue = (FeatureWelcome) this.boundView;
        java.lang.String boundViewTitle = null;
        android.graphics.drawable.Drawable boundViewIcon = null;
        java.lang.String boundViewSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves all three values null, so the views are cleared rather than left
            // showing earlier content.
            if(boundViewValue != null) {
                boundViewTitle = boundViewValue.getTitle();
                boundViewIcon = boundViewValue.getIcon();
                boundViewSubTitle = boundViewValue.getSubTitle();
            }
        }
        // Mask 0x3 covers both the model bit 0x1 and the invalidation bit 0x2. A new model gives
        // 0x1 and the first pass after construction gives 0x2; either one redraws all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, boundViewIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, boundViewTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, boundViewSubTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, which the 0x3 tests in executeBindings accept.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public final android.widget.TextView title;

}
