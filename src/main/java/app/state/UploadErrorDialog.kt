package app.state

import app.status.UploadStatus

/**
 * The chosen file was rejected (too large or of a wrong type); the error dialog is shown.
 */
object UploadErrorDialog : UploadStatus
