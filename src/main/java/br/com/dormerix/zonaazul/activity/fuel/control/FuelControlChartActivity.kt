package br.com.dormerix.zonaazul.activity.fuel.control

import android.graphics.DashPathEffect
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.jalravo.bhz.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.github.mikephil.charting.data.LineData as LineChartData
import com.github.mikephil.charting.data.LineDataSet as LineChartDataSet
import com.github.mikephil.charting.data.LineDataSet.Mode as LineMode
import com.github.mikephil.charting.utils.Utils as ChartUtils
import com.github.mikephil.charting.charts.LineChart
import app.databinding.CircleColorSpec as ActivityFuelControlChartBinding
import formatters.AxisLabelFormatter
import app.ui2.BaseActivity

class FuelControlChartActivity : BaseActivity() {
    private lateinit var chart: LineChart

    private lateinit var binding: ActivityFuelControlChartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_chart)
        setSupportActionBar(binding.appBarHelp.toolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        binding.appBarHelp.titleView.text = "Gráfico"
        chart = binding.firstChart.lineChart

        //Defines the chart background color:
        chart.setBackgroundColor(getColor(R.color.transparent))

        //Hides the chart description:
        chart.getDescription().setEnabled(false)

        //Hides the legend that shows the values each line is referent to:
        chart.getLegend().setEnabled(false)

        //Defines the left and right vertical lines in the graph as invisible:
        chart.getAxisRight().setEnabled(false)
        chart.getAxisLeft().setEnabled(false)
        //Disables interaction with the chart:
        chart.setTouchEnabled(false)

        //Hides the grid background
        chart.setDrawGridBackground(false)

        //Configures the X axis:
        val xAxis: XAxis = chart.getXAxis()
        xAxis.position = XAxisPosition.TOP   //Shows the axis labels on top
        xAxis.setDrawAxisLine(true)  //True to activate the drawing of the axis line.
        xAxis.axisMinimum = 0f    //Lower X-axis limit
        // axisMaximum is read before any data is set, so this range comes from the axis defaults,
        // not from the three entries added below.
        xAxis.mAxisRange = Math.abs(xAxis.axisMaximum - xAxis.axisMinimum) //Range between the axis limits
        xAxis.granularity = 1f    //Minimum interval between axis values
        xAxis.setGranularityEnabled(true)    //Enables the granularity
        xAxis.textColor = (getColor(R.color.textColorPrimary))  //Axis values color
        // The formatter is built with the argument 23, and its labels come from it, not from the
        // months array.
        xAxis.valueFormatter = AxisLabelFormatter(this, 23) //Formats the axis labels

        //Defines the values of the left axis:
        val leftAxis = chart.getAxisLeft()
        leftAxis.textColor = getColor(R.color.textColorPrimary) //Axis values color
        leftAxis.setGridDashedLine(
            DashPathEffect(floatArrayOf(10f, 10f), 0f)) //Path effect assigned to the grid lines
        // Adds 40 percent of the range as empty space above and below; with values 10 to 15 the
        // line sits in the middle band of the chart.
        leftAxis.spaceTop = 40f
        leftAxis.spaceBottom = 40f
        val data = LineChartData()
        val entries = ArrayList<ChartEntry>()
        // Fixed sample points give a peak at x = 1 (15) between two points of 10; the granularity
        // of 1 puts one label on each x.
        entries.add(0, ChartEntry(0f, 10F))
        entries.add(1, ChartEntry(1f, 15F))
        entries.add(2, ChartEntry(2f, 10F))
        val set1 = LineChartDataSet(entries, null)
        set1.setColor(getColor(R.color.brand_color))
        set1.lineWidth = ChartUtils.convertDpToPixel(2.5f)
        set1.setCircleColor(getColor(R.color.brand_color))
        set1.circleRadius = ChartUtils.convertDpToPixel(5f)
        set1.mode =
            LineMode.LINEAR
        set1.setDrawValues(true)
        set1.valueTextSize = ChartUtils.convertDpToPixel(10f)
        set1.setValueTextColor(getColor(R.color.textColorPrimary))
        set1.axisDependency = AxisDependency.LEFT
        // The set is prepared before it is added to the data object, which then goes to the chart.
        data.addDataSet(set1)
        chart.setData(data)
        // Animating phaseX from 0 to 1 over 1500 ms draws the line from left to right; the chart
        // redraws on each frame through the animator's update listener.
        chart.animateX(1500, Easing.Linear)
    }

    /**
     * This property is not read anywhere in this class.
     */
    val months = arrayOf("JAN", "FEV", "MAR", "ABR", "MAI", "JUN")

    /**
     * Finishes before the left transition is applied, so closing skips the default back handling.
     */
    override fun onBackPressed() {
        finish()
        transitionFromLeft()
    }
}
