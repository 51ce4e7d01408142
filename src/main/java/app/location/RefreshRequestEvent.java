package app.location;

/**
 * Posted by BaseActivity.requestRefresh when the screen's data should be loaded again.
 */
public final class RefreshRequestEvent {
}
