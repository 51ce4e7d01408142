package base;

/**
 * Base of the events posted on the EventBus: the reply to a request carries that request, so a
 * screen can tell by identity whether the reply is for the request it posted itself.
 */
public class BaseEvent {

    /** The request this event answers, or null when no request was given. */
    public final Object request;

    /** Set to false by a caller before posting; nothing in the app reads it back. */
    public boolean withPostedState = true;

    /**
     * The int passed by every subclass is the compiled form's mask of defaulted constructor
     * arguments (6 for "request only"); it selects no behaviour and is not kept.
     */
    public BaseEvent(int defaults) {
        this(null, defaults);
    }

    public BaseEvent(Object request, int defaults) {
        this.request = request;
    }
}
