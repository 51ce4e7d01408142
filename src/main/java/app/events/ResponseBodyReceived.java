/*
 * Event holding an OkHttp ResponseBody, readable only once, for a CrlvDownloadHolder source with
 * requirement 6.
 */
package app.events;

import base.BaseEvent;
import okhttp3.ResponseBody;

public final class ResponseBodyReceived extends BaseEvent {
    public final ResponseBody body;

    public ResponseBodyReceived(CrlvDownloadHolder holder, ResponseBody body) {
        super(holder, 6);
        this.body = body;
    }
}
