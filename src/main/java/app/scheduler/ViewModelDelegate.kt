/*
 * Implements several unrelated jobs in one class, chosen by the integer kind passed to each
 * constructor. Each constructor fills the five untyped slots with the objects its kind needs, and
 * each method casts those slots back to the types it expects. A method called on an instance of
 * another kind fails at its first cast. The jobs are a persisted string queue, lazy ViewModel
 * access, factories that build schedulers, repositories and controllers, TTML subtitle cues,
 * navigation deep links, account management, map marker bubbles, circular reveal drawing,
 * dual-camera output linking and a multi-source container loader. Some jobs need their calls in
 * order: the deep-link builder needs a graph and destinations first, and the container loader
 * starts at loadContainer, which drives loadResource.
 */
package app.scheduler

import app.analytics.WorkScheduler
import app.util.Util
import app.work2.SubscriptionBlock
import app.adapter.PageEventStorage
import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.k1_2
import androidx.core.app.TaskStackBuilder
import androidx.core.view.l1_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import az.ContainerInfo
import org.greenrobot.eventbus.EventBus
import b3.SavedResourceLoader
import app.support.Logger
import app.support.MathUtils
import app.support.Preconditions
import app.support.UserStore
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.jalravo.bhz.R
import inject.Provider
import bv.BufferOverflow
import ch.EventStore
import cj.CameraExecutors
import cj.Threads
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.vision.q0_2
import com.google.firebase.messaging.s_2
import com.google.maps.android.ui.RotationLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import cv.SafeFlow
import cv.SharedFlows
import cv.StateFlowImpl
import cv.SubscribedFlow
import dh.SynchronizationGuard
import di.DefaultClock
import app.tasks.CameraInputInfo
import app.tasks.DynamicRange
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import g7.NavDestinationNames
import androidx.navigation.NavGraph
import g7.PendingDestination
import hd.CollectBlock
import hd.ComponentRegistry
import he.ResourceContext
import ip.BubbleDrawable
import jl.PathDefaults
import jl.Store
import config.AppConfig
import app.icon.paths.Strings
import app.callbacks.AccountListener
import common.Config
import l0.CameraInternal
import l0.DeferrableSurface
import l0.OutputConfig
import app.ui2.BaseActivity
import app.ui2.ClusterMapActivity
import md.FetcherFactory
import flow.DownstreamBlock
import app.analytics2.DataSource
import app.analytics2.Repository
import nt.Service
import app.task.CallbackListener
import app.task.Futures
import app.events.LogoutEvent
import app.fuel.api.LinkCallback
import p6.Subtitle
import pd.Mapper
import qo.Cache
import qo.DataRepository
import qo.Session
import qo.Settings
import r6.FetchCallback
import app.auth.AddAccountCallback
import rk.CircularRevealWidget
import rk.RevealInfo
import rn.ApiService
import crash.CrashReporter
import so.CachingProvider
import so.InstanceFactory
import app.dispatch3.ResourceStore
import app.dispatch3.SurfaceEdge
import app.dispatch3.SurfaceOutputFunction
import app.dispatch3.SurfaceProcessor
import app.viewmodel.Scope
import to.Controller
import to.LocalStore
import to.Preferences
import to.Scheduler
import u0.DualOutConfig
import up.ContainerRequest
import v6.DeleteTextSpan
import v6.TtmlNode
import v6.TtmlRegion
import wg.BackendRegistry
import wh.Assert
import ws.ModuleDependencies
import app.script.CachedContainer
import app.script.ContainerCallback
import app.script.ContainerResult
import app.script.PendingFetch
import app.script.PreviewManager
import app.script.TagManagerLog
import z4.Cue
import z4.CueBuilder
import zu.Builders
import zu.CoroutineStart
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * get() builds objects for the provider kinds (0, 13, 16). value and isInitialized serve the lazy
 * ViewModel kind (1). getNextEventTimeIndex, getEventTime, getEventTimeCount and getCues serve the
 * subtitle kind (19). The public slots are also assigned directly by callers, as build() relies
 * on.
 */
class ViewModelDelegate : app.component.ComponentFactory, Lazy<Any?>, so.Factory, Subtitle {
    // Slots whose meaning depends on [kind]
    @JvmField
    var primary: Any? = null
    /**
     * Among other roles, this slot holds the sorted event-time array for subtitles, the
     * ResourceStore for the container loader, the inflated bubble container for marker icons, and
     * the FrameLayout view for circular reveal.
     */
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    /**
     * In the circular reveal kind this slot holds the current RevealInfo, and null means no
     * reveal. In the bubble kind it holds the optional TextView, and in the container loader it
     * holds cached containers keyed by container id.
     */
    @JvmField
    var quaternary: Any? = null
    /**
     * In the lazy ViewModel kind this slot caches the created ViewModel, so isInitialized simply
     * checks it for null.
     */
    @JvmField
    var extra: Any? = null

    // Selects which of the merged roles this instance plays
    @JvmField
    val kind: Int

    /**
     * Every other constructor delegates here first, so kind is fixed before any slot is filled and
     * never changes afterwards.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    companion object {
        @JvmStatic
        fun createQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): ViewModelDelegate {
            val queue = ViewModelDelegate(preferences, executor)
            val deque = queue.quaternary as java.util.ArrayDeque<String>
            synchronized(deque) {
                deque.clear()
                val string = (queue.primary as SharedPreferences).getString(queue.secondary as String, "")
                // A missing value, an empty value, or a value without the separator leaves the
                // queue empty. This includes a value that holds exactly one item and no separator.
                if (TextUtils.isEmpty(string) || !string!!.contains(queue.tertiary as String)) {
                    return queue
                }
                // A limit of -1 keeps trailing empty strings, so "a,,b," splits into "a", "", "b",
                // "". The loop below skips the empty parts, leaving "a" and "b" in the deque.
                val parts = Pattern.compile(queue.tertiary as String).split(string, -1)
                if (parts.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (part in parts) {
                    if (!TextUtils.isEmpty(part)) {
                        deque.add(part)
                    }
                }
            }
            return queue
        }
    }

    /**
     * Kind 5 holds the item deque, the preferences that persist it, the key it is stored under,
     * the item separator and the executor. This constructor leaves the deque empty; only
     * createQueue loads stored items into it.
     */
    constructor(
        sharedPreferences: SharedPreferences,
        scheduledExecutorService: ScheduledThreadPoolExecutor
    ) : this(5) {
        quaternary = java.util.ArrayDeque<String>()
        primary = sharedPreferences
        secondary = "topic_operation_queue"
        tertiary = ","
        extra = scheduledExecutorService
    }

