package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): fueling, fuel control, maintenance, car value and dealerships.
 * Its data is the "fuelCare" section of the data file: gas stations (their pumps, fuels and prices),
 * fuel types and the fuel-control questions, car parts, market prices by version and model year
 * (with their monthly history), automakers and dealerships. What users do (fueling sessions and
 * their orders, fill-ups, revisions) is kept in {@link State}.
 * FuelingApi comes on base_fuel ("fuel/" + its path) and on base_url; MaintenanceApi's paths come
 * under "maintenance/"; CarValuationApi and VehicleApi's car-valuation calls share "car-valuation/".
 */
public final class FuelCarePart extends Part {

    private static final Locale BR = Locale.forLanguageTag("pt-BR");

    /** What users did: fueling sessions and orders, fill-ups, revisions and maintenance alerts. */
    static final class State {
        final Map<Long, JsonObject> sessions = new HashMap<>();
        final Map<Long, JsonObject> orders = new HashMap<>();
        /** Fill-ups of the fuel control, by user id. */
        final Map<Long, List<JsonObject>> fillUps = new HashMap<>();
        /** Revisions by "userId/PLATE". */
        final Map<String, List<JsonObject>> revisions = new HashMap<>();
        final Set<String> alerts = new HashSet<>();
    }

    private final JsonObject data;
    private final State state;

    public FuelCarePart(Store store) {
        super(store);
        data = store.section("fuelCare");
        state = store.state("fuelCare", State::new);
    }

    @Override
    public Object handle(Request r) {
        if (r.path.startsWith("car-valuation/")) return valuation(r);
        if (r.path.startsWith("dealership/")) return dealerships(r);
        if (r.path.startsWith("maintenance/")) return maintenance(r);
        Object reply = fueling(r);
        return reply != null ? reply : fuelControl(r);
    }

    /** FuelingApi paths arrive bare (base_url) or under "fuel/" (base_fuel). */
    private static boolean on(Request r, String verb, String pattern) {
        return r.on(verb, pattern) || r.on(verb, "fuel/" + pattern);
    }

    // Fueling: a pump code starts a session, the pump fills, the order pays it, the receipt shows it

    private Object fueling(Request r) {
        if (on(r, "GET", "fueling/home")) {
            JsonObject user = r.user(), home = new JsonObject(), info = new JsonObject();
            JsonObject cfg = data.getAsJsonObject("fueling");
            info.add("title", cfg.get("title"));
            info.add("items", cfg.get("items"));
            home.add("info", info);
            home.addProperty("serviceUnavailable", false);
            JsonObject open = state.sessions.values().stream()
                    .filter(s -> s.get("userId").getAsLong() == id(user) && !s.has("orderId") && !s.has("canceled"))
                    .max(Comparator.comparingLong(s -> s.get("id").getAsLong())).orElse(null);
            if (open != null) home.addProperty("sessionId", open.get("id").getAsLong());
            return home;
        }
        if (on(r, "POST", "fueling/start")) return startFueling(r);
        if (on(r, "GET", "fueling/status/{id}")) return sessionJson(session(r, r.longParam("id")), r.user());
        if (on(r, "POST", "fueling/cancel/{id}")) {
            JsonObject session = session(r, r.longParam("id"));
            if (session.has("orderId")) refund(r.user(), state.orders.get(session.get("orderId").getAsLong()));
            else if ("FUELED".equals(status(session)))
                throw new Refusal(409, "O abastecimento já terminou: pague para concluir.");
            session.addProperty("canceled", true);
            return Request.EMPTY;
        }
        if (on(r, "PATCH", "fueling/session/{id}")) {
            JsonObject session = session(r, r.longParam("id"));
            JsonObject values = r.json();
            // The odometer sheet sends its question's field; a lone value is taken as the reading.
            Long km = values.size() == 1 ? longValue(values, values.keySet().iterator().next()) : longValue(values, "odometer");
            if (km == null || km <= 0) throw new Refusal(400, "Informe a quilometragem do veículo.");
            session.addProperty("odometer", km);
            if (session.has("fillUpId")) {
                JsonObject fill = fillUp(id(r.user()), session.get("fillUpId").getAsLong());
                if (fill != null) fill.addProperty("odometer", km);
            }
            return Request.EMPTY;
        }
        if (on(r, "POST", "fueling/order")) return payFueling(r);
        if (on(r, "GET", "fueling/order/{id}")) return publicOrder(order(r, r.longParam("id")));
        if (on(r, "GET", "fueling/order/{id}/receipt")) return receipt(order(r, r.longParam("id")));
        if (on(r, "POST", "fueling/order/{id}/cancel")) {
            refund(r.user(), order(r, r.longParam("id")));
            return Request.EMPTY;
        }
        if (on(r, "GET", "gas-stations/brands")) return data.get("brands");
        if (on(r, "POST", "gas-stations")) return nearby(r.json(), data.getAsJsonArray("gasStations"), null);
        if (on(r, "GET", "fuel-type")) return data.get("fuelTypes");
        if (on(r, "GET", "fuel-type/subtypes")) {
            Set<String> types = Set.of(String.valueOf(r.query("types")).toUpperCase().split(","));
            JsonArray list = new JsonArray();
            for (JsonElement t : data.getAsJsonArray("fuelTypes")) {
                if (types.contains(Store.text(t.getAsJsonObject(), "type"))) list.add(t);
            }
            return list;
        }
        return null;
    }

