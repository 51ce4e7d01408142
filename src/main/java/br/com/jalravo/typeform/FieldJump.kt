/*
 * Extends Jump, carrying one read-only ref string set at construction.
 */
package br.com.jalravo.typeform

public class FieldJump(
    ref: String
) : Jump() {
    public val ref: String = ref
}
