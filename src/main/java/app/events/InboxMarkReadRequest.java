/*
 * Pairs two strings in final fields; the constructor checks neither for null.
 */
package app.events;

public final class InboxMarkReadRequest {
    public final String first;
    public final String second;

    public InboxMarkReadRequest(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
