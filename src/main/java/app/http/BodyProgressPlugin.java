/*
 * Holds the pipeline phase and attribute key that identify the body progress plugin.
 */
package app.http;

import io.ktor.util.AttributeKey;

public final class BodyProgressPlugin {

    public static final PipelinePhase phase = new PipelinePhase(0);
    public static final AttributeKey pluginKey = new AttributeKey("BodyProgress");
}
