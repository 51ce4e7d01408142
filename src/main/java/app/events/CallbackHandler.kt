package app.events

import br.com.dormerix.zonaazul.model.FuelProducts
import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentMethodStatus
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import com.google.android.gms.internal.measurement.m1
import base.BaseEvent
import kv.a_2
import app.ui2.a3_2
import network.HttpStatusHelper
import om.b_2
import ov.a1_2
import ov.k0_2
import ov.k_2
import ov.n1
import ov.z0_2
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import app.fuel.api.m
import retrofit2.Response
import session.SessionManager2 as SessionManager
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * One class serves many roles, selected by kind: 0-25 are HTTP callbacks, 26 wraps an SDK
 * listener, 27 and 28 are per-class caches. The meaning of first and second depends on kind, and
 * every cast below assumes the constructor that matched that kind.
 */
class CallbackHandler<T>(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Callback<T>,
    n1, a1_2, CallAdapter<T, Any> {

    /**
     * Argument order differs from the primary constructor: second comes before first here, and
     * flag is ignored. Callers must pass values in this order or the casts in the callbacks will
     * fail.
     */
    constructor(kind: Int, second: Any?, flag: Boolean, first: Any?) : this(kind, first, second)

    /**
     * Kind 26 stores the listener as first and a fresh HashSet as second, then registers this
     * instance with the SDK, so the object escapes before any subclass state could be set.
     */
    constructor(
        sdk: a3_2,
        listener: Converter<*, *>
    ) : this(26, listener, HashSet<Any?>()) {
        (sdk.b as m1).f(b_2(this, 0))
    }

    /**
     * Kind 27 keeps one k_2 per class, built from parser's result. The map is concurrent so
     * lookups from several threads need no lock.
     */
    constructor(parser: (KClass<Any>) -> Any?) : this(
        27,
        ConcurrentHashMap<Class<Any>, k_2>(),
        parser
    )

    /**
     * Kind 28 keeps one z0_2 per class; each holds its own map keyed by type-argument lists.
     */
    constructor(parser: (KClass<Any>, ArrayList<KType>) -> Any?) : this(
        28,
        ConcurrentHashMap<Class<Any>, z0_2>(),
        parser
    )

    /**
     * Valid only for kind 28. Failures from the parser are cached too, so a class and argument
     * list that failed once keep returning the same failed Result.
     */
    override fun a(kc: KClass<Any>, list: ArrayList<KType>): Result<a_2?> {
        val cache = first as ConcurrentHashMap<Class<Any>, z0_2>

        // 1) getOrPut-like, atomic via putIfAbsent
        val entry: z0_2 = run {
            val key = kc.java
            // When two threads miss at once, both build an entry but putIfAbsent keeps the first.
            // Both threads then use that same entry, so results are never split across two maps.
            cache[key] ?: z0_2().let { newEntry ->
                val old = cache.putIfAbsent(key, newEntry)
                if (old != null) old  // race: כבר נוסף מישהו אחר
                else newEntry
            }
        }

        // 2) one cached result per list of type arguments
        val kotlin: List<k0_2> = list.map { k0_2(it) }

        // The key is the mapped list of k0_2, so two calls with equal type arguments share a
        // result only if k0_2 compares equal for equal KTypes.
        val map = entry.a as ConcurrentHashMap<List<k0_2>, Result<a_2?>>

        val existing = map[kotlin]
        val res = existing ?: run {

            // The parser may run more than once for the same key under contention. Only the first
            // stored Result is returned, so the parser must tolerate duplicate calls.
            val computed = runCatching {
                val list_name = second as (KClass<Any>, ArrayList<KType>) -> Any?
                list_name.invoke(kc, list) as a_2?
            }


            // Whichever Result was stored first wins; a later computed value is discarded even if
            // it succeeded.
            val old = map.putIfAbsent(kotlin, computed)
            (old ?: computed)

        }
        return res
    }

    /**
     * Valid only for kind 27. A null parser result is still wrapped and cached, so null is
     * remembered rather than recomputed.
     */
    override fun b(kc: KClass<Any>): a_2? {
        val classAdapter = first as ConcurrentHashMap<Class<Any>, k_2>

        var entry: k_2? = classAdapter[kc.java]
        if (entry == null) {
            val list_name = second as (KClass<Any>) -> Any?
            entry = k_2(list_name.invoke(kc) as a_2?)

            // Same race rule as above: if another thread stored first, its entry replaces ours so
            // all callers see one adapter.
            val old = classAdapter.putIfAbsent(kc.java, entry)
            if (old != null) entry = old
        }
        return entry.a
    }

    /**
     * When no executor was given, the call is returned unchanged; otherwise m wraps it to run on
     * that executor.
     */
    override fun adapt(call: Call<T>): Any {
        if (first == null) return call
        return m(
            first as Executor,
            call
        )
    }

    /**
     * Transport failures carry the throwable and no response. Kinds 0-19 expect first to be an
     * OrderHolder, kind 20 an ItemsService, and kinds 21 and up swap roles: first is the request
     * and second a PaymentEventHandler.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            0 -> {
                val ev = second as NoOpHolder
                val bus = (first as OrderHolder).eventBus

                bus.post(TicketFailure(ev, null, t))
            }

            1 -> {
                val ev = second as AddressHolder2
                val bus = (first as OrderHolder).eventBus
                bus.post(ErrorEvent37(ev, null, t))
            }

            2 -> {
                val ev = second as UserHolder2
                val bus = (first as OrderHolder).eventBus
                // Posted through i rather than f, unlike most kinds; the same method is used on
                // the response path so both outcomes reach subscribers the same way.
                bus.postSticky(
                    ValidationFailure2(ev, null, t, null, 0)
                )
            }

            3 -> {
                val ev = second as AddressHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(DenialFailure(ev, null, t))
            }

            4 -> {
                val ev = second as FlagNoteHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(InvoiceFailure(ev, null, t))
            }

            5 -> {
                val ev = second as ResendOtpHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(RequestError14(ev, null, t))
            }

            6 -> {
                val ev = second as VerifyOtpRequest
                val bus = (first as OrderHolder).eventBus
                bus.post(VerifyOtpFailure(ev, null, t))
            }

            7 -> {
                val ev = second as NameHolder2
                val bus = (first as OrderHolder).eventBus
                bus.post(ErrorEvent38(ev, null, t))
            }

            8 -> {
                val ev = second as ReceiptRef
                val bus = (first as OrderHolder).eventBus
                bus.post(LimitFailure(ev, null, t))
            }

            9 -> {
                val ev = second as RefreshHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(ErrorEvent39(ev, null, t))
            }

            10 -> {
                val ev = second as UploadHolder
                val bus = (first as OrderHolder).eventBus

                bus.post(UploadFailure(ev, null, t))
            }

            11 -> {
                val ev = second as TextHolder3
                val bus = (first as OrderHolder).eventBus
                bus.postSticky(CallFailure1(ev, null, t))
            }

            12 -> {
                val ev = second as UserHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(MaintenanceFailure(ev, null, t))
            }

            // The error event for kind 13 clears withPostedState before posting, on both the
            // failure and error-response paths.
            13 -> {
                val ev = second as EmptyEventA
                val bus = (first as OrderHolder).eventBus
                val event: BaseEvent = ErrorEvent(ev, null, t)
                event.withPostedState = false
                bus.post(event)
            }

            14 -> {
                val ev = second as EmptyHolderKw
                val bus = (first as OrderHolder).eventBus
                bus.post(EmptyHolderFailure(ev, null, t))
            }

            15 -> {
                val ev = second as EmptyEventB
                val bus = (first as OrderHolder).eventBus
                bus.post(ErrorEventAlt(ev, null, t))
            }

            16 -> {
                val ev = second as VehicleHolder
                val bus = (first as OrderHolder).eventBus
                bus.postSticky(
                    ErrorEventWithMessage(ev, null, t, null, 0)
                )
            }

            17 -> {
                val ev = second as VehicleUpdateHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(TagRechargeEvent(ev, null, t))
            }

            18 -> {
                val ev = second as TimestampHolder2
                val bus = (first as OrderHolder).eventBus
                bus.post(ErrorEvent09(ev, null, t))
            }

            19 -> {
                val ev = second as KeyValueHolder2
                val bus = (first as OrderHolder).eventBus
                bus.post(KeyValueFailure(ev, null, t))
            }

            20 -> {
                val ev = second as EmptyEventC
                val bus = (first as TypesHandler).eventBus
                bus.post(ErrorEventSeventeenth(ev, null, t))
            }

            21 -> {
                val ev = first as TextHolder4
                val bus = (second as PaymentEventHandler).eventBus
                bus.post(CallFailure16(ev, null, t))
            }

            22 -> {
                val ev = first as WalletOrderRequestWrapper
                val bus = (second as PaymentEventHandler).eventBus
                bus.post(TicketFailure2(ev, null, t))
            }

            23 -> {
                val ev = first as LongValueHolder6
                val bus = (second as PaymentEventHandler).eventBus
                bus.post(
                    ErrorEvent26(ev, null, t)
                )
            }

            24 -> {
                val ev = first as IdRequest

                val bus = (second as PaymentEventHandler).eventBus
                bus.post(RequestErrorByIdRequest(ev, null, t))
            }

            else -> {
                val ev = first as IdHolder
                val bus = (second as PaymentEventHandler).eventBus

                bus.post(LockFailure(ev, null, t))
            }
        }
    }

    /**
     * Success is an exact status match: 200 for most kinds, 201 for creations. Any other code,
     * including other 2xx, is reported as an error with the response attached and no throwable.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            0 -> {
                val ev = second as NoOpHolder
                val bus = (first as OrderHolder).eventBus
                // The body b is cast only on success; a null body still yields a success event
                // carrying null.
                if (response.raw().code != 200) {
                    bus.post(TicketFailure(ev, response, null))
                } else {
                    val event = UserAddressEvent(ev, 6)
                    event.userAddress = response.body() as UserAddress?
                    bus.post(event)
                }
            }

            1 -> {
                val ev = second as AddressHolder2
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 201) {
                    bus.post(ErrorEvent37(ev, response, null))
                } else {
                    bus.post(IntEventG(ev, 6))
                }
            }

            // Kind 2 maps each status to its own message. A 400 response means empty validation
            // input; a 409 response means the document is already registered; a 412 response
            // reuses that message for email. A 426 response gets its own event, and anything else,
            // including 200, yields a failure without a message.
            2 -> {
                val ev = second as UserHolder2
                val app = first as OrderHolder
                val context = app.context
                val bus = app.eventBus

                when (response.raw().code) {
                    201 -> {
                        bus.post(UserEvent4(ev, response.body() as User?))
                    }


                    400 -> {
                        bus.postSticky(
                            ValidationFailure2(
                                ev, response, null,
                                context.getString(R.string.error_message_user_validate_empty), 0
                            )
                        )
                    }

                    409 -> {
                        bus.postSticky(
                            ValidationFailure2(
                                ev, response, null, String.format(
                                    context.getString(R.string.register_existing_user_error_message),
                                    context.getString(R.string.global_document)
                                ), 0
                            )
                        )


                    }

                    // The format string receives the literal "email" here instead of a string
                    // resource.
                    412 -> {
                        bus.postSticky(
                            ValidationFailure2(
                                ev, response, null, String.format(
                                    context.getString(R.string.register_existing_user_error_message),
                                    "email"
                                ), 0
                            )
                        )

                    }

                    426 -> {
                        bus.postSticky(RequestErrorU(ev, response, null))

                    }

                    else -> {
                        bus.postSticky(
                            ValidationFailure2(
                                ev, response, null, null, 0
                            )
                        )

                    }
                }
            }

            3 -> {
                val ev = second as AddressHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(DenialFailure(ev, response, null))
                } else {
                    bus.post(EventE(ev, 6))
                }
            }

            4 -> {
                val ev = second as FlagNoteHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(InvoiceFailure(ev, response, null))
                } else {
                    bus.post(OtpAuthEvent(ev, response.body() as OTPAuth?))
                }
            }

            5 -> {
                val ev = second as ResendOtpHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(RequestError14(ev, response, null))
                } else {
                    bus.post(OtpAuthEvent2(ev, response.body() as OTPAuth?))
                }
            }

            6 -> {
                val ev = second as VerifyOtpRequest
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(VerifyOtpFailure(ev, response, null))
                } else {
                    bus.post(ResendOtpHolderEvent(ev, 6))
                }
            }

            7 -> {
                val ev = second as NameHolder2
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(ErrorEvent38(ev, response, null))
                } else {
                    bus.post(TrustedDeviceSheetEvent(ev, response.body() as TrustedDeviceSheet?))

                }
            }

            8 -> {
                val ev = second as ReceiptRef
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(LimitFailure(ev, response, null))
                } else {
                    bus.post(PaymentMethodStatusEvent(ev, response.body() as PaymentMethodStatus?))
                }
            }

            9 -> {
                val ev = second as RefreshHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(ErrorEvent39(ev, response, null))
                } else {
                    bus.post(
                        PaymentMethodStatusEventB(
                            ev,
                            response.body() as PaymentMethodStatus?
                        )
                    )
                }
            }

            10 -> {
                val ev = second as UploadHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(UploadFailure(ev, response, null))
                } else {
                    bus.post(PaymentMethodEvent4(ev, response.body() as PaymentMethod?))
                }
            }

            11 -> {
                val ev = second as TextHolder3
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.postSticky(CallFailure1(ev, response, null))
                } else {
                    bus.postSticky(ReloadEvent(ev, 6))
                }
            }

            12 -> {
                val ev = second as UserHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(MaintenanceFailure(ev, response, null))
                } else {
                    bus.post(UserSelectedEvent(ev, response.body() as User?))
                }
            }

            13 -> {
                val ev = second as EmptyEventA
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    val event: BaseEvent = ErrorEvent(ev, response, null)
                    event.withPostedState = false
                    bus.post(event)
                } else {
                    bus.post(UserEvent5(ev, response.body() as User?))
                }
            }

            14 -> {
                val ev = second as EmptyHolderKw
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(EmptyHolderFailure(ev, response, null))
                } else {
                    bus.post(EventF(ev, 6))
                }
            }

            15 -> {
                val ev = second as EmptyEventB
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(ErrorEventAlt(ev, response, null))
                } else {
                    bus.post(IntEventH(ev, 6))
                }
            }

            // Kind 16 mixes posting methods: 201 and the fallback use i, while 409 uses f with the
            // already-registered message.
            16 -> {
                val ev = second as VehicleHolder
                val app = first as OrderHolder
                val bus = app.eventBus

                when (response.raw().code) {
                    201 -> {
                        bus.postSticky(VehicleEvent(ev, response.body() as Vehicle?))
                    }


                    409 -> {
                        bus.post(
                            ErrorEventWithMessage(
                                ev, response, null,
                                app.context.getString(R.string.vehicle_already_registered), 0
                            )
                        )
                    }

                    else -> {
                        bus.postSticky(ErrorEventWithMessage(ev, response, null, null, 0))

                    }
                }
            }

            17 -> {
                val ev = second as VehicleUpdateHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(TagRechargeEvent(ev, response, null))
                } else {
                    // The vehicle is saved to the session only when the body and its id are
                    // non-null; the event is posted even when nothing was saved.
                    val body = response.body() as Vehicle?
                    (body?.id)?.let { SessionManager.saveVehicle(it, body) }
                    bus.post(VehicleRecordEvent(ev, body))
                }
            }

            18 -> {
                val ev = second as TimestampHolder2
                val app = first as OrderHolder
                val bus = app.eventBus
                if (response.raw().code != 200) {
                    bus.post(ErrorEvent09(ev, response, null))
                } else {
                    // The timestamp comes from the request holder, not the response, and is saved
                    // before the event so subscribers read the new value.
                    SessionManager.saveTimestamp(app.context, ev.timestamp)
                    bus.post(RefreshAckEvent(ev, 6))
                }
            }

            19 -> {
                val ev = second as KeyValueHolder2
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(KeyValueFailure(ev, response, null))
                } else {
                    bus.post(SettingsLoad(ev, 6))
                }
            }

            20 -> {
                val ev = second as EmptyEventC
                val bus = (first as TypesHandler).eventBus
                if (response.raw().code != 200) {
                    bus.post(ErrorEventSeventeenth(ev, response, null))
                } else {
                    bus.post(ItemsEvent2(ev, response.body() as List<*>?))
                }
            }

            21 -> {
                val ev = first as TextHolder4
                val bus = (second as PaymentEventHandler).eventBus
                // Kinds 21 and up take the status from HttpStatusHelper using both call and
                // response, not from response.raw(), so success is judged the same way across these
                // payment calls.
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(FuelProductsEvent(ev, response.body() as FuelProducts?))
                } else {
                    bus.post(CallFailure16(ev, response, null))
                }
            }

            22 -> {
                val ev = first as WalletOrderRequestWrapper
                val bus = (second as PaymentEventHandler).eventBus

                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(OrderEvent(ev, response.body() as Order?))
                } else {
                    bus.post(TicketFailure2(ev, response, null))
                }
            }

            23 -> {
                val ev = first as LongValueHolder6
                val bus = (second as PaymentEventHandler).eventBus

                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(OrderHolderEvent(ev, response.body() as Order?))
                } else {
                    bus.post(ErrorEvent26(ev, response, null))
                }
            }

            24 -> {
                val ev = first as IdRequest
                val bus = (second as PaymentEventHandler).eventBus

                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(IdResponseEvent(ev, 6))
                } else {
                    bus.post(RequestErrorByIdRequest(ev, response, null))
                }
            }

            else -> {
                val ev = first as IdHolder
                val bus = (second as PaymentEventHandler).eventBus


                if (HttpStatusHelper.statusCode(call, response) == 200) {

                    bus.post(CancelEvent(ev, 6))
                } else {
                    bus.post(LockFailure(ev, response, null))
                }
            }
        }
    }

    /**
     * Returns second cast to Type; only meaningful for an instance built with a Type as second.
     */
    override fun responseType(): Type {
        return second as Type
    }
}
