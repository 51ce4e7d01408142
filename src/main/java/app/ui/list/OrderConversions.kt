package app.ui.list

import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder

/**
 * The payment screens take the generic [Order]; this copies the fields a monthly parking order
 * shares with it. A null order gives an Order whose fields are all null.
 */
fun MonthlyParkingOrder?.toOrder(): Order {
    val order = Order()
    order.id = this?.id
    order.category = this?.category
    order.status = this?.status
    order.total = this?.total
    order.paymentType = this?.paymentType
    order.qrCode = this?.qrCode
    order.remainingTime = this?.remainingTime
    return order
}
