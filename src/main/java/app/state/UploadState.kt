/*
 * Immutable snapshot of an attachment upload: file name, size and type, size limit, attachment
 * flag, an optional error, and a status that starts at Idle.
 */
package app.state

import app.activity.action.DisputeUploadState
import app.status.UploadStatus

data class UploadState(
    val fileName: String? = null,
    val fileSize: String? = null,
    val fileType: String? = null,
    val maxFileSizeMB: Int? = null,
    val hasAttachment: Boolean = false,
    val error: DisputeUploadState? = null,
    val state: UploadStatus = Idle,
)
