/*
 * Abstract binding base that exposes an Insurer model and an insurer name as public mutable
 * fields, and declares no views or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Insurer;

public abstract class InsurerBinding extends ViewDataBinding {
    
    public InsurerBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public Insurer insurer;
    public String insurerName;
}
