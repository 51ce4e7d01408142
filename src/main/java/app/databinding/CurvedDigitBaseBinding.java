package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.bhz.R;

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
    /** Insurer bonus sheet: its close button and the padded backdrop holding the options. */
    public final ImageView closeButton;
    public final View backdropView;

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
        this.closeButton = root.findViewById(R.id.close_button);
        this.backdropView = root.findViewById(R.id.backdrop_view);
    }

    public abstract void setIndex(int index);

    /** The sheet's backdrop: the layout's "block" view (mapped as divider). */
    public View getBlock() {
        return divider;
    }

    /** The sheet's panel: the layout's "dialog" view (mapped as optionsContainer). */
    public View getDialog() {
        return optionsContainer;
    }

    /** Shows option [index] as the selected one. */
    public void selectItem(int index) {
        setIndex(index);
    }

    public int getIndex() {
        return index;
    }

    /** Option 1 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem1() {
        return option1;
    }

    /** Option 2 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem2() {
        return option2;
    }

    /** Option 3 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem3() {
        return option3;
    }

    /** Option 4 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem4() {
        return option4;
    }

    /** Option 5 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem5() {
        return option5;
    }

    /** Option 6 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem6() {
        return option6;
    }

    /** Option 7 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem7() {
        return option7;
    }

    /** Option 8 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem8() {
        return option8;
    }

    /** Option 9 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem9() {
        return option9;
    }

    /** Option 10 of the scale, as the insurer bonus sheet names it. */
    public RelativeLayout getItem10() {
        return option10;
    }
}
