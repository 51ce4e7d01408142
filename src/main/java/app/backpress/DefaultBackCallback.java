/*
 * Concrete BackCallback with no overrides, so setEnabled stays a no-op.
 */
package app.backpress;

public final class DefaultBackCallback extends BackCallback {}
