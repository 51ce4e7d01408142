/*
 * Binds a screen made of an app bar and two included component_chart layouts, each with its own
 * child binding. Invalidation, pending checks and the lifecycle owner are passed on to both
 * children. executeBindings runs both children after the parent's own step. That step only shows
 * the app bar's "HELP" button on a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityFuelControlChartBindingImpl extends CircleColorSpec {

    public static final IncludedLayouts sIncludes;

    static {
        // Six binding slots in all. The includes below place one component_chart binding at slot 4
        // inside the view of slot 2, and another at slot 5 inside the view of slot 3.
        sIncludes = new IncludedLayouts(6);
                sIncludes.setIncludes(2,
                    new String[] {"component_chart"},
                    new int[] {4},
                    new int[] {R.layout.component_chart});
                sIncludes.setIncludes(3,
                    new String[] {"component_chart"},
                    new int[] {5},
                    new int[] {R.layout.component_chart});
    }

    public long mDirtyFlags;

    public ActivityFuelControlChartBindingImpl(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarHelp,
            ChartBinding firstChart,
            ChartBinding secondChart) {
        super(bindingComponent, root,
                appBarHelp,
                firstChart,
                secondChart);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. The children are invalidated too, since they are
            // separate bindings with their own flags.
            mDirtyFlags = 0x4L;
        }
        this.firstChart.invalidateAll();
        this.secondChart.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unapplied changes counts as pending for the whole screen.
        if (firstChart.hasPendingBindings()) {
            return true;
        }
        if (secondChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstChart.setLifecycleOwner(lifecycleOwner);
        secondChart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is a change of the child binding as a whole; it sets 0x1 for the first chart
        // or 0x2 for the second. executeBindings tests only 0x4, so these bits just keep
        // hasPendingBindings true until the next pass clears them.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstChart((ChartBinding) object, fieldId);
            case 1 :
                return onChangeSecondChart((ChartBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstChart(ChartBinding FirstChart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondChart(ChartBinding SecondChart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.appBarHelp.showButton("HELP");
        }
        // Children are executed after the parent's own step on every pass, whether or not a parent
        // bit was set.
        executeBindingsOn(firstChart);
        executeBindingsOn(secondChart);
    }
}
