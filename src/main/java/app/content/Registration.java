/*
 * Holds, in final fields set once by the constructor, a ContentSource together with the content
 * type it was registered under and a ContentTypeMatcher.
 */
package app.content;

import io.ktor.http.ContentTypeMatcher;
import io.ktor.http.ContentType;
import converter.ContentSource;

public final class Registration {
    public final ContentSource call;
    public final ContentType contentType;
    public final ContentTypeMatcher matcher;

    public Registration(ContentSource contentSource, ContentType contentTypeValue, ContentTypeMatcher contentTypeMatcher) {
        this.call = contentSource;
        this.contentType = contentTypeValue;
        this.matcher = contentTypeMatcher;
    }
}
