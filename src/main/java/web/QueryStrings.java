package web;

import java.util.HashMap;

import br.com.dormerix.zonaazul.utils.DeepLinkRouter;

/**
 * Reads one parameter of a deep link's query ("key=value&key2=value2"), split the way
 * DeepLinkRouter.parseQuery splits it: values are taken as written, not URL-decoded.
 */
public final class QueryStrings {

    private QueryStrings() {
    }

    /** The value of key, or null when the query is blank or does not name it. */
    public static String getQueryParam(String query, String key) {
        HashMap<String, String> params = DeepLinkRouter.parseQuery(query);
        return params != null ? params.get(key) : null;
    }
}
