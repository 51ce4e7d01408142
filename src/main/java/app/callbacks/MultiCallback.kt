package app.callbacks

import actions.BaseComposeCallback
import actions.DelayedAction
import analytics.ConsentCodes
import analytics.ConsentStatus
import analytics.LoggerHolder
import analytics.NetworkResponseListener
import app.analytics2.TriggerLogger
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.a_2
import app.ui2.BaseActivity
import app.ui2.BasePaymentActivity
import binders.KeyCallback
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.RegisterConfirmationActivity
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.dormerix.zonaazul.activity.SendMailActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.booking.BookingFeatureActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.model.Automaker
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayedRunner
import br.com.jalravo.bhz.R
import app.util.messages.CountDownListener
import app.util.messages.DismissListener2
import app.util.messages.SelectVehicleListener
import app.util.messages.Validator
import app.util.messages.ValueCallback2
import app.util.messages.VehicleCallback
import kotlin.collections.toList
import com.squareup.picasso.g_2
import app.insurer.ui.BaseComposeActivity
import content.ContentTypeMatcher
import content.ContentTypeValue
import drawer.ActionBarDelegate
import org.greenrobot.eventbus.EventBus as EventBusHolder
import app.events.FineAppealReceiptHolder
import extractor.EncryptionData
import extractor.SeekHelper
import extractor.UnseekableMap
import futures.ResultCallback
import handlers.ClickAction
import imageheader.ByteReader
import imageheader.EndOfStreamException
import items.ItemRemovedListener
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import listeners.EventListener
import media.ColorMapping
import media.MediaParseException
import app.sheets.PaymentOptionListener
import remote.ServiceTask
import remote.ServiceTaskHolder
import app.parcel.CombinedResult
import scope.BottomSheetInformationScope
import session.SessionManager2
import app.sheet.DismissListener
import app.sheet.IndexCallback
import app.sheet.TaggedMarkerT
import tasks.TaskCompletionHandler
import widget.TypedArrayHelper

/**
 * Callback shared by several screens and helpers; [kind] selects the behaviour
 * where one method serves more than one [target].
 */