    /**
     * Kind 20 is the container loader used by loadContainer and loadResource. Its slots hold the
     * application context for network fetches, a ResourceStore for saved and default resources,
     * the DefaultClock instance, cached containers keyed by container id, and pending network
     * fetches keyed by container id. Keeping the application context means the loader holds no
     * reference to a shorter-lived Activity context.
     */
    constructor(context: Context) : this(20) {
        val pendingFetches = HashMap<String?, PendingFetch>()
        val resourceStore = ResourceStore(context, 17)
        quaternary = HashMap<Any?, Any?>()
        primary = context.applicationContext
        tertiary = DefaultClock.INSTANCE
        secondary = resourceStore
        extra = pendingFetches
    }

    /**
     * Kind 12 is a key-value state holder. primary is a mutable copy of the initial map, so set()
     * never writes through to the caller's map. tertiary and quaternary map keys to state flows
     * that set() also updates.
     */
    constructor(initialState: Map<String, Any?>) : this(12) {
        primary = initialState.toMutableMap()
        secondary = LinkedHashMap<Any?, Any?>()
        tertiary = LinkedHashMap<Any?, Any?>()
        quaternary = LinkedHashMap<Any?, Any?>()
        extra = androidx.activity.g_2(this, 1)
    }

    /**
     * Every cast runs here, so a dependency of the wrong type fails when the object is constructed
     * rather than at first use.
     */
    constructor(dependencies: ModuleDependencies) : this(10) {
        primary = dependencies.service as Service
        secondary = dependencies.repository as Repository
        tertiary = dependencies.store as Store
        quaternary = dependencies.dataSource as DataSource
        extra = dependencies.config as Config
    }

