/*
 * Immutable holder of three nullable Long timeouts, with a shared plugin instance and attribute
 * key.
 */
package app.http;

import io.ktor.util.AttributeKey;

public final class TimeoutConfig {
    public final Long connectTimeoutMillis;
    public final Long requestTimeoutMillis;
    public final Long socketTimeoutMillis;

    public static final FormConfig plugin = new FormConfig();
    public static final AttributeKey pluginKey = new AttributeKey("TimeoutPlugin");

    /**
     * The argument order is request, connect, socket, which differs from the field order, so
     * callers must pass values in this order.
     */
    public TimeoutConfig(Long requestTimeout, Long connectTimeout, Long socketTimeout) {
        this.requestTimeoutMillis = requestTimeout;
        this.connectTimeoutMillis = connectTimeout;
        this.socketTimeoutMillis = socketTimeout;
    }
}
