package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): cards, payment methods, credit orders, Pix and bank slips, history and receipts.
 * Its data is the "payments" section of the data file. It serves PaymentMethodApi (wallet/), CardTokenizerApi
 * (card-vault/), OrderApi and ProfileService's order calls (order/), CorporateOrderApi (corporate/), HistoryApi
 * (history/), ChargebackApi (payment/), UserApi's card verification and ProfileService's card gateway
 * (user/payment/). The app encrypts a new card with the vault's RSA key (vaultKey; its public half is the app's
 * ADYEN_PUBLIC_KEY and the user's publicKey); the vault checks the card and keeps its token, last four digits,
 * brand and expiry, never the number. Orders paid by a stored card are approved and credit the balance; Pix and
 * bank slip orders stay pending, as no bank pays them here. Every order is posted to the inbox and recorded in
 * the history, which lists what every part records with its receipt.
 */
public final class PaymentsPart extends Part {

    /** The id under which the user's balance is offered as a payment method. */
    public static final long BALANCE_METHOD = 1;
    private static final long GOOGLE_PAY_METHOD = 2;
    private static final ZoneId LOCAL = ZoneId.of("America/Sao_Paulo");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(LOCAL);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").withZone(LOCAL);
    /** History types that parts record (lower case) as the app's History.Type; a Type name passes as it is. */
    private static final Map<String, String> TYPES = Map.ofEntries(Map.entry("parking", "PARKING"),
            Map.entry("activation", "CAD_ACTIVATE"), Map.entry("credit", "BALANCE"), Map.entry("balance", "BALANCE"),
            Map.entry("order", "CAD_BUY"), Map.entry("corporate", "CAD_BUY"), Map.entry("fueling", "FUEL"),
            Map.entry("fuel", "FUEL"), Map.entry("tag", "TAG"), Map.entry("booking", "PREBOOKING"),
            Map.entry("insurance", "INSURANCE"), Map.entry("micro-insurance", "MICRO_INSURANCE"),
            Map.entry("fines", "FINES"), Map.entry("ipva", "IPVA"), Map.entry("licensing", "LICENSING"),
            Map.entry("regularization", "REGULARIZATION"), Map.entry("bonus", "BONUS"), Map.entry("chargeback", "ALL"));
    private static final List<String> TYPE_NAMES = List.of("CAD_ACTIVATE", "CAD_BUY", "BONUS", "INSURANCE",
            "INSURANCE_ASSISTANCE", "FINES", "FINE_APPEAL", "IPVA", "LICENSING", "CRLV", "TAXES", "PARKING", "TAG",
            "TAG_REQUEST", "FUEL", "BALANCE", "MICRO_INSURANCE", "PREBOOKING", "REGULARIZATION", "UNIVATES", "ALL");

    /** What the part keeps while the server runs. */
    static final class State {
        final Map<String, JsonObject> vault = new HashMap<>();
        final Map<Long, JsonObject> orders = new LinkedHashMap<>();
        final Map<Long, Long> owners = new HashMap<>();
        final Map<Long, JsonObject> removed = new HashMap<>();
        final Map<Long, JsonObject> checks = new HashMap<>();
        final List<String> mails = new ArrayList<>();
        /** The invoices' signed keys, each to its user and history entry (the browser opens them without the session). */
        final Map<String, long[]> invoices = new HashMap<>();
        RSAPrivateCrtKey key;
    }

    public PaymentsPart(Store store) {
        super(store);
    }

    @Override
    public Object handle(Request r) {
        String path = r.path;
        if (path.startsWith("wallet/")) return wallet(r, r.user());
        if (path.startsWith("user/payment/")) return verification(r, r.user());
        if (path.startsWith("card-vault/")) return r.on("POST", "card-vault/card-tokenizer") ? tokenize(r) : null;
        if (path.startsWith("corporate/")) return corporate(r, r.user());
        if (r.on("GET", "history/invoice/{key}")) return invoice(r.param("key"));
        if (path.startsWith("history")) return history(r, r.userId());
        if (path.startsWith("payment/")) return chargeback(r, r.user());
        if (path.startsWith("order")) return orders(r, r.user());
        return null;
    }

    private JsonObject data() {
        return store.section("payments");
    }

    private State state() {
        return store.state("payments", State::new);
    }

    // Payment methods and the card vault

    private Object wallet(Request r, JsonObject user) {
        if (r.on("POST", "wallet/user/payment/{type}")) return addCard(r, user);
        if (r.on("GET", "wallet/user/payment/balance")) return balanceMethod(user, amount(r.query("amount")));
        if (r.on("GET", "wallet/user/payment/wallet/{wallet}")) {
            if (!"GOOGLEPAY".equals(r.param("wallet"))) throw new Refusal(404, "Carteira digital não aceita.");
            JsonObject method = new JsonObject();
            method.addProperty("id", GOOGLE_PAY_METHOD);
            method.addProperty("type", "CREDIT");
            method.addProperty("wallet", "GOOGLEPAY");
            method.addProperty("gateway", "ADYEN");
            method.add("walletCardTypes", Store.GSON.toJsonTree(List.of("VISA", "MASTERCARD", "ELO", "AMEX")));
            return method;
        }
        if (r.on("GET", "wallet/user/payment/{id}")) {
            return r.longParam("id") == BALANCE_METHOD ? balanceMethod(user, 0) : offered(method(user, r.longParam("id")), r.query("productId"), r.query("category"), r.query("amount"));
        }
        if (r.on("DELETE", "wallet/user/payment/{id}")) {
            JsonObject method = method(user, r.longParam("id"));
            methods(user).remove(method);
            state().removed.put(r.longParam("id"), method);
            if (Boolean.TRUE.equals(bool(method, "preferred"))) {
                for (JsonElement other : methods(user)) {
                    if (Store.text(other.getAsJsonObject(), "type").equals(Store.text(method, "type"))) {
                        other.getAsJsonObject().addProperty("preferred", true);
                        break;
                    }
                }
            }
            return Request.EMPTY;
        }
        if (r.on("PUT", "wallet/user/payment/{id}/undelete")) {
            JsonObject method = state().removed.remove(r.longParam("id"));
            if (method == null) throw new Refusal(404, "Meio de pagamento não encontrado.");
            boolean anyPreferred = false;
            for (JsonElement other : methods(user)) {
                anyPreferred |= Store.text(other.getAsJsonObject(), "type").equals(Store.text(method, "type"))
                        && Boolean.TRUE.equals(bool(other.getAsJsonObject(), "preferred"));
            }
            method.addProperty("preferred", !anyPreferred);
            methods(user).add(method);
            return Request.EMPTY;
        }
        return null;
    }

