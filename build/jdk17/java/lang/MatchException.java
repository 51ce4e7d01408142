package java.lang;

/** Java 21's MatchException, for libraries built with Java 21 switches that run on Java 17. */
public final class MatchException extends RuntimeException {
    private static final long serialVersionUID = 0L;

    public MatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
