/*
 * Abstract binding for a layout with a divider, container, button row, action button and item
 * list, carrying two text variables that concrete classes set through their own setters; no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final View divider;
    public final RelativeLayout container;
    public final LinearLayout buttonRow;
    public final AppCompatButton actionButton;
    public final RecyclerView itemList;
    /**
     * Each text has its own abstract setter, so concrete classes can update them separately.
     */
    public String firstText;
    public String secondText;
    /**
     * Parameter order must match the call site exactly; divider is a plain View, so only the other
     * slots are kept apart by type.
     */
    public TwoTextBinding(DataBindingComponent component, View view,
                          View divider,
                          RelativeLayout container,
                          LinearLayout buttonRow,
                          AppCompatButton actionButton,
                          RecyclerView itemList) {
        super(component, view, 0);
        this.divider = divider;
        this.container = container;
        this.buttonRow = buttonRow;
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    public abstract void setFirstText(String firstText);

    public abstract void setSecondText(String secondText);
}
