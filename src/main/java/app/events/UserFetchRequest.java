/*
 * Empty marker request whose type alone asks for the user; UserFetchedEvent takes it as source.
 */
package app.events;

public final class UserFetchRequest {
}
