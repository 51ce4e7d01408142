package task

import android.app.Activity
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import app.async.AsyncTaskRunner
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.ValidatePaymentValueActivity
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.Automaker
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.AppUtils
import bus.EventDispatcher
import callbacks.MultiCallback
import checks.Checks
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.n0_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.z_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.common.util.concurrent.k0_2
import com.google.common.util.concurrent.l0_2
import com.google.common.util.concurrent.y_2
import com.squareup.picasso.Transformation
import compat.ReceiverCompat
import app.flow.ConstraintsTracker
import coroutines.ExceptionHandlers
import dispatch.BoundedDispatcher
import dispatch.DispatchSupport
import fonts.FontRequestHolder
import functions.ValueConsumer
import futures.FailureAccessFuture
import holders.PendingParams
import holders.ServiceHolder
import app.ui2.VehicleMarketRebindCallback
import java.security.SecureRandom
import java.util.Arrays
import java.util.EnumMap
import java.util.Objects
import java.util.Random
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import kotlin.coroutines.EmptyCoroutineContext
import listeners.ActivityCallback
import measurement.AppIdResolver
import measurement.AppIdentity
import measurement.BaseEvent
import measurement.ComponentHost
import measurement.ConsentSendTask
import measurement.ConsentSettings
import measurement.ConsentType
import measurement.ConsentUpdateTask
import measurement.ConsentValue
import measurement.DelayedRunnable
import measurement.DelayedStateTask
import measurement.DmaConsent
import measurement.EventProcessor
import measurement.InitParams
import measurement.LocalDatabase
import measurement.MeasurementEngine
import measurement.MeasurementFlags
import measurement.MeasurementHelper
import measurement.MeasurementLog
import measurement.MeasurementServiceStub
import measurement.MeasurementUtils
import measurement.PropertyUpdate
import measurement.ReferrerRequest
import measurement.ServiceClient
import measurement.ServiceConnectionHandler
import measurement.StateManager
import measurement.TcfPreferenceListener
import measurement.UploadScheduler
import app.support.BinderProxy
import queue.PostQueue
import queue.ValueNode
import receivers.ConnectivityReceiver
import runnables.TaskWrapper
import serial.SerialTaskQueue
import storage.WorkSpec
import support.BaseBinder
import support.ComposeHelper
import support.FutureWaits
import support.ToStringHelpers
import threads.ThreadUtils
import tracker.DelayedWorkRunner
import tracker.HealthMonitor
import tracking.ResetTracker
import typeface.FontCallback
import websocket.SocketConnection
import websocket.WebSocketBase
import app.analytics2.FlagNames
import workcore.Logger2
import wrappers.AppInfo
import wrappers.PackageWrapper

/**
 * One Runnable whose behaviour is chosen by kind; what payload and target hold depends on the
 * kind, and a mismatched cast fails with ClassCastException in run(). payload is mutable because
 * kinds 7 and 10 keep the task currently running in it.
 */
