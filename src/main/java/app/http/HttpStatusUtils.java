/*
 * Holds a default set of two HttpStatusGroup values, GET and HEAD, and a check for whether a
 * response status is one of five redirect codes.
 */
package app.http;

import java.util.Set;

import app.httpcore.HttpStatusGroup;
import app.httpcore.RawBody;

public abstract class HttpStatusUtils {

    public static final Set<HttpStatusGroup> defaultValues;

    static {
        HttpStatusGroup get = HttpStatusGroup.GET;
        defaultValues = kotlin.collections.c_2.g0(new HttpStatusGroup[]{HttpStatusGroup.GET, HttpStatusGroup.HEAD});
    }

    /**
     * Compares the raw integer value rather than the objects, so a distinct RawBody carrying code
     * 301, 302, 303, 307 or 308 still matches.
     */
    public static boolean isDefaultStatus(RawBody response) {
        int s = response.value;

        return s == RawBody.MOVED_PERMANENTLY.value
                || s == RawBody.FOUND.value
                || s == RawBody.TEMPORARY_REDIRECT.value
                || s == RawBody.PERMANENT_REDIRECT.value
                || s == RawBody.SEE_OTHER.value;
    }

}
