/*
 * Request holding a mutable text field that stays null until it is assigned.
 */
package app.events;

public final class ZalreLorDashboardRequest {
    public String text;
}
