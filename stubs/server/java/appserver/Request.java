package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): one request as the parts read
 * it. The path has no leading slash; path parameters are captured by {@link #on}; fields come from
 * a form, a multipart or a JSON body alike.
 */
public final class Request {

    /** The reply of a call that returns no body. */
    public static final Object EMPTY = new Object();

    public final String method;
    public final String path;
    private final HttpExchange exchange;
    private final Store store;
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    /** The files of a multipart body: part name to its size in bytes. */
    public final Map<String, Integer> files = new LinkedHashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private JsonElement body = JsonNull.INSTANCE;
    /** Headers that the reply carries (the app reads a new session token from X-Auth-Token). */
    public final Map<String, String> replyHeaders = new LinkedHashMap<>();
    /** The reply's status when the part answers (200 unless it sets another, such as 201 or 205). */
    public int status = 200;

    Request(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod().toUpperCase();
        String raw = exchange.getRequestURI().getRawPath();
        this.path = decode(raw.replaceAll("^/+", "").replaceAll("/+$", "").replace("+", "%2B"));
        parsePairs(exchange.getRequestURI().getRawQuery(), query);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(text, fields);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(text, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (!text.isBlank()) {
            try {
                body = JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                body = new JsonPrimitive(text.trim());
            }
        }
    }

    /** True when the request has this verb and its path fits the pattern; {name} segments are captured. */
    public boolean on(String verb, String pattern) {
        if (!method.equals(verb)) return false;
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                found.put(want[i].substring(1, want[i].length() - 1), have[i]);
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        params.clear();
        params.putAll(found);
        return true;
    }

    /** A path parameter captured by the last {@link #on} that matched. */
    public String param(String name) {
        return params.get(name);
    }

    public long longParam(String name) {
        try {
            return Long.parseLong(params.get(name));
        } catch (RuntimeException bad) {
            throw new Refusal(404, "Registro não encontrado.");
        }
    }

    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A field of the form or multipart body, or a top-level value of the JSON body. */
    public String field(String name) {
        if (fields.containsKey(name)) return fields.get(name);
        if (body.isJsonObject()) {
            JsonElement value = body.getAsJsonObject().get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    /** The body as a JSON object: the JSON body itself, or the form's fields as strings. */
    public JsonObject json() {
        if (body.isJsonObject()) return body.getAsJsonObject();
        JsonObject object = new JsonObject();
        fields.forEach(object::addProperty);
        return object;
    }

    /** The JSON body as it came (an array, an object, or JSON null when there was none). */
    public JsonElement body() {
        return body;
    }

    /** The bearer token that the request carries, or null. */
    public String token() {
        String auth = header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    /** The signed-in user of this request, or null when it carries no valid token. */
    public JsonObject userOrNull() {
        return store.userByToken(token());
    }

    /** The signed-in user of this request; refused with 401 when there is none. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) throw new Refusal(401, "Sua sessão expirou. Entre novamente.");
        return user;
    }

    public long userId() {
        return user().get("id").getAsLong();
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(String text, String boundary) {
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) files.put(name, value.length());
            else fields.put(name, value);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
