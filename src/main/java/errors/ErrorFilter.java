package errors;

import java.util.HashSet;
import java.util.Set;

/**
 * Decides whether an error is offered to the user for a problem report: each error id (for
 * example "timeout " plus the endpoint) is offered once per app process, so a repeating failure
 * does not ask again every time.
 */
public final class ErrorFilter {

    public static final ErrorFilter instance = new ErrorFilter();

    private final Set<String> reported = new HashSet<>();

    private ErrorFilter() {
    }

    /** True the first time errorId is seen; it is then remembered. */
    public synchronized boolean shouldReport(String errorId) {
        return reported.add(errorId);
    }
}
