/*
 * Event holding an OkHttp ResponseBody, readable only once, for an InsurancePolicyDownloadHolder
 * source with requirement 6.
 */
package app.events;

import base.BaseEvent;
import okhttp3.ResponseBody;

public final class ResponseBodyFetched extends BaseEvent {
    public final ResponseBody body;

    public ResponseBodyFetched(InsurancePolicyDownloadHolder holder, ResponseBody body) {
        super(holder, 6);
        this.body = body;
    }
}
