/*
 * Routes the outcome of a Retrofit call to an event bus. Each instance carries an integer kind and
 * two objects. The kind decides what those objects are cast to, which bus posts, and which event
 * class is built. onFailure posts the kind's failure event with no response and the throwable.
 * onResponse compares a status code with 200 and posts either that same failure event with the
 * response attached, or a success event that usually carries the body. For kinds 0, 1, 8 and 9 the
 * bus owner is first and the context object is second; for every other kind the roles are
 * reversed. Kinds 0 and 1 also update the current order held by AppCoreGateway.
 */
package app.events

import bj.AppCoreGateway
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.Automaker
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.FineAppeal
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.model.Magazine
import br.com.dormerix.zonaazul.model.MagazineArticle
import br.com.dormerix.zonaazul.model.Order
import network.HttpStatusHelper
import okhttp3.ResponseBody
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import crash.CrashReporter

// Callback shared by several requests; kind selects the request and the events posted for it.
public class ResponseCallback4<T> : Callback<T> {
    /**
     * Selects the branch in both callbacks. Values 0 to 28 have their own branches, and any other
     * value, negative ones included, falls into the last branch, which posts
     * GasStationBrandsFailure or SettingsItemsEvent.
     */
    public val kind: Int
    /**
     * Holds the object whose bus posts for kinds 0, 1, 8 and 9, and the object passed into the
     * event for every other kind. It is untyped and cast per kind only when a callback runs, so a
     * value of the wrong type for the kind surfaces then as a ClassCastException, not at
     * construction.
     */
    public val first: Any
    /**
     * Holds the context object passed into the event for kinds 0, 1, 8 and 9, and the handler
     * whose bus is used for every other kind.
     */
    public val second: Any

