/*
 * Enumerates four constants (SUCCESSFUL, REREGISTER, CANCELLED and ALREADY_SELECTED) and keeps an
 * EnumEntries list built from values() for Kotlin's entries access.
 */
package registration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegistrationResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;

    private static final EnumEntries<RegistrationResult> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
