/*
 * Abstract binding that only exposes three views of a list layout: an icon, a container and a
 * RecyclerView. It has no bindable variables and passes zero observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MapListBinding extends ViewDataBinding {

    public final ImageView icon;
    public final RelativeLayout container;
    public final RecyclerView recycler;

    public MapListBinding(DataBindingComponent _bindingComponent, View _root, ImageView icon, RelativeLayout container, RecyclerView recycler) {
        super((Object) _bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.recycler = recycler;
    }
}
