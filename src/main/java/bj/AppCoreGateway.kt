package bj

import br.com.dormerix.zonaazul.model.Order

/**
 * App-wide holder of the order currently being paid: ResponseCallback4 stores the pending order
 * it loads and clears it once the order is cancelled.
 */
object AppCoreGateway {
    @Volatile
    private var currentOrder: Order? = null

    @JvmStatic
    fun setCurrentOrder(order: Order?) {
        currentOrder = order
    }

    @JvmStatic
    fun getCurrentOrder(): Order? = currentOrder
}
