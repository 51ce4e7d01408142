package br.com.dormerix.zonaazul.testutil;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;

/**
 * carla@exemplo.com.br signed in to the server stand-in (appserver.LocalServer) as the app keeps a session: the token
 * that the login answers, where the app's requests read it, and the user that it stores. {@link #call} makes the requests that the app's earlier
 * screens would have made.
 */
public final class ServedUser {

    private static final OkHttpClient HTTP = new OkHttpClient.Builder().followRedirects(false).build();
    private final String token;

    private ServedUser(String token) {
        this.token = token;
    }

    public static ServedUser carla() throws IOException {
        ServedUser anonymous = new ServedUser(null);
        try (Response login = anonymous.send("POST", "auth/login", "{\"email\":\"carla@exemplo.com.br\",\"password\":\"senha123\"}", "application/json")) {
            AppUtils.saveAuthToken(RuntimeEnvironment.getApplication(), login.header("X-Auth-Token"));
            ServedUser carla = new ServedUser(login.header("X-Auth-Token"));
            User user = new Gson().fromJson(carla.call("GET", "user", null), User.class);
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
            realm.close();
            return carla;
        }
    }

    public JsonElement call(String method, String path, String json) throws IOException {
        try (Response reply = send(method, path, json, "application/json")) {
            String body = reply.body().string();
            if (!reply.isSuccessful()) throw new IOException(method + " " + path + " -> " + reply.code() + " " + body);
            return body.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }
    }

    /** A form posted as a web page sends it (without the session); answers where the page goes next. */
    public static String post(String path, String form) throws IOException {
        try (Response reply = new ServedUser(null).send("POST", path, form, "application/x-www-form-urlencoded")) {
            return reply.header("Location");
        }
    }

    /** A car of the catalogue (Fiat Argo 1.0 Drive 2021) on the account. */
    public JsonObject argo(String plate) throws IOException {
        return call("POST", "user/vehicle", "{\"registrationPlate\":\"" + plate + "\",\"type\":\"CAR\",\"brandId\":\"21\",\"modelId\":\"4828\","
                + "\"versionId\":\"4828-1\",\"year\":2021}").getAsJsonObject();
    }

    /** The car's quote answered (not insured) and the insurer's offer hired as far as its payment: the pre-checkout's id. */
    public int quoteCheckout(String plate, String insurer) throws IOException {
        String car = "\"registrationPlate\":\"" + plate + "\"";
        call("POST", "insurance/quote/start", "{" + car + "}");
        call("POST", "insurance/quote", "{" + car + ",\"answers\":{\"zipCode\":30130010,\"hasInsurance\":false,\"driverAge\":\"36-55\"}}");
        int quote = -1;
        for (JsonElement each : call("GET", "insurance/quote?registrationPlate=" + plate, null).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("quotes")) {
            if (each.getAsJsonObject().getAsJsonObject("insuranceCompany").get("name").getAsString().equals(insurer)) quote = each.getAsJsonObject().get("id").getAsInt();
        }
        call("POST", "insurance/quote/select", "{" + car + ",\"quoteId\":" + quote + "}");
        call("POST", "insurance/transmission", "{" + car + ",\"answers\":{\"cpf\":\"52998224725\",\"phone\":\"31987654321\"}}");
        return call("GET", "insurance/checkout/pre-checkout?registrationPlate=" + plate, null).getAsJsonObject().get("id").getAsInt();
    }

    private Response send(String method, String path, String body, String type) throws IOException {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:8080/" + path)
                .method(method, body == null ? null : RequestBody.create(body, MediaType.get(type)));
        if (token != null) request.header("Authorization", "Bearer " + token);
        return HTTP.newCall(request.build()).execute();
    }
}
