/*
 * Request holding one activation id; the boxed Long may be null.
 */
package app.events;

public final class ActivationCancelHolder {
    public final Long id;

    public ActivationCancelHolder(Long id) {
        this.id = id;
    }
}
