/*
 * Request holder carrying one string for a tag dispute upload URL.
 */
package app.events;

public final class TagDisputeUploadUrlHolder {
    public final String text;

    public TagDisputeUploadUrlHolder(String text) {
        this.text = text;
    }
}
