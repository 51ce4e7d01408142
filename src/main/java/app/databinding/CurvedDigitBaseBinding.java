package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the curved ten-option scale (options 1 to 10 along an arc) and its one
 * variable, index, the selected option; CurvedDigitBinding maps the views and renders the
 * selection.
 */
public abstract class CurvedDigitBaseBinding extends ViewDataBinding {
    public final View divider;
    public final LinearLayout optionsContainer;
    public final RelativeLayout option1;
    public final RelativeLayout option10;
    public final RelativeLayout option2;
    public final RelativeLayout option3;
    public final RelativeLayout option4;
    public final RelativeLayout option5;
    public final RelativeLayout option6;
    public final RelativeLayout option7;
    public final RelativeLayout option8;
    public final RelativeLayout option9;
    public final RelativeLayout rootLayout;

    @Bindable
    protected int index;

    protected CurvedDigitBaseBinding(DataBindingComponent bindingComponent, View root,
            View divider, LinearLayout optionsContainer, RelativeLayout option1,
            RelativeLayout option10, RelativeLayout option2, RelativeLayout option3,
            RelativeLayout option4, RelativeLayout option5, RelativeLayout option6,
            RelativeLayout option7, RelativeLayout option8, RelativeLayout option9,
            RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.optionsContainer = optionsContainer;
        this.option1 = option1;
        this.option10 = option10;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.rootLayout = rootLayout;
    }

    public abstract void setIndex(int index);

    public int getIndex() {
        return index;
    }
}
