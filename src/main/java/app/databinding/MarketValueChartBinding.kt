/*
 * Binds one VehicleBrandModel, set through setVariable under id 253, to a price and market-value
 * layout: three formatted prices, a chart view and a fluctuation block shown only when the model
 * has fluctuation data. setVariable and invalidateAll set bits in dirtyFlags under the object's
 * lock and ask for a rebind. executeBindings later takes and clears those bits in one locked step,
 * then recomputes every value and writes all views together. The constructor maps the eight view
 * slots from the root before any of this runs.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import br.com.dormerix.zonaazul.model.CarValuationChart
import br.com.dormerix.zonaazul.model.VehicleBrandModel
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.view.ChartMarketValueView
import br.com.jalravo.bhz.R

class MarketValueChartBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : BaseObjectBinding(bindingComponent, root, bindings[0] as RelativeLayout) {

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray()

        init {
            // The view with id top has no variable bound to it but still gets slot 7 in the mapped
            // array, which is why the array holds eight entries.
            VIEW_IDS.put(R.id.top, 7)
        }
    }

    // Bit 0: brand variable changed, bit 1: full rebind requested
    private var dirtyFlags = -1L
    val pricePrivateText: TextView
    val fluctuationDivider: View
    val fluctuationContainer: RelativeLayout
    val marketValueChart: ChartMarketValueView
    val resellerBuyText: TextView
    val resellerSellText: TextView

    init {
        val topLayout = bindings[7] as LinearLayout
        (this.rootView as RelativeLayout).tag = null
        this.pricePrivateText = bindings[1] as TextView
        this.pricePrivateText.tag = null
        this.fluctuationDivider = bindings[2] as View
        this.fluctuationDivider.tag = null
        this.fluctuationContainer = bindings[3] as RelativeLayout
        this.fluctuationContainer.tag = null
        this.marketValueChart = bindings[4] as ChartMarketValueView
        this.marketValueChart.tag = null
        this.resellerBuyText = bindings[5] as TextView
        this.resellerBuyText.tag = null
        this.resellerSellText = bindings[6] as TextView
        this.resellerSellText.tag = null
        setRootTag(root)
        // Sets the full-rebind bit so the first executeBindings fills every view even if no
        // variable was ever set.
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS)) {

    }

    /**
     * Reports work pending while any dirty bit is set; the initial value of -1 counts as pending
     * until the first executeBindings clears it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * Accepts only variable id 253 and returns false for any other id; a null model is allowed and
     * later blanks the prices and hides the fluctuation block, while a value of another type makes
     * the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (253 != variableId) {
            return false
        }
        valueObject = variable as VehicleBrandModel?
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(253)
        super.requestRebind()
        return true
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind here.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        val brand: VehicleBrandModel?
        var dirtyFlags: Long
        var priceResellerSell: String? = null
        var fluctuation: CarValuationChart? = null
        var isNotNull = false
        var priceResellerBuy: String? = null
        var pricePrivate: String? = null
        var fluctuationVisibility = 0
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a variable set during the rest of
            // this method marks a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        brand = valueObject as VehicleBrandModel?
        if (dirtyFlags and 3 != 0L) {
            val resellerBuyValue: Float?
            val resellerSellValue: Float?
            val privateValue: Float?
            if (brand != null) {
                fluctuation = brand.fluctuation
                resellerBuyValue = brand.priceResellerBuy
                resellerSellValue = brand.priceResellerSell
                privateValue = brand.pricePrivate
            } else {
                resellerBuyValue = null
                resellerSellValue = null
                privateValue = null
            }
            // With brand null, fluctuation stays null, so the block is hidden and all three prices
            // are formatted from null.
            isNotNull = fluctuation != null
            priceResellerBuy = PriceFormatter.formatRoundedCurrency(resellerBuyValue)
            priceResellerSell = PriceFormatter.formatRoundedCurrency(resellerSellValue)
            pricePrivate = PriceFormatter.formatRoundedCurrency(privateValue)
            if (dirtyFlags and 3 != 0L) {
                dirtyFlags = if (isNotNull) {
                    dirtyFlags or 8
                } else {
                    dirtyFlags or 4
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE: a model with fluctuation data shows the
            // divider and container, one without removes them from layout.
            fluctuationVisibility = if (isNotNull) 0 else 8
        }

        if (dirtyFlags and 3 != 0L) {
            TextViewBindingAdapter.setText(this.pricePrivateText, pricePrivate)
            this.fluctuationDivider.visibility = fluctuationVisibility
            this.fluctuationContainer.visibility = fluctuationVisibility

            // The chart values and summary text are assigned before setupLineChart runs, so the
            // chart is set up from the current model; with no fluctuation both are given null.
            this.marketValueChart.marketValues = fluctuation?.chart
            this.marketValueChart.binding.summaryText.text = PriceFormatter.highlightBlueHtml(fluctuation?.text)
            this.marketValueChart.setupLineChart()

            TextViewBindingAdapter.setText(this.resellerBuyText, priceResellerBuy)
            TextViewBindingAdapter.setText(this.resellerSellText, priceResellerSell)
        }
    }
}
