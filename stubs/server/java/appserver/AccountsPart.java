/*
 * Accounts are kept in the store's maps and this part's State, and the outside effects the app
 * expects are not carried out: SMS codes and password-reset links are printed to standard output,
 * and sign-in through other providers is refused.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): accounts, sign-in, the profile,
 * the address, the inbox and gift cards (AuthApi, UserApi, AppVersionApi, TypesService, the inbox
 * ApiService, GiftCardApi and SocialLoginApi). Its data is the "accounts" section of the data
 * file: the roles of a new account, the platform versions, vehicle types, zip codes, the alert
 * settings, gift cards, the welcome messages, the app's Remote Config values and the pages of its own
 * site (webview_url).
 */
public final class AccountsPart extends Part {

    /** What accounts hold beyond their User JSON. */
    static final class State {
        final Map<Long, JsonObject> addresses = new HashMap<>();
        final Map<String, String> otpByPhone = new HashMap<>();
        final Map<String, Long> refreshTokens = new HashMap<>();
        final Set<String> redeemedCodes = new HashSet<>();
        final Map<Long, String> devices = new HashMap<>();
    }

    private final Random random = new Random();

    public AccountsPart(Store store) {
        super(store);
        if (data().has("users")) data().getAsJsonArray("users").forEach(each -> readyAccount(each.getAsJsonObject()));
    }

    /**
     * An account that the data file holds ready (its "users"), with its password and roles; its
     * "chargebacks" are open chargebacks, recorded in its history, which suspend the account.
     */
    private void readyAccount(JsonObject ready) {
        JsonObject user = ready.deepCopy();
        long id = user.get("id").getAsLong();
        store.passwords.put(id, Store.text(user, "password"));
        user.remove("password");
        JsonArray chargebacks = (JsonArray) user.remove("chargebacks");
        user.addProperty("acceptTermsOfUse", true);
        user.add("vehicles", new JsonArray());
        user.add("paymentMethods", new JsonArray());
        user.addProperty("publicKey", PaymentsPart.publicKey(store));
        store.users.put(id, user);
        store.credit(user, 0);
        if (chargebacks == null) return;
        for (JsonElement each : chargebacks) {
            JsonObject entry = each.getAsJsonObject().deepCopy();
            entry.addProperty("type", "chargeback");
            entry.addProperty("status", "CHARGEBACK");
            store.record(id, entry);
        }
    }

    private State state() {
        return store.state("accounts", State::new);
    }

    private JsonObject data() {
        return store.section("accounts");
    }