class BonusClickAction(
    @JvmField val kind: Int,
    @JvmField var payload: Any?,
    @JvmField val target: Any?,
) : Runnable {

    /**
     * Takes target before payload, the reverse of the primary constructor; the Boolean is ignored.
     */
    constructor(kind: Int, target: Any?, unused: Boolean, payload: Any?) : this(kind, payload, target)

    /**
     * Builds kind 29, handled by the else branch of run(); the ResetTracker argument is not
     * stored.
     */
    constructor(resetTracker: ResetTracker, engine: MeasurementEngine, task: Runnable) : this(29, engine, task)

    /**
     * Builds kind 18; only the first ReferrerRequest is kept, as target.
     */
    constructor(request: ReferrerRequest, service: c0_2, unused: ReferrerRequest) : this(18, service, request)

    /**
     * Builds kind 21; requireNonNull makes a null StateManager fail here instead of later in
     * run().
     */
    constructor(stateManager: StateManager, callback: n0_2) : this(21, callback, Objects.requireNonNull(stateManager))

    constructor(client: ServiceClient, screen: BaseEvent?) : this(26, screen, Objects.requireNonNull(client))

    /**
     * Builds kind 1 with its own PostQueue; each run() takes exactly one post from it.
     */
    constructor(dispatcher: EventDispatcher) : this(1, PostQueue(6, false), dispatcher)

    /**
     * Builds kind 7 with no payload; payload is filled by drainQueue() while a task runs.
     */
    constructor(executor: l0_2) : this(7, null, executor)

    /**
     * Builds kind 9; the list is reused as scratch space on every run.
     */
    constructor(server: WebSocketBase) : this(9, ArrayList<Any?>(), server)

    /**
     * Kind 11. Caches a work spec and a constraint listener job, but only for a spec that has
     * constraints.
     */
    private fun refreshCachedEntry() {
        val processor = (target as MultiCallback).workLauncher.processor
        val workId = payload as String
        // The spec is read under the processor's lock so the worker wrapper cannot change while it
        // is read.
        val workSpec: WorkSpec? = synchronized(processor.lock) {
            val wrapper = processor.getWorkerWrapper(workId)
            wrapper?.workSpec
        }
        // An unknown id (null spec) or a spec whose constraints equal NO_CONSTRAINTS is skipped
        // and nothing is cached.
        if (workSpec != null && FlagNames.NO_CONSTRAINTS != workSpec.constraints) {
            // The spec and its job are stored under one lock, so the two maps keyed by the same
            // generational id always change together.
            synchronized((target as MultiCallback).lock) {
                (target as MultiCallback).specs.put(ComposeHelper.generationalId(workSpec), workSpec)
                val scheduler = target as MultiCallback
                val job = ConstraintsTracker.listen(
                    scheduler.constraintsTracker,
                    workSpec,
                    (scheduler.taskExecutor as AsyncTaskRunner).dispatcher,
                    scheduler
                )
                (target as MultiCallback).jobs.put(ComposeHelper.generationalId(workSpec), job)
            }
            return
        }
    }

    /**
     * Kind 12. scheduleNext() sits in finally so the queue moves on even when the task throws.
     */
    private fun runAndRelease() {
        try {
            (target as Runnable).run()
        } finally {
            synchronized((payload as SerialTaskQueue).lock) {
                (payload as SerialTaskQueue).scheduleNext()
            }
        }
    }

    /**
     * Kind 19. Builds and initializes the measurement components in a fixed order on the worker
     * thread. Later steps read fields set by earlier ones (helper.appIdentity,
     * helper.uploadScheduler), so the order must be kept.
     */
    private fun initializeMeasurement() {
        val helper = target as MeasurementHelper
        val initParams = payload as InitParams
        val worker = helper.worker
        val log = helper.log
        val prefs = helper.prefs
        val utils = helper.utils
        MeasurementHelper.checkInitialized(worker)
        worker.checkOnWorkerThread()
        val config = helper.config

        val eventProcessor = EventProcessor(helper)
        eventProcessor.initializeComponent()
        helper.eventProcessor = eventProcessor

        val initBundle = initParams.d
        val dynamiteVersion = if (initBundle == null) 0L else initBundle.a_3
        val sdkVersion = initParams.sdkVersion
        val identity = AppIdentity(helper, sdkVersion, dynamiteVersion)
        identity.initialize()
        helper.appIdentity = identity

        val database = LocalDatabase(helper)
        database.initialize()
        helper.database = database

        val serviceClient = ServiceClient(helper)
        serviceClient.initialize()
        helper.serviceConnection = serviceClient

        // Each component refuses a second initialization and adds one to initializedComponents;
        // the total is compared with expectedComponents further down.
        val utilsInitialized = utils.initialized
        val utilsOwner = utils.owner as MeasurementHelper
        if (utilsInitialized) {
            throw IllegalStateException("Can't initialize twice")
        }
        utils.checkOnWorkerThread()
        // A zero draw is tried once more; if the second draw is also zero, a warning is logged and
        // that value is stored.
        val random: Random = SecureRandom()
        var nextLong = random.nextLong()
        if (nextLong == 0L) {
            nextLong = random.nextLong()
            if (nextLong == 0L) {
                val utilsLog = (utils.owner as MeasurementHelper).log
                MeasurementHelper.checkInitialized(utilsLog)
                utilsLog.warning.log("Utils falling back to Random for random id")
            }
        }
        utils.randomSeed.set(nextLong)
        utilsOwner.initializedComponents.incrementAndGet()
        utils.initialized = true

        if (prefs.initialized) {
            throw IllegalStateException("Can't initialize twice")
        }
        val preferences = (prefs.owner as MeasurementHelper).context
            .getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
        prefs.preferences = preferences
        // The flag is read before it is written, so hasBeenOpened reports earlier launches and is
        // false on the very first one.
        prefs.hasBeenOpened = preferences.getBoolean("has_been_opened", false)
        if (!prefs.hasBeenOpened) {
            val edit = prefs.preferences.edit()
            edit.putBoolean("has_been_opened", true)
            edit.apply()
        }
        // A negative flag value is clamped to 0, and the argument check then rejects 0, so the
        // flag must be positive.
        val max = Math.max(0L, (MeasurementFlags.healthMonitorMaxAge.get(null) as Long))
        val healthMonitor = HealthMonitor()
        healthMonitor.prefs = prefs
        Checks.notEmpty("health_monitor")
        Checks.argument(max > 0L)
        healthMonitor.startKey = "health_monitor:start"
        healthMonitor.countKey = "health_monitor:count"
        healthMonitor.valueKey = "health_monitor:value"
        healthMonitor.maxAge = max
        prefs.healthMonitor = healthMonitor
        (prefs.owner as MeasurementHelper).initializedComponents.incrementAndGet()
        prefs.initialized = true

        val appIdentity = helper.appIdentity
        if (appIdentity.initialized) {
            throw IllegalStateException("Can't initialize twice")
        }
        val identityOwner = appIdentity.owner as MeasurementHelper
        val identityLog = identityOwner.log
        MeasurementHelper.checkInitialized(identityLog)
        identityLog.verbose.logValues(appIdentity.sdkVersion, appIdentity.dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion")
        val context = identityOwner.context
        val packageName = context.packageName
        val packageManager = context.packageManager
        // These defaults stay when package info cannot be read. Int.MIN_VALUE marks an unknown
        // versionCode.
        var versionName: String? = "Unknown"
        var installerName: String? = "unknown"
        var versionCode: Int
        var appName: String
        if (packageManager == null) {
            MeasurementHelper.checkInitialized(identityLog)
            identityLog.error.logValue(MeasurementLog.obscureId(packageName), "PackageManager is null, app identity information might be inaccurate. appId")
            versionCode = Int.MIN_VALUE
            appName = "Unknown"
            versionName = "Unknown"
        } else {
            try {
                installerName = packageManager.getInstallerPackageName(packageName)
            } catch (e: IllegalArgumentException) {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.error.logValue(MeasurementLog.obscureId(packageName), "Error retrieving app installer package name. appId")
            }
            // No installer is recorded as "manual_install", and the com.android.vending installer
            // as an empty string.
            if (installerName == null) {
                installerName = "manual_install"
            } else if ("com.android.vending" == installerName) {
                installerName = ""
            }
            appName = "Unknown"
            try {
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                if (packageInfo != null) {
                    val applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                    appName = if (!TextUtils.isEmpty(applicationLabel)) {
                        applicationLabel.toString()
                    } else {
                        "Unknown"
                    }
                    versionName = packageInfo.versionName
                    versionCode = packageInfo.versionCode
                } else {
                    versionCode = Int.MIN_VALUE
                    appName = "Unknown"
                    versionName = "Unknown"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.error.logValues(MeasurementLog.obscureId(packageName), appName, "Error retrieving package info. appId, appName")
                // appName may already have been set from the label before the lookup failed; only
                // versionCode is reset here.
                versionCode = Int.MIN_VALUE
            }
        }
        appIdentity.packageName = packageName
        appIdentity.installerName = installerName
        appIdentity.versionName = versionName
        appIdentity.versionCode = versionCode
        appIdentity.appName = appName
        appIdentity.installTime = 0L
        // States 0, 1, 3, 4, 6, 7 and 8 each log their own reason; any other value also logs an
        // internal error.
        val state = identityOwner.collectionState()
        when (state) {
            0 -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.verbose.log("App measurement collection enabled")
            }
            1 -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.info.log("App measurement deactivated via the manifest")
            }
            3 -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)")
            }
            4 -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.info.log("App measurement disabled via the manifest")
            }
            6 -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.serviceWarning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics")
            }
            7 -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.info.log("App measurement disabled via the global data collection setting")
            }
            8 -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.info.log("App measurement disabled due to denied storage consent")
            }
            else -> {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.info.log("App measurement disabled")
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.internalError.log("Invalid scion state in identity")
            }
        }
        // Starts empty so a failed or empty lookup leaves "" and never null.
        appIdentity.googleAppId = ""
        try {
            val resolvedAppId = AppIdResolver.resolve(context, identityOwner.customAppId)
            appIdentity.googleAppId = if (!TextUtils.isEmpty(resolvedAppId)) resolvedAppId else ""
            if (state == 0) {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.verbose.logValues(appIdentity.packageName, appIdentity.googleAppId, "App measurement enabled for app package, google app id")
            }
        } catch (e: IllegalStateException) {
            MeasurementHelper.checkInitialized(identityLog)
            identityLog.error.logValues(MeasurementLog.obscureId(packageName), e, "Fetching Google App Id failed with exception. appId")
        }

        // safelistedEvents stays null when the metadata, the resource id or the string array is
        // missing.
        var safelisted: List<String>? = null
        appIdentity.safelistedEvents = null
        val identityConfig = identityOwner.config
        val configOwner = identityConfig.owner as MeasurementHelper
        Checks.notEmpty("analytics.safelisted_events")
        val metadata = identityConfig.metadata()
        val resourceId: Int?
        if (metadata == null) {
            val configLog = configOwner.log
            MeasurementHelper.checkInitialized(configLog)
            configLog.error.log("Failed to load metadata: Metadata bundle is null")
            resourceId = null
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events")
        } else {
            resourceId = null
        }
        if (resourceId != null) {
            try {
                val stringArray = configOwner.context.resources.getStringArray(resourceId)
                if (stringArray != null) {
                    safelisted = Arrays.asList(*stringArray)
                }
            } catch (e: Resources.NotFoundException) {
                val configLog = configOwner.log
                MeasurementHelper.checkInitialized(configLog)
                configLog.error.logValue(e, "Failed to load string array from metadata: resource not found")
            }
        }
        // The list is kept only when every entry is a valid event name.
        var acceptList = true
        if (safelisted != null) {
            // An empty list is dropped with a warning instead of being kept.
            if (safelisted.isEmpty()) {
                MeasurementHelper.checkInitialized(identityLog)
                identityLog.serviceWarning.log("Safelisted event list is empty. Ignoring")
                acceptList = false
            } else {
                // One invalid name drops the whole list; no entries are filtered out one by one.
                for (eventName in safelisted) {
                    val eventUtils = identityOwner.utils
                    MeasurementHelper.checkComponent(eventUtils)
                    if (!eventUtils.isValidName("safelisted event", eventName)) {
                        acceptList = false
                        break
                    }
                }
            }
        }
        if (acceptList) {
            appIdentity.safelistedEvents = safelisted
        }

        // A null PackageManager is always recorded as not an instant app.
        if (packageManager != null) {
            appIdentity.instantApp = if (AppInfo.isInstantApp(context)) 1 else 0
        } else {
            appIdentity.instantApp = 0
        }
        (appIdentity.owner as MeasurementHelper).initializedComponents.incrementAndGet()
        appIdentity.initialized = true

        val uploadScheduler = UploadScheduler(helper)
        uploadScheduler.initialize()
        helper.uploadScheduler = uploadScheduler
        // Checked after helper.uploadScheduler is assigned, so a second run throws only after the
        // field has been replaced.
        if (uploadScheduler.initialized) {
            throw IllegalStateException("Can't initialize twice")
        }
        uploadScheduler.jobScheduler = (uploadScheduler.owner as MeasurementHelper).context
            .getSystemService("jobscheduler") as JobScheduler?
        (uploadScheduler.owner as MeasurementHelper).initializedComponents.incrementAndGet()
        uploadScheduler.initialized = true

        MeasurementHelper.checkInitialized(log)
        val debugLog = log.debug
        val infoLog = log.info
        val verboseLog = log.verbose
        val errorLog = log.error
        config.loadVersion()
        infoLog.logValue(133005L, "App measurement initialized, version")
        MeasurementHelper.checkInitialized(log)
        infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
        val debugPackage = identity.debugPackageName()
        if (utils.isDebugPackage(debugPackage, config.debugPackage)) {
            MeasurementHelper.checkInitialized(log)
            infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.")
        } else {
            MeasurementHelper.checkInitialized(log)
            infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                .plus(debugPackage.toString()))
        }
        MeasurementHelper.checkInitialized(log)
        debugLog.log("Debug-level message logging enabled")
        val expectedComponents = helper.expectedComponents
        val initializedComponents = helper.initializedComponents
        // A component count mismatch is only logged; startup continues and ready is still set.
        if (expectedComponents != initializedComponents.get()) {
            MeasurementHelper.checkInitialized(log)
            errorLog.logValues(helper.expectedComponents, initializedComponents.get(), "Not all components initialized")
        }
        helper.ready = true

        val startTime = helper.startTime
        val stateManager = helper.stateManager
        val helperWorker = helper.worker
        MeasurementHelper.checkInitialized(helperWorker)
        helperWorker.checkOnWorkerThread()
        MeasurementHelper.checkNotNull(helper.uploadScheduler)
        val eligibility = helper.uploadScheduler.eligibility()
        val eligible = s3_2.CLIENT_UPLOAD_ELIGIBLE
        v8_2.a()
        val triggersEnabled = config.isEnabled(null, MeasurementFlags.triggerUris)
        // Upload eligibility and trigger support are separate conditions; either one registers the
        // receiver.
        val uploadEligible = eligibility == eligible
        var triggersSupported = false
        // The trigger API version is queried only when the trigger flag is on.
        if (triggersEnabled) {
            utils.checkOnWorkerThread()
            triggersSupported = utils.triggerApiVersion() == 1L
        }
        if (triggersSupported || uploadEligible) {
            utils.checkOnWorkerThread()
            val filter = IntentFilter()
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE")
            val receiver = ConnectivityReceiver(6, false, utilsOwner)
            ReceiverCompat.register(utilsOwner.context, receiver, filter, 2)
            val receiverLog = utilsOwner.log
            MeasurementHelper.checkInitialized(receiverLog)
            receiverLog.debug.log("Registered app receiver")
            // The upload is scheduled only for eligibility, never for trigger support alone.
            if (uploadEligible) {
                MeasurementHelper.checkNotNull(helper.uploadScheduler)
                helper.uploadScheduler.schedule(MeasurementFlags.uploadDelay.get(null) as Long?)
            }
        }

        val appInstanceId = prefs.appInstanceId
        val storedConsent = prefs.getConsentSettings()
        val storedSource = storedConsent.source
        val adStorage = config.consentDefault("google_analytics_default_allow_ad_storage", false)
        val analyticsStorage = config.consentDefault("google_analytics_default_allow_analytics_storage", false)
        val uninitialized = ConsentValue.UNINITIALIZED
        // Manifest defaults are applied under source -10 only when at least one of them is set and
        // -10 overrides the stored consent source, which is 100 when none is stored.
        var consent: ConsentSettings?
        if ((adStorage != uninitialized || analyticsStorage != uninitialized) &&
            ConsentSettings.isOverriding(-10, prefs.getPreferences().getInt("consent_source", 100))
        ) {
            val map = EnumMap<ConsentType, ConsentValue>(ConsentType::class.java)
            map.put(ConsentType.AD_STORAGE, adStorage)
            map.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage)
            consent = ConsentSettings(map, -10)
        } else {
            // With a GMP app id and a stored source of 0, 30, 10 or 40, an empty source -10
            // setting is applied with false as the second argument. The stored settings are then
            // used.
            if (!TextUtils.isEmpty(helper.identity().gmpAppId()) &&
                (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 40)
            ) {
                MeasurementHelper.checkAsyncComponent(stateManager)
                stateManager.setConsent(ConsentSettings(-10), false)
            }
            consent = null
        }
        // Only manifest-derived consent is passed with true; in both cases applyConsent then
        // receives the consent actually in effect.
        if (consent != null) {
            MeasurementHelper.checkAsyncComponent(stateManager)
            stateManager.setConsent(consent, true)
        } else {
            consent = storedConsent
        }
        MeasurementHelper.checkAsyncComponent(stateManager)
        val stateOwner = stateManager.owner as MeasurementHelper
        stateManager.applyConsent(consent)

        prefs.checkOnWorkerThread()
        // The DMA source comes from the stored serialized settings; when nothing is stored, the
        // source is whatever DmaConsent.parse gives for null.
        val dmaSource = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source
        val adPersonalization = config.consentDefault("google_analytics_default_allow_ad_personalization_signals", true)
        if (adPersonalization != uninitialized) {
            MeasurementHelper.checkInitialized(log)
            verboseLog.logValue(adPersonalization, "Default ad personalization consent from Manifest")
        }
        val adUserData = config.consentDefault("google_analytics_default_allow_ad_user_data", true)
        // The ad user data default wins only when -10 overrides the stored DMA source.
        if (adUserData != uninitialized && ConsentSettings.isOverriding(-10, dmaSource)) {
            MeasurementHelper.checkAsyncComponent(stateManager)
            val map = EnumMap<ConsentType, ConsentValue>(ConsentType::class.java)
            map.put(ConsentType.AD_USER_DATA, adUserData)
            stateManager.setDmaConsent(DmaConsent(map, -10, null, null), true)
        } else if (!TextUtils.isEmpty(helper.identity().gmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            // With a GMP app id and a stored DMA source of 0 or 30, an all-null source -10 DMA
            // setting is applied.
            MeasurementHelper.checkAsyncComponent(stateManager)
            stateManager.setDmaConsent(DmaConsent(null as Boolean?, -10, null as Boolean?, null as String?), true)
        } else if (TextUtils.isEmpty(helper.identity().gmpAppId()) && initBundle != null) {
            val bundle = initBundle.d
            if (bundle != null && ConsentSettings.isOverriding(30, dmaSource)) {
                val bundleConsent = DmaConsent.fromBundle(30, bundle)
                // Applied only when the bundle sets at least one value.
                for (value in bundleConsent.values.values) {
                    if (value != ConsentValue.UNINITIALIZED) {
                        MeasurementHelper.checkAsyncComponent(stateManager)
                        stateManager.setDmaConsent(bundleConsent, true)
                        break
                    }
                }
            }
        }

        val tcfEnabled = config.booleanMeta("google_analytics_tcf_data_enabled")
        // A missing meta-data value counts as enabled; only an explicit false turns the TCF client
        // off.
        if (tcfEnabled == null || tcfEnabled) {
            MeasurementHelper.checkInitialized(log)
            debugLog.log("TCF client enabled.")
            MeasurementHelper.checkAsyncComponent(stateManager)
            stateManager.checkOnWorkerThread()
            val stateLog = stateOwner.log
            MeasurementHelper.checkInitialized(stateLog)
            stateLog.debug.log("Register tcfPrefChangeListener.")
            // The task and listener are created once and reused on later calls.
            if (stateManager.tcfListener == null) {
                stateManager.tcfTask = DelayedStateTask(stateManager, stateOwner, 2)
                stateManager.tcfListener = TcfPreferenceListener(stateManager)
            }
            val ownerPrefs = stateOwner.prefs
            MeasurementHelper.checkComponent(ownerPrefs)
            ownerPrefs.getDefaultPreferences().registerOnSharedPreferenceChangeListener(stateManager.tcfListener)
            MeasurementHelper.checkAsyncComponent(stateManager)
            stateManager.refreshTcf()
        }

        val firstOpen = prefs.firstOpenTime
        // First open is written only while unset (0), so later starts keep the original time.
        if (firstOpen.get() == 0L) {
            MeasurementHelper.checkInitialized(log)
            verboseLog.logValue(startTime, "Persisting first open")
            firstOpen.set(startTime)
        }
        MeasurementHelper.checkAsyncComponent(stateManager)
        val resetTracker = stateManager.resetTracker
        // A pending reset is cleared only when it is both pending and allowed.
        if (resetTracker.hasPending() && resetTracker.isAllowed()) {
            val trackerPrefs = (resetTracker.owner as MeasurementHelper).prefs
            MeasurementHelper.checkComponent(trackerPrefs)
            trackerPrefs.pendingReset.set(null)
        }

        // When upload is impossible, the checks below only log their causes, and only while
        // measurement is enabled.
        if (!helper.isUploadPossible()) {
            if (helper.isEnabled()) {
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    MeasurementHelper.checkInitialized(log)
                    errorLog.log("App is missing INTERNET permission")
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementHelper.checkInitialized(log)
                    errorLog.log("App is missing ACCESS_NETWORK_STATE permission")
                }
                val appContext = helper.context
                // Receiver and service registration are not checked for an instant-app caller or a
                // package-side config.
                if (!PackageWrapper.get(appContext).isCallerInstantApp() && !config.isPackageSide()) {
                    if (!MeasurementUtils.isReceiverRegistered(appContext)) {
                        MeasurementHelper.checkInitialized(log)
                        errorLog.log("AppMeasurementReceiver not registered/enabled")
                    }
                    if (!MeasurementUtils.isServiceRegistered(appContext)) {
                        MeasurementHelper.checkInitialized(log)
                        errorLog.log("AppMeasurementService not registered/enabled")
                    }
                }
                MeasurementHelper.checkInitialized(log)
                errorLog.log("Uploading is not possible. App measurement disabled")
            }
        } else {
            if (!TextUtils.isEmpty(helper.identity().gmpAppId())) {
                val gmpAppId = helper.identity().gmpAppId()
                prefs.checkOnWorkerThread()
                val storedAppId = prefs.getPreferences().getString("gmp_app_id", null)
                val appIdEmpty = TextUtils.isEmpty(gmpAppId)
                val storedAppIdEmpty = TextUtils.isEmpty(storedAppId)
                // A change is detected only when both the current and the stored app id are
                // non-empty; a first store is not a change.
                if (!appIdEmpty && !storedAppIdEmpty) {
                    Checks.notEmptyString(gmpAppId)
                    if (gmpAppId != storedAppId) {
                        MeasurementHelper.checkInitialized(log)
                        infoLog.log("Rechecking which service to use due to a GMP App Id change")
                        prefs.checkOnWorkerThread()
                        prefs.checkOnWorkerThread()
                        // measurement_enabled is read before the clear below so it can be put
                        // back; absent stays absent.
                        val measurementEnabled: Boolean? = if (prefs.getPreferences().contains("measurement_enabled")) {
                            prefs.getPreferences().getBoolean("measurement_enabled", true)
                        } else {
                            null
                        }
                        // On an app id change every preference is wiped except
                        // measurement_enabled. Local data, the service connection, first open and
                        // the app instance id are then reset.
                        val edit = prefs.getPreferences().edit()
                        edit.clear()
                        edit.apply()
                        if (measurementEnabled != null) {
                            prefs.checkOnWorkerThread()
                            val restoreEdit = prefs.getPreferences().edit()
                            restoreEdit.putBoolean("measurement_enabled", measurementEnabled)
                            restoreEdit.apply()
                        }
                        helper.localStore().clear()
                        helper.serviceConnection.disconnect()
                        helper.serviceConnection.connect()
                        firstOpen.set(startTime)
                        appInstanceId.set(null)
                    }
                }
                val currentAppId = helper.identity().gmpAppId()
                prefs.checkOnWorkerThread()
                val editor = prefs.getPreferences().edit()
                editor.putString("gmp_app_id", currentAppId)
                editor.apply()
            }
            // Without analytics storage consent the cached app instance id is dropped before it is
            // handed to the state manager.
            if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                appInstanceId.set(null)
            }
            MeasurementHelper.checkAsyncComponent(stateManager)
            val cachedAppInstanceId = appInstanceId.get()
            stateManager.appInstanceId.set(cachedAppInstanceId)
            // When the remote config class is not on the classpath, any stored active rollouts are
            // cleared.
            try {
                utilsOwner.context.classLoader.loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
            } catch (e: ClassNotFoundException) {
                val rollouts = prefs.activeRollouts
                if (!TextUtils.isEmpty(rollouts.get())) {
                    MeasurementHelper.checkInitialized(log)
                    log.warning.log("Remote config removed with active feature rollouts")
                    rollouts.set(null)
                }
            }
            if (!TextUtils.isEmpty(helper.identity().gmpAppId())) {
                val enabled = helper.isEnabled()
                val storedPreferences = prefs.preferences
                // Deferred collection is written only when neither prefs nor config already define
                // it, and it is the inverse of the enabled state.
                if ((storedPreferences == null || !storedPreferences.contains("deferred_analytics_collection")) &&
                    !config.hasDeferredCollection()
                ) {
                    prefs.setDeferredCollection(!enabled)
                }
                if (enabled) {
                    MeasurementHelper.checkAsyncComponent(stateManager)
                    stateManager.startCollection()
                }
                val sessionManager = helper.sessionManager
                MeasurementHelper.checkAsyncComponent(sessionManager)
                sessionManager.tracker.restart()
                helper.serviceClient().requestAppInstanceId(AtomicReference<String>())
                helper.serviceClient().sendDefaultParams(prefs.defaultEventParams.current())
            }
        }

        v8_2.a()
        if (config.isEnabled(null, MeasurementFlags.triggerUris)) {
            utils.checkOnWorkerThread()
            if (utils.triggerApiVersion() == 1L) {
                val bootDelaySeconds = (MeasurementFlags.triggerBootDelaySeconds.get(null) as Int).toLong()
                val jitter = androidx.compose.ui.spatial.a_2.b(5000)
                // Delays the fetch until boot delay plus the value from b(5000) has passed since
                // boot, never less than 500 ms. With 60 s, 2000 and 30 000 ms of uptime: 60 000 +
                // 2000 − 30 000 = 32 000 ms. After 100 000 ms of uptime the sum is negative, so
                // 500 is used.
                val delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime())
                if (delay > 500L) {
                    MeasurementHelper.checkInitialized(log)
                    verboseLog.logValue(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis")
                }
                MeasurementHelper.checkAsyncComponent(stateManager)
                stateManager.checkOnWorkerThread()
                // The delayed task is created once and rescheduled on later runs.
                if (stateManager.triggerTask == null) {
                    stateManager.triggerTask = DelayedStateTask(stateManager, stateOwner, 0)
                }
                stateManager.triggerTask.schedule(delay)
            }
        }
        // Set last, so initCompleted is true only when every step above has finished without
        // throwing.
        prefs.initCompleted.set(true)
    }

    /**
     * Runs queued runnables one after another on the calling thread until the queue is empty.
     */
    fun drainQueue() {
        // The state is switched to RUNNING and d is incremented only on the first pass, not once
        // per task.
        var hasSetRunning = false
        var interruptedDuringTask = false
        try {
            while (true) {
                val executor = target as l0_2
                synchronized(executor.b) {
                    if (!hasSetRunning) {
                        // A drain that is already RUNNING makes this call return at once, so only
                        // one drainer runs at a time.
                        if (executor.c == k0_2.RUNNING) {
                            return
                        }
                        executor.d += 1L
                        executor.c = k0_2.RUNNING
                        hasSetRunning = true
                    }
                    // The poll and the switch back to IDLE share one lock, so a task added
                    // concurrently is either polled here or finds the state IDLE.
                    payload = executor.b.poll() as Runnable?
                    if (payload == null) {
                        executor.c = k0_2.IDLE
                        return
                    }
                }
                // Thread.interrupted() clears the flag before each task, so one task's interrupt
                // does not reach the next. The flag is remembered and restored on exit.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (e: Exception) {
                    // A failing task is logged and the loop goes on with the next one.
                    l0_2.f.a().log(Level.SEVERE, "Exception while executing runnable " + (payload as Runnable), e)
                } finally {
                    // Cleared so toString() stops reporting a task that has finished.
                    payload = null
                }
            }
        } finally {
            // Restores an interrupt that was cleared between tasks.
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        when (kind) {
            // An ExecutionException is unwrapped to its cause, or passed as is when it has none.
            // RuntimeException and Error go straight to onFailure.
            0 -> {
                val callback = target as ResultCallback
                val result: Any?
                try {
                    result = FutureResults.getDone(payload as Future<*>)
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    if (cause == null) {
                        callback.onFailure(e)
                        return
                    }
                    callback.onFailure(cause)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(result)
            }
            1 -> {
                // One post per run; running with an empty queue throws.
                val post = (payload as PostQueue).poll()
                    ?: throw IllegalStateException("No pending post available")
                (target as EventDispatcher).invokeSubscriber(post)
            }
            2 -> {
                val request = payload as FontRequestHolder
                val typeface = target as Typeface
                val callback = request.callback as FontCallback?
                callback?.onFontRetrieved(typeface)
            }
            3 -> {
                (payload as ValueConsumer).accept(target)
            }
            4 -> {
                val logger = Logger2.get()
                val tag = DelayedWorkRunner.TAG
                val workSpec = payload as WorkSpec
                logger.debug(tag, "Scheduling work " + workSpec.id)
                (target as DelayedWorkRunner).scheduler.schedule(workSpec)
            }
            // Skipped when the activity is null or finishing.
            5 -> {
                val activity = payload as Activity?
                if (activity != null && !activity.isFinishing) {
                    (target as Runnable).run()
                }
            }
            6 -> {
                val callback = target as y_2<Any?>
                val future = payload as Future<*>
                // A failure read without blocking is reported before getDone is tried.
                if (future is FailureAccessFuture) {
                    val failure = future.tryInternalFastPathGetFailure()
                    if (failure != null) {
                        callback.onFailure(failure)
                        return
                    }
                }
                val value: Any?
                try {
                    value = FutureWaits.getDone(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(value)
            }
            7 -> {
                try {
                    drainQueue()
                } catch (e: Error) {
                    // On an Error the state goes back to IDLE before it is rethrown; otherwise it
                    // would stay RUNNING and later calls would return without draining.
                    synchronized((target as l0_2).b) {
                        (target as l0_2).c = k0_2.IDLE
                    }
                    throw e
                }
            }
            // Always throws, with the transformation's key in the message and target as the cause.
            8 -> {
                throw RuntimeException(
                    "Transformation " + (payload as Transformation).key() + " crashed with exception.",
                    target as RuntimeException
                )
            }
            9 -> {
                (payload as ArrayList<Any?>).clear()
                try {
                    (payload as ArrayList<Any?>).addAll((target as WebSocketBase).getConnections())
                    // Connections are checked against a cutoff of 1.5 times the lost-connection
                    // timeout before now, in System.nanoTime units. A 60 s timeout gives a cutoff
                    // 90 s back.
                    val minimumPongTime = synchronized((target as WebSocketBase).syncConnectionLost) {
                        (System.nanoTime() - (target as WebSocketBase).connectionLostTimeout * 1.5).toLong()
                    }
                    // The snapshot is taken before iterating, so connections added or removed
                    // meanwhile do not disturb the loop. It is cleared afterwards so no connection
                    // stays referenced between runs.
                    val connections = payload as ArrayList<Any?>
                    val size = connections.size
                    var index = 0
                    while (index < size) {
                        val connection = connections[index]
                        index++
                        WebSocketBase.`_access$200`(target as WebSocketBase, connection as SocketConnection, minimumPongTime)
                    }
                } catch (ignored: Exception) {
                    // a failed sweep is skipped until the next run
                }
                (payload as ArrayList<Any?>).clear()
            }
            // Runs tasks in a loop; an exception from one task goes to the handler and does not
            // stop the loop.
            10 -> {
                var invokedTasks = 0
                try {
                    while (true) {
                        try {
                            (payload as Runnable).run()
                        } catch (t: Throwable) {
                            ExceptionHandlers.handle(EmptyCoroutineContext, t)
                        }
                        // Returns when the dispatcher has no next task.
                        val next = (target as BoundedDispatcher).nextTask() ?: return
                        payload = next
                        // After 16 tasks the worker re-dispatches itself when dispatch is needed,
                        // giving up its thread. Tasks 17 and later then run in a fresh dispatch.
                        if (++invokedTasks >= 16) {
                            val dispatcher = target as BoundedDispatcher
                            if (DispatchSupport.isDispatchNeeded(dispatcher.delegate, dispatcher)) {
                                val dispatcher2 = target as BoundedDispatcher
                                DispatchSupport.safeDispatch(dispatcher2.delegate, dispatcher2, this)
                                return
                            }
                        }
                    }
                } catch (th: Throwable) {
                    // Only a throw from the dispatcher itself gets here. The worker count is
                    // decremented before rethrowing so it stays accurate.
                    val dispatcher = target as BoundedDispatcher
                    synchronized(dispatcher.workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(dispatcher)
                    }
                    throw th
                }
            }
            11 -> refreshCachedEntry()
            12 -> runAndRelease()
            13 -> {
                val callback = target as ActivityCallback
                val intent = (callback.activity as DealershipsBrandActivity).intent
                intent.putExtra("DEALERSHIP_BRAND_EXTRA", payload as Automaker?)
                val activity: Activity = callback.activity as DealershipsBrandActivity
                // -1 is Activity.RESULT_OK; the chosen automaker goes back through the activity's
                // own intent.
                activity.setResult(-1, activity.intent)
                (callback.activity as DealershipsBrandActivity).finish()
                (callback.activity as DealershipsBrandActivity).applyCloseTransition()
            }
            14 -> {
                val selection = payload as events.ProductOrderCreated
                // Verification is turned off on the method before it is copied into the request.
                selection.paymentMethod.setRequiresVerification(java.lang.Boolean.FALSE)
                val activityV = target as ValidatePaymentValueActivity
                activityV.buyRequest.setPaymentMethod(selection.paymentMethod)
                activityV.intent.putExtra("productBuyRequest", activityV.buyRequest)
                activityV.setResult(-1, activityV.intent)
                activityV.finish()
            }
            15 -> {
                val bindingV = payload as ViewDataBinding
                val callback = target as VehicleMarketRebindCallback
                val view = callback.view
                val state = callback.state
                // The callback is removed and cleared first, so the height change is applied once
                // per rebind.
                bindingV.removeOnRebindCallback(state.callback as VehicleMarketRebindCallback)
                val activity = state.activity as VehicleMarketValueActivity
                state.callback = null
                // With one item the container takes the view's measured height; otherwise 25 dp,
                // converted by dpToPx, is added.
                if ((state.items as IntArray).size == 1) {
                    activity.binding.resultContainer.layoutParams.height = view.measuredHeight
                } else {
                    activity.binding.resultContainer.layoutParams.height =
                        view.measuredHeight + AppUtils.dpToPx(25.0f).toInt()
                }
                (state.activity as VehicleMarketValueActivity).binding.resultContainer.requestLayout()
            }
            16 -> {
                val b = payload as VehicleBrand
                val callback = target as ActivityCallback
                val s = callback.activity as VehicleSearchModelActivity
                val vehicle = s.vehicle
                // An existing vehicle that is neither being edited nor added is updated in place;
                // in every other case the brand is returned as the result.
                if (vehicle != null && !s.editVehicle && !s.addVehicle) {
                    vehicle.setBrand(b.getBrand())
                    (callback.activity as VehicleSearchModelActivity).vehicle.setBrandId(b.getBrandId())
                    (callback.activity as VehicleSearchModelActivity).vehicle.setModel(b.getModel())
                    (callback.activity as VehicleSearchModelActivity).vehicle.setModelId(b.getModelId())
                    // An empty or null years list skips the year screen.
                    if (b.getYears() != null && b.getYears().size > 0) {
                        (callback.activity as VehicleSearchModelActivity).openModelYearScreen()
                    } else {
                        (callback.activity as VehicleSearchModelActivity).onConnectivityChanged(true)
                    }
                } else {
                    // Result -1 is RESULT_OK; the progress indicator is hidden on both paths.
                    s.intent.putExtra("VEHICLE_BRAND_EXTRA", b)
                    val activity: Activity = callback.activity as VehicleSearchModelActivity
                    activity.setResult(-1, activity.intent)
                    (callback.activity as VehicleSearchModelActivity).finish()
                }
                (callback.activity as VehicleSearchModelActivity).hideProgress()
            }
            17 -> {
                val host = payload as ComponentHost
                host.checkReady()
                // On the main thread the same instance is posted to the worker, and the work below
                // runs there.
                if (ThreadUtils.isMainThread()) {
                    host.worker().post(this)
                } else {
                    val task = target as DelayedRunnable
                    // 0 means not scheduled. The time is reset before firing, so a cancelled or
                    // already fired task does nothing.
                    val wasScheduled = task.scheduledTime != 0L
                    task.scheduledTime = 0L
                    if (wasScheduled) {
                        task.fire()
                    }
                }
            }
            18 -> {
                val request = target as ReferrerRequest
                val measurement = (request.serviceHolder as ServiceHolder).measurement as MeasurementHelper
                val worker = measurement.worker
                MeasurementHelper.checkInitialized(worker)
                worker.checkOnWorkerThread()
                val bundle = Bundle()
                bundle.putString("package_name", request.packageName as String?)
                val service = payload as c0_2
                try {
                    val binder: BaseBinder = service as a0_2
                    val data = binder.obtainData()
                    z_2.b(data, bundle)
                    val reply = binder.transact(data, 1)
                    val response = z_2.a(reply, Bundle.CREATOR) as Bundle?
                    reply.recycle()
                    if (response == null) {
                        val log = measurement.log
                        MeasurementHelper.checkInitialized(log)
                        log.error.log("Install Referrer Service returned a null response")
                    }
                } catch (e: Exception) {
                    val log = measurement.log
                    MeasurementHelper.checkInitialized(log)
                    log.error.logValue(e.message, "Exception occurred while retrieving the Install Referrer")
                }
                val worker2 = measurement.worker
                MeasurementHelper.checkInitialized(worker2)
                worker2.checkOnWorkerThread()
                throw IllegalStateException("Unexpected call on client side")
            }
            19 -> initializeMeasurement()
            20 -> {
                val engine = (target as MeasurementServiceStub).engine
                engine.checkReady()
                val update = payload as PropertyUpdate
                // A null property value means removal. An unknown app id is ignored in both
                // branches.
                if (update.property.value() == null) {
                    val appId = update.appId
                    Checks.notEmptyString(appId)
                    val metadata = engine.findApp(appId)
                    if (metadata != null) {
                        engine.removeProperty(update, metadata)
                    }
                } else {
                    val appId = update.appId
                    Checks.notEmptyString(appId)
                    val metadata = engine.findApp(appId)
                    if (metadata != null) {
                        engine.storeProperty(update, metadata)
                    }
                }
            }
            21 -> {
                val callback = payload as n0_2
                val stateManager = target as StateManager
                val owner = stateManager.owner as MeasurementHelper
                val measurement = stateManager.owner as MeasurementHelper
                val sessionManager = owner.sessionManager
                MeasurementHelper.checkAsyncComponent(sessionManager)
                val sessionOwner = sessionManager.owner as MeasurementHelper
                val prefs = sessionOwner.prefs
                MeasurementHelper.checkComponent(prefs)
                // A session id is returned only with analytics storage consent, an unexpired
                // session and a stored id other than 0.
                val sessionId: Long?
                if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    val log = sessionOwner.log
                    MeasurementHelper.checkInitialized(log)
                    log.serviceWarning.log("Analytics storage consent denied; will not get session id")
                    sessionId = null
                } else {
                    MeasurementHelper.checkComponent(prefs)
                    val storedSessionId = prefs.sessionId
                    sessionId = if (!prefs.isSessionExpired(System.currentTimeMillis()) && storedSessionId.get() != 0L) {
                        storedSessionId.get()
                    } else {
                        null
                    }
                }
                // Without a session id the callback still receives null; a RemoteException is only
                // logged.
                if (sessionId != null) {
                    val utils = measurement.utils
                    MeasurementHelper.checkComponent(utils)
                    utils.returnLong(callback, sessionId)
                } else {
                    try {
                        callback.M(null)
                    } catch (e: RemoteException) {
                        val log = measurement.log
                        MeasurementHelper.checkInitialized(log)
                        log.error.logValue(e, "getSessionId failed with exception")
                    }
                }
            }
            22 -> {
                (target as StateManager).setCollectionEnabled(payload as Boolean?, true)
            }
            23 -> {
                val stateManager = target as StateManager
                val owner = stateManager.owner as MeasurementHelper
                val prefs = owner.prefs
                val log = owner.log
                MeasurementHelper.checkComponent(prefs)
                prefs.checkOnWorkerThread()
                prefs.checkOnWorkerThread()
                val stored = DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", null))
                val proposed = payload as DmaConsent
                val proposedSource = proposed.source
                // The proposed DMA consent is stored only when its source overrides the stored
                // one; otherwise it is logged and dropped.
                if (ConsentSettings.isOverriding(proposedSource, stored.source)) {
                    val editor = prefs.getPreferences().edit()
                    editor.putString("dma_consent_settings", proposed.serialized)
                    editor.apply()
                    MeasurementHelper.checkInitialized(log)
                    log.verbose.logValue(proposed, "Setting DMA consent(FE)")
                    val measurement = stateManager.owner as MeasurementHelper
                    // Services with DMA support get a consent update task. Otherwise metadata is
                    // sent, and only when canSendConsent() allows it.
                    if (measurement.serviceClient().isDmaSupported()) {
                        val client = measurement.serviceClient()
                        client.checkOnWorkerThread()
                        client.ensureReady()
                        client.runOnService(ConsentUpdateTask(client, 1))
                    } else {
                        val client = measurement.serviceClient()
                        client.checkOnWorkerThread()
                        client.ensureReady()
                        if (client.canSendConsent()) {
                            val metadata = client.buildMetadata(false)
                            client.runOnService(ConsentSendTask(client, metadata))
                        }
                    }
                } else {
                    MeasurementHelper.checkInitialized(log)
                    log.info.logValue(proposedSource, "Lower precedence consent source ignored, proposed source")
                }
            }
            24 -> {
                val stateManager = (target as AppMeasurementDynamiteService).a.stateManager
                MeasurementHelper.checkAsyncComponent(stateManager)
                stateManager.applyDeferredParams(payload as PendingParams?)
            }
            25 -> {
                val measurement = (payload as StateManager).owner as MeasurementHelper
                val identity = measurement.identity()
                val appId = target as String?
                val current = identity.userAppId
                // Identity is reset only when a non-null previous id differs; the first set from
                // null never resets.
                val changed = current != null && current != appId
                identity.userAppId = appId
                if (changed) {
                    measurement.identity().resetIdentity()
                }
            }
            26 -> {
                val client = target as ServiceClient
                val service = client.service
                val owner = client.owner as MeasurementHelper
                if (service == null) {
                    val log = owner.log
                    MeasurementHelper.checkInitialized(log)
                    log.error.log("Failed to send current screen to service")
                } else {
                    try {
                        // A null screen is sent as null name and class with id 0.
                        val screen = payload as BaseEvent?
                        if (screen == null) {
                            service.setCurrentScreen(null, null, 0L, owner.context.packageName)
                        } else {
                            val screenId = screen.screenId
                            service.setCurrentScreen(screen.screenName, screen.screenClass, screenId, owner.context.packageName)
                        }
                        client.onScreenReported()
                    } catch (e: RemoteException) {
                        val log = owner.log
                        MeasurementHelper.checkInitialized(log)
                        log.error.logValue(e, "Failed to send current screen to the service")
                    }
                }
            }
            27 -> ((target as ServiceConnectionHandler).client as ServiceClient).onDisconnected(payload as ComponentName?)
            28 -> {
                val client = (target as ServiceConnectionHandler).client as ServiceClient
                // The service is dropped before any reconnect attempt.
                client.service = null
                // Only result code 7777 reconnects after the flag's delay; any other code
                // reconnects at once.
                if ((payload as ConnectionResult).b == 7777) {
                    // The single-thread scheduler is created on first need and reused afterwards.
                    if (client.reconnectExecutor == null) {
                        client.reconnectExecutor = Executors.newScheduledThreadPool(1)
                    }
                    client.reconnectExecutor.schedule(
                        TaskWrapper(this, 26),
                        (MeasurementFlags.serviceReconnectDelay.get(null) as Long),
                        TimeUnit.MILLISECONDS
                    )
                } else {
                    client.reconnect()
                }
            }
            else -> {
                // Kind 29. The task is appended on the worker thread and the engine's queue is
                // processed.
                val engine = payload as MeasurementEngine
                engine.checkReady()
                val task = target as Runnable
                engine.worker().checkOnWorkerThread()
                // The list is created lazily, so a null list means nothing has ever been queued.
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = ArrayList()
                }
                engine.pendingTasks.add(task)
                engine.processQueue()
            }
        }
    }

    /**
     * Kinds 0, 6 and 7 have their own descriptions; every other kind uses the default.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> {
                BonusClickAction::class.java.simpleName + "," + (target as ResultCallback?)
            }
            6 -> {
                val helper = ToStringHelpers.of(this)
                val callback = target as y_2<*>
                // The callback is appended to the helper's value chain by moving its tail.
                val node = ValueNode(7, false)
                (helper.tail as ValueNode).next = node
                helper.tail = node
                node.value = callback
                helper.toString()
            }
            // Shows the running task while one is set, and the state otherwise.
            7 -> {
                val runnable = payload as Runnable?
                if (runnable != null) {
                    "SequentialExecutorWorker{running=$runnable}"
                } else {
                    "SequentialExecutorWorker{state=${(target as l0_2).c}}"
                }
            }
            else -> super.toString()
        }
    }
}
