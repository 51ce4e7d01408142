/*
 * Builds the app's Retrofit services and holds the pieces they share: one Gson converter factory
 * made at construction, one HTTP cache, and a static error-body converter taken from that factory.
 * buildService puts together a new OkHttp client on each call, with the given timeout, the shared
 * cache, a pass-through inspector and then ApiInterceptor. It pairs that client with
 * ConverterFactory(0) ahead of the Gson factory, and the API getters and create methods only call
 * it with a base-URL resource and a timeout. The many nullable handler fields are slots this class
 * does not fill itself, with parkingHandler aliasing checkoutHandler. buildCurlCommand renders a
 * request as a cURL line for debug logging.
 */
package api

import android.util.Log
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.gson.GsonConfigurator
import br.com.dormerix.zonaazul.model.ErrorMessage
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import com.google.gson.GsonBuilder
import app.events.AccountEventHandler
import app.events.ActivationController
import app.events.ApiEventHandler
import app.events.InsurerEventHandler
import app.events.ApiEventSubscriber
import app.events.FuelingEventHandler
import app.events.AppVersionHandler
import app.events.CarEventForwarder
import app.events.CheckoutHandler
import app.events.EventRequestHandler
import app.events.EventRouter
import app.events.VehicleTaxEventHandler
import app.events.EventSubscriber
import app.events.HistoryEventHandler
import app.events.IdLookupEventHandler
import app.events.MaintenanceCallbackHolder
import app.events.MonthlyEventSubscriber
import app.events.NetworkEventHandler
import app.events.NotificationEventHandler
import app.events.NotificationHandler
import app.events.OrderEventHandler
import app.events.OrderHolder
import app.events.OrderLookupHandler
import app.events.OrderRequestHolder
import app.events.ParkingApiHandler
import app.events.PaymentEventHandler
import app.events.RegularizationEventHandler
import app.events.ReceiptSubscriber
import app.events.ReportEventHandler
import app.events.RequestEventHandler
import app.events.FineAppealEventHandler
import app.events.TextRequestEventHandler
import app.events.TripEventHandler
import app.events.TypesHandler
import events.CarValuationHandler
import events.CorporateHandler
import events.PublicParkingHandler
import events.UserHandler
import events.VehicleHandler
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit

class ApiClient(@JvmField val app: App) {

    /**
     * These handler fields all start null. In this class only parkingHandler's setter writes one
     * of them (checkoutHandler), so any reader of a slot has to cope with null.
     */
    @JvmField
    var eventRouter: EventRouter? = null

    @JvmField
    var eventSubscriber: EventSubscriber? = null

    @JvmField
    var accountEventHandler: AccountEventHandler? = null

    @JvmField
    var apiEventHandler: ApiEventHandler? = null

    /**
     * Holds a ParkingApiHandler, the same type as parkingApiHandler below, but the two are
     * separate slots: assigning one leaves the other unchanged.
     */
    @JvmField
    var authEventHandler: ParkingApiHandler? = null

    @JvmField
    var historyEventHandler: HistoryEventHandler? = null

    @JvmField
    var idLookupEventHandler: IdLookupEventHandler? = null

    @JvmField
    var notificationEventHandler: NotificationEventHandler? = null

    @JvmField
    var notificationHandler: NotificationHandler? = null

    @JvmField
    var orderEventHandler: OrderEventHandler? = null

    @JvmField
    var orderHolder: OrderHolder? = null

    @JvmField
    var requestEventHandler: RequestEventHandler? = null

    @JvmField
    var textRequestEventHandler: TextRequestEventHandler? = null

    @JvmField
    var orderRequestHolder: OrderRequestHolder? = null

    @JvmField
    var orderLookupHandler: OrderLookupHandler? = null

    @JvmField
    var paymentEventHandler: PaymentEventHandler? = null

    @JvmField
    var reportEventHandler: ReportEventHandler? = null

    @JvmField
    var maintenanceCallbackHolder: MaintenanceCallbackHolder? = null

    @JvmField
    var receiptSubscriber: ReceiptSubscriber? = null

    @JvmField
    var networkEventHandler: NetworkEventHandler? = null

    @JvmField
    var appVersionHandler: AppVersionHandler? = null

    /** The user handler; App builds it on userApi. */
    @JvmField
    var userHandler: UserHandler? = null

