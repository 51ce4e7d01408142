/*
 * Client plugin contract: exposes its key, builds a configuration from a block, and installs into
 * a pipeline scope.
 */
package app.http;

import io.ktor.util.AttributeKey;
import app.client.PipelineScope;

import kotlin.jvm.functions.Function1;

public interface ClientPlugin {

    AttributeKey getKey();

    void install(Object configuration, PipelineScope scope);

    Object build(Function1 block);

}
