/*
 * Sets up the application process before any screen runs: local Realm storage, remote config, a
 * shared ApiClient, notification channels, Firebase messaging, Intercom and a once-a-day insurer
 * journey check. Most of onCreate fills empty slots on the ApiClient. Each slot gets a network
 * service built from a base URL resource and paired with a handler that exchanges requests and
 * responses over the default EventBus. Screens then post request objects to the bus instead of
 * calling services directly. The App also subscribes to the bus, to report subscriber exceptions
 * and to store the journey version returned for its own request.
 */
package br.com.dormerix.zonaazul

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import app.intercom.AnalyticsLogger
import api.ActivationApi
import api.ApiClient
import api.AppVersionApi
import api.AuthApi
import api.BookingApi
import api.CarValuationApi
import api.ChargebackApi
import api.CardTokenizerApi as CardVaultApi
import api.CorporateOrderApi as CorporateApi
import api.VehicleApi2 as DashboardApi
import api.DealershipApi
import api.MagazineApi as EditorialContentApi
import api.FineAppealApi
import api.FuelingApi
import api.GiftCardApi
import api.HelpCenterApi
import api.HistoryApi
import api.ApiService as InboxApi
import api.InsurerApi
import api.MaintenanceApi
import api.MicroInsuranceOrderApi
import api.MonthlyParkingApi
import api.OrderApi
import api.ParkingAccessApi
import api.ParkingApi
import app.events.NotificationHandler
import api.PublicParkingApi
import api.RegularizationApi
import api.SocialLoginApi
import api.TollApi
import api.TrafficRestrictionApi
import api.UserApi
import api.VehicleApi
import api.VehicleTaxApi
import api.PaymentMethodApi as WalletApi
import br.com.dormerix.zonaazul.googlepay.GooglePayService
import br.com.dormerix.zonaazul.model.ZulMigration
import br.com.dormerix.zonaazul.utils.BannerLifecycleCallbacks as ActivityTracker
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.FirebaseApp
import config.AppConfig
import session.SessionStore
import crash.CrashReporter
import org.greenrobot.eventbus.SubscriberExceptionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.ActivationController as ActivationHandler
import app.events.AppVersionController
import app.events.AppVersionHandler
import app.events.HistoryEventHandler
import app.events.RequestEventHandler
import app.events.ParkingApiHandler as AuthHandler
import app.events.TripEventHandler as BookingHandler
import events.CarValuationHandler
import app.events.TextRequestEventHandler as CardVaultHandler
import app.events.CheckoutHandler
import events.CorporateHandler
import app.events.AccountEventHandler as DashboardHandler
import app.events.MonthlyEventSubscriber as DealershipHandler
import app.events.ReportEventHandler as EditorialContentHandler
import app.events.FineAppealEventHandler
import app.events.FuelingEventHandler
import app.events.ReceiptSubscriber as GiftCardHandler
import app.events.IdLookupEventHandler as HelpCenterHandler
import app.events.EventRouter as InboxHandler
import app.events.InsurerEventHandler
import app.events.InsurerJourneyRequest
import app.events.MaintenanceCallbackHolder as MaintenanceHandler
import app.events.NetworkEventHandler as MicroInsuranceHandler
import app.events.EventRequestHandler as MonthlyParkingHandler
import app.events.PaymentEventHandler as OrderHandler
import app.events.ParamsEvent
import app.events.NotificationEventHandler as ParkingAccessHandler
import app.events.CheckoutHandler as ParkingHandler
import app.events.OrderEventHandler as ProfileHandler
import api.ProfileService
import events.PublicParkingHandler
import app.events.RegularizationEventHandler
import app.events.OrderLookupHandler as SocialLoginHandler
import app.events.CarEventForwarder as TollHandler
import app.events.ApiEventHandler as TollTagHandler
import app.events.EventSubscriber as TrafficRestrictionHandler
import app.events.TypesHandler
import events.UserHandler
import events.VehicleHandler
import app.events.VehicleTaxEventHandler
import app.events.ApiEventSubscriber as WalletHandler
import io.intercom.android.sdk.Intercom
import io.realm.Realm
import io.realm.RealmConfiguration
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
import app.databinding2.FeatureFlags
import push.MessagingListener
import br.com.dormerix.zonaazul.utils.LocationUtils
import app.core.tasks.UserSession
import java.util.concurrent.TimeUnit

