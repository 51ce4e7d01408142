/*
 * Passes its tag, Retrofit response and throwable straight to BaseFailure and adds no fields of
 * its own.
 */
package app.events;

import failure.BaseFailure;

import retrofit2.Response;

public final class FuelingOrderCancelFailure extends BaseFailure {

    public FuelingOrderCancelFailure(Object tag, Response response, Throwable throwable) {
        super(tag, response, throwable);
    }

}
