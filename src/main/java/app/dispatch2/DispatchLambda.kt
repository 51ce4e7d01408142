package app.dispatch2

import android.util.Log
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Balance

/**
 * Row click of the balance list (kind 2): like the balance dashboard's rows, a tap is only logged.
 */
class DispatchLambda(
    private val activity: BaseActivity,
    private val kind: Int,
) : (Balance) -> Unit {

    override fun invoke(balance: Balance) {
        Log.i("COMPOSE>>", "itemClick! " + balance.title)
    }
}
