/*
 * Binds a layout with a line chart and a label; it has no bound variables, and the caller passes
 * both views in directly. invalidateAll marks one pending bit, and executeBindings clears it
 * without touching either view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartLabelBinding extends ComponentChartCarValuationBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the only flag. It stays zero until invalidateAll runs, because the constructor
     * leaves the default.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.chart, 1);
        sViewsWithIds.put(R.id.label, 2);
    }

    public ChartLabelBinding(DataBindingComponent bindingComponent, View root, LineChart chart, TextView label) {
        super(bindingComponent, root, chart, label);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The only work is resetting the flag, so hasPendingBindings turns false again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
