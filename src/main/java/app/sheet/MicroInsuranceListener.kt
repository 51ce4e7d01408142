package app.sheet

/** Told when MicroInsuranceSheet closes; confirmed is true when its action button closed it. */
fun interface MicroInsuranceListener {
    fun onDismiss(confirmed: Boolean)
}
