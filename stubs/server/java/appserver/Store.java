package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): everything the server holds,
 * in memory for as long as it runs. {@link #data} is the data file (stubs/server/data.json), one
 * section a part; the accounts, their tokens, balances, inbox and history are shared by the parts;
 * each part keeps the rest of its state in its own object ({@link #state}). The server runs one
 * request at a time, so nothing here is locked.
 */
public final class Store {

    /** Writes replies: plain Gson, as the app's converter reads its model classes. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    public final JsonObject data;
    /** Accounts by id, each the JSON of the app's User (its vehicles, payment methods and funds). */
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, List<JsonObject>> inbox = new HashMap<>();
    private final Map<Long, List<JsonObject>> history = new HashMap<>();
    private final Map<String, Object> states = new HashMap<>();
    private long lastId = 1000;

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** A part's section of the data file (an empty object when the file has none). */
    public JsonObject section(String part) {
        JsonObject section = data.getAsJsonObject(part);
        return section != null ? section : new JsonObject();
    }

    /** A part's own state, made by {@code create} on first use. */
    @SuppressWarnings("unchecked")
    public <T> T state(String part, Supplier<T> create) {
        return (T) states.computeIfAbsent(part, key -> create.get());
    }

    /** A new id, unique across the server. */
    public long nextId() {
        return ++lastId;
    }

    // Sessions

    public String signIn(long userId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void signOut(String token) {
        if (token != null) tokens.remove(token);
    }

    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    // The user's vehicles and balance, kept in the User's JSON

    /** The user's vehicles: the JSON array of the app's Vehicle, kept in the User. */
    public JsonArray vehicles(JsonObject user) {
        if (!user.has("vehicles") || !user.get("vehicles").isJsonArray()) user.add("vehicles", new JsonArray());
        return user.getAsJsonArray("vehicles");
    }

    /** The user's vehicle with this id or plate, or null. */
    public JsonObject vehicle(JsonObject user, String idOrPlate) {
        for (JsonElement each : vehicles(user)) {
            JsonObject vehicle = each.getAsJsonObject();
            if (idOrPlate != null && (idOrPlate.equals(text(vehicle, "id"))
                    || idOrPlate.equalsIgnoreCase(text(vehicle, "registrationPlate")))) {
                return vehicle;
            }
        }
        return null;
    }

    public double balance(JsonObject user) {
        JsonObject funds = funds(user);
        return funds.has("amount") && !funds.get("amount").isJsonNull() ? funds.get("amount").getAsDouble() : 0;
    }

    public void credit(JsonObject user, double amount) {
        setBalance(user, balance(user) + amount);
    }

    /** Takes the amount from the balance; false, and nothing taken, when the balance is short. */
    public boolean debit(JsonObject user, double amount) {
        if (balance(user) + 1e-9 < amount) return false;
        setBalance(user, balance(user) - amount);
        return true;
    }

    private JsonObject funds(JsonObject user) {
        if (!user.has("funds") || !user.get("funds").isJsonObject()) user.add("funds", new JsonObject());
        user.getAsJsonObject("funds").addProperty("showAsAmount", true);
        return user.getAsJsonObject("funds");
    }

    private void setBalance(JsonObject user, double amount) {
        double rounded = Math.round(amount * 100) / 100.0;
        JsonObject funds = funds(user);
        funds.addProperty("amount", rounded);
        funds.addProperty("amountDescription", money(rounded));
    }

    // Inbox and history, written by every part

    /** Posts a message to the user's inbox, as the JSON of the app's InboxItem. */
    public JsonObject post(long userId, String title, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(nextId()));
        message.addProperty("title", title);
        message.addProperty("subject", title);
        message.addProperty("body", text);
        message.addProperty("status", "UNREAD");
        message.addProperty("createdAt", now());
        inbox.computeIfAbsent(userId, key -> new ArrayList<>()).add(0, message);
        return message;
    }

    public List<JsonObject> inbox(long userId) {
        return inbox.computeIfAbsent(userId, key -> new ArrayList<>());
    }

    /**
     * Records an entry of the user's history (newest first), which HistoryApi lists with its
     * receipt. The entry has: id, type (the history type: "parking", "credit", "fueling", "tag",
     * "booking", ...), title, amount, date, status, plate and, under "details", what its receipt
     * shows. Missing id and date are filled in.
     */
    public JsonObject record(long userId, JsonObject entry) {
        if (!entry.has("id")) entry.addProperty("id", nextId());
        if (!entry.has("date")) entry.addProperty("date", now());
        history.computeIfAbsent(userId, key -> new ArrayList<>()).add(0, entry);
        return entry;
    }

    public List<JsonObject> history(long userId) {
        return history.computeIfAbsent(userId, key -> new ArrayList<>());
    }

    // Formats that the app reads

    /** The time now as the app's dates read it (UTC, 2020-01-02T03:04:05Z). */
    public static String now() {
        return date(Instant.now());
    }

    public static String date(Instant instant) {
        return DATE.format(instant.truncatedTo(ChronoUnit.SECONDS));
    }

    public static Instant parseDate(String text) {
        return Instant.from(DATE.parse(text.endsWith("Z") ? text : text + "Z"));
    }

    /** An amount in reais as the app shows it: "R$ 12,50". */
    public static String money(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.forLanguageTag("pt-BR")).format(amount).replace('\u00a0', ' ');
    }

    /** A member as text, or null when absent or JSON null. */
    public static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}
