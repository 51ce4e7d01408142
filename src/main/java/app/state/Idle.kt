package app.state

import app.status.UploadStatus

/**
 * No upload has started yet, or the last one was cleared.
 */
object Idle : UploadStatus
