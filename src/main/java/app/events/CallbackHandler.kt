/*
 * Turns the outcome of each Retrofit call into an event posted on an event bus. One Callback class
 * covers every endpoint, and the integer kind picks which request event and which success or
 * failure event apply. For kinds 0 to 19, second holds the request event and first an OrderHolder
 * that supplies the bus and, for kinds 2, 16 and 18, a context. Kind 20 takes the bus from a
 * TypesHandler, and from kind 21 on the roles flip: first is the request event and second a
 * PaymentEventHandler. onFailure always posts the kind's failure event with the throwable;
 * onResponse posts a success event or that same failure event carrying the response.
 */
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
import base.BaseEvent
import network.HttpStatusHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.SessionStore
/**
 * One class serves many HTTP callbacks, selected by kind (0-25). The meaning of first and second depends on kind, and
 * every cast below assumes the constructor that matched that kind.
 */
class CallbackHandler<T>(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Callback<T> {
    // (the n1/a1_2 serializer-cache and CallAdapter supertypes were kotlinx.serialization and Retrofit
    // internals; the libraries have their own)

    constructor(kind: Int, second: Any?, flag: Boolean, first: Any?) : this(kind, first, second)

    // kinds 26-28 (an SDK listener and kotlinx.serialization's per-class serializer caches) and the
    // Retrofit call-adapter methods were library internals; the libraries have their own

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Transport failures such as timeouts or no connection land here, so every branch builds
        // its failure event with a null response and the throwable; onResponse builds the same
        // failure types the opposite way, with the response and a null throwable, so a subscriber
        // can tell the two cases apart by which field is set.
        when (kind) {
            0 -> {
                // Kinds 0 to 19 read the request event from second and the bus owner from first; a
                // handler built with the wrong constructor arguments for its kind fails here with
                // a ClassCastException before anything is posted.
                val ev = second as NoOpHolder
                val bus = (first as OrderHolder).eventBus

                bus.post(TicketFailure(ev, null, t))
            }

            1 -> {
                val ev = second as SaveAddressRequest
                val bus = (first as OrderHolder).eventBus
                bus.post(AddressSaveFailure(ev, null, t))
            }

            2 -> {
                val ev = second as UserRegistrationHolder
                val bus = (first as OrderHolder).eventBus
                // Registration failures use the sticky variant on both the failure and response
                // paths, while kinds 0 and 1 above use plain post, so a receiver of this kind must
                // be looking for sticky events.
                bus.postSticky(
                    UserRegistrationFailure(ev, null, t, null, 0)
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
                bus.post(ResendOtpFailure(ev, null, t))
            }

            6 -> {
                val ev = second as VerifyOtpRequest
                val bus = (first as OrderHolder).eventBus
                bus.post(SignInFailure(ev, null, t))
            }

            7 -> {
                val ev = second as EmailVerificationHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(EmailVerifyFailure(ev, null, t))
            }

            8 -> {
                val ev = second as ReceiptRef
                val bus = (first as OrderHolder).eventBus
                bus.post(LimitFailure(ev, null, t))
            }

            9 -> {
                val ev = second as AuthRequestEvent
                val bus = (first as OrderHolder).eventBus
                bus.post(AuthRequestError(ev, null, t))
            }

            10 -> {
                val ev = second as ProductPaymentRequest
                val bus = (first as OrderHolder).eventBus

                bus.post(ProductPaymentError(ev, null, t))
            }

            11 -> {
                val ev = second as ReferralCodeHolder
                val bus = (first as OrderHolder).eventBus
                bus.postSticky(ReferralCodeFailure(ev, null, t))
            }

            12 -> {
                val ev = second as UserHolder
                val bus = (first as OrderHolder).eventBus
                bus.post(MaintenanceFailure(ev, null, t))
            }

            13 -> {
                val ev = second as UserFetchRequest
                val bus = (first as OrderHolder).eventBus
                // The event is typed as BaseEvent so that withPostedState can be cleared before
                // posting; the non-200 path in onResponse does the same, so both error paths for
                // kind 13 reach subscribers in the same state.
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
                val ev = second as VehicleTypesRequest
                // Kind 20 is the only kind whose bus comes from a TypesHandler rather than an
                // OrderHolder; second still holds the request event, as in kinds 0 to 19.
                val bus = (first as TypesHandler).eventBus
                bus.post(VehicleTypesFailure(ev, null, t))
            }

            21 -> {
                // From kind 21 on, first is the request event and second the PaymentEventHandler,
                // the reverse of the kinds above.
                val ev = first as OrderProductsHolder
                val bus = (second as PaymentEventHandler).eventBus
                bus.post(FuelProductsFailure(ev, null, t))
            }

            22 -> {
                val ev = first as WalletOrderRequestWrapper
                val bus = (second as PaymentEventHandler).eventBus
                bus.post(WalletOrderFailure(ev, null, t))
            }

            23 -> {
                val ev = first as OrderFetchHolder
                val bus = (second as PaymentEventHandler).eventBus
                bus.post(
                    OrderFetchFailure(ev, null, t)
                )
            }

            24 -> {
                val ev = first as IdRequest

                val bus = (second as PaymentEventHandler).eventBus
                bus.post(BalanceOrderCancelFailure(ev, null, t))
            }

            else -> {
                // The else branch takes kind 25 and any value outside 0 to 24, so an unexpected
                // kind is treated as a lock request and fails on this cast unless first really is
                // an IdHolder.
                val ev = first as IdHolder
                val bus = (second as PaymentEventHandler).eventBus

                bus.post(LockFailure(ev, null, t))
            }
        }
    }

    /**
     * Runs for any HTTP status, error statuses included, so each branch compares the status
     * itself; most kinds accept only 200, kinds 1, 2 and 16 accept only 201, and anything else is
     * turned into the kind's failure event carrying the response.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            0 -> {
                val ev = second as NoOpHolder
                val bus = (first as OrderHolder).eventBus
                // Only exactly 200 counts as success here; a 204 or 201 is posted as a
                // TicketFailure even though the call itself completed.
                if (response.raw().code != 200) {
                    bus.post(TicketFailure(ev, response, null))
                } else {
                    // The address is assigned after construction instead of being passed in; the
                    // body cast allows null, so a 200 with an empty body posts an event whose
                    // userAddress is null.
                    val event = UserAddressEvent(ev, 6)
                    event.userAddress = response.body() as UserAddress?
                    bus.post(event)
                }
            }

            1 -> {
                val ev = second as SaveAddressRequest
                val bus = (first as OrderHolder).eventBus
                // Creating an address expects 201; a 200 from the server takes the failure branch.
                if (response.raw().code != 201) {
                    bus.post(AddressSaveFailure(ev, response, null))
                } else {
                    bus.post(AddressCreatedEvent(ev, 6))
                }
            }

            2 -> {
                val ev = second as UserRegistrationHolder
                val app = first as OrderHolder
                val context = app.context
                val bus = app.eventBus

                // Registration maps each status to its own message: 201 posts the created User,
                // 400, 409 and 412 post a failure with a localized message, 426 posts a distinct
                // trusted-device failure, and every other status, 200 included, posts a failure
                // with a null message.
                when (response.raw().code) {
                    201 -> {
                        bus.post(UserRegisteredEvent(ev, response.body() as User?))
                    }


                    // The fixed validation message is passed as the message argument; the response
                    // is still attached, so a subscriber can read the raw status as well.
                    400 -> {
                        bus.postSticky(
                            UserRegistrationFailure(
                                ev, response, null,
                                context.getString(R.string.error_message_user_validate_empty), 0
                            )
                        )
                    }

                    // The same format string serves 409 and 412, and only its argument differs:
                    // here it is filled with the localized document label, so 409 reports the
                    // document as already registered.
                    409 -> {
                        bus.postSticky(
                            UserRegistrationFailure(
                                ev, response, null, String.format(
                                    context.getString(R.string.register_existing_user_error_message),
                                    context.getString(R.string.global_document)
                                ), 0
                            )
                        )


                    }

                    // For 412 the same template is filled with the literal "email" instead of a
                    // localized string, so this message is only partly translated.
                    412 -> {
                        bus.postSticky(
                            UserRegistrationFailure(
                                ev, response, null, String.format(
                                    context.getString(R.string.register_existing_user_error_message),
                                    "email"
                                ), 0
                            )
                        )

                    }

                    // A 426 gets its own event type and no message, so a subscriber can react to
                    // the trusted-device case without parsing a message.
                    426 -> {
                        bus.postSticky(UserRegistrationTrustedDeviceFailure(ev, response, null))

                    }

                    else -> {
                        // Any other status, 200 included, posts a failure with a null message, so
                        // a subscriber has to supply its own text for unknown errors.
                        bus.postSticky(
                            UserRegistrationFailure(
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
                    bus.post(AddressUpdatedEvent(ev, 6))
                }
            }

            4 -> {
                val ev = second as FlagNoteHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(InvoiceFailure(ev, response, null))
                } else {
                    // Kinds 4 and 5 both decode the body as OTPAuth and differ only in the event
                    // types they post, so a subscriber tells a first request from a resend by the
                    // event class.
                    bus.post(OtpAuthEvent(ev, response.body() as OTPAuth?))
                }
            }

            5 -> {
                val ev = second as ResendOtpHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(ResendOtpFailure(ev, response, null))
                } else {
                    bus.post(ResendOtpEvent(ev, response.body() as OTPAuth?))
                }
            }

            6 -> {
                val ev = second as VerifyOtpRequest
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(SignInFailure(ev, response, null))
                } else {
                    bus.post(RefreshAckEvent(ev, 6))
                }
            }

            7 -> {
                val ev = second as EmailVerificationHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(EmailVerifyFailure(ev, response, null))
                } else {
                    // The email verification call returns a TrustedDeviceSheet on 200; a null body
                    // still posts the event, with a null sheet.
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
                val ev = second as AuthRequestEvent
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(AuthRequestError(ev, response, null))
                } else {
                    bus.post(
                        AuthPaymentMethodStatusEvent(
                            ev,
                            response.body() as PaymentMethodStatus?
                        )
                    )
                }
            }

            10 -> {
                val ev = second as ProductPaymentRequest
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.post(ProductPaymentError(ev, response, null))
                } else {
                    bus.post(PaymentMethodEvent(ev, response.body() as PaymentMethod?))
                }
            }

            11 -> {
                val ev = second as ReferralCodeHolder
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    bus.postSticky(ReferralCodeFailure(ev, response, null))
                } else {
                    // The success event is posted sticky here, like the failure, so both outcomes
                    // of a referral code call are sticky.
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
                val ev = second as UserFetchRequest
                val bus = (first as OrderHolder).eventBus
                if (response.raw().code != 200) {
                    // Same handling as the kind 13 transport failure: withPostedState is cleared
                    // before posting, here with the response attached instead of a throwable.
                    val event: BaseEvent = ErrorEvent(ev, response, null)
                    event.withPostedState = false
                    bus.post(event)
                } else {
                    bus.post(UserFetchedEvent(ev, response.body() as User?))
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

            16 -> {
                val ev = second as VehicleHolder
                val app = first as OrderHolder
                val bus = app.eventBus

                when (response.raw().code) {
                    201 -> {
                        // Only a 201 counts as a created vehicle, and the result is posted sticky.
                        bus.postSticky(VehicleEvent(ev, response.body() as Vehicle?))
                    }


                    // A 409 posts the already-registered message with plain post, while the 201
                    // and other-status branches use postSticky, so this message reaches only
                    // subscribers that are registered at the moment it is posted.
                    409 -> {
                        bus.post(
                            ErrorEventWithMessage(
                                ev, response, null,
                                app.context.getString(R.string.vehicle_already_registered), 0
                            )
                        )
                    }

                    else -> {
                        // Statuses other than 201 and 409, 200 included, post a sticky failure
                        // with a null message.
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
                    // The vehicle is stored in SessionStore under its id before the event is
                    // posted, and only when both the body and its id are non-null; the event
                    // itself is posted even when the body is null.
                    val body = response.body() as Vehicle?
                    (body?.id)?.let { SessionStore.saveVehicle(it, body) }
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
                    // The stored timestamp comes from the request event, not from the response
                    // body, and is saved only after a 200, so a failed call leaves the stored
                    // value unchanged.
                    SessionStore.saveTimestamp(app.context, ev.timestamp)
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
                val ev = second as VehicleTypesRequest
                val bus = (first as TypesHandler).eventBus
                if (response.raw().code != 200) {
                    bus.post(VehicleTypesFailure(ev, response, null))
                } else {
                    // The body is cast only to List<*>, so the element type is not checked at this
                    // point; a subscriber that casts the elements gets any type mismatch there.
                    bus.post(ItemsEvent2(ev, response.body() as List<*>?))
                }
            }

            21 -> {
                val ev = first as OrderProductsHolder
                val bus = (second as PaymentEventHandler).eventBus
                // Kinds 21 and up take the status from HttpStatusHelper using both call and
                // response, not from response.raw(), so success is judged the same way across these
                // payment calls.
                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(FuelProductsEvent(ev, response.body() as FuelProducts?))
                } else {
                    bus.post(FuelProductsFailure(ev, response, null))
                }
            }

            22 -> {
                val ev = first as WalletOrderRequestWrapper
                val bus = (second as PaymentEventHandler).eventBus

                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(OrderEvent(ev, response.body() as Order?))
                } else {
                    bus.post(WalletOrderFailure(ev, response, null))
                }
            }

            23 -> {
                val ev = first as OrderFetchHolder
                val bus = (second as PaymentEventHandler).eventBus

                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(OrderHolderEvent(ev, response.body() as Order?))
                } else {
                    bus.post(OrderFetchFailure(ev, response, null))
                }
            }

            24 -> {
                val ev = first as IdRequest
                val bus = (second as PaymentEventHandler).eventBus

                if (HttpStatusHelper.statusCode(call, response) == 200) {
                    bus.post(SettingsLoad(ev, 6))
                } else {
                    bus.post(BalanceOrderCancelFailure(ev, response, null))
                }
            }

            else -> {
                val ev = first as IdHolder
                val bus = (second as PaymentEventHandler).eventBus


                // Kinds 21 to 25 test for success first and send every other status to the failure
                // event, which is the mirror of the earlier kinds, but the split between 200 and
                // everything else is the same.
                if (HttpStatusHelper.statusCode(call, response) == 200) {

                    bus.post(CountEvent(ev, 6))
                } else {
                    bus.post(LockFailure(ev, response, null))
                }
            }
        }
    }

}