/**
 * Runs as the process-wide Application, so onCreate completes before any activity, service or
 * receiver of the app is created. Every field below is filled there.
 */
class App : Application() {
    /**
     * Assigned in onCreate before the readiness check starts; reading it before onCreate finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var googlePayService: GooglePayService
    /**
     * Stays null until the daily check in onCreate posts a request. It is kept so the ParamsEvent
     * subscriber can tell its own response apart from responses to other requests by reference
     * identity.
     */
    var insurerJourney: InsurerJourneyRequest? = null
    /**
     * Assigned in onCreate right after the ApiClient is built, and read again later in onCreate
     * when the notification handler is wired.
     */
    lateinit var serviceLocator: ApiClient

    /** The same ApiClient as serviceLocator, under the name the screens use. */
    val apiClient: ApiClient
        get() = serviceLocator

    /**
     * Channels exist only from API 26, so callers must check the SDK level first, as onCreate
     * does.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(
        notificationManager: NotificationManager,
        channelId: String,
        channelName: String?
    ) {
        // The channel object is always built, but it is only configured when no channel with this
        // id exists yet.
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        // Android keeps the importance, sound, lights and vibration a channel had when it was
        // first created, and the user may change them. Recreating an existing id only refreshes
        // its name, so configuring it again would change nothing.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            // Lets the alert sound through Do Not Disturb. Android may ignore this flag for apps
            // without notification policy access.
            notificationChannel.setBypassDnd(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setShowBadge(true)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = this.getColor(R.color.colorAccent)
            notificationChannel.enableVibration(true)
            // Both this channel and the push channel in onCreate share the vibration pattern from
            // LocationUtils, so changing it there changes both.
            notificationChannel.vibrationPattern = LocationUtils.vibrationPatternDouble
            // The sound points at a raw resource inside this package. If building the Uri throws,
            // the channel falls back to the device's default alarm ringtone.
            val notificationSoundUri = try {
                Uri.parse("android.resource://${packageName}/${R.raw.not_clink}")
            } catch (ignore: Throwable) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            }
            // Alarm usage makes the sound play on the alarm stream, not the notification stream,
            // so the alarm volume setting controls it.
            notificationChannel.setSound(
                notificationSoundUri,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
            )
        }
        // Runs for both new and existing ids. For an existing id, only the name passed in
        // (channelName) is applied.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Two listeners are attached: one for the Firebase token task (tag 0) and one for the
     * FirebaseInstallations id fetch (tag 1). The integer lets the shared listener class tell the two
     * callbacks apart.
     */
    fun setupMessaging() {
        // Requests the FCM registration token. The listener is told apart from the installation-id
        // listener below by its tag 0.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(MessagingListener(this, 0))
        // reading the static field loads FirebaseInstallations before the lookup
        FirebaseInstallations::class.java
        (FirebaseApp.getInstance().get(FirebaseInstallationsApi::class.java) as FirebaseInstallations).id
            .addOnCompleteListener(MessagingListener(this, 1))
    }

