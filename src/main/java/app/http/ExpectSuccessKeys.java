/*
 * Holds one shared AttributeKey used to look up the expect-success setting.
 */
package app.http;

import io.ktor.util.AttributeKey;

public abstract class ExpectSuccessKeys {

    public static final AttributeKey expectSuccessKey = new AttributeKey("ExpectSuccessAttributeKey");
}
