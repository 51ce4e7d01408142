/*
 * Holds one untyped target and treats it, per call, as whichever collaborator that call needs. The
 * suspend fetch methods cast it to FuelingApi, call one endpoint, and turn the Retrofit response
 * into a result through ResultMapper. The callback overrides cast it to a specific activity or
 * view and forward the event. Only one target is held, so an instance serves only the role
 * matching that object; a callback reaching an instance whose target is another type fails its
 * cast with ClassCastException. All fetch methods share one error shape: cancellation propagates
 * and every other throwable is wrapped in ApiError.
 */
package app.session

import android.util.Log

import api.ApiError
import api.FuelingApi
import failure.BaseFailure

import app.flows.FuelingOrderSource
import app.flows.FuelingSource
import app.sheet.ValuesCallback
import app.support.ResultMapper
import app.util.messages.DismissCallback
import app.util.messages.VoidCallback

import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.view.SearchTextView

import net.progress.ProgressListener

import retrofit2.Response

import kotlin.coroutines.cancellation.CancellationException

class FuelRepository : ValuesCallback, DismissCallback, VoidCallback, ProgressListener {
    // (the BarcodeSource, AnalyticsListener, BreadcrumbListener, TaskContinuation, SubtitleParser, FabSize,
    // RemoteCall and ResultListener supertypes were library internals: ML Kit barcode, Firebase Crashlytics
    // breadcrumbs and settings, Tag Manager hit store, media3 WebVTT parser, Material extended FAB, Play services
    // binder call and an update listener; the libraries have their own)

    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so until target is assigned every fetch returns an ApiError from its
     * failed cast and every callback throws.
     */
    constructor()

    /**
     * Stores the object that every method later casts; its type is not checked here.
     */
    constructor(target: Any?) {
        this.target = target
    }

    // (the (forEncryption, key, nonce) constructor, processBytes and finishBuffer were a Bouncy Castle AES block
    // buffer; the library has its own)

    /**
     * Every failure other than cancellation comes back as an ApiError tagged with FuelingSource;
     * cancellation is rethrown to the caller.
     */
    suspend fun fetchFuelCode(request: FuelCodeRequest): Any? {
        return try {
            // The cast sits inside the try, so a null or non-FuelingApi target comes back as an
            // ApiError instead of being thrown.
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.startFueling(request)
            // FuelingSource is the tag here, while every other fetch maps with FuelingOrderSource,
            // so results and errors from this call are attributed differently.
            ResultMapper.map(response, FuelingSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingSource::class.java, null, error))
        }
    }

    /**
     * Passes the id to the session-cancel endpoint as given, null included, and maps the response
     * as FuelingOrderSource.
     */
    suspend fun fetchById(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.cancelFuelingSession(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * Same shape as fetchById, but fetches the order for the id.
     */
    suspend fun fetchSecond(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.fetchFuelingOrder(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * Same shape, but fetches the receipt for the id.
     */
    suspend fun fetchThird(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getFuelingReceipt(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * Same shape, but fetches the status for the id.
     */
    suspend fun fetchFourth(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getFuelingStatus(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * Takes no arguments; fetches the home data and maps it as FuelingOrderSource.
     */
    suspend fun fetchAll(): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getFuelingHome()
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * Hands both the id and the params map to updateFuelingSession; an empty map is sent
     * unchanged.
     */
    suspend fun fetchWithParams(fetchId: Long?, params: HashMap<String, Any>): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.updateFuelingSession(fetchId, params)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * Looks up the submenu dashboard by the given name and maps it like the order calls.
     */
    suspend fun fetchByName(name: String): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getSubmenuDashboard(name)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * Creates an order from the request; failures are wrapped like every other fetch here.
     */
    suspend fun submitFuelOrder(request: FuelOrderRequest): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.createFuelingOrder(request)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * A null map is silently dropped; a non-null one is forwarded to FuelControlDetailActivity
     * unchanged.
     */
    override fun onValues(values: HashMap<String, Any>?) {
        if (values != null) {
            (this.target as FuelControlDetailActivity).sendFuelingUpdate(values)
        }
    }

    /**
     * Dismissing the message closes FuelingCodeActivity through its back navigation.
     */
    override fun onDismiss() {
        (this.target as FuelingCodeActivity).onBackPressed()
    }

    /**
     * Upload start only logs and reaches no activity.
     */
    override fun onStart() {
        Log.i("UPLOAD>", "Upload iniciado")
    }

    /**
     * The progress values are ignored; each update writes the same log line.
     */
    override fun onProgress(vararg integers: Int?) {
        Log.i("UPLOAD>", "uploadProgress")
    }

    /**
     * Logs before notifying TagReleaseActivity, so the log line appears even when the cast fails.
     */
    override fun onFinish() {
        Log.i("UPLOAD>", "uploadComplete")
        (this.target as TagReleaseActivity).onUploadFinished()
    }

    /**
     * Notifies the activity first, so a failed cast here throws before the error is logged.
     */
    override fun onError(throwable: Throwable) {
        (this.target as TagReleaseActivity).onUploadFailed()
        Log.e("UPLOAD>", "Upload error: $throwable")
    }

    /** Back pressed in the search field hides the keyboard through the search view's listener. */
    override fun onTrigger() {
        (this.target as SearchTextView).listener?.hideKeyboard()
    }
}
