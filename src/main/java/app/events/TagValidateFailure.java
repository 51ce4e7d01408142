package app.events;

import failure.BaseFailure;
import retrofit2.Response;

/**
 * Failure of a tag serial number validation; request is the TagValidationRequest that was sent.
 */
public final class TagValidateFailure extends BaseFailure {

    public TagValidateFailure(Object sender, Response event, Throwable throwable) {
        super(sender, event, throwable);
    }

}
