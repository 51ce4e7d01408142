package app.content;

import http.ContentTypeMatcher;
import http.ContentTypeValue;
import converter.ContentSource;

/**
 * Pairs a content source with the content type it produces and the matcher used to select it.
 */
public final class Registration {
    public final ContentSource call;
    public final ContentTypeValue contentType;
    public final ContentTypeMatcher matcher;

    public Registration(ContentSource contentSource, ContentTypeValue contentTypeValue, ContentTypeMatcher contentTypeMatcher) {
        this.call = contentSource;
        this.contentType = contentTypeValue;
        this.matcher = contentTypeMatcher;
    }
}
