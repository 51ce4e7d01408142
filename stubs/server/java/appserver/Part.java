package appserver;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): one part of it, with the
 * endpoints of a group of the app's API interfaces. LocalServer hands each request to the part
 * that owns its path; the part answers the reply's body (a Gson-serializable object, a JsonElement,
 * or {@link Request#EMPTY} for a call that returns no body), or null when it has no such endpoint.
 * A {@link Refusal} thrown here becomes an error reply.
 */
public abstract class Part {

    protected final Store store;

    protected Part(Store store) {
        this.store = store;
    }

    public abstract Object handle(Request request);
}
