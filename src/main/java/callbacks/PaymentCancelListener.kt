package callbacks

/** Told when the user cancels a pending payment (the owner clears its payment state). */
interface PaymentCancelListener {
    fun onCancel()
}
