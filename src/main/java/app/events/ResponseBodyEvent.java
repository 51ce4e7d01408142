/*
 * Carries a raw OkHttp ResponseBody as an event with status 6; one constructor takes a
 * RedeemCodeHolder sender, the other a CcbPreviewHolder.
 */
package app.events;

import base.BaseEvent;
import okhttp3.ResponseBody;

public final class ResponseBodyEvent extends BaseEvent {
    
    public final ResponseBody body;
    
    public ResponseBodyEvent(RedeemCodeHolder sender, ResponseBody body) {
        super(sender, 6);
        this.body = body;
    }

    /** The same result for a CCB preview request. */
    public ResponseBodyEvent(CcbPreviewHolder sender, ResponseBody body) {
        super(sender, 6);
        this.body = body;
    }
    
}
