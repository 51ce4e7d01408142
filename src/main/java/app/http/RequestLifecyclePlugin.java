/*
 * Static identity of the request lifecycle plugin: a pipeline phase and an attribute key.
 */
package app.http;

import io.ktor.util.AttributeKey;

public final class RequestLifecyclePlugin {

    public static final PipelinePhase phase = new PipelinePhase(4);

    public static final AttributeKey pluginKey = new AttributeKey("RequestLifecycle");

}
