package app.events;

import base.BaseEvent;
import okhttp3.ResponseBody;

/**
 * The OkHttp ResponseBody is single-use, and whoever reads it must close it.
 */
public final class ResponseBodyEvent2 extends BaseEvent {
    public final ResponseBody body;
    public ResponseBodyEvent2(AddToWalletEvent source, ResponseBody body) {
        super(source, 6);
        this.body = body;
    }
}
