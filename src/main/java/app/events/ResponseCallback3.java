/*
 * Turns the outcome of one Retrofit call into an event on a greenrobot EventBus, with one int
 * chosen at construction deciding everything else. Both onResponse and onFailure switch on that
 * int, cast the stored payload to the request type of that case and the stored target to the owner
 * whose bus receives the event. onResponse checks the raw HTTP status: the accepted codes post a
 * success event built from the request and the typed body, and any other code posts that case's
 * failure event holding the Response. onFailure posts the same failure type with a null Response
 * and the Throwable instead, so each failure event carries one of the two.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.RechargeOptions;
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl;
import br.com.dormerix.zonaazul.model.TagOrderFinish;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorActivateStatus;
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.model.ZalreLorValidate;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import ga.BillingOptionsErrorEvent;
import ga.BillingOptionsLoadedEvent;
import ga.RechargeOptionsRequest;

import java.util.List;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import org.greenrobot.eventbus.EventBus;

/**
 * Posts the outcome of a call to the owner's event bus; branch selects the
 * request type, the bus owner and the events to post.
 */
public final class ResponseCallback3 implements Callback {

    /**
     * Selects the case in both callbacks and is fixed at construction, so one instance always
     * routes to the same request, owner and event types. Cases 0 to 28 and 30 have their own code;
     * 29 and every other value reach default.
     */
    public final int branch;
    /**
     * Owner of the event bus. Branches 0 to 6 expect VehicleTaxEventHandler, branch 7 CarEventForwarder,
     * branches 8 to 23 and 30 ApiEventHandler, branches 24 and 25 EventSubscriber, and branches
     * 26 to 29 and any other OrderHolder.
     */
    public final Object target;
    /**
     * Passed as the first argument of every event posted; its runtime type must fit the branch, or
     * the cast at the top of the case throws ClassCastException before anything is posted.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them; a mismatch between branch, target and payload
     * only surfaces as a ClassCastException, or a NullPointerException for a null target, when
     * Retrofit later calls one of the callbacks.
     */
    public ResponseCallback3(int branch, Object target, Object payload) {
        this.branch = branch;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Retrofit calls this for any HTTP response, successful or not, so each case reads the status
     * itself. For non-2xx statuses Retrofit leaves body() null, so failure events get the whole
     * Retrofit Response instead of a body.
     */
    @Override public void onResponse(final Call call, final retrofit2.Response result) {
        // Any branch value not listed, including a negative one, falls into default and is treated
        // as the ZipCodeHolder case.
        switch (branch) {
            case 0: {
                // Both 200 and 202 count as success here; the body is cast to a raw List without
                // checking element types, so a wrong element type only fails where a subscriber
                // reads the items.
                final TaxListRequest request = (TaxListRequest) payload;
                // A null target, or a target of another class, makes this line throw before any
                // event is posted, so nothing reaches the bus for this call.
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                // raw() gives the OkHttp Response, whose code() is the HTTP status each case
                // switches on; the imported Response type is this OkHttp one, while the callback
                // parameter is Retrofit's.
                final Response response = result.raw();
                // The listed codes fall through to one shared success path; 3xx, 4xx, 5xx and
                // unlisted 2xx codes such as 204 all take default.
                switch (response.code()) {
                    case 200:
                    case 202:
                        final List items = (List) result.body();
                        response.code();
                        bus.post(new ItemListFetched(request, items));
                        break;
                    default:
                        // Any status other than 200 or 202, for example 404, lands here; the
                        // Retrofit Response goes into the event and the Throwable slot is null.
                        bus.post(new TicketDetailsFailure(request, result, null));
                }
                break;
            }
            case 1: {
                // Only 200 is a success; a 201 or 202, which case 2 would accept, posts
                // TicketsPreCheckoutFailure here.
                final ItemsHeaderHolder request = (ItemsHeaderHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new TaxesUpdateEvent(
                                request,
                                (VehicleTaxesCheckout) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new TicketsPreCheckoutFailure(request, result, null));
                }
                break;
            }
            case 2: {
                // Three statuses succeed, and the event records which one through two booleans
                // computed from the same code: 202 gives (true, false), 201 gives (false, true)
                // and 200 gives (false, false), so the two flags are never both true.
                final VehicleDebitOrderEvent request = (VehicleDebitOrderEvent) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 202:
                    case 201:
                    case 200:
                        bus.post(
                            new TaxesCheckoutEvent(
                                request,
                                (VehicleTaxesCheckout) result.body(),
                                response.code() == 202,
                                response.code() == 201
                            )
                        );
                        break;
                    default:
                        bus.post(new TaxesCheckoutFailure(request, result, null));
                }
                break;
            }
            case 3: {
                // Reads the same TaxDebitOrder body type as case 4 but accepts only 200 and posts
                // a different event class, without a status flag.
                final TaxOrderHolder request = (TaxOrderHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new TaxDebitOrderEventAlt(
                                request,
                                (TaxDebitOrder) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new RestrictionFailure(request, result, null));
                }
                break;
            }
            case 4: {
                // Accepts 200 and 202 and passes code() == 202 as the event's flag, so a 202
                // yields true and a 200 false.
                final ReferenceHolder request = (ReferenceHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 202:
                    case 200:
                        bus.post(
                            new TaxDebitOrderEvent(
                                request,
                                (TaxDebitOrder) result.body(),
                                response.code() == 202
                            )
                        );
                        break;
                    default:
                        bus.post(new ParkingFailure(request, result, null));
                }
                break;
            }
            case 5: {
                // The success event carries no response body, only the request and the flags value
                // 6; whatever the server returned on 200 is not read.
                final CodeAndId request = (CodeAndId) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(new VehicleDebitOrderCanceledEvent(request, 6));
                        break;
                    default:
                        bus.post(new DuplicateFailure(request, result, null));
                }
                break;
            }
            case 6: {
                // Another body-less success: a 200 posts EmptyEvent with the request and 6, and
                // the body is ignored.
                final KeyTimeHolder request = (KeyTimeHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(new EmptyEvent(request, 6));
                        break;
                    default:
                        bus.post(new OrderInvoiceResendFailure(request, result, null));
                }
                break;
            }
            case 7: {
                // The only case whose owner is CarEventForwarder; on 200 the body is taken as a
                // raw List.
                final ProfileDraft request = (ProfileDraft) payload;
                final EventBus bus = ((CarEventForwarder) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ItemListEvent(request, (List) result.body())
                        );
                        break;
                    default:
                        bus.post(new DashboardFailure(request, result, null));
                }
                break;
            }
            case 8: {
                // Each of cases 8 to 11 accepts only 200 and casts the body to the model type its
                // success event takes; every other status posts the case's failure event.
                final TransactionDisputeHolder request = (TransactionDisputeHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ZalreLorEvent(
                                request,
                                (ZalreLorDashboardItem) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new TransactionDisputeFailure(request, result, null));
                }
                break;
            }
            case 9: {
                final TagDisputeUploadUrlHolder request = (TagDisputeUploadUrlHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new TagDisputeUploadUrlEvent(
                                request,
                                (TagDisputeUploadUrl) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new TagDisputeUploadUrlFailure(request, result, null));
                }
                break;
            }
            case 10: {
                // Success posts TagOrderEvent with a TagOrderFinish body, while failure in both
                // callbacks is ChannelFailure, so a subscriber must listen for that class to see
                // this call fail.
                final TagCheckoutHolder request = (TagCheckoutHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new TagOrderEvent(
                                request,
                                (TagOrderFinish) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new ChannelFailure(request, result, null));
                }
                break;
            }
            case 11: {
                final LabelNumberHolder request = (LabelNumberHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new OrderSyncEvent(
                                request,
                                (Order) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new CheckoutStatusFailure(request, result, null));
                }
                break;
            }
            case 12: {
                // Success is only signalled, not delivered: the event holds the request and 6.
                final KeyValueHolder request = (KeyValueHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(new TagOrderStepEvent(request, 6));
                        break;
                    default:
                        bus.post(new TagOrderStepFailure(request, result, null));
                }
                break;
            }
            case 13: {
                // The posted OfflineLoad holds only the request and 6; a non-200 posts
                // TagValidateFailure.
                final TagValidationRequest request = (TagValidationRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        final ZalreLorValidate validate = (ZalreLorValidate) result.body();
                        bus.post(new OfflineLoad(request, 6));
                        break;
                    default:
                        bus.post(new TagValidateFailure(request, result, null));
                }
                break;
            }
            case 14: {
                // The body is read once before the switch because both success statuses use it:
                // 201 posts ZalreLorActivateStatusEvent and 200 posts ZalreLorActivateEvent, each
                // with the same ZalreLorActivateStatus body, so subscribers tell the two statuses
                // apart by event class alone.
                final TagActivationHolder request = (TagActivationHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                final Object body = result.body();
                switch (response.code()) {
                    case 201:
                        bus.post(
                            new ZalreLorActivateStatusEvent(
                                request,
                                (ZalreLorActivateStatus) body
                            )
                        );
                        break;
                    case 200:
                        bus.post(
                            new ZalreLorActivateEvent(
                                request,
                                (ZalreLorActivateStatus) body
                            )
                        );
                        break;
                    default:
                        bus.post(new ConflictFailure(request, result, null));
                }
                break;
            }
            case 15: {
                // Cases 15 to 17 follow the plain pattern: 200 posts the typed body, anything else
                // the matching failure.
                final ZalreLorDashboardRequest request = (ZalreLorDashboardRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ZalreLorDashboardEvent(
                                request,
                                (ZalreLorDashboard) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new ZalreLorDashboardFailure(request, result, null));
                }
                break;
            }
            case 16: {
                final ZalreLorBillingConfigRequest request = (ZalreLorBillingConfigRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ZalreLorBillingEvent(
                                request,
                                (ZalreLorBillingConfiguration) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new BillingConfigFailure(request, result, null));
                }
                break;
            }
            case 17: {
                // Same body type as case 16 but a different event and failure class, so
                // subscribers separate the two calls by class alone.
                final BillingConfigHolder request = (BillingConfigHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ZalreLorBillingUpdatedEvent(
                                request,
                                (ZalreLorBillingConfiguration) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new BillingConfigUpdateFailure(request, result, null));
                }
                break;
            }
            case 18: {
                // A 200 posts StartAckEvent without the body.
                final StringLongPair request = (StringLongPair) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(new StartAckEvent(request, 6));
                        break;
                    default:
                        bus.post(new ActivationFailure(request, result, null));
                }
                break;
            }
            case 19: {
                // Reads the same ZalreLorDashboard type as case 15 but posts
                // ZalreLorStatementEvent.
                final StatementHolder request = (StatementHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ZalreLorStatementEvent(
                                request,
                                (ZalreLorDashboard) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new FetchFailure(request, result, null));
                }
                break;
            }
            case 20: {
                // Reads the ZalreLorDashboardItem type also used by case 8, posted here as
                // ZalreLorDashboardItemEvent.
                final AmountHolder request = (AmountHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ZalreLorDashboardItemEvent(
                                request,
                                (ZalreLorDashboardItem) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new ZalreLorStatementItemFailure(request, result, null));
                }
                break;
            }
            case 21: {
                // The only case that uses postSticky, for both outcomes and again in onFailure:
                // EventBus keeps the latest event of each sticky class and hands it to subscribers
                // that register later, so one registering after the call finishes still receives
                // it. A later event of the same class replaces the stored one.
                final ZalreLorStatementHolder request = (ZalreLorStatementHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.postSticky(new SyncAckEvent(request, 6));
                        break;
                    default:
                        bus.postSticky(new StatementEmailFailure(request, result, null));
                }
                break;
            }
            case 22: {
                // A 200 posts RetryEvent with only the request and 6.
                final CancelTagRequestHolder request = (CancelTagRequestHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(new RetryEvent(request, 6));
                        break;
                    default:
                        bus.post(new TagCancelFailure(request, result, null));
                }
                break;
            }
            case 23: {
                // On 200 the body is taken as a raw List.
                final DisputeReasonsRequest request = (DisputeReasonsRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new DisputeReasonsEvent(
                                request,
                                (List) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new DisputeReasonsFailure(request, result, null));
                }
                break;
            }
            case 24: {
                // Cases 24 and 25 read the bus from EventSubscriber's field named bus, not
                // eventBus as the other owners do.
                final NameHolder request = (NameHolder) payload;
                final EventBus bus = ((EventSubscriber) target).bus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new RestrictionEvent(
                                request,
                                (TrafficRestrictionToday) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new SessionFailure(request, result, null));
                }
                break;
            }
            case 25: {
                // A 200 posts PlateListEvent with the body as a raw List; other statuses post
                // SubmitFailure.
                final TextPair request = (TextPair) payload;
                final EventBus bus = ((EventSubscriber) target).bus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new PlateListEvent(
                                request,
                                (List) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new SubmitFailure(request, result, null));
                }
                break;
            }
            case 26: {
                // Branch 29 has no case of its own, so it reaches default and needs a
                // ZipCodeHolder payload rather than anything cases 26 to 28 take.
                final EmptyMarker request = (EmptyMarker) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(
                            new ItemsEvent4(
                                request,
                                (List) result.body()
                            )
                        );
                        break;
                    default:
                        bus.post(new UserConfigLayoutFailure(request, result, null));
                }
                break;
            }
            case 27: {
                // Success posts UserConfigUpdatedEvent with only the request and 6.
                final FormDataHolder request = (FormDataHolder) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(new UserConfigUpdatedEvent(request, 6));
                        break;
                    default:
                        bus.post(new InsuranceFailure(request, result, null));
                }
                break;
            }
            case 28: {
                // Success posts FlushEvent with only the request and 6.
                final UserStringHolder request = (UserStringHolder) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        bus.post(new FlushEvent(request, 6));
                        break;
                    default:
                        bus.post(new UserFailure(request, result, null));
                }
                break;
            }
            case 30: {
                // Uses an if instead of a switch, with the same rule: exactly 200 posts
                // BillingOptionsLoadedEvent with the RechargeOptions body, and every other status
                // posts BillingOptionsErrorEvent with the Response.
                final RechargeOptionsRequest request = (RechargeOptionsRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                if (result.raw().code() == 200) {
                    bus.post(new BillingOptionsLoadedEvent(request, (RechargeOptions) result.body()));
                } else {
                    bus.post(new BillingOptionsErrorEvent(request, result, null));
                }
                break;
            }
            default: {
                // A 200 delivers a UserAddress; anything else posts TagFailure.
                final ZipCodeHolder request = (ZipCodeHolder) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                final Response response = result.raw();
                switch (response.code()) {
                    case 200:
                        final UserAddress address = (UserAddress) result.body();
                        final ZipCodeAddressEvent event = new ZipCodeAddressEvent(request, 6);
                        // The address is assigned to the event's field after construction and
                        // before post, since the constructor takes only the request and 6;
                        // assigning it after post would let subscribers see it null.
                        event.address = address;
                        bus.post(event);
                        break;
                    default:
                        bus.post(new TagFailure(request, result, null));
                }
                break;
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, such as a network error or an
     * exception while building the request or reading the reply. No success event is ever posted
     * from here.
     */
    @Override public void onFailure(final Call call, final Throwable error) {
        // Each case casts payload and target exactly as its onResponse case does and posts that
        // case's failure class; changing a case in only one method would make the casts or event
        // classes disagree between HTTP errors and call failures.
        switch (branch) {
            case 0: {
                // For example, a timeout on a branch 0 call posts TicketDetailsFailure(request,
                // null, error) to the VehicleTaxEventHandler bus, with the error in place of a
                // Response.
                final TaxListRequest request = (TaxListRequest) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                bus.post(new TicketDetailsFailure(request, null, error));
                break;
            }
            case 1: {
                final ItemsHeaderHolder request = (ItemsHeaderHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                bus.post(new TicketsPreCheckoutFailure(request, null, error));
                break;
            }
            case 2: {
                final VehicleDebitOrderEvent request = (VehicleDebitOrderEvent) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                bus.post(new TaxesCheckoutFailure(request, null, error));
                break;
            }
            case 3: {
                final TaxOrderHolder request = (TaxOrderHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                bus.post(new RestrictionFailure(request, null, error));
                break;
            }
            case 4: {
                final ReferenceHolder request = (ReferenceHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                bus.post(new ParkingFailure(request, null, error));
                break;
            }
            case 5: {
                final CodeAndId request = (CodeAndId) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                bus.post(new DuplicateFailure(request, null, error));
                break;
            }
            case 6: {
                final KeyTimeHolder request = (KeyTimeHolder) payload;
                final EventBus bus = ((VehicleTaxEventHandler) target).eventBus;
                bus.post(new OrderInvoiceResendFailure(request, null, error));
                break;
            }
            case 7: {
                final ProfileDraft request = (ProfileDraft) payload;
                final EventBus bus = ((CarEventForwarder) target).eventBus;
                bus.post(new DashboardFailure(request, null, error));
                break;
            }
            case 8: {
                final TransactionDisputeHolder request = (TransactionDisputeHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new TransactionDisputeFailure(request, null, error));
                break;
            }
            case 9: {
                final TagDisputeUploadUrlHolder request = (TagDisputeUploadUrlHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new TagDisputeUploadUrlFailure(request, null, error));
                break;
            }
            case 10: {
                final TagCheckoutHolder request = (TagCheckoutHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new ChannelFailure(request, null, error));
                break;
            }
            case 11: {
                final LabelNumberHolder request = (LabelNumberHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new CheckoutStatusFailure(request, null, error));
                break;
            }
            case 12: {
                final KeyValueHolder request = (KeyValueHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new TagOrderStepFailure(request, null, error));
                break;
            }
            case 13: {
                final TagValidationRequest request = (TagValidationRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new TagValidateFailure(request, null, error));
                break;
            }
            case 14: {
                final TagActivationHolder request = (TagActivationHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new ConflictFailure(request, null, error));
                break;
            }
            case 15: {
                final ZalreLorDashboardRequest request = (ZalreLorDashboardRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new ZalreLorDashboardFailure(request, null, error));
                break;
            }
            case 16: {
                final ZalreLorBillingConfigRequest request = (ZalreLorBillingConfigRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new BillingConfigFailure(request, null, error));
                break;
            }
            case 17: {
                final BillingConfigHolder request = (BillingConfigHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new BillingConfigUpdateFailure(request, null, error));
                break;
            }
            case 18: {
                final StringLongPair request = (StringLongPair) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new ActivationFailure(request, null, error));
                break;
            }
            case 19: {
                final StatementHolder request = (StatementHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new FetchFailure(request, null, error));
                break;
            }
            case 20: {
                final AmountHolder request = (AmountHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new ZalreLorStatementItemFailure(request, null, error));
                break;
            }
            case 21: {
                final ZalreLorStatementHolder request = (ZalreLorStatementHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                // Sticky here too, matching case 21 in onResponse, so both kinds of failure stay
                // available to late subscribers.
                bus.postSticky(new StatementEmailFailure(request, null, error));
                break;
            }
            case 22: {
                final CancelTagRequestHolder request = (CancelTagRequestHolder) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new TagCancelFailure(request, null, error));
                break;
            }
            case 23: {
                final DisputeReasonsRequest request = (DisputeReasonsRequest) payload;
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new DisputeReasonsFailure(request, null, error));
                break;
            }
            case 24: {
                final NameHolder request = (NameHolder) payload;
                final EventBus bus = ((EventSubscriber) target).bus;
                bus.post(new SessionFailure(request, null, error));
                break;
            }
            case 25: {
                final TextPair request = (TextPair) payload;
                final EventBus bus = ((EventSubscriber) target).bus;
                bus.post(new SubmitFailure(request, null, error));
                break;
            }
            case 26: {
                final EmptyMarker request = (EmptyMarker) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                bus.post(new UserConfigLayoutFailure(request, null, error));
                break;
            }
            case 27: {
                final FormDataHolder request = (FormDataHolder) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                bus.post(new InsuranceFailure(request, null, error));
                break;
            }
            case 28: {
                final UserStringHolder request = (UserStringHolder) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                bus.post(new UserFailure(request, null, error));
                break;
            }
            case 30: {
                // Unlike onResponse case 30, payload is passed without a cast to
                // RechargeOptionsRequest, so a payload of any type still produces a
                // BillingOptionsErrorEvent here.
                final EventBus bus = ((ApiEventHandler) target).eventBus;
                bus.post(new BillingOptionsErrorEvent(payload, null, error));
                break;
            }
            // Same fallback as in onResponse; any unlisted branch value expects a ZipCodeHolder
            // payload and an OrderHolder target.
            default: {
                final ZipCodeHolder request = (ZipCodeHolder) payload;
                final EventBus bus = ((OrderHolder) target).eventBus;
                bus.post(new TagFailure(request, null, error));
                break;
            }
        }
    }
}
