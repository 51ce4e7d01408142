/*
 * Empty request object; with no fields, instances differ only by identity.
 */
package app.events;

public final class ChargebackListRequest {
}
