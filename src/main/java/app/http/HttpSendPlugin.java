/*
 * Pairs a static pipeline phase and attribute key with an interceptor list that starts empty and
 * belongs to each instance.
 */
package app.http;

import java.util.ArrayList;

import io.ktor.util.AttributeKey;

public final class HttpSendPlugin {
    public static final PipelinePhase phase = new PipelinePhase(5);
    public static final AttributeKey pluginKey = new AttributeKey("HttpSend");
    public final ArrayList interceptors = new ArrayList();
}
