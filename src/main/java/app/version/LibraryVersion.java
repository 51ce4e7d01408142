/*
 * Immutable value pairing a library name with a version; equality and hashing both use both
 * fields.
 */
package app.version;

import com.google.android.gms.internal.vision.q0_2;

public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked here; a null version fails immediately with the message "Null
        // version".
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
            return;
        }
    }

    @Override
    public final String toString() {
        return q0_2.q(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            // Both fields must match, and an object of another class is never equal even when it
            // holds the same values.
            if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // int arithmetic wraps on overflow; for example, a name hash of 0 and a version hash of 5
        // give (0 ^ 1000003) * 1000003, which wraps to -721379959, and XOR 5 yields -721379956.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

}