    private JsonObject startFueling(Request r) {
        JsonObject user = r.user(), body = r.json();
        String code = Store.text(body, "code");
        JsonObject station = null, pump = null;
        for (JsonElement s : data.getAsJsonArray("gasStations")) {
            for (JsonElement p : s.getAsJsonObject().getAsJsonArray("pumps")) {
                if (p.getAsJsonObject().get("code").getAsString().equals(code)) {
                    station = s.getAsJsonObject();
                    pump = p.getAsJsonObject();
                }
            }
        }
        if (pump == null) throw new Refusal(404, "Código inválido", "Não encontramos a bomba " + code + ". Confira o código no visor.");
        Double lat = doubleValue(body, "latitude"), lng = doubleValue(body, "longitude");
        double limit = data.getAsJsonObject("fueling").get("maxDistanceKm").getAsDouble();
        if (lat == null || lng == null || km(lat, lng, station) > limit) {
            throw new Refusal(406, "Longe do posto", "Você precisa estar no " + text(station, "name") + " para abastecer pelo app.");
        }
        for (JsonObject other : state.sessions.values()) {
            if (text(other, "pump").equals(code) && !other.has("orderId") && !other.has("canceled") && other.get("userId").getAsLong() != id(user)) {
                throw new Refusal(409, "Bomba ocupada", "A bomba " + code + " está com outro abastecimento em andamento.");
            }
        }
        String fuel = text(pump, "fuel");
        JsonObject session = new JsonObject();
        session.addProperty("id", store.nextId());
        session.addProperty("userId", id(user));
        session.addProperty("pump", code);
        session.addProperty("station", text(station, "id"));
        session.addProperty("fuel", fuel);
        session.addProperty("litres", pump.get("litres").getAsDouble());
        session.addProperty("price", station.getAsJsonObject("prices").get(fuel).getAsDouble());
        // The pump code screen sends no plate: the fueling is then the user's first vehicle's.
        String plate = Store.text(body, "registrationPlate");
        JsonArray vehicles = store.vehicles(user);
        if (plate == null && vehicles.size() > 0) plate = Store.text(vehicles.get(0).getAsJsonObject(), "registrationPlate");
        session.addProperty("plate", plate == null ? null : plate(user, plate, true));
        session.addProperty("started", Instant.now().toEpochMilli());
        state.sessions.put(session.get("id").getAsLong(), session);
        return sessionJson(session, user);
    }

    /** The pump fills at its pace after the code releases it: RECOGNIZED, FUELING, then FUELED. */
    private String status(JsonObject s) {
        if (s.has("canceled")) return "CANCELED";
        double seconds = (Instant.now().toEpochMilli() - s.get("started").getAsLong()) / 1000.0;
        double fill = data.getAsJsonObject("fueling").get("fillSeconds").getAsDouble();
        return seconds < 0.2 ? "RECOGNIZED" : seconds < fill ? "FUELING" : "FUELED";
    }

    private double litresSoFar(JsonObject s) {
        double seconds = (Instant.now().toEpochMilli() - s.get("started").getAsLong()) / 1000.0;
        double fill = data.getAsJsonObject("fueling").get("fillSeconds").getAsDouble();
        return round(s.get("litres").getAsDouble() * Math.min(1, Math.max(0, seconds / fill)));
    }

    private JsonObject sessionJson(JsonObject s, JsonObject user) {
        String status = status(s);
        JsonObject json = new JsonObject(), station = station(text(s, "station"));
        json.addProperty("id", s.get("id").getAsLong());
        json.addProperty("sessionId", s.get("id").getAsLong());
        json.addProperty("code", text(s, "pump"));
        json.addProperty("status", status);
        if (status.equals("FUELING") || status.equals("FUELED")) {
            double litres = litresSoFar(s), total = round(litres * s.get("price").getAsDouble());
            json.addProperty("units", litres);
            json.addProperty("subtotal", total);
            json.addProperty("total", total);
            // The user's preferred card, with the confirmation sheet's message (the amount, on this card), as a buy request's.
            JsonElement methods = user.get("paymentMethods");
            if (methods != null && methods.isJsonArray()) for (JsonElement m : methods.getAsJsonArray()) {
                if (!"true".equals(Store.text(m.getAsJsonObject(), "preferred"))) continue;
                JsonObject method = m.getAsJsonObject().deepCopy(), message = new JsonObject();
                message.addProperty("title", Store.money(total));
                message.addProperty("body", "Abastecimento no " + text(station, "name") + " no " + Store.text(method, "detail"));
                method.add("message", message);
                json.add("preferredPaymentMethod", method);
                break;
            }
        }
        if (s.has("orderId")) json.addProperty("orderId", s.get("orderId").getAsLong());
        JsonArray summary = new JsonArray();
        summary.add(summaryItem("Posto", text(station, "name")));
        summary.add(summaryItem("Combustível", fuelTitle(text(s, "fuel"))));
        summary.add(summaryItem("Preço por litro", Store.money(s.get("price").getAsDouble())));
        json.add("additionalSummaryItems", summary);
        return json;
    }

