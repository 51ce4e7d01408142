package callbacks

/** Receives the vehicle documents the user entered (RENAVAM, owner's document and state). */
interface VehicleDocumentListener {
    fun onDocumentSubmitted(renavam: String?, ownersDocument: String?, state: String?)
}
