/*
 * Abstract data-binding holder for a row with an icon, an arrow, a container and title, subtitle
 * and enabled variables; a subclass implements the title and subtitle setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileRequirementBinding extends ViewDataBinding {
    
    public final ImageView icon;
    
    public final RelativeLayout container;
    
    public final ImageView arrow;
    
    public String title;
    
    /**
     * Boxed Boolean, so it stays null until a value is bound; no setter for it is declared here.
     */
    public Boolean enabled;
    
    public String subtitle;
    
    public ProfileRequirementBinding(DataBindingComponent bindingComponent, View root, final ImageView icon, final RelativeLayout container, final ImageView arrow) {
        super((Object) bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
        this.arrow = arrow;
    }
    
    public abstract void setTitle(String title);
    
    public abstract void setSubtitle(String subtitle);
}
