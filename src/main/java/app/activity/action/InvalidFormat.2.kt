package app.activity.action

/**
 * Upload state reporting that the chosen file type is not in allowedTypes.
 */
data class InvalidFormat(val allowedTypes: List<String>) : DisputeUploadState()