    /** Adds the card of the token (the app's encrypted card, or a vault token) as a payment method. */
    private Object addCard(Request r, JsonObject user) {
        String type = r.param("type").toUpperCase(Locale.ROOT);
        if (!type.equals("CREDIT") && !type.equals("DEBIT")) throw new Refusal(400, "Tipo de cartão inválido.");
        String token = r.field("token");
        JsonObject card;
        if (token != null && token.startsWith("adyenan")) {
            JsonObject sent = adyen(token);
            card = vault(Store.text(sent, "number"), Store.text(sent, "expiryMonth"), Store.text(sent, "expiryYear"));
            // The card's security code, kept as a digest to check it when the card is first verified.
            if (Store.text(sent, "cvc") != null) card.addProperty("codeDigest", digest(Store.text(card, "token"), Store.text(sent, "cvc")));
        } else {
            card = token == null ? null : state().vault.get(token);
        }
        if (card == null) throw new Refusal(404, "Cartão não encontrado. Digite os dados do cartão novamente.");
        JsonObject method = null;
        boolean anyPreferred = false;
        for (JsonElement each : methods(user)) {
            JsonObject m = each.getAsJsonObject();
            if (!type.equals(Store.text(m, "type"))) continue;
            anyPreferred |= Boolean.TRUE.equals(bool(m, "preferred"));
            if (same(m, card)) method = m;
        }
        if (method != null && !"true".equals(r.field("allowOverride"))) {
            throw new Refusal(409, "Já existe um meio de pagamento cadastrado com esses dados.");
        }
        if (method == null) {
            method = new JsonObject();
            method.addProperty("id", store.nextId());
            method.addProperty("preferred", !anyPreferred);
            methods(user).add(method);
        }
        String brand = Store.text(card, "brand");
        method.addProperty("type", type);
        method.addProperty("lastDigits", Store.text(card, "lastDigits"));
        method.addProperty("detail", brand + " final " + Store.text(card, "lastDigits"));
        JsonObject processor = new JsonObject();
        processor.addProperty("name", brand);
        method.add("processor", processor);
        method.addProperty("token", Store.text(card, "token"));
        method.addProperty("gateway", "ADYEN");
        method.add("expirationMonth", card.get("expirationMonth"));
        method.add("expirationYear", card.get("expirationYear"));
        method.addProperty("order", methods(user).size());
        // A card in another person's name (its holder's document is not the user's) is verified by a charge first.
        String holder = r.field("cardHolderDocument") == null ? "" : r.field("cardHolderDocument").replaceAll("\\D", "");
        boolean someoneElses = !holder.isEmpty() && !holder.equals(Store.text(user, "document"));
        method.addProperty("requiresVerification", "true".equals(r.field("requestVerification")) || someoneElses);
        // A card of a type that the account's payment PIN guards (paymentPin) is confirmed with that PIN.
        JsonObject pin = data().getAsJsonObject("paymentPin");
        boolean guarded = pin(user) != null && pin.getAsJsonArray("types").contains(new JsonPrimitive(type));
        method.addProperty("requiresTfa", guarded);
        method.addProperty("tfaQuestion", guarded ? Store.text(pin, "question") : null);
        method.addProperty("biometricsAllowed", guarded);
        return offered(method, r.field("productId"), r.field("category"), r.field("amount"));
    }

    /** A credit card asked for a debts payment (an IPVA's) comes with its installments for the amount (DebtsContentPart). */
    private JsonObject offered(JsonObject method, String productId, String category, String amount) {
        JsonObject credits = null;
        for (JsonElement each : List.of("CAD", "ORDER").contains(String.valueOf(category)) ? data().getAsJsonArray("products") : new JsonArray()) {
            if (String.valueOf(each.getAsJsonObject().get("id").getAsLong()).equals(productId)) credits = each.getAsJsonObject();
        }
        if (credits != null || "BALANCE".equals(category) && amount(amount) > 0) {
            // A credit product or a balance top-up of any value (the app's value screen): the confirmation sheet's title and text,
            // as on the credit products' card
            double total = credits != null ? credits.get("total").getAsDouble() : amount(amount);
            JsonObject copy = method.deepCopy();
            JsonObject message = new JsonObject();
            message.addProperty("title", Store.money(total));
            message.addProperty("body", (credits != null ? Store.text(credits, "description") : "Saldo de " + Store.money(total))
                    + " no " + Store.text(method, "detail"));
            copy.add("message", message);
            return copy;
        }
        JsonArray installments = DebtsContentPart.monthlyPayments(store, category, amount(amount));
        if (installments == null || !"CREDIT".equals(Store.text(method, "type"))) return method;
        JsonObject copy = method.deepCopy();
        copy.add("monthlyPayments", installments);
        return copy;
    }

