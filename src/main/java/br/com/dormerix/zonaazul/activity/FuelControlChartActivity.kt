/*
 * Draws a static line chart of three hard-coded points on a transparent background that ignores
 * touch. The legend, description and both y-axes are hidden, so only the top x-axis labels and the
 * value text above each point are visible. The entries go into one LineDataSet, which goes into
 * LineData and then onto the chart. The line is animated in from left to right. Back finishes the
 * activity with its own transition and does not call the default handler.
 */
package br.com.dormerix.zonaazul.activity

import android.graphics.DashPathEffect
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.jalravo.bhz.R

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart

import formatters.AxisLabelFormatter as ActivityCallback

import app.ui2.BaseActivity

import app.databinding.CircleColorSpec as FuelControlChartBinding

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineData

class FuelControlChartActivity : BaseActivity() {

    lateinit var binding: FuelControlChartBinding
    /**
     * Holds the LineChart inside the included chart layout, set in onCreate before any chart call.
     */
    lateinit var chart: LineChart

    val chartMonths = arrayOf("JAN", "FEV", "MAR", "ABR", "MAI", "JUN")

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_chart)

        setSupportActionBar(binding.appBarHelp.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBarHelp.titleView.text = "Gráfico"

        chart = binding.firstChart.lineChart
        chart.setBackgroundColor(getColor(R.color.transparent))
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisRight.isEnabled = false
        // Hiding the left axis only stops it from being drawn. The data set depends on it, so its
        // space settings below still set the vertical range.
        chart.axisLeft.isEnabled    = false
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)

        // x-axis
        with(chart.xAxis) {
            position = XAxis.XAxisPosition.TOP
            // Starting at 0 with a step of 1 puts a label on each whole index 0, 1 and 2, which
            // are the x values of the entries. The formatter turns those indices into text.
            axisMinimum = 0f
            granularity = 1f
            textColor     = getColor(R.color.textColorPrimary)
            valueFormatter = ActivityCallback(this@FuelControlChartActivity, 19)
        }

        // left y-axis
        with(chart.axisLeft) {
            textColor = getColor(R.color.textColorPrimary)
            setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
            // Each space value is a percentage of the data range. With values 10 to 15 (range 5),
            // 40% adds 2 at each end, so the axis spans 8 to 17 and the points stay clear of the
            // edges.
            spaceTop = 40f
            spaceBottom = 40f
        }

        val data = LineData()

        val entries = ArrayList<Entry>()
        entries.add(Entry(0f, 10F))
        entries.add(Entry(1f, 15F))
        entries.add(Entry(2f, 10F))

        // The label is null because the legend that would show it is disabled.
        val dataSet = LineDataSet(entries, null)
        dataSet.apply {
            color = this@FuelControlChartActivity.getColor(R.color.brand_color)
            lineWidth       = 2.5f
            setCircleColor(this@FuelControlChartActivity.getColor(R.color.brand_color))
            circleRadius    = 5f
            mode            = LineDataSet.Mode.LINEAR
            setDrawValues(true)
            valueTextSize   = 10f
            setValueTextColor(this@FuelControlChartActivity.getColor(R.color.textColorPrimary))
            // Binds the line to the left axis, so that axis's space settings apply to it.
            axisDependency = YAxis.AxisDependency.LEFT
        }

        data.addDataSet(dataSet)

        // set data
        chart.data = data

        // draw the line from left to right
        chart.animateX(1500, Easing.Linear)
    }

    override fun onBackPressed() {
        // Calls finish directly so that transitionFromLeft replaces the default back animation.
        finish()
        transitionFromLeft()
    }
}
