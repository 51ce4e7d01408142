package camera

/**
 * A delayed retry of opening the camera of [controller].
 */
class OpenRequest(@JvmField val controller: CameraController)
