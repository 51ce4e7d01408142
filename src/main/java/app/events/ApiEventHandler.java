/*
 * Connects an EventBus to the ZalreLorApi client. The constructor registers the instance, and from
 * then on each posted object of a subscribed type triggers one API method whose arguments are read
 * from that object's fields. The returned call is enqueued with a ResponseCallback3 that also
 * receives the posted object itself, so this class never posts anything back on the bus. Apart
 * from its two final references the handler holds no state, so calls for different events do not
 * interact here.
 */
package app.events;

import api.ZalreLorApi;

import ga.RechargeOptionsRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns each incoming holder event into one ZalreLorApi call, answered asynchronously.
 */
public final class ApiEventHandler {

    public final ZalreLorApi api;
    public final EventBus eventBus;

    public ApiEventHandler(ZalreLorApi api, EventBus eventBus) {
        this.api = api;
        this.eventBus = eventBus;
        // The fields are assigned before registering, so an event delivered right after
        // registration already finds api set. Every registered instance receives each posted
        // request, so a second instance on the same bus would send each call twice.
        this.eventBus.register(this);
    }

    /**
     * Every handler enqueues its call with ResponseCallback3, passing a distinct code, this
     * handler and the original event. The codes run 8 to 23 and 30, and each one has to stay
     * unique so results can be told apart.
     */
    @Subscribe
    public void onEvent(final ZalreLorDashboardRequest holder) {
        // With no thread mode given, EventBus runs this on the posting thread; only building and
        // enqueueing the call happens there.
        this.api.getDashboard(holder.text).enqueue(new ResponseCallback3(15, this, holder));
    }

    @Subscribe
    public void onEvent(final ZalreLorBillingConfigRequest holder) {
        this.api.getBillingConfiguration(holder.text).enqueue(new ResponseCallback3(16, this, holder));
    }

    @Subscribe
    public void onEvent(final BillingConfigHolder holder) {
        this.api.updateBillingConfiguration(holder.config).enqueue(new ResponseCallback3(17, this, holder));
    }

    @Subscribe
    public void onEvent(final StringLongPair pair) {
        // first and second are passed, in that order, as the two arguments of cancelCheckout.
        this.api.cancelCheckout(pair.first, pair.second).enqueue(new ResponseCallback3(18, this, pair));
    }

    @Subscribe
    public void onEvent(final StatementHolder holder) {
        // The formatter is local to each event, so it is never shared between threads. Pattern Z
        // yields the device's current offset in RFC 822 form, for example -0300 for a zone three
        // hours behind UTC.
        String tz = new SimpleDateFormat("ZZZZ", Locale.getDefault()).format(System.currentTimeMillis());
        this.api.requestStatement(holder.statement, tz).enqueue(new ResponseCallback3(19, this, holder));
    }

    @Subscribe
    public void onEvent(final AmountHolder holder) {
        this.api.getStatement(holder.amount).enqueue(new ResponseCallback3(20, this, holder));
    }

    @Subscribe
    public void onEvent(final ZalreLorStatementHolder holder) {
        this.api.sendStatementEmail(holder.statement).enqueue(new ResponseCallback3(21, this, holder));
    }

    @Subscribe
    public void onEvent(final CancelTagRequestHolder holder) {
        this.api.cancelTag(holder.request).enqueue(new ResponseCallback3(22, this, holder));
    }

    @Subscribe
    public void onEvent(final DisputeReasonsRequest holder) {
        this.api.getDisputeReasons(holder.value).enqueue(new ResponseCallback3(23, this, holder));
    }

    @Subscribe
    public void onEvent(final TransactionDisputeHolder holder) {
        this.api.addTransactionDispute(holder.body).enqueue(new ResponseCallback3(8, this, holder));
    }

    @Subscribe
    public void onEvent(final TagDisputeUploadUrlHolder holder) {
        this.api.createDisputeUploadUrl(holder.text).enqueue(new ResponseCallback3(9, this, holder));
    }

    @Subscribe
    public void onEvent(final TagCheckoutHolder holder) {
        this.api.finishCheckoutCall(holder.checkoutBody).enqueue(new ResponseCallback3(10, this, holder));
    }

    @Subscribe
    public void onEvent(final LabelNumberHolder holder) {
        // label goes first and number second to getOrderStatus.
        this.api.getOrderStatus(holder.label, holder.number).enqueue(new ResponseCallback3(11, this, holder));
    }

    @Subscribe
    public void onEvent(final KeyValueHolder holder) {
        this.api.resendInvoice(holder.key, holder.value).enqueue(new ResponseCallback3(12, this, holder));
    }

    @Subscribe
    public void onEvent(final TagValidationRequest holder) {
        this.api.validateTag(holder.value).enqueue(new ResponseCallback3(13, this, holder));
    }

    @Subscribe
    public void onEvent(final TagActivationHolder holder) {
        // The tag number and the activation body are sent as separate arguments.
        this.api.activateTag(holder.tagNumber, holder.activateBody).enqueue(new ResponseCallback3(14, this, holder));
    }

    @Subscribe
    public void onEvent(final RechargeOptionsRequest holder) {
        // This request takes no arguments; the posted object is used only as the callback's
        // payload.
        this.api.getRechargeOptionsCall().enqueue(new ResponseCallback3(30, this, holder));
    }

}
