package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ChartBinding2
import br.com.jalravo.bhz.R
import com.github.mikephil.charting.charts.LineChart

/**
 * Container for a line chart; chart and marketValues start null and are set by callers after
 * construction.
 */
class ChartMarketValueView : FrameLayout {

    lateinit var binding: ChartBinding2
    var chart: LineChart? = null
    var marketValues: FloatArray? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // In the layout editor the layout is inflated without data binding, so binding is never
        // assigned there.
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
}
