/*
 * Holds a line chart view with no bound variables. invalidateAll only sets bit 0x1, so
 * hasPendingBindings reports true until executeBindings clears it, and the chart itself is never
 * written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

import com.github.mikephil.charting.charts.LineChart;

public final class LineChartBinding extends ChartBinding  {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.chart, 1);
    }

    public LineChartBinding(DataBindingComponent bindingComponent, View root, LineChart chart) {
        super(bindingComponent, root, chart);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