    /**
     * Firebase Remote Config's values, which the Remote Config stand-in (stubs/java) fetches here:
     * the "remoteConfig" entries, each as the text Remote Config holds (JSON values as their text).
     */
    private JsonObject remoteConfig() {
        JsonObject entries = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data().getAsJsonObject("remoteConfig").entrySet()) {
            JsonElement value = entry.getValue();
            entries.addProperty(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        JsonObject reply = new JsonObject();
        reply.add("entries", entries);
        return reply;
    }

    /**
     * A page of the app's own site (webview_url), written as HTML from its "webPages" entry (title and
     * paragraphs); web/ is its index.html, and any query gets the same page.
     */
    private Object webPage(Request request) {
        // A picture of the site (web/marca.png, the automakers' logo) is the file of that name beside the data file
        java.nio.file.Path picture = java.nio.file.Path.of(LocalServer.DATA).resolveSibling(request.path);
        if (request.path.endsWith(".png") && java.nio.file.Files.isRegularFile(picture)) {
            request.replyHeaders.put("Content-Type", "image/png");
            try { return java.nio.file.Files.readAllBytes(picture); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        }
        JsonObject page = data().getAsJsonObject("webPages").getAsJsonObject(request.path.equals("web") ? "index.html" : request.path.substring(4));
        if (page == null) return null;
        String title = Store.text(page, "title");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html lang=\"pt-BR\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        for (JsonElement paragraph : page.getAsJsonArray("paragraphs")) html.append("<p>").append(paragraph.getAsString()).append("</p>");
        if (page.has("form")) html.append(form(page.getAsJsonObject("form"), request));
        request.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A page's form: its fields, and as hidden fields the query values that it carries (the user and vehicle
     * that the app puts in the address, an insurer's pre-checkout and callback), posted to the part named by
     * its action.
     */
    private static String form(JsonObject form, Request request) {
        StringBuilder html = new StringBuilder("<form method=\"post\" action=\"" + Store.text(form, "action") + "\">");
        for (JsonElement name : form.getAsJsonArray("carry")) {
            String value = request.query(name.getAsString());
            if (value != null) html.append("<input type=\"hidden\" name=\"").append(name.getAsString()).append("\" value=\"").append(value.replace("\"", "&quot;")).append("\">");
        }
        for (JsonElement each : form.getAsJsonArray("fields")) {
            JsonObject field = each.getAsJsonObject();
            html.append("<p><label>").append(Store.text(field, "label")).append("<br><input name=\"").append(Store.text(field, "name")).append("\"></label></p>");
        }
        return html.append("<p><button type=\"submit\">").append(Store.text(form, "button")).append("</button></p></form>").toString();
    }

    /** A page form's refusal as the page that the browser shows: what to correct, and the way back to the form. */
    static byte[] webRefusal(Request request, String message) {
        request.status = 400;
        request.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
        return ("<!DOCTYPE html><html lang=\"pt-BR\"><head><meta charset=\"utf-8\"><title>Confira os dados</title></head><body>"
                + "<h1>Confira os dados</h1><p>" + message + "</p><p><a href=\"javascript:history.back()\">Voltar</a></p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Object handle(Request request) {
        if (request.on("POST", "auth/login")) return login(request);
        if (request.on("GET", "remote-config")) return remoteConfig();
        if (request.method.equals("GET") && (request.path + "/").startsWith("web/")) return webPage(request);
        if (request.on("GET", "auth/logout")) {
            store.signOut(request.token());
            return Request.EMPTY;
        }
        if (request.on("POST", "auth/refreshToken")) {
            Long userId = state().refreshTokens.get(request.field("refreshToken"));
            if (userId == null) throw new Refusal(406, "Sua sessão expirou. Entre novamente.");
            request.replyHeaders.put("X-Auth-Token", store.signIn(userId));
            return Request.EMPTY;
        }
        if (request.on("POST", "auth/password/resend") || request.on("GET", "auth/password/resend")) {
            return passwordReset(request);
        }
        if (request.on("GET", "user/validate")) {
            checkFree(request.query("document"), request.query("email"), null);
            return Request.EMPTY;
        }
        if (request.on("POST", "user")) return register(request);
        if (request.on("GET", "user")) return request.user();
        if (request.on("PUT", "user")) return updateUser(request);
        if (request.on("GET", "user/address")) {
            JsonObject address = state().addresses.get(request.userId());
            if (address == null) throw new Refusal(406, "Nenhum endereço cadastrado.");
            return address;
        }
        if (request.on("POST", "user/address") || request.on("PUT", "user/address")) {
            return saveAddress(request);
        }
        if (request.on("GET", "user/address/form/{zipcode}")) return addressForm(request.param("zipcode"));
        if (request.on("GET", "user/config-layout")) return configLayout(request.user());
        if (request.on("POST", "user/device")) {
            state().devices.put(request.userId(), request.field("pushToken"));
            return Request.EMPTY;
        }
        if (request.on("POST", "user/nps")) {
            request.user().addProperty("npsScore", Integer.parseInt(request.field("score")));
            return Request.EMPTY;
        }
        if (request.on("POST", "user/request-otp")) return requestOtp(request);
        if (request.on("POST", "user/verify-otp")) return verifyOtp(request);
        if (request.on("POST", "promotion/referral-code/{referralCode}")) return applyReferral(request);
        if (request.on("GET", "platform/android")) return platformVersion(request);
        if (request.on("GET", "types")) return data().getAsJsonArray("vehicleTypes");
        if (request.on("GET", "inbox/{id}")) return inboxItem(request);
        if (request.on("POST", "giftcard/redeem")) return redeem(request);
        if (request.on("POST", "social-connect/login")) {
            // Sign-in with Google and the like is an outside service: this stand-in refuses every
            // provider's token, so the app's own e-mail and document logins stay.
            throw new Refusal(406, "Entrar com " + request.header("Social-Provider")
                    + " não está disponível. Entre com seu e-mail ou CPF e senha.");
        }
        return null;
    }

    // Sign-in

    /** Login by e-mail or document and password, by phone and SMS code, or by refresh token. */
    private Object login(Request request) {
        if (request.header("Social-Provider") != null || request.field("token") != null) {
            throw new Refusal(406, "Entrar com uma rede social não está disponível. Entre com seu e-mail ou CPF e senha.");
        }
        JsonObject user;
        String phone = digits(request.field("phoneNumber"));
        String refresh = request.field("refreshToken");
        if (refresh != null) {
            Long id = state().refreshTokens.get(refresh);
            user = id == null ? null : store.users.get(id);
            if (user == null) throw new Refusal(406, "Sua sessão expirou. Entre novamente.");
        } else if (phone != null && request.field("otp") != null) {
            user = find(null, null, phone);
            String code = state().otpByPhone.get(phone);
            if (user == null || code == null || !code.equals(request.field("otp"))) {
                throw new Refusal(406, "Código inválido.");
            }
            state().otpByPhone.remove(phone);
        } else {
            String email = request.field("email");
            String document = digits(request.field("document"));
            user = find(document, email, null);
            String password = request.field("password");
            if (user == null || password == null
                    || !password.equals(store.passwords.get(user.get("id").getAsLong()))) {
                throw new Refusal(406, "E-mail, CPF ou senha incorretos.");
            }
        }
        return session(request, user);
    }

    /** Opens a session: the token goes in the X-Auth-Token header, the reply is the User with its refresh token. */
    private JsonObject session(Request request, JsonObject user) {
        long id = user.get("id").getAsLong();
        request.replyHeaders.put("X-Auth-Token", store.signIn(id));
        String refresh = java.util.UUID.randomUUID().toString();
        state().refreshTokens.put(refresh, id);
        JsonObject reply = user.deepCopy();
        reply.addProperty("refreshToken", refresh);
        reply.addProperty("timeZone", "America/Sao_Paulo");
        return reply;
    }

    private Object passwordReset(Request request) {
        String email = request.field("email") != null ? request.field("email") : request.query("email");
        String document = digits(request.field("document") != null ? request.field("document") : request.query("document"));
        JsonObject user = find(document, email, null);
        if (user == null) throw new Refusal(404, "Não encontramos uma conta com esses dados.");
        // No e-mail is sent by this stub: the reset link is only printed to standard output,
        // although the reply tells the user that instructions went to the masked address.
        System.out.println("server: password reset link sent to " + Store.text(user, "email"));
        JsonObject message = new JsonObject();
        message.addProperty("title", "Verifique seu e-mail");
        message.addProperty("body", "Enviamos as instruções para criar uma nova senha para "
                + mask(Store.text(user, "email")) + ".");
        return message;
    }

    // Registration and profile

    private Object register(Request request) {
        JsonObject body = request.json();
        String name = Store.text(body, "name");
        String email = Store.text(body, "email");
        String document = digits(Store.text(body, "document"));
        String phone = Store.text(body, "phoneNumber");
        String password = Store.text(body, "password");
        if (blank(name) || blank(email) || blank(document) || blank(phone) || blank(password)) {
            throw new Refusal(400, "Preencha nome, e-mail, CPF, telefone e senha.");
        }
        checkFree(document, email, null);
        long id = store.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("emailStatus", "PENDING");
        user.addProperty("document", document);
        user.addProperty("phoneNumber", phone);
        user.addProperty("birthdate", Store.text(body, "birthdate"));
        user.addProperty("acceptTermsOfUse", true);
        user.add("vehicles", new JsonArray());
        user.add("paymentMethods", new JsonArray());
        user.add("roles", data().getAsJsonArray("roles").deepCopy());
        // The key with which the app encrypts cards for the card vault.
        user.addProperty("publicKey", PaymentsPart.publicKey(store));
        JsonObject referral = new JsonObject();
        referral.addProperty("title", "Indique e ganhe");
        referral.addProperty("code", "IND" + id);
        referral.addProperty("shareUrl", "https://parking.example/indique/IND" + id);
        user.add("referral", referral);
        store.users.put(id, user);
        store.credit(user, 0);
        store.passwords.put(id, password);
        for (JsonElement each : data().getAsJsonArray("welcomeMessages")) {
            JsonObject message = each.getAsJsonObject();
            store.post(id, Store.text(message, "title"), Store.text(message, "text").replace("{name}", name));
        }
        request.status = 201;
        return session(request, user);
    }

    /** Changes the fields that the body sets (name, e-mail, phone, birth date). */
    private Object updateUser(Request request) {
        JsonObject user = request.user();
        JsonObject body = request.json();
        String email = Store.text(body, "email");
        if (email != null && !email.equalsIgnoreCase(Store.text(user, "email"))) {
            checkFree(null, email, user);
            user.addProperty("emailStatus", "PENDING");
        }
        for (String field : new String[] {"name", "email", "phoneNumber", "birthdate"}) {
            String value = Store.text(body, field);
            if (value != null && !value.isBlank()) user.addProperty(field, value);
        }
        return user;
    }

    /** Refuses a document (409) or e-mail (412) that another account holds; 400 when both are empty. */
    private void checkFree(String document, String email, JsonObject self) {
        if (blank(document) && blank(email)) throw new Refusal(400, "Informe CPF e e-mail.");
        JsonObject byDocument = blank(document) ? null : find(digits(document), null, null);
        if (byDocument != null && byDocument != self) throw new Refusal(409, "Já existe uma conta com este CPF.");
        JsonObject byEmail = blank(email) ? null : find(null, email, null);
        if (byEmail != null && byEmail != self) throw new Refusal(412, "Já existe uma conta com este e-mail.");
    }

    private Object saveAddress(Request request) {
        long userId = request.userId();
        JsonObject address = request.json().deepCopy();
        if (blank(Store.text(address, "zipCode")) || blank(Store.text(address, "street"))) {
            throw new Refusal(400, "Informe o CEP e o endereço.");
        }
        JsonObject old = state().addresses.get(userId);
        address.addProperty("id", old != null ? Store.text(old, "id") : String.valueOf(store.nextId()));
        state().addresses.put(userId, address);
        if (request.method.equals("POST")) {
            request.status = 201;
            return Request.EMPTY;
        }
        return Request.EMPTY;
    }

    private Object addressForm(String zipcode) {
        JsonObject found = data().getAsJsonObject("zipCodes").getAsJsonObject(digits(zipcode));
        if (found == null) throw new Refusal(404, "CEP não encontrado.");
        JsonObject address = found.deepCopy();
        address.addProperty("zipCode", digits(zipcode));
        return address;
    }

    /** The alert settings, each selected as the user set it, else by its default. */
    private Object configLayout(JsonObject user) {
        JsonObject configs = user.has("configs") && user.get("configs").isJsonObject()
                ? user.getAsJsonObject("configs") : new JsonObject();
        JsonArray layout = new JsonArray();
        for (JsonElement each : data().getAsJsonArray("configLayout")) {
            JsonObject item = each.getAsJsonObject().deepCopy();
            String key = Store.text(item, "key");
            boolean selected = configs.has(key) ? configs.get(key).getAsBoolean() : item.get("default").getAsBoolean();
            item.remove("default");
            item.addProperty("selected", selected);
            layout.add(item);
        }
        return layout;
    }

    // SMS codes

    /** Makes a four-digit code for the phone; the SMS it stands for is the server's output. */
    private Object requestOtp(Request request) {
        String phone = digits(request.field("phoneNumber"));
        JsonObject self = request.userOrNull();
        if (phone == null && self != null) phone = digits(Store.text(self, "phoneNumber"));
        if (phone == null || phone.length() < 10) throw new Refusal(400, "Informe um telefone válido.");
        JsonObject owner = find(null, null, phone);
        if (self != null && owner != null && owner != self) {
            throw new Refusal(409, "Este telefone já está em uso por outra conta.");
        }
        if (self != null) self.addProperty("phoneNumber", "+55" + phone);
        String code = String.format("%04d", random.nextInt(10000));
        state().otpByPhone.put(phone, code);
        System.out.println("server: SMS to " + phone + ": your code is " + code);
        JsonObject auth = new JsonObject();
        auth.addProperty("remainingTime", 60);
        auth.addProperty("canChangeNumber", true);
        return auth;
    }

    private Object verifyOtp(Request request) {
        JsonObject user = request.user();
        String phone = digits(request.field("phoneNumber"));
        if (phone == null) phone = digits(Store.text(user, "phoneNumber"));
        String code = state().otpByPhone.get(phone);
        if (code == null || !code.equals(request.field("otp"))) throw new Refusal(406, "Código inválido.");
        state().otpByPhone.remove(phone);
        user.addProperty("phoneVerified", true);
        JsonObject auth = new JsonObject();
        auth.addProperty("remainingTime", 0);
        auth.addProperty("canChangeNumber", false);
        return auth;
    }

    // Referral, versions, inbox and gift cards

    private Object applyReferral(Request request) {
        JsonObject user = request.user();
        String code = request.param("referralCode");
        JsonObject owner = null;
        for (JsonObject each : store.users.values()) {
            JsonObject referral = each.getAsJsonObject("referral");
            if (referral != null && code.equalsIgnoreCase(Store.text(referral, "code"))) owner = each;
        }
        if (owner == null || owner == user) throw new Refusal(406, "Código de indicação inválido.");
        if (user.has("referredBy")) throw new Refusal(406, "Você já usou um código de indicação.");
        user.addProperty("referredBy", owner.get("id").getAsLong());
        store.post(owner.get("id").getAsLong(), "Indicação", Store.text(user, "name") + " usou seu código de indicação.");
        return Request.EMPTY;
    }

    /** 204 for a current version, 202 with the news when a newer one exists, 406 when it is below the minimum. */
    private Object platformVersion(Request request) {
        JsonObject android = data().getAsJsonObject("platform").getAsJsonObject("android");
        String version = request.query("version");
        JsonObject reply = new JsonObject();
        if (compare(version, Store.text(android, "minimum")) < 0) {
            reply.addProperty("title", Store.text(android, "updateTitle"));
            reply.addProperty("body", Store.text(android, "updateBody"));
            throw new Refusal(406, reply);
        }
        if (compare(version, Store.text(android, "latest")) < 0) {
            request.status = 202;
            reply.addProperty("title", Store.text(android, "newsTitle"));
            reply.addProperty("body", Store.text(android, "newsBody").replace("{version}", Store.text(android, "latest")));
            return reply;
        }
        request.status = 204;
        return Request.EMPTY;
    }

    private Object inboxItem(Request request) {
        for (JsonObject message : store.inbox(request.userId())) {
            if (request.param("id").equals(Store.text(message, "id"))) return message;
        }
        throw new Refusal(404, "Mensagem não encontrada.");
    }

    /** Redeems a gift card of the data file once: its value goes to the balance. */
    private Object redeem(Request request) {
        JsonObject user = request.user();
        String code = request.field("code") == null ? "" : request.field("code").trim().toUpperCase();
        JsonElement value = data().getAsJsonObject("giftCards").get(code);
        if (value == null) throw new Refusal(406, "Código inválido.");
        if (!state().redeemedCodes.add(code)) throw new Refusal(406, "Este código já foi usado.");
        double amount = value.getAsDouble();
        store.credit(user, amount);
        long userId = user.get("id").getAsLong();
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "credit");
        entry.addProperty("title", "Vale-presente " + code);
        entry.addProperty("amount", amount);
        entry.addProperty("status", "APPROVED");
        store.record(userId, entry);
        JsonObject order = new JsonObject();
        order.add("id", entry.get("id"));
        order.addProperty("status", "APPROVED");
        order.add("userFunds", user.get("funds").deepCopy());
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "CREDIT");
        reply.addProperty("message", Store.money(amount) + " foram adicionados ao seu saldo.");
        reply.add("data", order);
        store.post(userId, "Vale-presente", reply.get("message").getAsString());
        return reply;
    }

    // Helpers

    private JsonObject find(String document, String email, String phone) {
        for (JsonObject user : store.users.values()) {
            if (document != null && document.equals(Store.text(user, "document"))) return user;
            if (email != null && email.equalsIgnoreCase(Store.text(user, "email"))) return user;
            if (phone != null && phone.equals(last11(digits(Store.text(user, "phoneNumber"))))) return user;
        }
        return null;
    }

    private static String last11(String phone) {
        return phone != null && phone.length() > 11 ? phone.substring(phone.length() - 11) : phone;
    }

    private static String digits(String text) {
        if (text == null) return null;
        String digits = text.replaceAll("\\D", "");
        if (digits.startsWith("55") && digits.length() == 13) digits = digits.substring(2);
        return digits.isEmpty() ? null : digits;
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    private static String mask(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }

    /** Compares dotted versions number by number. */
    private static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
