package app.tasks

import analytics.AnalyticsCollector
import analytics.AnalyticsEventAction
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import animation.FrameScheduler
import animation.SpringMotion
import base.ActivityTask
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity
import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity
import br.com.dormerix.zonaazul.activity.MainActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDropdownActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexVehicleOptionsActivity
import br.com.dormerix.zonaazul.utils.ActivityUtils
import camera.CameraController
import camera.CameraState
import camera.OpenRequest
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.slider.Slider
import emoji.MetadataReader
import events.EventQueue
import events.FlushCause
import events.IndexedCallback
import fontloading.FontRequestLoader
import futures.CancellableTask
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import app.location.BookingDashboardPresenter
import mediacodec.CodecCallback
import overlay.DetachableView
import playback.ListenerGroup
import player.PlaybackLoop
import player.PlayerCore
import player.PlayerHandle
import sessions.SessionCallback
import sheet.SettlingTracker
import shield.CrashShield
import state.AppState
import support.FontBuffers
import support.TraceNames
import transition.Notifications
import transition.SeekEndListener
import tracking.SessionTracker
import typeface.TypefaceSupport
import work.WorkItem

/** Runs one of several deferred actions on [target], selected by [kind]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Dispatches on kind, and each branch casts target to the one type it expects. A mismatched
     * target and kind pairing fails with ClassCastException when the runnable runs, not when it is
     * constructed.
     */
    override fun run() {
        when (kind) {
            0 -> (target as ActivityForgotPasswordBinding).run {
                // mPendingTask is cleared under the same lock that guards mWatchedItems. The
                // stored bounds are also taken and cleared there, so each proposal is delivered at
                // most once.
                synchronized(mWatchedItems) {
                    mPendingTask = null
                    mRotatedBounds?.let { mRotatedBounds = null; onRotationProposal(it) }
                }
            }
            1 -> (target as TaskQueue).drain()
            2 -> {
                // Advances every registered spring animation by one frame.
                val scheduler = (target as FrameScheduler).dispatcher.owner as FrameScheduler
                // frameTime is stamped on every animation in this pass. currentTime is read
                // separately and is only compared with delayed start times.
                val frameTime = SystemClock.uptimeMillis()
                val animations = scheduler.animations
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                while (index < animations.size) {
                    // Finished animations leave null slots in the list during the loop. This
                    // avoids shifting indices while iterating, and the slots are compacted after
                    // the loop.
                    val animation = animations[index++] as SpringMotion? ?: continue
                    val delayedStarts = scheduler.delayedStarts
                    val startTime = delayedStarts.get(animation) as Long?
                    if (startTime != null) {
                        // A delayed animation is skipped until its start time is strictly in the
                        // past. Its entry is removed only once it actually begins stepping.
                        if (startTime >= currentTime) {
                            continue
                        }
                        delayedStarts.remove(animation)
                    }
                    val lastFrameTime = animation.lastFrameTime
                    // On its first frame an animation only records the timestamp and publishes its
                    // current value. Integration starts on the next frame, once a real delta
                    // exists.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime
                        animation.setPropertyValue(animation.value)
                    } else {
                        animation.lastFrameTime = frameTime
                        val scale = SpringMotion.scheduler().durationScale
                        // A duration scale of zero means animations are disabled. Int.MAX_VALUE as
                        // the delta makes the spring settle in one step. For example, a 16 ms gap
                        // with scale 0.5 gives a 32 ms delta.
                        val deltaTime = if (scale == 0.0f) 2147483647L else ((frameTime - lastFrameTime) / scale).toLong()
                        val finished: Boolean
                        // A requested end jumps straight to the final position, applying any
                        // pending target first. No physics step runs in this case.
                        if (animation.endRequested) {
                            val pending = animation.pendingPosition
                            // Float.MAX_VALUE is the sentinel for "no pending final position".
                            if (pending != Float.MAX_VALUE) {
                                animation.spring.finalPosition = pending.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                            }
                            animation.value = animation.spring.finalPosition.toFloat()
                            animation.velocity = 0.0f
                            animation.endRequested = false
                            finished = true
                        } else {
                            // A target change during a frame splits the step in two. The first
                            // half integrates toward the old final position and the second half
                            // toward the new one. For example, a 16 ms delta becomes two 8 ms
                            // steps.
                            if (animation.pendingPosition != Float.MAX_VALUE) {
                                val spring = animation.spring
                                val halfTime = deltaTime / 2L
                                val midState = spring.update(animation.value.toDouble(), animation.velocity.toDouble(), halfTime)
                                val nextSpring = animation.spring
                                nextSpring.finalPosition = animation.pendingPosition.toDouble()
                                animation.pendingPosition = Float.MAX_VALUE
                                val endState = nextSpring.update(midState.value.toDouble(), midState.velocity.toDouble(), halfTime)
                                animation.value = endState.value
                                animation.velocity = endState.velocity
                            } else {
                                val state = animation.spring.update(animation.value.toDouble(), animation.velocity.toDouble(), deltaTime)
                                animation.value = state.value
                                animation.velocity = state.velocity
                            }
                            // The value is clamped into [minValue, maxValue] before the rest test,
                            // so an out-of-range overshoot cannot count as settled.
                            animation.value = Math.max(animation.value, animation.minValue)
                            animation.value = Math.min(animation.value, animation.maxValue)
                            val position = animation.value
                            val velocity = animation.velocity
                            val spring = animation.spring
                            // The animation is at rest only when both the speed and the distance
                            // to the target are under their thresholds. When it is, the value
                            // snaps exactly to the target with zero velocity.
                            if (!(Math.abs(velocity) < spring.velocityThreshold) ||
                                !(Math.abs(position - spring.finalPosition.toFloat()) < spring.valueThreshold)
                            ) {
                                finished = false
                            } else {
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0.0f
                                finished = true
                            }
                        }
                        // The value is clamped again after a snap or a forced end, because the
                        // final position may lie outside the range.
                        animation.value = Math.min(animation.value, animation.maxValue)
                        animation.value = Math.max(animation.value, animation.minValue)
                        animation.setPropertyValue(animation.value)
                        if (finished) {
                            val endListeners = animation.endListeners
                            // The animation is removed by nulling its slot and setting listDirty.
                            // Shrinking the list here would break the outer index loop.
                            animation.running = false
                            val handler = SpringMotion.scheduler()
                            handler.delayedStarts.remove(animation)
                            val handlerAnimations = handler.animations
                            val position = handlerAnimations.indexOf(animation)
                            if (position >= 0) {
                                handlerAnimations[position] = null
                                handler.listDirty = true
                            }
                            // lastFrameTime is reset to 0, so a later restart takes the
                            // first-frame path again.
                            animation.lastFrameTime = 0L
                            animation.startValueSet = false
                            var listenerIndex = 0
                            while (listenerIndex < endListeners.size) {
                                if (endListeners[listenerIndex] != null) {
                                    val listener = endListeners[listenerIndex] as SeekEndListener
                                    val endValue = animation.value
                                    val seekState = listener.state
                                    val endNotice = Notifications.ON_END
                                    val group = seekState.group
                                    // An end value below 1 means the seek did not reach the end.
                                    // The group is forced to its total duration, the recorded
                                    // animators are cleared, and the end notice goes to the
                                    // clone's parent. Otherwise the group itself is notified.
                                    if (endValue < 1.0f) {
                                        val totalDuration = group.totalDuration
                                        val child = group.childAt(0)
                                        val cloneParent = child.cloneParent
                                        // cloneParent is detached before setPlayTime runs and is
                                        // notified only afterward.
                                        child.cloneParent = null
                                        group.setPlayTime(-1L, seekState.playTime)
                                        group.setPlayTime(totalDuration, -1L)
                                        seekState.playTime = totalDuration
                                        seekState.resetAction?.run()
                                        group.animators.clear()
                                        cloneParent?.notifyListeners(cloneParent, endNotice, true)
                                    } else {
                                        group.notifyListeners(group, endNotice, false)
                                    }
                                }
                                listenerIndex++
                            }
                            // Null listeners are pruned from the back, so removals do not shift
                            // the indices still to be visited.
                            for (i in endListeners.size - 1 downTo 0) {
                                if (endListeners[i] == null) {
                                    endListeners.removeAt(i)
                                }
                            }
                        }
                    }
                }
                if (scheduler.listDirty) {
                    for (i in animations.size - 1 downTo 0) {
                        if (animations[i] == null) {
                            animations.removeAt(i)
                        }
                    }
                    // With no animations left, the duration-scale listener is unregistered. This
                    // only happens on API 33 and above.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        scheduler.scaleListener.unregister()
                    }
                    scheduler.listDirty = false
                }
                // The next frame is requested only while animations remain, so the loop stops on
                // its own when the list is empty.
                if (animations.size > 0) {
                    val frameSource = scheduler.frameSource
                    val frameRunnable = scheduler.frameRunnable
                    (frameSource.choreographer as Choreographer).postFrameCallback(
                        frameRunnable
                    )
                }
            }
            3 -> (target as AnalyticsCollector).run {
                sendEvent(currentEventTime(), 1028, AnalyticsEventAction(1))
                listeners.release()
            }
            4 -> (target as FlushCause).let { reason ->
                if (!CrashShield.isDisabled(EventQueue::class.java)) {
                    try {
                        EventQueue.flush(reason)
                    } catch (th2: Throwable) {
                        CrashShield.handle(th2, EventQueue::class.java)
                    }
                }
            }
            5 -> (target as FontRequestLoader).loadEmojiFont()
            6 -> (target as ListenerGroup).sendEvent(-1, IndexedCallback(9))
            7 -> (target as PlaybackLoop).run {
                // After 300000 ms (5 minutes) of idle time the player is marked timed out and the
                // counter restarts from zero.
                if (idleTimeMs >= 300000L) {
                    (playerHolder.that as PlayerCore).timedOut = true
                    idleTimeMs = 0L
                }
            }
            // The view is removed only if its parent is a ViewGroup. An already detached view is a
            // no-op.
            8 -> (target as DetachableView).run { (view.parent as? ViewGroup)?.removeView(view) }
            9 -> (target as ValtaNexDropdownActivity).onSubmit()
            10 -> (target as ValtaNexOptionsActivity).onSubmit()
            11 -> (target as ValtaNexUploadActivity).binding.uploadButton.performClick()
            12 -> (target as ValtaNexVehicleOptionsActivity).onSubmit()
            13 -> (target as BookingDashboardPresenter).notifyFailure("Tempo de resgate da localização esgotado.")
            14 -> (target as SessionTracker).run {
                // Same CrashShield guard as the EventQueue branch, keyed on SessionTracker.
                if (!CrashShield.isDisabled(SessionTracker::class.java)) {
                    try {
                        execute()
                    } catch (th2: Throwable) {
                        CrashShield.handle(th2, SessionTracker::class.java)
                    }
                }
            }
            15 -> VideoPreviewView.a(target as VideoPreviewView)
            16 -> (target as CodecCallback).run {
                synchronized(lock) {
                    if (!isShutdown) {
                        // Each posted run consumes one pending flush. Only the last one completes
                        // the flush, and a negative count records an IllegalStateException
                        // instead.
                        pendingFlushes = pendingFlushes - 1L
                        if (pendingFlushes <= 0) {
                            if (pendingFlushes < 0) {
                                val throwable = IllegalStateException()
                                // This re-enters a monitor that is already held, which is allowed
                                // because Kotlin synchronized is reentrant.
                                synchronized(lock) {
                                    pendingError = throwable
                                }
                            } else {
                                completeFlush()
                            }
                        }
                    }
                }
            }
            17 -> (target as ReferenceHolder).run { that as PlayerHandle }
            18 -> (target as WorkItem).complete()
            19 -> (target as SettlingTracker).run {
                // posted is cleared first so that continueSettling can post this runnable again.
                posted = false

                val sheetBehavior = behavior as SideSheetBehavior<*>
                val dragHelper = sheetBehavior.i

                // While the drag helper is still moving, settling continues. Once it stops, the
                // state is committed only if the sheet is still in state 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    continueSettling(targetState)
                } else {
                    // 2: the sheet is still settling
                    if (sheetBehavior.state == 2) {
                        sheetBehavior.x(targetState)
                    }
                }
            }
            20 -> (target as OpenRequest).run {
                // The device is opened only from a pending state or after an open error. Any other
                // state ignores this retry.
                if (controller.state == CameraState.PENDING_OPEN ||
                        controller.state == CameraState.OPENING_WITH_ERROR
                ) {
                    controller.openDevice(false)
                }
            }
            21 -> (target as SessionCallback).run {
                // The session is created only if the camera is still OPENED when this runs.
                if ((owner as CameraController).state == CameraState.OPENED) {
                    (owner as CameraController).openSession()
                }
            }
            22 -> (target as CancellableTask).run { cancel(true) }
            23 -> (target as Slider).apply {
                setActiveThumbIndex(-1)
                invalidate()
            }
            24 -> (target as ActivationBalanceCheckActivity).run {
                reloadRequested = false

                binding.messageView.setVisibility(View.GONE)
            }
            25 -> (target as BaseActivity).run {
                try {
                    // The dialog is shown only in the foreground and on a live activity.
                    // BadTokenException covers a window that was torn down in between.
                    if (!AppState.isInBackground.get() && !isFinishing) {
                        locationDialog?.show()
                    }
                } catch (ignored: WindowManager.BadTokenException) {
                    // window token is no longer valid
                }
            }
            26 -> (target as ActivityTask).run {
                activity.run { ActivityUtils.handle(this, currentTarget) }
            }
            27 -> (target as FineAppealResumeActivity).hideLoading()
            28 -> (target as ForgotPasswordActivity).run { emailInput?.setReceiver(receiverListener) }
            else -> (target as MainActivity).run {
                parkingLogin?.let { if (it.hasRegularization) openVehicleRegularization(null, false) }
            }
        }
    }

    private fun FontRequestLoader.loadEmojiFont() {
        synchronized(mWriteLock) {
            // If the helper is already gone, the font fetch is abandoned before any work is done.
            if (mHelper == null) {
                return
            }
        }

        try {
            val provider = fetchFont()
            val result = provider.resultCode
            if (result == 2) {
                synchronized(mWriteLock) {}
            }
            // Any provider result other than 0 becomes a failure reported through onFailed.
            if (result != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($result)")
            }

            // The nested finally blocks keep the Trace begin and end calls balanced on every exit
            // path, including exceptions.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val fonts = arrayOf(provider)
                Trace.beginSection(TraceNames.section("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceSupport.impl.createFromFonts(mContext, fonts, 0)
                } finally {
                    Trace.endSection()
                }

                val buffer = FontBuffers.map(mContext, provider.source)
                // A missing buffer or typeface is treated as a load failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    emoji.MetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            // Only one of onLoaded or onFailed reaches the helper, and cleanUp runs on both paths.
            synchronized(mWriteLock) {
                mHelper?.onLoaded(metadataRepo)
            }
            cleanUp()
        } catch (throwable: Throwable) {
            synchronized(mWriteLock) {
                mHelper?.onFailed(throwable)
            }
            cleanUp()
        }
    }
}