    private JsonObject payFueling(Request r) {
        JsonObject user = r.user(), body = r.json();
        Long sessionId = longValue(body, "sessionId");
        if (sessionId == null) throw new Refusal(400, "Abastecimento não informado.");
        JsonObject s = session(r, sessionId);
        if (s.has("orderId")) throw new Refusal(409, "Este abastecimento já foi pago.");
        if (s.has("canceled")) throw new Refusal(409, "Este abastecimento foi cancelado.");
        if (!"FUELED".equals(status(s))) throw new Refusal(409, "Aguarde o fim do abastecimento para pagar.");
        double litres = s.get("litres").getAsDouble(), total = round(litres * s.get("price").getAsDouble());
        Double amount = doubleValue(body, "amount");
        if (amount != null && Math.abs(amount - total) > 0.01) {
            throw new Refusal(406, "O valor " + Store.money(amount) + " não confere com o abastecimento de " + Store.money(total) + ".");
        }
        JsonObject card = card(user, longValue(body, "paymentMethodId"));
        if (card == null && !store.debit(user, total)) {
            throw new Refusal(402, "Saldo insuficiente", "Seu saldo é de " + Store.money(store.balance(user))
                    + " e o abastecimento custa " + Store.money(total) + ". Adicione créditos ou pague com cartão.");
        }
        JsonObject station = station(text(s, "station"));
        long orderId = store.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("externalReference", orderId);
        order.addProperty("category", "FUEL");
        order.addProperty("status", "APPROVED");
        order.addProperty("date", Store.now());
        order.addProperty("total", total);
        order.addProperty("paymentType", card != null ? "CREDIT_CARD" : "BALANCE");
        if (card != null) {
            JsonObject method = new JsonObject();
            for (String k : List.of("id", "type", "lastDigits")) method.add(k, card.get(k));
            order.add("paymentMethod", method);
        }
        order.add("userFunds", user.get("funds"));
        order.addProperty("title", "Pagamento aprovado");
        order.addProperty("message", "Abastecimento de " + Store.money(total) + " no " + text(station, "name") + ".");
        order.addProperty("sessionId", s.get("id").getAsLong());
        state.orders.put(orderId, order);
        s.addProperty("orderId", orderId);
        // The paid fueling is a fill-up of the fuel control too.
        JsonObject fill = newFillUp(Store.text(s, "plate"), text(s, "fuel"), text(station, "brand"));
        fillUps(id(user)).add(0, fill);
        fill.addProperty("gasStationId", text(station, "id"));
        fill.addProperty("quantity", litres);
        fill.addProperty("total", total);
        fill.addProperty("fromFueling", true);
        s.addProperty("fillUpId", fill.get("id").getAsLong());
        JsonObject entry = new JsonObject(), details = new JsonObject();
        entry.addProperty("type", "fueling");
        entry.addProperty("title", "Abastecimento - " + text(station, "name"));
        entry.addProperty("amount", total);
        entry.addProperty("status", "PAID");
        entry.addProperty("plate", Store.text(s, "plate"));
        details.addProperty("station", text(station, "name"));
        details.addProperty("address", text(station, "address"));
        details.addProperty("fuel", fuelTitle(text(s, "fuel")));
        details.addProperty("litres", decimal(litres, 2) + " L");
        details.addProperty("pricePerLitre", Store.money(s.get("price").getAsDouble()));
        details.addProperty("payment", paymentText(card));
        details.addProperty("referenceCode", reference(order));
        entry.add("details", details);
        order.add("history", store.record(id(user), entry));
        return publicOrder(order);
    }

