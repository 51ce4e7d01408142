/*
 * Holds the two child views of a bank-issuer row and a public bankIssuer field. The constructor
 * passes zero to ViewDataBinding as the count of observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.BankIssuer;

public abstract class BankIssuerBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView nameText;

    public BankIssuer bankIssuer;

    public BankIssuerBinding(View view, LinearLayout linearLayout, TextView textView, DataBindingComponent dataBindingComponent) {
        super((Object) dataBindingComponent, view, 0);
        this.container = linearLayout;
        this.nameText = textView;
    }
}
