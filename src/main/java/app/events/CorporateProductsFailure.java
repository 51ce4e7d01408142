/*
 * Failure event with no fields of its own; tag, response and throwable go to BaseFailure.
 */
package app.events;

import failure.BaseFailure;

import retrofit2.Response;

public final class CorporateProductsFailure extends BaseFailure {

    public CorporateProductsFailure(Object tag, Response response, Throwable throwable) {
        super(tag, response, throwable);
    }

}
