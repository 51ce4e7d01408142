/*
 * A DisputeUploadState variant that carries a list of allowed type strings.
 */
package app.activity.action

data class InvalidFormat(
    val allowedTypes: List<String>
) : DisputeUploadState()
