package app.events;

import base.BaseEvent;
import okhttp3.ResponseBody;

/**
 * Success event posted by ResponseCallback2 with the responseBody of the reply; the request is kept as the source and the result code is always 6.
 */
public final class RedeemBodyEvent extends BaseEvent {
    public final ResponseBody responseBody;

    public RedeemBodyEvent(RedeemCodeHolder request, ResponseBody responseBody) {
        super(request, 6);
        this.responseBody = responseBody;
    }
}
