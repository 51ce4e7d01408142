/*
 * Holds the two variables of a form option row, its FormOption and a label, which
 * ItemFormOptionBindingImpl sets and renders.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.form.FormOption;

public abstract class ItemFormOptionBinding extends ViewDataBinding {
   public FormOption formOption;
   public String label;


   public ItemFormOptionBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
