/*
 * Immutable primitive long id, so it is never null; it is sent to getRegularizationOrder and
 * becomes the source of RegularizationOrderLoadedEvent.
 */
package app.events;

public final class RegularizationOrderIdHolder {
    public final long id;

    public RegularizationOrderIdHolder(long id) {
        this.id = id;
    }
}
