package app.content;

import java.util.List;

import http.ContentTypeConstants;
import http.ContentTypeMatcher;
import http.ContentTypeValue;

import text.StringUtils;

public final class JsonContentMatcher implements ContentTypeMatcher {
    public static final JsonContentMatcher instance = new JsonContentMatcher();

    @Override
    public final boolean matches(ContentTypeValue contentTypeValue) {
        // An exact application/json match returns true without further checks.
        if (!contentTypeValue.match(ContentTypeConstants.applicationJson)) {
            boolean isEmpty = ((List) contentTypeValue.parameters).isEmpty();
            if (!isEmpty) {
                // Rebuilding from type and subtype drops parameters, so "application/vnd.api+json;
                // charset=utf-8" is compared as "application/vnd.api+json".
                contentTypeValue = new ContentTypeValue(contentTypeValue.type, contentTypeValue.subtype);
            }
            String contentTypeValue2 = contentTypeValue.toString();
            // Both the prefix and the suffix must hold.
            if (!StringUtils.startsWith(contentTypeValue2, "application/", false) || !StringUtils.endsWith(contentTypeValue2, "+json", false)) {
                return false;
            }
        }
        return true;
    }
}
