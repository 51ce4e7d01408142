package callbacks

import app.sheet.ValuesCallback
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import java.util.HashMap

/**
 * Listener of the receipt's odometer sheet: the values it confirms (the odometer reading) are
 * saved on the receipt's fueling session.
 */
class TagCancelCallback(private val activity: FuelingReceiptActivity) : ValuesCallback {
    override fun onValues(map: HashMap<String, Any>?) {
        if (map != null) activity.saveMileage(map)
    }
}
