package app.ui

/**
 * Initial/target offset of a vertical slide, given the content's full height. Kind 3 (the enter
 * slide of the loading content) starts one full height below, so the content rises into place;
 * the exit slides negate the height in LoadingContentLambda.
 */
class SlideOffsetLambda(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = when (kind) {
        3 -> fullHeight
        else -> 0
    }
}
