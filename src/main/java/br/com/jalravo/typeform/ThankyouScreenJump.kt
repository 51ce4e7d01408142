package br.com.jalravo.typeform

/**
 * A logic jump to the thank-you screen with this ref.
 */
public class ThankyouScreenJump(
    ref: String
) : Jump() {
    public val ref: String = ref
}
