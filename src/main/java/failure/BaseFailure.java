package failure;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ErrorMessage;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Error reply to a request: either the server answered with an error response, or the call
 * failed with a throwable. The server's error body (an ErrorMessage) gives the text shown to
 * the user.
 */
public class BaseFailure extends BaseEvent {

    /** The error response, or null when the call itself failed. */
    public final Response response;
    /** Why the call failed, or null when the server answered. */
    public final Throwable throwable;
    /** The server's message, else the one given by the caller; null when neither has one. */
    public final String message;
    public final String title;
    public final String viewTitle;
    public final String amount;
    public final Boolean recoverable;
    /** Free-form data of the error body (for example a "link" to open). */
    public final Map extras;
    /** The server marked the error as one the user can report to support. */
    public final boolean supportChat;
    /** When the failure was built, as an ISO UTC string for problem reports. */
    public final String timestamp;
    /** Cleared by a screen that handles the failure itself, so no error dialog is shown. */
    public boolean displayable = true;

    public BaseFailure(Object request, Response response, Throwable throwable) {
        this(request, response, throwable, null, 0);
    }

    /**
     * @param message  shown when the server's error body gives no message
     * @param defaults the compiled form's mask of defaulted arguments (always 0 here); not kept
     */
    public BaseFailure(Object request, Response response, Throwable throwable, String message, int defaults) {
        super(request, 6);
        this.response = response;
        this.throwable = throwable;
        ErrorMessage error = response != null ? readError(response.errorBody()) : null;
        this.message = error != null && error.getMessage() != null ? error.getMessage() : message;
        this.title = error != null ? error.getTitle() : null;
        this.viewTitle = error != null ? error.getViewTitle() : null;
        this.amount = error != null ? error.getAmount() : null;
        this.recoverable = error != null ? error.getRecoverable() : null;
        this.extras = error != null ? error.getData() : null;
        this.supportChat = error != null && Boolean.TRUE.equals(error.getReportable());
        this.timestamp = formatIsoUtc(new Date());
    }

    /** Same format as PriceFormatter.formatIsoUtc, kept here so failures do not wait on it. */
    private static String formatIsoUtc(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(date);
    }

    /**
     * Reads the error body without consuming it, so the body can still be read later (a problem
     * report sends it along). Returns null for a missing or unreadable body.
     */
    private static ErrorMessage readError(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body.source().peek().readUtf8(), ErrorMessage.class);
        } catch (Exception e) {
            return null;
        }
    }
}
