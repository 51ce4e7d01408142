/*
 * Turns one vehicle debit lookup into display state: a status code, a title, a description, an
 * icon resource and a total. The init block works all of this out once, from the constructor
 * arguments. It sets a base status and texts first. The out-of-city, error/exception and RENAVAM
 * blocks then run in that order and overwrite them. After that it picks the icon and total from
 * the final status. The noResults and getImage methods only read the stored status and icon, so
 * later changes to the vars are not checked against each other.
 */
package br.com.dormerix.zonaazul.model

import android.content.Context
import android.graphics.drawable.Drawable
import br.com.jalravo.bhz.R

class VehicleDebitStatus(
    val type: String? = null,
    vehicle: Vehicle? = null,
    debitCount: Int = 0,
    var total: Float? = null,
    var subtotal: Float? = null,
    /**
     * Total value shown to the user.
     */
    var totalDisplay: Float? = null,
    var transactionCost: Float? = null,
    var serviceFee: Float? = null,
    var minimumAmount: Float? = null,
    val discount: Float? = null,
    var taxDebitOrder: TaxDebitOrder? = null,
    /** Payment terms display text. */
    val footerPaymentText: String? = null,
    /** Whether payment is enabled. */
    val isPaymentEnabled: Boolean = false,
    val isForce: Boolean = false,
    statusCode: String? = null,
    titleDefault: String? = null,
    descriptionDefault: String? = null,
    label: String? = null,
    extras: Map<*, *>? = null,
    message: Message? = null
) {

    /**
     * The statusCode passed to the constructor is compared by string value against these codes,
     * and the result is stored in status.
     */
    object STATUS {
        const val OK = "OK"
        const val PAST_DUE = "PAST_DUE"
        const val DUE = "DUE"
        const val OUT_CITY = "OUT_CITY"
        const val ERROR = "ERROR"
        const val EXCEPTION = "EXCEPTION"
        const val EXCEPTION_WAITING = "EXCEPTION_WAITING"
        const val RENAVAM_ERROR = "RENAVAM_ERROR"
        const val NO_RENAVAM = "NO_RENAVAM"
        const val NO_VEHICLE = "NO_VEHICLE"
        const val CRLV_LICENSING_MISSING = "CRLV_LICENSING_MISSING"
        const val SOON = "SOON"
    }

    object TYPE{
        const val FINES = "FINES"
        const val IPVA = "IPVA"
        const val CRLV = "CRLV"
        const val LICENSING = "LICENSING"
        const val TAG = "TAG"
    }

    var status: String? = null
    var text: String? = null
    var desc: String? = null
    var label: String? = null
    var icon: Int? = null
    var iconText: String? = null
    val dataLink: String?

    init {
        val vehicleDebitStatusCode = statusCode
        val type = type
        // SOON, ERROR, EXCEPTION, EXCEPTION_WAITING and RENAVAM_ERROR take effect only for these
        // four types. OUT_CITY and CRLV_LICENSING_MISSING apply to any type, including TAG or
        // null.
        val isAvailableType = (type == TYPE.IPVA || type == TYPE.LICENSING || type == TYPE.FINES || type == TYPE.CRLV)
        val isSoon = vehicleDebitStatusCode == STATUS.SOON && isAvailableType
        val isError = vehicleDebitStatusCode == STATUS.ERROR && isAvailableType
        val isException = vehicleDebitStatusCode == STATUS.EXCEPTION && isAvailableType
        val isExceptionWaiting = vehicleDebitStatusCode == STATUS.EXCEPTION_WAITING && isAvailableType
        val isRenavamError = vehicleDebitStatusCode == STATUS.RENAVAM_ERROR && isAvailableType
        val isOutCity = vehicleDebitStatusCode == STATUS.OUT_CITY
        val isLicensingCRLVError = vehicleDebitStatusCode == STATUS.CRLV_LICENSING_MISSING

        // When extras or the "link" key is missing, this gives null. A non-String value under
        // "link" makes the cast throw.
        dataLink = extras?.get("link") as String?

        if (vehicle != null) {

            // Any debit makes the status OK, unless the code is SOON for an available type. For
            // example, debitCount 2 with "DUE" gives OK. Zero debits with a null code gives SOON,
            // and zero debits with "DUE" keeps DUE.
            this.status =
                if (debitCount > 0) {
                    if (isSoon) STATUS.SOON
                    else STATUS.OK
                } else if (vehicleDebitStatusCode == null) {
                    STATUS.SOON
                } else {
                    vehicleDebitStatusCode
                }

            this.text = message?.title ?: titleDefault
            desc = message?.body ?: descriptionDefault
            this.label = label

            // The override blocks below replace the text and desc set above. They fall back to
            // fixed Portuguese strings only when both the message and the defaults are null.
            if (isOutCity) {
                this.status = STATUS.OUT_CITY
                this.text = message?.title ?: "Veículo de outro estado"
                this.desc = message?.body ?: descriptionDefault
                        ?: "Por enquanto apenas veículos de São Paulo podem utilizar esta função. Em breve incluiremos outros estados."
            }

            if (isError || isException || isExceptionWaiting) {
                this.status = when {
                    isError -> STATUS.ERROR
                    isExceptionWaiting -> STATUS.EXCEPTION_WAITING
                    else -> STATUS.EXCEPTION
                }
                this.text =
                    message?.title ?: titleDefault ?: "Opa, deu um erro na consulta"
                desc = message?.body ?: descriptionDefault
            }

            if (isRenavamError) {
                this.status = STATUS.RENAVAM_ERROR
                this.text =
                    message?.title ?: titleDefault ?: "Opa, deu um erro na consulta"
                this.desc = message?.body ?: descriptionDefault
                        ?: "Falha ao consultar veículo. Placa e renavam não conferem."
            }

            // Appends an underlined HTML hint, so desc is expected to be rendered as HTML. It is
            // added only when desc exists and the link is non-empty.
            if (desc != null && dataLink != null && dataLink.isNotEmpty())
                desc = String.format("%s %s", desc, "<u>Saiba mais</u>")

            // The first matching branch wins, so CRLV_LICENSING_MISSING beats the rest. NO_RENAVAM
            // is reached only with zero debits and that code. When debits exist, only a single
            // SOON debit gets an icon; otherwise icon is null.
            this.icon = when {
                isLicensingCRLVError -> {
                    R.drawable.ic_vehicle_taxes_payment
                }
                // Compared by value
                this.status == STATUS.NO_RENAVAM -> {
                    R.drawable.ic_document_crlv_big
                }
                isOutCity || isError || isException || isRenavamError -> {
                    R.drawable.ic_check_status_error_big
                }
                isExceptionWaiting -> {
                    R.drawable.ic_check_status_timer_big
                }
                debitCount > 0 -> {
                    when {
                        debitCount == 1 && isSoon -> {
                            R.drawable.ic_check_status_waiting_big
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    R.drawable.ic_check_status_ok_big
                }
            }

            // Drops the passed total when there are no debits, so zero-debit statuses never show
            // an amount.
            this.total = when {
                debitCount > 0 -> total
                else -> null
            }

        } else {
            // With no vehicle, text, desc and label stay null and only the icon text is shown.
            this.status = STATUS.NO_VEHICLE
            this.iconText = "Sem veículo"
            this.icon = R.drawable.ic_vehicle_taxes_no_vehicle
        }
    }

    /**
     * isForce always reports results. A null status counts as no results, while OK, DUE and
     * PAST_DUE count as having results.
     */
    fun noResults(): Boolean {
        if(isForce) return false

        return status?.let { vehicleStatus ->
            vehicleStatus == STATUS.OUT_CITY || vehicleStatus == STATUS.ERROR
                    || vehicleStatus == STATUS.EXCEPTION
                    || vehicleStatus == STATUS.EXCEPTION_WAITING
                    || vehicleStatus == STATUS.RENAVAM_ERROR
                    || vehicleStatus == STATUS.NO_RENAVAM
                    || vehicleStatus == STATUS.NO_VEHICLE
                    || vehicleStatus == STATUS.CRLV_LICENSING_MISSING
                    || vehicleStatus == STATUS.SOON
        } ?: true
    }

    /**
     * Returns null when no icon was chosen or no context is given.
     */
    fun getImage(context: Context?): Drawable?{
        return when {
            icon != null && context != null -> context.getDrawable(icon!!)
            else -> null
        }
    }
}
