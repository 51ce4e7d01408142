package app.bridge

import app.util.Mp4Reader
import app.adapter.ElementaryStreamInfo
import app.dispatch.TaggedDelegate
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import helpers.CameraLogger
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.jalravo.typeform.FieldPropertyChoice
import c0.SelectionTracker
import ct.TypeInformation
import ff.EventsLogger
import ft.CharsetNames
import java.io.IOException
import java.math.BigDecimal
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Currency
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kv.SerializationError
import app.dispatch2.SerializerLookup
import nf.AutoPurchaseLogging
import o0.FutureCallback
import bookingcommon.AnalyticsBundles
import pv.TextFormat
import rq.Messages
import ts.MediaType
import app.analytics.AnalyticsTracker
import us.TextBody
import v8.PageAccessibilityProvider
import vq.ArrayValue
import vq.ContentTokenizer
import vq.DictionaryValue
import vq.LiteralValue
import vq.NameValue
import vq.NumberValue
import vq.PdfValue
import vq.StringValue
import vq.TokenType
import app.util.messages.ChooserCallback
import app.util.messages.InputSheet
import ws.SerializationRequest
import x4.FormatBuilder
import x4.MediaFormat
import x4.MimeTypeUtils
import xf.CrashGuard
import app.script.CustomEvaluator
import app.script.EvaluatorHost
import app.script.TagManagerUtils
import y.CaptureSession
import app.sheet.ChoiceListViewHolder
import app.sheet.DismissListener
import app.sheet.SearchFocusListener
import app.sheet.SearchQueryListener
import app.sheet.ValuesCallback

