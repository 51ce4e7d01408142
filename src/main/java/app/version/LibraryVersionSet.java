/*
 * Produces a space-separated string of name/version entries. The constructor joins the given set
 * once into versionString. describe appends whatever versions the registry holds at call time,
 * wrapping the registry's set while holding its lock.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {

    public final String versionString;
    public final SheetDismissListener registry;

    public LibraryVersionSet(Set<LibraryVersion> libraryVersions, SheetDismissListener registry) {
        this.versionString = join(libraryVersions);
        this.registry = registry;
    }

    /**
     * Each entry becomes name/version, with single spaces between entries and none trailing. For
     * example, entries a 1 and b 2 give "a/1 b/2" in the set's iteration order, and an empty set
     * gives "".
     */
    public static String join(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();

        LibraryVersion libraryVersion;
        while(iterator.hasNext()) {
            libraryVersion = (LibraryVersion)iterator.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // Checking hasNext after each append places a separator only between entries.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        String version = versionString;
        Set<LibraryVersion> registeredVersions;
        // unmodifiableSet returns a read-only live view of the registry's set rather than a copy.
        synchronized ((HashSet) registry.registeredVersions) {
            registeredVersions = Collections.unmodifiableSet((HashSet) registry.registeredVersions);
        }
        // With no registered versions, the result is versionString alone, with no trailing space.
        if (registeredVersions.isEmpty()) {
            return version;
        } else {
            StringBuilder sb = new StringBuilder();

            sb.append(version);
            sb.append(' ');
            Set<LibraryVersion> currentVersions;
            // The set is wrapped again just before joining. For example, versionString "a/1" plus
            // a registered b 2 yields "a/1 b/2".
            synchronized ((HashSet) registry.registeredVersions) {
                currentVersions = Collections.unmodifiableSet((HashSet) registry.registeredVersions);
            }
            sb.append(join(currentVersions));
            return sb.toString();
        }
    }


}
