/*
 * Answers the app's toll-tag calls from in-memory state. The handle method tries each verb and
 * path in turn: the upload PUT is served without a session, and any other request needs a
 * signed-in user first. The part's state is created in the Store under "tollTag" on first use,
 * seeded with the data file's delivered serials as AVAILABLE tags. Most calls that read or price
 * the account run sync first, which debits the passages now due since each active tag's
 * activation, may add an automatic recharge, and then marks each of the user's active tags BLOCKED
 * or UNBLOCKED by the sign of the balance.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): toll tags (ZalreLorApi on
 * base_toll_tag_url, every path under "toll-tag/"). Its data is the "tollTag" section of the data
 * file: tag price, automatic-recharge plans and their fees, recharge values, screen texts, reasons
 * (replacement, dispute), zip codes, tags delivered through other channels (activation codes),
 * plates whose tag is at another provider (they need a release), and the passages that the toll and
 * parking operators report for a newly active tag (minutes after its activation).
 * <p>
 * Each user has one tag account: a balance, an automatic-recharge plan with its card, and a
 * statement. Recharges, refunds and passages move the balance; the tag price and the recharge fees
 * are paid with the card at the checkout and listed for their receipt. A tag order makes one tag
 * (serial number) per plate; its delivery moves on one step (PLACED, SHIPPED, DELIVERED) each time
 * the delivery screen asks again, and a delivered tag is activated by its serial number.
 */
public final class TollTagPart extends Part {

    private static final String BASE = "toll-tag/";
    private static final List<String> UPLOAD_TYPES = List.of("image/jpeg", "image/png", "application/pdf");

    /** The part's state: accounts by user, tags by serial, orders and checkouts by id, uploads by key. */
    static final class TagState {
        final Map<Long, Account> accounts = new HashMap<>();
        final Map<String, JsonObject> tags = new LinkedHashMap<>();
        final Map<Long, JsonObject> orders = new LinkedHashMap<>();
        final Map<Long, JsonObject> checkouts = new HashMap<>();
        final Map<String, JsonObject> uploads = new HashMap<>();
    }

    /** A user's tag account; entries are its statement (the app's ZalreLorDashboardItem), newest first. */
    static final class Account {
        double balance;
        Long planId;
        Long paymentMethodId;
        /** The last automatic recharge, as the order the auto-recharge screen reads (TaxDebitOrder). */
        JsonObject lastOrder;
        final List<JsonObject> entries = new ArrayList<>();
    }

    /** What a checkout body costs: the tags, the recharge and its fee. */
    private record Quote(int tags, double tagAmount, double recharge, double fee, double total) {}

    public TollTagPart(Store store) {
        super(store);
    }

    private TagState state() {
        return store.state("tollTag", () -> {
            TagState state = new TagState();
            for (JsonElement serial : data().getAsJsonArray("deliveredTags")) {
                state.tags.put(serial.getAsString(), obj("serial", serial, "status", "AVAILABLE"));
            }
            return state;
        });
    }

    private JsonObject data() {
        return store.section("tollTag");
    }

    @Override
    public Object handle(Request r) {
        if (r.on("PUT", BASE + "upload/{key}")) return upload(r);
        JsonObject user = r.user();
        if (r.on("GET", BASE + "home/{plate}")) return dashboard(user, r.param("plate"));
        if (r.on("GET", BASE + "address/{zip}")) return address(r.param("zip"));
        if (r.on("GET", BASE + "shipment/last-addresses-delivered")) return lastAddresses(user);
        if (r.on("GET", BASE + "checkout/recharge-options")) return rechargeOptions(user);
        if (r.on("GET", BASE + "checkout/early-recharge-options")) return earlyRechargeOptions();
        if (r.on("GET", BASE + "checkout/automatic-recharge-offer")) return automaticRechargeOffer();
        if (r.on("POST", BASE + "checkout/pre-checkout")) return preCheckout(user, r.json());
        if (r.on("POST", BASE + "checkout/finish")) return finish(user, r.json());
        if (r.on("GET", BASE + "checkout/status/{category}/{id}")) return reply(checkout(user, r.longParam("id")));
        if (r.on("PATCH", BASE + "checkout/{category}/{id}/cancel")) return cancelCheckout(user, r.longParam("id"));
        if (r.on("POST", BASE + "checkout/{category}/{id}/resend/invoice")) return resendInvoice(user, r.longParam("id"));
        if (r.on("GET", BASE + "tag-order/{id}")) return tagOrder(user, r.longParam("id"));
        if (r.on("POST", BASE + "tag/{serial}/validate")) return validate(user, r.param("serial"));
        if (r.on("POST", BASE + "tag/{serial}/activate")) {
            JsonObject status = activate(user, r.param("serial"), r.json());
            r.status = 201; // the app reads 201 as success (a 200 is logged as an activation error)
            return status;
        }
        if (r.on("GET", BASE + "tag/replaceReasons")) return data().get("replaceReasons");
        if (r.on("POST", BASE + "account/tag/cancel")) return cancelTag(user, r.json());
        if (r.on("POST", BASE + "account/portability/{order}/{plate}/upload-url")) {
            return portabilityUploadUrl(user, r.longParam("order"), r.param("plate"));
        }
        if (r.on("POST", BASE + "account/portability/{order}")) return portability(user, r.longParam("order"), r.json());
        if (r.on("GET", BASE + "account/billing-configuration")) return billing(user, r.query("registrationPlate"));
        if (r.on("PUT", BASE + "account/billing-configuration")) return updateBilling(user, r.json());
        if (r.on("POST", BASE + "account/statement")) return statement(user, r.json());
        if (r.on("GET", BASE + "account/statement/{id}")) return view(entry(user, r.longParam("id")));
        if (r.on("POST", BASE + "account/statement/email")) return sendStatement(user, r.json());
        if (r.on("GET", BASE + "account/dispute/reasons")) return disputeReasons(r.query("placeType"));
        if (r.on("POST", BASE + "account/tag-transaction/{tx}/dispute/upload-url")) {
            return uploadSlot(user, "dispute:" + Store.text(disputable(user, r.param("tx")), "transactionId"));
        }
        if (r.on("POST", BASE + "account/tag-transaction/dispute/add")) return addDispute(user, r.json());
        return null;
    }

