/*
 * Abstract data-binding base for a list of five InfoRow items with a count, title, subtitle, value
 * and three scale labels. The count, title, subtitle and value setters are abstract, while the
 * left, center and right setters are implemented here, each storing its value and scheduling a
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryListBinding extends ViewDataBinding {
    public final InfoRow firstItem;
    public final InfoRow secondItem;
    public final InfoRow thirdItem;
    public final InfoRow fourthItem;
    public final InfoRow fifthItem;
    public int count;
    public String title;
    public String subtitle;
    public String value;
    /** The scale's labels under its first, middle and last items. */
    public String left;
    public String center;
    public String right;

    public SummaryListBinding(DataBindingComponent component, View root, InfoRow firstItem,
                              InfoRow secondItem, InfoRow thirdItem, InfoRow fourthItem, InfoRow fifthItem) {
        // Reserves five observable local field slots in the base binding.
        super(component, root, 5);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
    }

    public abstract void setCount(int value);

    public abstract void setTitle(String value);

    public abstract void setSubtitle(String value);

    public abstract void setValue(String value);

    public void setLeft(String value) {
        this.left = value;
        // requestRebind schedules a later executeBindings pass instead of updating views at once,
        // so several label setters called in a row share one pass.
        requestRebind();
    }

    public void setCenter(String value) {
        this.center = value;
        requestRebind();
    }

    public void setRight(String value) {
        this.right = value;
        requestRebind();
    }
}
