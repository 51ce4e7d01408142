/*
 * Failure event handing source, Retrofit response and error to BaseFailure as given.
 */
package app.events;

import retrofit2.Response;
import failure.BaseFailure;

public final class CepAddressFailure extends BaseFailure {
    public CepAddressFailure(Object source, Response eventResult, Throwable error) {
        super(source, eventResult, error);
    }
}
