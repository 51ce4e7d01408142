/*
 * Runs one of five background jobs chosen by kind, taking its two inputs from the untyped first
 * and second fields. Kind 0 applies a finished worker's outcome to the stored work state. Kind 1
 * queues an incoming messaging intent, starts the app's messaging service and returns a status
 * code. Kinds 2 and 3 persist remote config settings and cached config contents under a lock.
 * Every other kind runs a callable and releases a latch. Kinds 2, 3 and the last return null, and
 * an IOException from kind 3's file write reaches the caller.
 */
package app.work2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.util.Log

import app.insurer.assistance.AssistanceListContent

import app.support.DatabaseRunner

import app.fuel.api.LatchedResult

import br.com.dormerix.zonaazul.utils.HtmlTextSetter

import configstore.ConfigCache
import configstore.ConfigContainer

import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigSettings

import tasks.ResultCallable

import work.Logger2
import work.RetryResult
import work.SuccessResult
import work.WorkInfoState

import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import kotlin.NoWhenBranchMatchedException

class WorkerTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            // Records a worker's outcome; yields true when the work was rescheduled
            0 -> {
                val runResult = first as StateNotifier
                val workerWrapper = second as BrandNames
                val workSpecId = workerWrapper.workSpec
                val runId = workerWrapper.workSpecId
                val workSpecDao = workerWrapper.workSpecDao
                // result stays false on the ActivityNavigator path; elsewhere it copies zero,
                // which stays true only where reschedule is called or the run is put back to
                // ENQUEUED.
                var zero: Boolean = true
                var result = false
                when (runResult) {
                    is ClockSource -> {
                        val workerResult = runResult.result
                        val state = workSpecDao.getState(runId)
                        val progressDao = workerWrapper.workDatabase.progressDao()
                        progressDao.javaClass
                        // Runs before the state is checked, so it happens on every outcome of this
                        // branch, including a missing state.
                        DatabaseRunner.execute(progressDao.database, false, true, HtmlTextSetter(runId, 8))
                        if (state != null) {
                            // Only a RUNNING run has its outcome applied; an unfinished state is
                            // rescheduled and a finished one is left as it is.
                            if (state == WorkInfoState.RUNNING) {

                                val mWorkerWrapper = workerWrapper.workDescription
                                if (workerResult is SuccessResult) {
                                    Logger2.get().info(WorkerLogTag.tag, "Worker result SUCCESS for " + mWorkerWrapper)
                                    // Periodic work is reset for its next period on both success
                                    // and failure, and never gets a terminal state here.
                                    if (workSpecId.isPeriodic()) {
                                        workerWrapper.resetPeriodic()
                                    } else {
                                        workSpecDao.setState(WorkInfoState.SUCCEEDED, runId)
                                        val outputData = workerResult.outputData
                                        DatabaseRunner.execute(workSpecDao.database, false, true, AssistanceListContent(13, outputData, runId))
                                        workerWrapper.clock.javaClass
                                        // One timestamp is taken before the loop, so every
                                        // dependent enqueued below gets the same last enqueue
                                        // time.
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val dependencyDao = workerWrapper.dependencyDao
                                        for(dependentId in dependencyDao.getDependents(runId) as List<String>) {
                                            // A dependent moves from BLOCKED to ENQUEUED only when
                                            // the DatabaseRunner call built from its id returns
                                            // true; dependents in any other state are skipped.
                                            if((workSpecDao.getState(dependentId) == WorkInfoState.BLOCKED && DatabaseRunner.execute(dependencyDao.database, true, false, HtmlTextSetter(dependentId, 4)) as Boolean)) {
                                                Logger2.get().info(WorkerLogTag.tag, "Setting status to enqueued for $dependentId")
                                                workSpecDao.setState(WorkInfoState.ENQUEUED, dependentId)
                                                workSpecDao.setLastEnqueueTime(currentTimeMillis, dependentId)
                                            }
                                        }
                                    }
                                    zero = false
                                } else if (workerResult is RetryResult) {
                                    Logger2.get().info(WorkerLogTag.tag, "Worker result RETRY for " + mWorkerWrapper)
                                    // Retry leaves zero true, so the caller sees the work as
                                    // rescheduled.
                                    workerWrapper.reschedule(-256)
                                } else {
                                    Logger2.get().info(WorkerLogTag.tag, "Worker result FAILURE for " + mWorkerWrapper)

                                    if (workSpecId.isPeriodic()) {
                                        workerWrapper.resetPeriodic()
                                    } else {
                                        workerWrapper.setFailed(workerResult)
                                    }
                                    zero = false
                                }
                            } else if (!state.isFinished()) {
                                workerWrapper.reschedule(-512)
                            } else {
                                zero = false
                            }
                        } else {
                            zero = false
                        }
                        result = zero
                    }
                    is ActivityNavigator -> {
                        // Marks the work failed without touching zero or result, so this path
                        // returns false.
                        workerWrapper.setFailed(runResult.result)
                    }
                    is CancellationReasonItem -> {
                        val reason = runResult.reason
                        // An interrupted worker is rescheduled with the cancellation reason itself
                        // as the argument.
                        if(workSpecId.interrupted == true) {
                            Logger2.get().debug(WorkerLogTag.tag, "Worker " + workSpecId.workerClassName + " was interrupted. Backing off.")
                            workerWrapper.reschedule(reason)
                        } else {
                            val state = workSpecDao.getState(runId)
                            // An unfinished run goes back to ENQUEUED with its stop reason
                            // recorded and still counts as rescheduled; a finished or missing
                            // state returns false.
                            if (state != null && !state.isFinished()) {
                                Logger2.get().debug(WorkerLogTag.tag, "Status for " + runId + " is " + state + "; not doing any work and rescheduling for later execution")
                                workSpecDao.setState(WorkInfoState.ENQUEUED, runId)
                                workSpecDao.setStopReason(reason, runId)
                                workSpecDao.setScheduleRequestedAt(-1L, runId)
                            } else {
                                Logger2.get().debug(WorkerLogTag.tag, "Status for " + runId + " is " + state + " ; not doing any work")
                                zero = false
                            }
                        }
                        result = zero
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                result
            }
            1 -> {
                val context = first as Context
                val intent = second as Intent
                // The intent is queued on the instance's deque before any service start is tried,
                // so it stays queued even when the start below fails.
                val instance = com.google.firebase.messaging.s_2.m()
                instance.javaClass
                var isLoggable: Int
                // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                (instance.e as ArrayDeque<Intent>).offer(intent)
                // The outgoing intent carries only the action and the app's package; the received
                // intent is not attached and travels only through the deque.
                val runIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                runIntent.setPackage(context.getPackageName())

                var cls: String?

                // Resolve the app's messaging service once and cache its class name
                synchronized(instance) {
                    // The lock makes reading and storing the cached name one step for callers
                    // sharing this instance. The name is cached only after a successful resolve,
                    // so a failed lookup is tried again on the next call.
                    cls = instance.b_3 as String?
                    if (cls == null) {
                        val resolveInfo: ResolveInfo? = context.getPackageManager().resolveService(runIntent, 0)
                        if (resolveInfo != null && resolveInfo.serviceInfo != null) {
                            val serviceInfo: ServiceInfo = resolveInfo.serviceInfo
                            // A service from another package is not used: cls stays null and the
                            // intent is sent without an explicit class.
                            if (context.getPackageName() == serviceInfo.packageName && serviceInfo.name != null) {
                                // A leading dot marks a name relative to the package; for example,
                                // .PushService in package com.example.app becomes
                                // com.example.app.PushService.
                                if (serviceInfo.name.startsWith(".")) {
                                    instance.b_3 = context.getPackageName() + serviceInfo.name
                                } else {
                                    instance.b_3 = serviceInfo.name
                                }
                                cls = instance.b_3 as String?
                            } else {
                                Log.e(
                                    "FirebaseMessaging",
                                    "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name
                                )
                                cls = null
                            }
                        }
                        else {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                            cls = null
                        }
                    }
                }

                // Without a resolved name the intent is addressed by package alone.
                if (cls != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $cls")
                    }
                    runIntent.setClassName(context.getPackageName(), cls!!)
                }
                try {
                    val startService: ComponentName?
                    if (instance.s(context)) {
                        startService = com.google.firebase.messaging.d0_2.c(context, runIntent)
                    } else {
                        startService = context.startService(runIntent)
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                    }
                    // Return codes: -1 when the service started, 404 when none was found, 401 on
                    // SecurityException and 402 on IllegalStateException; any other exception
                    // propagates.
                    if (startService == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        isLoggable = 404
                    } else {
                        isLoggable = -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    isLoggable = 401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    isLoggable = 402
                }

                return isLoggable
            }
            2 -> {
                val remoteConfig = first as RemoteConfig
                val config = second as RemoteConfigSettings
                val metadata = remoteConfig.metadataStore
                // Both values are written in one edit under the metadata lock, so code taking the
                // same lock never sees one updated without the other; the result of commit is
                // ignored.
                synchronized(metadata.lock) {
                    metadata.preferences.edit()
                        .putLong("fetch_timeout_in_seconds", config.fetchTimeoutInSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", config.minimumFetchIntervalInSeconds)
                        .commit()

                }
                null
            }
            3 -> {
                val cache = first as ConfigCache
                val container = second as ConfigContainer
                val storage = cache.storage
                // Holding the storage lock keeps concurrent writers from interleaving their output
                // into the same file.
                synchronized(storage) {
                    // Mode 0 is Context.MODE_PRIVATE, so each write replaces the whole file
                    // instead of appending.
                    val stream: FileOutputStream = storage.context.openFileOutput(storage.fileName, 0)
                    try {
                        // The contents are stored as their toString text in UTF-8; because the
                        // close sits in finally, a write IOException still reaches the caller.
                        stream.write(container.contents.toString().toByteArray(charset("UTF-8")))
                    } finally {
                        stream.close()
                    }
                }
                null
            }
            else -> {
                val holder = first as LatchedResult
                val task = second as ResultCallable
                val countDownLatch = holder.latch as CountDownLatch?
                try {
                    // If call throws, value keeps what it held and the exception propagates, but
                    // the finally still counts down so a waiting thread is released; with a null
                    // latch nothing is signalled.
                    holder.value = task.call()
                } finally {
                    countDownLatch?.countDown()
                }
                null
            }
        }
    }
}
