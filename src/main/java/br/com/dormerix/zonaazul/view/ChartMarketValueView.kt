/*
 * Shows a component_chart_car_valuation layout and plots marketValues on its line chart. Callers
 * set marketValues and then call setupLineChart, which styles the chart, turns each value into a
 * point and replaces the chart data; changing marketValues later shows nothing until
 * setupLineChart runs again.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ComponentChartCarValuationBinding
import br.com.jalravo.bhz.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class ChartMarketValueView : FrameLayout {

    lateinit var binding: ComponentChartCarValuationBinding
    /**
     * Null until setupLineChart runs outside edit mode; from then on it is the binding's chart,
     * even when no values were drawn.
     */
    var chart: LineChart? = null
    var marketValues: FloatArray? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (isInEditMode) {
            LayoutInflater.from(context)
                .inflate(R.layout.component_chart_car_valuation, this, true)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.component_chart_car_valuation,
                this,
                true
            )
        }
    }

    /**
     * Draws marketValues as a line, one point per value in order, in the brand colour and without
     * axes, legend or touch. Nothing is drawn while marketValues is null.
     */
    fun setupLineChart() {
        if (isInEditMode) return
        val lineChart = binding.chart
        chart = lineChart
        val values = marketValues ?: return
        lineChart.description.isEnabled = false
        lineChart.legend.isEnabled = false
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.isEnabled = false
        lineChart.xAxis.isEnabled = false
        lineChart.setTouchEnabled(false)
        lineChart.setDrawGridBackground(false)
        // The x coordinate is the array index: [10f, 12.5f, 11f] gives points (0, 10), (1, 12.5),
        // (2, 11), and an empty array gives a data set with no points.
        val entries = values.mapIndexed { index, value -> Entry(index.toFloat(), value) }
        val dataSet = LineDataSet(entries, "")
        dataSet.color = context.getColor(R.color.brand_color)
        dataSet.setCircleColor(context.getColor(R.color.brand_color))
        dataSet.lineWidth = 2.5f
        dataSet.circleRadius = 4f
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.setDrawValues(false)
        val data = LineData()
        data.addDataSet(dataSet)
        // Assigning new LineData replaces whatever an earlier call drew, and invalidate makes the
        // chart redraw with it.
        lineChart.data = data
        lineChart.invalidate()
    }
}