    /**
     * The order matters here: the App's own bus registration comes first, then Realm, remote
     * config, the handlers, and only after all of that the requests posted at the end. A post
     * reaches only the subscribers registered at that moment.
     */
    override fun onCreate() {
        super.onCreate()
        // The App registers itself first, so an SubscriberExceptionEvent posted while the rest of setup runs
        // still reaches onEvent and is reported.
        EventBus.getDefault().register(this)
        // Realm.init must come before any Realm configuration or instance call. Otherwise they
        // fail because Realm has no context.
        Realm.init(this)
        // Every default Realm opened afterwards uses schema version 50. A file written with an
        // older version goes through ZulMigration. Writes are also allowed on the main thread, so
        // UI code may commit transactions directly.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .schemaVersion(50)
                .migration(ZulMigration())
                .allowWritesOnUiThread(true)
                .build()
        )
        AppUtils.initRemoteConfig()
        // reading the static field loads FeatureFlags
        FeatureFlags.ran
        // Shared static settings read by other components; they are set before any service or
        // handler below is built.
        AppConfig.appName = "bhz"
        AppConfig.debugMode = false
        // A single ApiClient is created per process and becomes serviceLocator. All handler slots
        // below are filled on this same instance.
        val apiClient = ApiClient(this)
        serviceLocator = apiClient
        // Each block follows one pattern: skip the slot if it is already filled; build a service
        // from a base URL resource with buildService (60 is passed as the second argument
        // everywhere); create the handler; store it on the ApiClient. Handlers with settable
        // fields get their service and bus first and are registered on the bus last. That way no
        // event, including a sticky one delivered at registration, reaches a handler whose service
        // is still unset.
        if (apiClient.userHandler == null) {
            // Besides keeping it in the handler, the user service is also stored on the ApiClient
            // itself. This is the only block here that does so.
            val userApi = apiClient.buildService(R.string.base_url, 60).create(UserApi::class.java)
            apiClient.userApi = userApi
            val eventBus = EventBus.getDefault()
            val userHandler = UserHandler(this)
            userHandler.api = userApi
            userHandler.eventBus = eventBus
            eventBus.register(userHandler)
            apiClient.userHandler = userHandler
        }
        if (apiClient.vehicleHandler == null) {
            val vehicleApi = apiClient.buildService(R.string.base_url, 60).create(VehicleApi::class.java)
            val eventBus = EventBus.getDefault()
            // Constructor-style handlers receive the service and bus together. This method never
            // calls eventBus.register for them.
            apiClient.vehicleHandler = VehicleHandler(this, vehicleApi, eventBus)
        }
        if (apiClient.paymentEventHandler == null) {
            val orderApi = apiClient.buildService(R.string.base_url, 60).create(OrderApi::class.java)
            val eventBus = EventBus.getDefault()
            val orderHandler = OrderHandler()
            orderHandler.paymentService = orderApi
            orderHandler.eventBus = eventBus
            eventBus.register(orderHandler)
            apiClient.paymentEventHandler = orderHandler
        }
        if (apiClient.activationController == null) {
            val activationApi = apiClient.buildService(R.string.base_url, 60).create(ActivationApi::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.activationController = ActivationHandler(this, activationApi, eventBus)
        }
        if (apiClient.parkingApiHandler == null) {
            val authApi = apiClient.buildService(R.string.base_url, 60).create(AuthApi::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.parkingApiHandler = AuthHandler(authApi, eventBus)
        }
        if (apiClient.accountEventHandler == null) {
            // Unlike the blocks around it, this one uses the base_dashboard URL instead of
            // base_url. Each block's URL resource decides which backend its handler talks to.
            val dashboardApi = apiClient.buildService(R.string.base_dashboard, 60).create(DashboardApi::class.java)
            val eventBus = EventBus.getDefault()
            val dashboardHandler = DashboardHandler()
            dashboardHandler.accountService = dashboardApi
            dashboardHandler.eventBus = eventBus
            eventBus.register(dashboardHandler)
            apiClient.accountEventHandler = dashboardHandler
        }
        if (apiClient.idLookupEventHandler == null) {
            // Help-center calls go to their own base URL resource, so they can point at a
            // different host from the main API.
            val helpCenterApi = apiClient.buildService(R.string.base_help_center, 60).create(HelpCenterApi::class.java)
            val eventBus = EventBus.getDefault()
            val helpCenterHandler = HelpCenterHandler()
            helpCenterHandler.api = helpCenterApi
            helpCenterHandler.eventBus = eventBus
            eventBus.register(helpCenterHandler)
            apiClient.idLookupEventHandler = helpCenterHandler
        }
        if (apiClient.receiptSubscriber == null) {
            val giftCardApi = apiClient.buildService(R.string.base_url, 60).create(GiftCardApi::class.java)
            val eventBus = EventBus.getDefault()
            // Built with the service and the bus in its constructor. Like the other
            // constructor-style handlers, it gets no explicit register call here.
            val giftCardHandler = GiftCardHandler(giftCardApi, eventBus)
            apiClient.receiptSubscriber = giftCardHandler
        }
        if (apiClient.eventRouter == null) {
            // The alias InboxApi is imported from ApiService, built against the inbox base URL,
            // and handed to the handler stored as eventRouter.
            val inboxApi = apiClient.buildService(R.string.base_inbox_url, 60).create(InboxApi::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.eventRouter = InboxHandler(inboxApi, eventBus)
        }
        if (apiClient.paymentEventHandler2 == null) {
            val regularizationApi = apiClient.buildService(R.string.base_url, 60).create(RegularizationApi::class.java)
            val eventBus = EventBus.getDefault()
            val regularizationHandler = RegularizationEventHandler()
            regularizationHandler.api = regularizationApi
            regularizationHandler.bus = eventBus
            eventBus.register(regularizationHandler)
            apiClient.paymentEventHandler2 = regularizationHandler
        }
        if (apiClient.orderLookupHandler == null) {
            val socialLoginApi = apiClient.buildService(R.string.base_url, 60).create(SocialLoginApi::class.java)
            val eventBus = EventBus.getDefault()
            val socialLoginHandler = SocialLoginHandler()
            socialLoginHandler.orderService = socialLoginApi
            socialLoginHandler.eventBus = eventBus
            eventBus.register(socialLoginHandler)
            apiClient.orderLookupHandler = socialLoginHandler
        }
        if (apiClient.publicParkingHandler == null) {
            val publicParkingApi = apiClient.buildService(R.string.base_public_parking, 60).create(PublicParkingApi::class.java)
            val eventBus = EventBus.getDefault()
            val publicParkingHandler = PublicParkingHandler()
            publicParkingHandler.api = publicParkingApi
            publicParkingHandler.eventBus = eventBus
            eventBus.register(publicParkingHandler)
            apiClient.publicParkingHandler = publicParkingHandler
        }
        if (apiClient.orderEventHandler == null) {
            // Creates one ProfileService for this handler. A second, separate ProfileService is
            // created later in onCreate for the notification handler.
            val profileApi = apiClient.buildService(R.string.base_url, 60).create(ProfileService::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.orderEventHandler = ProfileHandler(this, profileApi, eventBus)
        }
        if (apiClient.historyEventHandler == null) {
            val historyApi = apiClient.buildService(R.string.base_url, 60).create(HistoryApi::class.java)
            val eventBus = EventBus.getDefault()
            val historyHandler = HistoryEventHandler()
            historyHandler.api = historyApi
            historyHandler.eventBus = eventBus
            eventBus.register(historyHandler)
            apiClient.historyEventHandler = historyHandler
        }
        if (apiClient.requestEventHandler == null) {
            // The alias for this handler is RequestEventHandler, and the instance is stored in the
            // requestEventHandler slot. The fine-appeal handler further down uses the separate
            // requestEventHandler2 slot.
            val chargebackApi = apiClient.buildService(R.string.base_url, 60).create(ChargebackApi::class.java)
            val eventBus = EventBus.getDefault()
            val chargebackHandler = RequestEventHandler()
            chargebackHandler.api = chargebackApi
            chargebackHandler.bus = eventBus
            eventBus.register(chargebackHandler)
            apiClient.requestEventHandler = chargebackHandler
        }
        if (apiClient.appVersionHandler == null) {
            val appVersionApi = apiClient.buildService(R.string.base_url, 60).create(AppVersionApi::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.appVersionHandler = AppVersionHandler(appVersionApi, eventBus)
        }
        if (apiClient.apiEventHandler2 == null) {
            val insurerApi = apiClient.buildService(R.string.base_url, 60).create(InsurerApi::class.java)
            val eventBus = EventBus.getDefault()
            val insurerHandler = InsurerEventHandler()
            insurerHandler.api = insurerApi
            insurerHandler.eventBus = eventBus
            eventBus.register(insurerHandler)
            apiClient.apiEventHandler2 = insurerHandler
        }
        if (apiClient.fuelingHandler == null) {
            val fuelingApi = apiClient.buildService(R.string.base_url, 60).create(FuelingApi::class.java)
            val eventBus = EventBus.getDefault()
            val fuelingHandler = FuelingEventHandler()
            fuelingHandler.service = fuelingApi
            fuelingHandler.eventBus = eventBus
            eventBus.register(fuelingHandler)
            apiClient.fuelingHandler = fuelingHandler
        }
        if (apiClient.textRequestEventHandler == null) {
            // The card-vault service uses its own base URL resource, so card data requests go to a
            // host configured apart from the main API.
            val cardVaultApi = apiClient.buildService(R.string.base_card_vault, 60).create(CardVaultApi::class.java)
            val eventBus = EventBus.getDefault()
            val cardVaultHandler = CardVaultHandler()
            cardVaultHandler.api = cardVaultApi
            cardVaultHandler.eventBus = eventBus
            eventBus.register(cardVaultHandler)
            apiClient.textRequestEventHandler = cardVaultHandler
        }
        if (apiClient.corporateHandler == null) {
            val corporateApi = apiClient.buildService(R.string.base_corporate, 60).create(CorporateApi::class.java)
            val eventBus = EventBus.getDefault()
            val corporateHandler = CorporateHandler()
            corporateHandler.api = corporateApi
            corporateHandler.eventBus = eventBus
            eventBus.register(corporateHandler)
            apiClient.corporateHandler = corporateHandler
        }
        if (apiClient.apiEventSubscriber == null) {
            // The wallet service is imported under the alias WalletApi (PaymentMethodApi) and is
            // built against the base_wallet URL.
            val walletApi = apiClient.buildService(R.string.base_wallet, 60).create(WalletApi::class.java)
            val eventBus = EventBus.getDefault()
            val walletHandler = WalletHandler()
            walletHandler.api = walletApi
            walletHandler.bus = eventBus
            eventBus.register(walletHandler)
            apiClient.apiEventSubscriber = walletHandler
        }
        if (apiClient.eventRouter2 == null) {
            // The vehicle-tax handler goes in the eventRouter2 slot, not eventRouter. The two
            // slots hold different handler classes.
            val vehicleTaxApi = apiClient.buildService(R.string.base_tax_url, 60).create(VehicleTaxApi::class.java)
            val eventBus = EventBus.getDefault()
            val vehicleTaxHandler = VehicleTaxEventHandler()
            vehicleTaxHandler.api = vehicleTaxApi
            vehicleTaxHandler.eventBus = eventBus
            eventBus.register(vehicleTaxHandler)
            apiClient.eventRouter2 = vehicleTaxHandler
        }
        if (apiClient.requestEventHandler2 == null) {
            val fineAppealApi = apiClient.buildService(R.string.base_fine_appeal_url, 60).create(FineAppealApi::class.java)
            val eventBus = EventBus.getDefault()
            val fineAppealHandler = FineAppealEventHandler()
            fineAppealHandler.api = fineAppealApi
            fineAppealHandler.eventBus = eventBus
            eventBus.register(fineAppealHandler)
            apiClient.requestEventHandler2 = fineAppealHandler
        }
        // Toll tag, checkout and types APIs are created by ApiClient's own factory methods, not by
        // buildService with a base URL resource.
        if (apiClient.apiEventHandler == null) {
            // This service is read from a property on ApiClient instead of being built here with a
            // URL resource.
            val zalreLorApi = apiClient.zalreLorApi
            val eventBus = EventBus.getDefault()
            apiClient.apiEventHandler = TollTagHandler(zalreLorApi, eventBus)
        }
        if (apiClient.checkoutHandler == null) {
            // The checkout service comes from an ApiClient factory method. The handler also
            // receives apiClient.injector, as the parking handler below does.
            val checkoutApi = apiClient.createCheckoutApi()
            val eventBus = EventBus.getDefault()
            // CheckoutHandler registers itself on the bus; it is also the ApiClient's parkingHandler.
            val checkoutHandler = CheckoutHandler(checkoutApi, eventBus, apiClient.injector)
            // The alias ParkingHandler names this same CheckoutHandler class, so both the
            // checkoutHandler and parkingHandler slots hold CheckoutHandler instances.
            apiClient.checkoutHandler = checkoutHandler
        }
        if (apiClient.typesHandler == null) {
            // Another service built by an ApiClient factory method. Afterwards the types handler
            // is wired with fields and registered, like the base_url handlers.
            val typesApi = apiClient.createTypesApi()
            val eventBus = EventBus.getDefault()
            val typesHandler = TypesHandler()
            typesHandler.typesService = typesApi
            typesHandler.eventBus = eventBus
            eventBus.register(typesHandler)
            apiClient.typesHandler = typesHandler
        }
        if (apiClient.networkEventHandler == null) {
            // The micro-insurance service is built against the base_micro_insurance URL. Its
            // handler is given the bus through a field named bus, not eventBus, before
            // registration.
            val microInsuranceApi = apiClient.buildService(R.string.base_micro_insurance, 60).create(MicroInsuranceOrderApi::class.java)
            val eventBus = EventBus.getDefault()
            val microInsuranceHandler = MicroInsuranceHandler()
            microInsuranceHandler.api = microInsuranceApi
            microInsuranceHandler.bus = eventBus
            eventBus.register(microInsuranceHandler)
            apiClient.networkEventHandler = microInsuranceHandler
        }
        if (apiClient.tripEventHandler == null) {
            val bookingApi = apiClient.buildService(R.string.base_booking, 60).create(BookingApi::class.java)
            val eventBus = EventBus.getDefault()
            val bookingHandler = BookingHandler()
            bookingHandler.apiService = bookingApi
            bookingHandler.eventBus = eventBus
            eventBus.register(bookingHandler)
            apiClient.tripEventHandler = bookingHandler
        }
        if (apiClient.eventRequestHandler == null) {
            val monthlyParkingApi = apiClient.buildService(R.string.base_monthly_parking_url, 60).create(MonthlyParkingApi::class.java)
            val eventBus = EventBus.getDefault()
            val monthlyParkingHandler = MonthlyParkingHandler()
            monthlyParkingHandler.api = monthlyParkingApi
            monthlyParkingHandler.eventBus = eventBus
            eventBus.register(monthlyParkingHandler)
            apiClient.eventRequestHandler = monthlyParkingHandler
        }
        if (apiClient.notificationEventHandler == null) {
            val parkingAccessApi = apiClient.buildService(R.string.base_parking_access, 60).create(ParkingAccessApi::class.java)
            val eventBus = EventBus.getDefault()
            val parkingAccessHandler = ParkingAccessHandler()
            parkingAccessHandler.messageService = parkingAccessApi
            parkingAccessHandler.eventBus = eventBus
            eventBus.register(parkingAccessHandler)
            apiClient.notificationEventHandler = parkingAccessHandler
        }
        if (apiClient.parkingHandler == null) {
            // This block is skipped when the slot is already filled, so a CheckoutHandler stored
            // earlier under this name would stop a second one being built here.
            val parkingApi = apiClient.buildService(R.string.base_parking_url, 60).create(ParkingApi::class.java)
            val eventBus = EventBus.getDefault()
            val injector = apiClient.injector
            // Shares apiClient.injector with the checkout handler, so both handlers see the same
            // injected dependencies.
            apiClient.parkingHandler = ParkingHandler(parkingApi, eventBus, injector)
        }
        if (apiClient.carValuationHandler == null) {
            val carValuationApi = apiClient.buildService(R.string.base_car_valuation_url, 60).create(CarValuationApi::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.carValuationHandler = CarValuationHandler(carValuationApi, eventBus)
        }
        if (apiClient.monthlyEventSubscriber == null) {
            // The dealership service is assigned to the handler's monthly field, and the handler
            // is stored in the monthlyEventSubscriber slot.
            val dealershipApi = apiClient.buildService(R.string.base_dealership_url, 60).create(DealershipApi::class.java)
            val eventBus = EventBus.getDefault()
            val dealershipHandler = DealershipHandler()
            dealershipHandler.monthly = dealershipApi
            dealershipHandler.bus = eventBus
            eventBus.register(dealershipHandler)
            apiClient.monthlyEventSubscriber = dealershipHandler
        }
        if (apiClient.reportEventHandler == null) {
            val editorialContentApi = apiClient.buildService(R.string.base_editorial_content, 60).create(EditorialContentApi::class.java)
            val eventBus = EventBus.getDefault()
            val editorialContentHandler = EditorialContentHandler()
            editorialContentHandler.api = editorialContentApi
            editorialContentHandler.bus = eventBus
            eventBus.register(editorialContentHandler)
            apiClient.reportEventHandler = editorialContentHandler
        }
        if (apiClient.maintenanceCallbackHolder == null) {
            val maintenanceApi = apiClient.buildService(R.string.base_maintenance, 60).create(MaintenanceApi::class.java)
            val eventBus = EventBus.getDefault()
            val maintenanceHandler = MaintenanceHandler()
            maintenanceHandler.itemService = maintenanceApi
            maintenanceHandler.eventBus = eventBus
            eventBus.register(maintenanceHandler)
            apiClient.maintenanceCallbackHolder = maintenanceHandler
        }
        if (apiClient.carEventForwarder == null) {
            // The toll handler is built with its service and bus through its constructor and
            // stored as carEventForwarder.
            val tollApi = apiClient.buildService(R.string.base_toll_url, 60).create(TollApi::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.carEventForwarder = TollHandler(tollApi, eventBus)
        }
        if (apiClient.eventSubscriber == null) {
            // The traffic-restriction handler is built through its constructor. The
            // traffic-restriction notification channel is created later in onCreate.
            val trafficRestrictionApi = apiClient.buildService(R.string.base_traffic_restriction, 60).create(TrafficRestrictionApi::class.java)
            val eventBus = EventBus.getDefault()
            apiClient.eventSubscriber = TrafficRestrictionHandler(trafficRestrictionApi, eventBus)
        }
        // Created after the network handlers. The readiness check starts here at launch, so its
        // result can be ready before a payment screen asks.
        googlePayService = GooglePayService(this)
        googlePayService.loadGooglePayIsReady()
        // Creates the UserSession singleton only if none exists yet, so an instance set earlier in
        // the process is kept.
        if (UserSession.instance == null) {
            UserSession.instance = UserSession(this)
        }
        val locator = serviceLocator
        if (locator.notificationHandler == null) {
            // Builds a separate ProfileService against base_url for the NotificationHandler. This
            // handler gets no bus, and it is not registered here.
            val profileApi = locator.buildService(R.string.base_url, 60).create(ProfileService::class.java)
            locator.notificationHandler = NotificationHandler(profileApi)
        }
        // The tracker starts with an empty listener map and no banner view. It is registered for
        // lifecycle callbacks, so it sees every activity started after this point.
        val activityTracker = ActivityTracker()
        activityTracker.startedListeners = HashMap<Any, Any>()
        activityTracker.bannerView = null
        registerActivityLifecycleCallbacks(activityTracker)
        // The guard is needed because createChannel and NotificationChannel exist only from API
        // 26. On older devices, notifications need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null NotificationManager skips channel creation entirely instead of throwing.
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.let {
                // The alerts and traffic-restriction channels both go through createChannel. They
                // get the alarm sound, lights and Do Not Disturb bypass, but only on first
                // creation.
                createChannel(it, getString(R.string.alerts_channel_id), getString(R.string.alerts_channel_name))
                createChannel(it, getString(R.string.traffic_restriction_channel_id), getString(R.string.traffic_restriction_navigation_title))
                // The push channel is configured here instead of through createChannel. It sets no
                // sound, lights or Do Not Disturb bypass, so it keeps the system defaults for
                // those.
                val pushChannel = NotificationChannel(
                    getString(R.string.push_channel_id),
                    getString(R.string.push_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                // As in createChannel, settings are applied only when the channel id is new.
                // Android ignores them on an existing channel anyway.
                if (it.getNotificationChannel(getString(R.string.push_channel_id)) == null) {
                    pushChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    pushChannel.setShowBadge(true)
                    pushChannel.vibrationPattern = LocationUtils.vibrationPatternDouble
                }
                it.createNotificationChannel(pushChannel)
            }
        }
        // Runs after the channels exist, so a push that arrives as soon as the token is ready
        // already has its channel available.
        setupMessaging()
        val apiKey = getString(R.string.intercom_app_key_prod)
        val appId = getString(R.string.intercom_app_id_prod)
        // The Intercom preferences are handed to AnalyticsLogger before Intercom.initialize runs,
        // so logging triggered by initialization can already use them.
        val prefs = getSharedPreferences("PREFERENCES_INTERCOM", Context.MODE_PRIVATE)
        AnalyticsLogger.preferences = prefs
        // This always uses the production key and app id. The log line below records the PROD
        // environment to match.
        Intercom.initialize(this, apiKey, appId)
        Log.i("IntercomHelper", "initialize -> appId: $appId env: PROD")
        // A version check is posted only when a stored session exists. The post is synchronous to
        // subscribers already registered, so it relies on the handlers wired above being in place.
        if (SessionStore.currentSession() != null) {
            EventBus.getDefault().post(AppVersionController())
        }
        // Throttles the insurer journey check to once per 24 hours. Example: last check at time T
        // and now T + 5 h gives a difference of 5 h, which is under 24 h, so onCreate returns. At
        // T + 25 h the check runs. A stored value of 0 or less always lets it run. A clock set
        // back before T gives a negative difference, which also returns early.
        val lastCheckTimestamp = AppUtils.getLongPref(this, "INSURER_JOURNEY_VERSION_LAST_CHECK_DATE")
        val currentTimeInMillis = System.currentTimeMillis()
        val oneDayInMillis = TimeUnit.HOURS.toMillis(24)
        if (lastCheckTimestamp > 0 && (currentTimeInMillis - lastCheckTimestamp) < oneDayInMillis) {
            // The early return skips only the journey request below. Everything else in onCreate
            // has already run.
            return
        }
        // A fresh request object is kept in insurerJourney before posting. The ParamsEvent
        // subscriber compares by reference, so it accepts only the response to this exact object.
        insurerJourney = InsurerJourneyRequest()
        EventBus.getDefault().post(insurerJourney)
        // The timestamp is written right after posting, without waiting for a response. Any
        // process start within the next 24 hours skips the request, whatever the response turns
        // out to be.
        AppUtils.putLongPref(this, "INSURER_JOURNEY_VERSION_LAST_CHECK_DATE", currentTimeInMillis)
    }

    /**
     * EventBus posts a SubscriberExceptionEvent when another subscriber's handler throws. The App
     * registers first in onCreate, so failures in handlers invoked during startup are reported
     * too.
     */
    @Subscribe
    fun onEvent(event: SubscriberExceptionEvent) {
        // An event without a throwable is ignored, so the crash reporter is never called with
        // null.
        if (event.throwable != null) {
            CrashReporter.getInstance().report(event.throwable)
        }
    }

    /**
     * Sticky delivery hands this subscriber the most recent ParamsEvent at registration, as well
     * as later ones as they are posted.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ParamsEvent) {
        val journey = event.request
        // Uses reference identity, not equality, so responses carrying other request objects are
        // ignored even if they look the same.
        if (journey === insurerJourney) {
            val params = event.params
            // With no params map, an empty string is stored. With a map that lacks the key, null
            // is stored. A non-String value under that key makes the cast throw, and EventBus
            // would then report it through the SubscriberExceptionEvent subscriber above.
            val insuranceVersion = if (params != null) params["journeyVersion"] as String? else ""
            // The version is written to the PREFS_UTILS preferences under
            // INSURANCE_JOURNEY_VERSION and replaces any earlier value.
            AppUtils.putStringPref(
                this,
                "PREFS_UTILS",
                "INSURANCE_JOURNEY_VERSION",
                insuranceVersion
            )
            Log.i("TRACKING>>", "insurance journey version $insuranceVersion")
        }
    }

    companion object {
        const val ZERO = 0
    }
}
