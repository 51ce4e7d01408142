package events;

import failure.BaseFailure;
import retrofit2.Response;

/** A TollTagRequest failed; a 412 reply may carry the out-of-city message. */
public final class TollTagErrorEvent extends BaseFailure {
    public TollTagErrorEvent(TollTagRequest request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
