// Bridge for the app's hand-written data binding mapper (br.com.dormerix.zonaazul.DataBinderMapperImpl).
// The mapper builds bindings the way the generated *BindingImpl constructors do: it maps the view tree
// with ViewDataBinding.mapBindings, stores the binding on the root view and wires included bindings.
// Those ViewDataBinding members are protected; this class sits in ViewDataBinding's package, where
// protected members are accessible, and hands them on unchanged.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class BindingAccess {
    private BindingAccess() {
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, roots, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View view) {
        binding.setRootTag(view);
    }

    public static void setRootTag(ViewDataBinding binding, View[] views) {
        binding.setRootTag(views);
    }

    public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding containedBinding) {
        binding.setContainedBinding(containedBinding);
    }
}
