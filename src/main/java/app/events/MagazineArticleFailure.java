/*
 * Failure event that passes its source, HTTP response and throwable unchanged to the BaseFailure
 * constructor.
 */
package app.events;

import failure.BaseFailure;
import retrofit2.Response;

public final class MagazineArticleFailure extends BaseFailure {
    public MagazineArticleFailure(Object source, Response result, Throwable throwable) {
        super(source, result, throwable);
    }
}
