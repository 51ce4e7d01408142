/*
 * Abstract base binding holding a Dashboard model in a public field; its constructor forwards
 * arguments to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Dashboard;

public abstract class DashboardBinding extends ViewDataBinding {

    public Dashboard dashboard;


    public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
