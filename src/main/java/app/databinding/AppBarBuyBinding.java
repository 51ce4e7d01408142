/*
 * Holds the buy app bar's views (bar layout, container, title and toolbar) and the user it shows;
 * the concrete binding that implements setUser decides how that user is rendered.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.User;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarBuyBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialToolbar toolbar;

    public User mUser;

    public AppBarBuyBinding(DataBindingComponent _bindingComponent, View _root, AppBarLayout appBar, RelativeLayout container, TextView title, MaterialToolbar toolbar) {
        // The 0 tells the base class that this layout observes no local fields.
        super((Object) _bindingComponent, _root, 0);
        this.appBar = appBar;
        this.container = container;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setUser(@Nullable User user);
}
