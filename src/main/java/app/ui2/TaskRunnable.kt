package app.ui2

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import android.webkit.WebView
import analytics.EventTimestamp
import app.events.BookingOrderEvent
import app.events.MonthlyParkingOrderEvent
import app.events.ParkingAccessOrderEvent
import appevents.AppEventRecord
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import bridge.CallbackOwner
import com.microsoft.clarity.k.G
import components.DeferredProvider
import components.LazyValueSet
import concurrent.PriorityThreadFactory
import concurrent.SettableTaskFuture
import crashshield.CrashGuard
import org.greenrobot.eventbus.EventBus
import futures.BaseFuture
import inject.ProviderHandler
import inject.ValueProvider
import listutil.Lists
import mediacommon.VideoDimensions
import mediasource.PeriodId
import ondevice.OnDeviceEventSender
import ondevice.RemoteEventService
import ondevice.RemoteEventType
import payloads.ResultPayload
import playback.VideoListenerHolder
import player.DecoderStats
import player.DecoderStatsEvent
import player.VideoEventData
import player.VideoEventNotifier
import player.VideoSizeEvent
import results.ResultDispatcher
import results.ResultStatus
import suggestedevents.PredictionProcessor
import surface.SurfaceTextureHolder
import videorender.VideoEventDispatcher
import videoview.VideoViewController
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions; [kind] selects the action, [target] and [payload] are its arguments.
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Every branch casts target and payload unchecked, so a kind paired with the wrong argument
     * types fails here with ClassCastException rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Starts the next screen before finishing this one so the transition runs from the
                // current activity; prepareExit must come before finishAfterTransition.
                val client = this.target as ActivityWebClient
                val intent = this.payload as Intent
                val activity = client.activity as WebViewActivity
                activity.startActivityForResult(intent, 0)
                activity.prepareExit()
                activity.finishAfterTransition()
            }
            1 -> (this.target as TitleHolder).activity.binding.appBar.setTitleText(this.payload as String)
            2 -> {
                val activity = this.target as BookingCheckoutActivity
                val order = this.payload as BookingOrder
                // The event is stored on the activity before posting, so the activity keeps a
                // handle on the same instance the bus delivers.
                activity.orderEvent = BookingOrderEvent(order.id)
                EventBus.getDefault().post(activity.orderEvent)
            }
            3 -> {
                val activity = this.target as BookingCheckoutActivity
                val id = this.payload as Long
                activity.orderEvent = BookingOrderEvent(id)
                EventBus.getDefault().post(activity.orderEvent)
            }
            4 -> {
                val activity = this.target as BookingDashboardActivity
                val query = this.payload as String
                val intent = Intent(activity, BookingSearchLocalActivity::class.java)
                intent.putExtra("NAVIGATION", true)
                intent.putExtra("QUERY", query)
                activity.startActivity(intent)
                activity.onNavigated()
            }
            5 -> (this.target as ResultDispatcher).dispatch((this.payload as Ref.ObjectRef<*>).element)
            6 -> {
                val exception = this.payload as Exception
                (this.target as ResultDispatcher).dispatch(com.google.firebase.messaging.r_2(exception.message, 7))
            }
            7 -> {
                val activity = this.target as ParkingAccessCheckoutActivity
                val order = this.payload as ParkingAccessOrder
                activity.orderEvent = ParkingAccessOrderEvent(order.id)
                EventBus.getDefault().post(activity.orderEvent)
            }
            8 -> {
                val activity = this.target as ParkingAccessCheckoutActivity
                // Source may be null; every copied field then becomes null and updateOrder still
                // receives a non-null, empty order.
                val source = this.payload as Order?
                val order = ParkingAccessOrder()
                order.id = source?.id
                order.qrCode = source?.qrCode
                order.status = source?.status
                order.category = source?.category
                order.paymentType = source?.paymentType
                order.paymentMethod = source?.paymentMethod
                order.total = source?.total
                order.documentNumber = source?.documentNumber
                order.paymentUrl = source?.paymentUrl
                order.dueDate = source?.dueDate
                order.remainingTime = source?.remainingTime
                activity.updateOrder(order)
            }
            9 -> {
                // Two nested guards: a crash recorded for the sender skips everything, and one
                // recorded for the remote service skips only the send. Each catch reports to the
                // class whose guard it belongs to.
                if (!CrashGuard.isCrashing(OnDeviceEventSender::class.java)) {
                    try {
                        val applicationId = this.target as String
                        val event = this.payload as AppEventRecord
                        val list = Lists.of(event)
                        if (!CrashGuard.isCrashing(RemoteEventService::class.java)) {
                            try {
                                RemoteEventService.INSTANCE.sendEvents(RemoteEventType.CUSTOM_APP_EVENTS, applicationId, list)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, RemoteEventService::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, OnDeviceEventSender::class.java)
                    }
                }
            }
            10 -> (this.target as ResultDispatcher).dispatch(this.payload)
            11 -> ((this.target as VideoListenerHolder).listener as VideoViewController).sizeListener
                .onSizeChanged(this.payload as VideoDimensions)
            12 -> {
                val dispatcher = this.target as VideoEventDispatcher
                VideoEventNotifier.deliver(dispatcher.listener.player.eventListener, this.payload as VideoEventData)
            }
            13 -> {
                val dispatcher = this.target as VideoEventDispatcher
                val dimensions = this.payload as VideoDimensions
                val player = dispatcher.listener.player
                player.videoDimensions = dimensions
                player.listeners.sendEvent(25, VideoSizeEvent(dimensions))
            }
            14 -> {
                val dispatcher = this.target as VideoEventDispatcher
                val stats = this.payload as DecoderStats
                // waits for pending updates of the stats
                synchronized(stats) {}
                val analytics = dispatcher.listener.player.analytics
                val eventTime: EventTimestamp = analytics.eventTimeFor(analytics.periodTracker.readingPeriod as PeriodId)
                analytics.sendEvent(eventTime, 1020, DecoderStatsEvent(eventTime, stats, 12))
            }
            15 -> {
                val provider = this.target as DeferredProvider
                val value = this.payload as ValueProvider
                // The only-once check runs outside the lock, so two concurrent calls can both pass
                // it; the swap itself is done under the provider's monitor.
                if (provider.delegate !== DeferredProvider.NOT_SET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared in the same locked step that sets the delegate,
                // and it is invoked after the lock is released, so the handler never runs while
                // holding the provider monitor.
                val handler: ProviderHandler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    current
                }
                handler.handle(value)
            }
            16 -> {
                val set = this.target as LazyValueSet
                val value = this.payload as ValueProvider
                synchronized(set) {
                    // While values is null the provider is queued unresolved; once values exists,
                    // it is resolved immediately with get(), all under the set's monitor.
                    if (set.values == null) {
                        set.providers.add(value)
                    } else {
                        set.values.add(value.get())
                    }
                }
            }
            17 -> com.microsoft.clarity.i.q_2.a(this.target as com.microsoft.clarity.i.q_2, this.payload as Activity)
            18 -> com.microsoft.clarity.i.q_2.a(this.target as com.microsoft.clarity.i.q_2, this.payload as (Any?) -> Unit)
            19 -> ((this.target as CallbackOwner).callback() as ResultDispatcher).dispatchStatus(this.payload as ResultStatus)
            20 -> ((this.target as CallbackOwner).callback() as ResultDispatcher).dispatch((this.payload as Ref.ObjectRef<*>).element)
            21 -> ((this.target as CallbackOwner).callback() as ResultDispatcher).dispatch(this.payload as ResultPayload)
            22 -> {
                val holder = this.target as SurfaceTextureHolder
                val texture = this.payload as SurfaceTexture
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                // The new surface is installed on every listener's player before the old texture
                // and surface are released, so no player is left pointing at a released surface.
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                for (listener in holder.listeners) {
                    listener.player.setVideoSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            23 -> {
                val predictedEvent = this.target as String?
                val buttonText = this.payload as String
                // An empty feature array is passed with the prediction; predictedEvent may be
                // null.
                PredictionProcessor.processResult(predictedEvent, buttonText, FloatArray(0))
            }
            24 -> {
                val factory = this.target as PriorityThreadFactory
                val runnable = this.payload as Runnable
                // Priority and StrictMode policy apply to the current thread, so this branch must
                // run on the thread that will execute the wrapped runnable.
                Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            25 -> {
                val callable = this.target as Callable<*>
                val future: BaseFuture<Any?> = (this.payload as FutureHolder).future as SettableTaskFuture<Any?>
                // Any Exception from call() completes the future as failed; Errors are not caught
                // and propagate out of run().
                try {
                    future.setResult(callable.call())
                } catch (e: Exception) {
                    future.setFailure(e)
                }
            }
            26 -> G.b(this.target as WebView, this.payload as G)
            27 -> com.microsoft.clarity.k.l_2.a(this.target as com.microsoft.clarity.k.l_2, this.payload as Activity)
            28 -> {
                val activity = this.target as ParkingMonthlyCheckoutActivity
                val order = this.payload as MonthlyParkingOrder
                // Loading is shown before the order event is posted, so it is visible before any
                // subscriber reacts.
                activity.showLoading()
                activity.orderEvent = MonthlyParkingOrderEvent(order.id)
                EventBus.getDefault().post(activity.orderEvent)
            }
            else -> (this.target as ParkingMonthlyCheckoutActivity).updateOrder(
                ParkingMonthlyCheckoutActivity.toMonthlyOrder(this.payload as Order?)
            )
        }
    }
}
