package app.callbacks

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util.messages.Validator
import app.util.messages.MaskedInputCallback
import adapters.ItemClickListener
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.SendMailActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.Automaker
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import task.BonusClickAction
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Callback shared by several screens and helpers; [kind] selects the behaviour
 * where one method serves more than one [target].
 */
// (the appcompat action-bar delegate, Picasso, Glide image-header reader, media3 Matroska/DRM, concurrent-futures,
// Play Services remote-call, Firebase consent/messaging/measurement and logger supertypes were library internals; the libraries have their own)
class MultiCallback : Validator, MaskedInputCallback, ItemClickListener {

    @JvmField val kind: Int
    @JvmField val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // the no-argument (Firebase messaging), (UUID, Int, ByteArray, Array<UUID>) (media3 DrmInitData.SchemeData) and
    // (kind, extra, target) constructors and forStatusCode (Firebase consent) were library internals; the libraries have their own

    // setVehicle/resetView/onIdSelected (kind 8 BaseComposeActivity, else BookingFeatureActivity) live on in
    // BaseComposeActivity's TripBookEvent(this, 8) and BookingFeatureActivity's own VehicleCallback

    /** PDFRendererActivity's image load finished (app.ui2.MultiCallback kinds 7 and 13 are the ones its loads use). */
    fun onSuccess() {
        val activity = target as PDFRendererActivity
        val binding = activity.binding
        binding.loadingView.hide()
    }

    fun refreshPdf() {
        val activity = target as PDFRendererActivity
        val binding = activity.binding
        binding.loadingView.hide()
    }

    // the VehicleFinesDetailActivity payment-sheet callbacks (onNext, onOptionChanged, onSelect, onDismiss2,
    // onPaymentMethodCleared) live on in VehicleFinesDetailActivity with its PaymentOptionsSheet and DismissAction(this, 18)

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
                // Calendar.MONTH is 2 and Calendar.MILLISECOND is 14, so this moves to the last moment of the
                // expiry month. For example, 01/07/2027 becomes 31/07/2027 23:59:59.999.
                calendarExpiryDate.add(2, 1)
                calendarExpiryDate.add(14, -1)
                val isValidDate = Calendar.getInstance().before(calendarExpiryDate)
                if (!isValidDate) {
                    isValidDate
                } else {
                    // On success, focus moves to the security code, and the month as typed and the
                    // 4-digit year are stored.
                    main2Activity.cvcInput.requestFocus()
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

    // dismiss (RegisterInfoActivity) lives on in the DismissListener that RegisterInfoActivity sets itself

    override fun onItemClick(
        v: View,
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
                DelayUtils.runDelayed(
                    activity,
                    BonusClickAction(13, this, false, automaker),
                    350L,
                    false
                )
            }
            else -> {
                val brand = item as VehicleBrand?
                val activity2 = target as VehicleSearchModelActivity
                // The brand is stored before the null check, so a null item also clears the
                // selection.
                activity2.vehicleBrand = brand
                if (brand == null) {
                    return
                }
                val imm2 =
                    activity2.getSystemService("input_method") as InputMethodManager
                imm2.hideSoftInputFromWindow(activity2.binding.getRoot().windowToken, 0)
                DelayUtils.runDelayed(
                    activity2,
                    BonusClickAction(16, this, false, brand),
                    350L,
                    false
                )
            }
        }
    }

    // onValue(requestId, size, error, response, headers) was a Firebase measurement network callback, accept(ServiceTask, ...)
    // a Play Services remote call, isDebugLoggable a Play Services logger check, readByte/readUnsignedShort/skip
    // Glide's image-header StreamReader and onMasterElement/integerElement/... media3's Matroska reader; the libraries have their own
    // onDismiss (ActivationDetailActivity) lives on in app.ui2.MultiCallback kind 0; onIndex (FineAppealDocumentActivity)
    // and navigateTo (BaseActivity, now BaseActivity's own LOGIN/DEBUG/FORGOT_NEW_REGISTER handling) read state those screens no longer keep

    /** Kind 16 (SendMailActivity's email input). */
    override fun onValue(text: String?, viewId: Int, value: String?, isValid: Boolean) {
        // Only the mail field drives the send button, which follows that field's validity.
        if (viewId == R.id.input_mail) {
            val binding = (target as SendMailActivity).binding
            binding.button.isEnabled = binding.input.valid
        }
    }
}