    /** CardTokenizerApi: the body is the card JSON, RSA-encrypted (no padding) with the vault key, in Base64. */
    private Object tokenize(Request r) {
        r.user();
        String text;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
            rsa.init(Cipher.DECRYPT_MODE, key());
            byte[] plain = rsa.doFinal(Base64.getDecoder().decode(r.body().getAsString().trim()));
            int start = 0;
            while (start < plain.length && plain[start] == 0) start++;
            text = new String(plain, start, plain.length - start, StandardCharsets.UTF_8);
        } catch (Exception unreadable) {
            throw new Refusal(422, "Não foi possível ler os dados do cartão.");
        }
        JsonObject card = vault(member(text, "cardNumber"), member(text, "expirationMonth"), member(text, "expirationYear"));
        JsonObject tokenized = new JsonObject();
        tokenized.add("id", card.get("token"));
        tokenized.add("lastDigits", card.get("lastDigits"));
        tokenized.add("processor", card.get("brand"));
        return tokenized;
    }

    /** Checks a card and keeps it in the vault: its token, last four digits, brand and expiry, never the number. */
    private JsonObject vault(String number, String month, String year) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (!luhn(digits)) throw new Refusal(422, "Número de cartão inválido. Confira os números digitados.");
        int m = (int) amount(month);
        int y = (int) amount(year);
        y = y < 100 ? y + 2000 : y;
        if (m < 1 || m > 12 || y > 2100 || YearMonth.of(y, m).isBefore(YearMonth.now(LOCAL))) {
            throw new Refusal(422, "Cartão vencido ou validade inválida.");
        }
        String brand = brand(digits);
        if (brand == null) throw new Refusal(422, "Bandeira de cartão não aceita.");
        JsonObject card = new JsonObject();
        card.addProperty("token", UUID.randomUUID().toString());
        card.addProperty("lastDigits", digits.substring(digits.length() - 4));
        card.addProperty("brand", brand);
        card.addProperty("expirationMonth", m);
        card.addProperty("expirationYear", y);
        state().vault.put(Store.text(card, "token"), card);
        return card;
    }

    /** The card in the app's Adyen-style token: "adyenan0_1_1$" RSA(AES key) "$" nonce + AES-CCM(card JSON), 8-byte tag. */
    private JsonObject adyen(String token) {
        try {
            String[] parts = token.split("\\$");
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key());
            byte[] aes = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
            byte[] payload = Base64.getDecoder().decode(parts[2]);
            byte[] counter = new byte[16];
            counter[0] = 2; // CCM's first counter block for a 12-byte nonce: flags, nonce, count 1
            System.arraycopy(payload, 0, counter, 1, 12);
            counter[15] = 1;
            Cipher ctr = Cipher.getInstance("AES/CTR/NoPadding");
            ctr.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes, "AES"), new IvParameterSpec(counter));
            // Only the CTR half of CCM is run here. The last 8 bytes, the CCM tag, are cut off and
            // never checked, whereas CCM decryption rejects a payload whose tag does not match. So
            // a token with a wrong tag still decrypts here.
            byte[] plain = ctr.doFinal(payload, 12, payload.length - 12 - 8);
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception unreadable) {
            throw new Refusal(422, "Não foi possível ler os dados do cartão.");
        }
    }

    private RSAPrivateCrtKey key() {
        State state = state();
        if (state.key == null) state.key = readKey(store);
        return state.key;
    }

    private static RSAPrivateCrtKey readKey(Store store) {
        try {
            byte[] der = Base64.getDecoder().decode(Store.text(store.section("payments"), "vaultKey"));
            return (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception bad) {
            throw new IllegalStateException("payments: the data file's vaultKey is no RSA key", bad);
        }
    }

    /** The vault key's public half (X.509, Base64): the User's publicKey, with which the app encrypts cards for the vault. */
    public static String publicKey(Store store) {
        RSAPrivateCrtKey key = readKey(store);
        try {
            return Base64.getEncoder().encodeToString(KeyFactory.getInstance("RSA")
                    .generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())).getEncoded());
        } catch (Exception bad) {
            throw new IllegalStateException(bad);
        }
    }

    private String brand(String digits) {
        for (Map.Entry<String, JsonElement> brand : data().getAsJsonObject("brands").entrySet()) {
            if (Pattern.compile(brand.getValue().getAsString()).matcher(digits).find()) return brand.getKey();
        }
        return null;
    }

    private static boolean luhn(String digits) {
        if (digits.length() < 12 || digits.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static boolean same(JsonObject method, JsonObject card) {
        return card.get("lastDigits").equals(method.get("lastDigits")) && card.get("expirationMonth").equals(method.get("expirationMonth"))
                && card.get("expirationYear").equals(method.get("expirationYear"))
                && Store.text(card, "brand").equals(Store.text(method.getAsJsonObject("processor"), "name"));
    }

    private JsonArray methods(JsonObject user) {
        if (!user.has("paymentMethods") || !user.get("paymentMethods").isJsonArray()) user.add("paymentMethods", new JsonArray());
        return user.getAsJsonArray("paymentMethods");
    }

    private JsonObject method(JsonObject user, long id) {
        for (JsonElement each : methods(user)) {
            if (each.getAsJsonObject().get("id").getAsLong() == id) return each.getAsJsonObject();
        }
        throw new Refusal(404, "Meio de pagamento não encontrado.");
    }

    /** A stored card to pay with: 424 when unknown, 422 when it cannot pay now. */
    private JsonObject card(JsonObject user, String id) {
        JsonObject card;
        try {
            card = method(user, Long.parseLong(id));
        } catch (RuntimeException unknown) {
            throw new Refusal(424, "Meio de pagamento não encontrado.");
        }
        YearMonth expiry = YearMonth.of(card.get("expirationYear").getAsInt(), card.get("expirationMonth").getAsInt());
        if (expiry.isBefore(YearMonth.now(LOCAL))) throw new Refusal(422, "Este cartão está vencido. Escolha outro meio de pagamento.");
        if (Boolean.TRUE.equals(bool(card, "requiresVerification"))) throw new Refusal(422, "Verifique este cartão antes de usá-lo.");
        return card;
    }

    /** A card that the account's payment PIN guards pays only with that PIN (451, which the app reads as a failed confirmation). */
    private JsonObject confirmed(JsonObject user, JsonObject card, String code) {
        if (Boolean.TRUE.equals(bool(card, "requiresTfa")) && !String.valueOf(pin(user)).equals(code)) {
            throw new Refusal(451, code == null || code.isEmpty() ? "Digite o PIN de pagamento para pagar com este cartão."
                    : "PIN de pagamento incorreto. Confira e tente de novo.");
        }
        return card;
    }

    /** The payment PIN that the account holds as its tfaHash (the PIN encrypted with the vault key, as the app compares it), or null. */
    private String pin(JsonObject user) {
        if (Store.text(user, "tfaHash") == null) return null;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
            rsa.init(Cipher.DECRYPT_MODE, key());
            byte[] plain = rsa.doFinal(Base64.getDecoder().decode(Store.text(user, "tfaHash")));
            int start = 0;
            while (start < plain.length && plain[start] == 0) start++;
            return new String(plain, start, plain.length - start, StandardCharsets.UTF_8);
        } catch (Exception unreadable) {
            throw new IllegalStateException("payments: the account's tfaHash is not of the vault key", unreadable);
        }
    }

    private JsonObject balanceMethod(JsonObject user, double amount) {
        if (store.balance(user) + 1e-9 < amount) throw new Refusal(402, "Saldo insuficiente: você tem " + Store.money(store.balance(user)) + ".");
        JsonObject method = new JsonObject();
        method.addProperty("id", BALANCE_METHOD);
        method.addProperty("type", "BALANCE");
        method.addProperty("detail", "Saldo " + Store.money(store.balance(user)));
        return method;
    }

    // Card verification (UserApi) and the card gateway (ProfileService)

    private Object verification(Request r, JsonObject user) {
        if (r.on("GET", "user/payment/{type}/gateway")) {
            if (brand(r.query("bin") == null ? "" : r.query("bin")) == null) throw new Refusal(422, "Bandeira de cartão não aceita.");
            JsonObject gateway = new JsonObject();
            gateway.addProperty("gateway", "ADYEN");
            gateway.add("fingerprintData", JsonNull.INSTANCE);
            return gateway;
        }
        if (r.on("POST", "user/payment/{id}/request-verification")) {
            JsonObject method = method(user, r.longParam("id"));
            String code = codeDigest(method);
            if (code != null && !code.equals(digest(Store.text(method, "token"), String.valueOf(r.field("securityCode"))))) {
                throw new Refusal(422, "Código de segurança incorreto. Confira os números no verso do cartão.");
            }
            JsonObject check = new JsonObject();
            check.addProperty("charge", (1 + new Random().nextInt(199)) / 100.0);
            check.addProperty("requestedAt", Store.now());
            state().checks.put(r.longParam("id"), check);
            method.addProperty("requiresVerification", true);
            System.out.println("server: payments: card ending " + Store.text(method, "lastDigits") + " charged "
                    + Store.money(check.get("charge").getAsDouble()) + " (the value on the user's bank statement)");
            return verificationStatus(method);
        }
        if (r.on("GET", "user/payment/{id}/verification-status")) return verificationStatus(method(user, r.longParam("id")));
        if (r.on("POST", "user/payment/{id}/verify")) {
            JsonObject method = method(user, r.longParam("id"));
            JsonObject check = state().checks.get(r.longParam("id"));
            if (check == null) throw new Refusal(406, "Peça a verificação do cartão antes de informar o valor.");
            if (Math.abs(amount(r.field("verifyAmount")) - check.get("charge").getAsDouble()) > 0.005) {
                throw new Refusal(422, "O valor não confere com a cobrança no seu cartão.");
            }
            state().checks.remove(r.longParam("id"));
            method.addProperty("requiresVerification", false);
            return method;
        }
        return null;
    }

    /** The vault's digest of the card's security code while its first check (the charge) is still to be asked for, else null. */
    private String codeDigest(JsonObject method) {
        JsonObject card = state().vault.get(Store.text(method, "token"));
        boolean first = !state().checks.containsKey(method.get("id").getAsLong()) && Boolean.TRUE.equals(bool(method, "requiresVerification"));
        return first && card != null ? Store.text(card, "codeDigest") : null;
    }

    private static String digest(String token, String code) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest((token + ":" + code).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception unavailable) {
            throw new IllegalStateException(unavailable);
        }
    }

    private JsonObject verificationStatus(JsonObject method) {
        JsonObject check = state().checks.get(method.get("id").getAsLong());
        JsonObject status = new JsonObject();
        status.addProperty("status", check != null ? "REQUESTED"
                : Boolean.TRUE.equals(bool(method, "requiresVerification")) ? "PENDING" : "VERIFIED");
        status.addProperty("requestedAt", check == null ? null : Store.text(check, "requestedAt"));
        status.addProperty("securityCodeRequired", codeDigest(method) != null);
        status.addProperty("cardReplaceNeeded", false);
        return status;
    }

    // Orders: credit products (OrderApi, ProfileService), corporate and chargeback orders

    private Object orders(Request r, JsonObject user) {
        if (r.on("GET", "order/products")) return products(user, r.query("preferredPaymentMethodId"));
        if (r.on("GET", "order/payment-types")) return paymentTypes(user, r.query("category"), amount(r.query("amount")));
        if (r.on("GET", "order/funds-available")) {
            JsonObject funds = new JsonObject();
            funds.addProperty("type", "BALANCE");
            funds.addProperty("title", "Saldo");
            funds.addProperty("description", Store.money(store.balance(user)));
            funds.addProperty("quantity", (long) Math.floor(store.balance(user)));
            JsonObject reply = new JsonObject();
            reply.add("funds", list(funds));
            reply.add("vehicles", new JsonArray());
            return reply;
        }
        if (r.on("GET", "order/bank-debit/issuer")) {
            JsonObject reply = new JsonObject();
            reply.add("items", data().get("debitBanks"));
            reply.addProperty("message", "Escolha o banco do seu cartão de débito.");
            return reply;
        }
        if (r.on("GET", "order/vehicle/product")) {
            JsonObject type = new JsonObject();
            type.addProperty("type", r.query("registrationPlate"));
            type.addProperty("wallet", r.query("name"));
            type.addProperty("enabled", true);
            JsonObject reply = new JsonObject();
            reply.add("product", product(user, (long) amount(r.query("vehicleId"))));
            reply.add("paymentType", type);
            return reply;
        }
        if (r.on("POST", "order/pay")) return pay(r, user);
        if (r.on("POST", "order")) return balanceOrder(r.json(), user);
        if (r.on("POST", "order/{id}/boleto")) {
            JsonObject product = product(user, r.longParam("id"));
            return pending(user, newOrder(user, "ORDER", "BANKSLIP", product.get("total").getAsDouble(), Store.text(product, "description")));
        }
        if (r.on("GET", "order/charge/{id}") || r.on("POST", "order/{id}/resend-invoice")) {
            return resend(user, order(user, r.longParam("id"), null));
        }
        if (r.on("POST", "order/{id}/claim")) {
            order(user, r.longParam("id"), null).addProperty("claimed", true);
            return Request.EMPTY;
        }
        if (r.on("GET", "order/{id}")) return view(user, order(user, r.longParam("id"), null));
        if (r.on("DELETE", "order/{id}")) return cancel(user, order(user, r.longParam("id"), null));
        return null;
    }

    /** The credit products (ProductList and FuelProducts alike), each with the user's preferred card. */
    private JsonObject products(JsonObject user, String preferredId) {
        JsonObject preferred = null;
        for (JsonElement each : methods(user)) {
            JsonObject m = each.getAsJsonObject();
            if (preferredId != null ? preferredId.equals(Store.text(m, "id"))
                    : preferred == null && "CREDIT".equals(Store.text(m, "type")) && Boolean.TRUE.equals(bool(m, "preferred"))) {
                preferred = m;
            }
        }
        JsonArray products = data().getAsJsonArray("products").deepCopy();
        for (JsonElement product : products) {
            JsonObject method = preferred == null ? null : preferred.deepCopy();
            if (method != null) {
                // The confirmation sheet's title and text: this product's amount, on this card.
                JsonObject message = new JsonObject();
                message.addProperty("title", Store.money(product.getAsJsonObject().get("total").getAsDouble()));
                message.addProperty("body", Store.text(product.getAsJsonObject(), "description") + " no " + Store.text(method, "detail"));
                method.add("message", message);
            }
            product.getAsJsonObject().add("preferredPaymentMethod", method);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Escolha o valor que deseja adicionar ao seu saldo");
        reply.add("products", products);
        reply.add("pendingOrder", pendingOrder(user));
        return reply;
    }

    private JsonObject product(JsonObject user, long id) {
        for (JsonElement each : data().getAsJsonArray("products")) {
            if (each.getAsJsonObject().get("id").getAsLong() == id) return each.getAsJsonObject();
        }
        throw new Refusal(410, "Produto não encontrado.");
    }

    private JsonObject paymentTypes(JsonObject user, String category, double amount) {
        boolean credits = category == null || List.of("ORDER", "BALANCE", "CORPORATE", "CHARGEBACK").contains(category);
        // The debts' Pix and bank slip go through their checkouts' options, which carry the debt's order.
        boolean debts = List.of("FINES", "IPVA", "LICENSING", "CRLV").contains(category);
        JsonArray items = new JsonArray();
        for (JsonElement each : data().getAsJsonArray("paymentTypes")) {
            JsonObject item = each.getAsJsonObject().deepCopy();
            String type = Store.text(item, "type");
            if (type.equals("BALANCE") && credits) continue;
            if ((type.equals("PIX") || type.equals("BANKSLIP")) && debts) continue;
            item.addProperty("enabled", !type.equals("BALANCE") || store.balance(user) + 1e-9 >= amount);
            if (type.equals("BALANCE")) item.addProperty("balance", Store.money(store.balance(user)));
            boolean hasCard = false;
            for (JsonElement m : methods(user)) hasCard |= type.equals(Store.text(m.getAsJsonObject(), "type"));
            item.addProperty("connected", hasCard);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        if (!credits && store.balance(user) + 1e-9 < amount)
            reply.addProperty("warningMessage", "Saldo insuficiente: você tem " + Store.money(store.balance(user)) + " e precisa de " + Store.money(amount) + ".");
        return reply;
    }

    /** ProfileService.createParkingOrder: pays the product (or the user's pending order) of orderId with a stored card. */
    private Object pay(Request r, JsonObject user) {
        long id = (long) amount(r.field("orderId"));
        JsonObject order = state().orders.get(id);
        if (order != null && state().owners.get(id) == uid(user) && "PENDING".equals(Store.text(order, "status"))) {
            JsonObject card = confirmed(user, card(user, r.field("paymentMethodId")), r.field("tfaCode"));
            clearPending(user, order);
            order.addProperty("paymentType", Store.text(card, "type"));
            return approve(user, order, card);
        }
        JsonObject product = product(user, id);
        if (String.valueOf(BALANCE_METHOD).equals(r.field("paymentMethodId"))) throw new Refusal(406, "Créditos não podem ser pagos com o saldo.");
        JsonObject card = confirmed(user, card(user, r.field("paymentMethodId")), r.field("tfaCode"));
        return approve(user, newOrder(user, "ORDER", Store.text(card, "type"), product.get("total").getAsDouble(), Store.text(product, "description")), card);
    }

    /** OrderApi.createOrder: adds the total to the balance, paid by a stored card, Pix or bank slip. */
    private Object balanceOrder(JsonObject body, JsonObject user) {
        double total = amount(Store.text(body, "total"));
        String type = String.valueOf(Store.text(body, "paymentType")).toUpperCase(Locale.ROOT);
        checkTotal(total);
        if (type.equals("CREDIT") || type.equals("DEBIT")) {
            JsonObject card = confirmed(user, card(user, Store.text(body, "paymentMethodId")), Store.text(body, "tfa"));
            return approve(user, newOrder(user, "BALANCE", type, total, "Saldo de " + Store.money(total)), card);
        }
        if (!type.equals("PIX") && !type.equals("BANKSLIP")) throw new Refusal(406, "Forma de pagamento não aceita para adicionar saldo.");
        return pending(user, newOrder(user, "BALANCE", type, total, "Saldo de " + Store.money(total)));
    }

    private Object corporate(Request r, JsonObject user) {
        if (r.on("GET", "corporate/order/products")) {
            JsonObject reply = new JsonObject();
            reply.add("products", data().get("corporateProducts"));
            return reply;
        }
        if (r.on("POST", "corporate/order/{type}")) {
            String type = r.param("type").toUpperCase(Locale.ROOT);
            if (!type.equals("BANKSLIP") && !type.equals("PIX")) throw new Refusal(406, "Forma de pagamento não aceita para a frota.");
            double total = amount(r.field("total"));
            checkTotal(total);
            return pending(user, newOrder(user, "CORPORATE", type, total, "Créditos da frota"));
        }
        if (r.on("GET", "corporate/order/{id}")) return view(user, order(user, r.longParam("id"), "CORPORATE"));
        if (r.on("DELETE", "corporate/order/{id}")) return cancel(user, order(user, r.longParam("id"), "CORPORATE"));
        return null;
    }

    private Object chargeback(Request r, JsonObject user) {
        for (String step : new String[] {"GET fingerprint", "POST fingerprint", "GET challenge", "POST challenge", "POST cancel"}) {
            String[] verbStep = step.split(" ");
            if (r.on(verbStep[0], "payment/3ds/{orderId}/{category}/" + verbStep[1])) {
                order(user, r.longParam("orderId"), null);
                throw new Refusal(409, "Este pagamento não pede autenticação do banco.");
            }
        }
        if (r.on("GET", "payment/chargedback/list")) {
            JsonArray results = new JsonArray();
            double debt = 0;
            for (JsonObject entry : store.history(uid(user))) {
                if ("chargeback".equals(Store.text(entry, "type"))) results.add(history(entry));
                // What the user owes: the chargebacks not yet paid back.
                if ("chargeback".equals(Store.text(entry, "type")) && "CHARGEBACK".equals(Store.text(entry, "status"))) debt += entry.get("amount").getAsDouble();
            }
            JsonObject reply = new JsonObject();
            reply.add("results", results);
            JsonObject open = pendingOrder(user);
            reply.addProperty("total", debt);
            reply.add("pendingOrder", open != null && "CHARGEBACK".equals(Store.text(open, "category")) ? open : null);
            return reply;
        }
        if (r.on("POST", "payment/chargedback/order")) {
            String type = String.valueOf(r.field("paymentType")).toUpperCase(Locale.ROOT);
            if (!List.of("BANKSLIP", "PIX", "CREDIT", "DEBIT").contains(type)) throw new Refusal(406, "Forma de pagamento não aceita.");
            double total = amount(r.field("total"));
            checkTotal(total);
            // A card's chargeback order waits for order/pay with the card (pay()).
            if (type.equals("CREDIT") || type.equals("DEBIT")) {
                JsonObject order = newOrder(user, "CHARGEBACK", type, total, "Regularização de contestação");
                order.addProperty("status", "PENDING");
                return view(user, order);
            }
            return pending(user, newOrder(user, "CHARGEBACK", type, total, "Regularização de contestação"));
        }
        if (r.on("GET", "payment/chargedback/order/{id}")) return view(user, order(user, r.longParam("id"), "CHARGEBACK"));
        if (r.on("DELETE", "payment/chargedback/order/{id}")) {
            cancel(user, order(user, r.longParam("id"), "CHARGEBACK"));
            return Request.EMPTY;
        }
        if (r.on("POST", "payment/chargedback/order/{id}/resend/invoice")) return resend(user, order(user, r.longParam("id"), "CHARGEBACK"));
        if (r.on("GET", "payment/chargedback/{type}/{id}")) return receipt(uid(user), r.longParam("id"));
        return null;
    }

    private JsonObject newOrder(JsonObject user, String category, String paymentType, double total, String title) {
        long id = store.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("category", category);
        order.addProperty("paymentType", paymentType);
        order.addProperty("date", Store.now());
        order.addProperty("total", total);
        order.addProperty("title", title);
        state().orders.put(id, order);
        state().owners.put(id, uid(user));
        return order;
    }

    private JsonObject order(JsonObject user, long id, String category) {
        JsonObject order = state().orders.get(id);
        if (order == null || state().owners.get(id) != uid(user) || category != null && !category.equals(Store.text(order, "category"))) {
            throw new Refusal(404, "Pedido não encontrado.");
        }
        return order;
    }

    /** A paid order: its value goes to the balance, and it is recorded and posted. */
    private JsonObject approve(JsonObject user, JsonObject order, JsonObject card) {
        double total = order.get("total").getAsDouble();
        if ("CHARGEBACK".equals(Store.text(order, "category"))) settle(user);
        else store.credit(user, total);
        user.getAsJsonObject("funds").addProperty("showAsAmount", true);
        order.addProperty("status", "PAYMENT_APPROVED");
        order.add("paymentMethod", card);
        order.add("userFunds", user.get("funds").deepCopy());
        order.addProperty("message", Store.money(total) + " foram adicionados ao seu saldo.");
        if (!order.has("historyOrderId")) record(user, order);
        else entry(user, order).addProperty("status", "PAYMENT_APPROVED");
        store.post(uid(user), "Compra aprovada", Store.text(order, "title") + ": " + Store.money(total) + " pagos no cartão "
                + Store.text(card, "detail") + ". Seu saldo agora é " + Store.money(store.balance(user)) + ".");
        return order;
    }

    /** A paid chargeback order pays back the user's chargebacks and ends the suspension. */
    private void settle(JsonObject user) {
        for (JsonObject entry : store.history(uid(user))) {
            if ("chargeback".equals(Store.text(entry, "type"))) entry.addProperty("status", "PAYMENT_APPROVED");
        }
        user.getAsJsonArray("roles").remove(new JsonPrimitive("ROLE_CHARGEBACK"));
    }

    /** A Pix or bank slip order: it waits for a payment that no bank makes here. */
    private JsonObject pending(JsonObject user, JsonObject order) {
        JsonObject open = pendingOrder(user);
        if (open != null && open != order) {
            state().orders.remove(order.get("id").getAsLong());
            throw new Refusal(406, "Você já tem um pedido aguardando pagamento. Pague ou cancele esse pedido antes de criar outro.");
        }
        long id = order.get("id").getAsLong();
        double total = order.get("total").getAsDouble();
        Instant now = Instant.now();
        String text;
        if ("PIX".equals(Store.text(order, "paymentType"))) {
            Instant until = now.plus(Duration.ofMinutes(data().getAsJsonObject("pix").get("minutes").getAsLong()));
            order.addProperty("qrCode", pix(store, id, total));
            order.addProperty("expiration", until.toEpochMilli());
            order.addProperty("dueDate", TIME.format(until));
            text = "Pague " + Store.money(total) + " com o código Pix até " + TIME.format(until) + ".";
        } else {
            LocalDate due = LocalDate.now(LOCAL).plusDays(data().get("bankSlipDays").getAsLong());
            long factor = ChronoUnit.DAYS.between(LocalDate.of(1997, 10, 7), due) % 9000 + 1000;
            // The general check digit is written as a fixed 1, where a Febraban bank slip line
            // computes it from the barcode. The first three fields carry no computed check digits
            // either: the second and third are only the order's and the user's id digits.
            order.addProperty("documentNumber", String.format(Locale.ROOT, "00190.00009 %05d.%06d %05d.%06d 1 %04d%010d",
                    id / 1000000 % 100000, id % 1000000, uid(user) / 1000000 % 100000, uid(user) % 1000000, factor, Math.round(total * 100)));
            order.addProperty("dueDate", DAY.format(due));
            text = "Pague o boleto de " + Store.money(total) + " até " + DAY.format(due) + ".";
        }
        order.addProperty("status", "PENDING");
        order.addProperty("message", text);
        user.add("pendingOrder", order);
        record(user, order);
        store.post(uid(user), Store.text(order, "title") + ": pagamento pendente", text + " O valor entra no seu saldo quando o pagamento for confirmado.");
        return view(user, order);
    }

    /** The order as the app reads it: a Pix code's remaining seconds, and a Pix order past its time expires. */
    private JsonObject view(JsonObject user, JsonObject order) {
        if ("PIX".equals(Store.text(order, "paymentType")) && "PENDING".equals(Store.text(order, "status"))) {
            long left = (order.get("expiration").getAsLong() - System.currentTimeMillis()) / 1000;
            order.addProperty("remainingTime", Math.max(0, left));
            if (left <= 0) {
                order.addProperty("status", "EXPIRED");
                clearPending(user, order);
                entry(user, order).addProperty("status", "EXPIRED");
            }
        }
        order.add("userFunds", user.get("funds") == null ? JsonNull.INSTANCE : user.get("funds").deepCopy());
        return order;
    }

    private JsonObject pendingOrder(JsonObject user) {
        JsonElement open = user.get("pendingOrder");
        if (open == null || !open.isJsonObject()) return null;
        view(user, open.getAsJsonObject());
        return user.get("pendingOrder").isJsonObject() ? user.getAsJsonObject("pendingOrder") : null;
    }

    private void clearPending(JsonObject user, JsonObject order) {
        if (user.get("pendingOrder") != null && order.equals(user.get("pendingOrder"))) user.add("pendingOrder", JsonNull.INSTANCE);
    }

    private JsonObject cancel(JsonObject user, JsonObject order) {
        if (!"PENDING".equals(Store.text(order, "status"))) throw new Refusal(406, "Este pedido não pode mais ser cancelado.");
        order.addProperty("status", "CANCELED");
        clearPending(user, order);
        entry(user, order).addProperty("status", "CANCELED");
        store.post(uid(user), "Pedido cancelado", Store.text(order, "title") + " de " + Store.money(order.get("total").getAsDouble()) + " foi cancelado.");
        return order;
    }

    /** Sends a pending order's bank slip or Pix code again to the user's e-mail. */
    private Object resend(JsonObject user, JsonObject order) {
        if (!"PENDING".equals(Store.text(order, "status"))) throw new Refusal(406, "Este pedido não tem cobrança em aberto.");
        state().mails.add(Store.text(user, "email") + " order " + Store.text(order, "id"));
        store.post(uid(user), "Cobrança reenviada", "Enviamos a cobrança de " + Store.money(order.get("total").getAsDouble())
                + " para " + Store.text(user, "email") + ".");
        return Request.EMPTY;
    }

    private void checkTotal(double total) {
        if (total <= 0 || total > data().get("maxOrder").getAsDouble()) {
            throw new Refusal(406, "Informe um valor entre " + Store.money(0.01) + " e " + Store.money(data().get("maxOrder").getAsDouble()) + ".");
        }
    }

    /** The Pix "copia e cola" code (EMV fields with their CRC16) for the order (a balance order's, or a debts order's). */
    static String pix(Store store, long id, double total) {
        JsonObject pix = store.section("payments").getAsJsonObject("pix");
        String payload = tlv("00", "01") + tlv("26", tlv("00", "br.gov.bcb.pix") + tlv("01", Store.text(pix, "key")))
                + tlv("52", "0000") + tlv("53", "986") + tlv("54", String.format(Locale.ROOT, "%.2f", total)) + tlv("58", "BR")
                + tlv("59", Store.text(pix, "merchant")) + tlv("60", Store.text(pix, "city")) + tlv("62", tlv("05", "ZUL" + id)) + "6304";
        int crc = 0xFFFF;
        for (byte b : payload.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
        }
        return payload + String.format("%04X", crc);
    }

    private static String tlv(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    // History and receipts

    private JsonObject record(JsonObject user, JsonObject order) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", Store.text(order, "category").toLowerCase(Locale.ROOT));
        entry.add("title", order.get("title"));
        entry.add("amount", order.get("total"));
        entry.add("status", order.get("status"));
        JsonObject details = new JsonObject();
        details.addProperty("Pedido", "#" + Store.text(order, "id"));
        JsonElement card = order.get("paymentMethod");
        details.addProperty("Forma de pagamento", card != null && card.isJsonObject() ? Store.text(card.getAsJsonObject(), "detail")
                : "PIX".equals(Store.text(order, "paymentType")) ? "Pix" : "Boleto bancário");
        if (order.has("qrCode")) details.add("Código Pix", order.get("qrCode"));
        if (order.has("documentNumber")) details.add("Linha digitável", order.get("documentNumber"));
        if (order.has("dueDate")) details.add("Vencimento", order.get("dueDate"));
        entry.add("details", details);
        store.record(uid(user), entry);
        order.add("historyOrderId", entry.get("id"));
        return entry;
    }

    /** The history entry of one of this part's orders. */
    private JsonObject entry(JsonObject user, JsonObject order) {
        for (JsonObject entry : store.history(uid(user))) {
            if (entry.get("id").equals(order.get("historyOrderId"))) return entry;
        }
        return new JsonObject();
    }

    private Object history(Request r, long userId) {
        List<JsonObject> entries = store.history(userId);
        if (r.on("GET", "history")) return page(entries, null, r.query("page"), "history");
        if (r.on("GET", "history/service/{type}") || r.on("GET", "history/{type}")) return page(entries, r.param("type"), r.query("page"), r.path);
        if (r.on("GET", "history/{type}/{id}/receipt")) return receipt(userId, r.longParam("id"));
        String email = r.query("email");
        if (r.on("POST", "history/{type}/{id}/receipt/send")) {
            JsonObject receipt = receipt(userId, r.longParam("id"));
            mail(userId, email, "Recibo enviado", "Enviamos o recibo de " + Store.text(receipt, "title") + " para " + email + ".");
            return Request.EMPTY;
        }
        if (r.on("POST", "history/{type}/receipts/send")) {
            String month = String.format("%04d-%02d", (int) amount(r.query("year")), (int) amount(r.query("month")));
            int count = 0;
            for (JsonObject entry : entries) {
                if (fits(entry, r.param("type")) && String.valueOf(Store.text(entry, "date")).startsWith(month)) count++;
            }
            if (count == 0) throw new Refusal(404, "Não há recibos neste mês.");
            mail(userId, email, "Recibos enviados", "Enviamos " + count + " recibo(s) de " + month.substring(5) + "/" + month.substring(0, 4) + " para " + email + ".");
            return Request.EMPTY;
        }
        return null;
    }

    private void mail(long userId, String email, String title, String text) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal(400, "Informe um e-mail válido.");
        state().mails.add(email + " " + title);
        store.post(userId, title, text);
    }

    /** One page of the entries of a type (all when null) as the app's PagedResult of History; nextPage ends with the page number. */
    private JsonObject page(List<JsonObject> entries, String type, String pageText, String path) {
        int page = Math.max(1, (int) amount(pageText));
        int size = 20;
        List<JsonObject> fitting = new ArrayList<>();
        for (JsonObject entry : entries) if (type == null || fits(entry, type)) fitting.add(entry);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(fitting.size(), page * size); i++) results.add(history(fitting.get(i)));
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.addProperty("pageSize", size);
        reply.addProperty("nextPage", fitting.size() > page * size ? path + "/" + (page + 1) : null);
        return reply;
    }

    private static boolean fits(JsonObject entry, String type) {
        String own = type(entry);
        if ("ALL".equals(type)) return true;
        if ("TAXES".equals(type)) return List.of("TAXES", "FINES", "IPVA", "LICENSING", "CRLV").contains(own);
        return own.equals(type);
    }

    private static String type(JsonObject entry) {
        String type = String.valueOf(Store.text(entry, "type"));
        String known = TYPES.get(type.toLowerCase(Locale.ROOT));
        if (known != null) return known;
        type = type.toUpperCase(Locale.ROOT).replace('-', '_');
        return TYPE_NAMES.contains(type) ? type : "ALL";
    }

    /** An entry as the app's History (the list shows its title). */
    private static JsonObject history(JsonObject entry) {
        JsonObject history = new JsonObject();
        history.add("id", entry.get("id"));
        history.addProperty("type", type(entry));
        history.add("title", entry.get("title"));
        history.addProperty("value", value(entry));
        history.add("date", entry.get("date"));
        JsonObject summary = new JsonObject();
        String plate = Store.text(entry, "plate");
        summary.addProperty("detail", status(entry) + (plate == null ? "" : " · " + plate));
        history.add("summary", summary);
        history.addProperty("actionNeeded", "PENDING".equals(Store.text(entry, "status")));
        return history;
    }

    /** An entry's receipt as the app's HistoryReceipt: the screen lists its additionalInfos. */
    private JsonObject receipt(long userId, long id) {
        for (JsonObject entry : store.history(userId)) {
            if (entry.get("id").getAsLong() != id) continue;
            JsonArray infos = new JsonArray();
            infos.add(info("Descrição", Store.text(entry, "title")));
            infos.add(info("Valor", value(entry)));
            infos.add(info("Data", when(entry)));
            infos.add(info("Situação", status(entry)));
            if (Store.text(entry, "plate") != null) infos.add(info("Placa", Store.text(entry, "plate")));
            JsonElement details = entry.get("details");
            if (details != null && details.isJsonObject()) {
                details.getAsJsonObject().entrySet().forEach(d -> infos.add(info(d.getKey(),
                        d.getValue().isJsonPrimitive() ? d.getValue().getAsString() : d.getValue().toString())));
            } else if (details != null && details.isJsonArray()) {
                details.getAsJsonArray().forEach(infos::add);
            }
            JsonObject receipt = history(entry);
            receipt.addProperty("description", status(entry));
            receipt.add("registrationPlate", entry.get("plate"));
            receipt.addProperty("referenceNumberLabel", "Número do registro");
            receipt.addProperty("referenceNumber", Store.text(entry, "id"));
            receipt.add("additionalInfos", infos);
            receipt.addProperty("cancelButtonVisible", cancelable(userId, entry) != null);
            receipt.addProperty("reportable", false);
            receipt.add("parking", entry.get("parking"));
            receipt.add("microInsurance", entry.get("microInsurance"));
            if (invoiced(entry)) {
                // A paid purchase's invoice, at a signed address that the browser opens without the session.
                if (!entry.has("invoiceKey")) {
                    entry.addProperty("invoiceKey", UUID.randomUUID().toString());
                    state().invoices.put(Store.text(entry, "invoiceKey"), new long[] {userId, id});
                }
                JsonObject invoice = new JsonObject();
                invoice.addProperty("invoiceUrl", "http://127.0.0.1:" + LocalServer.PORT + "/history/invoice/" + Store.text(entry, "invoiceKey"));
                receipt.add("invoiceInfo", invoice);
            }
            return receipt;
        }
        throw new Refusal(404, "Recibo não encontrado.");
    }

    /** An approved, paid entry has an invoice. */
    private static boolean invoiced(JsonObject entry) {
        JsonElement amount = entry.get("amount");
        return "Aprovado".equals(status(entry)) && amount != null && amount.isJsonPrimitive() && amount.getAsJsonPrimitive().isNumber() && amount.getAsDouble() > 0;
    }

    /** The invoice (nota fiscal) of a paid entry: a one-page PDF of the purchase, as the debts part writes its documents. */
    private Object invoice(String key) {
        long[] owner = state().invoices.get(key);
        JsonObject user = owner == null ? null : store.users.get(owner[0]);
        for (JsonObject entry : user == null ? List.<JsonObject>of() : store.history(owner[0])) {
            if (entry.get("id").getAsLong() != owner[1]) continue;
            JsonObject fields = new JsonObject();
            fields.addProperty("Emitente", Store.text(data().getAsJsonObject("pix"), "merchant"));
            fields.addProperty("Tomador", Store.text(user, "name"));
            fields.addProperty("CPF", Store.text(user, "document").replaceFirst("^(\\d{3})(\\d{3})(\\d{3})(\\d{2})$", "$1.$2.$3-$4"));
            fields.addProperty("Descrição", Store.text(entry, "title"));
            fields.addProperty("Valor", value(entry));
            fields.addProperty("Data", when(entry));
            fields.addProperty("Placa", Store.text(entry, "plate"));
            JsonElement details = entry.get("details");
            if (details != null && details.isJsonObject()) details.getAsJsonObject().entrySet().forEach(d -> fields.add(d.getKey(), d.getValue()));
            return DebtsContentPart.pdf("Nota fiscal de serviço nº " + owner[1], fields);
        }
        throw new Refusal(404, "Nota fiscal não encontrada.");
    }

    /**
     * The order of an entry that its receipt may still cancel: a purchase of credits paid by card, approved, within
     * cancelDays of its date (null otherwise). DELETE parking/order/{id} also needs its credits still in the balance.
     */
    private JsonObject cancelable(long userId, JsonObject entry) {
        for (Map.Entry<Long, JsonObject> each : state().orders.entrySet()) {
            JsonObject order = each.getValue();
            if (state().owners.get(each.getKey()) != userId || !entry.get("id").equals(order.get("historyOrderId"))) continue;
            boolean credits = List.of("ORDER", "BALANCE").contains(Store.text(order, "category")) && order.has("paymentMethod")
                    && order.get("paymentMethod").isJsonObject();
            Instant until = Store.parseDate(Store.text(order, "date")).plus(Duration.ofDays(data().get("cancelDays").getAsLong()));
            return credits && "PAYMENT_APPROVED".equals(Store.text(order, "status")) && Instant.now().isBefore(until) ? order : null;
        }
        return null;
    }

    /** Cancels a purchase of credits from its receipt (its history entry's id): the card gets the amount back, the balance gives it up. */
    static Object cancelPurchase(Store store, JsonObject user, long entryId) {
        PaymentsPart part = new PaymentsPart(store);
        for (JsonObject entry : store.history(uid(user))) {
            if (entry.get("id").getAsLong() != entryId) continue;
            JsonObject order = part.cancelable(uid(user), entry);
            if (order == null) {
                throw new Refusal(409, "Esta compra não pode mais ser cancelada: o prazo de " + part.data().get("cancelDays").getAsLong()
                        + " dias terminou ou ela já foi cancelada.");
            }
            double total = order.get("total").getAsDouble();
            if (!store.debit(user, total)) {
                throw new Refusal(409, "Os créditos desta compra já foram usados (seu saldo é " + Store.money(store.balance(user)) + "), por isso ela não pode mais ser cancelada.");
            }
            String card = Store.text(order.getAsJsonObject("paymentMethod"), "detail");
            order.addProperty("status", "CANCELED");
            entry.addProperty("status", "CANCELED");
            JsonObject refund = new JsonObject();
            refund.add("type", entry.get("type"));
            refund.addProperty("title", "Estorno: " + Store.text(order, "title"));
            refund.addProperty("amount", -total);
            refund.addProperty("status", "REFUNDED");
            JsonObject details = new JsonObject();
            details.addProperty("Pedido", "#" + Store.text(order, "id"));
            details.addProperty("Estornado para", card);
            refund.add("details", details);
            store.record(uid(user), refund);
            store.post(uid(user), "Compra cancelada", Store.text(order, "title") + ": " + Store.money(total) + " voltam para o cartão " + card
                    + ". Seu saldo agora é " + Store.money(store.balance(user)) + ".");
            return Request.EMPTY;
        }
        throw new Refusal(404, "Pedido não encontrado.");
    }

    private static String when(JsonObject entry) {
        try {
            return TIME.format(Store.parseDate(Store.text(entry, "date")));
        } catch (RuntimeException unreadable) {
            return Store.text(entry, "date");
        }
    }

    private static JsonObject info(String title, String value) {
        JsonObject info = new JsonObject();
        info.addProperty("title", title);
        info.addProperty("value", value);
        return info;
    }

    private static String value(JsonObject entry) {
        JsonElement amount = entry.get("amount");
        if (amount == null || !amount.isJsonPrimitive()) return Store.text(entry, "value");
        return amount.getAsJsonPrimitive().isNumber() ? Store.money(amount.getAsDouble()) : amount.getAsString();
    }

    private static String status(JsonObject entry) {
        String status = String.valueOf(Store.text(entry, "status"));
        switch (status) {
            case "PAYMENT_APPROVED": case "APPROVED": case "PAID": case "DONE": return "Aprovado";
            case "PENDING": return "Aguardando pagamento";
            case "CANCELED": case "CANCELLED": return "Cancelado";
            case "REFUNDED": return "Estornado";
            case "EXPIRED": return "Expirado";
            case "null": return "Concluído";
            default: return status;
        }
    }

    // Helpers

    private static long uid(JsonObject user) {
        return user.get("id").getAsLong();
    }

    private static Boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsBoolean();
    }

    private static JsonArray list(JsonElement one) {
        JsonArray list = new JsonArray();
        list.add(one);
        return list;
    }

    /** A number the app sent (a float field, a query, a month), 0 when absent or unreadable. */
    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException unreadable) {
            return 0;
        }
    }

    /** A member of the app's CardToken text, whose values are written with or without quotes. */
    private static String member(String text, String name) {
        Matcher found = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(text);
        return found.find() ? found.group(1).trim() : null;
    }
}
