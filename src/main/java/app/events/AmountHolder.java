/*
 * Mutable holder for one boxed amount, which stays null until assigned.
 */
package app.events;

public final class AmountHolder {
    public Long amount;
}
