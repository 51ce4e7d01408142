package animation

/**
 * Where an animation is read from: a path under the app's assets, either a dotLottie archive
 * (.lottie) or a plain Lottie JSON file.
 */
class LottieSource(val assetPath: String)
