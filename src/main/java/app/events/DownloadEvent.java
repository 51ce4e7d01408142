/*
 * Event holding a ResponseBody and a file name from an AccountRef source; the body is kept by
 * reference and the result code is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import okhttp3.ResponseBody;

public final class DownloadEvent extends BaseEvent {

    public final ResponseBody body;
    public final String fileName;

    public DownloadEvent(final AccountRef eventSource, final ResponseBody body, final String fileName) {
        super(eventSource, 6);
        this.body = body;
        this.fileName = fileName;
    }

}
