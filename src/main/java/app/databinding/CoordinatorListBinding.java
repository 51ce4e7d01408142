/*
 * Holds four views of a list layout as final fields for callers to reach directly: the root, a
 * logo image, a coordinator layout and a recycler view. It declares no bound variables, so there
 * is nothing to set or rebind here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorListBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageView logoImage;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;

    public CoordinatorListBinding(DataBindingComponent bindingController, View view, RelativeLayout rootLayout, ImageView logoImage, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        // Zero observable local fields are registered with ViewDataBinding.
        super((Object) bindingController, view, 0);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }
    
}
