package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of the fine appeal document download (AccountRef), posted by ResponseCallback4 kind 16; either the error response or the throwable is set, with the request kept as the source.
 */
public final class ReceiptDownloadFailure extends BaseFailure {
    public ReceiptDownloadFailure(Object source, Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
