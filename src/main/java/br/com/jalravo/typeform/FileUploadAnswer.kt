/*
 * Holds an uploaded file's preview and private URLs as an Answer.
 */
package br.com.jalravo.typeform

class FileUploadAnswer(
    val previewUrl: String,
    val privateUrl: String
) : Answer() {
    /**
     * The raw value is the preview URL, never privateUrl.
     */
    override val raw: Any?
        get() = previewUrl
}
