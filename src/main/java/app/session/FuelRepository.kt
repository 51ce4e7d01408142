package app.session

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.ViewGroup

import app.support.BarcodeData
import app.support.BinderProxy
import app.support.Preconditions
import app.support.ResultMapper
import app.util.CueConsumer
import app.util.Mp4Reader

import api.FuelingApi

import app.analytics.AnalyticsListener
import app.breadcrumbs.BreadcrumbListener

import app.state.DefaultState
import app.state.ErrorState2
import app.state.TagCheckoutViewModel

import app.crypto.CipherException
import app.crypto.buffers.CipherState
import app.crypto.engines.AesEngine
import app.crypto.modes.BlockCipher
import app.crypto.params.KeyParameter
import app.crypto.params.ParamsHolder

import app.common.TaskUtils
import api.ApiError
import failure.BaseFailure
import app.settings.AppSettings

import app.crashlytics.BreadcrumbHandler
import app.crashlytics.BreadcrumbTask
import app.crashlytics.SettingsController
import app.crashlytics.SettingsHolder

import app.gms.ParcelableData
import app.gms.ServiceClient
import app.gms.service.ApiClient
import app.gms.service.ServiceProxy
import app.parcel.ParcelHelper

import app.scope.ButtonUpdateScope
import app.scan.BarcodeSource
import app.fab.FabSize
import app.calls.RemoteCall
import app.calls.ResultListener

import app.tasks.Task
import app.tasks.TaskCompletionSource
import app.tasks.TaskContinuation

import app.subtitles.ParseOptions
import app.subtitles.SubtitleParser
import app.subtitles.TimedCues
import app.text.SubtitleCue
import app.text.SubtitleCueBuilder
import app.webvtt.CueInfoBuilder
import app.webvtt.CueParser

import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.view.SearchTextView

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import java.nio.charset.StandardCharsets
import java.util.Collections

import retrofit2.Response
import app.util.messages.DismissListener2
import app.util.messages.VoidCallback

import app.script.HitRecord
import app.script.HitStore
import app.script.TagManagerUtils

import app.sheet.ValuesCallback

import app.flows.FuelingOrderSource
import app.flows.FuelingSource

import net.progress.ProgressListener

import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves many unrelated callbacks, and each method casts target to the type its own
 * role needs. Calling a method built for another role throws ClassCastException.
 */
