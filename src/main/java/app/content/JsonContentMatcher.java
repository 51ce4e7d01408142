/*
 * Decides whether a content type counts as JSON: it matches application/json directly, or it is
 * any application/ type whose subtype ends in +json once its parameters are set aside.
 */
package app.content;

import java.util.List;

import io.ktor.http.ContentTypeMatcher;
import io.ktor.http.ContentType;

import text.StringUtils;

public final class JsonContentMatcher implements ContentTypeMatcher {
    public static final JsonContentMatcher instance = new JsonContentMatcher();

    @Override
    public final boolean contains(ContentType contentTypeValue) {
        if (!contentTypeValue.match(ContentType.Application.INSTANCE.getJson())) {
            boolean isEmpty = ((List) contentTypeValue.getParameters()).isEmpty();
            if (!isEmpty) {
                // Parameters are dropped first so toString gives only type/subtype; e.g.
                // application/vnd.api+json; charset=UTF-8 becomes application/vnd.api+json, which
                // passes both string checks below.
                contentTypeValue = new ContentType(contentTypeValue.getContentType(), contentTypeValue.getContentSubtype(), java.util.Collections.emptyList());
            }
            String contentTypeValue2 = contentTypeValue.toString();
            if (!StringUtils.startsWith(contentTypeValue2, "application/", false) || !StringUtils.endsWith(contentTypeValue2, "+json", false)) {
                return false;
            }
        }
        return true;
    }
}
