/*
 * Shows one week day of a traffic restriction: the day name and its final plate digits, both in
 * bold when the day is the selected one. setWeekday and the id 196 branch each store a value, set
 * their own bit under the lock and request a rebind. executeBindings sets the texts from the
 * weekday alone, while the typeface depends on both variables.
 */
package app.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding2.MonthNames;
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay;

/**
 * Binds a traffic restriction week day row (item_traffic_restriction): the day label (MonthNames.weekDayNames, id 1 is Sunday) and the final plate digits. The day is variable 261;
 * the screen's selected day (variable 196, today) is shown in bold.
 */
public class ItemTrafficRestrictionBinding extends ViewDataBinding {
    public final TextView dayText;
    public final TextView finalPlateText;

    @Nullable
    public TrafficRestrictionWeekDay mWeekday;
    @Nullable
    public TrafficRestrictionWeekDay mSelected;

    // Dirty flags: 0x1 weekday, 0x2 selected, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ItemTrafficRestrictionBinding(View root, DataBindingComponent bindingComponent) {
        // Three views are mapped: the root LinearLayout, the day text and the final plate text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemTrafficRestrictionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dayText = (TextView) bindings[1];
        this.dayText.setTag(null);
        this.finalPlateText = (TextView) bindings[2];
        this.finalPlateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings, so it alone redraws the texts and
            // the typeface.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (261 == variableId) {
            setWeekday((TrafficRestrictionWeekDay) variable);
            return true;
        }
        if (196 == variableId) {
            // The selected value is cast to the same day type, so only the ids are compared later.
            this.mSelected = (TrafficRestrictionWeekDay) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public void setWeekday(@Nullable TrafficRestrictionWeekDay weekday) {
        this.mWeekday = weekday;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TrafficRestrictionWeekDay weekday = mWeekday;
        if ((dirtyFlags & 0x5L) != 0L) {
            // The name list is read at getId() minus 1. For example, id 1 reads entry 0 and id 7
            // reads entry 6.
            TextViewBindingAdapter.setText(this.dayText, weekday != null ? MonthNames.weekDayNames.get(weekday.getId() - 1) : null);
            // A null weekday clears both texts instead of leaving a recycled row's values.
            TextViewBindingAdapter.setText(this.finalPlateText, weekday != null ? weekday.getFinalPlate() : null);
        }
        // A change to the selected day alone (0x2) reaches this block but not the text block
        // above.
        if ((dirtyFlags & 0x7L) != 0L) {
            // For example, a weekday id 3 with selected id 3 makes both texts bold. A null on
            // either side gives the default face.
            Typeface face = weekday != null && mSelected != null && weekday.getId() == mSelected.getId() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            this.dayText.setTypeface(face);
            this.finalPlateText.setTypeface(face);
        }
    }
}
