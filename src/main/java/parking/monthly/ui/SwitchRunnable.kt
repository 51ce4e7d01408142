package parking.monthly.ui

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.os.Bundle

import app.analytics.AnalyticsTracker

import app.sheet.BaseBottomSheet
import bottomsheets.BonusClassBottomSheet
import app.sheet.ConfirmationBottomSheet

import br.com.dormerix.zonaazul.activity.debits.VehicleTaxesBenefitsActivity
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorRegisterCompleteShareActivity
import br.com.dormerix.zonaazul.view.CountDownTimeView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet

import camera.CameraCallback
import camera.CameraState
import camera.PendingQueue
import camera.SessionStateCallback

import app.state.CheckoutStep
import checks.StateChecks

import cleanup.ClosableResource
import cleanup.CloseableState
import cleanup.EntryScope
import cleanup.Releasable

import collections.EntryMap
import kotlinx.coroutines.Job as CoroutineJob
import dialogs.DialogHandleLifecycleObserver
import helpers.LifecycleHelpers
import holders.ObjectHolder
import app.insurer.ui.InsurerQuoteFormActivity
import listeners.DismissListener
import app.activity.action.LoadingContentLambda
import metadata.SessionUserData
import app.util.messages.PaymentSheetHost
import receivers.StateChangeReceiver
import results.ResultFactory
import results.ResumeTask
import storage.KeyValueMap
import storage.MetadataWriter
import subscriptions.SubscriptionClient
import subscriptions.SubscriptionKey
import teardown.DeferredRelease
import viewmodel.ViewModelDelegate

