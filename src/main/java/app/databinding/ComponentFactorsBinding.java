/*
 * Holds two RecyclerViews and a RelativeLayout kept as emptyLayout, all received already found by
 * the constructor. It declares no variables and tells ViewDataBinding there are 0 observable local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComponentFactorsBinding extends ViewDataBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RelativeLayout emptyLayout;

    public ComponentFactorsBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, RecyclerView recyclerView2, RelativeLayout relativeLayout) {
        super(dataBindingComponent, view, 0);
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.emptyLayout = relativeLayout;
    }
}
