package callbacks

/**
 * Listener of a connection error popup (PaymentSheetHost): dismiss runs when the popup has
 * closed, retry when the user asked to try the failed request again.
 */
interface ErrorViewListener {
    fun dismiss()

    fun retry()
}