    /**
     * Kind 1 is a lazy ViewModel. The class and the three producers are stored without being
     * called, and value calls them only on first access.
     */
    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory,
        extrasProducer: () -> CreationExtras
    ) : this(1) {
        primary = viewModelClass
        secondary = storeProducer
        tertiary = factoryProducer
        quaternary = extrasProducer
    }

    /**
     * Kind 0 holds the providers for the executor, backend registry, event store and
     * synchronization guard, plus the work scheduler. The slots are assigned by role rather than
     * by argument order, and get() reads them by the same roles.
     */
    constructor(
        executorProvider: Provider,
        backendRegistryProvider: Provider,
        workScheduler: WorkScheduler,
        eventStoreProvider: Provider,
        guardProvider: Provider
    ) : this(0) {
        primary = executorProvider
        secondary = backendRegistryProvider
        extra = workScheduler
        tertiary = eventStoreProvider
        quaternary = guardProvider
    }

    /**
     * Kind 11 pairs a PageEventStorage with a shared flow, that flow wrapped with a subscription
     * block, and a job that collects src. The job is launched in scope with CoroutineStart.LAZY
     * and keeps this instance in its completion handler. extra exposes a SafeFlow built around a
     * downstream block that receives this instance.
     */
    constructor(src: Flow, scope: Scope) : this(11) {
        primary = PageEventStorage(10, 0.toByte())
        val sharedFlow = SharedFlows.create(1, Int.MAX_VALUE, BufferOverflow.SUSPEND)
        secondary = sharedFlow
        val onSubscription = SubscriptionBlock(this, null, 15)
        tertiary = SubscribedFlow(sharedFlow, onSubscription)
        val job = Builders.launch(scope, null, CoroutineStart.LAZY, CollectBlock(src, this, null, 9), 1)
        job.invokeOnCompletion(k1_2(this, 14))
        quaternary = job
        val downstream = DownstreamBlock(this, null)
        extra = SafeFlow(downstream)
    }

    /**
     * Kind 16 holds five providers. They are read by the else branch of get(), which builds a
     * Controller. Every kind other than 0 and 13 reaches that branch.
     */
    constructor(
        sessionProvider: CachingProvider,
        apiServiceProvider: InstanceFactory,
        cacheProvider: CachingProvider,
        preferencesProvider: CachingProvider,
        schedulerProvider: CachingProvider
    ) : this(16) {
        primary = sessionProvider
        secondary = apiServiceProvider
        tertiary = cacheProvider
        quaternary = preferencesProvider
        extra = schedulerProvider
    }

    /**
     * Kind 13 fills its slots out of argument order. get() reads the config from quaternary's
     * stored instance and obtains the other four values by calling get() on their providers.
     */
    constructor(
        configFactory: InstanceFactory,
        apiServiceProvider: InstanceFactory,
        localStoreProvider: CachingProvider,
        settingsProvider: CachingProvider,
        contextProvider: InstanceFactory
    ) : this(13) {
        quaternary = configFactory
        primary = apiServiceProvider
        secondary = localStoreProvider
        extra = settingsProvider
        tertiary = contextProvider
    }

    /**
     * Kind 19 is a TTML subtitle. It collects every event time in the node tree into a TreeSet,
     * which sorts them ascending and drops duplicates, then copies them into the LongArray in
     * secondary. Example: times 500, 0, 2000, 2000 become [0, 500, 2000]. getNextEventTimeIndex
     * binary-searches this array, so it must stay sorted. The global styles are wrapped
     * unmodifiable, so getCues cannot change them.
     */
    constructor(
        root: TtmlNode,
        globalStyles: HashMap<String, Any?>,
        regionMap: HashMap<String, TtmlRegion>,
        imageMap: HashMap<String, String>
    ) : this(19) {
        primary = root
        quaternary = regionMap
        extra = imageMap
        tertiary = Collections.unmodifiableMap(globalStyles)
        val eventTimeSet = TreeSet<Long>()
        var i = 0
        root.collectEventTimes(eventTimeSet, false)
        val eventTimes = LongArray(eventTimeSet.size)
        val iterator = eventTimeSet.iterator()
        while (iterator.hasNext()) {
            eventTimes[i] = iterator.next()
            i++
        }
        secondary = eventTimes
    }

    constructor() : this(18) {
        primary = Path()
        secondary = Path()
        tertiary = Path()
        quaternary = PathDefaults.DEFAULT
    }

    /**
     * Kind 14 manages accounts. primary is the context used for refresh-token lookup and
     * installed-app checks, and tertiary is its AccountManager. The options bundle in secondary
     * and the listener in quaternary start out null; createUserAccount and logoutAccountPackage
     * treat both as optional.
     */
    constructor(context: ContextWrapper) : this(14) {
        primary = context
        tertiary = AccountManager.get(context)
    }

    /**
     * Kind 6 builds deep links for a NavController. It walks the chain of base contexts to find
     * the hosting Activity and targets the intent at that Activity's class. Without an Activity it
     * falls back to the package's launch intent, or to an empty Intent if the package has none.
     * extra collects the pending destinations, and quaternary holds the controller's current
     * graph, which may be null.
     */
    constructor(navController: NavController) : this(6) {
        val context = navController.context
        primary = context
        secondary = ResourceContext(context, 1)
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .mapNotNull { it as? Activity }
            .firstOrNull()
        val intent: Intent
        if (activity != null) {
            intent = Intent(context, activity.javaClass)
        } else {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            intent = launchIntent ?: Intent()
        }
        intent.addFlags(268468224)
        tertiary = intent
        extra = ArrayList<Any?>()
        quaternary = navController.impl.getGraph()
    }

    /**
     * Kind 8 builds map marker bubbles. It inflates the bubble layout, takes its first child as
     * the rotation layout, and looks up the text view inside it. secondary must be assigned before
     * setBackground runs, because setBackground reads the container from it and copies the
     * drawable's padding onto it. The text appearance is applied only when the layout has a
     * TextView with that id.
     */
    constructor(context: ClusterMapActivity) : this(8) {
        primary = context
        val bubbleDrawable = BubbleDrawable(context)
        val container = LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null) as ViewGroup
        secondary = container
        val rotationLayout: View = container.getChildAt(0) as RotationLayout
        tertiary = rotationLayout
        quaternary = rotationLayout.findViewById<View>(R.id.amu_text) as TextView?
        bubbleDrawable.color = -1
        setBackground(bubbleDrawable)
        val textView = quaternary as TextView?
        textView?.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark)
    }

    /**
     * Kind 17 handles dual-camera processing. It holds the surface processor and the two cameras.
     * linkOutputEdge receives its cameras as arguments instead of reading these slots.
     */
    constructor(
        primaryCamera: CameraInternal,
        secondaryCamera: CameraInternal,
        surfaceProcessor: SurfaceProcessor
    ) : this(17) {
        secondary = primaryCamera
        tertiary = secondaryCamera
        primary = surfaceProcessor
    }

    /**
     * Kind 15 draws a circular reveal. The widget is kept as a FrameLayout in both primary and
     * secondary. setWillNotDraw(false) makes the framework run the layout's own drawing, which a
     * FrameLayout otherwise skips. The scrim starts with colour 0, which has zero alpha, so draw()
     * skips the scrim until a visible colour is set.
     */
    constructor(widget: CircularRevealWidget) : this(15) {
        primary = widget as FrameLayout
        val view = widget as View
        secondary = view as FrameLayout
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val scrimPaint = Paint(1)
        tertiary = scrimPaint
        scrimPaint.color = 0
    }

    /**
     * Kind 7 makes mutable copies of the registry's five lists. addMapper and addFetcherFactory
     * extend these copies and leave the registry unchanged.
     */
    constructor(registry: ComponentRegistry) : this(7) {
        primary = (registry.interceptors as Collection<*>).toMutableList()
        secondary = (registry.mappers as Collection<*>).toMutableList()
        tertiary = (registry.keyers as Collection<*>).toMutableList()
        quaternary = (registry.fetcherFactories as Collection<*>).toMutableList()
        extra = (registry.decoderFactories as Collection<*>).toMutableList()
    }

    /**
     * Returns the index that Util.binarySearchCeil finds in the sorted event times. An index equal
     * to the array length means no later event exists and maps to -1. Example: with [0, 500,
     * 2000], a search index of 3 returns -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes = secondary as LongArray
        val index = Util.binarySearchCeil(eventTimes, timeUs, false)
        if (index < eventTimes.size) {
            return index
        }
        return -1
    }

    /**
     * Appends a pair of the factory and its handled type to the kind-7 copy of the fetcher
     * factories, keeping the order of registration.
     */
    fun addFetcherFactory(factory: FetcherFactory, type: Class<*>) {
        (quaternary as ArrayList<Any?>).add(Pair(factory, type))
    }

    /**
     * Appends a pair of the mapper and its handled type to the kind-7 copy of the mappers, keeping
     * the order of registration.
     */
    fun addMapper(mapper: Mapper, type: Class<*>) {
        (secondary as ArrayList<Any?>).add(Pair(mapper, type))
    }

    /**
     * Asks the AccountManager to start adding an account of the app's account type with the
     * full-access token type. The result arrives asynchronously in AddAccountCallback, which gets
     * this instance, the user and the source. Because no Activity is passed, the AccountManager
     * returns the authenticator's intent in the result bundle instead of launching it. Because no
     * Handler is passed, the callback runs on the main thread.
     */
    fun addAccount(source: String, user: User) {
        (tertiary as AccountManager).addAccount(
            "br.com.jalravo.auth", "AUTH_TOKEN_TYPE_FULL_ACCESS", null, null, null,
            AddAccountCallback(this, user, source), null
        )
    }

    /**
     * Collects the name of every null slot before failing, so one exception lists everything that
     * is missing. Example: with only primary and secondary null, the message is "Missing required
     * properties: surface sharedSurfaces". tertiary and quaternary must hold Ints.
     */
    fun build(): OutputConfig {
        var missing: String
        if (primary == null) {
            missing = " surface"
        } else {
            missing = ""
        }
        if (secondary == null) {
            missing = missing + " sharedSurfaces"
        }
        if (tertiary == null) {
            missing = Strings.concat(missing, " mirrorMode")
        }
        if (quaternary == null) {
            missing = Strings.concat(missing, " surfaceGroupId")
        }
        if (extra == null) {
            missing = Strings.concat(missing, " dynamicRange")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return OutputConfig(
            primary as DeferrableSurface,
            secondary as List<*>,
            tertiary as Int,
            quaternary as Int,
            extra as DynamicRange
        )
    }

    /**
     * For one entry of the output map, builds input info for each camera from its edge's
     * resolution and from the entry's crop, rotation and mirroring. The camera is passed only when
     * that edge carries a camera transform. The method must run on the main thread, and each
     * output edge can be linked only once. When the edge's surface future completes,
     * SurfaceOutputFunction maps it on the main thread and LinkCallback receives the outcome.
     */
    fun linkOutputEdge(
        primaryCamera: CameraInternal,
        secondaryCamera: CameraInternal,
        primaryEdge: SurfaceEdge,
        secondaryEdge: SurfaceEdge,
        entry: Map.Entry<*, *>
    ) {
        val outputEdge = entry.value as SurfaceEdge
        Logger.d("DualSurfaceProcessorNode", "     -> outputEdge = " + outputEdge)
        val outConfig = entry.key as DualOutConfig
        val primaryResolution = primaryEdge.streamSpec.resolution
        val primaryCropRect: Rect = outConfig.primaryOutConfig.cropRect
        val primaryCameraOrNull = if (primaryEdge.hasCameraTransform) primaryCamera else null
        val primaryRotation = outConfig.primaryOutConfig.rotationDegrees
        val primaryMirroring = outConfig.primaryOutConfig.isMirroring
        val primaryInfo = CameraInputInfo(
            primaryResolution, primaryCropRect, primaryCameraOrNull, primaryRotation, primaryMirroring
        )
        val secondaryResolution = secondaryEdge.streamSpec.resolution
        val secondaryCropRect: Rect = outConfig.secondaryOutConfig.cropRect
        val secondaryCameraOrNull = if (secondaryEdge.hasCameraTransform) secondaryCamera else null
        val secondaryRotation = outConfig.secondaryOutConfig.rotationDegrees
        val secondaryMirroring = outConfig.secondaryOutConfig.isMirroring
        val secondaryInfo = CameraInputInfo(
            secondaryResolution, secondaryCropRect, secondaryCameraOrNull, secondaryRotation, secondaryMirroring
        )
        // The pixel format is taken from the primary output config only; the secondary config's
        // format is not read.
        val format = outConfig.primaryOutConfig.format
        Threads.checkMainThread()
        outputEdge.checkNotClosed()
        Preconditions.checkState("Consumer can only be linked once.", !outputEdge.consumerLinked)
        // The flag is set before the future is chained, so a second call on the same edge fails
        // the precondition above even while the first link is still pending.
        outputEdge.consumerLinked = true
        val settableSurface = outputEdge.settableSurface
        val future = Futures.transformAsync(
            settableSurface.getSurfaceFuture(),
            SurfaceOutputFunction(outputEdge, settableSurface, format, primaryInfo, secondaryInfo),
            CameraExecutors.mainThreadExecutor()
        )
        val callback = LinkCallback(28, this, outputEdge)
        val executor = CameraExecutors.mainThreadExecutor()
        future.addListener(CallbackListener(0, future, callback), executor)
    }

    /**
     * Builds a new object on every call from the current values of its five sources. Kind 0 yields
     * a DefaultScheduler and kind 13 a DataRepository. Any other kind yields a Controller, and
     * only kind 16 fills the slots that branch needs.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val executor = (primary as Provider).get() as Executor
                val backendRegistry = (secondary as Provider).get() as BackendRegistry
                val workScheduler = (extra as WorkScheduler).get() as WorkScheduler
                val eventStore = (tertiary as Provider).get() as EventStore
                val guard = (quaternary as Provider).get() as SynchronizationGuard
                DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard)
            }
            13 -> {
                // The config is read from the factory's stored instance; no get() call is made on
                // it.
                val config = (quaternary as InstanceFactory).instance as AppConfig
                val apiService = (primary as Provider).get() as ApiService
                val localStore = (secondary as Provider).get() as LocalStore
                val settings = (extra as CachingProvider).get() as Settings
                val context = (tertiary as Provider).get() as CoroutineContext
                DataRepository(config, apiService, localStore, settings, context)
            }
            else -> {
                val session = (primary as Provider).get() as Session
                val apiService = (secondary as Provider).get() as ApiService
                val cache = (tertiary as Provider).get() as Cache
                val preferences = (quaternary as Provider).get() as Preferences
                val scheduler = (extra as CachingProvider).get() as Scheduler
                Controller(session, apiService, cache, preferences, scheduler)
            }
        }
    }

    /**
     * On first access, calls the three producers, obtains the ViewModel under a key built from the
     * class's qualified name, and caches it in extra. Later accesses return the cached instance
     * without calling the producers again. Local and anonymous classes have no qualified name and
     * are rejected before any lookup.
     */
    override val value: Any?
        get() {
            val cached = extra as ViewModel?
            if (cached == null) {
                val store = (secondary as () -> ViewModelStore)()
                val factory = (tertiary as () -> ViewModelProvider.Factory)()
                val extras = (quaternary as () -> CreationExtras)()
                val provider = s_2(store, factory, extras)
                val viewModelClass = primary as KClass<*>
                val name = viewModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val viewModel = provider.q("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, viewModelClass)
                extra = viewModel
                return viewModel
            }
            return cached
        }

    /**
     * Requires a graph and at least one pending destination. For each destination in order, it
     * finds the node and appends the ids from buildDeepLinkIds relative to the previous
     * destination. It appends that destination's arguments once per id, so the id list and the
     * argument list always have the same length. Example: if A yields one id and B yields two, the
     * ids are [a, b1, b2] and the arguments are [argsA, argsB, argsB].
     */
    fun createTaskStackBuilder(): TaskStackBuilder {
        val destinations = extra as ArrayList<*>
        val deepLinkIntent = tertiary as Intent
        val graph = quaternary as NavGraph?
        if (graph == null) {
            throw IllegalStateException("You must call setGraph() before constructing the deep link")
        }
        if (destinations.isEmpty()) {
            throw IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link")
        }
        val deepLinkIds = ArrayList<Int>()
        val deepLinkArgs = ArrayList<Bundle?>()
        var previousDestination: NavDestination? = null
        for (item in destinations) {
            val pendingDestination = item as PendingDestination
            val destinationId = pendingDestination.destinationId
            val arguments = pendingDestination.arguments
            val destination = findDestination(destinationId)
            if (destination == null) {
                val displayName = NavDestinationNames.getDisplayName(secondary as ResourceContext, destinationId)
                throw IllegalArgumentException(
                    "Navigation destination " + displayName +
                        " cannot be found in the navigation graph " + graph
                )
            }
            for (id in destination.buildDeepLinkIds(previousDestination)) {
                deepLinkIds.add(id)
                deepLinkArgs.add(arguments)
            }
            previousDestination = destination
        }
        deepLinkIntent.putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds.toIntArray())
        deepLinkIntent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", deepLinkArgs)
        val builder = TaskStackBuilder.create(primary as Context)
        // A copy of the intent goes into the builder, so the copy and the deep-link intent
        // attached below as an extra are separate objects.
        builder.addNextIntentWithParentStack(Intent(deepLinkIntent))
        // Every intent in the built stack, including the parents, receives the deep-link intent;
        // entries for which editIntentAt returns null are skipped.
        for (i in 0 until builder.intentCount) {
            builder.editIntentAt(i)?.putExtra("android-support-nav:controller:deepLinkIntent", deepLinkIntent)
        }
        return builder
    }

    /**
     * Produces the cues active at timeUs. Image cues come first, one for each region-image pair
     * whose image data exists, decoded from Base64 into a bitmap. Text cues follow, one per
     * region, in region-id order because the TreeMap sorts them. Each region's text is cleaned of
     * deleted spans and extra whitespace before the region's layout values are copied onto its
     * builder.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val root = primary as TtmlNode
        val globalStyles = tertiary as Map<String, Any?>
        val regionMap = quaternary as HashMap<String, TtmlRegion>
        val imageMap = extra as HashMap<String, String>
        val regionImageOutputs = ArrayList<android.util.Pair<String, String>>()
        root.traverseForImage(timeUs, root.regionId, regionImageOutputs)
        val regionTextOutputs = TreeMap<String, CueBuilder>()
        root.traverseForText(timeUs, false, root.regionId, regionTextOutputs)
        root.traverseForStyle(timeUs, globalStyles, regionMap, root.regionId, regionTextOutputs)
        val cues = ArrayList<Cue>()
        for (regionImagePair in regionImageOutputs) {
            // Each pair holds a region id and an image id. A pair whose image id has no entry in
            // imageMap produces no cue.
            val encodedBitmapData = imageMap[regionImagePair.second] ?: continue
            val bitmapData = Base64.decode(encodedBitmapData, 0)
            val bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
            // The region id must exist in regionMap; a missing one makes this cast throw.
            val region = regionMap[regionImagePair.first] as TtmlRegion
            cues.add(
                Cue(
                    null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0,
                    Int.MIN_VALUE, -3.4028235E38f, region.width, region.height,
                    false, -16777216, region.verticalType, 0.0f, 0
                )
            )
        }
        for (entry in regionTextOutputs.entries) {
            val region = regionMap[entry.key] as TtmlRegion
            val cueBuilder = entry.value
            val builder = cueBuilder.text as SpannableStringBuilder
            // Text covered by DeleteTextSpan is removed first, so the whitespace passes below work
            // on the final text.
            for (span in builder.getSpans(0, builder.length, DeleteTextSpan::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // Collapse runs of spaces into one
            var i = 0
            // Example: "a   b" has a space at index 1 followed by a run of two more spaces; both
            // are deleted, leaving "a b".
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val runStart = i + 1
                    var j = runStart
                    while (j < builder.length && builder[j] == ' ') {
                        j++
                    }
                    val spacesToDelete = j - runStart
                    if (spacesToDelete > 0) {
                        builder.delete(i, spacesToDelete + i)
                    }
                }
                i++
            }
            // After collapsing, at most one leading space can remain, so deleting a single
            // character is enough.
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            i = 0
            // Removes a space that directly follows a newline. Example: "x\n y" becomes "x\ny".
            while (i < builder.length - 1) {
                if (builder[i] == '\n') {
                    val next = i + 1
                    if (builder[next] == ' ') {
                        builder.delete(next, i + 2)
                    }
                }
                i++
            }
            // Drops one trailing space, which is at most one after the collapsing pass.
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Removes a space that directly precedes a newline. Example: "x \ny" becomes "x\ny".
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == ' ') {
                    val next = i + 1
                    if (builder[next] == '\n') {
                        builder.delete(i, next)
                    }
                }
                i++
            }
            // Only one trailing newline is removed.
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Each text cue takes its position, size and text size from its region; image cues
            // received theirs directly in the Cue constructor.
            cueBuilder.line = region.line
            cueBuilder.lineType = region.lineType
            cueBuilder.lineAnchor = region.lineAnchor
            cueBuilder.position = region.position
            cueBuilder.size = region.width
            cueBuilder.textSize = region.textSize
            cueBuilder.textSizeType = region.textSizeType
            cueBuilder.verticalType = region.verticalType
            cues.add(cueBuilder.build())
        }
        return cues
    }

    /**
     * Becomes true once value has created and cached the ViewModel in extra.
     */
    override fun isInitialized(): Boolean {
        return extra != null
    }

    /**
     * Writes the user into the AccountManager only when an options bundle exists in secondary and
     * user is non-null. The refresh token falls back to AppUtils.getRefreshToken when the user has
     * none. The token type falls back to full access when the options name none. On every path,
     * whether success, exception or skip, the listener's activity is notified if a listener
     * exists; otherwise a crash report is recorded.
     */
    fun createUserAccount(source: String, user: User?) {
        val accountManager = tertiary as AccountManager
        val bundle = Bundle()
        if (secondary != null && user != null) {
            try {
                // A user without an id stores a null account id entry.
                val userId = if (user.id != null) user.id.toString() else null
                val email = user.email
                val refreshToken: String?
                if (user.refreshToken != null) {
                    refreshToken = user.refreshToken
                } else {
                    refreshToken = AppUtils.getRefreshToken(primary as ContextWrapper)
                }
                var authType = (secondary as Bundle).getString("USER_AUTH_TYPE")
                if (authType == null) {
                    authType = "AUTH_TOKEN_TYPE_FULL_ACCESS"
                }
                bundle.putString("authAccount", email)
                bundle.putString("accountType", "br.com.jalravo.auth")
                bundle.putString("authtoken", refreshToken)
                bundle.putString("USER_ACCOUNT_ID", userId)
                bundle.putString("USER_ACCOUNT_NAME", user.name)
                bundle.putString("USER_ACCOUNT_DOCUMENT", user.document)
                bundle.putString("USER_ACCOUNT_EMAIL", user.email)
                val account = Account(email, "br.com.jalravo.auth")
                // A new account is added explicitly with this app listed as its only package. For
                // an existing account, updateAccountPackages appends this app to the stored list
                // instead; the token is set in both cases.
                if ((secondary as Bundle).getBoolean("USER_IS_ADDING_NEW_ACCOUNT", false)) {
                    bundle.putString("ACCOUNT_PACKAGES", "br.com.jalravo.bhz")
                    accountManager.addAccountExplicitly(account, null, bundle)
                    accountManager.setAuthToken(account, authType, refreshToken)
                } else {
                    updateAccountPackages(account)
                    accountManager.setAuthToken(account, authType, refreshToken)
                }
                AccountAuthenticatorActivity().setAccountAuthenticatorResult(bundle)
                val listener = quaternary as AccountListener?
                if (listener != null) {
                    BaseActivity.onAccountCreated(listener.activity as BaseActivity, source, user)
                    return
                }
                CrashReporter.getInstance().recordException(RuntimeException("AccountManager: createUserAccount - event=null"))
                return
            } catch (e: Exception) {
                bundle.putString("USER_ACCOUNT_ERROR_MESSAGE", e.message)
                val listener = quaternary as AccountListener?
                if (listener != null) {
                    e.toString()
                    BaseActivity.onAccountCreated(listener.activity as BaseActivity, source, user)
                } else {
                    CrashReporter.getInstance().recordException(RuntimeException("AccountManager: createUserAccount - event=null " + e))
                }
                return
            }
        }
        val listener = quaternary as AccountListener?
        if (listener != null) {
            BaseActivity.onAccountCreated(listener.activity as BaseActivity, source, user)
            return
        }
        CrashReporter.getInstance().recordException(RuntimeException("AccountManager: createUserAccount - event=null ELSE "))
    }

    /**
     * index must be in 0 until getEventTimeCount(); the values ascend with the index.
     */
    override fun getEventTime(index: Int): Long {
        return (secondary as LongArray)[index]
    }

    override fun getEventTimeCount(): Int {
        return (secondary as LongArray).size
    }

    /**
     * Draws the widget's content, then a scrim over the whole view only when the scrim colour has
     * nonzero alpha. Last comes the overlay drawable, drawn only when both the overlay in extra
     * and the reveal info exist.
     */
    fun draw(canvas: Canvas) {
        val scrimPaint = tertiary as Paint
        val widget = primary as FrameLayout
        val view: View = secondary as FrameLayout
        val revealInfo = quaternary as RevealInfo?
        if (revealInfo != null && revealInfo.radius != Float.MAX_VALUE) {
            (widget as CircularRevealWidget).actualDraw(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        } else {
            (widget as CircularRevealWidget).actualDraw(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        }
        val overlayDrawable = extra as Drawable?
        if (overlayDrawable != null && quaternary != null) {
            val bounds = overlayDrawable.bounds
            // The translation centres the drawable's bounds on the reveal centre. Example: centre
            // (100, 80) with bounds of 20×10 translates by (90, 75). The canvas is translated back
            // afterwards, so later drawing on it is not offset.
            val translationX = (quaternary as RevealInfo).centerX - bounds.width() / 2.0f
            val translationY = (quaternary as RevealInfo).centerY - bounds.height() / 2.0f
            canvas.translate(translationX, translationY)
            (extra as Drawable).draw(canvas)
            canvas.translate(-translationX, -translationY)
        }
    }

    /**
     * Searches breadth-first from the graph in quaternary and checks each node's id against
     * destinationId. Nested graphs add their children to the back of the queue, so a shallower
     * match wins over a deeper one with the same id. The graph must already be set.
     */
    fun findDestination(destinationId: Int): NavDestination? {
        val deque = ArrayDeque<NavDestination>()
        val graph = quaternary as NavGraph?
        deque.addLast(graph!!)
        while (!deque.isEmpty()) {
            val destination = deque.removeFirst()
            if (destination.impl.id == destinationId) {
                return destination
            }
            if (destination is NavGraph) {
                val iterator = destination.iterator()
                while (iterator.hasNext()) {
                    deque.addLast(iterator.next() as NavDestination)
                }
            }
        }
        return null
    }

    /**
     * When more than two accounts of the app's type exist, the first one returned is removed and
     * the list is read again, so the result reflects the removal. At most one account is removed
     * per call, so four accounts become three, not two.
     */
    fun getAccounts(): List<Account> {
        val accountManager = tertiary as AccountManager
        val accounts = accountManager.getAccountsByType("br.com.jalravo.auth")
        if (accounts.size > 2) {
            removeUserAccount(accounts[0])
        }
        return accountManager.getAccountsByType("br.com.jalravo.auth").asList()
    }

    /**
     * Rebuilds the account's comma-separated package list, keeping only entries that are not this
     * app and are still installed. An empty result removes the account; otherwise the new list is
     * stored. A SecurityException is logged, and logout continues. A null accountName skips the
     * account step entirely. The listener's activity, when present, then clears the current user's
     * data, posts LogoutEvent on the default EventBus and logs out.
     */
    fun logoutAccountPackage(accountName: String?) {
        val accountManager = tertiary as AccountManager
        if (accountName != null) {
            val account = Account(accountName, "br.com.jalravo.auth")
            try {
                val userData = accountManager.getUserData(account, "ACCOUNT_PACKAGES")
                var remaining = ""
                Log.i("HERE:>> ", "logout:accountPackages: " + userData)
                if (userData != null) {
                    for (packageEntry in Pattern.compile(",").split(userData)) {
                        var appId = packageEntry
                        val installed = DeviceUtils.isAppInstalled(primary as ContextWrapper, appId)
                        Log.i("HERE:>> ", "appId: " + appId + " installed: " + installed)
                        if (!appId.contentEquals("br.com.jalravo.bhz") && installed) {
                            // A comma goes before each kept id except the first, so the rebuilt
                            // list never starts with a separator. Example: kept ids "p" and "q"
                            // give "p,q".
                            val builder = StringBuilder().append(remaining)
                            if (!remaining.isEmpty()) {
                                appId = "," + appId
                            }
                            remaining = builder.append(appId).toString()
                        }
                    }
                }
                if (remaining.isEmpty()) {
                    removeUserAccount(account)
                } else {
                    accountManager.setUserData(account, "ACCOUNT_PACKAGES", remaining)
                }
                Log.i("HERE:>> ", "logoutAccountPackage: " + userData + " packages: " + remaining)
            } catch (e: SecurityException) {
                Log.i("HERE:>> ", "logoutAccountPackage: " + e)
            }
        }
        val listener = quaternary as AccountListener?
        if (listener != null) {
            val activity = listener.activity as BaseActivity
            val user = UserStore.getCurrentUser()
            AppUtils.clearUserData(activity, user?.document)
            EventBus.getDefault().post(LogoutEvent())
            activity.onLogout(true)
        } else {
            CrashReporter.getInstance().recordException(RuntimeException("AccountManager: logoutAccountPackage - event=null"))
        }
    }

    /**
     * Sets the text when a text view exists, then measures the container and lays it out at its
     * measured size. It then draws the container into a cleared ARGB_8888 bitmap of that size. A
     * container that measures zero wide or high makes createBitmap throw.
     */
    fun makeIcon(text: String?): Bitmap {
        val textView = quaternary as TextView?
        if (textView != null) {
            textView.text = text
        }
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        val container = secondary as ViewGroup
        container.measure(measureSpec, measureSpec)
        val measuredWidth = container.measuredWidth
        val measuredHeight = container.measuredHeight
        container.layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0)
        container.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Any exception is logged and swallowed, and the boolean result is not returned, so callers
     * cannot tell whether the removal happened.
     */
    fun removeUserAccount(account: Account) {
        try {
            (tertiary as AccountManager).removeAccountExplicitly(account)
            return
        } catch (e: Exception) {
            Log.i("AccountManager: ", "removeUserAccount " + e)
            return
        }
    }

    /**
     * Writes the value into the state map, then pushes it to the flow registered under that key in
     * tertiary and in quaternary, if either exists. A key without a flow only updates the map.
     */
    fun set(key: String, value: Any?) {
        (primary as LinkedHashMap<String, Any?>)[key] = value
        val flow = (tertiary as LinkedHashMap<*, *>)[key] as MutableStateFlow?
        if (flow != null) {
            (flow as StateFlowImpl).setValue(value)
        }
        val flow2 = (quaternary as LinkedHashMap<*, *>)[key] as MutableStateFlow?
        if (flow2 != null) {
            (flow2 as StateFlowImpl).setValue(value)
        }
    }

    /**
     * The container's padding follows the drawable's padding, so the content sits inside the
     * bubble outline. A null drawable clears both the background and the padding.
     */
    fun setBackground(drawable: Drawable?) {
        val container: View = secondary as ViewGroup
        container.setBackgroundDrawable(drawable)
        if (drawable != null) {
            val rect = Rect()
            drawable.getPadding(rect)
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom)
            return
        }
        container.setPadding(0, 0, 0, 0)
    }

    /**
     * Replaces the rotation layout's content and looks the text view up again inside the new
     * content. If the new content has none, quaternary becomes null and makeIcon leaves the text
     * alone.
     */
    fun setContentView(contentView: View) {
        val rotationLayout = tertiary as RotationLayout
        rotationLayout.removeAllViews()
        rotationLayout.addView(contentView)
        extra = contentView
        val view = rotationLayout.findViewById<View>(R.id.amu_text)
        quaternary = if (view is TextView) view else null
    }

    /**
     * Null clears the reveal. Otherwise the first info is copied, and later infos update that copy
     * in place, so the caller's object is never stored. When the radius plus 0.0001 reaches
     * distanceToFurthestCorner for the view, the stored radius becomes Float.MAX_VALUE. Example:
     * if that distance is 500, a radius of 499.9999 is replaced. The view is invalidated in every
     * case.
     */
    fun setRevealInfo(revealInfo: RevealInfo?) {
        val view: View = secondary as FrameLayout
        if (revealInfo == null) {
            quaternary = null
        } else {
            val current = quaternary as RevealInfo?
            if (current == null) {
                quaternary = RevealInfo(revealInfo)
            } else {
                val centerX = revealInfo.centerX
                val centerY = revealInfo.centerY
                val radius = revealInfo.radius
                current.centerX = centerX
                current.centerY = centerY
                current.radius = radius
            }
            if (revealInfo.radius + 0.0001f >= MathUtils.distanceToFurthestCorner(
                    revealInfo.centerX, revealInfo.centerY, view.width.toFloat(), view.height.toFloat()
                )
            ) {
                (quaternary as RevealInfo).radius = Float.MAX_VALUE
            }
        }
        view.invalidate()
    }

    /**
     * Ensures this app's id is in the account's comma-separated package list. A missing or
     * unreadable list becomes just this app's id, and a list without it gets a comma and the id
     * appended. A list that already holds the id is not written. Nothing is stored without both an
     * account and an AccountManager.
     */
    fun updateAccountPackages(account: Account?) {
        val accountManager = tertiary as AccountManager?
        var packages: String? = null
        if (account != null && accountManager != null) {
            try {
                packages = accountManager.getUserData(account, "ACCOUNT_PACKAGES")
            } catch (e: Exception) {
                // the package list stays empty when it can't be read
            }
        }
        Log.i("HERE:>> ", "accountPackages: " + packages)
        var needsUpdate = true
        if (packages != null) {
            val parts = Pattern.compile(",").split(packages)
            for (part in parts) {
                if (part.contentEquals("br.com.jalravo.bhz")) {
                    needsUpdate = false
                }
            }
        }
        if (needsUpdate) {
            if (packages == null) {
                packages = "br.com.jalravo.bhz"
            } else {
                packages = packages + ",br.com.jalravo.bhz"
            }
            if (account != null && accountManager != null) {
                accountManager.setUserData(account, "ACCOUNT_PACKAGES", packages)
            }
        }
        Log.i("HERE:>> ", "updateAccountPackages: " + needsUpdate + " - " + packages)
    }

    /**
     * Fails on the first pending destination that is missing from the graph, naming it by its
     * display name. Unlike createTaskStackBuilder, this accepts an empty destination list.
     */
    fun verifyAllDestinations() {
        val destinations = extra as ArrayList<*>
        for (item in destinations) {
            val destinationId = (item as PendingDestination).destinationId
            if (findDestination(destinationId) == null) {
                val displayName = NavDestinationNames.getDisplayName(secondary as ResourceContext, destinationId)
                throw IllegalArgumentException(
                    q0_2.s(
                        "Navigation destination ",
                        displayName, " cannot be found in the navigation graph "
                    ).append(quaternary as NavGraph?).toString()
                )
            }
        }
    }

    /**
     * Tries the sources in order, starting at index: 0 means the network, 1 a saved resource and 2
     * the default resource. Every asynchronous attempt passes the source list and its own index to
     * FetchCallback. When the index runs past the list, the callback gets a failure result that
     * names the last source in the list.
     */
    fun loadResource(
        request: ContainerRequest,
        sources: List<Int>,
        index: Int,
        callback: ContainerCallback,
        store: ResourceStore?
    ) {
        var sourceIndex = index
        if (sourceIndex == 0) {
            TagManagerLog.v("Starting to fetch a new resource")
            sourceIndex = 0
        }
        if (sourceIndex >= sources.size) {
            val message = "There is no valid resource for the container: " +
                (request.containerInfo as ContainerInfo).containerId.toString()
            TagManagerLog.v(message)
            callback.onResult(ContainerResult(Status(16, message, null, null), sources[--sourceIndex], null, null))
            return
        }
        val source = sources[sourceIndex]
        if (source != 0) {
            if (source != 1) {
                if (source != 2) {
                    throw UnsupportedOperationException("Unknown fetching source: " + sourceIndex)
                }
                val containerInfo = request.containerInfo as ContainerInfo
                TagManagerLog.v("Attempting to fetch container " + containerInfo.containerId + " from the default resource")
                val resourceStore = secondary as ResourceStore
                val resourceId = containerInfo.getResourceId()
                val defaultResourcePath = containerInfo.defaultResourcePath
                val fetchCallback = FetchCallback(this, 2, request, sources, sourceIndex, callback, null)
                val task = l1_2(13, resourceStore, resourceId, defaultResourcePath, fetchCallback, false)
                (resourceStore.executor as ExecutorService).execute(task)
                return
            }
            val containerInfo = request.containerInfo as ContainerInfo
            TagManagerLog.v("Attempting to fetch container " + containerInfo.containerId + " from a saved resource")
            val resourceStore = secondary as ResourceStore
            val resourceId = containerInfo.getResourceId()
            val fetchCallback = FetchCallback(this, 1, request, sources, sourceIndex, callback, null)
            val task = SavedResourceLoader(resourceStore, resourceId, 15, fetchCallback)
            (resourceStore.executor as ExecutorService).execute(task)
            return
        }
        val containerInfo = request.containerInfo as ContainerInfo
        // The last refresh time comes from the cached container, or else from the saved file's
        // modification time; a missing file counts as time 0. In preview mode this freshness check
        // is skipped, so the network is always tried.
        val cached = (quaternary as HashMap<*, *>)[containerInfo.containerId] as CachedContainer?
        if (!(request.containerInfo as ContainerInfo).inPreviewMode) {
            val lastRefreshTime: Long
            if (cached != null) {
                lastRefreshTime = cached.lastRefreshTime
            } else {
                val file = (secondary as ResourceStore).getResourceFile(containerInfo.containerId)
                lastRefreshTime = if (file.exists()) file.lastModified() else 0L
            }
            // A resource refreshed within the last 15 minutes is still fresh
            if (lastRefreshTime + 900000L >= System.currentTimeMillis()) {
                // Example: a container refreshed 10 minutes ago is still fresh, so the network is
                // skipped and the next source in the list is tried with the same callback.
                loadResource(request, sources, sourceIndex + 1, callback, store)
                return
            }
        }
        // Keeps one PendingFetch per container id and creates it on first use. A request without
        // container info shares the entry under the empty-string key.
        val pendingFetches = extra as HashMap<String?, PendingFetch>
        val requestInfo = request.containerInfo as ContainerInfo?
        var pendingFetch = pendingFetches[if (requestInfo == null) "" else requestInfo.containerId]
        if (pendingFetch == null) {
            pendingFetch = PendingFetch()
            val fetches = extra as HashMap<String?, PendingFetch>
            val info = request.containerInfo as ContainerInfo?
            fetches[if (info == null) "" else info.containerId] = pendingFetch
        }
        TagManagerLog.v("Attempting to fetch container " + containerInfo.containerId + " from network")
        val context = primary as Context
        val fetchCallback = FetchCallback(this, 0, request, sources, sourceIndex, callback, store)
        val scheduledFetch: PendingFetch = pendingFetch
        // Under the fetch's lock, any earlier scheduled fetch for the same container is cancelled
        // without interrupting it if it is already running. The new fetch is then scheduled with
        // no delay, so repeated requests collapse into the latest one.
        synchronized(scheduledFetch) {
            val future = scheduledFetch.future
            if (future != null) {
                future.cancel(false)
            }
            val task = l1_2(context, request, fetchCallback)
            scheduledFetch.future = scheduledFetch.executor.schedule(task, 0L, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Entry point of the container loader. It requires at least one source and marks the request
     * as preview only when the PreviewManager's mode is 2 for this same container id. It then
     * starts loadResource at the first source, using an unmodifiable view of the list.
     */
    fun loadContainer(
        containerId: String,
        resourceName: String?,
        urlPath: String?,
        sources: ArrayList<Int>,
        callback: ContainerCallback,
        store: ResourceStore?
    ) {
        Assert.checkArgument(!sources.isEmpty())
        val request = ContainerRequest()
        val previewManager = PreviewManager.getInstance()
        val inPreviewMode = previewManager.mode == 2 && containerId == previewManager.containerId
        val previewPath = PreviewManager.getInstance().previewPath
        request.containerInfo = ContainerInfo(containerId, resourceName, urlPath, previewPath, inPreviewMode)
        loadResource(request, Collections.unmodifiableList(sources), 0, callback, store)
    }
}
