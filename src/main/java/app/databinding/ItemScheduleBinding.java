/*
 * Shows one schedule as a row of text with a marker at its end. Each setter stores its value, sets
 * its dirty bit under the object lock and requests a rebind. executeBindings takes and clears
 * those bits in one step, then redraws only the outputs whose inputs changed. The text depends on
 * the schedule alone, while the marker depends on both the schedule and the selection.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.Comparable;
import br.com.dormerix.zonaazul.model.ScheduleDate;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import java.util.Objects;

/**
 * Binds a schedule row (item_schedule): the schedule described as the activation screen does. The schedule is variable 190;
 * the sheet's selected schedule (variable 196) is shown checked, matched by identifier.
 */
public class ItemScheduleBinding extends ViewDataBinding {
    public final TextView scheduleText;

    @Nullable
    public ScheduleDate mSchedule;
    public Object mSelected;

    // Dirty flags: 0x1 schedule, 0x2 selected, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ItemScheduleBinding(View root, DataBindingComponent bindingComponent) {
        // The mapped array holds two views: the root LinearLayout at index 0 and the schedule text
        // at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.scheduleText = (TextView) bindings[1];
        this.scheduleText.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass binds null variables:
        // empty text and the outline marker.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit 0x4 is inside both masks in
            // executeBindings and already covers every other bit.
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
        // Any other id returns false, which tells the caller this binding does not take that
        // variable.
        if (190 == variableId) {
            setSchedule((ScheduleDate) variable);
            return true;
        }
        if (196 == variableId) {
            // No cast is made, so any type is accepted, but only a Comparable can ever show the
            // check.
            this.mSelected = variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public void setSchedule(@Nullable ScheduleDate schedule) {
        this.mSchedule = schedule;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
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
            // Reading and clearing happen in one lock, so a setter that runs after this point
            // leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0L;
        }
        ScheduleDate schedule = mSchedule;
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.scheduleText, schedule != null ? PriceFormatter.describeSchedule(getRoot().getContext(), schedule.getDate()) : null);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // For example, both identifiers "A" gives the check. Because Objects.equals treats two
            // nulls as equal, a null identifier on both sides is also checked.
            boolean checked = schedule != null && mSelected instanceof Comparable
                    && Objects.equals(schedule.getIdentifier(), ((Comparable) mSelected).getIdentifier());
            // The drawable goes in the end slot. A 0 leaves the start, top and bottom slots empty.
            this.scheduleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    checked ? R.drawable.ic_check : R.drawable.radio_indicator_outline, 0);
        }
    }
}