    private JsonObject receipt(JsonObject order) {
        JsonObject s = state.sessions.get(order.get("sessionId").getAsLong()), station = station(text(s, "station"));
        JsonObject receipt = new JsonObject(), payment = new JsonObject();
        receipt.addProperty("id", order.get("id").getAsLong());
        receipt.addProperty("location", text(station, "name"));
        receipt.addProperty("date", text(order, "date"));
        receipt.addProperty("liters", decimal(s.get("litres").getAsDouble(), 2) + " L");
        receipt.addProperty("fuelType", fuelTitle(text(s, "fuel")));
        receipt.addProperty("total", order.get("total").getAsDouble());
        receipt.addProperty("referenceCode", reference(order));
        payment.addProperty("detail", paymentText(order.has("paymentMethod") ? order.getAsJsonObject("paymentMethod") : null));
        receipt.add("payment", payment);
        if ("CANCELED".equals(text(order, "status"))) receipt.addProperty("promotionText", "Pagamento estornado");
        if (!s.has("odometer")) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("sessionId", s.get("id").getAsLong());
            sheet.addProperty("title", "Quilometragem");
            sheet.addProperty("text", "Informe o hodômetro para acompanhar o consumo do seu veículo.");
            sheet.addProperty("actionLabel", "Informar");
            receipt.add("showOdometerSheet", sheet);
        }
        receipt.addProperty("showBrandAmbassador", false);
        receipt.addProperty("npsReview", false);
        return receipt;
    }

    /** Cancelling a paid fueling gives its amount back (to the balance, or to the card). */
    private void refund(JsonObject user, JsonObject order) {
        if ("CANCELED".equals(text(order, "status"))) throw new Refusal(409, "Este pagamento já foi estornado.");
        double total = order.get("total").getAsDouble();
        if (!order.has("paymentMethod")) store.credit(user, total);
        order.addProperty("status", "CANCELED");
        order.add("userFunds", user.get("funds"));
        order.getAsJsonObject("history").addProperty("status", "REFUNDED");
        JsonObject s = state.sessions.get(order.get("sessionId").getAsLong());
        s.addProperty("canceled", true);
        if (s.has("fillUpId")) fillUps(id(user)).removeIf(f -> f.get("id").equals(s.get("fillUpId")));
        store.post(id(user), "Abastecimento estornado", Store.money(total)
                + (order.has("paymentMethod") ? " voltam para o seu cartão." : " voltaram para o seu saldo."));
    }

    private JsonObject session(Request r, long sessionId) {
        JsonObject s = state.sessions.get(sessionId);
        if (s == null || s.get("userId").getAsLong() != id(r.user())) throw new Refusal(404, "Abastecimento não encontrado.");
        return s;
    }

    private JsonObject order(Request r, long orderId) {
        JsonObject order = state.orders.get(orderId);
        if (order == null || state.sessions.get(order.get("sessionId").getAsLong()).get("userId").getAsLong() != id(r.user())) {
            throw new Refusal(404, "Pedido não encontrado.");
        }
        return order;
    }

    private static JsonObject publicOrder(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("history");
        copy.remove("sessionId");
        return copy;
    }

    /**
     * The stored card a payment names (the payments part keeps them in the User's paymentMethods), or
     * null for the balance (no method, or the balance's). 424 when unknown, 422 when it cannot pay now.
     */
    static JsonObject card(JsonObject user, Long methodId) {
        if (methodId == null || methodId == PaymentsPart.BALANCE_METHOD) return null;
        JsonElement methods = user.get("paymentMethods");
        if (methods != null && methods.isJsonArray()) for (JsonElement m : methods.getAsJsonArray()) {
            JsonObject card = m.getAsJsonObject();
            if (!String.valueOf(methodId).equals(Store.text(card, "id"))) continue;
            Long year = longValue(card, "expirationYear"), month = longValue(card, "expirationMonth");
            if (year != null && month != null && YearMonth.of(year.intValue(), month.intValue()).isBefore(YearMonth.now(ZoneOffset.UTC))) {
                throw new Refusal(422, "Este cartão está vencido. Escolha outro meio de pagamento.");
            }
            if ("true".equals(Store.text(card, "requiresVerification"))) throw new Refusal(422, "Verifique este cartão antes de usá-lo.");
            return card;
        }
        throw new Refusal(424, "Meio de pagamento não encontrado.");
    }

    private static String paymentText(JsonObject card) {
        return card == null ? "Saldo" : "Cartão final " + Store.text(card, "lastDigits");
    }

    private static String reference(JsonObject order) {
        return "ABS-" + order.get("id").getAsLong();
    }

    // Fuel control: the user's fill-ups, per vehicle

    private Object fuelControl(Request r) {
        if (on(r, "GET", "fuel/dashboard")) return submenu(r.user(), plate(r.user(), r.query("registrationPlate"), false));
        if (on(r, "GET", "fuel-control/dashboard")) return dashboard(r.user(), plate(r.user(), r.query("registrationPlate"), true));
        if (on(r, "GET", "fuel-control/questions/{type}")) return questions(r.param("type"));
        if (on(r, "POST", "fuel-control")) {
            JsonObject user = r.user(), body = r.json();
            String plate = plate(user, Store.text(body, "plate"), true);
            JsonObject fuel = fuelType(Store.text(body, "type"), Store.text(body, "name"));
            if (fuel == null) throw new Refusal(400, "Escolha o combustível.");
            String brand = Store.text(body, "brand"), stationId = Store.text(body, "gasStationId");
            if (stationId != null && station(stationId) == null) throw new Refusal(404, "Posto não encontrado.");
            if (stationId != null && brand == null) brand = text(station(stationId), "brand");
            JsonObject fill = newFillUp(plate, text(fuel, "type") + "/" + text(fuel, "subtype"), brand);
            if (stationId != null) fill.addProperty("gasStationId", stationId);
            if (body.has("creditCard") && !body.get("creditCard").isJsonNull()) fill.add("creditCard", body.get("creditCard"));
            // The answers to the fuel questions (total, quantity, odometer), as a list or as fields.
            JsonObject answers = new JsonObject();
            if (body.has("answers") && body.get("answers").isJsonArray()) {
                for (JsonElement a : body.getAsJsonArray("answers")) answers.add(text(a.getAsJsonObject(), "field"), a.getAsJsonObject().get("answer"));
            }
            for (String field : List.of("total", "quantity", "odometer")) if (body.has(field)) answers.add(field, body.get(field));
            apply(fill, answers);
            fillUps(id(user)).add(0, fill);
            r.status = 201; // the app takes only a 201 Created as saved
            return Request.EMPTY;
        }
        if (on(r, "GET", "fuel-control/{id}")) return fuelingJson(ownFillUp(r));
        if (on(r, "PATCH", "fuel-control/{id}")) {
            // Checked on a copy, so a refused change leaves the fill-up as it was.
            JsonObject saved = ownFillUp(r), fill = saved.deepCopy(), body = r.json();
            if (fill.has("fromFueling") && !body.keySet().stream().allMatch("odometer"::equals)) {
                throw new Refusal(409, "De um abastecimento pago pelo app só a quilometragem pode mudar.");
            }
            String type = Store.text(body, "fuelType"), subtype = Store.text(body, "fuelSubtype");
            if (type != null || subtype != null) {
                String[] old = text(fill, "fuel").split("/");
                type = type != null ? type : old[0];
                subtype = subtype != null ? subtype : old[1];
                if (fuelType(type, subtype) == null) throw new Refusal(400, "Combustível inválido.");
                fill.addProperty("fuel", type + "/" + subtype);
            }
            if (body.has("gasStationId")) {
                JsonObject station = station(Store.text(body, "gasStationId"));
                if (station == null) throw new Refusal(404, "Posto não encontrado.");
                fill.addProperty("gasStationId", text(station, "id"));
                fill.addProperty("brand", text(station, "brand"));
            }
            if (body.has("gasStationBrand") && body.get("gasStationBrand").isJsonObject()) {
                fill.addProperty("brand", Store.text(body.getAsJsonObject("gasStationBrand"), "brand"));
            }
            apply(fill, body);
            fill.entrySet().forEach(e -> saved.add(e.getKey(), e.getValue()));
            return Request.EMPTY;
        }
        if (on(r, "DELETE", "fuel-control/{id}")) {
            JsonObject fill = ownFillUp(r);
            if (fill.has("fromFueling")) throw new Refusal(409, "Abastecimentos pagos pelo app não podem ser excluídos.");
            fillUps(id(r.user())).remove(fill);
            return Request.EMPTY;
        }
        return null;
    }

    /** Takes the answered numbers (total in reais, quantity in the fuel's unit, odometer in km). */
    private static void apply(JsonObject fill, JsonObject values) {
        for (String field : List.of("total", "quantity", "odometer")) {
            Double value = doubleValue(values, field);
            if (value == null) continue;
            if (value <= 0) throw new Refusal(400, "Preencha o campo corretamente");
            if (field.equals("odometer")) fill.addProperty(field, Math.round(value));
            else fill.addProperty(field, round(value));
        }
    }

    private JsonObject newFillUp(String plate, String fuel, String brand) {
        JsonObject fill = new JsonObject();
        fill.addProperty("id", store.nextId());
        fill.addProperty("plate", plate);
        fill.addProperty("date", Store.now());
        fill.addProperty("fuel", fuel);
        fill.addProperty("brand", brand);
        return fill;
    }

    private List<JsonObject> fillUps(long userId) {
        return state.fillUps.computeIfAbsent(userId, key -> new ArrayList<>());
    }

    private JsonObject fillUp(long userId, long fillId) {
        return fillUps(userId).stream().filter(f -> f.get("id").getAsLong() == fillId).findFirst().orElse(null);
    }

    private JsonObject ownFillUp(Request r) {
        JsonObject fill = fillUp(id(r.user()), r.longParam("id"));
        if (fill == null) throw new Refusal(404, "Abastecimento não encontrado.");
        return fill;
    }

    private List<JsonObject> fillUps(long userId, String plate) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : fillUps(userId)) if (plate.equalsIgnoreCase(text(f, "plate"))) list.add(f);
        list.sort(Comparator.comparing((JsonObject f) -> text(f, "date")).reversed());
        return list;
    }

    /** Spend this month, and the mean consumption between the first and last odometer readings. */
    private JsonObject dashboard(JsonObject user, String plate) {
        List<JsonObject> list = fillUps(id(user), plate);
        String month = Instant.now().atOffset(ZoneOffset.UTC).toString().substring(0, 7);
        double spent = 0;
        for (JsonObject f : list) if (text(f, "date").startsWith(month) && f.has("total")) spent += f.get("total").getAsDouble();
        JsonObject json = new JsonObject();
        json.addProperty("totalMonth", Store.money(round(spent)));
        Double consumption = consumption(list);
        json.addProperty("averageConsumption", consumption == null ? "--" : decimal(consumption, 1) + " km/" + unit(list));
        json.addProperty("averageConsumptionDescription", consumption == null
                ? "Informe litros e hodômetro em 2 abastecimentos para ver o consumo" : "Consumo médio");
        JsonArray fuelings = new JsonArray();
        list.forEach(f -> fuelings.add(fuelingJson(f)));
        json.add("fuelingList", fuelings);
        return json;
    }

    /** km per litre: the distance between the lowest and highest odometer over the fuel put in after the first. */
    private static Double consumption(List<JsonObject> list) {
        List<JsonObject> read = new ArrayList<>();
        for (JsonObject f : list) if (f.has("odometer")) read.add(f);
        read.sort(Comparator.comparingLong(f -> f.get("odometer").getAsLong()));
        if (read.size() < 2) return null;
        double litres = 0;
        for (JsonObject f : read.subList(1, read.size())) {
            if (!f.has("quantity")) return null;
            litres += f.get("quantity").getAsDouble();
        }
        long km = read.get(read.size() - 1).get("odometer").getAsLong() - read.get(0).get("odometer").getAsLong();
        return litres > 0 && km > 0 ? km / litres : null;
    }

    private String unit(List<JsonObject> list) {
        return list.isEmpty() ? "L" : text(fuelType(text(list.get(0), "fuel")), "measurement");
    }

    private JsonObject fuelingJson(JsonObject f) {
        JsonObject type = fuelType(text(f, "fuel")), json = new JsonObject();
        boolean manual = !f.has("fromFueling");
        json.addProperty("id", f.get("id").getAsLong());
        json.addProperty("date", text(f, "date"));
        json.addProperty("fuelType", text(type, "title"));
        json.add("fuelSubtype", type);
        json.addProperty("measurement", text(type, "measurement"));
        if (f.has("quantity")) json.addProperty("quantity", decimal(f.get("quantity").getAsDouble(), 2));
        if (f.has("total")) json.addProperty("total", Store.money(f.get("total").getAsDouble()));
        if (f.has("odometer")) json.addProperty("odometer", String.format(BR, "%,d km", f.get("odometer").getAsLong()));
        JsonObject brand = brand(Store.text(f, "brand"));
        if (brand != null) json.add("gasStationBrand", brand);
        JsonObject station = station(Store.text(f, "gasStationId"));
        if (station != null) {
            JsonObject gs = new JsonObject();
            gs.addProperty("id", Long.parseLong(text(station, "id")));
            for (String k : List.of("lat", "lng", "address", "name")) gs.add(k, station.get(k));
            json.add("gasStation", gs);
        }
        json.addProperty("canUpdateOdometer", true);
        for (String k : List.of("FuelType", "FuelSubtype", "Total", "Quantity", "GasStationId", "GasStationBrand")) {
            json.addProperty("canUpdate" + k, manual);
        }
        json.add("fields", questions(text(type, "type")));
        return json;
    }

    private JsonArray questions(String type) {
        JsonObject fuel = null;
        for (JsonElement t : data.getAsJsonArray("fuelTypes")) if (text(t.getAsJsonObject(), "type").equalsIgnoreCase(type)) fuel = t.getAsJsonObject();
        if (fuel == null) throw new Refusal(404, "Combustível não encontrado.");
        JsonArray list = new JsonArray();
        for (JsonElement q : data.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject().deepCopy();
            if ("unit".equals(text(question, "symbol"))) question.add("symbol", fuel.get("measurement"));
            list.add(question);
        }
        return list;
    }

    /** The fuel menu of a vehicle: fueling by the app, its fuel control and help, with the numbers of each. */
    private JsonArray submenu(JsonObject user, String plate) {
        JsonArray items = new JsonArray();
        long stations = data.getAsJsonArray("gasStations").size();
        JsonObject fueling = item("FUELING", "Abastecer pelo app", stations + " postos parceiros", null);
        boolean open = state.sessions.values().stream().anyMatch(s ->
                s.get("userId").getAsLong() == id(user) && !s.has("orderId") && !s.has("canceled"));
        if (open) fueling.addProperty("statusText", "Abastecimento em andamento");
        items.add(fueling);
        if (plate != null) {
            JsonObject board = dashboard(user, plate);
            JsonObject control = item("FUEL_CONTROL", "Controle de combustível", "Gastos esse mês: " + text(board, "totalMonth"), plate);
            control.addProperty("statusText", board.getAsJsonArray("fuelingList").size() + " abastecimentos registrados");
            items.add(control);
        }
        JsonObject help = item("HELP", "Ajuda", "Dúvidas sobre abastecimento", null);
        help.addProperty("type", "HELP");
        items.add(help);
        return items;
    }

    private static JsonObject item(String id, String title, String subtitle, String plate) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("subtitle", subtitle);
        if (plate != null) item.addProperty("registrationPlate", plate);
        return item;
    }

    // Maintenance: revisions of a vehicle and the parts checked in each

    private Object maintenance(Request r) {
        if (r.on("GET", "maintenance/maintenance/items")) return parts(null);
        if (r.on("PUT", "maintenance/maintenance/{plate}")) {
            String key = key(r.user(), r.param("plate"));
            JsonElement enabled = r.json().get("enabled");
            if (enabled == null || enabled.isJsonNull()) throw new Refusal(400, "Informe se os alertas ficam ligados.");
            if (enabled.getAsBoolean()) state.alerts.add(key);
            else state.alerts.remove(key);
            return Request.EMPTY;
        }
        if (r.on("GET", "maintenance/maintenance/timeline/{plate}")) {
            String key = key(r.user(), r.param("plate"));
            List<JsonObject> list = new ArrayList<>(revisions(key));
            list.sort(Comparator.comparing((JsonObject v) -> text(v, "date")).thenComparingLong(v -> v.get("odometer").getAsLong()).reversed());
            JsonObject timeline = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject v : list) items.add(revisionJson(v, key, false));
            timeline.addProperty("totalPages", 1);
            timeline.addProperty("alertsEnabled", state.alerts.contains(key));
            timeline.add("timeline", items);
            return timeline;
        }
        if (r.on("PUT", "maintenance/maintenance/timeline/{plate}")) {
            String key = key(r.user(), r.param("plate"));
            JsonObject body = r.json();
            String date = Store.text(body, "date");
            Long km = longValue(body, "odometer");
            if (date == null) throw new Refusal(400, "Informe a data da revisão.");
            if (km == null || km <= 0) throw new Refusal(400, "Informe a quilometragem da revisão.");
            try {
                Store.parseDate(date);
            } catch (RuntimeException bad) {
                throw new Refusal(400, "Data da revisão inválida.");
            }
            JsonArray chosen = new JsonArray();
            JsonElement reviews = body.get("carPartReviews");
            if (reviews != null && reviews.isJsonArray()) {
                for (JsonElement p : reviews.getAsJsonArray()) {
                    Long partId = p.isJsonObject() ? longValue(p.getAsJsonObject(), "id") : null;
                    if (partId == null || part(partId) == null) throw new Refusal(400, "Item de revisão inválido.");
                    chosen.add(partId);
                }
            }
            if (chosen.isEmpty()) throw new Refusal(400, "Escolha os itens revisados.");
            Long revisionId = longValue(body, "id");
            JsonObject revision = revisionId == null ? new JsonObject() : revision(key, revisionId);
            if (revisionId == null) {
                revision.addProperty("id", store.nextId());
                revisions(key).add(revision);
            }
            revision.addProperty("date", date);
            revision.addProperty("odometer", km);
            revision.add("parts", chosen);
            return Request.EMPTY;
        }
        if (r.on("GET", "maintenance/maintenance/timeline/{plate}/{id}")) {
            String key = key(r.user(), r.param("plate"));
            return revisionJson(revision(key, r.longParam("id")), key, true);
        }
        if (r.on("DELETE", "maintenance/maintenance/timeline/{plate}/{id}")) {
            String key = key(r.user(), r.param("plate"));
            revisions(key).remove(revision(key, r.longParam("id")));
            return Request.EMPTY;
        }
        return null;
    }

    private String key(JsonObject user, String plate) {
        return id(user) + "/" + plate(user, plate, true);
    }

    private List<JsonObject> revisions(String key) {
        return state.revisions.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private JsonObject revision(String key, long revisionId) {
        return revisions(key).stream().filter(v -> v.get("id").getAsLong() == revisionId).findFirst()
                .orElseThrow(() -> new Refusal(404, "Revisão não encontrada."));
    }

    /** A revision as the app's MaintenanceItem: its parts with the km of their next service (all parts when editing). */
    private JsonObject revisionJson(JsonObject v, String key, boolean allParts) {
        JsonObject json = new JsonObject();
        json.add("id", v.get("id"));
        json.add("date", v.get("date"));
        json.add("odometer", v.get("odometer"));
        json.addProperty("alertEnabled", state.alerts.contains(key));
        Set<Long> chosen = new HashSet<>();
        v.getAsJsonArray("parts").forEach(p -> chosen.add(p.getAsLong()));
        JsonArray items = new JsonArray();
        for (JsonElement p : parts(allParts ? null : chosen)) {
            JsonObject part = p.getAsJsonObject();
            part.addProperty("selected", chosen.contains(part.get("id").getAsLong()));
            part.addProperty("nextService", v.get("odometer").getAsLong() + part.get("serviceEvery").getAsLong());
            items.add(part);
        }
        json.add("items", items);
        return json;
    }

    private JsonArray parts(Set<Long> only) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("carParts")) {
            if (only == null || only.contains(p.getAsJsonObject().get("id").getAsLong())) {
                JsonObject part = p.getAsJsonObject().deepCopy();
                part.addProperty("selected", false);
                list.add(part);
            }
        }
        return list;
    }

    private JsonObject part(long partId) {
        for (JsonElement p : data.getAsJsonArray("carParts")) if (p.getAsJsonObject().get("id").getAsLong() == partId) return p.getAsJsonObject();
        return null;
    }

    // Car value: prices by version and model year, with their monthly history

    private Object valuation(Request r) {
        if (r.on("POST", "car-valuation/lending")) return lending(r);
        if (r.on("POST", "car-valuation/search")) {
            String query = String.valueOf(r.field("query")).trim().toLowerCase(BR);
            JsonArray list = new JsonArray();
            for (JsonElement m : data.getAsJsonArray("valuation")) {
                JsonObject model = m.getAsJsonObject();
                String name = (text(model, "brand") + " " + text(model, "model")).toLowerCase(BR);
                if (query.length() < 2 || !name.contains(query)) continue;
                JsonObject brand = new JsonObject();
                for (String k : List.of("brand", "brandId", "model", "modelId")) brand.add(k, model.get(k));
                JsonArray years = new JsonArray();
                years(model).forEach(years::add);
                brand.add("years", years);
                list.add(brand);
            }
            return list;
        }
        if (r.on("POST", "car-valuation/detail")) {
            JsonObject body = r.json(), model = null;
            for (JsonElement m : data.getAsJsonArray("valuation")) {
                if (text(m.getAsJsonObject(), "modelId").equals(Store.text(body, "modelId"))) model = m.getAsJsonObject();
            }
            if (model == null) throw new Refusal(404, "Modelo não encontrado.");
            JsonObject json = new JsonObject(), head = new JsonObject();
            head.add("brand", model.get("brand"));
            head.add("model", model.get("model"));
            json.add("model", head);
            JsonArray years = new JsonArray();
            for (int year : years(model)) {
                JsonObject y = new JsonObject();
                JsonArray versions = new JsonArray();
                double min = Double.MAX_VALUE, max = 0;
                for (JsonElement v : model.getAsJsonArray("versions")) {
                    JsonObject price = price(model, v.getAsJsonObject(), year);
                    if (price == null) continue;
                    double value = price.get("pricePrivate").getAsDouble();
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                    JsonObject version = new JsonObject();
                    version.add("id", v.getAsJsonObject().get("versionId"));
                    for (String k : List.of("version", "versionId", "fuelType")) version.add(k, v.getAsJsonObject().get(k));
                    for (String k : List.of("pricePrivate", "priceResellerBuy", "priceResellerSell")) version.add(k, price.get(k));
                    versions.add(version);
                }
                y.addProperty("year", year);
                y.addProperty("minimumPrice", min);
                y.addProperty("maximumPrice", max);
                y.add("versions", versions);
                years.add(y);
            }
            json.add("years", years);
            return json;
        }
        if (r.on("POST", "car-valuation/price")) {
            JsonObject body = r.json();
            String versionId = Store.text(body, "versionId");
            Long year = longValue(body, "year");
            if (versionId == null || year == null) throw new Refusal(400, "Informe a versão e o ano do veículo.");
            JsonObject vehicle = null;
            for (JsonElement v : store.vehicles(r.user())) if (versionId.equals(Store.text(v.getAsJsonObject(), "versionId"))) vehicle = v.getAsJsonObject();
            for (JsonElement m : data.getAsJsonArray("valuation")) {
                JsonObject model = m.getAsJsonObject();
                for (JsonElement v : model.getAsJsonArray("versions")) {
                    JsonObject version = v.getAsJsonObject();
                    // The user's vehicle may name its version by the vehicle catalogue: then brand, model and version names match.
                    boolean same = versionId.equals(text(version, "versionId")) || vehicle != null
                            && text(model, "brand").equalsIgnoreCase(Store.text(vehicle, "brand"))
                            && text(model, "model").equalsIgnoreCase(Store.text(vehicle, "model"))
                            && text(version, "version").equalsIgnoreCase(Store.text(vehicle, "version"));
                    JsonObject price = same ? price(model, version, year.intValue()) : null;
                    if (price != null) return price;
                }
            }
            throw new Refusal(404, "Não encontramos o valor de mercado deste veículo para " + year + ".");
        }
        return null;
    }

    /**
     * The financing page (web/financiamento.html, opened from the car value with the user) simulated: the partner's monthly
     * rate over the amount financed (Price table), sent to the user's inbox; the page returns to the car value with the installments.
     */
    private Object lending(Request r) {
        JsonObject lending = data.getAsJsonObject("lending");
        JsonObject user = null;
        try {
            user = store.users.get(Long.parseLong(String.valueOf(r.field("uid"))));
        } catch (NumberFormatException none) {
            // opened outside the app
        }
        if (user == null) return AccountsPart.webRefusal(r, "Abra a simulação pelo app, em Valor do carro.");
        String value = String.valueOf(r.field("value")).replaceAll("[^0-9,]", "").replace(',', '.');
        String entry = String.valueOf(r.field("entry")).replaceAll("[^0-9,]", "").replace(',', '.');
        String months = String.valueOf(r.field("months")).replaceAll("\\D", "");
        if (!value.matches("\\d+(\\.\\d+)?") || Double.parseDouble(value) < 1000) return AccountsPart.webRefusal(r, "Informe o valor do carro, em reais.");
        double price = Double.parseDouble(value), least = price * lending.get("minEntry").getAsDouble();
        if (!entry.matches("\\d+(\\.\\d+)?") || Double.parseDouble(entry) < least || Double.parseDouble(entry) >= price) {
            return AccountsPart.webRefusal(r, "A entrada vai de " + Store.money(least) + " (20% do valor) até menos que o valor do carro.");
        }
        int n = months.isEmpty() || months.length() > 3 ? 0 : Integer.parseInt(months);
        if (n < lending.get("minMonths").getAsInt() || n > lending.get("maxMonths").getAsInt()) {
            return AccountsPart.webRefusal(r, "Escolha um prazo de " + lending.get("minMonths").getAsInt() + " a " + lending.get("maxMonths").getAsInt() + " meses.");
        }
        double rate = lending.get("monthlyRate").getAsDouble(), financed = price - Double.parseDouble(entry);
        double installment = financed * rate / (1 - Math.pow(1 + rate, -n));
        String message = n + "x de " + Store.money(installment) + " com o " + text(lending, "partner") + " (" + decimal(rate * 100, 2) + "% ao mês)";
        store.post(user.get("id").getAsLong(), "Simulação de financiamento", "Financiamento de " + Store.money(financed) + ": " + message
                + ". O " + text(lending, "partner") + " vai falar com você para concluir.");
        r.status = 302;
        r.replyHeaders.put("Location", "zul-digital://lending/typeformCallback?message="
                + java.net.URLEncoder.encode(message, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"));
        return Request.EMPTY;
    }

    private static List<Integer> years(JsonObject model) {
        Set<Integer> years = new HashSet<>();
        for (JsonElement v : model.getAsJsonArray("versions")) {
            for (String y : v.getAsJsonObject().getAsJsonObject("prices").keySet()) years.add(Integer.parseInt(y));
        }
        List<Integer> list = new ArrayList<>(years);
        list.sort(Comparator.reverseOrder());
        return list;
    }

    /** A version's value in a model year: the latest of its monthly prices; resellers buy and sell around it. */
    private JsonObject price(JsonObject model, JsonObject version, int year) {
        JsonElement history = version.getAsJsonObject("prices").get(String.valueOf(year));
        if (history == null) return null;
        JsonArray months = history.getAsJsonArray();
        double now = months.get(months.size() - 1).getAsDouble(), first = months.get(0).getAsDouble();
        JsonObject margins = data.getAsJsonObject("resellerMargins");
        JsonObject json = new JsonObject(), fluctuation = new JsonObject();
        json.add("brand", model.get("brand"));
        json.add("model", model.get("model"));
        json.add("version", version.get("version"));
        json.addProperty("modelYear", year);
        json.addProperty("pricePrivate", now);
        json.addProperty("priceResellerBuy", Math.round(now * margins.get("buy").getAsDouble()));
        json.addProperty("priceResellerSell", Math.round(now * margins.get("sell").getAsDouble()));
        fluctuation.add("chart", months);
        double change = (now - first) / first * 100;
        fluctuation.addProperty("text", (change < 0 ? "Queda de <b>" : "Alta de <b>") + decimal(Math.abs(change), 1)
                + "%</b> nos últimos " + months.size() + " meses");
        json.add("fluctuation", fluctuation);
        return json;
    }

    // Dealerships: by automaker, nearest first

    private Object dealerships(Request r) {
        if (r.on("GET", "dealership/automakers")) return data.get("automakers");
        if (r.on("POST", "dealership/dealerships")) {
            String brand = Store.text(r.json(), "automakerName");
            if (brand == null) throw new Refusal(400, "Escolha a marca.");
            String name = brand;
            for (JsonElement a : data.getAsJsonArray("automakers")) {
                if (brand.equals(Store.text(a.getAsJsonObject(), "id"))) name = text(a.getAsJsonObject(), "name");
            }
            // A vehicle's brandId (the catalogue's) stands for its brand's name.
            for (JsonElement m : data.getAsJsonArray("valuation")) if (brand.equals(text(m.getAsJsonObject(), "brandId"))) name = text(m.getAsJsonObject(), "brand");
            JsonObject user = r.userOrNull();
            if (user != null) for (JsonElement v : store.vehicles(user)) {
                if (brand.equals(Store.text(v.getAsJsonObject(), "brandId")) && Store.text(v.getAsJsonObject(), "brand") != null) name = Store.text(v.getAsJsonObject(), "brand");
            }
            return nearby(r.json(), data.getAsJsonArray("dealerships"), name);
        }
        return null;
    }

    /** The places within the body's radius of its point (all when it sends none), nearest first, one page. */
    private JsonArray nearby(JsonObject body, JsonArray places, String automaker) {
        Double lat = doubleValue(body, "lat"), lng = doubleValue(body, "lng"), radius = doubleValue(body, "radiusInKilometers");
        Long page = longValue(body, "page"), size = longValue(body, "size");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            if (automaker != null && !automaker.equalsIgnoreCase(text(place, "automaker"))) continue;
            double distance = lat == null || lng == null ? 0 : km(lat, lng, place);
            if (radius != null && distance > radius) continue;
            JsonObject card = new JsonObject();
            for (String k : List.of("id", "name", "address", "lat", "lng", "telephone", "openingTime")) card.add(k, place.get(k));
            if (lat != null && lng != null) card.addProperty("distance", Math.round(distance * 1000));
            if (place.has("brand")) card.add("gasStationBrand", brand(text(place, "brand")));
            card.addProperty("provider", automaker != null ? "DEALERSHIP" : "GAS_STATION");
            found.add(card);
        }
        found.sort(Comparator.comparingDouble(c -> c.has("distance") ? c.get("distance").getAsDouble() : 0));
        int from = (int) ((page == null ? 0 : page) * (size == null ? 20 : size)), to = (int) Math.min(found.size(), from + (size == null ? 20 : size));
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) list.add(found.get(i));
        return list;
    }

    // Helpers

    /** The user's plate (refused when the vehicle is not theirs); null only when optional and absent. */
    private String plate(JsonObject user, String plate, boolean required) {
        if (plate == null || plate.isBlank()) {
            if (required) throw new Refusal(400, "Escolha um veículo.");
            return null;
        }
        JsonObject vehicle = store.vehicle(user, plate);
        if (vehicle == null) throw new Refusal(404, "O veículo " + plate + " não está na sua conta.");
        return Store.text(vehicle, "registrationPlate").toUpperCase(BR);
    }

    private JsonObject station(String stationId) {
        for (JsonElement s : data.getAsJsonArray("gasStations")) if (text(s.getAsJsonObject(), "id").equals(stationId)) return s.getAsJsonObject();
        return null;
    }

    private JsonObject brand(String brand) {
        for (JsonElement b : data.getAsJsonArray("brands")) if (text(b.getAsJsonObject(), "brand").equals(brand)) return b.getAsJsonObject();
        return null;
    }

    /** A fuel type by "TYPE/SUBTYPE". */
    private JsonObject fuelType(String fuel) {
        String[] parts = fuel.split("/");
        return fuelType(parts[0], parts.length > 1 ? parts[1] : null);
    }

    private JsonObject fuelType(String type, String subtype) {
        for (JsonElement t : data.getAsJsonArray("fuelTypes")) {
            JsonObject fuel = t.getAsJsonObject();
            if (text(fuel, "type").equals(type) && (subtype == null || text(fuel, "subtype").equals(subtype))) return fuel;
        }
        return null;
    }

    private String fuelTitle(String fuel) {
        return text(fuelType(fuel), "title");
    }

    private static JsonObject summaryItem(String title, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("value", value);
        item.addProperty("style", "NEUTRAL");
        return item;
    }

    private static double km(double lat, double lng, JsonObject place) {
        double lat2 = place.get("lat").getAsDouble(), lng2 = place.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }

    private static String text(JsonObject object, String name) {
        return String.valueOf(Store.text(object, name));
    }

    private static Double doubleValue(JsonObject object, String name) {
        String value = Store.text(object, name);
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException bad) {
            throw new Refusal(400, "Valor inválido em " + name + ".");
        }
    }

    private static Long longValue(JsonObject object, String name) {
        Double value = doubleValue(object, name);
        return value == null ? null : Math.round(value);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String decimal(double value, int digits) {
        return String.format(BR, "%." + digits + "f", value);
    }
}
