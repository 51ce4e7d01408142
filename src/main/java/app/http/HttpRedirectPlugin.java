/*
 * Static identity of the redirect plugin: its pipeline phase, its attribute key, and a
 * RemoteFlagProvider built with argument 6.
 */
package app.http;

import app.analytics2.RemoteFlagProvider;
import io.ktor.util.AttributeKey;

public final class HttpRedirectPlugin {

    public static final PipelinePhase phase = new PipelinePhase(3);
    public static final AttributeKey pluginKey = new AttributeKey("HttpRedirect");
    public static final RemoteFlagProvider phaseOrder = new RemoteFlagProvider(6);

}
