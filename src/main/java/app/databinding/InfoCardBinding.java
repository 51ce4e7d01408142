/*
 * Abstract binding base for a screen with an app bar, a container, a list and a banner image. It
 * also holds three text variables whose setters concrete subclasses implement. The views are fixed
 * at construction, and the 0 passed to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class InfoCardBinding extends ViewDataBinding {

    public final CustomAppBarHelp appBar;
    public final RelativeLayout container;
    public final RecyclerView list;
    public final ImageView banner;

    /**
     * Subclasses write these fields; nothing in this class reads them.
     */
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;

    public InfoCardBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, RelativeLayout container, RecyclerView list, ImageView banner) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.container = container;
        this.list = list;
        this.banner = banner;
    }

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setTertiaryText(String tertiaryText);
}
