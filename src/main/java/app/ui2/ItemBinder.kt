/*
 * Binds list rows for two screens through one BindingItemAdapter subclass. The constructor used
 * sets mode and target, and bindItem then casts target back to the matching type. Mode 0 binds
 * coupon rows from a list, and mode 1 binds masked-input rows for a fuel-control form that the
 * activity collects.
 */
package app.ui2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ItemCouponBinding
import app.databinding.MaskedInputBinding
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlRegisterActivity
import br.com.dormerix.zonaazul.model.FuelQuestion
import either.BindingItemAdapter

class ItemBinder : BindingItemAdapter {

    val mode: Int
    val target: Any

    constructor(activity: ActivationDetailActivity, ids: IntArray, list: List<*>)
        : super(activity, ids, true, true) {
        mode = 0
        target = list
    }

    constructor(activity: FuelControlRegisterActivity, ids: IntArray)
        : super(activity, ids, false, true) {
        mode = 1
        target = activity
    }

    override fun bindItem(i: Int, view: View) {
        when (mode) {
            0 -> {
                // With a list of 3 items, position 0 shows list[2] and position 2 shows list[0].
                val binding = DataBindingUtil.getBinding<ViewDataBinding>(view) as ItemCouponBinding
                val list = target as List<*>
                // items are bound in reverse order
                binding.setVariable(
                    44,
                    list[list.size - 1 - i]
                )
            }
            else -> {
                val binding = DataBindingUtil.getBinding<MaskedInputBinding>(view)
                val activity = target as FuelControlRegisterActivity
                activity.maskedInputs.add(i, binding)
                // When receipts is null, the row is bound with a null question instead of failing.
                val question = activity.receipts?.get(i) as FuelQuestion?
                binding?.setQuestion(question)
            }
        }
    }
}