    /**
     * Stores the arguments as given. Callers must pass the pair in the order the kind expects, as
     * described for first and second.
     */
    public constructor(kind: Int, first: Any, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    // Takes the two objects in swapped order.
    public constructor(kind: Int, second: Any, unused: Boolean, first: Any) {
        // The Boolean is never read; it only gives this overload its own signature. The second
        // argument ends up in second and the fourth in first.
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Called when the request produced no response. Each branch posts the kind's failure event
     * with a null response and the throwable, whereas an HTTP error in onResponse carries the
     * response and a null throwable.
     */
    public open override fun onFailure(call: Call<T>, t: Throwable): Unit {
        when (kind) {
            // Kind 0 passes two extra arguments here, a null message and 0. onResponse fills the
            // message slot only for status 417. This branch uses post, while onResponse posts kind
            // 0 failures with postSticky.
            0 -> (first as OrderRequestHolder).eventBus.post(CorporateOrderCancelFailure(second as PaymentContext, null, t, null, 0))
            // Kinds 1, 5, 6 and 7 use postSticky here, matching the postSticky calls their
            // branches make in onResponse.
            1 -> (first as OrderRequestHolder).eventBus.postSticky(PendingOrderFailure(second as OrderContext, null, t))
            2 -> (second as AccountEventHandler).eventBus.post(AccountFetchFailure(first as VehicleDebitTimed, null, t))
            3 -> (second as AccountEventHandler).eventBus.post(DashboardDebitFailure(first as VehicleDebitKey, null, t))
            4 -> (second as AccountEventHandler).eventBus.post(BalanceProductsFailure(first as CityHolder, null, t))
            5 -> (second as AccountEventHandler).eventBus.postSticky(AgentFailure(first as GeoPointHolder, null, t))
            6 -> (second as AccountEventHandler).eventBus.postSticky(NetworkFailure(first as StreetListHolder, null, t))
            7 -> (second as AccountEventHandler).eventBus.postSticky(CityDetailFailure(first as StringPairHolder, null, t))
            // Kinds 8 and 9 read bus from first, kinds 10 and 11 read bus from second, and from
            // kind 12 on eventBus is read from second.
            8 -> (first as MonthlyEventSubscriber).bus.post(CorporateFailure(second as MagazineListContext, null, t))
            9 -> (first as MonthlyEventSubscriber).bus.post(MagazineDetailFailure(second as MagazineDetailContext, null, t))
            10 -> (second as ReportEventHandler).bus.post(MagazineArticleFailure(first as ArticleHolder, null, t))
            11 -> (second as ReportEventHandler).bus.post(MagazineSearchFailure(first as MagazineHolder, null, t))
            12 -> (second as FineAppealEventHandler).eventBus.post(FineAppealCreateFailure(first as FineAppealCreateHolder, null, t))
            13 -> (second as FineAppealEventHandler).eventBus.post(ScheduleFailure(first as FineAppealDashboardHolder, null, t))
            14 -> (second as FineAppealEventHandler).eventBus.post(FineAppealDetailFailure(first as IdAndStringHolder, null, t))
            15 -> (second as FineAppealEventHandler).eventBus.post(FineAppealPdfFailure(first as FineAppealPdfHolder, null, t))
            16 -> (second as FineAppealEventHandler).eventBus.post(ParseFailure(first as AccountRef, null, t))
            17 -> (second as FineAppealEventHandler).eventBus.post(ParamsFailure(first as ParamsHolder, null, t))
            18 -> (second as FineAppealEventHandler).eventBus.post(FineAppealOrderCreateFailure(first as FineAppealHolder, null, t))
            19 -> (second as FineAppealEventHandler).eventBus.post(FineAppealOrderLoadFailure(first as OrderListHolder, null, t))
            20 -> (second as FineAppealEventHandler).eventBus.post(FineAppealOrderCancelFailure(first as FineAppealOrderCancelHolder, null, t))
            21 -> (second as FuelingEventHandler).eventBus.post(FuelQuestionsFailure(first as CityListCacheHolder, null, t))
            22 -> (second as FuelingEventHandler).eventBus.post(ParkingFailure(first as ParkingHolder, null, t))
            23 -> (second as FuelingEventHandler).eventBus.post(FuelTypesFailure(first as FuelTypesRequest, null, t))
            24 -> (second as FuelingEventHandler).eventBus.post(FuelSubtypesFailure(first as TariffHolder, null, t))
            25 -> (second as FuelingEventHandler).eventBus.post(BillingFailure(first as PaymentHistoryHolder, null, t))
            26 -> (second as FuelingEventHandler).eventBus.post(FuelingOrderLoadFailure(first as OrderSource, null, t))
            27 -> (second as FuelingEventHandler).eventBus.post(FuelingOrderCancelFailure(first as RenewalHolder, null, t))
            // The else branch after this one handles every kind not matched above, so an
            // out-of-range kind casts first to SettingsHolder and posts GasStationBrandsFailure.
            28 -> (second as FuelingEventHandler).eventBus.post(GasStationSearchFailure(first as NotificationHolder, null, t))
            else -> (second as FuelingEventHandler).eventBus.post(GasStationBrandsFailure(first as SettingsHolder, null, t))
        }
    }

    /**
     * Called whenever the server answered, whatever the status. Every branch treats exactly 200 as
     * success, so other 2xx codes such as 201 or 204 take the failure path with the response
     * attached.
     */
    public open override fun onResponse(call: Call<T>, result: Response<T>): Unit {
        when (kind) {
            0 -> {
                val ctx = second as PaymentContext
                val bus = (first as OrderRequestHolder).eventBus
                // Kinds 0, 1, 8 and 9 read the raw response code; the others go through
                // HttpStatusHelper.statusCode, which also receives the call. The two checks are not
                // interchangeable.
                val code = result.raw().code
                // On success the current order is cleared before ResumeEvent is posted. An
                // exception from that call is only passed to CrashReporter, and the event is still
                // posted.
                if (code == 200) {
                    try {
                        AppCoreGateway.setCurrentOrder(null)
                    } catch (e: Exception) {
                        CrashReporter.instance().recordException(e)
                    }
                    val o = result.body() as Order
                    bus.postSticky(ResumeEvent(ctx, 6))
                } else if (code == 417) {
                    bus.postSticky(CorporateOrderCancelFailure(ctx, result, null, "Este pagamento está sendo processado e não pode ser cancelado no momento. Por favor aguarde mais alguns instantes.", 0))
                } else {
                    bus.postSticky(CorporateOrderCancelFailure(ctx, result, null, null, 0))
                }
            }
            1 -> {
                val ctx = second as OrderContext
                val bus = (first as OrderRequestHolder).eventBus
                // Kind 1 checks the raw code like kind 0. On failure it leaves the gateway's
                // current order unchanged.
                if (result.raw().code != 200) {
                    bus.postSticky(PendingOrderFailure(ctx, result, null))
                } else {
                    val o = result.body() as Order
                    // The order is stored in AppCoreGateway before the event is posted, so the
                    // gateway already holds it when PendingOrderEvent goes out.
                    AppCoreGateway.setCurrentOrder(o)
                    bus.postSticky(PendingOrderEvent(ctx, o))
                }
            }
            2 -> {
                val ev = first as VehicleDebitTimed
                val bus = (second as AccountEventHandler).eventBus
                // HttpStatusHelper.statusCode receives both the call and the response. From here
                // on, every branch except 8 and 9 compares its result with 200 instead of the raw
                // code.
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(AccountFetchFailure(ev, result, null))
                } else {
                    // Because generic types are erased, the cast to List<Dashboard> checks only
                    // that the body is a List. Element types are checked only when an element is
                    // used as a Dashboard. The same holds for every list cast below.
                    val list = result.body() as List<Dashboard>
                    bus.post(DashboardListLoadedEvent(ev, list))
                }
            }
            3 -> {
                val ev = first as VehicleDebitKey
                val bus = (second as AccountEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(DashboardDebitFailure(ev, result, null))
                } else {
                    val d = result.body() as Dashboard
                    bus.post(DashboardEvent(ev, d))
                }
            }
            4 -> {
                val ev = first as CityHolder
                val bus = (second as AccountEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(BalanceProductsFailure(ev, result, null))
                } else {
                    val list = result.body() as List<String>
                    bus.post(ItemListEvent2(ev, list))
                }
            }
            5 -> {
                val ev = first as GeoPointHolder
                val bus = (second as AccountEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    // Kinds 5, 6 and 7 use postSticky on both the success and the failure path,
                    // unlike kinds 2 to 4, which use post.
                    bus.postSticky(AgentFailure(ev, result, null))
                } else {
                    val list = result.body() as List<City>
                    bus.postSticky(NearbyCitiesEvent(ev, list))
                }
            }
            6 -> {
                val ev = first as StreetListHolder
                val bus = (second as AccountEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.postSticky(NetworkFailure(ev, result, null))
                } else {
                    // Kinds 5 and 6 both decode a list of City but post different event classes:
                    // ListEvent here and NearbyCitiesEvent for kind 5.
                    val list = result.body() as List<City>
                    bus.postSticky(ListEvent(ev, list))
                }
            }
            7 -> {
                val ev = first as StringPairHolder
                val bus = (second as AccountEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.postSticky(CityDetailFailure(ev, result, null))
                } else {
                    val c = result.body() as City
                    bus.postSticky(CityEvent(ev, c))
                }
            }
            8 -> {
                val ctx = second as MagazineListContext
                // Kinds 8 and 9 take bus, not eventBus, from first and go back to the raw response
                // code described in the kind 0 comment.
                val bus = (first as MonthlyEventSubscriber).bus
                if (result.raw().code != 200) {
                    bus.post(CorporateFailure(ctx, result, null))
                } else {
                    val list = result.body() as List<Automaker>
                    bus.post(ServiceListEvent(ctx, list))
                }
            }
            9 -> {
                val ctx = second as MagazineDetailContext
                val bus = (first as MonthlyEventSubscriber).bus
                if (result.raw().code != 200) {
                    bus.post(MagazineDetailFailure(ctx, result, null))
                } else {
                    val list = result.body() as List<BusinessCard>
                    bus.post(TicketListEvent(ctx, list))
                }
            }
            10 -> {
                val h = first as ArticleHolder
                val bus = (second as ReportEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(MagazineArticleFailure(h, result, null))
                } else {
                    val art = result.body() as MagazineArticle
                    // The article is assigned after the event is constructed and before it is
                    // posted, so the posted event always has it set. The constant 6 is passed
                    // through as given, as in the other events built with 6.
                    val event = MagazineArticleEvent(h, 6)
                    event.article = art
                    bus.post(event)
                }
            }
            11 -> {
                val h = first as MagazineHolder
                val bus = (second as ReportEventHandler).bus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(MagazineSearchFailure(h, result, null))
                } else {
                    val mag = result.body() as Magazine
                    // Same pattern as kind 10: the magazine is set on the event before it is
                    // posted.
                    val event = MagazineEvent(h, 6)
                    event.magazine = mag
                    bus.post(event)
                }
            }
            12 -> {
                val ev = first as FineAppealCreateHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FineAppealCreateFailure(ev, result, null))
                } else {
                    val appeal = result.body() as FineAppeal
                    bus.post(FineAppealCreatedEvent(ev, appeal))
                }
            }
            13 -> {
                val h = first as FineAppealDashboardHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(ScheduleFailure(h, result, null))
                } else {
                    val dash = result.body() as FineAppealDashboard
                    bus.post(FineAppealDashboardLoaded(h, dash))
                }
            }
            14 -> {
                val h = first as IdAndStringHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FineAppealDetailFailure(h, result, null))
                } else {
                    val appeal = result.body() as FineAppeal
                    bus.post(FineAppealEvent(h, appeal))
                }
            }
            15 -> {
                val h = first as FineAppealPdfHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FineAppealPdfFailure(h, result, null))
                } else {
                    // Success for kind 15 reads no body; only the status decides, and
                    // FineAppealPdfEvent carries just the holder and 6. Kinds 17, 20, 22 and 27
                    // follow the same pattern.
                    bus.post(FineAppealPdfEvent(h, 6))
                }
            }
            16 -> {
                val ev = first as AccountRef
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(ParseFailure(ev, result, null))
                } else {
                    // Builds the file name from the Content-Disposition header. The value is split
                    // on the literal, case-sensitive text "filename=", the piece after the first
                    // match is taken, and every double quote is removed from it. For attachment;
                    // filename="appeal.pdf" the pieces are attachment; and "appeal.pdf", which
                    // gives appeal.pdf. A missing header, or one without "filename=", leaves
                    // filename null, and DownloadEvent is still posted.
                    val cd = result.raw().headers.get("Content-Disposition")
                    var filename: String? = null
                    if (cd != null) {
                        val parts = cd.split("filename=")
                        val raw = parts.getOrNull(1)
                        if (raw != null) {
                            filename = raw.replace("\"", "", false)
                        }
                    }
                    // The ResponseBody is handed on unread. Nothing here reads or closes it, so
                    // the DownloadEvent subscriber receives the open body.
                    val body = result.body() as ResponseBody
                    bus.post(DownloadEvent(ev, body, filename))
                }
            }
            17 -> {
                val h = first as ParamsHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(ParamsFailure(h, result, null))
                } else {
                    bus.post(ResumeAckEvent(h, 6))
                }
            }
            18 -> {
                val h = first as FineAppealHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FineAppealOrderCreateFailure(h, result, null))
                } else {
                    // Kinds 18 and 19 both decode an Order from the body but post different event
                    // classes.
                    val order = result.body() as Order
                    bus.post(FineAppealOrderCreatedEvent(h, order))
                }
            }
            19 -> {
                val h = first as OrderListHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FineAppealOrderLoadFailure(h, result, null))
                } else {
                    val order = result.body() as Order
                    bus.post(FineAppealOrderLoadedEvent(h, order))
                }
            }
            20 -> {
                val h = first as FineAppealOrderCancelHolder
                val bus = (second as FineAppealEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FineAppealOrderCancelFailure(h, result, null))
                } else {
                    bus.post(FineAppealOrderCanceledEvent(h))
                }
            }
            21 -> {
                val h = first as CityListCacheHolder
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FuelQuestionsFailure(h, result, null))
                } else {
                    // The decoded question list goes into ReceiptsEvent unchanged; no filtering or
                    // ordering happens here.
                    val list = result.body() as List<FuelQuestion>
                    bus.post(ReceiptsEvent(h, list))
                }
            }
            22 -> {
                val h = first as ParkingHolder
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(ParkingFailure(h, result, null))
                } else {
                    bus.post(OpenEvent(h, 6))
                }
            }
            23 -> {
                val h = first as FuelTypesRequest
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FuelTypesFailure(h, result, null))
                } else {
                    val list = result.body() as List<FuelType>
                    bus.post(InsuranceItemsEvent(h, list))
                }
            }
            24 -> {
                val h = first as TariffHolder
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FuelSubtypesFailure(h, result, null))
                } else {
                    // Kind 24 decodes the same List<FuelType> as kind 23 but posts
                    // NotificationsEvent instead of InsuranceItemsEvent.
                    val list = result.body() as List<FuelType>
                    bus.post(NotificationsEvent(h, list))
                }
            }
            25 -> {
                val h = first as PaymentHistoryHolder
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(BillingFailure(h, result, null))
                } else {
                    // Kinds 25 and 26 post the Order from the body. Unlike kinds 0 and 1, neither
                    // touches AppCoreGateway's current order.
                    val o = result.body() as Order
                    bus.post(ConfirmedOrderEvent(h, o))
                }
            }
            26 -> {
                val h = first as OrderSource
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FuelingOrderLoadFailure(h, result, null))
                } else {
                    val o = result.body() as Order
                    bus.post(FuelingOrderLoadedEvent(h, o))
                }
            }
            27 -> {
                val h = first as RenewalHolder
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(FuelingOrderCancelFailure(h, result, null))
                } else {
                    bus.post(RefreshEvent(h, 6))
                }
            }
            28 -> {
                val h = first as NotificationHolder
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(GasStationSearchFailure(h, result, null))
                } else {
                    // Like kind 9, this reads a list of BusinessCard, but the status comes from
                    // HttpStatusHelper instead of the raw code.
                    val list = result.body() as List<BusinessCard>
                    bus.post(PaymentItemsEvent(h, list))
                }
            }
            else -> {
                // Reached for kind 29 and for every value outside 0 to 28. Unless first is a
                // SettingsHolder, the cast throws.
                val h = first as SettingsHolder
                val bus = (second as FuelingEventHandler).eventBus
                if (HttpStatusHelper.statusCode(call, result) != 200) {
                    bus.post(GasStationBrandsFailure(h, result, null))
                } else {
                    val list = result.body() as List<GasStationBrand>
                    bus.post(SettingsItemsEvent(h, list))
                }
            }
        }
    }
}