    // The tag dashboard of a vehicle

    private JsonObject dashboard(JsonObject user, String plate) {
        if (store.vehicle(user, plate) == null) throw new Refusal(404, "Veículo não encontrado.");
        Account account = sync(user);
        JsonObject tag = activeTag(id(user), plate);
        JsonObject order = openOrder(id(user), plate);
        List<JsonObject> items = entriesOf(account, plate);
        JsonArray recent = new JsonArray();
        items.stream().limit(3).forEach(e -> recent.add(view(e)));
        JsonObject d = obj("provider", data().get("provider"), "termsUrl", data().get("termsUrl"),
                "earlyRechargeStepEnabled", data().get("earlyRechargeStep"), "automaticRechargeEnabled", account.planId != null,
                "hasTransactions", !items.isEmpty(), "items", recent);
        if (tag != null || order != null) d.addProperty("balance", account.balance);
        if (tag != null) {
            d.add("tagStatus", tag.get("status"));
            d.add("tagSerialNumber", tag.get("serial"));
            d.addProperty("replaceTagEnabled", order == null);
            d.addProperty("tagReplacement", order != null);
        } else if (order != null) {
            String tracking = Store.text(order, "trackingStatus");
            d.addProperty("tagStatus", "PLACED".equals(tracking) ? "OPEN" : tracking);
        } else {
            d.addProperty("tagStatus", "MISSING");
            d.add("noTagConfig", data().get("noTag"));
        }
        if (order != null) {
            d.addProperty("showTrackingButton", true);
            d.add("tagOrderId", order.get("id"));
            d.add("trackingStatus", order.get("trackingStatus"));
        }
        state().checkouts.values().stream()
                .filter(c -> lng(c, "userId") == id(user) && "PENDING".equals(Store.text(c, "status")))
                .findFirst().ifPresent(c -> d.add("pendingOrder", obj("id", c.get("id"), "category", "tag",
                        "paymentType", c.get("paymentType"), "total", c.get("total"), "status", "PENDING",
                        "dueDate", c.get("dueDate"), "documentNumber", c.get("documentNumber"))));
        if (account.planId != null) {
            d.add("billingInfo", obj("billingConfigurationId", account.planId, "preferredPaymentMethodId",
                    account.paymentMethodId, "chargeValue", plan(account.planId).get("chargeValue")));
        }
        return d;
    }

    /** The user's active (unblocked or blocked) tag on this plate, or null. */
    private JsonObject activeTag(long userId, String plate) {
        return state().tags.values().stream()
                .filter(t -> owner(t) == userId && isActive(t) && plate.equalsIgnoreCase(Store.text(t, "plate")))
                .findFirst().orElse(null);
    }

    /** Whether another account has an active tag on this plate. */
    private boolean heldElsewhere(long userId, String plate) {
        return state().tags.values().stream()
                .anyMatch(t -> isActive(t) && owner(t) != userId && plate.equalsIgnoreCase(Store.text(t, "plate")));
    }

    /** The status that the home's TAG card carries for the plate, as the tag dashboard reads it. */
    String homeStatus(JsonObject user, String plate) {
        JsonObject tag = plate == null ? null : activeTag(id(user), plate);
        JsonObject order = plate == null || tag != null ? null : openOrder(id(user), plate);
        if (tag != null) return Store.text(tag, "status");
        if (order == null) return "MISSING";
        String tracking = Store.text(order, "trackingStatus");
        return "PLACED".equals(tracking) ? "OPEN" : tracking;
    }

    /** The user's latest order with a tag for this plate that is not activated yet, or null. */
    private JsonObject openOrder(long userId, String plate) {
        JsonObject found = null;
        for (JsonObject order : state().orders.values()) {
            JsonElement serial = order.getAsJsonObject("serials").get(plate.toUpperCase());
            if (lng(order, "userId") == userId && serial != null
                    && "ORDERED".equals(Store.text(state().tags.get(serial.getAsString()), "status"))) {
                found = order;
            }
        }
        return found;
    }

    // Zip codes, delivery addresses, recharge values, plans and offers

    private JsonObject address(String zip) {
        String digits = zip.replaceAll("\\D", "");
        JsonObject known = data().getAsJsonObject("zipCodes").getAsJsonObject(digits);
        if (known == null) throw new Refusal(404, "CEP não encontrado.");
        JsonObject address = known.deepCopy();
        address.addProperty("zipCode", digits);
        return address;
    }

