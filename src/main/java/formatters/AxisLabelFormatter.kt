package formatters

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X-axis label formatter of the fuel control chart ([owner] is the chart screen, [kind] 23). The
 * axis has a granularity of 1, so each label is the whole-number position of its point.
 */
class AxisLabelFormatter(private val owner: Any?, private val kind: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
