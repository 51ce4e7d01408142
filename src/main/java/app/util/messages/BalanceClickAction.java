/*
 * Declares an empty interface with no methods in this package.
 */
package app.util.messages;

public interface BalanceClickAction {
}
