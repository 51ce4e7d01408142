package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.Normalizer;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): monthly parking, parking access and booking.
 * Its data is the "garages" section of the data file: the garages (address, location, hours, monthly plans,
 * hourly rate and booking spaces), the billing days, the booking place types and coupons, the parking access
 * prices, the cancellation reasons, the CEPs, and the plans bought at a garage's counter that may move to the app.
 * Contracts, orders, bookings and access balances are kept in {@link State} while the server runs.
 */
public final class GaragesPart extends Part {

    private static final ZoneId ZONE = ZoneId.of("America/Sao_Paulo");
    private static final Locale BR = Locale.forLanguageTag("pt-BR");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd/MM HH:mm").withZone(ZONE);
    /** The id of the balance as a payment method (the payments part's). */
    private static final long BALANCE_METHOD = 1;

    /** The part's state; every object keeps its owner's id under "_user" (fields starting with _ are not sent). */
    static final class State {
        final Map<Long, JsonObject> contracts = new LinkedHashMap<>();
        /** Monthly parking, booking and parking access orders, told apart by "category". */
        final Map<Long, JsonObject> orders = new LinkedHashMap<>();
        /** Pre-checkouts, first-bill protocols and migration summaries, told apart by "_kind". */
        final Map<Long, JsonObject> checkouts = new HashMap<>();
        final Map<Long, JsonObject> bookings = new LinkedHashMap<>();
        final Map<Long, Map<String, Integer>> accesses = new HashMap<>();
        final Map<Long, List<JsonObject>> statement = new HashMap<>();
        /** The nearest garage of each user's last garage search: the one a plan is hired at when none is named. */
        final Map<Long, Integer> nearest = new HashMap<>();
        final Set<String> migrated = new HashSet<>();
    }

    private final JsonObject data;

    public GaragesPart(Store store) {
        super(store);
        data = store.section("garages");
    }

    @Override
    public Object handle(Request r) {
        State st = store.state("garages", State::new);
        if (r.path.startsWith("monthly-parking/")) return monthly(r, st);
        if (r.path.startsWith("parking-access/")) return access(r, st);
        if (r.path.startsWith("booking/")) return booking(r, st);
        return null;
    }

    // Monthly parking (MonthlyParkingApi, base monthly-parking/)

    private Object monthly(Request r, State st) {
        String m = "monthly-parking/";
        if (r.on("GET", m + "cep/{cep}")) return cep(r.param("cep"));
        if (r.on("GET", m + "contract/cancellation-reasons")) return data.get("cancellationReasons");
        JsonObject user = r.user(), body = r.json();
        long uid = id(user);
        if (r.on("POST", m + "garage/search")) return searchGarages(uid, body, st);
        if (r.on("GET", m + "garage/{id}/plans")) return plans(user, st, (int) r.longParam("id"));
        if (r.on("POST", m + "billing/first")) return firstBill(user, st, body);
        if (r.on("POST", m + "order/pre-checkout")) return monthlyPreCheckout(user, st, body);
        if (r.on("POST", m + "order")) return monthlyOrder(user, st, body);
        if (r.on("GET", m + "order/{id}")) return strip(owned(st.orders, r.longParam("id"), uid, "Pedido"));
        if (r.on("DELETE", m + "order/{id}")) return dropPendingOrder(st, owned(st.orders, r.longParam("id"), uid, "Pedido"));
        if (r.on("GET", m + "contract/credentials")) return credentials(user, st);
        if (r.on("POST", m + "migrate/billing")) return migrateBilling(user, st, body);
        if (r.on("POST", m + "migrate/summary")) return migrateSummary(user, st, body);
        if (r.on("POST", m + "migrate/confirm")) return migrateConfirm(user, st, body);
        if (r.on("GET", m + "contract/{id}")) return details(user, st, contract(st, r.longParam("id"), uid));
        if (r.on("GET", m + "contract/{id}/payment-history")) return paymentHistory(contract(st, r.longParam("id"), uid), r.query("year"));
        if (r.on("PATCH", m + "contract/{id}")) {
            JsonObject c = changeable(contract(st, r.longParam("id"), uid));
            c.addProperty("billingDay", billingDay(body.get("billingDay")));
            store.post(uid, "Dia de cobrança alterado", "A mensalidade da " + s(garage(c), "name") + " passa a ser cobrada no dia " + c.get("billingDay") + ".");
            return Request.EMPTY;
        }
        if (r.on("PATCH", m + "contract/{id}/vehicles")) {
            JsonObject c = changeable(contract(st, r.longParam("id"), uid));
            c.add("vehicles", planVehicles(user, st, garage(c), plan(c), r.body(), c.get("id").getAsLong()));
            return Request.EMPTY;
        }
        if (r.on("PATCH", m + "contract/{contractId}/paymentType")) {
            JsonObject c = changeable(contract(st, r.longParam("contractId"), uid));
            Long methodId = lng(body, "paymentMethodId");
            JsonObject method = methodId == null ? null : paymentMethod(user, methodId);
            if (methodId != null && method == null) throw new Refusal(404, "Forma de pagamento não encontrada.");
            if (method == null && s(body, "paymentType") == null) throw new Refusal(400, "Escolha a forma de pagamento.");
            c.add("payment", obj("type", method != null ? s(method, "type") : s(body, "paymentType"), "method", method));
            return Request.EMPTY;
        }
        if (r.on("DELETE", m + "contract/{id}")) return cancelContract(st, contract(st, r.longParam("id"), uid), body);
        return null;
    }

    private JsonObject cep(String text) {
        String digits = text.replaceAll("\\D", "");
        for (JsonElement e : data.getAsJsonArray("ceps")) {
            if (s(e.getAsJsonObject(), "zipcode").replaceAll("\\D", "").equals(digits)) return e.getAsJsonObject().deepCopy();
        }
        throw new Refusal(404, "CEP não encontrado. Confira o número ou preencha o endereço.");
    }

