/*
 * Runs one of many unrelated zero-argument actions, chosen by kind, on the single object held in
 * target. Most branches cast target and either pass it to a static function, trigger a screen,
 * event or navigation step, or build and return a new object such as an iterator, a state pair, a
 * SavedStateHandle or a database open helper. Kind 1 resets background job scheduling by
 * cancelling queued jobs, running a blocking database step and then scheduling again. Any kind
 * outside 0 to 28 builds a SQLite open helper.
 */
package app.work2

import analytics.EventTracker
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.c1_2
import androidx.lifecycle.n1
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleModelDetailActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.ServicesDetailActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem
import br.com.dormerix.zonaazul.view.compose.ElectricRechargeListView
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardImageLarge
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardJetpack
import camera.CameraFeature
import cameratypes.FeatureKind
import com.google.android.gms.maps.model.LatLng
import dashboard.DashboardImageCallback
import dbref.DatabaseReference
import dbutil.DatabaseRunner
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.m5.inbox.InboxViewModel
import io.intercom.android.sdk.survey.QuestionState
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.tickets.create.data.TicketRepository
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenViewModel
import java.io.File
import jobs.JobSchedulers
import jobs.SystemJobs
import kotlin.Pair
import kotlin.jvm.functions.Function0
import mapmarkers.MarkerPositionState
import models.ScreenModel
import navstack.StackEntry
import navstate.EntryStateViewModel
import screens.ModelScreen
import speech.InitListener
import sqlite.CallbackOpenHelper
import sqlite.SqliteHelperSource
import stateowner.StateOwner
import stateowner.StateOwnerObserver
import taxes.TaxesHeaderCallback
import util.AppPreferences
import util.ScreenLauncher
import viewmodels.ProviderFactory
import workmodel.TransactionBlock
import workutils.StartRequests

/**
 * target must have the type that the chosen branch casts to, or invoke throws ClassCastException.
 */