import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** Runs one of several deferred tasks on [target], chosen by [kind]. */
class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Each kind casts target to a different type. A kind paired with the wrong target fails with
     * ClassCastException when run.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val activity = target as ParkingMonthlyCheckoutActivity
                val clazz =
                    if (activity.isMigration == true) ParkingMonthlyMigrationSuccessActivity::class.java
                    else ParkingMonthlyPaymentSuccessActivity::class.java
                val intent2 = Intent(activity, clazz)
                // CLEAR_TOP together with NEW_TASK removes the activities above the success
                // screen, so Back does not return to checkout.
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent2)
                // Checkout is finished only after the success screen has been started.
                activity.finishCheckout()
            }

            1 -> {
                val task = target as ResumeTask
                val obj = task.value
                task.callback.onResult(ResultFactory.success(obj))
            }

            2 -> {
                val state = target as CloseableState
                // The closed flag is set before release, so anything checking it during release
                // already sees the state as closed.
                state.closed = true
                state.release()
            }

            3 -> {
                val resource = target as ClosableResource
                resource.close()
            }

            4 -> {
                val scope = target as EntryScope
                // A null map means there is nothing to release. Every value in the map must be
                // Releasable.
                val map = scope.entries as EntryMap<*, *>?
                if (map != null) {
                    for (entry in map.values) {
                        (entry as Releasable).release()
                    }
                }
            }

            5 -> {
                val activity = target as VehicleTaxesBenefitsActivity
                activity.showBenefits.value = true
                activity.isLoading.value = false
            }

            6 -> {
                val release = target as DeferredRelease
                release.closed = true
                release.release()
            }

            7 -> {
                val lifecycleScopeV = target as ViewModelDelegate
                val map = lifecycleScopeV.entries as EntryMap<*, *>?
                if (map != null) {
                    for (itr in map.values) {
                        (itr as Releasable).release()
                    }
                }
            }

            8 -> {
                val activity = target as RegularizeActivity
                val i = RegularizeActivity.DEFAULT_VALUE
                activity.setLoading(false)
            }

            9 -> {
                val dialog = target as ProductBuyDialog
                dialog.binding.confirmButton.setEnabled(true)
                dialog.finishWithPayment(false)
            }

            10 -> {
                val activity = target as TagRequestActivity
                val navController = activity.navController
                val route = CheckoutStep.Recharge.value
                val navOptions = LoadingContentLambda(2)
                navController.navigate(route, navOptions)
            }

            11 -> {
                val activity = target as ZalreLorStatementReceiptActivity
                val i = ZalreLorStatementReceiptActivity.DEFAULT_VALUE
                activity.shareReceipt()
            }

            12 -> {
                val view = target as CountDownTimeView
                val i = CountDownTimeView.DEFAULT_VALUE
                view.updateTimer()
            }

            13 -> {
                val host = target as PaymentSheetHost
                val loader = host.loader
                loader?.retry()
            }

            14 -> {
                val nestedScrollView = target as SelectVehicleBottomSheet
                val i = SelectVehicleBottomSheet.DEFAULT_STATE
                nestedScrollView.collapse()
            }

            15 -> {
                val activity = target as ZalreLorRegisterCompleteShareActivity

                val order = activity.order
                // A null order leaves both flags false.
                var isBrandAmbassador = if (order != null) order.showBrandAmbassador == true else false
                val order2 = activity.order
                var isNps = false
                if (order2 != null) {
                    isNps = order2.npsReview == true
                }
                activity.checkNpsSurvey(isBrandAmbassador, isNps)

            }

            16 -> {
                val obj = target as CameraDevice
                obj.close()
            }

            17 -> {
                val reopenTask = target as androidx.lifecycle.h1
                // Does nothing when flag b is set. Otherwise the camera must be in REOPENING or
                // REOPENING_QUIRK, which checkState enforces.
                if (!reopenTask.b) {
                    val flag = (reopenTask.d as CameraCallback).camera.state == CameraState.REOPENING ||
                            (reopenTask.d as CameraCallback).camera.state == CameraState.REOPENING_QUIRK
                    StateChecks.checkState(
                        null, flag
                    )
                    if ((reopenTask.d as CameraCallback).shouldForceOpen()) {
                        (reopenTask.d as CameraCallback).camera.forceOpen(true)
                    } else {
                        (reopenTask.d as CameraCallback).camera.open(true)
                    }
                }
            }

            18 -> {
                val queue = target as PendingQueue
                // The pending list is cleared in finally, so entries that fail in process are
                // dropped rather than retried. The lock keeps other threads from adding to the
                // list mid-batch.
                synchronized(queue.lock) {
                    if (queue.pending.isNotEmpty()) {
                        try {
                            queue.process(queue.pending)
                        } finally {
                            queue.pending.clear()
                        }
                    }
                }
            }

            19 -> {
                val obj = target as LinkedHashSet<SessionStateCallback>
                // Iterates the set directly, so callbacks must not add to or remove from it while
                // running.
                val copy: Iterator<SessionStateCallback> = obj.iterator()
                while (copy.hasNext()) {
                    val callback: SessionStateCallback = copy.next()
                    callback.onClosed(callback)
                }
            }

            20 -> {
                val holder = target as ObjectHolder
                val context = holder.first as Context
                val receiver = holder.second as StateChangeReceiver
                context.unregisterReceiver(receiver)
            }

            21 -> {
                val receiver = target as StateChangeReceiver
                if (receiver.status.enabled) {
                    receiver.owner.controller.updateState(3, false)
                }
            }

            22 -> {
                val userData = target as SessionUserData
                val userIdRef = userData.userIdRef as AtomicMarkableReference<String?>
                var userId: String? = null
                var changed = false
                // Reading and unmarking happen under one lock, so each marked value is written
                // exactly once. The write itself happens outside the lock.
                synchronized(userIdRef) {
                    if (userIdRef.isMarked) {
                        userId = userIdRef.getReference()
                        userIdRef.set(userId, false)
                        changed = true
                    }
                }
                if (changed) {
                    (userData.store as MetadataWriter)
                        .writeUserId((userData.sessionId as String), userId)
                }
            }

            23 -> {
                val holder = target as ObjectHolder
                (holder.second as AtomicReference<Any?>).set(null)
                var observerMap: Map<String, String>? = null
                synchronized(holder) {
                    val markedRef = holder.first as AtomicMarkableReference<KeyValueMap?>
                    if (markedRef.isMarked) {
                        val observerMap2 = markedRef.getReference()
                        // Sync to prevent the map from being accessed and changed by other threads.
                        synchronized(observerMap2!!) {
                            // The map is copied under its own lock, so the write below uses a
                            // stable snapshot. The outer lock is on holder.
                            observerMap = Collections.unmodifiableMap(HashMap(observerMap2.map))

                        }
                        // Unmarking after the copy means the same data is not written again until
                        // it is marked anew.
                        markedRef.set(markedRef.getReference(), false)

                    }
                }
                // A null map means nothing was marked, so no write happens.
                if (observerMap != null) {
                    val userData = holder.third as SessionUserData
                    (userData.store as MetadataWriter).writeKeys(
                        (userData.sessionId as String),
                        observerMap,
                        holder.extra
                    )

                }
            }

            24 -> {
                val dialogHandleLifecycleObserver = target as DialogHandleLifecycleObserver
                val baseActivity = dialogHandleLifecycleObserver.activity
                LifecycleHelpers.release(baseActivity)
            }

            25 -> {
                releaseSubscriptions()
            }
            26 -> {
                (this.target as CoroutineJob?)?.cancel(null)
            }
            27 -> {
                val sheet = target as BaseBottomSheet
                val i = BaseBottomSheet.DEFAULT_STATE
                sheet.fadeBlock(false)
                sheet.confirm = false
                // State 3 is stored first and then passed to the behavior, so the sheet and the
                // behavior agree.
                sheet.currentState = 3
                sheet.bottomSheetBehavior.I(sheet.currentState)
            }
            28 -> {
                val sheet = target as BonusClassBottomSheet

                val dialog = sheet.listener
                if (dialog != null) {
                    val index = sheet.selectedIndex
                    // Assumes the listener is a DismissListener owned by InsurerQuoteFormActivity.
                    // Any other owner throws ClassCastException.
                    val form = (dialog as DismissListener).owner as InsurerQuoteFormActivity
                    form.bonusClassIndex.intValue = index
                    var fieldName = form.currentComboId.value
                    var bonusClass = index.toString()
                    form.updateFieldValue(fieldName, bonusClass, index)
                    val params = Bundle()
                    params.putString(
                        "class",
                        index.toString()
                    )
                    params.putString(
                        "journey_version", form.journeyVersion ?: ""
                    )
                    AnalyticsTracker.getInstance(form).logEvent(params, "select_bonus_class")

                }
            }
            else -> {
                // Every kind not handled above, including any out-of-range value, is treated as a
                // ConfirmationBottomSheet.
                val confirmationBottomSheet = target as ConfirmationBottomSheet
                val listener = confirmationBottomSheet.listener
                if (listener != null) {
                    val p1 = confirmationBottomSheet.quote
                    val p2 = confirmationBottomSheet.position
                    val p3 = confirmationBottomSheet.extras
                    val p4 = confirmationBottomSheet.option
                    listener.onQuoteSelected(p1, p2, p3, p4)
                }
            }
        }
    }

    private fun releaseSubscriptions() {
        val client = (target as SubscriptionClient)
        // prepare runs before registry and selectedKeys are read.
        client.prepare()

        val registry = client.registry
        val array = client.selectedKeys

        val lock = registry.lock



        synchronized(lock) {
            val iterator: Iterator<SubscriptionKey>
            // When selectedKeys is null, every registered subscription is released. Otherwise only
            // the selected ones are.
            if (array == null) {
                iterator = registry.subscriptions.keys.iterator()
            } else {
                iterator = array.iterator()
            }
            while (iterator.hasNext()) {
                val subscription = iterator.next()
                // Keys that are absent from the registry are skipped, so stale or duplicate keys
                // are ignored.
                if (registry.subscriptions.containsKey(subscription)) {
                    registry.release(registry.subscriptions[subscription])
                }
            }
        }

    }
}