    @JvmField
    var userApi: UserApi? = null

    @JvmField
    var vehicleHandler: VehicleHandler? = null

    @JvmField
    var publicParkingHandler: PublicParkingHandler? = null

    @JvmField
    var corporateHandler: CorporateHandler? = null

    @JvmField
    var carValuationHandler: CarValuationHandler? = null

    /**
     * The fields suffixed 2 hold other handler types than their names' unsuffixed twins (here a
     * FineAppealEventHandler), so they do not share an instance with those twins.
     */
    @JvmField
    var requestEventHandler2: FineAppealEventHandler? = null

    @JvmField
    var paymentEventHandler2: RegularizationEventHandler? = null

    @JvmField
    var monthlyEventSubscriber: MonthlyEventSubscriber? = null

    @JvmField
    var parkingApiHandler: ParkingApiHandler? = null

    @JvmField
    var apiEventSubscriber: ApiEventSubscriber? = null

    @JvmField
    var apiEventHandler2: InsurerEventHandler? = null

    @JvmField
    var eventRequestHandler: EventRequestHandler? = null

    @JvmField
    var eventRouter2: VehicleTaxEventHandler? = null

    @JvmField
    var typesHandler: TypesHandler? = null

    @JvmField
    var activationController: ActivationController? = null

    @JvmField
    var checkoutHandler: CheckoutHandler? = null

    /**
     * The parking handler is the checkout handler: CheckoutHandler takes the parking API, so both
     * names hold the one instance and the parking events are not handled twice.
     */
    var parkingHandler: CheckoutHandler?
        get() = checkoutHandler
        set(value) {
            checkoutHandler = value
        }

    @JvmField
    var carEventForwarder: CarEventForwarder? = null

    @JvmField
    var tripEventHandler: TripEventHandler? = null

    @JvmField
    var fuelingHandler: FuelingEventHandler? = null

    /**
     * ApiInterceptor calls authApi!!.refreshToken on a 498 or 511 response when a refresh token is
     * stored. This field must be set before such a response arrives, or that call throws
     * NullPointerException.
     */
    @JvmField
    var authApi: AuthApi? = null

    /**
     * Despite its name, this is the Gson converter factory, built once per ApiClient and added to
     * every Retrofit instance that buildService makes.
     */
    @JvmField
    val retrofit: GsonConverterFactory = createRetrofit()

    /** The converter source the parking handler looks its body converters up in: the same Gson factory. */
    val injector: GsonConverterFactory
        get() = retrofit

    /**
     * This block sits after the retrofit declaration because Kotlin runs initializers in
     * declaration order; placed earlier, it would read retrofit before it is set.
     */
    init {
        // errorConverter lives in the companion, so every ApiClient construction overwrites the
        // one value all callers share; before the first construction it is null.
        errorConverter = retrofit.responseBodyConverter(ErrorMessage::class.java, arrayOf<Annotation>(), null)
    }

    /**
     * Each read of these properties builds a new OkHttp client and Retrofit instance (on the
     * client's one cache); callers should keep the result rather than read it repeatedly.
     */
    val fuelApi: FuelingApi
        get() = buildService(R.string.base_fuel, 60).create(FuelingApi::class.java)

    /**
     * Uses 90-second timeouts, against 60 for the other services in this file.
     */
    val insurerApi: InsurerApi
        get() = buildService(R.string.base_insurer_url, 90).create(InsurerApi::class.java)

    val zalreLorApi: ZalreLorApi
        get() = buildService(R.string.base_toll_tag_url, 60).create(ZalreLorApi::class.java)

    /** The checkout calls live on the parking API, on the parking host. */
    fun createCheckoutApi(): ParkingApi = buildService(R.string.base_parking_url, 60).create(ParkingApi::class.java)

    /**
     * Uses the general base_url host rather than one of the service-specific hosts.
     */
    fun createTypesApi(): TypesService = buildService(R.string.base_url, 60).create(TypesService::class.java)

    /** The one HTTP cache of this client's services: OkHttp allows one Cache a directory. */
    private var sharedCache: Cache? = null

    /**
     * The first caller creates the cache and fixes its size; later calls return that same Cache
     * and ignore their size argument. Synchronized so two threads cannot each create a Cache on
     * the same directory.
     */
    @Synchronized
    private fun cacheFor(size: Long): Cache =
        sharedCache ?: Cache(app.cacheDir, size).also { sharedCache = it }

