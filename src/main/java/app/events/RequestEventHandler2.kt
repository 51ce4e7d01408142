package app.events

import api.FineAppealApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every call here passes false as the third ResultCallback argument, and the codes run from 12 to
 * 20.
 */
class RequestEventHandler2 {
    lateinit var eventBus: EventBus
    lateinit var api: FineAppealApi

    @Subscribe fun onEvent(event: FineAppealSource) {
        api.createFineAppeal(event.body).enqueue(ResultCallback(12, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealDashboardRequest) {
        api.getFineAppealHome().enqueue(ResultCallback(13, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealAccountDataRequest) {
        // The middle argument is always null here. Only the infraction id and the data name are
        // used to choose the item.
        api.getFineAppealItem(event.infractionId, null, event.dataName).enqueue(ResultCallback(14, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealReceiptRequest) {
        api.deleteFineAppealItem(event.infractionId).enqueue(ResultCallback(15, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealReceiptDownloadRequest) {
        // Both the infraction id and the receipt id are needed. The infraction id alone goes to
        // deleteFineAppealItem above.
        api.downloadFineAppealItem(event.infractionId, event.receiptId).enqueue(ResultCallback(16, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealSourceReceiptRequest) {
        // The appeal id is passed before the infraction id, which is the opposite order from the
        // other calls that take an infraction id.
        api.shareFineAppealItem(event.appealId, event.infractionId).enqueue(ResultCallback(17, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealPaymentOrderRequest) {
        api.createFineAppealOrder(event.body).enqueue(ResultCallback(18, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealPaymentStatusRequest) {
        api.getFineAppealOrder(event.paymentOrderId).enqueue(ResultCallback(19, this, false, event))
    }
    @Subscribe fun onEvent(event: FineAppealPaymentCancelRequest) {
        api.cancelFineAppealOrder(event.paymentOrderId).enqueue(ResultCallback(20, this, false, event))
    }
}
