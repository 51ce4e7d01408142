package app.util.messages;

/**
 * Listener a screen may hand to a MoneyView (MoneyView.setListener); the view keeps none and calls
 * nothing on it.
 */
public interface Sentinel {
}