class StatementListener
    (@JvmField var target: Any?) : AnalyticsTracker, AccessibilityViewCommand, SearchQueryListener, DismissListener,
    CustomEvaluator, FutureCallback<Void>, SearchFocusListener, ValuesCallback, ChooserCallback {

    // Variant 12 wraps an AtomicInteger starting at 0. Every other variant wraps
    // SelectionTracker(11).
    constructor(variant: Int) : this(
        when (variant) {
            12 -> AtomicInteger(0)
            else -> SelectionTracker(11)
        }
    )

    constructor() : this(null)

    override fun sendCustomEvent(eventName: String?, parameters: HashMap<*, *>?): Any? {
        try {
            (target as EvaluatorHost).proxy.evaluate(eventName, parameters)
        } catch (exception: RemoteException) {
            // Remote failures are logged and swallowed. The result is always null.
            TagManagerUtils.logError("Error calling customEvaluator proxy:" + exception.message)
        }
        return null
    }

    override fun logCompletedRegistration(registrationMethod: String?) {
        val delegate = target as TaggedDelegate
        if (registrationMethod != null) {
            val parameters = AnalyticsBundles.singleString("fb_registration_method", registrationMethod)
            (delegate.logger as EventsLogger).logEvent(parameters, "fb_mobile_complete_registration")
            return
        }
        val logger = delegate.logger as EventsLogger
        // Only this null-method path is guarded by CrashGuard. The path above logs directly.
        if (CrashGuard.isCrashing(logger)) {
            return
        }
        try {
            logger.logEvent(null, "fb_mobile_complete_registration")
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, logger)
        }
    }

    override fun filterChoices(filter: String) {
        val holder: ChoiceListViewHolder = target as ChoiceListViewHolder
        // the first query after setup is not applied
        if (holder.queryReceived) {
            val original = holder.choices
            var filtered: ArrayList<FieldPropertyChoice>? = null
            if (original != null) {
                // The match ignores case. A choice with a null label makes the not-null assertion
                // throw.
                filtered = original.filterTo(ArrayList()) { choice ->
                    choice.label?.contains(filter, true)!!
                }
            }
            // When there are no choices, null is passed to the adapter in place of a list.
            holder.adapter.updateItems(filtered)
        }
        holder.queryReceived = true
    }

    override fun showKeyboard() {
        val holder: ChoiceListViewHolder = target as ChoiceListViewHolder
        val binding = holder.binding
        val adapter = holder.adapter
        adapter.updateItems(null)

        // Focus is moved to the inner input field only when the search view does not already hold
        // focus.
        if (!binding.searchView.hasFocus()) {
            binding.searchView.inputText.requestFocus()
        }
        val inputText = binding.searchView.inputText

        val imm = holder.context.getSystemService("input_method") as InputMethodManager

        imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun clearSearchFocus() {
        val holder: ChoiceListViewHolder = target as ChoiceListViewHolder
        holder.hideKeyboard()
        holder.binding.searchView.clearFocus()
    }

    fun selectItem(index: Int, highlightSelected: Boolean) {
        val adapter = target as SelectionTracker
        // When highlightSelected is false, the call does nothing.
        if (highlightSelected) {
            adapter.select(index)
        }
    }

    override fun logEvent(action: String?, category: String?, label: String?, value: String?, dimension: Boolean) {
    }

    override fun checkQuery(query: String) {
    }

    override fun filterPrefix(prefix: String) {
    }

    override fun logSpentCredits(credits: Double) {
        val params = Bundle()

        params.putString("fb_content_id", "CAD")
        params.putString("fb_content_type", "product")

        ((target as TaggedDelegate).logger as EventsLogger).logEventWithValue("fb_mobile_spent_credits", credits, params)
    }

    override fun logCheckoutStarted(itemCount: Int, paymentInfoAvailable: Boolean, totalPrice: Double) {
        val params = Bundle()

        params.putString("fb_content_id", "CAD")
        params.putString("fb_content_type", "product")
        params.putInt("fb_num_items", itemCount)
        params.putInt("fb_payment_info_available", if (paymentInfoAvailable) 1 else 0)
        params.putString("fb_currency", "BRL")

        ((target as TaggedDelegate).logger as EventsLogger).logEventWithValue("fb_mobile_initiated_checkout", totalPrice, params)
    }

    override fun logPurchase(
        context: Context?,
        order: ProductOrder?,
        amount: Float?,
        orderId: Long?,
        contentId: String?,
        currencyCode: String?,
        itemId: String?,
        itemCategory: String?,
        itemTitle: String?,
        itemPrice: String?,
        itemEanCode: String?,
        itemPhoto: String?,
        itemBrand: String?,
        extra: String?
    ) {

        // A missing order counts as a single item.
        val quantity = order?.units ?: 1

        var productCode = contentId

        // The two purchase codes below are reported under the same "CAD" content id as a plain
        // "CAD" purchase. Any other code is passed through unchanged.
        if (productCode == "CAD" || productCode == "ATIVACAO+COMPRA" || productCode == "EXTENSÃO+COMPRA") {
            productCode = "CAD"
        }

        // An explicit amount wins over the order total. With neither, a purchase of 0 is logged.
        val value = amount ?: (order?.total ?: 0.0F)
        val params = Bundle()

        params.putString("fb_content_id", productCode)
        params.putString("fb_content_type", "product")
        params.putInt("fb_num_items", quantity)

        val delegate = target as TaggedDelegate
        // The Float is widened to Double before BigDecimal conversion, so binary rounding shows in
        // the logged value. For example, 2.3F becomes about 2.2999999523.
        val decimal = BigDecimal(value.toDouble())
        val currency = Currency.getInstance("BRL")
        val logger = delegate.logger as EventsLogger
        // When the logger is already marked as crashing, nothing is logged. Any error thrown while
        // logging is handed to CrashGuard rather than propagated.
        if (CrashGuard.isCrashing(logger)) {
            return
        }
        try {
            if (AutoPurchaseLogging.isImplicitPurchaseLoggingEnabled()) {
                Log.w(
                    EventsLogger.TAG,
                    "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                )
            }
            logger.logPurchase(decimal, currency, params, false)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, logger)
        }
    }

    override fun logNpsClick(source: String?) {
        val parameters = AnalyticsBundles.singleString("source", source)
        ((target as TaggedDelegate).logger as EventsLogger).logEvent(parameters, "nps_click_store")
    }

    override fun logPaymentInfo(contentType: String?, success: Boolean) {
        val params = Bundle()
        params.putInt("fb_success", if (success) 1 else 0)
        params.putString("fb_content_type", contentType)
        ((target as TaggedDelegate).logger as EventsLogger).logEvent(params, "fb_mobile_add_payment_info")
    }

    override fun onFailure(t: Throwable?) {
        val captureSession = target as CaptureSession
        synchronized(captureSession.sessionLock) {
            captureSession.captureSessionOpener.stop()
            val ordinal = captureSession.state.ordinal
            // The session is closed only when the state ordinal is 4, 5 or 6 and the failure is
            // not a cancellation. The opener is stopped in every case, under the session lock.
            if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && t !is CancellationException) {
                CameraLogger.warn("CaptureSession", "Opening session with fail " + captureSession.state, t)
                captureSession.finishClose()
            }
        }
    }

    override fun onSuccess(result: Void?) {
    }

    override fun onValues(value: HashMap<String, String>?) {
        val activity = target as FuelControlResumeActivity
        if (value != null) {
            // Only the first entry of the map is used, both for the number and for the field key.
            // Text that does not parse as a number gives null, which is still stored as the
            // answer.
            val decimal = value.values.first().toString().toBigDecimalOrNull()

            val symbol = activity.registerVehicleOdometerBottomSheet.fuelQuestion?.symbol
            val symbolAlign = activity.registerVehicleOdometerBottomSheet.fuelQuestion?.symbolAlign
            val answer = activity.answers?.firstOrNull { candidate ->
                candidate.field == value.keys.first()
            }
            answer?.answer = decimal
            val type = activity.fuelTypes?.firstOrNull { type ->
                type.type == answer?.field
            }
            if (type != null) {
                val typeSpan = StringBuilder()

                // For "right" alignment the symbol follows the number. For example, 1500 and "km"
                // give "1500 km". Any other alignment puts the symbol first.
                if (symbolAlign == "right") {
                    typeSpan.append(decimal)
                    typeSpan.append(" ")
                    typeSpan.append(symbol)
                } else {
                    typeSpan.append(symbol)
                    typeSpan.append(" ")
                    typeSpan.append(decimal)
                }
                type.title = typeSpan.toString()
            }
            activity.adapter?.notifyDataSetChanged()
        }
    }

    override fun logSelectContent(contentType: String?, contentId: String?) {
    }

    override fun onScreenEvent(activity: Activity?, eventName: String?, params: HashMap<*, *>?) {
    }

    override fun onActivityEvent(activity: Activity?, eventName: String?) {
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val currentViewPager = view as ViewPager2
        val provider = target as PageAccessibilityProvider
        // The page is computed from the view passed in, but it is set on the provider's pager, and
        // only when user input is enabled. The command reports handled either way.
        val previousItem = currentViewPager.currentItem - 1
        val viewPager = provider.viewPager
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItemInternal(previousItem, true)
        }
        return true
    }

    @Throws(IOException::class)
    fun parseValue(): PdfValue? {
        val tokenizer = target as ContentTokenizer
        while (tokenizer.nextToken()) {
            val tokenType = tokenizer.tokenType
            if (tokenType == TokenType.COMMENT) {
                continue
            }
            when (tokenType) {
                TokenType.START_DIC -> return parseDictionary(DictionaryValue())
                TokenType.START_ARRAY -> return parseArray(ArrayValue())
                TokenType.STRING -> {
                    val value = StringValue(tokenizer.stringValue, null)
                    value.hexWriting = tokenizer.hexString
                    return value
                }
                TokenType.NAME -> return NameValue(tokenizer.stringValue, false)
                TokenType.NUMBER -> return NumberValue(tokenizer.stringValue)
                // The OTHER type is fixed at 200 so that it cannot collide with a negated ordinal,
                // which is zero or negative.
                TokenType.OTHER -> return LiteralValue(200, tokenizer.stringValue)
                // other tokens are returned as literals typed with the negated token ordinal
                else -> return LiteralValue(-tokenType.ordinal, tokenizer.stringValue)
            }
        }

        return null
    }

    @Throws(IOException::class)
    private fun parseDictionary(dictionary: DictionaryValue): DictionaryValue {
        val tokenizer = target as ContentTokenizer
        while (tokenizer.nextToken()) {
            if (tokenizer.tokenType == TokenType.COMMENT) {
                continue
            }
            val tokenType = tokenizer.tokenType
            if (tokenType == TokenType.END_DIC) {
                return dictionary
            }
            // A bare "def" operator between entries is ignored, not treated as a key.
            if (tokenType == TokenType.OTHER && "def" == tokenizer.stringValue) {
                continue
            }
            // Every entry must start with a name key, otherwise the dictionary is rejected.
            if (tokenizer.tokenType != TokenType.NAME) {
                throw IOException(Messages.compose("dictionary.key.1.is.not.a.name", tokenizer.stringValue))
            }
            val key = NameValue(tokenizer.stringValue, false)
            // A key followed by end of input gives null here, and the not-null assertion throws
            // instead of the end-of-file IOException.
            val value = parseValue()!!
            // Literals for tokens other than the handled types carry the negated token ordinal
            // (see parseValue), so negating again recovers the ordinal. This is how closing tokens
            // reaching here as values are detected.
            val type = -value.type
            if (type == TokenType.END_DIC.ordinal) {
                throw IOException(Messages.compose("unexpected.gt.gt"))
            }
            if (type == TokenType.END_ARRAY.ordinal) {
                throw IOException(Messages.compose("unexpected.close.bracket"))
            }
            dictionary.put(key, value)
        }

        // Input that ends before the closing token is an error, never a partial dictionary.
        throw IOException(Messages.compose("unexpected.end.of.file"))
    }

    @Throws(IOException::class)
    private fun parseArray(array: ArrayValue): ArrayValue {
        while (true) {
            val value = parseValue()!!
            val type = -value.type
            if (type == TokenType.END_ARRAY.ordinal) {
                return array
            }
            if (type == TokenType.END_DIC.ordinal) {
                throw IOException(Messages.compose("unexpected.gt.gt"))
            }

            array.add(value)
        }
    }

    suspend fun serialize(parameters: SerializationRequest): Any? {
        // Lookup failures for the declared type are swallowed so the fallback below can run. A
        // null result from serializeContent also leads to the fallback.
        val result = try {
            parameters.serializer = SerializerLookup.serializerForTypeInfo(
                parameters.typeInfo as TypeInformation,
                (target as TextFormat).serializersModule
            )
            serializeContent(parameters)
        } catch (cause: SerializationError) {
            null
        }
        if (result != null) {
            return result
        }
        // falls back to a serializer guessed from the value itself
        parameters.serializer = SerializerLookup.guessSerializer(parameters.value, (target as TextFormat).serializersModule)
        return serializeContent(parameters)
    }

    fun serializeContent(parameters: SerializationRequest?): TextBody {
        if (parameters == null) {
            val message = "parameters type is " + (parameters as Any)::class.simpleName +
                ", but expected " + SerializationRequest::class.simpleName
            throw IllegalStateException(message)
        }
        val serializer = parameters.serializer
        val format = parameters.format as TextFormat
        val value = parameters.value
        var contentType = parameters.contentType as MediaType
        val charset = parameters.charset as Charset
        val text = format.encodeToString(serializer, value)
        // The charset is added to every content type except application/json. Other application
        // subtypes get it too, for example application/xml becomes application/xml with the given
        // charset.
        if (contentType.type.lowercase() == "application") {
            if (contentType.subtype.lowercase() != "json") {
                contentType = contentType.withCharset(CharsetNames.nameOf(charset))
            }
        } else {
            contentType = contentType.withCharset(CharsetNames.nameOf(charset))
        }
        return TextBody(text, contentType)
    }

    override fun onBundle(parameters: Bundle?, requestResultKey: String?) {
    }

    override fun dismiss() {
        val sheet = target as InputSheet
        val textField = sheet.inputField.editText
        sheet.hideKeyboard(textField)
    }

    @Suppress("UNCHECKED_CAST")
    fun parseCaptionTracks(data: ElementaryStreamInfo): List<MediaFormat> {
        var captionTracks = target as List<MediaFormat>

        val tsPayloadReader = Mp4Reader(data.descriptorBytes as ByteArray)
        while (tsPayloadReader.bytesLeft() > 0) {
            val type = tsPayloadReader.readUnsignedByte()
            val payloadSize = tsPayloadReader.readUnsignedByte()
            // The end offset is taken before the payload is read so that the loop always moves on
            // by the declared length, whatever the inner parsing consumed.
            val nextNalOffset: Int = tsPayloadReader.position + payloadSize
            if (type == 134) {
                val tracks = ArrayList<MediaFormat>()
                // Only the low five bits hold the service count, so at most 31 entries are read.
                val captionServiceCount = tsPayloadReader.readUnsignedByte() and 31
                for (i in 0 until captionServiceCount) {
                    // Each entry is a three-byte language code, then a service byte, a flags byte
                    // and one skipped byte, six bytes in all.
                    val language = tsPayloadReader.readString(
                        StandardCharsets.UTF_8,
                        3
                    )
                    val serviceNumber = tsPayloadReader.readUnsignedByte()
                    val isDigital =
                        serviceNumber and 0x80 != 0
                    val id: Int
                    val mimeType: String
                    if (isDigital) {
                        // The low six bits give the channel id. For example, a service byte of
                        // 0x85 gives digital with id 5.
                        id = serviceNumber and 0x3F
                        mimeType = "application/cea-708"
                    } else {
                        // Non-digital services always use channel 1, whatever the service byte
                        // holds.
                        id = 1
                        mimeType = "application/cea-608"
                    }
                    val flags = tsPayloadReader.readUnsignedByte().toByte()
                    tsPayloadReader.skipBytes(1)
                    var initializationData: List<ByteArray>? =
                        null
                    if (isDigital) {
                        // Bit 0x40 of the flags selects a one-byte initialization value of 1
                        // instead of 0. Non-digital entries get no initialization data.
                        val isEasyReader =
                            flags.toInt() and 0x40 != 0
                        initializationData =
                            if (isEasyReader
                            ) {
                                Collections.singletonList(byteArrayOf(0x01))
                            } else {
                                Collections.singletonList(byteArrayOf(0x00))
                            }
                    }

                    val builder = FormatBuilder()
                    builder.sampleMimeType = MimeTypeUtils.normalizeMimeType(mimeType)
                    builder.language = language
                    builder.accessibilityChannel = id
                    builder.initializationData = initializationData
                    tracks.add(MediaFormat(builder))
                }
                captionTracks = tracks
            }
            // The position is reset even for skipped descriptor types, so unknown descriptors are
            // stepped over by their length.
            tsPayloadReader.setPosition(nextNalOffset)
        }

        return captionTracks
    }
}
