/*
 * Turns vehicle tax, ticket and CRLV request events from the EventBus into VehicleTaxApi calls.
 * Each @Subscribe method reads its event's fields, builds any request body or parameter map, calls
 * one API method and enqueues the call with a ResponseCallback2 or ResponseCallback3 given a kind
 * number, this handler and the event itself. Replies are handled asynchronously by those
 * callbacks, not here. The api field must be assigned before any event arrives, since every
 * handler dereferences it.
 */
package app.events;

import api.VehicleTaxApi;
import br.com.dormerix.zonaazul.model.TicketsRequestBody;
import br.com.dormerix.zonaazul.model.VehicleDebitRequest;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class VehicleTaxEventHandler {
    /**
     * Used by every handler; if it is null, each onEvent throws NullPointerException.
     */
    public VehicleTaxApi api;
    public EventBus eventBus;

    @Subscribe
    public void onEvent(InternalDashboardHolder event) {
        TicketsRequestBody body = event.body;
        // The plate is read from the body and sent as a separate argument alongside the same body.
        api.getInternalDashboard(body, body.registrationPlate).enqueue(new ResponseCallback2(28, this, event));
    }

    @Subscribe
    public void onEvent(PagueVelozTicketsEvent event) {
        // Ticket query built from the event's four fields with the fixed source "PAGUEVELOZ" and
        // no ticket ids.
        TicketsRequestBody body = new TicketsRequestBody(event.first, event.second, event.third, event.fourth, "PAGUEVELOZ", null);
        api.getTickets(body).enqueue(new ResponseCallback2(29, this, event));
    }

    @Subscribe
    public void onEvent(TaxListRequest event) {
        // Same body shape as the PagueVeloz lookup, but with a null source and the selected ticket
        // ids.
        TicketsRequestBody body = new TicketsRequestBody(event.first, event.second, event.third, event.fourth, null, event.fifth);
        api.getTicketDetails(body).enqueue(new ResponseCallback3(0, this, event));
    }

    @Subscribe
    public void onEvent(ItemsHeaderHolder event) {
        api.preCheckoutTickets(event.items, event.title, event.subtitle).enqueue(new ResponseCallback3(1, this, event));
    }

    @Subscribe
    public void onEvent(VehicleDebitOrderEvent event) {
        VehicleTaxApi api = this.api;
        String first = event.first;
        VehicleDebitRequest request = event.request;
        String second = event.second;
        String third = event.third;
        Map extras = event.extras;
        // A missing extras map becomes an immutable empty map, so preCheckoutTaxes never receives
        // null query parameters.
        if (extras == null) {
            extras = Collections.emptyMap();
        }
        // The third argument is passed as null for every pre-checkout made here.
        api.preCheckoutTaxes(first, request, null, second, third, extras, event.fourth).enqueue(new ResponseCallback3(2, this, event));
    }

    @Subscribe
    public void onEvent(TaxOrderHolder event) {
        api.createTaxOrder(event.plate, event.request).enqueue(new ResponseCallback3(3, this, event));
    }

    @Subscribe
    public void onEvent(ReferenceHolder event) {
        VehicleTaxApi api = this.api;
        // Only the reference and vehicle id are sent; the two remaining arguments are passed as
        // null.
        api.getTaxOrder(event.reference, event.vehicleId, null, null).enqueue(new ResponseCallback3(4, this, event));
    }

    @Subscribe
    public void onEvent(CodeAndId event) {
        api.cancelTypedOrder(event.code, event.recordId).enqueue(new ResponseCallback3(5, this, event));
    }

    @Subscribe
    public void onEvent(KeyTimeHolder event) {
        api.resendInvoice(event.key, event.time).enqueue(new ResponseCallback3(6, this, event));
    }

    @Subscribe
    public void onEvent(LongStringPair event) {
        // The label is sent as the single "email" entry, and the debit type is fixed to "ipva".
        HashMap<String, String> params = new HashMap<>();
        params.put("email", event.label);
        api.resendReceipt("ipva", event.id, params).enqueue(new ResponseCallback2(18, this, event));
    }

    @Subscribe
    public void onEvent(VehicleDebitRequestHolderAlt event) {
        VehicleDebitRequest request = event.request;
        // As with the dashboard, the plate is pulled from the request and sent next to it.
        api.getCrlvDetail(request, request.registrationPlate).enqueue(new ResponseCallback2(19, this, event));
    }

    @Subscribe
    public void onEvent(CrlvDownloadHolder event) {
        api.downloadCrlv(event.request).enqueue(new ResponseCallback2(20, this, event));
    }

    @Subscribe
    public void onEvent(VehicleDebitRequestHolder event) {
        api.prepareCrlvUpload(event.body).enqueue(new ResponseCallback2(21, this, event));
    }

    @Subscribe
    public void onEvent(VehicleDebitRequestBox event) {
        api.addCrlvFileImport(event.body).enqueue(new ResponseCallback2(22, this, event));
    }

    @Subscribe
    public void onEvent(VoidMarker event) {
        api.getCcbTerms().enqueue(new ResponseCallback2(23, this, event));
    }

    @Subscribe
    public void onEvent(CcbPreviewHolder event) {
        api.previewCcb(event.preview).enqueue(new ResponseCallback2(24, this, event));
    }

    @Subscribe
    public void onEvent(RequiredDocumentsHolder event) {
        api.getRequiredDocuments(event.body).enqueue(new ResponseCallback2(25, this, event));
    }

    @Subscribe
    public void onEvent(CheckPriceRequest event) {
        api.getCheckPrice().enqueue(new ResponseCallback2(26, this, event));
    }

    @Subscribe
    public void onEvent(StringHolder event) {
        api.getBenefits(event.value).enqueue(new ResponseCallback2(27, this, event));
    }
}
