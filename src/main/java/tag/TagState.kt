package tag

import failure.BaseFailure

/**
 * One-off outcomes the toll-tag screens collect from their view models (ActivityFlowCollector
 * kinds 13-20): a failure to show, a finished or retried order, a created request, loaded data.
 */
sealed interface TagState

/** Nothing pending; a retry resets the state to this before it runs again. */
object TagIdle : TagState

/** A request failed; [error] is shown by the screen. */
data class TagFailure(val error: BaseFailure) : TagState

/** The tag order finished; the result is the view model state's orderFinish. */
object TagOrderFinished : TagState

/** The finished order should be submitted again. */
object TagOrderRetry : TagState

/** The screen's request succeeded. */
object TagSuccess : TagState

/** A tag request was created and its checkout can open. */
object TagRequestCreated : TagState

/** Data for the screen was loaded. */
data class TagDataLoaded(val data: Any?) : TagState
