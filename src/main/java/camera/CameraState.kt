package camera

/**
 * Life cycle state of a camera device.
 */
enum class CameraState { INITIALIZED, PENDING_OPEN, OPENING, OPENING_WITH_ERROR, OPENED, CONFIGURED, CLOSING, REOPENING, RELEASING, RELEASED }