    /** Garages by distance from the point (within the radius) and by the text, a page at a time; BusinessCard JSON. */
    private JsonArray searchGarages(long uid, JsonObject body, State st) {
        Double lat = dbl(body, "lat"), lng = dbl(body, "lng"), radius = dbl(body, "radiusInKilometers");
        String q = s(body, "q");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : garages()) {
            if (q != null && !q.isBlank() && !plain(s(g, "name") + " " + address(g)).contains(plain(q))) continue;
            double km = lat == null || lng == null ? 0 : km(lat, lng, d(g, "lat"), d(g, "lng"));
            if (lat != null && radius != null && radius > 0 && km > radius) continue;
            boolean monthly = !g.getAsJsonArray("plans").isEmpty();
            found.add(obj("id", String.valueOf(gid(g)), "name", s(g, "name"), "address", address(g), "distance", Math.round(km * 10) / 10.0,
                    "lat", d(g, "lat"), "lng", d(g, "lng"), "telephone", s(g, "telephone"), "openingTime", s(g, "hours"),
                    "provider", "ESTAPAR", "garageCode", "G" + gid(g), "supportsMonthly", monthly, "supportsDigitalMonthly", monthly, "enabled", true));
        }
        found.sort(Comparator.comparingDouble(c -> d(c, "distance")));
        if (!found.isEmpty()) st.nearest.put(uid, Integer.parseInt(s(found.get(0), "id")));
        int size = Math.max(1, intOr(body, "size", 20)), page = Math.max(0, intOr(body, "page", 0));
        JsonArray out = new JsonArray();
        found.stream().skip((long) page * size).limit(size).forEach(out::add);
        return out;
    }

    /** A garage's plans (MonthlyParkingPlans); garage -1 is the nearest of the user's last search. */
    private JsonObject plans(JsonObject user, State st, int garageId) {
        if (garageId < 0) garageId = st.nearest.getOrDefault(id(user), garages().stream()
                .filter(g -> !g.getAsJsonArray("plans").isEmpty()).findFirst().map(GaragesPart::gid).orElse(-1));
        JsonObject g = garageById(garageId), legacy = legacy(user, st, garageId);
        JsonArray plans = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("plans")) {
            JsonObject p = planJson(e.getAsJsonObject());
            // Moving a counter plan to the app keeps that plan.
            p.addProperty("enabled", legacy == null || legacy.get("planId").equals(e.getAsJsonObject().get("planId")));
            plans.add(p);
        }
        if (plans.isEmpty()) throw new Refusal(404, "A " + s(g, "name") + " não oferece planos mensais.");
        return obj("isMigrateFlow", legacy != null, "garage", garageRef(g), "plans", plans,
                "planSubscriptionInfo", obj("title", "Como funciona", "subtitle", "A primeira mensalidade é paga agora; as seguintes, todo mês no dia de cobrança que você escolher."),
                "maximumNumberOfVehicles", g.get("maxVehicles"), "blockedVehicles", blockedVehicles(user, st, -1), "bestBillingDays", billingDays());
    }

    /** The first bill of a plan for the vehicles (BillingAlreadyOk); 419 with a sheet while a bill is unpaid. */
    private JsonObject firstBill(JsonObject user, State st, JsonObject body) {
        long uid = id(user);
        for (JsonObject o : st.orders.values()) {
            if (own(o, uid) && "MONTHLY_PARKING".equals(s(o, "category")) && "PENDING".equals(s(o, "status"))) {
                throw new Refusal(419, "Atenção: pagamento pendente", "Você tem uma mensalidade em aberto. Regularize-a para contratar um novo plano.");
            }
        }
        JsonObject g = garageById(intOr(body, "garageId", -1)), plan = planOf(g, intOr(body, "planId", -1));
        JsonArray vehicles = planVehicles(user, st, g, plan, body.get("vehicles"), -1);
        double value = d(plan, "value");
        JsonObject protocol = kept(st, uid, "protocol");
        return obj("garageId", gid(g), "planId", plan.get("planId"), "bestBillingDays", billingDays(),
                "nextMonth", obj("month", month(LocalDate.now(ZONE).plusMonths(1)), "value", Math.round(value), "formattedValue", Store.money(value)),
                "total", value, "formattedTotal", Store.money(value), "protocol", "MP" + protocol.get("id").getAsLong(),
                "nextPaymentMessage", "Depois, " + Store.money(value) + " por mês, no dia de cobrança escolhido.",
                "plan", planValue(plan), "billingItems", billingItems(plan, vehicles));
    }

    private JsonObject monthlyPreCheckout(JsonObject user, State st, JsonObject body) {
        JsonObject g = garageById(intOr(body, "garageId", -1)), plan = planOf(g, intOr(body, "planId", -1));
        JsonArray vehicles = planVehicles(user, st, g, plan, body.get("vehicles"), -1);
        int day = billingDay(body.get("billingDay"));
        JsonObject address = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address") : null;
        if (address == null || s(address, "zipcode") == null || s(address, "address") == null || s(address, "city") == null) {
            throw new Refusal(400, "Informe o endereço de cobrança completo.");
        }
        double value = d(plan, "value");
        JsonObject pc = kept(st, id(user), "monthly");
        put(pc, "garageId", gid(g), "planId", plan.get("planId"), "vehicles", vehicles, "billingDay", day, "address", address, "total", value);
        return obj("id", pc.get("id"), "garageId", gid(g), "planId", plan.get("planId"), "planDescription", s(plan, "description"),
                "planValue", value, "formattedPlanValue", Store.money(value) + "/mês", "billingDay", dayJson(day), "vehicles", vehicles,
                "preferredPaymentMethod", preferredMethod(user), "subtotal", value, "discounts", new JsonArray(), "total", value,
                "paymentMethodsNotAllowed", new JsonArray());
    }

    /** Pays the pre-checkout's first bill: the contract, its credential and its first invoice (MonthlyParkingOrder). */
    private JsonObject monthlyOrder(JsonObject user, State st, JsonObject body) {
        long uid = id(user);
        JsonObject pc = checkout(st, lng(body, "preCheckoutId"), uid, "monthly");
        JsonObject g = garageById(pc.get("garageId").getAsInt()), plan = planOf(g, pc.get("planId").getAsInt());
        planVehicles(user, st, g, plan, pc.get("vehicles"), -1);
        double total = d(pc, "total");
        JsonObject pay = charge(user, lng(body, "methodId"), s(body, "paymentType"), total);
        boolean paid = pay.get("paid").getAsBoolean();
        st.checkouts.remove(pc.get("id").getAsLong());
        JsonObject c = kept(null, uid, "contract");
        for (String k : new String[] {"garageId", "planId", "vehicles", "billingDay", "address"}) c.add(k, pc.get(k));
        put(c, "payment", pay, "status", paid ? "ACTIVE" : "PENDING", "since", Store.now());
        st.contracts.put(c.get("id").getAsLong(), c);
        JsonObject order = order(st, uid, "MONTHLY_PARKING", total, pay);
        put(order, "contractId", String.valueOf(c.get("id").getAsLong()),
                "title", paid ? "Plano contratado" : "Pague o Pix para ativar o plano",
                "message", paid ? "Seu plano " + s(plan, "description") + " na " + s(g, "name") + " está ativo." : "O plano fica ativo assim que o pagamento for confirmado.");
        JsonArray invoices = new JsonArray();
        LocalDate today = LocalDate.now(ZONE);
        invoices.add(obj("id", store.nextId(), "date", today.toString(), "year", today.getYear(), "month", month(today), "value", total,
                "status", paid ? "PAID" : "PENDING", "payment", pay));
        put(c, "invoices", invoices, "orderId", order.get("id"));
        if (paid) {
            record(uid, "monthly_parking", "Mensalista " + s(g, "name"), total, pay, String.join(", ", plates(c)), "Plano " + s(plan, "description") + ", 1ª mensalidade");
            store.post(uid, "Plano mensal contratado", "Seu plano " + s(plan, "description") + " na " + s(g, "name") + " está ativo. A 1ª mensalidade de " + Store.money(total) + " foi paga.");
        }
        return strip(order);
    }

    /** Cancels an order still waiting for its Pix, and what it would have made. */
    private Object dropPendingOrder(State st, JsonObject order) {
        if (!"PENDING".equals(s(order, "status"))) throw new Refusal(409, "Este pedido não pode mais ser cancelado.");
        order.addProperty("status", "CANCELED");
        st.contracts.values().stream().filter(c -> order.get("id").equals(c.get("orderId"))).forEach(c -> c.addProperty("status", "ENDED"));
        st.bookings.values().stream().filter(b -> order.get("id").equals(b.get("orderId"))).forEach(b -> b.addProperty("status", "CANCELED"));
        return Request.EMPTY;
    }

    /** The monthly dashboard (CredentialsLoaded): the user's credentials, an unpaid order and counter plans to move. */
    private JsonObject credentials(JsonObject user, State st) {
        long uid = id(user);
        JsonArray list = new JsonArray(), moving = new JsonArray();
        JsonObject pending = null;
        for (JsonObject c : st.contracts.values()) {
            if (!own(c, uid) || !live(c)) continue;
            String status = s(c, "status");
            JsonObject order = st.orders.get(c.get("orderId").getAsLong());
            if ("PENDING".equals(status) && order != null) pending = strip(order);
            JsonArray tags = new JsonArray();
            tags.add(tag(status));
            list.add(obj("id", c.get("id"), "garage", garageRef(garage(c)), "vehicleType", vehicleType(s(plan(c), "vehicleType")),
                    "status", status, "statusDescription", statusText(c), "qrCode", qr(c), "canRegularize", "PENDING".equals(status),
                    "canHire", true, "isCredentialTranslucent", !"ACTIVE".equals(status), "isPendingPayment", "PENDING".equals(status),
                    "order", "PENDING".equals(status) ? pending : null, "tags", tags));
        }
        for (JsonObject g : garages()) {
            if (legacy(user, st, gid(g)) != null) moving.add(put(garageRef(g), "migrationInfo", "Você tem um plano contratado no balcão desta garagem."));
        }
        return obj("callToAction", list.isEmpty() ? "Contratar mensalista" : "Contratar outro plano", "showHireButton", true,
                "hireButtonEnabled", pending == null, "canHire", pending == null, "credentials", list, "pendingOrder", pending,
                "noCredential", list.isEmpty(), "migration", moving.isEmpty() ? null : obj("callToAction", "Trazer meu plano para o app", "garages", moving));
    }

    private JsonObject details(JsonObject user, State st, JsonObject c) {
        JsonObject g = garage(c), plan = plan(c), order = st.orders.get(c.get("orderId").getAsLong());
        String status = s(c, "status");
        boolean active = "ACTIVE".equals(status), pending = "PENDING".equals(status);
        JsonArray invoices = c.getAsJsonArray("invoices");
        double value = d(plan, "value");
        return obj("id", String.valueOf(c.get("id").getAsLong()), "garage", garageRef(g), "plan", planJson(plan),
                "billingDay", dayJson(c.get("billingDay").getAsInt()), "vehicles", c.get("vehicles"), "subtotal", value, "total", value,
                "discounts", new JsonArray(), "qrCode", qr(c),
                "currentInvoice", invoices.isEmpty() ? null : invoiceJson(invoices.get(invoices.size() - 1).getAsJsonObject(), c),
                "paymentMethod", methodJson(c.getAsJsonObject("payment")), "preferredPaymentMethod", preferredMethod(user),
                "cancelable", active || pending, "canChangeVehicles", active, "canRegularize", pending, "canHire", true, "showHireButton", true,
                "canChangeBillingDay", active, "billingDayOptions", billingDays(), "canChangePaymentType", active,
                "maximumNumberOfVehicles", g.get("maxVehicles"),
                "validUntilFormattedDate", ("CANCELED".equals(status) ? "Acesso até " : "Pago até ") + DAY.format(paidUntil(c)),
                "status", status, "paymentType", s(c.getAsJsonObject("payment"), "type"),
                "order", order == null ? null : strip(order), "orderStatus", order == null ? null : s(order, "status"),
                "pendingOrderId", order != null && "PENDING".equals(s(order, "status")) ? String.valueOf(order.get("id").getAsLong()) : null,
                "blockedVehicles", blockedVehicles(user, st, c.get("id").getAsLong()));
    }

    private JsonObject paymentHistory(JsonObject c, String year) {
        List<Long> years = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("invoices")) {
            long y = e.getAsJsonObject().get("year").getAsLong();
            if (!years.contains(y)) years.add(0, y);
        }
        long current = year != null && year.matches("\\d{4}") ? Long.parseLong(year) : years.isEmpty() ? LocalDate.now(ZONE).getYear() : years.get(0);
        JsonArray invoices = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().get("year").getAsLong() == current) invoices.add(invoiceJson(e.getAsJsonObject(), c));
        }
        return obj("currentYear", current, "years", years, "invoices", invoices);
    }

    /** Cancels a plan: access goes on until the end of the period already paid (CancellationStatus). */
    private JsonObject cancelContract(State st, JsonObject c, JsonObject reason) {
        String status = s(c, "status");
        if (!"ACTIVE".equals(status) && !"PENDING".equals(status)) throw new Refusal(409, "Este plano já foi cancelado.");
        if ("PENDING".equals(status)) dropPendingOrder(st, st.orders.get(c.get("orderId").getAsLong()));
        boolean paid = "ACTIVE".equals(status);
        put(c, "status", paid ? "CANCELED" : "ENDED", "canceledAt", Store.now(), "cancellation", reason);
        JsonObject g = garage(c);
        String text = paid ? "Você pode usar a " + s(g, "name") + " até " + DAY.format(paidUntil(c)) + ", fim do período já pago. Não haverá novas cobranças."
                : "O pagamento em aberto foi cancelado e nada será cobrado.";
        store.post(c.get("_user").getAsLong(), "Plano mensal cancelado", "Seu plano na " + s(g, "name") + " foi cancelado. " + text);
        return obj("title", "Plano cancelado", "subtitle", text, "canceled", Store.now());
    }

    // Moving a plan bought at the garage's counter to the app

    private JsonObject migrateBilling(JsonObject user, State st, JsonObject body) {
        int garageId = intOr(body, "garageId", -1);
        JsonObject legacy = legacy(user, st, garageId);
        if (legacy == null) throw new Refusal(419, "Plano não encontrado", "Não há plano de balcão seu nesta garagem para trazer ao app.");
        JsonObject g = garageById(garageId), plan = planOf(g, legacy.get("planId").getAsInt());
        JsonArray vehicles = planVehicles(user, st, g, plan, body.get("vehicles"), -1);
        int day = billingDay(body.get("billingDay"));
        double value = d(plan, "value");
        return obj("garageId", garageId, "plan", planValue(plan), "discounts", new JsonArray(), "total", value, "formattedTotal", Store.money(value),
                "nextPaymentMessage", "A primeira cobrança pelo app será em " + DAY.format(nextBilling(LocalDate.now(ZONE), day)) + ".",
                "protocol", "MP" + kept(st, id(user), "protocol").get("id").getAsLong(), "billingItems", billingItems(plan, vehicles));
    }

    private JsonObject migrateSummary(JsonObject user, State st, JsonObject body) {
        int garageId = intOr(body, "garageId", -1);
        JsonObject legacy = legacy(user, st, garageId);
        if (legacy == null) throw new Refusal(404, "Não há plano de balcão seu nesta garagem para trazer ao app.");
        JsonObject g = garageById(garageId), plan = planOf(g, legacy.get("planId").getAsInt());
        int day = billingDay(body.get("billingDay"));
        JsonObject summary = put(kept(st, id(user), "migration"), "garageId", garageId, "planId", plan.get("planId"),
                "vehicles", planVehicles(user, st, g, plan, body.get("vehicles"), -1), "billingDay", day, "address", body.get("address"));
        return obj("id", summary.get("id"), "paymentInfo", obj("title", "Cobrança mensal pelo app", "subtitle",
                "Nada é cobrado agora: " + Store.money(d(plan, "value")) + " serão cobrados todo dia " + day + " na forma de pagamento escolhida."));
    }

    private JsonObject migrateConfirm(JsonObject user, State st, JsonObject body) {
        long uid = id(user);
        JsonObject summary = checkout(st, lng(body, "summaryId"), uid, "migration");
        if (legacy(user, st, summary.get("garageId").getAsInt()) == null) throw new Refusal(409, "Este plano já está no app.");
        Long methodId = lng(body, "paymentMethodId");
        JsonObject method = methodId == null ? null : paymentMethod(user, methodId);
        String type = method != null ? s(method, "type") : s(body, "paymentType") != null ? s(body, "paymentType") : "BALANCE";
        st.checkouts.remove(summary.get("id").getAsLong());
        JsonObject c = kept(null, uid, "contract");
        for (String k : new String[] {"garageId", "planId", "vehicles", "billingDay", "address"}) c.add(k, summary.get(k));
        put(c, "payment", obj("type", type, "method", method), "status", "ACTIVE", "since", Store.now(), "invoices", new JsonArray(), "orderId", -1);
        st.contracts.put(c.get("id").getAsLong(), c);
        st.migrated.add(s(user, "document") + "/" + summary.get("garageId").getAsInt());
        store.post(uid, "Plano trazido para o app", "Seu plano na " + s(garage(c), "name") + " agora está no app.");
        return obj("success", true, "message", "Plano digitalizado.");
    }

    // Parking access (ParkingAccessApi, base parking-access/): accesses to a garage bought by vehicle type

    private Object access(Request r, State st) {
        JsonObject user = r.user(), body = r.json();
        long uid = id(user);
        String a = "parking-access/";
        JsonObject g = garageById(data.getAsJsonObject("parkingAccess").get("garageId").getAsInt());
        if (r.on("POST", a + "parking-access/pre-checkout")) {
            String type = accessType(user, s(body, "vehicleType"));
            int quantity = quantity(body);
            double total = round(quantity * prices().get(type));
            return obj("quantity", quantity, "vehicleType", type, "vehicleTypes", new ArrayList<>(prices().keySet()), "subtotal", total, "total", total,
                    "preferredPaymentMethod", preferredMethod(user), "order", pendingAccess(st, uid),
                    "footerText", "Cada acesso vale uma entrada e uma saída na " + s(g, "name") + " (" + Store.money(prices().get(type)) + " por acesso).");
        }
        if (r.on("POST", a + "parking-access/order")) {
            String type = accessType(user, s(body, "vehicleType"));
            int quantity = quantity(body);
            boolean hasVehicle = false;
            for (JsonElement v : store.vehicles(user)) {
                String vt = Store.text(v.getAsJsonObject(), "type");
                hasVehicle |= vt == null || vt.equals(type);
            }
            if (!hasVehicle) throw new Refusal(400, "Cadastre um veículo do tipo " + typeName(type).toLowerCase(BR) + " para comprar estes acessos.");
            double total = round(quantity * prices().get(type));
            JsonObject pay = charge(user, lng(body, "methodId"), s(body, "paymentType"), total);
            JsonObject order = put(order(st, uid, "UNIVATES", total, pay), "vehicleType", type, "quantity", quantity, "subtotal", total,
                    "discount", 0, "paymentMethod", pay.get("method"));
            String what = quantity + (quantity == 1 ? " acesso" : " acessos") + " de " + typeName(type).toLowerCase(BR);
            if (pay.get("paid").getAsBoolean()) {
                int balance = st.accesses.computeIfAbsent(uid, k -> new LinkedHashMap<>()).merge(type, quantity, Integer::sum);
                put(order, "balance", balance, "title", "Compra concluída",
                        "message", what + " na " + s(g, "name") + ". Você tem " + balance + " disponíveis.");
                st.statement.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, obj("createdAt", Store.now(), "title", "Compra de " + what,
                        "quantity", quantity, "vehicleType", type, "total", total));
                record(uid, "univates", "Acessos " + s(g, "name"), total, pay, null, "Compra de " + what);
                store.post(uid, "Acessos comprados", "Você comprou " + what + " na " + s(g, "name") + ".");
            } else {
                put(order, "title", "Pague o Pix para liberar os acessos", "message", what + " ficam disponíveis assim que o pagamento for confirmado.");
            }
            return strip(order);
        }
        if (r.on("GET", a + "parking-access/order/{id}")) return strip(owned(st.orders, r.longParam("id"), uid, "Pedido"));
        if (r.on("GET", a + "parking-access/dashboard")) {
            JsonArray balance = new JsonArray();
            Map<String, Integer> mine = st.accesses.getOrDefault(uid, Map.of());
            prices().keySet().forEach(type -> balance.add(obj("quantity", mine.getOrDefault(type, 0), "vehicleType", type)));
            return obj("balance", balance, "pendingOrder", pendingAccess(st, uid));
        }
        if (r.on("GET", a + "statement/items")) {
            String asked = r.query("page");
            int page = Math.max(1, asked != null && asked.matches("\\d+") ? Integer.parseInt(asked) : 1);
            JsonArray items = new JsonArray();
            st.statement.getOrDefault(uid, List.of()).stream().skip((page - 1) * 10L).limit(10).forEach(items::add);
            return obj("items", items);
        }
        return null;
    }

    private JsonObject pendingAccess(State st, long uid) {
        return st.orders.values().stream().filter(o -> own(o, uid) && "UNIVATES".equals(s(o, "category")) && "PENDING".equals(s(o, "status")))
                .map(GaragesPart::strip).findFirst().orElse(null);
    }

    private Map<String, Double> prices() {
        Map<String, Double> prices = new LinkedHashMap<>();
        data.getAsJsonObject("parkingAccess").getAsJsonObject("prices").entrySet().forEach(e -> prices.put(e.getKey(), e.getValue().getAsDouble()));
        return prices;
    }

    /** The vehicle type asked for, else the type of the user's first vehicle that has a price, else the first priced type. */
    private String accessType(JsonObject user, String asked) {
        if (asked != null) {
            if (!prices().containsKey(asked)) throw new Refusal(400, "Não há acessos à venda para " + typeName(asked).toLowerCase(BR) + ".");
            return asked;
        }
        for (JsonElement v : store.vehicles(user)) {
            String type = Store.text(v.getAsJsonObject(), "type");
            if (type != null && prices().containsKey(type)) return type;
        }
        return prices().keySet().iterator().next();
    }

    private int quantity(JsonObject body) {
        int max = data.getAsJsonObject("parkingAccess").get("maxQuantity").getAsInt(), quantity = intOr(body, "quantity", 1);
        if (quantity < 1 || quantity > max) throw new Refusal(400, "Escolha de 1 a " + max + " acessos.");
        return quantity;
    }

    // Booking (BookingApi, base booking/)

    private Object booking(Request r, State st) {
        String b = "booking/";
        JsonObject body = r.json();
        if (r.on("GET", b + "local/types")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("localTypes")) {
                String type = s(e.getAsJsonObject(), "type");
                long count = garages().stream().filter(g -> type.equals(s(g, "booking"))).count();
                out.add(obj("id", type, "type", type, "title", s(e.getAsJsonObject(), "title"), "subtitle", s(e.getAsJsonObject(), "subtitle"),
                        "highlight", count + (count == 1 ? " garagem" : " garagens")));
            }
            return out;
        }
        if (r.on("GET", b + "local/summary/{type}")) return locals(r.param("type"), null, null, null);
        if (r.on("POST", b + "local/search")) return locals(s(body, "type"), s(body, "q"), dbl(body, "lat"), dbl(body, "lng"));
        if (r.on("POST", b + "local")) {
            String type = s(body, "type");
            // One page holds every place: the screen replaces its list with each page it asks for (offset), so each has them all.
            JsonArray sections = new JsonArray();
            Map<String, JsonArray> byCity = new LinkedHashMap<>();
            for (JsonElement e : locals(type, s(body, "q"), dbl(body, "lat"), dbl(body, "lng"))) {
                byCity.computeIfAbsent(s(e.getAsJsonObject(), "place"), k -> new JsonArray()).add(e);
            }
            byCity.forEach((city, items) -> sections.add(obj("id", city, "title", city, "items", items, "scrollDirection", "VERTICAL")));
            return obj("id", type, "title", type == null ? "Reservas" : typeTitle(type), "sections", sections);
        }
        JsonObject user = r.user();
        long uid = id(user);
        if (r.on("POST", b + "booking/availability") || r.on("POST", b + "booking/verify-discount")) {
            JsonObject g = bookable(s(body, "localId"));
            Instant from = instant(s(body, "initialDateTime")), to = instant(s(body, "finishDateTime"));
            freeSpace(st, g, from, to);
            JsonArray fares = new JsonArray();
            fares.add(fare(g, from, to, r.path.endsWith("verify-discount") ? coupon(s(body, "promotionCode")) : null));
            return obj("item", localItem(g), "fares", fares);
        }
        if (r.on("POST", b + "order/pre-checkout")) return bookingPreCheckout(user, st, body);
        if (r.on("POST", b + "order")) return bookingOrder(user, st, body);
        if (r.on("GET", b + "order/{orderId}")) return strip(owned(st.orders, r.longParam("orderId"), uid, "Pedido"));
        if (r.on("DELETE", b + "order/{orderId}")) return dropPendingOrder(st, owned(st.orders, r.longParam("orderId"), uid, "Pedido"));
        if (r.on("GET", b + "booking/next-bookings")) {
            JsonArray out = new JsonArray();
            st.bookings.values().stream().filter(x -> own(x, uid) && instant(s(x, "to")).isAfter(Instant.now()))
                    .sorted(Comparator.comparing(x -> s(x, "from"))).forEach(x -> out.add(booked(x)));
            return out;
        }
        if (r.on("GET", b + "booking/{bookingId}")) return ticket(st, owned(st.bookings, r.longParam("bookingId"), uid, "Reserva"));
        if (r.on("GET", b + "booking/{bookingId}/google-signed-pass")) {
            JsonObject x = owned(st.bookings, r.longParam("bookingId"), uid, "Reserva");
            return obj("iss", "reservas@estapar.example", "typ", "savetowallet", "payload", obj("id", "booking." + x.get("id").getAsLong(),
                    "barcode", s(x, "code"), "title", s(garage(x), "name"), "start", s(x, "from"), "end", s(x, "to")));
        }
        if (r.on("PATCH", b + "booking/{bookingId}")) {
            JsonObject x = owned(st.bookings, r.longParam("bookingId"), uid, "Reserva");
            if (!"ACTIVE".equals(s(x, "status"))) throw new Refusal(409, "A placa só pode ser trocada em reservas ativas.");
            JsonObject vehicle = store.vehicle(user, s(body, "registrationPlate"));
            if (vehicle == null) throw new Refusal(404, "A placa " + s(body, "registrationPlate") + " não é de um veículo da sua conta.");
            x.add("vehicle", vehicleRef(vehicle));
            return ticket(st, x);
        }
        if (r.on("DELETE", b + "booking/{bookingId}")) return cancelBooking(st, user, owned(st.bookings, r.longParam("bookingId"), uid, "Reserva"), body);
        return null;
    }

    private JsonObject bookingPreCheckout(JsonObject user, State st, JsonObject body) {
        JsonObject g = bookable(s(body, "localId"));
        Instant from = instant(s(body, "initialDateTime")), to = instant(s(body, "finishDateTime"));
        freeSpace(st, g, from, to);
        JsonObject applied = body.has("appliedDiscount") && body.get("appliedDiscount").isJsonObject() ? body.getAsJsonObject("appliedDiscount") : null;
        JsonObject coupon = coupon(s(body, "promotionCode") != null ? s(body, "promotionCode") : applied == null ? null : s(applied, "promotionCode"));
        JsonObject vehicle = store.vehicle(user, s(body, "registrationPlate"));
        if (vehicle == null && s(body, "registrationPlate") == null && !store.vehicles(user).isEmpty()) vehicle = store.vehicles(user).get(0).getAsJsonObject();
        if (vehicle == null) throw new Refusal(400, "Escolha um veículo da sua conta para a reserva.");
        JsonObject fare = fare(g, from, to, coupon);
        JsonObject pc = put(kept(st, id(user), "booking"), "garageId", gid(g), "from", Store.date(from), "to", Store.date(to),
                "vehicle", vehicleRef(vehicle), "fare", fare);
        JsonArray summary = new JsonArray();
        summary.add(obj("title", "Período", "value", fare.getAsJsonArray("highlights").get(1).getAsString()));
        summary.add(obj("title", "Valor por hora", "value", Store.money(d(g, "hourlyRate"))));
        if (coupon != null) summary.add(obj("title", s(coupon, "title"), "value", "- " + Store.money(d(fare, "discount")), "style", "POSITIVE"));
        return obj("id", pc.get("id"), "fare", fare, "garageName", s(g, "name"), "initialDateTime", Store.date(from), "finishDateTime", Store.date(to),
                "item", localItem(g), "preferredPaymentMethod", preferredMethod(user), "referenceDate", Store.now(),
                "registrationPlate", s(vehicle, "registrationPlate"), "subtotal", fare.get("subtotal"), "discount", fare.get("discount"),
                "total", fare.get("total"), "serviceFee", 0, "additionalSummaryItems", summary,
                "footerText", "Cancelamento grátis até " + cancelHours() + " horas antes da entrada.");
    }

    /** Books the pre-checkout's garage and period when a space is still free, and charges it (BookingOrder). */
    private JsonObject bookingOrder(JsonObject user, State st, JsonObject body) {
        long uid = id(user);
        JsonObject pc = checkout(st, lng(body, "preCheckoutId"), uid, "booking");
        JsonObject g = garage(pc), fare = pc.getAsJsonObject("fare");
        Instant from = instant(s(pc, "from")), to = instant(s(pc, "to"));
        freeSpace(st, g, from, to);
        double total = d(fare, "total");
        JsonObject pay = charge(user, lng(body, "paymentMethodId"), s(body, "paymentType"), total);
        boolean paid = pay.get("paid").getAsBoolean();
        st.checkouts.remove(pc.get("id").getAsLong());
        JsonObject x = put(kept(null, uid, "booking"), "garageId", gid(g), "from", s(pc, "from"), "to", s(pc, "to"), "vehicle", pc.get("vehicle"),
                "fare", fare, "payment", pay, "status", paid ? "ACTIVE" : "PENDING", "approved", Store.now());
        x.addProperty("code", "R" + x.get("id").getAsLong() + "-" + gid(g));
        st.bookings.put(x.get("id").getAsLong(), x);
        JsonObject order = put(order(st, uid, "PREBOOKING", total, pay), "bookingId", x.get("id"), "status", paid ? "APPROVED" : "PENDING");
        put(order, "externalReference", String.valueOf(order.get("id").getAsLong()));
        x.add("orderId", order.get("id"));
        if (paid) {
            String period = period(from, to), plate = s(x.getAsJsonObject("vehicle"), "registrationPlate");
            record(uid, "booking", "Reserva " + s(g, "name"), total, pay, plate, period).add("id", x.get("id"));
            store.post(uid, "Reserva confirmada", "Sua vaga na " + s(g, "name") + " está reservada: " + period + ". Código " + s(x, "code") + ".");
        }
        return strip(order);
    }

    /** Cancels a booking up to the notice before it starts: the space is freed and the payment returned (BookedTicket). */
    private JsonObject cancelBooking(State st, JsonObject user, JsonObject x, JsonObject reason) {
        String status = s(x, "status");
        if ("CANCELED".equals(status)) throw new Refusal(409, "Esta reserva já foi cancelada.");
        if (!cancelable(x)) throw new Refusal(406, "Cancelamento não permitido", "A reserva só pode ser cancelada até " + cancelHours() + " horas antes da entrada.");
        JsonObject order = st.orders.get(x.get("orderId").getAsLong()), pay = x.getAsJsonObject("payment");
        double total = d(x.getAsJsonObject("fare"), "total");
        String refund;
        if ("PENDING".equals(status)) {
            refund = "O Pix em aberto foi cancelado; nada foi cobrado.";
        } else if ("BALANCE".equalsIgnoreCase(s(pay, "type"))) {
            store.credit(user, total);
            refund = Store.money(total) + " voltaram para o seu saldo.";
        } else {
            refund = "O estorno de " + Store.money(total) + " aparece na fatura do " + s(pay, "detail") + ".";
        }
        order.addProperty("status", "PENDING".equals(status) ? "CANCELED" : "REFUNDED");
        put(x, "status", "CANCELED", "cancellation", reason, "refund", refund);
        store.post(id(user), "Reserva cancelada", "A reserva " + s(x, "code") + " na " + s(garage(x), "name") + " foi cancelada. " + refund);
        return ticket(st, x);
    }

    /** The places of a type (BookingAvailabilityItem), matching the text, nearest first when a point is given. */
    private JsonArray locals(String type, String q, Double lat, Double lng) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : garages()) {
            if (s(g, "booking") == null || (type != null && !type.equals(s(g, "booking")))) continue;
            if (q == null || q.isBlank() || plain(s(g, "name") + " " + address(g)).contains(plain(q))) found.add(g);
        }
        if (lat != null && lng != null) found.sort(Comparator.comparingDouble(g -> km(lat, lng, d(g, "lat"), d(g, "lng"))));
        JsonArray out = new JsonArray();
        found.forEach(g -> out.add(localItem(g)));
        return out;
    }

    private JsonObject localItem(JsonObject g) {
        JsonArray info = new JsonArray();
        info.add("Funcionamento: " + s(g, "hours"));
        info.add(g.get("spaces").getAsInt() + " vagas para reserva");
        return obj("id", "G" + gid(g), "localId", "G" + gid(g), "title", s(g, "name"), "place", s(g, "city"), "subtitle", address(g),
                "highlight", Store.money(d(g, "hourlyRate")) + " por hora", "type", s(g, "booking"), "calendarType", calendar(g),
                "timeZone", ZONE.getId(), "minimumTime", 1, "available", true, "information", info);
    }

    /** The garage's fare for the period: its hourly rate times the hours begun, less a coupon (BookingFare). */
    private JsonObject fare(JsonObject g, Instant from, Instant to, JsonObject coupon) {
        long hours = hours(g, from, to);
        double rate = d(g, "hourlyRate"), subtotal = round(rate * hours);
        double discount = coupon == null ? 0 : round(subtotal * d(coupon, "percent") / 100);
        JsonArray highlights = new JsonArray();
        highlights.add(Store.money(rate) + " por hora");
        highlights.add(hours + (hours == 1 ? " hora" : " horas") + ": " + period(from, to));
        return obj("id", gid(g), "garageGroupId", gid(g), "title", s(g, "name"), "walkingDistance", "Vaga na própria garagem",
                "highlights", highlights, "subtotal", subtotal, "discount", discount, "total", round(subtotal - discount), "serviceFee", 0,
                "supportsPromotionCode", true, "isDiscountApplied", coupon != null, "discounts", new JsonArray(), "garage", bookingGarage(g),
                "appliedDiscount", coupon == null ? null : obj("isPromotionCodeApplied", true, "isDiscountApplied", true,
                        "discountId", coupon.get("discountId"), "promotionCode", s(coupon, "code")));
    }

    /** The coupon of the code; no code, no coupon (how the app removes one). */
    private JsonObject coupon(String code) {
        if (code == null || code.isBlank()) return null;
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            if (code.trim().equalsIgnoreCase(s(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        throw new Refusal(422, "Cupom inválido", "O cupom " + code.trim().toUpperCase(BR) + " não existe ou expirou.");
    }

    /** A booking as the booking list shows it (Booked). */
    private JsonObject booked(JsonObject x) {
        JsonObject g = garage(x);
        return obj("id", x.get("id"), "status", s(x, "status"), "value", x.getAsJsonObject("fare").get("total"),
                "paymentTypeDetail", s(x.getAsJsonObject("payment"), "detail"), "localId", "G" + gid(g), "title", s(g, "name"),
                "place", s(g, "city"), "subtitle", period(instant(s(x, "from")), instant(s(x, "to"))), "highlight", s(x, "code"),
                "type", s(g, "booking"), "calendarType", calendar(g), "date", bookingDate(x), "timeZone", ZONE.getId(),
                "vehicle", obj("registrationPlate", s(x.getAsJsonObject("vehicle"), "registrationPlate")),
                "supportsRegistrationPlateUpdate", "ACTIVE".equals(s(x, "status")));
    }

    /** A booking as its ticket screen reads it (BookedTicket). */
    private JsonObject ticket(State st, JsonObject x) {
        JsonObject g = garage(x), fare = x.getAsJsonObject("fare"), pay = x.getAsJsonObject("payment");
        JsonObject order = st.orders.get(x.get("orderId").getAsLong());
        String status = s(x, "status");
        boolean active = "ACTIVE".equals(status), cancelable = !"CANCELED".equals(status) && cancelable(x);
        JsonArray info = new JsonArray();
        info.add("Apresente o código " + s(x, "code") + " na entrada da garagem.");
        info.add("Tolerância de 15 minutos na entrada e na saída.");
        return obj("id", x.get("id"), "status", status, "vehicle", x.get("vehicle"), "type", s(g, "booking"), "bookingCode", s(x, "code"),
                "reservationCode", s(x, "code"), "reservationCodeType", "QRCODE", "local", address(g), "title", s(g, "name"),
                "subtitle", "CANCELED".equals(status) ? "Reserva cancelada" : active ? "Reserva confirmada" : "Aguardando pagamento",
                "garage", bookingGarage(g), "initialDateTime", s(x, "from"), "finishDateTime", s(x, "to"),
                "entranceParkingTolerance", 15, "exitParkingTolerance", 15, "order", order == null ? null : strip(order),
                "orderStatus", order == null ? null : s(order, "status"), "paymentType", s(pay, "type"), "paymentTypeDetail", s(pay, "detail"),
                "paymentTypeDescription", "Pago com " + s(pay, "detail"), "subtotal", fare.get("subtotal"), "discount", fare.get("discount"),
                "total", fare.get("total"), "totalPaid", active ? d(fare, "total") : 0, "orderApprovedDate", s(x, "approved"), "date", bookingDate(x),
                "cancelable", cancelable, "cancelation", obj("title", cancelable ? "Cancelar reserva" : "Cancelamento não permitido",
                        "subtitle", cancelable ? "A vaga volta a ficar livre para outras pessoas." : "A reserva só pode ser cancelada até " + cancelHours() + " horas antes da entrada.",
                        "text", "BALANCE".equalsIgnoreCase(s(pay, "type")) ? "O valor volta para o seu saldo." : "O valor é estornado na forma de pagamento usada.",
                        "cancellationReasons", data.get("cancellationReasons")),
                "calendarType", calendar(g), "googleWalletEnabled", active, "timeZone", ZONE.getId(),
                "orderRefunded", "CANCELED".equals(status) ? obj("title", "Reembolso", "paymentTypeDetail", s(pay, "detail"), "text", s(x, "refund")) : null,
                "supportsRegistrationPlateUpdate", active, "information", info);
    }

    private JsonObject bookingGarage(JsonObject g) {
        return obj("id", gid(g), "name", s(g, "name"), "street", s(g, "street"), "number", s(g, "number"), "district", s(g, "district"),
                "city", s(g, "city"), "county", s(g, "city"), "zipcode", s(g, "zipcode"), "onSite", true, "alwaysOpen", g.get("alwaysOpen"),
                "lat", d(g, "lat"), "lng", d(g, "lng"), "status", "OPEN", "active", true,
                "urlGarageRoute", "https://www.google.com/maps/dir/?api=1&destination=" + d(g, "lat") + "," + d(g, "lng"));
    }

    private JsonObject bookingDate(JsonObject x) {
        LocalDate day = instant(s(x, "from")).atZone(ZONE).toLocalDate();
        return obj("day", day.getDayOfMonth(), "month", day.getMonth().getDisplayName(TextStyle.SHORT, BR),
                "date", Store.date(day.atStartOfDay(ZONE).toInstant()), "initialDateTime", s(x, "from"), "finishDateTime", s(x, "to"));
    }

    /** How the app asks for the period: "DATE" (a whole day, from 03:00) or "DATETIME" (entry and exit times). */
    private static String calendar(JsonObject g) {
        return g.has("calendar") ? s(g, "calendar") : "DATETIME";
    }

    private JsonObject bookable(String localId) {
        if (localId == null || !localId.matches("G\\d+")) throw new Refusal(404, "Local de reserva não encontrado.");
        JsonObject g = garageById(Integer.parseInt(localId.substring(1)));
        if (s(g, "booking") == null) throw new Refusal(404, "A " + s(g, "name") + " não aceita reservas.");
        return g;
    }

    /** The hours begun in the period, checked: exit after entry, entry not past, both within the garage's hours. */
    private long hours(JsonObject g, Instant from, Instant to) {
        if (from == null || to == null || !to.isAfter(from)) throw new Refusal(400, "A saída precisa ser depois da entrada.");
        if (from.isBefore(Instant.now().minusSeconds(300))) throw new Refusal(400, "Escolha uma entrada a partir de agora.");
        if (!g.get("alwaysOpen").getAsBoolean()) {
            LocalTime opens = LocalTime.parse(s(g, "opens")), closes = LocalTime.parse(s(g, "closes"));
            for (Instant at : new Instant[] {from, to}) {
                LocalTime t = at.atZone(ZONE).toLocalTime();
                if (t.isBefore(opens) || t.isAfter(closes)) throw new Refusal(400, "A " + s(g, "name") + " funciona das " + opens + " às " + closes + ".");
            }
        }
        return (Duration.between(from, to).toMinutes() + 59) / 60;
    }

    /** Checks the period, then refuses (417) when the garage's booking spaces are all taken at some moment of it. */
    private void freeSpace(State st, JsonObject g, Instant from, Instant to) {
        hours(g, from, to);
        long taken = st.bookings.values().stream().filter(x -> x.get("garageId").getAsInt() == gid(g) && !"CANCELED".equals(s(x, "status"))
                && instant(s(x, "from")).isBefore(to) && instant(s(x, "to")).isAfter(from)).count();
        if (taken >= g.get("spaces").getAsInt()) {
            throw new Refusal(417, "Sem vagas neste período", "Todas as vagas de reserva da " + s(g, "name") + " estão ocupadas entre "
                    + period(from, to) + ". Refaça sua busca para outras datas e horários.");
        }
    }

    private boolean cancelable(JsonObject x) {
        return Instant.now().plus(Duration.ofHours(cancelHours())).isBefore(instant(s(x, "from")));
    }

    private int cancelHours() {
        return data.get("cancelBookingHours").getAsInt();
    }

    private String typeTitle(String type) {
        for (JsonElement e : data.getAsJsonArray("localTypes")) {
            if (type.equals(s(e.getAsJsonObject(), "type"))) return s(e.getAsJsonObject(), "title");
        }
        return "Reservas";
    }

    // Contracts, plans and billing

    private JsonObject contract(State st, long contractId, long uid) {
        JsonObject c = owned(st.contracts, contractId, uid, "Plano");
        if ("ENDED".equals(s(c, "status"))) throw new Refusal(404, "Plano não encontrado.");
        return c;
    }

    private static JsonObject changeable(JsonObject c) {
        if (!"ACTIVE".equals(s(c, "status"))) throw new Refusal(409, "Só planos ativos podem ser alterados.");
        return c;
    }

    private boolean live(JsonObject c) {
        String status = s(c, "status");
        return "ACTIVE".equals(status) || "PENDING".equals(status) || ("CANCELED".equals(status) && !paidUntil(c).isBefore(LocalDate.now(ZONE)));
    }

    /** The day the period already paid ends: a month after the last paid invoice; without one, the first billing day. */
    private LocalDate paidUntil(JsonObject c) {
        LocalDate paid = null;
        for (JsonElement e : c.getAsJsonArray("invoices")) {
            if ("PAID".equals(s(e.getAsJsonObject(), "status"))) paid = LocalDate.parse(s(e.getAsJsonObject(), "date"));
        }
        return paid != null ? paid.plusMonths(1) : nextBilling(instant(s(c, "since")).atZone(ZONE).toLocalDate(), c.get("billingDay").getAsInt());
    }

    private static LocalDate nextBilling(LocalDate from, int day) {
        LocalDate d = from.withDayOfMonth(Math.min(day, from.lengthOfMonth()));
        if (d.isAfter(from)) return d;
        LocalDate next = from.plusMonths(1);
        return next.withDayOfMonth(Math.min(day, next.lengthOfMonth()));
    }

    /** The credential's line on the dashboard: its status and its last bill. */
    private String statusText(JsonObject c) {
        JsonArray invoices = c.getAsJsonArray("invoices");
        JsonObject last = invoices.isEmpty() ? null : invoices.get(invoices.size() - 1).getAsJsonObject();
        String bill = last == null ? "" : " · " + (invoices.size() == 1 ? "1ª mensalidade" : "Mensalidade") + " de "
                + s(last, "month") + ": " + Store.money(d(last, "value")) + ("PAID".equals(s(last, "status")) ? ", paga" : ", em aberto");
        switch (s(c, "status")) {
            case "PENDING": return "Pagamento pendente" + bill;
            case "CANCELED": return "Cancelado · acesso até " + DAY.format(paidUntil(c));
            default: return "Ativo" + bill + (last == null ? " · 1ª cobrança em " + DAY.format(paidUntil(c)) : "");
        }
    }

    private JsonObject invoiceJson(JsonObject inv, JsonObject c) {
        boolean paid = "PAID".equals(s(inv, "status"));
        return obj("id", inv.get("id"), "month", s(inv, "month"), "dueDate", (paid ? "Paga em " : "Vence em ") + DAY.format(LocalDate.parse(s(inv, "date"))),
                "formattedValue", Store.money(d(inv, "value")), "originalFormattedValue", Store.money(d(plan(c), "value")),
                "status", paid ? "Paga" : "Em aberto", "tag", tag(paid ? "PAID" : "PENDING"), "paymentMethod", methodJson(inv.getAsJsonObject("payment")));
    }

    private static JsonObject tag(String status) {
        switch (status) {
            case "ACTIVE": return obj("title", "Ativo", "color", "#1E9E5A");
            case "PAID": return obj("title", "Paga", "color", "#1E9E5A");
            case "CANCELED": return obj("title", "Cancelado", "color", "#8A8A8A");
            default: return obj("title", "Pendente", "color", "#E0A100");
        }
    }

    private static JsonArray billingItems(JsonObject plan, JsonArray vehicles) {
        double value = d(plan, "value");
        JsonArray items = new JsonArray();
        items.add(obj("title", "Plano " + s(plan, "description") + " (" + vehicles.size() + (vehicles.size() == 1 ? " veículo)" : " veículos)"),
                "value", value, "formattedValue", Store.money(value), "type", "DEFAULT"));
        items.add(obj("type", "SEPARATOR"));
        items.add(obj("title", "1ª mensalidade", "value", value, "formattedValue", Store.money(value), "type", "TOTAL"));
        return items;
    }

    private JsonArray billingDays() {
        JsonArray out = new JsonArray();
        data.getAsJsonArray("billingDays").forEach(e -> out.add(dayJson(e.getAsInt())));
        return out;
    }

    private static JsonObject dayJson(int day) {
        return obj("title", "Dia " + day, "billingDay", day);
    }

    private int billingDay(JsonElement sent) {
        int day = sent == null || sent.isJsonNull() ? -1 : sent.isJsonObject() ? intOr(sent.getAsJsonObject(), "billingDay", -1) : sent.getAsInt();
        for (JsonElement e : data.getAsJsonArray("billingDays")) if (e.getAsInt() == day) return day;
        throw new Refusal(400, "Escolha um dos dias de cobrança oferecidos.");
    }

    /** The user's vehicles sent for a plan (by id or plate): theirs, of the plan's type, within its limit and on no other plan. */
    private JsonArray planVehicles(JsonObject user, State st, JsonObject g, JsonObject plan, JsonElement sent, long exceptContract) {
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().isEmpty()) throw new Refusal(400, "Escolha ao menos um veículo.");
        int max = g.get("maxVehicles").getAsInt();
        if (sent.getAsJsonArray().size() > max) throw new Refusal(400, "Este plano aceita até " + max + (max == 1 ? " veículo." : " veículos."));
        Set<String> blocked = new HashSet<>();
        blockedVehicles(user, st, exceptContract).forEach(v -> blocked.add(s(v.getAsJsonObject(), "registrationPlate")));
        JsonArray out = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject(), mine = store.vehicle(user, Store.text(v, "id"));
            if (mine == null) mine = store.vehicle(user, Store.text(v, "registrationPlate"));
            if (mine == null) throw new Refusal(404, "O veículo " + Store.text(v, "registrationPlate") + " não está na sua conta.");
            String plate = s(mine, "registrationPlate"), type = s(mine, "type");
            if (type != null && !type.equals(s(plan, "vehicleType"))) {
                throw new Refusal(400, "O plano " + s(plan, "description") + " é para " + typeName(s(plan, "vehicleType")).toLowerCase(BR) + "; " + plate + " não pode entrar nele.");
            }
            if (blocked.contains(plate)) throw new Refusal(409, "O veículo " + plate + " já está em outro plano mensal.");
            out.add(vehicleRef(mine));
        }
        return out;
    }

    /** The user's vehicles already on a plan (other than the one given). */
    private JsonArray blockedVehicles(JsonObject user, State st, long exceptContract) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.contracts.values()) {
            if (own(c, id(user)) && c.get("id").getAsLong() != exceptContract && ("ACTIVE".equals(s(c, "status")) || "PENDING".equals(s(c, "status")))) {
                c.getAsJsonArray("vehicles").forEach(out::add);
            }
        }
        return out;
    }

    /** The plan the user (by document) bought at this garage's counter and has not moved to the app yet. */
    private JsonObject legacy(JsonObject user, State st, int garageId) {
        String document = s(user, "document");
        if (document == null || st.migrated.contains(document + "/" + garageId)) return null;
        for (JsonElement e : data.getAsJsonArray("legacyContracts")) {
            JsonObject l = e.getAsJsonObject();
            if (document.replaceAll("\\D", "").equals(s(l, "document")) && l.get("garageId").getAsInt() == garageId) return l;
        }
        return null;
    }

    private static JsonObject planJson(JsonObject plan) {
        double value = d(plan, "value");
        return obj("planId", plan.get("planId"), "description", s(plan, "description"), "vehicleType", vehicleType(s(plan, "vehicleType")),
                "value", value, "formattedValue", Store.money(value) + "/mês", "additionalInfo", plan.get("info"),
                "additionalAttributes", new JsonArray(), "enabled", true);
    }

    private static JsonObject planValue(JsonObject plan) {
        return obj("planId", plan.get("planId"), "value", d(plan, "value"), "formattedValue", Store.money(d(plan, "value")));
    }

    private static JsonObject vehicleType(String type) {
        return obj("vehicleTypeId", "MOTORCYCLE".equals(type) ? 2 : 1, "type", type, "description", typeName(type));
    }

    private static String typeName(String type) {
        return "MOTORCYCLE".equals(type) ? "Moto" : "TRUCK".equals(type) ? "Caminhão" : "Carro";
    }

    private JsonObject plan(JsonObject c) {
        return planOf(garage(c), c.get("planId").getAsInt());
    }

    private static JsonObject planOf(JsonObject g, int planId) {
        for (JsonElement e : g.getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("planId").getAsInt() == planId) return e.getAsJsonObject();
        }
        throw new Refusal(404, "Plano não encontrado nesta garagem.");
    }

    private static String qr(JsonObject c) {
        return "MENSALISTA-" + c.get("id").getAsLong() + "-" + c.get("garageId").getAsInt();
    }

    private static List<String> plates(JsonObject c) {
        List<String> plates = new ArrayList<>();
        c.getAsJsonArray("vehicles").forEach(v -> plates.add(s(v.getAsJsonObject(), "registrationPlate")));
        return plates;
    }

    // Garages

    private List<JsonObject> garages() {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray("garages").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject garageById(int garageId) {
        for (JsonObject g : garages()) if (gid(g) == garageId) return g;
        throw new Refusal(404, "Garagem não encontrada.");
    }

    private JsonObject garage(JsonObject owner) {
        return garageById(owner.get("garageId").getAsInt());
    }

    private static int gid(JsonObject g) {
        return g.get("id").getAsInt();
    }

    private static String address(JsonObject g) {
        return s(g, "street") + ", " + s(g, "number") + " - " + s(g, "district") + ", " + s(g, "city") + " - " + s(g, "state");
    }

    private static JsonObject garageRef(JsonObject g) {
        return obj("garageId", gid(g), "id", gid(g), "name", s(g, "name"), "address", address(g));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    // Payments, orders and the user's records

    /**
     * Charges an amount: with the user's payment method methodId (a card is approved; the balance method takes the
     * balance), else by paymentType: Pix and bank slip leave the order pending, the balance is taken (402 when short).
     */
    private JsonObject charge(JsonObject user, Long methodId, String type, double amount) {
        JsonObject method = null;
        if (methodId != null && methodId == BALANCE_METHOD) {
            type = "BALANCE";
        } else if (methodId != null && methodId > 0) {
            method = paymentMethod(user, methodId);
            if (method == null) throw new Refusal(404, "Forma de pagamento não encontrada.");
            type = s(method, "type");
        }
        if (type == null) type = "BALANCE";
        boolean later = "PIX".equalsIgnoreCase(type) || "BANK_SLIP".equalsIgnoreCase(type);
        if ("BALANCE".equalsIgnoreCase(type) && !store.debit(user, amount)) {
            throw new Refusal(402, "Saldo insuficiente", "Seu saldo de " + Store.money(store.balance(user)) + " não cobre "
                    + Store.money(amount) + ". Adicione créditos ou escolha outra forma de pagamento.");
        }
        String detail = method != null && s(method, "lastDigits") != null ? "cartão •••• " + s(method, "lastDigits")
                : "BALANCE".equalsIgnoreCase(type) ? "saldo" : type.toLowerCase(BR).replace('_', ' ');
        return obj("type", type, "method", method, "paid", !later, "detail", detail);
    }

    private static JsonObject paymentMethod(JsonObject user, long methodId) {
        if (user.has("paymentMethods") && user.get("paymentMethods").isJsonArray()) {
            for (JsonElement e : user.getAsJsonArray("paymentMethods")) {
                if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsLong() == methodId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's preferred payment method, else the first one; null (pay with the balance) when there is none. */
    private static JsonObject preferredMethod(JsonObject user) {
        if (!user.has("paymentMethods") || !user.get("paymentMethods").isJsonArray()) return null;
        JsonObject first = null;
        for (JsonElement e : user.getAsJsonArray("paymentMethods")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("preferred") && !m.get("preferred").isJsonNull() && m.get("preferred").getAsBoolean()) return m;
            if (first == null) first = m;
        }
        return first;
    }

    private static JsonObject methodJson(JsonObject pay) {
        if (pay == null) return null;
        return pay.has("method") ? pay.getAsJsonObject("method") : obj("id", "BALANCE".equals(s(pay, "type")) ? BALANCE_METHOD : 0, "type", s(pay, "type"));
    }

    /** A new order, kept; paid orders are FINISHED, those paid later PENDING with their Pix code. */
    private JsonObject order(State st, long uid, String category, double total, JsonObject pay) {
        JsonObject o = kept(null, uid, "order");
        boolean paid = pay.get("paid").getAsBoolean();
        put(o, "category", category, "date", Store.now(), "status", paid ? "FINISHED" : "PENDING", "total", total, "paymentType", s(pay, "type"));
        if (!paid) {
            put(o, "qrCode", "00020126580014BR.GOV.BCB.PIX0136estapar-" + o.get("id").getAsLong() + "5204000053039865405" + String.format(Locale.ROOT, "%.2f", total),
                    "expiration", Instant.now().plusSeconds(1800).toEpochMilli(), "remainingTime", 1800);
        }
        st.orders.put(o.get("id").getAsLong(), o);
        return o;
    }

    private JsonObject record(long uid, String type, String title, double amount, JsonObject pay, String plate, String details) {
        return store.record(uid, obj("type", type, "title", title, "amount", amount, "status", "PAID", "plate", plate,
                "details", obj("Descrição", details, "Pagamento", s(pay, "detail"), "Valor", Store.money(amount))));
    }

    /** A new object with an id and its owner; kept among the checkouts when st is given. */
    private JsonObject kept(State st, long uid, String kind) {
        JsonObject o = obj("id", store.nextId(), "_user", uid, "_kind", kind);
        if (st != null) st.checkouts.put(o.get("id").getAsLong(), o);
        return o;
    }

    private static JsonObject checkout(State st, Long checkoutId, long uid, String kind) {
        JsonObject o = checkoutId == null ? null : st.checkouts.get(checkoutId);
        if (o == null || !own(o, uid) || !kind.equals(s(o, "_kind"))) throw new Refusal(404, "Resumo do pedido não encontrado. Refaça a compra.");
        return o;
    }

    private static JsonObject owned(Map<Long, JsonObject> map, long key, long uid, String what) {
        JsonObject o = map.get(key);
        if (o == null || !own(o, uid)) throw new Refusal(404, what + " não encontrado.");
        return o;
    }

    private static boolean own(JsonObject o, long uid) {
        return o.get("_user").getAsLong() == uid;
    }

    /** A copy without the part's own fields (those starting with _). */
    private static JsonObject strip(JsonObject o) {
        JsonObject out = new JsonObject();
        o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue()); });
        return out;
    }

    private static JsonObject vehicleRef(JsonObject v) {
        return obj("id", v.get("id"), "registrationPlate", v.get("registrationPlate"), "type", v.get("type"), "model", v.get("model"));
    }

    // Building and reading JSON

    /** An object of name/value pairs; null values are left out (some of the app's image fields must not be null). */
    private static JsonObject obj(Object... pairs) {
        return put(new JsonObject(), pairs);
    }

    private static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v != null && !(v instanceof JsonElement && ((JsonElement) v).isJsonNull())) o.add((String) pairs[i], Store.tree(v));
        }
        return o;
    }

    private static String period(Instant from, Instant to) {
        return DAY_TIME.format(from) + " a " + DAY_TIME.format(to);
    }

    private static String month(LocalDate date) {
        String name = date.getMonth().getDisplayName(TextStyle.FULL, BR);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1) + " " + date.getYear();
    }

    /** An instant from the app's UTC text (with or without the Z and the seconds). */
    private static Instant instant(String text) {
        if (text == null || text.isBlank()) return null;
        String t = text.trim().replace("Z", "");
        if (t.length() == 16) t += ":00";
        try {
            return LocalDateTime.parse(t.substring(0, 19)).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException bad) {
            throw new Refusal(400, "Data inválida: " + text);
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }

    private static String s(JsonObject o, String k) {
        return Store.text(o, k);
    }

    private static double d(JsonObject o, String k) {
        return o.get(k).getAsDouble();
    }

    private static Double dbl(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isBlank() ? null : Double.valueOf(v);
    }

    private static Long lng(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isBlank() ? null : (long) Double.parseDouble(v);
    }

    private static int intOr(JsonObject o, String k, int or) {
        String v = s(o, k);
        return v == null || v.isBlank() ? or : (int) Double.parseDouble(v);
    }
}