class TaskRunner(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {
    /**
     * Fixes kind to 14; the dashboard argument is not kept, only jetpack becomes target.
     */
    constructor(jetpack: DashboardJetpack, dashboard: Dashboard) : this(jetpack, 14)

    /**
     * Side-effect branches return Unit, kind 9 returns null when it has no listener, and the rest
     * return the object they build or fetch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val request = target as WorkStartRequest
                StartRequests.execute(request)
                Unit
            }
            1 -> {
                val runtime = target as WorkRuntime
                val database = runtime.workDatabase
                val context = runtime.context
                // On API 34 and above the namespaced scheduler is cleared as well, before the jobs
                // listed below are cancelled one by one.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobSchedulers.namespacedScheduler(context).cancelAll()
                }
                // Drop every job still queued with the system scheduler before rescheduling.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = SystemJobs.getPendingJobs(context, jobScheduler)
                // A null or empty list of pending jobs means there is nothing to cancel.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (job in pendingJobs) {
                        SystemJobs.cancelJob(jobScheduler, (job as JobInfo).id)
                    }
                }
                (DatabaseRunner.executeBlocking(database.w().a, false, true, TransactionBlock(4)) as Number).toInt()
                // Scheduling runs only after the cancellation and the blocking database call have
                // returned.
                SchedulerDispatch.schedule(runtime.configuration, database, runtime.schedulers)
                Unit
            }
            // Kinds 2 to 7 hand target to a static function and return its result unchanged.
            2 -> TextAnnotatedStringNode.c(target as TextAnnotatedStringNode)
            3 -> TextStringSimpleNode.b(target as TextStringSimpleNode)
            4 -> AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
            5 -> AndroidRippleNode.a(target as AndroidRippleNode)
            6 -> SnapshotStateObserver.a(target as SnapshotStateObserver)
            7 -> c1_2.c(target as n1)
            8 -> {
                val view = target as ElectricRechargeListView
                // An analytics event is logged on every invocation.
                EventTracker.from(view.context).trackEvent("more_items_show")
                Unit
            }
            9 -> {
                val dashboard = target as HeaderTaxesDashboard
                val listener = dashboard.listener
                // Without a listener nothing is launched and the branch yields null rather than
                // Unit.
                if (listener != null) {
                    val value = dashboard.submenu.value as SubmenuDashboard
                    val callback = listener as TaxesHeaderCallback
                    val bundle = Bundle()
                    // The licensing screen is opened with TOTAL_DEBTS set to true and argument 0,
                    // and the event is tracked only after the launch call returns.
                    bundle.putBoolean("TOTAL_DEBTS", true)
                    // The listener must be a TaxesHeaderCallback whose activity is a
                    // VehicleTaxesDashboardActivity.
                    val activity = callback.activity as VehicleTaxesDashboardActivity
                    val launcher = ScreenLauncher(activity, "LICENSING")
                    launcher.extras = bundle
                    launcher.launch(0)
                    EventTracker.from(activity).trackEvent("total_debits")
                    Unit
                } else {
                    null
                }
            }
            10 -> Answer.MediaAnswer.MediaItem.a(target as Answer.MediaAnswer.MediaItem)
            11 -> {
                val owner = target as StateOwner
                // A new observer built from the owner and code 0 is added to the owner's
                // lifecycle, so each invocation adds another one.
                owner.lifecycle.a(StateOwnerObserver(owner, 0))
                Unit
            }
            12 -> {
                // A null item, a null id or a logged-out user makes this a no-op that still
                // returns Unit.
                val item = target as HelpCategoryItem?
                if (item != null) {
                    val id = item.id
                    // KEY_LOGGED defaults to false, so a missing preference counts as logged out.
                    if (id != null && AppPreferences.preferences.getBoolean("KEY_LOGGED", false)) {
                        Log.i("IntercomHelper", "present! - logged: " + AppPreferences.preferences.getBoolean("KEY_LOGGED", false))
                        val client = Intercom.client()
                        val articleId = id
                        client.presentContent(IntercomContent.Article(articleId))
                    }
                }
                Unit
            }
            13 -> {
                val large = target as DashboardImageLarge
                val problem = large.listener
                if (problem != null) {
                    // The dashboard state's current value must be a non-null Dashboard, and the
                    // listener's activity must be a MainPlusActivity, which opens it.
                    val value = large.dashboardState.value as Dashboard
                    val ctr = problem as DashboardImageCallback
                    val view = ctr.activity
                    val activity = view as MainPlusActivity
                    activity.openDashboard(value)
                }
                Unit
            }
            14 -> {
                // Kind 14 only checks the type of target and returns Unit.
                target as DashboardJetpack
                Unit
            }
            15 -> {
                (target as InsurerQuoteVehicleModelDetailActivity).onBackPressed()
                Unit
            }
            16 -> {
                val value = target as LatLng
                // A new marker position state is created from the coordinates and returned.
                MarkerPositionState(value)
            }
            // Kind 18 takes an Iterable and kind 17 an Array; both return a fresh iterator over
            // target.
            18 -> {
                val iterable = target as Iterable<*>
                iterable.iterator()
            }
            17 -> {
                val arr = target as Array<*>
                arr.iterator()
            }
            19 -> {
                val activity = target as ServicesDetailActivity
                activity.onBackPressedDispatcher.b()
                Unit
            }
            20 -> {
                // The when is exhaustive over the four feature kinds and maps them to fixed ints:
                // video stabilization 2, dynamic range 0, FPS range 1, image format 3.
                val sessionConfig = (target as CameraFeature).kind()
                when (sessionConfig) {
                    FeatureKind.VIDEO_STABILIZATION -> 2
                    FeatureKind.DYNAMIC_RANGE -> 0
                    FeatureKind.FPS_RANGE -> 1
                    FeatureKind.IMAGE_FORMAT -> 3
                }
            }
            21 -> {
                val root = target as StackEntry
                val state = root.entryState
                // Both checks throw IllegalStateException: the entry must already be attached, and
                // the value in lifecycleRegistry.d must not be DESTROYED; only then is an
                // EntryStateViewModel obtained from the entry's owner via its default factory and
                // its savedStateHandle returned.
                check(state.attached) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                }
                check(state.lifecycleRegistry.d != Lifecycle.State.DESTROYED) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                }
                (ProviderFactory.create(state.owner, state.defaultFactory.value as ViewModelProvider.Factory, 4)
                    .a(EntryStateViewModel::class) as EntryStateViewModel).savedStateHandle
            }
            22 -> {
                val state = target as PagerState
                // Returns the page index with its offset fraction, e.g. page 2 scrolled a quarter
                // of the way gives (2, 0.25f).
                Pair(state.currentPage, state.currentPageOffsetFraction)
            }
            23 -> {
                val activity = target as ValtaNexInputActivity
                val initListener = InitListener(activity)
                // The engine is returned at once; its setup finishes later and is reported to the
                // listener built with the activity.
                TextToSpeech(activity, initListener)
            }
            // The screen model state must hold a non-null ScreenModel, or the cast throws.
            24 -> (target as ModelScreen).screenModel.value as ScreenModel
            25 -> HelpCenterViewModel.a(target as HelpCenterViewModel)
            26 -> InboxViewModel.a(target as InboxViewModel)
            27 -> QuestionState.a(target as QuestionState)
            // Kind 28 expects a TicketRepository as target, which is passed to the static
            // function.
            28 -> TicketsScreenViewModel.a(target as TicketRepository)
            else -> {
                val source = target as SqliteHelperSource
                val name = source.name
                val useNoBackup = source.useNoBackupDirectory
                // A named database may be placed in the no-backup directory.
                val build = if (name == null || !useNoBackup) {
                    CallbackOpenHelper(source.context, source.name, DatabaseReference(20), source.callback, source.allowDataLossOnRecovery)
                } else {
                    CallbackOpenHelper(
                        source.context,
                        File(source.context.noBackupFilesDir, name).absolutePath,
                        DatabaseReference(20),
                        source.callback,
                        source.allowDataLossOnRecovery
                    )
                }
                // The write-ahead logging setting is applied to either helper before it is
                // returned.
                build.setWriteAheadLoggingEnabled(source.writeAheadLoggingEnabled)
                build
            }
        }
    }
}
