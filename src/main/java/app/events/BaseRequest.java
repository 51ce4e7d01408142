/*
 * Abstract type with no members, so it cannot be instantiated directly.
 */
package app.events;

public abstract class BaseRequest {
}
