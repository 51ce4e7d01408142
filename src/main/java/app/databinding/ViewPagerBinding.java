/*
 * Abstract binding for a paged layout that stores a top view, a content layout, a bottom linear
 * layout and a LockableViewPager as final fields. ViewDataBinding is built with the binding
 * component and zero observable local fields. It declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;

public abstract class ViewPagerBinding extends ViewDataBinding  {

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root
        , View topView
        , RelativeLayout contentLayout
        , LinearLayout bottomLayout
        , LockableViewPager viewPager) {
        super((Object) bindingComponent, root, 0);
        this.topView = topView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
    }

    public final View topView;
    public final RelativeLayout contentLayout;
    public final LinearLayout bottomLayout;
    public final LockableViewPager viewPager;
}
