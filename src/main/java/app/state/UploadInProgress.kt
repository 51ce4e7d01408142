package app.state

import app.status.UploadStatus

/**
 * A file is being sent; the confirm button stays disabled meanwhile.
 */
object UploadInProgress : UploadStatus
