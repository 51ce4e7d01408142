/*
 * Memberless abstract type; only concrete subclasses can be instantiated.
 */
package app.events;

public abstract class BaseResponse {
}
