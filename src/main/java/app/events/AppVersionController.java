package app.events;

/**
 * Request for the platform version check: App posts one at launch when a user session exists,
 * and AppVersionHandler answers it with an AppVersionEvent (or AppVersionFailure) that carries
 * this request as its source.
 */
public final class AppVersionController {
}
