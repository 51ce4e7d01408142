package app.util.messages;

/**
 * The listener a FormMaskedInputView holds for its speech (microphone) input, set through
 * setSpeechListener; the view keeps it and declares no callbacks of its own on it.
 */
public interface Placeholder {
}
