/*
 * Holds two shared attribute keys, one used for upload progress listeners and one for download
 * progress listeners.
 */
package app.http;

import io.ktor.util.AttributeKey;

public abstract class ProgressListenerKeys {
    public static final AttributeKey uploadListenerKey = new AttributeKey("UploadProgressListenerAttributeKey");
    public static final AttributeKey downloadListenerKey = new AttributeKey("DownloadProgressListenerAttributeKey");

}