    /**
     * Returns a fresh client and Retrofit on every call; only the Cache and the Gson factory are
     * shared between them.
     */
    fun buildService(baseUrlResId: Int, timeout: Int): Retrofit {
        // Retrofit's baseUrl rejects a URL whose path does not end in "/", so each base-URL string
        // resource must end with one.
        val baseUrl = app.getString(baseUrlResId)

        AppUtils.getBooleanPref(app, "DEBUG_CHUCKER_NOTIFICATION")
        val collector = InspectorInterceptor()

        // Receives this ApiClient so that the interceptor can reach authApi when it refreshes the
        // session token.
        val logging = ApiInterceptor(this, app)
        val builder = OkHttpClient.Builder()

        // 5 * 1024 * 1024 = 5,242,880 bytes; this only takes effect on the first cacheFor call for
        // this client.
        val cacheSize = 5 * 1024 * 1024
        val cache = cacheFor(cacheSize.toLong())

        // The same value bounds connect, read and write, so a timeout of 60 allows up to 60
        // seconds for each phase separately, not for the whole call.
        val okHttpClient = builder
            .connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(collector)
            .addInterceptor(logging)
            .build()

        // Retrofit asks converter factories in the order they are added, so ConverterFactory(0)
        // gets first chance at each type and the Gson factory handles whatever it declines.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(ConverterFactory(0))
            .addConverterFactory(retrofit)
            .build()
    }

    companion object {

        @JvmField
        var errorConverter: Converter<ResponseBody, *>? = null

        /**
         * Returns the text and also writes it to the log. Only the log write is gated by the tag's
         * level, so callers always get the string.
         */
        @JvmStatic
        fun buildCurlCommand(request: Request): String {
            val curlCmd = StringBuilder("cURL -X ")
            curlCmd.append(request.method.uppercase(Locale.getDefault()))
            curlCmd.append(" ")

            // names() yields each header name once and get(name) returns the last value for it, so
            // a header repeated in the request appears once, with its last value.
            val headerIterator = request.headers.names().iterator()
            while (headerIterator.hasNext()) {
                val name = headerIterator.next()
                val value = request.headers.get(name)
                curlCmd.append("-H \"").append(name).append(": ").append(value).append("\" ")
            }

            val requestBody = request.body

            // Writing into the Buffer reads the whole body into memory. The body is added with -d
            // only when it has a content type; without one, just the URL follows.
            if (request.body != null) {
                val buffer = Buffer()
                requestBody?.writeTo(buffer)
                val contentType = requestBody?.contentType()
                if (contentType != null) {
                    val mediaType = contentType.toString()
                    curlCmd.append("-H \"").append("Content-Type: ").append(mediaType)
                        .append("\" ")
                    // Falls back to UTF-8 when the content type names no charset.
                    val charset = contentType.charset(StandardCharsets.UTF_8)
                    if (charset != null) {
                        curlCmd.append(" -d '").append(buffer.readString(charset)).append("'")
                    }
                }
            }

            // For a GET with no headers or body the result is cURL -X GET followed by two spaces,
            // then the quoted URL and -L.
            curlCmd.append(" \"").append(request.url).append("\"").append(" -L")

            val log: String = "\nURL: " +
                request.url.toString() +
                "\n>>> \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500 >>>\n" +
                curlCmd.toString() +
                "  \n>>> \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500 >>> \n "

            if (Log.isLoggable("ApiClient.CURL", Log.DEBUG)) {
                Log.d("ApiClient.CURL", log)
            }

            return log
        }

        @JvmStatic
        fun createRetrofit(): GsonConverterFactory {
            val builder = GsonBuilder()
            GsonConfigurator.registerAdapters(builder)
            val gson = builder.create()
            if (gson == null) {
                throw NullPointerException("gson == null")
            } else {
                return GsonConverterFactory.create(gson)
            }
        }
    }
}

/**
 * The slot of the debug HTTP inspector in every client (its notification is the
 * "DEBUG_CHUCKER_NOTIFICATION" preference). The inspector is not part of this build, so requests
 * pass through unchanged.
 */
class InspectorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response = chain.proceed(chain.request())
}
