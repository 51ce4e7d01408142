package widgets;

/**
 * Focus listener of a form input view (FormMaskedInputView, FormDigitInputView): the view's own
 * focus handler looks it up to let the owning screen restyle the field when focus enters or leaves.
 */
public interface FocusCallback {
}
