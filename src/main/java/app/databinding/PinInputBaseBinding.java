package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the four-digit PIN input: the hidden edit text and one text view per digit;
 * PinInputBinding maps them. The layout declares no variables.
 */
public abstract class PinInputBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final View background;
    public final EditText input;
    public final TextView input0;
    public final TextView input1;
    public final TextView input2;
    public final TextView input3;
    public final TextView message;
    public final LinearLayout numbers;

    protected PinInputBaseBinding(DataBindingComponent bindingComponent, View root,
            ImageView icon, View background, EditText input, TextView input0, TextView input1,
            TextView input2, TextView input3, TextView message, LinearLayout numbers) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.background = background;
        this.input = input;
        this.input0 = input0;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.message = message;
        this.numbers = numbers;
    }
}
