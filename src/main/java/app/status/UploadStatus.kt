package app.status

/**
 * Status of a file upload that an UploadState carries; screens compare it with the app.state
 * objects (Idle, UploadInProgress while sending, UploadErrorDialog after a rejected file).
 */
interface UploadStatus
