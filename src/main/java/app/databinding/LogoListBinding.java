/*
 * Abstract binding holding a logo image, an overlay view, a container, a recycler list and an
 * empty-state layout. It also declares loading and query variables, which a concrete subclass
 * binds through setLoading and setQuery.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LogoListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;
    @NonNull
    public final View overlay;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RelativeLayout emptyState;

    public boolean mLoading;
    public String mQuery;

    /**
     * Passing 0 as the local field count means this binding observes no data objects. All five
     * views are annotated non-null, so callers may use them without checks.
     */
    public LogoListBinding(DataBindingComponent _bindingComponent, View _root, ImageView logo, View overlay, LinearLayout container, RecyclerView recycler, RelativeLayout emptyState) {
        super((Object) _bindingComponent, _root, 0);
        this.logo = logo;
        this.overlay = overlay;
        this.container = container;
        this.recycler = recycler;
        this.emptyState = emptyState;
    }

    public abstract void setLoading(boolean loading);
    public abstract void setQuery(@Nullable String query);
}
