/*
 * Holds one shared AttributeKey used for validate-mark lookups.
 */
package app.http;

import io.ktor.util.AttributeKey;

public abstract class ValidateMarkKeys {

    public static final AttributeKey validateMarkKey = new AttributeKey("ValidateMark");

}