class FuelRepository : BarcodeSource, AnalyticsListener, BreadcrumbListener, ValuesCallback, DismissListener2,
TaskContinuation, VoidCallback, SubtitleParser, FabSize, RemoteCall, ResultListener, ProgressListener {

    @JvmField
    var target: Any? = null

    constructor()

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Sets target to a CipherState that drives AES through a 16-byte buffer, which is one AES
     * block.
     */
    constructor(forEncryption: Boolean, key: ByteArray?, nonce: ByteArray) {
        val engine = AesEngine()
        val blockCipher = BlockCipher(engine)

        val state = CipherState(0)
        state.cipher = blockCipher
        state.buffer = ByteArray(16)
        state.bufferOffset = 0
        this.target = state

        val keyParameter = KeyParameter(key)
        val length = nonce.size
        val param = ParamsHolder()
        // The nonce is copied into a fresh array, so later changes to the caller's array do not
        // reach the cipher.
        val iv = ByteArray(length)
        param.iv = iv
        param.keyParameter = keyParameter
        System.arraycopy(nonce, 0, iv, 0, length)

        state.forEncryption = forEncryption
        // State is reset before init, so the buffer starts empty for the new key and IV.
        state.reset()

        (state.cipher as BlockCipher).init(forEncryption, param)
    }

    /**
     * Every failure of any Throwable type comes back as an ApiError tagged with FuelingSource, so
     * callers never see an exception from this call.
     */
    suspend fun fetchFuelCode(request: FuelCodeRequest): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.startFueling(request)
            ResultMapper.map(response, FuelingSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingSource::class.java, null, error))
        }
    }

    /**
     * Returns only whole blocks and keeps the rest buffered. A full final block is always held
     * back for finishBuffer. With 5 bytes buffered and len 30, the total is 35, so 32 bytes come
     * out and 3 stay. With 0 buffered and len 32, 16 come out and 16 stay.
     */
    fun processBytes(input: ByteArray, inOff: Int, len: Int): ByteArray? {
        val state = this.target as CipherState

        val total = len + state.bufferOffset
        val rem = total % (state.buffer as ByteArray).size
        val outLength = if (rem == 0) {
            Math.max(0, total - (state.buffer as ByteArray).size)
        } else {
            total - rem
        }

        val out = if (outLength > 0) ByteArray(outLength) else null

        // A negative length is rejected before the buffer or its offset is touched.
        if (len < 0) {
            throw IllegalArgumentException("Can't have a negative input length!")
        }
        val byteCount = len + state.bufferOffset
        val proc = byteCount % (state.buffer as ByteArray).size
        val resultLen = if (proc == 0) {
            Math.max(0, byteCount - (state.buffer as ByteArray).size)
        } else {
            byteCount - proc
        }

        // When resultLen is positive, out was allocated from the same arithmetic, so it is never
        // null here.
        if (resultLen > 0 && resultLen > out!!.size) {
            throw CipherException("output buffer too short", 3)
        }

        val gapLen: Int =
            (state.buffer as ByteArray).size - state.bufferOffset  // number of bytes that still fit into the processing buffer
        var source = input
        var newInOff = inOff
        var newLen = len

        if (newLen > gapLen) {
            System.arraycopy(source,
                newInOff,
                state.buffer as ByteArray,
                state.bufferOffset,
                gapLen)  // fill it up
            newInOff += gapLen
            newLen -= gapLen

            // keep a copy of the pending input if it shares the output buffer
            if (source === out && newLen > 0
                && resultLen > 0 && newInOff < resultLen && 0 - newInOff < newLen
            ) {
                source = ByteArray(newLen)
                System.arraycopy(out, newInOff, source, 0, newLen)
                newInOff = 0
            }

            (state.cipher as BlockCipher).processBlock(0, 0, state.buffer as ByteArray, out)
            state.bufferOffset = 0  // reset processing buffer

            var outOff = 16

            // The strict comparison leaves a final full block in the buffer rather than emitting
            // it.
            while (newLen > (state.buffer as ByteArray).size) {
                (state.cipher as BlockCipher).processBlock(newInOff, outOff, source, out)
                // The step of 16 matches the 16-byte buffer set up in the constructor.
                outOff += 16
                newLen -= 16
                newInOff += 16
            }
        }

        // The remaining 1 to 16 bytes, or all of len if it fit the gap, are appended to the
        // buffer.
        System.arraycopy(source, newInOff, state.buffer as ByteArray, state.bufferOffset, newLen)
        state.bufferOffset += newLen

        return out
    }

    override fun getPoints(): Array<Point?>? {
        return (this.target as BarcodeData).cornerPoints
    }

    /**
     * The hit is deleted at once, whatever its age.
     */
    fun onPermanentFailure(hit: HitRecord) {
        val hitStore = this.target as HitStore
        val strArr = arrayOfNulls<String>(1)
        val hitId = hit.hitId
        strArr[0] = hitId.toString()
        hitStore.deleteHits(strArr)
        TagManagerUtils.logVerbose("Permanent failure dispatching hitId: $hitId")
    }

    fun onHitFailed(hit: HitRecord) {
        val hitStore = this.target as HitStore
        val firstDispatchTime = hit.firstDispatchTime
        val hitId = hit.hitId
        // A zero first-dispatch time means this is the hit's first failure, so only the time is
        // recorded. If the database cannot be opened, nothing changes.
        if (firstDispatchTime == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            val database: SQLiteDatabase? = hitStore.getDatabase("Error opening database for getNumStoredHits.")
            if (database != null) {
                val contentValues = ContentValues()
                contentValues.put("hit_first_send_time", currentTimeMillis)
                try {
                    database.update("gtm_hits", contentValues, "hit_id=?",
                        arrayOf(hitId.toString()))
                    return
                } catch (e2: SQLiteException) {
                    TagManagerUtils.logWarning("Error setting HIT_FIRST_DISPATCH_TIME for hitId " + hitId + ": " + e2.message)
                    hitStore.deleteHits(arrayOf(hitId.toString()))
                    return
                }
            }
        } else {
            // give up on hits first sent more than four hours ago
            if (firstDispatchTime + 14400000L < System.currentTimeMillis()) {
                hitStore.deleteHits(arrayOf(hitId.toString()))
                TagManagerUtils.logVerbose("Giving up on failed hitId: $hitId")
            }
        }
    }

    override fun setEventReceiver(handler: BreadcrumbHandler?) {
        this.target = handler
        // The debug line is written only when the tag is loggable at level 3.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null)
        }
    }

    override fun accept(o: Any?, o1: Any?) {
        val client: ServiceClient = o as ApiClient
        val completionSource = o1 as TaskCompletionSource<Void>
        val proxy: BinderProxy = client.getService() as ServiceProxy
        val data = this.target as ParcelableData

        // The parcel is recycled in finally even if transact throws. In that case the exception
        // propagates and the task is never completed.
        val parcel: Parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        ParcelHelper.writeParcelable(parcel, data)

        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is read.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }

        completionSource.setResult(null)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle?, str: String?): String {
            val event = JSONObject()
            val parameters = JSONObject()
            // A null bundle throws NullPointerException. Values are stored as returned by
            // Bundle.get.
            for (key in bundle!!.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", str)
            event.put("parameters", parameters)
            return event.toString()
        }
    }

    suspend fun fetchById(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.cancelFuelingSession(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    /**
     * The output size is rounded up to whole blocks. 5 bytes buffered give 16. A full buffer of 16
     * gives 32 when encrypting and 16 when decrypting.
     */
    fun finishBuffer(): ByteArray? {
        val state = this.target as CipherState
        var len = state.bufferOffset
        val blockSize: Int = (state.buffer as ByteArray).size
        val gapLen: Int = len % blockSize
        if (gapLen == 0) {
            if (state.forEncryption) {
                len += blockSize
            }
        } else {
            len -= gapLen
            len += blockSize
        }

        val buffer = ByteArray(len)

        // Any exception from doFinal is swallowed, and the full len-sized array is returned as it
        // stands.
        val leftOversSize: Int = try {
            state.doFinal(buffer)
        } catch (ignored: Exception) {
            return buffer
        }
        if (leftOversSize == len) {
            return buffer
        }

        // The result is trimmed to the byte count doFinal reports when that is less than len.
        val tmp = ByteArray(leftOversSize)
        System.arraycopy(buffer, 0, tmp, 0, leftOversSize)

        return tmp
    }

    override fun onValues(values: HashMap<*, *>?) {
        if (values != null) {
            (this.target as FuelControlDetailActivity).sendFuelingUpdate(values)
        }
    }

    override fun parseSubtitleBoxes(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: ParseOptions?,
        output: CueConsumer,
    ) {
        val parsableByteArray = this.target as Mp4Reader
        // Reading stops at offset + length, and each box header is 8 bytes: a size, then a type.
        parsableByteArray.reset(data, offset + length)
        parsableByteArray.setPosition(offset)
        val cueList = ArrayList<SubtitleCue>()

        while (parsableByteArray.bytesLeft() > 0) {
            Preconditions.checkInput("Incomplete Mp4Webvtt Top Level box header found.", parsableByteArray.bytesLeft() >= 8)

            // Box sizes include their own 8-byte header, so 8 is subtracted before the remaining
            // bytes are counted.
            var atomSize = parsableByteArray.readInt()
            if (parsableByteArray.readInt() == 1987343459) { // "vttc" cue box
                atomSize -= 8
                var charSequence2: CharSequence? = null
                var cueBuilder: SubtitleCueBuilder? = null

                while (atomSize > 0) {
                    Preconditions.checkInput("Incomplete vtt cue box header found.", atomSize >= 8)

                    val boxSize = parsableByteArray.readInt()
                    val boxType = parsableByteArray.readInt()
                    atomSize -= 8
                    val payloadLength = boxSize - 8
                    // The payload is decoded as UTF-8 before the reader skips past it.
                    val boxPayload = String(parsableByteArray.data,
                        parsableByteArray.position,
                        payloadLength,
                        StandardCharsets.UTF_8)

                    parsableByteArray.skipBytes(payloadLength)
                    atomSize -= payloadLength
                    if (boxType == 1937011815) { // "sttg" settings box
                        val cueInfo = CueInfoBuilder()
                        CueParser.parseSettings(boxPayload, cueInfo)
                        cueBuilder = cueInfo.toCueBuilder()
                        continue
                    }
                    if (boxType == 1885436268) { // "payl" payload box
                        // Characters up to and including space are trimmed from both ends before
                        // the text is parsed.
                        charSequence2 = CueParser.parseText(null, boxPayload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }

                // A cue box with no payload box still yields a cue, with empty text.
                if (charSequence2 == null) {
                    charSequence2 = ""
                }
                val cue: SubtitleCue
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence2
                    cueBuilder.image = null
                    cue = cueBuilder.build()
                } else {
                    val cueInfo = CueInfoBuilder()
                    cueInfo.text = charSequence2
                    cue = cueInfo.toCueBuilder().build()
                }
                cueList.add(cue)
                continue
            }
            // Boxes of any other type are skipped whole.
            atomSize -= 8
            parsableByteArray.skipBytes(atomSize)
        }

        // All cues from this sample go out together in a single TimedCues with the same two time
        // values.
        output.accept(TimedCues(-9223372036854775807L,
            -9223372036854775807L,
            cueList))
    }

    suspend fun fetchSecond(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.fetchFuelingOrder(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    suspend fun fetchThird(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getFuelingReceipt(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    suspend fun fetchFourth(fetchId: Long?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getFuelingStatus(fetchId)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    override fun onDismiss() {
        (this.target as FuelingCodeActivity).onBackPressed()
    }

    override fun getWidth(): Int {
        val fab = this.target as ExtendedFloatingActionButton
        // Measured width with the real padding swapped for P and Q.
        return fab.measuredWidth - fab.paddingStart - fab.paddingEnd + fab.P + fab.Q
    }

    override fun getFormat(): Int {
        return (this.target as BarcodeData).a_3
    }

    /**
     * Returns the smallest rect that holds every corner point, or null without points. An empty
     * array gives left and top of Int.MAX_VALUE and right and bottom of Int.MIN_VALUE.
     */
    override fun getBoundsRect(): Rect? {
        val barcode = this.target as BarcodeData
        if (barcode.cornerPoints != null) {
            var i = 0
            // The extreme start values let the first point set all four edges.
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            while (true) {
                val pointArr = barcode.cornerPoints
                if (i >= pointArr.size) {
                    return Rect(left, top, right, bottom)
                }
                val point = pointArr[i]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
                i++
            }
        }
        return null
    }

    override fun getLabel(): String? {
        return (this.target as BarcodeData).rawValue
    }

    override fun getValueType(): Int {
        return (this.target as BarcodeData).valueType
    }

    override fun onStart() {
        Log.i("UPLOAD>", "Upload iniciado")
    }

    override fun onProgress(vararg params: Int?) {
        Log.i("UPLOAD>", "uploadProgress")
    }

    override fun onComplete() {
        Log.i("UPLOAD>", "uploadComplete")
        val activity = this.target as TagReleaseActivity
        val texto_tipo = activity.texto_tipo
        val texto_tamanho = activity.texto_tamanho

        val arquivo = activity.arquivo
        // Size and type labels are updated only when a file is present. Otherwise they keep their
        // previous values.
        if (arquivo != null) {
            texto_tamanho.value = TagReleaseActivity.formatFileSize(arquivo.length())
            // The extension is lowercased, so "PDF" matches. Unknown extensions map to
            // application/octet-stream.
            val tipo = arquivo.extension.lowercase()
            texto_tipo.value = when (tipo) {
                "pdf" -> "application/pdf"
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                else -> "application/octet-stream"
            }
        }

        val viewModel: TagCheckoutViewModel = activity.viewModel
        val nomeArquivo = activity.bonusStartDate.value
        val titulo = texto_tamanho.value
        val tono = texto_tipo.value
        val metodoId = activity.selectedVoucherId.intValue

        // The state is reported from the labels' current values, whether or not they were just
        // updated.
        viewModel.reportState(DefaultState, nomeArquivo, titulo, tono, metodoId, isUploaded = true)
    }

    override fun onUploadResult(result: Any?) {
        (this.target as ButtonUpdateScope).updater.notifyUpdated()
    }

    override fun logBreadcrumb(bundle: Bundle?, str: String?) {
        // With no receiver registered, breadcrumbs are dropped silently.
        val eventReceiver = this.target as BreadcrumbHandler?
        if (eventReceiver != null) {
            try {
                // The "$A$:" prefix goes in front of the event JSON. Elapsed time is counted from
                // core.startTime.
                val event = "\$A\$:" + buildEventJson(bundle, str)
                val core = eventReceiver.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.backgroundWorker.executor.submit(BreadcrumbTask(core, elapsed, event, 0))
                return
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null)
                return
            }
        }
    }

    override fun onError(th: Throwable) {
        val activity = this.target as TagReleaseActivity
        activity.viewModel.reportState(ErrorState2)
        Log.e("UPLOAD>", "Upload error: $th")
    }

    suspend fun fetchAll(): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getFuelingHome()
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    suspend fun fetchWithParams(fetchId: Long?, params: HashMap<*, *>?): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.updateFuelingSession(fetchId, params)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    override fun onTrigger() {
        val callback = (this.target as SearchTextView).callback
        callback?.onChoose()
    }

    suspend fun fetchByName(name: String): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.getSubmenuDashboard(name)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    override fun getHeight(): Int {
        return (this.target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun then(o: Any?): Task<Void>? {
        val settings: AppSettings? = o as AppSettings?
        val controller: SettingsController = (this.target as SettingsHolder).controller
        // Without settings, an already-completed task is returned and no reports are sent.
        if (settings == null) {
            Log.w("FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null)
            return TaskUtils.forResult(null)
        }
        // The returned task completes only when both the exception logging and the report sending
        // finish.
        return TaskUtils.whenAll(listOf(SettingsController.logAppExceptionEvents(controller),
            controller.reportCoordinator.sendReports(null, controller.backgroundWorker.executor)))
    }

    suspend fun submitFuelOrder(request: FuelOrderRequest): Any? {
        return try {
            val remoteApi = this.target as FuelingApi
            val response: Response<*>? = remoteApi.createFuelingOrder(request)
            ResultMapper.map(response, FuelingOrderSource::class.java)
        } catch (error: Throwable) {
            ApiError(BaseFailure(FuelingOrderSource::class.java, null, error))
        }
    }

    override fun getPaddingStartValue(): Int {
        return (this.target as ExtendedFloatingActionButton).P
    }

    override fun getPaddingEndValue(): Int {
        return (this.target as ExtendedFloatingActionButton).Q
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams? {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        return ViewGroup.LayoutParams(-2, -2)
    }
}
