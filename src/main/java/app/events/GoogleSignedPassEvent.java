/*
 * Carries an OkHttp ResponseBody, whose stream can be read only once, with the AddToWalletEvent as
 * source and a fixed 6.
 */
package app.events;

import base.BaseEvent;
import okhttp3.ResponseBody;

public final class GoogleSignedPassEvent extends BaseEvent {
    public final ResponseBody body;
    public GoogleSignedPassEvent(AddToWalletEvent source, ResponseBody body) {
        super(source, 6);
        this.body = body;
    }
}
