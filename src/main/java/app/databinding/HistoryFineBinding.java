/*
 * Abstract binding base that holds a HistoryFine for subclasses and forwards its constructor
 * arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.HistoryFine;

public abstract class HistoryFineBinding extends ViewDataBinding {

    public HistoryFineBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public HistoryFine historyFine;

}