class MultiCallback : EventListener, ActionBarDelegate, ContentTypeMatcher, DismissListener2,
    SelectVehicleListener, Validator, ItemRemovedListener, IndexCallback, BottomSheetInformationScope,
    g_2, CountDownListener, DismissListener, ValueCallback2, TaggedMarkerT, PaymentOptionListener,
    ByteReader, ClickAction, VehicleCallback, NetworkResponseListener, BaseComposeCallback {

    @JvmField val kind: Int
    @JvmField val target: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, extra: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        kind = 23
        target = com.google.firebase.messaging.s_2(this)
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(systemId: UUID?, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        // Only systemId is stored. version, data and keyIds are not kept.
        kind = 5
        target = systemId
    }

    companion object {
        @JvmStatic
        fun forStatusCode(code: String?): MultiCallback {
            val status = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                ConsentCodes.fromChar(code[0])
            } else {
                ConsentStatus.UNINITIALIZED
            }
            return MultiCallback(status, 25)
        }
    }

    override fun setVehicle(l: Vehicle?) {
        when (kind) {
            8 -> {
                val baseComposeActivity: BaseComposeActivity = target as BaseComposeActivity
                baseComposeActivity.vehicle = l
                baseComposeActivity.getVehicleSelector().setVehicle(baseComposeActivity.vehicle)
            }
            else -> {
                // For any kind other than 8, the passed vehicle is ignored and the one selected in
                // SessionManager2 is read instead.
                val bookingFeatureActivity: BookingFeatureActivity =
                    target as BookingFeatureActivity
                bookingFeatureActivity.vehicle = SessionManager2.getSelectedVehicle(bookingFeatureActivity)
            }
        }
    }

    override fun isSameAs(e: ContentTypeValue): Boolean {
        return e.matches(this.target as ContentTypeValue)
    }

    override fun onComplete() {
    }

    override fun onSuccess(result: Any?) {
        val successTarget = target as ResultCallback
        // A failure inside set is routed to setException, so the callback still completes.
        try {
            successTarget.set(result)
        } catch (e: Throwable) {
            successTarget.setException(e)
        }
    }

    override fun onFailure(e: Throwable) {
        (target as ResultCallback).setException(e)
    }

    override fun onSuccess() {
        val activity = target as PDFRendererActivity
        val binding = activity.binding
        binding.loadingView.hide()
    }

    override fun refreshPdf() {
        val activity = target as PDFRendererActivity
        val binding = activity.binding
        binding.loadingView.hide()
    }

    override fun onNext() {
        val activity = target as VehicleFinesDetailActivity
        val paymentOptions = activity.checkout?.getPaymentOptions() ?: return
        activity.paymentOptionsSheet?.show(activity, paymentOptions, "FINES".lowercase(Locale.getDefault()))
    }

    /**
     * year is expected as "MM/YY". For example, "07/27" becomes "01/07/2027".
     */
    override fun validate(month: String, year: String): Boolean {
        val main2Activity: CreatePaymentMethodActivity =
            target as CreatePaymentMethodActivity
        val monthArray: Array<String> =
            year.split("/").toTypedArray()
        if (monthArray.size != 2) {
            return false
        }
        val simpleDateFormat =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        Locale.getDefault()
        val stringBuilder =
            StringBuilder("01/").append(monthArray[0]).append("/20").append(monthArray[1])
                .toString()
        // A 3-digit year, or a missing part, fails this pattern before parsing.
        if (!Pattern.compile("\\d{1,2}\\/\\d{1,2}\\/\\d{4}").matcher(stringBuilder).matches()) {
            return false
        }
        // Non-lenient parsing rejects impossible dates, such as month 13, with ParseException.
        simpleDateFormat.isLenient = false
        try {
            return if (simpleDateFormat.parse(stringBuilder) == null) {
                false
            } else try {
                val calendarExpiryDate = Calendar.getInstance()
                calendarExpiryDate.time = simpleDateFormat.parse(stringBuilder)
                // Calendar.MONTH is 2 and Calendar.DATE is 5, so this moves to the last day of the
                // expiry month. For example, 01/07/2027 becomes 31/07/2027.
                calendarExpiryDate.add(2, 1)
                calendarExpiryDate.add(5, -1)
                val isValidDate = Calendar.getInstance().before(calendarExpiryDate)
                if (!isValidDate) {
                    isValidDate
                } else {
                    // On success, focus moves to the security code, and the month as typed and the
                    // 4-digit year are stored.
                    main2Activity.securityCodeInput.requestFocus()
                    main2Activity.expiryMonth = monthArray[0]
                    main2Activity.expiryYear = stringBuilder.split("/").toTypedArray()[2]
                    isValidDate
                }
            } catch (e6: ParseException) {
                e6.printStackTrace()
                false
            }
        } catch (e2: ParseException) {
            return false
        }
    }

    override fun resetView() {
        when (kind) {
            8 -> (target as BaseComposeActivity).resetView()
            else -> (target as BookingFeatureActivity).resetView()
        }
    }

    override fun onIdSelected(id: Long?) {
        when (kind) {
            8 -> (target as BaseComposeActivity).onIdSelected(id)
            else -> (target as BookingFeatureActivity).onIdSelected(id)
        }
    }

    override fun dismiss() {
        val activity = target as RegisterInfoActivity
        val binding = activity.binding
        val inputCPF = binding.documentInput.editText
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the keyboard again for the document input once the dialog is dismissed.
        imm.showSoftInput(inputCPF, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onOptionChanged(option: PaymentOption?) {
        val activity = target as VehicleFinesDetailActivity
        val paymentType = option?.getPaymentType() ?: ""
        // Bank slip and PIX open their own screen under request code 321. Every other type pays in
        // place through startPayment with request code 235.
        if (paymentType == "BANKSLIP" || paymentType == "PIX") {
            if (option != null && option.getPaymentType() != null) {
                val intent = when (option.getPaymentType()) {
                    "BANKSLIP" -> Intent(activity, BankSlipActivity::class.java)
                    "PIX" -> Intent(activity, PixPaymentActivity::class.java)
                    else -> null
                }
                if (intent != null) {
                    val productOrder = BaseActivity.createProductOrder(
                        null, null, option.getTotal(), option.getTotalDisplay(), "FINES"
                    )
                    val taxOrderRequest = TaxOrderRequest()
                    activity.redeemCode = option.getRedeem()?.getCode()
                    taxOrderRequest.setRedeemCode(activity.redeemCode)
                    taxOrderRequest.setPaymentType(option.getPaymentType())
                    taxOrderRequest.setRegistrationPlate(activity.vehicle?.getRegistrationPlate())
                    taxOrderRequest.setRegistrationCode(activity.taxDebitInfo?.getReferenceCode())
                    taxOrderRequest.setState(activity.vehicle?.getState())
                    val ticketIds: MutableList<Long> = ArrayList()
                    // Without taxDebitInfo, id 0 is sent as the only ticket.
                    ticketIds.add(activity.taxDebitInfo?.getId() ?: 0L)
                    taxOrderRequest.setTicketId(ticketIds.toList())
                    intent.putExtra("productOrder", productOrder)
                    intent.putExtra("taxOrderRequest", taxOrderRequest)
                    intent.putExtra("autoAsyncPayment", true)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    intent.putExtra("paymentType", "FINES")
                    activity.startActivityForResult(intent, 321)
                    activity.applyTransition()
                }
            }
        } else {
            val taxDebitOrder = BaseActivity.createProductOrder(
                null, null, option?.getTotal(), option?.getTotalDisplay(), "FINES"
            )
            val taxDebitInfo = activity.taxDebitInfo
            activity.paymentMethod = option?.getPreferredPaymentMethod()
            var message: Message? = null
            // The checkout's preferred method and its message are used only when the option gave
            // no method.
            if (activity.checkout != null && activity.paymentMethod == null && activity.checkout?.getPreferredPaymentMethod() != null) {
                message = activity.checkout?.getPreferredPaymentMethod()?.getMessage()
                activity.paymentMethod = activity.checkout?.getPreferredPaymentMethod()
            }
            // The marketplace value stays 0 when there is no debit info or no order subtotal.
            var amount = 0.0f
            if (taxDebitInfo != null) {
                amount = taxDebitInfo.getOrder()?.getSubtotal() ?: 0.0f
            }
            val productBuyRequest = ProductBuyRequest()
            productBuyRequest.setPaymentMethod(activity.paymentMethod)
            productBuyRequest.setMessage(message)
            productBuyRequest.setMarketPlaceValue(amount)
            productBuyRequest.setPaymentType("FINES")
            productBuyRequest.setProductOrder(taxDebitOrder)
            activity.startPayment(productBuyRequest, 235)
        }
    }

    override fun onSelect(option: PaymentOption?) {
        val activity = target as VehicleFinesDetailActivity
        // The option is handled after a 300 ms delay.
        DelayedRunner.runDelayed(
            activity,
            io.intercom.android.sdk.overlay.b_2(29, activity, option),
            300L,
            false
        )
    }

    override fun provideContext(): Context {
        return (target as a_2).X()
    }

    override fun getHomeIcon(): Drawable? {
        val attributes = TypedArrayHelper.obtainStyledAttributes(
            (target as a_2).X(),
            null,
            intArrayOf(com.adyen.threeds2.R.attr.homeAsUpIndicator)
        )
        val varHomeAsUpIndicator = attributes.getDrawable(0)
        // The TypedArray is recycled only after the drawable has been read out of it.
        attributes.recycle()
        return varHomeAsUpIndicator
    }

    override fun hasHomeAsUp(): Boolean {
        val delegate = target as a_2
        delegate.a0()
        val actionBar: ActionBar? = delegate.o
        // This is false when there is no action bar, and otherwise tests bit 4 of the value from
        // d().
        return actionBar != null && (actionBar.d() and 4) != 0
    }

    override fun setActionBarIcon(icon: Drawable?, contentDescription: Int) {
        val delegate = target as a_2
        delegate.a0()
        val actionBar: ActionBar? = delegate.o
        if (actionBar != null) {
            actionBar.q(icon)
            actionBar.o(contentDescription)
        }
    }

    override fun setActionBarOptions(options: Int) {
        val delegate = target as a_2
        delegate.a0()
        val actionBar: ActionBar? = delegate.o
        if (actionBar != null) {
            actionBar.o(options)
        }
    }

    override fun onItemClicked(
        v: View?,
        item: Any?,
        position: Int
    ) {
        when (kind) {
            10 -> {
                val automaker = item as Automaker?
                val activity = target as DealershipsBrandActivity
                // The keyboard is hidden and the follow-up action runs after 350 ms, but only for
                // a non-null item.
                if (automaker == null) {
                    return
                }
                val imm = activity.getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(activity.binding.getRoot().windowToken, 0)
                DelayedRunner.runDelayed(
                    activity,
                    DelayedAction(13, this, false, automaker),
                    350L,
                    false
                )
            }
            else -> {
                val brand = item as VehicleBrand?
                val activity2 = target as VehicleSearchModelActivity
                // The brand is stored before the null check, so a null item also clears the
                // selection.
                activity2.selectedBrand = brand
                if (brand == null) {
                    return
                }
                val imm2 =
                    activity2.getSystemService("input_method") as InputMethodManager
                imm2.hideSoftInputFromWindow(activity2.binding.getRoot().windowToken, 0)
                DelayedRunner.runDelayed(
                    activity2,
                    DelayedAction(16, this, false, brand),
                    350L,
                    false
                )
            }
        }
    }

    override fun onValue(
        requestId: String,
        size: Int,
        error: Throwable?,
        response: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        val activity = target as TriggerLogger
        (activity).handleResponse(requestId, size, error, response, headers)
    }

    override fun onDismiss2() {
        val activity = target as VehicleFinesDetailActivity
        val quoteSheet = activity.quoteSheet
        if (quoteSheet != null) {
            activity.paymentOptionsInfoBottomSheet.bindQuote(quoteSheet)
        }
    }

    override fun onDismiss() {
        val activity = target as ActivationDetailActivity
        activity.dialogShowing = false
        activity.updateState()
    }

    override fun onFieldChanged(text: String?, viewId: Int, value: String?, isValid: Boolean) {
        // Only the mail field drives the send button, which follows that field's validity.
        if (viewId == R.id.input_mail) {
            val binding = (target as SendMailActivity).binding
            binding.button.isEnabled = binding.input.valid
        }
    }

    override fun onPaymentMethodCleared() {
        val activity: BasePaymentActivity = target as VehicleFinesDetailActivity
        activity.paymentMethod = null
        activity.paymentData = null
        activity.paymentMethodChanged = java.lang.Boolean.TRUE
    }

    /**
     * Sends transaction code 1 to the remote service. The payload is the interface token, the
     * callback binder, then 1 to mark a non-null parcelable before its contents.
     */
    override fun accept(t: Any, u: Any) {
        val command = t as ServiceTask
        val callback = u as TaskCompletionHandler
        val callbackBinder = KeyCallback(callback)
        val holder = command.getService() as ServiceTaskHolder

        val activity = target as CombinedResult

        val data = Parcel.obtain()
        data.writeInterfaceToken(holder.descriptor)
        data.writeStrongBinder(callbackBinder)
        data.writeInt(1)
        activity.writeToParcel(data, 0)
        val reply = Parcel.obtain()

        try {
            holder.remote.transact(1, data, reply, 0)
            // readException rethrows any exception the remote side wrote into the reply.
            reply.readException()
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * checkInitialized runs before the logger's tag is read.
     */
    fun isDebugLoggable(): Boolean {
        val holder = target as LoggerHolder
        val logger = holder.logger
        LoggerHolder.checkInitialized(logger)
        return Log.isLoggable(logger.getLogTag(), Log.DEBUG)
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // InputStream.read gives 0..255, or -1 at end of stream, so a Short holds any byte
        // unsigned.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Big-endian: the first byte is high. For example, 0x12 then 0x34 gives 0x1234. Either
        // read can throw EndOfStreamException.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    override fun onIndex(index: Int) {
        val activity = target as FineAppealDocumentActivity
        // Only index 1 acts. Index 2 and any other index do nothing.
        if (index == 2) {
        } else if (index == 1) {
            activity.onBeforeLogin()
            activity.receiptEvent = FineAppealReceiptHolder(activity.fineAppeal?.getItem()?.getId())
            EventBusHolder.getDefault().post(activity.receiptEvent)
        }
    }

    @Throws(MediaParseException::class)
    fun onMasterElement(
        id: Int,
        elementOffset: Long,
        headerSize: Long
    ) {
        // Each element handler casts target to MkvParser. onMasterElement uses !! to require that
        // output is already set before any master element arrives.
        val p = target as MkvParser
        p.output!!
        // Master elements only reset per-element state here. Their children arrive through the
        // other handlers.
        when (id) {
            // These two fields belong to one group, so stale values from the previous group must
            // not carry over.
            160 -> {
                p.blockHasReferenceBlock = false
                p.blockGroupDiscardPaddingNs = 0L
            }
            174 -> {
                // Fields start at these defaults so that any element missing from the file leaves
                // a known value. The -1 values mean unset.
                val track = MkvTrack()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagSecondary = false
                track.flagDefault = true
                track.language = "eng"
                p.currentTrack = track
                // The flag is copied when the track is created, so the track takes whatever
                // DocType was seen before it.
                track.isWebm = p.isWebm
            }
            // Once a seek map has been sent, further cue data is ignored.
            183 -> if (!p.sentSeekMap) {
                p.assertInCues(id)
                // The -1 sentinels let onUnknownElement keep only the first value of each position
                // within this entry.
                p.cueTrackNumber = -1
                p.cueClusterPosition = -1L
                p.cueRelativePosition = -1L
            }
            187 -> if (!p.sentSeekMap) {
                p.assertInCues(id)
                // The time is reset to a sentinel one above Long.MIN_VALUE before each entry.
                p.cueTimeUs = -9223372036854775807L
            }
            19899 -> {
                p.seekEntryId = -1
                p.seekEntryPosition = -1L
            }
            20533 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                val segmentPosition = p.segmentContentPosition
                // Seeing the same Segment again at the same offset is allowed. Only a Segment at a
                // different offset is rejected.
                if (segmentPosition != -1L && segmentPosition != elementOffset) {
                    throw MediaParseException.malformed(null, "Multiple Segment elements not supported")
                }
                p.segmentContentPosition = elementOffset
                p.segmentContentSize = headerSize
            }
            475249515 -> if (!p.sentSeekMap) {
                p.seenCues = true
            }
            524531317 -> if (!p.sentSeekMap) {
                if (p.seekForCuesEnabled && p.cuesContentPosition != -1L) {
                    // We know where the Cues element is located. Seek to request it.
                    p.seekForCues = true
                } else {
                    // We don't know where the Cues element is located. Allow
                    // playback, but disable seeking.
                    p.output.setSeekMap(UnseekableMap(p.durationUs))
                    p.sentSeekMap = true // Don't parse for any additional Cues elements.
                }
            }
        }
    }

    @Throws(MediaParseException::class)
    fun onUnknownElement(
        id: Int,
        value: Long
    ) {
        val p = target as MkvParser
        // Unsigned integer elements. Ids not listed fall through and are ignored.
        when (id) {
            240 -> if (!p.sentSeekMap) {
                p.assertInCues(id)
                // Only the first value since the entry was reset is kept.
                if (p.cueRelativePosition == -1L) {
                    p.cueRelativePosition = value
                }
            }
            241 -> if (!p.sentSeekMap) {
                p.assertInCues(id)
                if (p.cueClusterPosition == -1L) {
                    p.cueClusterPosition = value
                }
            }
            // These checks accept only one value, or 1..2 for DocTypeReadVersion, and reject the
            // file on anything else rather than guessing.
            20529 -> if (value != 0L) {
                throw MediaParseException.malformed(
                    null,
                    "ContentEncodingOrder " + value + " not supported"
                )
            }
            20530 -> if (value != 1L) {
                throw MediaParseException.malformed(
                    null,
                    "ContentEncodingScope " + value + " not supported"
                )
            }
            131 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.type = when (value.toInt()) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            136 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.flagDefault = value == 1L
            }
            // Timecodes go through scaleTimecodeToUs, so they depend on the timecodeScale stored
            // for id 2807729.
            155 -> p.blockDurationUs = p.scaleTimecodeToUs(value)
            159 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.width = value.toInt()
            }
            179 -> if (!p.sentSeekMap) {
                p.assertInCues(id)
                p.cueTimeUs = p.scaleTimecodeToUs(value)
            }
            186 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.height = value.toInt()
            }
            215 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.number = value.toInt()
            }
            231 -> p.clusterTimecodeUs = p.scaleTimecodeToUs(value)
            238 -> p.blockAdditionalId = value.toInt()
            247 -> if (!p.sentSeekMap) {
                p.assertInCues(id)
                p.cueTrackNumber = value.toInt()
            }
            251 -> p.blockHasReferenceBlock = true
            16871 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw MediaParseException.malformed(
                    null,
                    "ContentCompAlgo " + value + " not supported"
                )
            }
            17029 -> if (value < 1L || value > 2L) {
                throw MediaParseException.malformed(
                    null,
                    "DocTypeReadVersion " + value + " not supported"
                )
            }
            17143 -> if (value != 1L) {
                throw MediaParseException.malformed(
                    null,
                    "EBMLReadVersion " + value + " not supported"
                )
            }
            18401 -> if (value != 5L) {
                throw MediaParseException.malformed(
                    null,
                    "ContentEncAlgo " + value + " not supported"
                )
            }
            18408 -> if (value != 1L) {
                throw MediaParseException.malformed(
                    null,
                    "AESSettingsCipherMode " + value + " not supported"
                )
            }
            // The stored position is relative to the segment content. For example, a value of 1000
            // with content at 40 gives 1040.
            21420 -> p.seekEntryPosition = value + p.segmentContentPosition
            21432 -> {
                val layout = value.toInt()
                p.assertInTrackEntry(id)
                // Unlisted values leave the default stereoMode of -1.
                when (layout) {
                    0 -> p.currentTrack.stereoMode = 0
                    1 -> p.currentTrack.stereoMode = 2
                    3 -> p.currentTrack.stereoMode = 1
                    15 -> p.currentTrack.stereoMode = 3
                    else -> {
                    }
                }
            }
            21680 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.flagForced = value == 1L
            }
            // A bit depth alone also marks the track as carrying color info.
            21938 -> {
                p.assertInTrackEntry(id)
                val track = p.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.codecDelayNs = value
            }
            22203 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> p.blockGroupDiscardPaddingNs = value
            30321 -> {
                p.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> p.currentTrack.projectionType = 0
                    1 -> p.currentTrack.projectionType = 1
                    2 -> p.currentTrack.projectionType = 2
                    3 -> p.currentTrack.projectionType = 3
                    else -> {
                    }
                }
            }
            2352003 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> p.timecodeScale = value
            21945 -> {
                p.assertInTrackEntry(id)
                // Values other than 1 and 2 keep the default of -1.
                when (value.toInt()) {
                    1 -> p.currentTrack.colorRange = 2
                    2 -> p.currentTrack.colorRange = 1
                    else -> {
                    }
                }
            }
            21946 -> {
                p.assertInTrackEntry(id)
                val transfer = ColorMapping.transferFromIso(value.toInt())
                // ColorMapping returns -1 for values it does not map, and in that case the default
                // is kept.
                if (transfer != -1) {
                    p.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                p.assertInTrackEntry(id)
                // The track is flagged as carrying color info even when the space itself is not
                // mapped.
                p.currentTrack.hasColorInfo = true
                val colorSpace = ColorMapping.colorSpaceFromIso(value.toInt())
                if (colorSpace != -1) {
                    p.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
            else -> {
            }
        }
    }

    @Throws(MediaParseException::class)
    fun onStringElement(
        id: Int,
        value: String
    ) {
        val p = target as MkvParser
        when (id) {
            17026 -> {
                // we currently only support Matroska and WebM.
                if (value != "webm" && value != "matroska") {
                    throw MediaParseException.malformed(null, "DocType $value not supported")
                }
                // Only the two accepted values reach here, so any other value never changes
                // isWebm.
                val isWebm = value == "webm"
                p.isWebm = isWebm
            }
            134 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.codecId = value
            }
            21358 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.name = value
            }
            2274716 -> {
                p.assertInTrackEntry(id)
                p.currentTrack.language = value
            }
        }
    }

    /**
     * Reads binary elements. For the two block ids the work can span several calls, so progress is
     * kept in blockState: 0 means the header is still unread, 1 means the track number is read,
     * and 2 means the header is parsed and samples are being written. A repeated call resumes from
     * that state instead of reading the header again.
     */
    @Throws(MediaParseException::class)
    fun parseBlock(
        id: Int,
        contentSize: Int,
        input: SeekHelper
    ) {
        val p = target as MkvParser
        val varintReader = p.varintReader
        val tracks = p.tracks
        val seekEntryIdBytes = p.seekEntryIdBytes
        val scratchBytes = p.scratch

        if (id == 161 || id == 163) {
            // The track number is a varint of at most 8 bytes. Its length is kept because every
            // later size is taken from contentSize net of it.
            if (p.blockState == 0) {
                // Read track number.
                p.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                p.blockTrackNumberLength = varintReader.lastLength
                p.blockDurationUs = -9223372036854775807L
                p.blockState = 1
                scratchBytes.reset(0)
            }
            // A block for a track that was never declared is dropped. Only the bytes after the
            // track number are still unread, so only those are skipped, and the state goes back to
            // 0 for the next block.
            val track = tracks.get(p.blockTrackNumber) as MkvTrack?
            if (track == null) {
                input.skipFully(contentSize - p.blockTrackNumberLength)
                p.blockState = 0
                return
            }
            track.output!!
            if (p.blockState == 1) {
                // Three header bytes: a 16-bit relative timecode in bytes 0 and 1, then a flags
                // byte.
                p.readScratch(input, 3)
                // Lacing is bits 1 and 2 of the flags byte. For example, flags 0x06 gives (6 and
                // 6) shr 1 = 3, and 0x02 gives 1.
                val lacing = (scratchBytes.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    // With no lacing the whole payload is one sample: contentSize minus the track
                    // number minus the 3 header bytes.
                    p.blockSampleCount = 1
                    var sampleSizes = p.blockSampleSizes
                    if (sampleSizes == null) {
                        sampleSizes = IntArray(1)
                    } else if (sampleSizes.size < 1) {
                        sampleSizes = IntArray(Math.max(sampleSizes.size * 2, 1))
                    }
                    p.blockSampleSizes = sampleSizes
                    sampleSizes[0] = contentSize - p.blockTrackNumberLength - 3
                } else {
                    // Read the sample count (Only when there is lacing).
                    p.readScratch(input, 4)
                    // The stored byte is the count minus one, so 0..255 means 1..256 samples. The
                    // scratch buffer now holds 4 bytes, which is why later header sizes start at
                    // 4.
                    val sampleCount = (scratchBytes.data[3].toInt() and 0xFF) + 1
                    p.blockSampleCount = sampleCount
                    var sampleSizes = p.blockSampleSizes
                    if (sampleSizes == null) {
                        sampleSizes = IntArray(sampleCount)
                    } else if (sampleSizes.size < sampleCount) {
                        // The sizes array is reused across blocks. It only grows, and it at least
                        // doubles, so a block with fewer samples leaves stale tail entries that
                        // blockSampleCount keeps out of use.
                        sampleSizes = IntArray(Math.max(sampleSizes.size * 2, sampleCount))
                    }
                    p.blockSampleSizes = sampleSizes
                    if (lacing == 2) {
                        // Fixed-size lacing: the payload after the 4 header bytes is split evenly.
                        // For example, contentSize 104, a 1-byte track number and 3 samples give
                        // (104 - 1 - 4) / 3 = 33 each.
                        val sampleSize = (contentSize - p.blockTrackNumberLength - 4) / p.blockSampleCount
                        Arrays.fill(sampleSizes, 0, p.blockSampleCount, sampleSize)
                    } else if (lacing == 1) {
                        // Every size but the last is a run of bytes summed until a byte below
                        // 0xFF. For example, FF FF 10 gives 255 + 255 + 16 = 526.
                        var totalSamplesSize = 0
                        var headerSize = 4
                        for (sample in 0 until p.blockSampleCount - 1) {
                            p.blockSampleSizes[sample] = 0
                            var byteValue: Int
                            do {
                                headerSize++
                                p.readScratch(input, headerSize)
                                byteValue = scratchBytes.data[headerSize - 1].toInt() and 0xFF
                                p.blockSampleSizes[sample] += byteValue
                            } while (byteValue == 0xFF)
                            totalSamplesSize += p.blockSampleSizes[sample]
                        }
                        // The last sample gets whatever is left after the header and the sizes
                        // already given.
                        p.blockSampleSizes[p.blockSampleCount - 1] =
                            contentSize - p.blockTrackNumberLength - headerSize - totalSamplesSize
                    } else if (lacing == 3) {
                        // EBML lacing: the first size is a plain varint, and each later one is a
                        // signed difference from the previous size.
                        var totalSamplesSize = 0
                        var headerSize = 4
                        for (sample in 0 until p.blockSampleCount - 1) {
                            p.blockSampleSizes[sample] = 0
                            headerSize++
                            p.readScratch(input, headerSize)
                            // A zero first byte has no length-marker bit, so the varint length
                            // cannot be known.
                            if (scratchBytes.data[headerSize - 1] == 0.toByte()) {
                                throw MediaParseException.malformed(
                                    null, "No valid varint length mask found"
                                )
                            }
                            var readValue: Long = 0
                            for (i in 0..7) {
                                // The position of the highest set bit gives the varint length: bit
                                // 7 means 1 byte, bit 6 means 2 bytes, and so on up to 8 bytes.
                                val lengthMask = 1 shl (7 - i)
                                if ((scratchBytes.data[headerSize - 1].toInt() and lengthMask) != 0) {
                                    var readPosition = headerSize - 1
                                    headerSize += i
                                    p.readScratch(input, headerSize)
                                    // The marker bit is masked off, then the remaining bytes are
                                    // appended big-endian.
                                    readValue = (scratchBytes.data[readPosition++].toLong() and 0xFF) and
                                        lengthMask.toLong().inv()
                                    while (readPosition < headerSize) {
                                        readValue = readValue shl 8
                                        readValue = readValue or (scratchBytes.data[readPosition++].toLong() and 0xFF)
                                    }
                                    if (sample > 0) {
                                        // Differences are stored with a bias of 2^(6+7i) - 1 so
                                        // they can be negative. For a 1-byte varint the bias is
                                        // 63, so byte 0x81 gives 1 - 63 = -62.
                                        readValue -= (1L shl (6 + i * 7)) - 1
                                    }
                                    break
                                }
                            }
                            // Sizes are kept as Int, so a value outside that range cannot be
                            // represented.
                            if (readValue < Int.MIN_VALUE || readValue > Int.MAX_VALUE) {
                                throw MediaParseException.malformed(
                                    null, "EBML lacing sample size out of range."
                                )
                            }
                            val intReadValue = readValue.toInt()
                            // For example, a first size of 500 followed by a difference of -62
                            // gives a second size of 438.
                            p.blockSampleSizes[sample] =
                                if (sample == 0) intReadValue else p.blockSampleSizes[sample - 1] + intReadValue
                            totalSamplesSize += p.blockSampleSizes[sample]
                        }
                        p.blockSampleSizes[p.blockSampleCount - 1] =
                            contentSize - p.blockTrackNumberLength - headerSize - totalSamplesSize
                    } else {
                        throw MediaParseException.malformed(null, "Unexpected lacing value: $lacing")
                    }
                }
                // Byte 0 is sign-extended, so the timecode is a signed offset from the cluster
                // time. For example, bytes 0xFF 0xF6 give -10 before scaling.
                val timecode =
                    (scratchBytes.data[0].toInt() shl 8) or (scratchBytes.data[1].toInt() and 0xFF)
                p.blockTimeUs = p.scaleTimecodeToUs(timecode.toLong()) + p.clusterTimecodeUs
                // Tracks of type 1 always count as keyframes. Otherwise only id 163 carries a
                // keyframe bit, 0x80 of the flags byte.
                val isKeyframe =
                    track.type == 1 || (id == 163 && (scratchBytes.data[2].toInt() and 0x80) == 0x80)
                p.blockFlags =
                    if (isKeyframe) 1 else 0
                p.blockState = 2
                p.blockSampleIndex = 0
            }
            if (id == 163) {
                while (p.blockSampleIndex < p.blockSampleCount) {
                    val size = p.writeSampleData(input, track, p.blockSampleSizes[p.blockSampleIndex], false)
                    // defaultSampleDurationNs is in nanoseconds, so it is divided by 1000. For
                    // example, a block at 1000 µs with sample index 2 and a 20,000,000 ns duration
                    // gives 1000 + 40,000 = 41,000 µs.
                    val timeUs = (p.blockTimeUs + (p.blockSampleIndex * track.defaultSampleDurationNs) / 1000)
                    p.commitSampleToOutput(track, timeUs, p.blockFlags, size, 0)
                    p.blockSampleIndex++
                }
                // Samples are committed at once, so the block is finished and the next one starts
                // from a fresh header.
                p.blockState = 0
            } else {
                // Here the samples are written but not committed, and blockState stays 2. That is
                // the only path that lets a following element with id 165 attach its additional
                // data; the sizes array then holds the sizes returned by writeSampleData.
                while (p.blockSampleIndex < p.blockSampleCount) {
                    p.blockSampleSizes[p.blockSampleIndex] =
                        p.writeSampleData(input, track, p.blockSampleSizes[p.blockSampleIndex], true)
                    p.blockSampleIndex++
                }
            }
            return
        }
        when (id) {
            165 -> {
                if (p.blockState != 2) {
                    // There was no main data Simple Block before the Block Additional, ignore it.
                    return
                }
                // Data is kept only when the additional id is 4 and the block's track codec is
                // V_VP9. It stays in blockAdditionalData for the sample still pending.
                val track = tracks.get(p.blockTrackNumber) as MkvTrack?
                if (p.blockAdditionalId == 4 && "V_VP9" == track!!.codecId) {
                    val alphaData = p.blockAdditionalData
                    alphaData.reset(contentSize)
                    input.readFully(alphaData.data, 0, contentSize)
                } else {
                    // Unhandled block additional data.
                    input.skipFully(contentSize)
                }
            }
            16877 -> {
                p.assertInTrackEntry(id)
                val track = p.currentTrack
                val addIdType = track.blockAddIdType
                // Only Dolby Vision configuration records ('dvvC' / 'dvcC') are kept.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val contents = ByteArray(contentSize)
                track.dolbyVisionConfigBytes = contents
                input.readFully(contents, 0, contentSize)
            }
            16981 -> {
                p.assertInTrackEntry(id)
                val contents = ByteArray(contentSize)
                p.currentTrack.sampleStrippedBytes = contents
                input.readFully(contents, 0, contentSize)
            }
            18402 -> {
                val contents = ByteArray(contentSize)
                input.readFully(contents, 0, contentSize)
                p.assertInTrackEntry(id)
                p.currentTrack.cryptoData = EncryptionData(1, contents, 0, 0)
            }
            21419 -> {
                // The id is right-aligned into 4 zeroed bytes and read as an unsigned int. For
                // example, 2 bytes 0x12 0x34 give 0x00001234, and a size of 0 gives 0.
                if (contentSize < 0 || contentSize > 4) {
                    throw MediaParseException.malformed(
                        null, "SeekID size $contentSize not supported"
                    )
                }
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(
                    seekEntryIdBytes.data, 4 - contentSize, contentSize
                )
                seekEntryIdBytes.setPosition(0)
                p.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                p.assertInTrackEntry(id)
                val contents = ByteArray(contentSize)
                p.currentTrack.codecPrivate = contents
                input.readFully(contents, 0, contentSize)
            }
            30322 -> {
                p.assertInTrackEntry(id)
                val contents = ByteArray(contentSize)
                p.currentTrack.projectionData = contents
                input.readFully(contents, 0, contentSize)
            }
            else -> throw MediaParseException.malformed(
                null, "Unexpected id: $id"
            )
        }
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        val stream = target as InputStream
        if (n < 0) {
            return 0
        }
        var bytesRemainingToSkip = n
        while (bytesRemainingToSkip > 0) {
            var numBytesSkipped = stream.skip(bytesRemainingToSkip)
            // Skip has no specific contract as to what happens if zero bytes were skipped. This may
            // indicate the end of the stream but it can also occur spuriously. As a result, always
            // check with a single-byte read.
            if (numBytesSkipped <= 0) {
                if (stream.read() == -1) {
                    break
                }
                numBytesSkipped = 1
            }
            bytesRemainingToSkip -= numBytesSkipped
        }
        return n - bytesRemainingToSkip
    }

    fun navigateTo(bundle: Bundle?, direction: String) {
        val activity = target as BaseActivity
        var i: Intent? = null
        // LOGIN is handled entirely by openLogin. Unknown directions build no intent, so nothing
        // below runs.
        when (direction) {
            "LOGIN" -> {
                activity.openLogin(null)
            }
            "DEBUG" -> if (AppUtils.hasRole(activity, "ROLE_BETA_PRO")) {
                i = Intent(
                    activity,
                    MainPlusActivity::class.java
                )
                // SINGLE_TOP reuses an existing MainPlusActivity at the top of the stack instead
                // of stacking a new one.
                i.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            } else {
                i =
                    Intent(
                        activity,
                        RegisterConfirmationActivity::class.java
                    )
            }
            "FORGOT_NEW_REGISTER" -> {
                i =
                    Intent(
                        activity,
                        AccountUserActivity::class.java
                    )
                i.putExtra("NEW_USER_EXTRA", true)
                i.putExtra("USER_EXTRA", activity.user)
                i.putExtra("DOCUMENT_EXTRA", activity.user.getDocument())
            }
        }
        if (i != null) {
            i.putExtra("ACCOUNT_BUNDLE", bundle)
            // Accounts are fetched once and cached on the activity, then copied into an ArrayList
            // for the extra.
            if (activity.accounts == null) {
                activity.accounts = activity.accountManager.getAccounts()
            }
            i.putExtra("ACCOUNT_LIST", ArrayList(activity.accounts))
            activity.startActivityForResult(i, 0)
            activity.applyTransition()
        }
    }
}
