/*
 * Gives every implementer the shared CompatConstants instance as the interface constant DEFAULTS.
 */
package compat;

public interface CompatProvider
{
    CompatConstants DEFAULTS = CompatConstants.INSTANCE;
}
