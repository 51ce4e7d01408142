/*
 * Upload state that carries a maximum file size in megabytes. Its equality, hash and text form all
 * depend on that single number.
 */
package app.activity.action;

import layout.SpacerHelper;

public final class FileTooLargeError extends DisputeUploadState {
    public final int maxSizeMB;

    public FileTooLargeError(int i) {
        this.maxSizeMB = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileTooLargeError)) {
            return false;
        }
        // Two instances are equal exactly when their limits match, for example
        // FileTooLargeError(5) and another FileTooLargeError(5).
        return this.maxSizeMB == ((FileTooLargeError) obj).maxSizeMB;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.maxSizeMB);
    }

    @Override
    public final String toString() {
        // Builds the text from the fixed prefix, the number and a closing parenthesis via
        // SpacerHelper.join.
        return SpacerHelper.join("FileTooLarge(maxSizeMB=", String.valueOf(this.maxSizeMB), ")");
    }
}
