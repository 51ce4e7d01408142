/*
 * Exposes one-line wrappers over newer Android APIs for job scheduling, line height, fling
 * velocity, accessibility, per-device contexts, activity options, camera settings override and
 * surface lifecycle. Each wrapper passes its arguments straight to the platform call. Only
 * applySettingsOverride checks the SDK level itself, so calls to the other wrappers need version
 * gating by the caller on older devices. The object keeps no state.
 */
package app.compat

import android.app.ActivityOptions
import android.app.job.JobScheduler
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.view.SurfaceView
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

import tasks.ClockSource

import options.LoadingComponents

/**
 * Thin wrappers around newer platform APIs.
 */
object ApiCompat {

    /**
     * Scopes the scheduler to the fixed WorkManager namespace, so jobs scheduled or cancelled
     * through the result stay separate from jobs in the default namespace.
     */
    fun forWorkNamespace(scheduler: JobScheduler): JobScheduler = scheduler.forNamespace("androidx.work.systemjobscheduler")

    fun setLineHeight(textView: TextView, unit: Int, lineHeight: Float) = textView.setLineHeight(unit, lineHeight)

    /**
     * deviceId, axis and source are passed through unchanged, and the result is a velocity scaled
     * for that device's input.
     */
    fun getMaxFlingVelocity(viewConfig: ViewConfiguration, deviceId: Int, axis: Int, source: Int): Int =
        viewConfig.getScaledMaximumFlingVelocity(deviceId, axis, source)

    fun getMinFlingVelocity(viewConfig: ViewConfiguration, deviceId: Int, axis: Int, source: Int): Int =
        viewConfig.getScaledMinimumFlingVelocity(deviceId, axis, source)

    fun isRequestFromAccessibilityTool(accessibilityManager: AccessibilityManager): Boolean = accessibilityManager.isRequestFromAccessibilityTool

    fun copyBoundsInWindow(node: AccessibilityNodeInfo, outRect: Rect) = node.getBoundsInWindow(outRect)

    /**
     * getContextDeviceId below returns the same context.deviceId value.
     */
    fun getDeviceIdCompat(context: Context): Int = context.deviceId

    fun createDeviceContext(context: Context, deviceId: Int): Context = context.createDeviceContext(deviceId)

    fun getVelocityForAxis(velocityTracker: VelocityTracker, axis: Int): Float = velocityTracker.getAxisVelocity(axis)

    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION

    fun isAccessibilityDataSensitive(node: AccessibilityNodeInfo): Boolean = node.isAccessibilityDataSensitive

    fun setNodeAccessibilityDataSensitive(node: AccessibilityNodeInfo, sensitive: Boolean) {
        node.isAccessibilityDataSensitive = sensitive
    }

    fun setEventAccessibilityDataSensitive(event: AccessibilityEvent, sensitive: Boolean) {
        event.isAccessibilityDataSensitive = sensitive
    }

    fun getContainerTitle(node: AccessibilityNodeInfo): CharSequence? = node.containerTitle

    fun getContextDeviceId(context: Context): Int = context.deviceId

    /**
     * The argument is fixed at false, so any options object passed in has identity sharing turned
     * off.
     */
    fun setShareIdentityEnabled(options: ActivityOptions) = options.setShareIdentityEnabled(false)

    /**
     * Below SDK 34 nothing happens. From 34 on, the settings-override key, its zoom value and the
     * given priority go to clockSource.setOverride.
     */
    fun applySettingsOverride(clockSource: ClockSource, priority: LoadingComponents) {
        if (Build.VERSION.SDK_INT >= 34) {
            clockSource.setOverride(
                CaptureRequest.CONTROL_SETTINGS_OVERRIDE,
                CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM,
                priority
            )
        }
    }

    // Lifecycle mode 2: the surface follows the view's attachment to the window.
    fun setSurfaceLifecycleStrategy(surfaceView: SurfaceView) = surfaceView.setSurfaceLifecycle(2)
}