    /** The addresses of the user's earlier orders, newest first, each once. */
    private JsonArray lastAddresses(JsonObject user) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>(state().orders.values());
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            JsonObject address = order.getAsJsonObject("address");
            String key = Store.text(address, "zipCode") + "/" + Store.text(address, "number");
            if (lng(order, "userId") != id(user) || seen.contains(key)) continue;
            seen.add(key);
            list.add(obj("recipient", order.get("name"), "phone", order.get("phone"), "address", address));
        }
        return list;
    }

    private JsonObject rechargeOptions(JsonObject user) {
        Account account = sync(user);
        JsonArray options = new JsonArray();
        for (JsonElement each : data().getAsJsonArray("rechargeValues")) {
            JsonObject option = each.getAsJsonObject().deepCopy();
            double fee = num(option, "fee");
            option.addProperty("detail", fee > 0 ? "Taxa de " + Store.money(fee) : "Sem taxa de recarga");
            options.add(option);
        }
        return obj("title", "Quanto deseja recarregar?", "subtitle", account.balance < 0
                ? "Seu saldo está negativo em " + Store.money(-account.balance) + ". A recarga quita o saldo em aberto."
                : "Saldo atual: " + Store.money(account.balance), "options", options);
    }

    private JsonObject earlyRechargeOptions() {
        JsonObject reply = data().getAsJsonObject("earlyRecharge").deepCopy();
        double least = num(data().getAsJsonArray("rechargeValues").get(0).getAsJsonObject(), "value");
        reply.getAsJsonObject("withRecharge").addProperty("value", "A partir de " + Store.money(least));
        reply.getAsJsonObject("withoutRecharge").addProperty("value", Store.money(0));
        return reply;
    }

    private JsonObject automaticRechargeOffer() {
        JsonObject plan = data().getAsJsonArray("plans").get(0).getAsJsonObject();
        return obj("title", "Ative a recarga automática", "subtitle", "Quando o saldo ficar abaixo de "
                + Store.money(num(plan, "minBalance")) + ", recarregamos " + Store.money(num(plan, "chargeValue"))
                + " no seu cartão, e a tag sai por " + Store.money(num(plan, "tagPrice")) + ".");
    }

    private JsonObject plan(Long planId) {
        for (JsonElement each : data().getAsJsonArray("plans")) {
            if (planId != null && lng(each.getAsJsonObject(), "id") == planId) return each.getAsJsonObject();
        }
        return null;
    }

    // Checkout: a tag order (origin TAG_REQUEST) or a recharge (origin REGULAR)

    private Quote quote(JsonObject user, JsonObject body) {
        Account account = sync(user);
        boolean tagRequest = "TAG_REQUEST".equals(Store.text(body, "origin"));
        int tags = 0;
        if (tagRequest) {
            JsonObject request = body.getAsJsonObject("tagRequest");
            JsonObject order = body.getAsJsonObject("tagOrder");
            if (request != null && request.has("quantity")) tags = request.get("quantity").getAsInt();
            else if (order != null && order.has("registrationPlates")) tags = order.getAsJsonArray("registrationPlates").size();
            if (tags < 1) throw new Refusal(400, "Escolha ao menos um veículo para a tag.");
        }
        // A plan chosen with the order (the payment's billing configuration) prices the tag as well.
        String chosen = Store.text(body.getAsJsonObject("payment"), "billingConfigurationId");
        JsonObject plan = plan(chosen != null ? Long.valueOf(chosen) : account.planId);
        double unit = num(plan != null ? plan : data(), "tagPrice");
        JsonObject recharge = body.getAsJsonObject("recharge");
        double amount = recharge != null && recharge.has("amount") ? num(recharge, "amount") : 0;
        double fee = 0;
        if (amount > 0) {
            JsonArray values = data().getAsJsonArray("rechargeValues");
            double least = num(values.get(0).getAsJsonObject(), "value");
            // Less than the least value only to settle the open (negative) balance exactly.
            if (amount + 1e-9 < least && Math.abs(amount + Math.min(0, account.balance)) > 0.005) {
                throw new Refusal(400, "O valor mínimo de recarga é " + Store.money(least) + ".");
            }
            fee = num(values.get(0).getAsJsonObject(), "fee");
            for (JsonElement each : values) {
                if (Math.abs(num(each.getAsJsonObject(), "value") - amount) < 0.005) fee = num(each.getAsJsonObject(), "fee");
            }
        } else if (!tagRequest) {
            // No value chosen: only the open (negative) balance is paid.
            if (account.balance >= 0) throw new Refusal(400, "Escolha um valor de recarga.");
            amount = -account.balance;
        }
        double tagAmount = round(unit * tags);
        return new Quote(tags, tagAmount, round(amount), fee, round(tagAmount + amount + fee));
    }

    private JsonObject preCheckout(JsonObject user, JsonObject body) {
        Quote q = quote(user, body);
        Account account = account(id(user));
        List<String> lines = new ArrayList<>();
        if (q.tags() > 0) lines.add(q.tags() + (q.tags() > 1 ? " tags: " : " tag: ") + Store.money(q.tagAmount()));
        if (q.recharge() > 0) lines.add("Recarga: " + Store.money(q.recharge()));
        if (q.fee() > 0) lines.add("Taxa de recarga: " + Store.money(q.fee()));
        JsonObject method = method(user, account.paymentMethodId);
        JsonArray methods = user.getAsJsonArray("paymentMethods");
        if (method == null && methods != null && methods.size() > 0) method = methods.get(0).getAsJsonObject();
        return obj("title", q.tags() > 0 ? "Resumo do pedido" : "Recarga da tag", "subtotal", q.tagAmount() + q.recharge(),
                "serviceFee", q.fee(), "total", q.total(), "totalDisplay", q.total(), "tagRequestAmount", q.tagAmount(),
                "minimumAmount", Math.max(0, -account.balance), "needsPayment", q.total() > 0,
                "footerPaymentText", String.join(" · ", lines), "preferredPaymentMethod", method);
    }

    private JsonObject finish(JsonObject user, JsonObject body) {
        Quote q = quote(user, body);
        JsonObject payment = body.getAsJsonObject("payment");
        if (payment == null) throw new Refusal(400, "Escolha uma forma de pagamento.");
        String methodId = Store.text(payment, "paymentMethodId");
        JsonObject method = methodId == null ? null : method(user, Long.valueOf(methodId));
        if (methodId != null && Long.parseLong(methodId) > 0 && method == null) {
            throw new Refusal(400, "Forma de pagamento não encontrada.");
        }
        String type = Store.text(payment, "paymentType") != null ? Store.text(payment, "paymentType") : Store.text(method, "type");
        boolean deferred = "BANKSLIP".equals(type) || "PIX".equals(type);
        if (method == null && Store.text(payment, "token") == null && !deferred && !"BALANCE".equals(type)) {
            throw new Refusal(400, "Escolha uma forma de pagamento.");
        }
        if (q.tags() > 0) checkTagOrder(user, body.getAsJsonObject("tagOrder"));
        if ("BALANCE".equals(type) && !store.debit(user, q.total())) {
            throw new Refusal(402, "Saldo insuficiente", "Seu saldo não cobre o total de " + Store.money(q.total()) + ".");
        }
        long userId = id(user);
        JsonObject finish = obj("id", store.nextId(), "category", "tag", "paymentType", type, "total", q.total(), "userId", userId);
        state().checkouts.put(lng(finish, "id"), finish);
        if (deferred) {
            // Paid later, by bank slip or Pix: the order waits on the dashboard as its pending order.
            Instant due = Instant.now().plus(Duration.ofDays(3));
            finish.addProperty("status", "PENDING");
            finish.addProperty("title", "Pagamento pendente");
            finish.addProperty("message", "Pague " + Store.money(q.total()) + " até " + day(due) + ".");
            finish.addProperty("dueDate", Store.date(due));
            finish.addProperty("documentNumber", "34191.09008 " + String.format("%05d", lng(finish, "id") % 100000) + ".000000 1");
            return reply(finish);
        }
        Account account = account(userId);
        String planId = Store.text(payment, "billingConfigurationId");
        if (planId != null && plan(Long.valueOf(planId)) != null && method != null) {
            account.planId = Long.valueOf(planId);
            account.paymentMethodId = lng(method, "id");
        }
        if (q.tags() > 0) finish.add("tagOrderId", placeOrder(user, body.getAsJsonObject("tagOrder"), q).get("id"));
        if (q.recharge() > 0) credit(userId, account, q.recharge(), q.fee(), false);
        sync(user);
        store.record(userId, obj("type", "tag", "title", q.tags() > 0 ? "Pedido de tag" : "Recarga da tag",
                "amount", q.total(), "status", "APPROVED", "details", obj("tags", q.tags(), "tagAmount", q.tagAmount(),
                        "recharge", q.recharge(), "fee", q.fee(), "tagOrderId", finish.get("tagOrderId"),
                        "paymentMethod", method != null ? method.get("description") : type)));
        finish.addProperty("status", "PAYMENT_APPROVED");
        finish.addProperty("balance", account.balance);
        finish.addProperty("automaticRechargeEnabled", account.planId != null);
        finish.addProperty("title", q.tags() > 0 ? "Pedido realizado" : "Recarga concluída");
        finish.addProperty("message", (q.tags() > 0 ? "Sua tag chega em até " + lng(data(), "deliveryDays") + " dias. " : "")
                + (q.recharge() > 0 ? "Saldo da tag: " + Store.money(account.balance) + "." : ""));
        return reply(finish);
    }

    private void checkTagOrder(JsonObject user, JsonObject order) {
        if (order == null) throw new Refusal(400, "Informe os dados do pedido.");
        for (JsonElement plate : order.getAsJsonArray("registrationPlates")) {
            if (store.vehicle(user, plate.getAsString()) == null) {
                throw new Refusal(400, "O veículo " + plate.getAsString() + " não está na sua conta.");
            }
        }
        for (String field : new String[] {"zipCode", "street", "number", "city", "state"}) {
            String value = Store.text(order.getAsJsonObject("address"), field);
            if (value == null || value.isBlank()) throw new Refusal(400, "Informe o endereço completo de entrega.");
        }
        String name = Store.text(order, "name");
        if (name == null || name.isBlank()) throw new Refusal(400, "Informe quem vai receber a tag.");
    }

    /** Makes the order: one tag per plate; a plate held by a tag elsewhere needs its release. */
    private JsonObject placeOrder(JsonObject user, JsonObject body, Quote q) {
        long userId = id(user);
        long orderId = store.nextId();
        JsonObject order = obj("id", orderId, "registrationPlates", body.get("registrationPlates"), "name", body.get("name"),
                "phone", body.get("phone"), "address", body.get("address"), "replaceReason", body.get("replaceReason"),
                "trackingStatus", "PLACED", "userId", userId, "createdAt", Store.now(), "asked", 0);
        JsonObject serials = new JsonObject();
        JsonArray vehicles = new JsonArray();
        boolean release = false;
        for (JsonElement each : body.getAsJsonArray("registrationPlates")) {
            String plate = each.getAsString().toUpperCase();
            String serial = String.format("6033%012d", store.nextId());
            state().tags.put(serial, obj("serial", serial, "status", "ORDERED", "userId", userId, "orderId", orderId));
            serials.addProperty(plate, serial);
            boolean elsewhere = data().getAsJsonArray("platesAtOtherProviders").toString().contains("\"" + plate + "\"")
                    || heldElsewhere(userId, plate);
            release |= elsewhere;
            vehicles.add(obj("id", store.nextId(), "registrationPlate", plate, "manualPortabilityNeeded", elsewhere,
                    "available", !elsewhere, "tagOrderId", orderId));
        }
        order.add("serials", serials);
        order.add("tagOrderVehicles", vehicles);
        order.addProperty("manualPortabilityNeeded", release);
        order.addProperty("manualPortabilityEnabled", release);
        state().orders.put(orderId, order);
        JsonObject entry = newEntry("TAG_REQUESTED", -q.tagAmount(), q.tags() == 1 ? serials.keySet().iterator().next() : null);
        entry.addProperty("summary", "Pedido nº " + orderId + ": " + q.tags() + (q.tags() > 1 ? " tags" : " tag"));
        addEntry(account(userId), entry);
        JsonObject address = order.getAsJsonObject("address");
        store.post(userId, "Pedido de tag recebido", "Recebemos o pedido nº " + orderId + ". A entrega é feita até "
                + day(Instant.now().plus(Duration.ofDays(lng(data(), "deliveryDays")))) + " em " + Store.text(address, "street")
                + ", " + Store.text(address, "number") + " - " + Store.text(address, "city") + ".");
        return order;
    }

    /** A recharge: the value goes to the balance; its fee, paid with it, is listed apart. */
    private void credit(long userId, Account account, double value, double fee, boolean automatic) {
        account.balance = round(account.balance + value);
        JsonObject credit = newEntry("CREDIT", value, null);
        credit.addProperty("automatic", automatic);
        credit.addProperty("summary", (automatic ? "Recarga automática" : "Recarga") + " de " + Store.money(value));
        addEntry(account, credit);
        if (fee > 0) {
            JsonObject charge = newEntry("FEE", -fee, null);
            charge.addProperty("automatic", automatic);
            charge.addProperty("summary", "Taxa da recarga de " + Store.money(value));
            addEntry(account, charge);
        }
        store.post(userId, "Recarga da tag", "Recarga de " + Store.money(value) + " feita. Saldo: "
                + Store.money(account.balance) + ".");
    }

    private JsonObject checkout(JsonObject user, long checkoutId) {
        JsonObject finish = state().checkouts.get(checkoutId);
        if (finish == null || lng(finish, "userId") != id(user)) throw new Refusal(404, "Pedido não encontrado.");
        return finish;
    }

    private Object cancelCheckout(JsonObject user, long checkoutId) {
        JsonObject finish = checkout(user, checkoutId);
        if (!"PENDING".equals(Store.text(finish, "status"))) throw new Refusal(409, "Este pedido não pode mais ser cancelado.");
        finish.addProperty("status", "CANCELED");
        store.post(id(user), "Pedido cancelado", "O pedido nº " + checkoutId + " foi cancelado.");
        return Request.EMPTY;
    }

    private Object resendInvoice(JsonObject user, long checkoutId) {
        JsonObject finish = checkout(user, checkoutId);
        if (!"PENDING".equals(Store.text(finish, "status"))) throw new Refusal(409, "Este pedido não tem pagamento em aberto.");
        store.post(id(user), "Cobrança do pedido nº " + checkoutId, "Cobrança de " + Store.money(num(finish, "total"))
                + ", vencimento em " + day(Store.parseDate(Store.text(finish, "dueDate"))) + ": "
                + Store.text(finish, "documentNumber"));
        return Request.EMPTY;
    }

    // Delivery and release of an order

    private JsonObject tagOrder(JsonObject user, long orderId) {
        JsonObject order = order(user, orderId);
        String status = Store.text(order, "trackingStatus");
        if (lng(order, "asked") > 0 && !"DELIVERED".equals(status)) {
            status = "PLACED".equals(status) ? "SHIPPED" : "DELIVERED";
            order.addProperty("trackingStatus", status);
            if ("DELIVERED".equals(status)) {
                List<String> codes = new ArrayList<>();
                order.getAsJsonObject("serials").entrySet()
                        .forEach(e -> codes.add(e.getKey() + ": " + spaced(e.getValue().getAsString())));
                store.post(id(user), "Sua tag foi entregue", "O pedido nº " + orderId + " foi entregue. Para ativar, use o código"
                        + " impresso na tag (" + String.join("; ", codes) + ").");
                // The codes are printed on the delivered tags: the server prints them, as it prints what SMS and e-mail carry.
                System.out.println("server: tag order " + orderId + " delivered; code printed on the tag: " + String.join("; ", codes));
            }
        }
        order.addProperty("asked", lng(order, "asked") + 1);
        String due = day(Store.parseDate(Store.text(order, "createdAt")).plus(Duration.ofDays(lng(data(), "deliveryDays"))));
        String[] texts = switch (status) {
            case "SHIPPED" -> new String[] {"Tag a caminho", "Seu pedido saiu para entrega e chega até " + due + " no endereço:"};
            case "DELIVERED" -> new String[] {"Tag entregue",
                    "Seu pedido foi entregue no endereço abaixo. Ative a tag com o código impresso nela."};
            default -> new String[] {"Tag solicitada",
                    "Seu pedido está sendo preparado e chega até " + due + " no endereço abaixo:"};
        };
        JsonObject reply = order.deepCopy();
        for (String internal : new String[] {"userId", "serials", "createdAt", "asked"}) reply.remove(internal);
        reply.addProperty("trackingMessage", texts[0]);
        reply.addProperty("trackingDescription", texts[1]);
        return reply;
    }

    private JsonObject order(JsonObject user, long orderId) {
        JsonObject order = state().orders.get(orderId);
        if (order == null || lng(order, "userId") != id(user)) throw new Refusal(404, "Pedido de tag não encontrado.");
        return order;
    }

    private JsonObject orderVehicle(JsonObject user, long orderId, String plate) {
        for (JsonElement v : order(user, orderId).getAsJsonArray("tagOrderVehicles")) {
            JsonObject vehicle = v.getAsJsonObject();
            if (plate != null && plate.equalsIgnoreCase(Store.text(vehicle, "registrationPlate"))) return vehicle;
        }
        throw new Refusal(404, "O veículo " + plate + " não está neste pedido.");
    }

    private Object portabilityUploadUrl(JsonObject user, long orderId, String plate) {
        if (!orderVehicle(user, orderId, plate).get("manualPortabilityNeeded").getAsBoolean()) {
            throw new Refusal(409, "Este veículo não precisa de liberação.");
        }
        return uploadSlot(user, "portability:" + orderId + ":" + plate.toUpperCase());
    }

    /** The release of the order's plates held by another tag: each needs its vehicle document (CRLV) uploaded. */
    private Object portability(JsonObject user, long orderId, JsonObject body) {
        JsonArray plates = body.getAsJsonArray("registrationPlates");
        if (plates == null || plates.size() == 0) throw new Refusal(400, "Escolha os veículos a liberar.");
        List<String> released = new ArrayList<>();
        for (JsonElement each : plates) {
            String plate = Store.text(each.getAsJsonObject(), "registrationPlate");
            JsonObject vehicle = orderVehicle(user, orderId, plate);
            String target = "portability:" + orderId + ":" + plate.toUpperCase();
            String file = state().uploads.values().stream()
                    .filter(u -> target.equals(Store.text(u, "target")) && u.has("size"))
                    .map(u -> Store.text(u, "url")).findFirst().orElse(Store.text(each.getAsJsonObject(), "fileUrl"));
            if (file == null || file.isBlank()) throw new Refusal(400, "Envie o documento (CRLV) do veículo " + plate + ".");
            vehicle.addProperty("fileUrl", file);
            vehicle.addProperty("manualPortabilityNeeded", false);
            vehicle.addProperty("available", true);
            released.add(plate);
        }
        JsonObject order = order(user, orderId);
        boolean pending = false;
        for (JsonElement v : order.getAsJsonArray("tagOrderVehicles")) {
            pending |= v.getAsJsonObject().get("manualPortabilityNeeded").getAsBoolean();
        }
        order.addProperty("manualPortabilityNeeded", pending);
        String email = Store.text(body, "email") != null ? Store.text(body, "email") : Store.text(user, "email");
        store.post(id(user), "Liberação de veículo solicitada", "Pedimos a liberação de " + String.join(", ", released)
                + " para a nova tag. Avisaremos em " + email + ".");
        return Request.EMPTY;
    }

    // Activation and cancellation

    /** The tag with this code that the user may activate; unknown codes and codes in use are refused. */
    private JsonObject activatable(JsonObject user, String code) {
        JsonObject tag = state().tags.get(code.replaceAll("\\D", ""));
        boolean ordered = tag != null && "ORDERED".equals(Store.text(tag, "status"));
        if (tag == null || ordered && owner(tag) != id(user)) {
            throw new Refusal(404, "Código inválido",
                    "Não encontramos uma tag com este código. Confira os números impressos na tag.");
        }
        if (!ordered && !"AVAILABLE".equals(Store.text(tag, "status"))) {
            throw new Refusal(409, "Tag em uso", "Esta tag já foi ativada e está em uso.");
        }
        if (ordered && !"DELIVERED".equals(Store.text(state().orders.get(lng(tag, "orderId")), "trackingStatus"))) {
            throw new Refusal(409, "Tag a caminho", "A entrega desta tag ainda não foi confirmada.");
        }
        return tag;
    }

    private JsonObject validate(JsonObject user, String code) {
        activatable(user, code);
        return obj("nsu", String.valueOf(store.nextId()));
    }

    private JsonObject activate(JsonObject user, String code, JsonObject body) {
        JsonObject tag = activatable(user, code);
        long userId = id(user);
        JsonObject vehicle = store.vehicle(user, Store.text(body, "registrationPlate"));
        if (vehicle == null) throw new Refusal(400, "Escolha um veículo da sua conta.");
        String plate = Store.text(vehicle, "registrationPlate").toUpperCase();
        if (heldElsewhere(userId, plate)) {
            throw new Refusal(409, "Placa com tag", "A placa " + plate + " já tem uma tag ativa em outra conta."
                    + " Peça a liberação do veículo.");
        }
        JsonObject previous = activeTag(userId, plate);
        if (previous != null) previous.addProperty("status", "CANCELED");
        Account account = account(userId);
        tag.addProperty("userId", userId);
        tag.addProperty("plate", plate);
        tag.addProperty("status", account.balance < 0 ? "BLOCKED" : "UNBLOCKED");
        tag.addProperty("activatedAt", Store.now());
        tag.addProperty("passages", 0);
        String serial = spaced(Store.text(tag, "serial"));
        JsonObject entry = newEntry("TAG_ACTIVATED", 0, plate);
        entry.remove("total");
        entry.addProperty("summary", "Tag " + serial
                + (previous != null ? " substitui a tag " + spaced(Store.text(previous, "serial")) : " ativada"));
        addEntry(account, entry);
        store.post(userId, "Tag ativada", "A tag " + serial + " está ativa no veículo " + plate + ".");
        return obj("status", tag.get("status"), "activatedAt", tag.get("activatedAt"));
    }

    private Object cancelTag(JsonObject user, JsonObject body) {
        String serial = Store.text(body, "serialNumber");
        String plate = Store.text(body, "registrationPlate");
        JsonObject tag = state().tags.values().stream()
                .filter(t -> owner(t) == id(user) && isActive(t) && (serial != null ? serial.equals(Store.text(t, "serial"))
                        : plate != null && plate.equalsIgnoreCase(Store.text(t, "plate"))))
                .findFirst().orElseThrow(() -> new Refusal(404, "Não há tag ativa neste veículo."));
        tag.addProperty("status", "CANCELED");
        store.post(id(user), "Tag cancelada", "A tag " + spaced(Store.text(tag, "serial")) + " do veículo "
                + Store.text(tag, "plate") + " foi cancelada e o veículo está liberado.");
        return Request.EMPTY;
    }

    // Automatic recharge, and the account brought up to date

    private JsonObject billing(JsonObject user, String plate) {
        Account account = sync(user);
        JsonObject tag = plate == null ? null : activeTag(id(user), plate);
        JsonArray options = new JsonArray();
        for (JsonElement each : data().getAsJsonArray("plans")) {
            JsonObject option = each.getAsJsonObject().deepCopy();
            option.addProperty("selected", account.planId != null && lng(option, "id") == account.planId);
            options.add(option);
        }
        return obj("balance", account.balance, "tagStatus", tag == null ? null : tag.get("status"),
                "paymentMethod", method(user, account.paymentMethodId), "billingConfigurationOptions", options,
                "lastOrder", account.lastOrder);
    }

    private JsonObject updateBilling(JsonObject user, JsonObject body) {
        Account account = account(id(user));
        String planId = Store.text(body, "billingConfigurationId");
        if (planId == null) {
            account.planId = null;
        } else {
            JsonObject plan = plan(Long.valueOf(planId));
            if (plan == null) throw new Refusal(400, "Plano de recarga não encontrado.");
            String methodId = Store.text(body, "paymentMethodId");
            Long chosen = methodId != null ? Long.valueOf(methodId) : account.paymentMethodId;
            if (method(user, chosen) == null) throw new Refusal(400, "Escolha um cartão para a recarga automática.");
            account.planId = lng(plan, "id");
            account.paymentMethodId = chosen;
        }
        JsonObject plan = plan(account.planId);
        store.post(id(user), "Recarga automática", plan == null ? "A recarga automática foi desligada."
                : "Recarga automática ligada: " + Store.money(num(plan, "chargeValue")) + " quando o saldo ficar abaixo de "
                + Store.money(num(plan, "minBalance")) + ".");
        return billing(user, null);
    }

    /**
     * Brings the account up to date: the passages the operators reported for the user's active tags
     * (data "passages", minutes after each activation) are debited; an automatic recharge follows when
     * the balance is below the plan's minimum; a negative balance blocks the tags.
     */
    private Account sync(JsonObject user) {
        long userId = id(user);
        Account account = account(userId);
        JsonArray feed = data().getAsJsonArray("passages");
        for (JsonObject tag : state().tags.values()) {
            if (owner(tag) != userId || !isActive(tag)) continue;
            int done = tag.get("passages").getAsInt();
            for (; done < feed.size(); done++) {
                JsonObject passage = feed.get(done).getAsJsonObject();
                Instant at = Store.parseDate(Store.text(tag, "activatedAt")).plus(Duration.ofMinutes(lng(passage, "afterMinutes")));
                if (at.isAfter(Instant.now())) break;
                boolean parking = "PARKING".equals(Store.text(passage, "placeType"));
                JsonObject entry = newEntry("DEBIT", -num(passage, "total"), Store.text(tag, "plate"));
                for (String field : List.of("placeType", "merchantName", "merchantAddress", "merchantLatitude", "merchantLongitude")) {
                    entry.add(field, passage.get(field));
                }
                entry.addProperty("createdAt", Store.date(at));
                entry.addProperty("summary", (parking ? "Estacionamento" : "Passagem em pedágio") + " com a tag "
                        + spaced(Store.text(tag, "serial")));
                if (parking) {
                    entry.addProperty("entranceDate", Store.date(at.minus(Duration.ofHours(2))));
                    entry.addProperty("exitDate", Store.date(at));
                }
                entry.addProperty("transactionId", String.valueOf(lng(entry, "id")));
                entry.addProperty("canOpenDispute", true);
                account.balance = round(account.balance - num(passage, "total"));
                addEntry(account, entry);
            }
            tag.addProperty("passages", done);
        }
        JsonObject plan = plan(account.planId);
        boolean hasTag = state().tags.values().stream().anyMatch(t -> owner(t) == userId && isActive(t));
        if (hasTag && plan != null && method(user, account.paymentMethodId) != null && account.balance < num(plan, "minBalance")) {
            JsonObject method = method(user, account.paymentMethodId);
            credit(userId, account, num(plan, "chargeValue"), num(plan, "fee"), true);
            store.record(userId, obj("type", "tag", "title", "Recarga automática da tag", "status", "APPROVED",
                    "amount", num(plan, "chargeValue") + num(plan, "fee")));
            account.lastOrder = obj("id", store.nextId(), "category", "TAG", "status", "PAYMENT_APPROVED", "paymentType",
                    method.get("type"), "paymentMethod", method, "total", num(plan, "chargeValue") + num(plan, "fee"), "date", Store.now());
        }
        for (JsonObject tag : state().tags.values()) {
            if (owner(tag) == userId && isActive(tag)) tag.addProperty("status", account.balance < 0 ? "BLOCKED" : "UNBLOCKED");
        }
        return account;
    }

    // Statement, receipts and disputes

    private JsonObject statement(JsonObject user, JsonObject body) {
        Account account = sync(user);
        String plate = Store.text(body, "registrationPlate");
        String begin = day10(Store.text(body, "beginDate"));
        String end = day10(Store.text(body, "endDate"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject entry : entriesOf(account, plate)) {
            String date = Store.text(entry, "createdAt").substring(0, 10);
            if (begin != null && date.compareTo(begin) < 0 || end != null && date.compareTo(end) > 0) continue;
            items.add(entry);
        }
        int size = body.has("size") ? Math.max(1, body.get("size").getAsInt()) : 20;
        int page = body.has("page") ? Math.max(0, body.get("page").getAsInt()) : 0;
        JsonArray slice = new JsonArray();
        items.stream().skip((long) page * size).limit(size).forEach(e -> slice.add(view(e)));
        JsonObject tag = plate == null ? null : activeTag(id(user), plate);
        return obj("balance", account.balance, "tagStatus", tag == null ? null : tag.get("status"),
                "hasTransactions", !account.entries.isEmpty(), "totalPages", (items.size() + size - 1) / size,
                "termsUrl", data().get("termsUrl"), "items", slice);
    }

    private Object sendStatement(JsonObject user, JsonObject body) {
        String email = Store.text(body, "email") != null ? Store.text(body, "email") : Store.text(user, "email");
        if (email == null || !email.contains("@")) throw new Refusal(400, "Informe um e-mail válido.");
        java.time.ZonedDateTime today = Instant.now().atZone(ZoneOffset.UTC);
        int month = body.has("month") ? body.get("month").getAsInt() : today.getMonthValue();
        int year = body.has("year") ? body.get("year").getAsInt() : today.getYear();
        String prefix = String.format("%04d-%02d", year, month);
        long count = entriesOf(sync(user), Store.text(body, "registrationPlate")).stream()
                .filter(e -> Store.text(e, "createdAt").startsWith(prefix)).count();
        store.post(id(user), "Extrato da tag", String.format("O extrato de %02d/%04d (%d lançamentos) foi enviado para %s.",
                month, year, count, email));
        return Request.EMPTY;
    }

    private JsonObject entry(JsonObject user, long entryId) {
        return sync(user).entries.stream().filter(e -> lng(e, "id") == entryId).findFirst()
                .orElseThrow(() -> new Refusal(404, "Lançamento não encontrado."));
    }

    /** The entry with this transaction id (a passage) that has no dispute yet. */
    private JsonObject disputable(JsonObject user, String transactionId) {
        JsonObject entry = sync(user).entries.stream().filter(e -> transactionId != null
                && transactionId.equals(Store.text(e, "transactionId"))).findFirst()
                .orElseThrow(() -> new Refusal(404, "Lançamento não encontrado."));
        if (entry.has("dispute")) throw new Refusal(409, "Já existe uma contestação para este lançamento.");
        return entry;
    }

    private JsonElement disputeReasons(String placeType) {
        JsonElement reasons = placeType == null ? null : data().getAsJsonObject("disputeReasons").get(placeType);
        if (reasons == null) throw new Refusal(404, "Este lançamento não pode ser contestado.");
        return reasons;
    }

    /** A dispute: recorded on the entry with its uploaded proof; the charge goes back to the balance meanwhile. */
    private JsonObject addDispute(JsonObject user, JsonObject body) {
        String transactionId = Store.text(body, "transactionId");
        JsonObject entry = disputable(user, transactionId);
        String reason = null;
        for (JsonElement each : disputeReasons(Store.text(entry, "placeType")).getAsJsonArray()) {
            JsonObject option = each.getAsJsonObject();
            if (Store.text(option, "key").equals(Store.text(body, "reason"))) reason = Store.text(option, "value");
        }
        if (reason == null) throw new Refusal(400, "Escolha o motivo da contestação.");
        String fileKey = Store.text(body, "fileKey");
        if (fileKey == null || fileKey.isEmpty()) fileKey = Store.text(body, "attachmentKey");
        JsonObject upload = fileKey == null || fileKey.isEmpty() ? null : state().uploads.get(fileKey);
        if (fileKey != null && !fileKey.isEmpty() && (upload == null || !upload.has("size")
                || !("dispute:" + transactionId).equals(Store.text(upload, "target")))) {
            throw new Refusal(400, "O arquivo enviado não foi recebido. Envie de novo.");
        }
        double amount = Math.abs(num(entry, "total"));
        entry.add("dispute", obj("openDate", Store.now(), "description", reason + (upload != null ? " (com comprovante)" : ""),
                "status", "OPEN", "statusDescription", "Em análise", "statusColor", "#F5A623", "fileKey", fileKey));
        entry.addProperty("disputedTotal", amount);
        entry.addProperty("canOpenDispute", false);
        Account account = account(id(user));
        account.balance = round(account.balance + amount);
        JsonObject refund = newEntry("REFUND", amount, Store.text(entry, "registrationPlate"));
        refund.addProperty("summary", "Valor contestado de " + Store.text(entry, "merchantName") + ", devolvido durante a análise");
        addEntry(account, refund);
        sync(user);
        store.post(id(user), "Contestação aberta", "Recebemos sua contestação de " + Store.money(amount) + " em "
                + Store.text(entry, "merchantName") + " (" + reason + "). O valor voltou ao saldo da tag durante a análise.");
        return view(entry);
    }

    // Uploads: a slot (url and key) per document; the app PUTs the file to the url

    private JsonObject uploadSlot(JsonObject user, String target) {
        String key = "tag-" + store.nextId() + "-" + Integer.toHexString((int) (Math.random() * Integer.MAX_VALUE));
        String url = "http://127.0.0.1:" + LocalServer.PORT + "/" + BASE + "upload/" + key;
        state().uploads.put(key, obj("userId", id(user), "target", target, "url", url));
        return obj("url", url, "key", key, "maxFileSizeMB", 5, "allowedTypes", UPLOAD_TYPES);
    }

    private Object upload(Request r) {
        JsonObject upload = state().uploads.get(r.param("key"));
        if (upload == null) throw new Refusal(404, "Endereço de envio inválido.");
        String type = String.valueOf(r.header("Content-Type")).replaceAll(";.*", "").trim();
        if (!UPLOAD_TYPES.contains(type)) throw new Refusal(415, "Envie uma imagem JPEG ou PNG ou um PDF.");
        long size = r.header("Content-Length") == null ? 0 : Long.parseLong(r.header("Content-Length"));
        if (size <= 0) throw new Refusal(400, "O arquivo está vazio.");
        if (size > 5L * 1024 * 1024) throw new Refusal(413, "O arquivo passa de 5 MB.");
        upload.addProperty("size", size);
        upload.addProperty("type", type);
        return Request.EMPTY;
    }

    // Helpers

    private Account account(long userId) {
        return state().accounts.computeIfAbsent(userId, key -> new Account());
    }

    /** A JSON object from name, value pairs (values: JSON, text, numbers, booleans, lists or null). */
    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) object.add((String) pairs[i], Store.tree(pairs[i + 1]));
        return object;
    }

    private static long id(JsonObject user) {
        return lng(user, "id");
    }

    private static long lng(JsonObject object, String name) {
        return object.get(name).getAsLong();
    }

    private static double num(JsonObject object, String name) {
        return object.get(name).getAsDouble();
    }

    private static long owner(JsonObject tag) {
        return tag.has("userId") ? lng(tag, "userId") : -1;
    }

    private static boolean isActive(JsonObject tag) {
        return "UNBLOCKED".equals(Store.text(tag, "status")) || "BLOCKED".equals(Store.text(tag, "status"));
    }

    /** The user's payment method (a card added by the payments part) with this id, or null. */
    private static JsonObject method(JsonObject user, Long methodId) {
        JsonArray methods = user.getAsJsonArray("paymentMethods");
        if (methods == null || methodId == null) return null;
        for (JsonElement each : methods) {
            if (String.valueOf(methodId).equals(Store.text(each.getAsJsonObject(), "id"))) return each.getAsJsonObject();
        }
        return null;
    }

    private JsonObject newEntry(String type, double total, String plate) {
        return obj("id", store.nextId(), "createdAt", Store.now(), "type", type, "total", round(total),
                "registrationPlate", plate, "provider", data().get("provider"), "category", "TAG", "canOpenDispute", false);
    }

    private static void addEntry(Account account, JsonObject entry) {
        account.entries.add(0, entry);
        account.entries.sort((a, b) -> Store.text(b, "createdAt").compareTo(Store.text(a, "createdAt")));
    }

    /** The entries of a plate (entries without a plate count for every plate); all of them when plate is null. */
    private static List<JsonObject> entriesOf(Account account, String plate) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : account.entries) {
            String own = Store.text(e, "registrationPlate");
            if (plate == null || own == null || plate.equalsIgnoreCase(own)) list.add(e);
        }
        return list;
    }

    /** An entry as the app's ZalreLorDashboardItem reads it (its dispute without the file key). */
    private static JsonObject view(JsonObject entry) {
        JsonObject item = entry.deepCopy();
        if (item.has("dispute")) item.getAsJsonObject("dispute").remove("fileKey");
        return item;
    }

    /** A checkout as the app's TagOrderFinish reads it. */
    private static JsonObject reply(JsonObject finish) {
        JsonObject reply = finish.deepCopy();
        for (String internal : new String[] {"userId", "dueDate", "documentNumber"}) reply.remove(internal);
        return reply;
    }

    private static String spaced(String serial) {
        return serial.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }

    private static String day(Instant instant) {
        return DateTimeFormatter.ofPattern("dd/MM").withZone(ZoneOffset.UTC).format(instant);
    }

    /** The day (yyyy-MM-dd) of a date text, or null. */
    private static String day10(String date) {
        return date == null ? null : date.substring(0, Math.min(10, date.length()));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
