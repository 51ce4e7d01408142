package app.util.messages;

/**
 * Listener a screen may hand to a CustomMaskedText (CustomMaskedText.setListener); the view keeps
 * none and calls nothing on it.
 */
public interface MaskedTextListener {
}
