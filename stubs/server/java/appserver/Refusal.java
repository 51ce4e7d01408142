package appserver;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): a refused request. The server
 * answers it with {@link #status} and the JSON of the app's ErrorMessage, whose message the
 * screens show.
 */
public final class Refusal extends RuntimeException {

    public final int status;
    public final String title;
    /** A body of another model than ErrorMessage, where the app reads one (null for ErrorMessage). */
    public final com.google.gson.JsonObject body;

    public Refusal(int status, String message) {
        this(status, null, message);
    }

    public Refusal(int status, String title, String message) {
        super(message);
        this.status = status;
        this.title = title;
        this.body = null;
    }

    public Refusal(int status, com.google.gson.JsonObject body) {
        super(Store.text(body, "message"));
        this.status = status;
        this.title = null;
        this.body = body;
    }
}
