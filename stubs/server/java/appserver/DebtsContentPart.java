package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): vehicle debts, fine appeals, help center, magazine and forms.
 * Its data is the "debtsContent" section of the data file: the fines, IPVA and licensing of each plate (shown to a user
 * who has a vehicle of that plate, when its RENAVAM and state match), the fine appeal's price and terms, the help center,
 * the magazine and the form definitions. Paying debits charges the user's card or balance, marks them paid, records the
 * history and posts to the inbox; the CRLV is issued once the licensing is paid (or a PDF of it imported).
 * Paths: tax/... (VehicleTaxApi), fine-appeal/fine-appeal/... (FineAppealApi), help-center/helpcenter/... (HelpCenterApi),
 * editorial/article... (MagazineApi) and form//form/{id}[/answers] (the form client, whose base ends with a slash).
 */
public final class DebtsContentPart extends Part {

    private static final String SECTION = "debtsContent";
    private static final double APPEAL_READY_SECONDS = 5;

    /** What the server learns while it runs. */
    static final class State {
        final Map<Long, JsonObject> paidBy = new HashMap<>();        // debit id -> the order that pays (or holds) it
        final Map<Long, JsonObject> orders = new LinkedHashMap<>();  // order id -> TaxDebitOrder / Order JSON
        final Map<Long, Long> orderOwner = new HashMap<>();
        final Map<Long, List<Long>> orderDebits = new HashMap<>();
        final Map<Long, List<JsonObject>> appeals = new HashMap<>(); // user id -> appeal items, newest first
        final Map<Long, Instant> appealPaidAt = new HashMap<>();
        final Map<String, Integer> uploads = new HashMap<>();        // upload key -> bytes received
        final Map<String, String> crlvImports = new HashMap<>();     // plate -> imported upload key
        final List<JsonObject> formAnswers = new ArrayList<>();
    }

    public DebtsContentPart(Store store) {
        super(store);
    }

    private JsonObject data() {
        return store.section(SECTION);
    }

    private State state() {
        return store.state(SECTION, State::new);
    }

    /** A refusal whose body carries more than ErrorMessage's title and message (the 417 sheet's text and action). */
    private static final class Answer extends RuntimeException {
        final int status;
        final JsonObject body = new JsonObject();

        Answer(int status, String title, String text, String action) {
            super(text, null, false, false);
            this.status = status;
            body.addProperty("title", title);
            body.addProperty("message", text);
            body.addProperty("text", text);
            body.addProperty("actionLabel", action);
        }
    }

    @Override
    public Object handle(Request r) {
        try {
            return route(r);
        } catch (Answer a) {
            r.status = a.status;
            return a.body;
        }
    }

    private Object route(Request r) {
        String p = r.path;
        if (p.startsWith("tax/")) return taxes(r);
        if (p.startsWith("fine-appeal/")) return appeals(r);
        if (p.startsWith("help-center/")) return help(r);
        if (p.startsWith("editorial/")) return magazine(r);
        if (p.startsWith("form/")) return forms(r);
        return null;
    }

    // ---------------------------------------------------------------- debits (VehicleTaxApi)

    private Object taxes(Request r) {
        if (r.on("POST", "tax/dashboard/internal")) return dashboard(r);
        if (r.on("POST", "tax/tickets")) return fines(r);
        if (r.on("POST", "tax/tickets/details")) return fineDetails(r);
        if (r.on("POST", "tax/tickets/pre-checkout")) return checkout(r.user(), ticketDebits(r.user(), r.body()), "FINES");
        if (r.on("POST", "tax/{type}/pre-checkout")) return typedCheckout(r, r.param("type"));
        if (r.on("POST", "tax/{type}/order")) return createOrder(r, r.param("type"));
        if (r.on("GET", "tax/{type}/order/{id}")) return ownOrder(r, r.longParam("id"));
        if (r.on("PATCH", "tax/{type}/order/{id}/cancel")) return cancelOrder(r, r.longParam("id"));
        if (r.on("POST", "tax/{type}/order/{id}/resend/invoice")) return resend(r, r.longParam("id"), false);
        if (r.on("POST", "tax/{type}/order/{id}/resend/receipt")) return resend(r, r.longParam("id"), true);
        if (r.on("POST", "tax/documents/required")) return requiredDocuments(r);
        if (r.on("POST", "tax/crlv/detail")) return crlvDetail(r);
        if (r.on("POST", "tax/crlv/download")) return crlvDocument(r);
        if (r.on("POST", "tax/crlv/file-import/prepare-upload")) return prepareUpload(r);
        if (r.on("PUT", "tax/crlv/file-import/upload/{key}")) return receiveUpload(r, r.param("key"));
        if (r.on("POST", "tax/crlv/file-import/add")) return importCrlv(r);
        if (r.on("GET", "tax/checkprice")) return copy(data().getAsJsonObject("checkPrice"));
        if (r.on("GET", "tax/promotions/origin/{origin}")) return benefits(r.param("origin"));
        if (r.on("GET", "tax/ccb/terms")) return ccbTerms();
        if (r.on("POST", "tax/ccb/preview")) return ccbPreview(r);
        return null;
    }

    /** The plate's entry in the data file after checking the request's vehicle; null when the plate has no debits on record. */
    private JsonObject plateEntry(Request r, JsonObject user) {
        String plate = upper(r.field("registrationPlate"));
        if (plate == null || plate.isBlank()) throw new Refusal(400, "Informe a placa do veículo.");
        if (store.vehicle(user, plate) == null) throw new Refusal(404, "Este veículo não está cadastrado na sua conta.");
        JsonObject entry = plates().getAsJsonObject(plate);
        if (entry == null) return null;
        String renavam = r.field("registrationCode");
        if (renavam == null || renavam.isBlank()) {
            throw new Answer(417, "Informe o RENAVAM", "Para consultar os débitos, edite o veículo " + plate + " e informe o RENAVAM.", "Editar veículo");
        }
        if (!renavam.replaceAll("\\D", "").equals(Store.text(entry, "renavam"))) {
            throw new Refusal(409, "RENAVAM não confere", "O RENAVAM informado não corresponde à placa " + plate + ".");
        }
        String state = r.field("state");
        // The app's vehicle form keeps the state's label ("São Paulo (SP)"): its UF is the one in parentheses.
        if (state != null) state = state.replaceAll("^.*\\(([A-Za-z]{2})\\)\\s*$", "$1");
        if (state != null && !state.isBlank() && !state.equalsIgnoreCase(Store.text(entry, "state"))) {
            throw new Refusal(412, "Estado diferente", "O veículo " + plate + " é registrado em " + Store.text(entry, "state") + ".");
        }
        return entry;
    }

    private JsonObject plates() {
        JsonObject plates = data().getAsJsonObject("plates");
        return plates != null ? plates : new JsonObject();
    }

    /** Every debit of a plate as one list: {id, kind (FINES, IPVA, LICENSING), plate, title, amount, dueDate, fine}. */
    private List<JsonObject> debits(String plate) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject entry = plates().getAsJsonObject(plate);
        if (entry == null) return out;
        for (JsonElement f : arr(entry, "fines")) {
            JsonObject fine = f.getAsJsonObject();
            out.add(debit(fine.get("id").getAsLong(), "FINES", plate, Store.text(fine, "description"),
                    fine.get("value").getAsDouble(), Store.text(fine, "dueDate"), fine));
        }
        JsonObject ipva = entry.getAsJsonObject("ipva");
        if (ipva != null) {
            for (JsonElement i : arr(ipva, "installments")) {
                JsonObject inst = i.getAsJsonObject();
                out.add(debit(inst.get("id").getAsLong(), "IPVA", plate, "IPVA " + ipva.get("year").getAsInt() + " - parcela "
                        + inst.get("installment").getAsInt(), inst.get("amount").getAsDouble(), Store.text(inst, "dueDate"), inst));
            }
        }
        JsonObject lic = entry.getAsJsonObject("licensing");
        if (lic != null) {
            out.add(debit(lic.get("id").getAsLong(), "LICENSING", plate, "Licenciamento " + lic.get("year").getAsInt(),
                    lic.get("amount").getAsDouble(), Store.text(lic, "dueDate"), lic));
        }
        return out;
    }

    private static JsonObject debit(long id, String kind, String plate, String title, double amount, String due, JsonObject raw) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("kind", kind);
        d.addProperty("plate", plate);
        d.addProperty("title", title);
        d.addProperty("amount", amount);
        d.addProperty("dueDate", due);
        d.add("raw", raw);
        return d;
    }

    private List<JsonObject> unpaid(String plate, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : debits(plate)) if (kind.equals(Store.text(d, "kind")) && !isPaid(d)) out.add(d);
        return out;
    }

    private boolean isPaid(JsonObject debit) {
        return state().paidBy.containsKey(debit.get("id").getAsLong());
    }

    /** The debit with this id on one of the user's vehicles. */
    private JsonObject userDebit(JsonObject user, long id) {
        for (JsonElement v : store.vehicles(user)) {
            for (JsonObject d : debits(upper(Store.text(v.getAsJsonObject(), "registrationPlate")))) {
                if (d.get("id").getAsLong() == id) return d;
            }
        }
        throw new Refusal(404, "Débito " + id + " não encontrado nos seus veículos.");
    }

    private List<JsonObject> ticketDebits(JsonObject user, JsonElement ids) {
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw new Refusal(400, "Selecione ao menos uma multa.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject d = userDebit(user, id.getAsLong());
            if (isPaid(d)) throw new Refusal(409, "A multa " + Store.text(d.getAsJsonObject("raw"), "referenceCode") + " já foi paga.");
            out.add(d);
        }
        return out;
    }

    /** A fine as the app's TaxDebitInfo, with its state: open, paid, awaiting payment or under appeal. */
    private JsonObject fineInfo(JsonObject debit, JsonObject user) {
        JsonObject fine = debit.getAsJsonObject("raw");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"id", "description", "date", "dueDate", "address", "referenceCode", "municipality", "value", "valueWithoutDiscount"}) {
            if (fine.has(k)) info.add(k, fine.get(k));
        }
        info.addProperty("hasValueDiscount", fine.has("valueWithoutDiscount"));
        JsonObject order = state().paidBy.get(debit.get("id").getAsLong());
        boolean approved = order != null && "PAYMENT_APPROVED".equals(Store.text(order, "status"));
        info.addProperty("paymentEnabled", order == null);
        info.addProperty("selected", false);
        // An open debit carries an order in state OPEN: the detail screen records its payment's order into it.
        JsonObject open = new JsonObject();
        open.addProperty("status", "OPEN");
        open.addProperty("category", "FINES");
        info.add("order", order != null ? order : open);
        JsonObject appeal = appealFor(user, Store.text(fine, "referenceCode"));
        String status = approved ? "Paga" : order != null ? "Aguardando pagamento"
                : appeal != null ? "Recurso " + appealStatusText(appeal) : "Em aberto";
        info.add("callout", callout(status, approved ? "#2E7D32" : order != null ? "#F9A825" : appeal != null ? "#1565C0" : "#C62828"));
        JsonObject si = new JsonObject();
        si.addProperty("title", status);
        si.addProperty("text", approved ? "Pago em " + day(Store.text(order, "orderDate")) + " - pedido " + Store.text(order, "id")
                : "Vencimento " + day(Store.text(fine, "dueDate")));
        info.add("statusInformation", si);
        return info;
    }

    private static JsonObject callout(String text, String color) {
        JsonObject c = new JsonObject();
        c.addProperty("text", text);
        c.addProperty("textColor", "#FFFFFF");
        c.addProperty("backgroundColor", color);
        return c;
    }

    private Object fines(Request r) {
        JsonObject user = r.user();
        JsonObject entry = plateEntry(r, user);
        String plate = upper(r.field("registrationPlate"));
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject d : debits(plate)) {
            if (!"FINES".equals(Store.text(d, "kind"))) continue;
            list.add(fineInfo(d, user));
            if (!isPaid(d)) total += d.get("amount").getAsDouble();
        }
        JsonObject reply = new JsonObject();
        reply.add("debits", list);
        reply.addProperty("total", round(total));
        reply.add("vehicle", vehicleInfo(entry, plate));
        reply.addProperty("createdAt", Store.now());
        reply.addProperty("batchPaymentEnabled", true);
        JsonArray messages = new JsonArray();
        messages.add(list.isEmpty() ? "Nenhuma multa encontrada para " + plate + "." : list.size() + " multa(s) encontrada(s) para " + plate + ".");
        reply.add("messages", messages);
        return reply;
    }

    private static JsonObject vehicleInfo(JsonObject entry, String plate) {
        JsonObject v = new JsonObject();
        v.addProperty("registrationPlate", plate);
        if (entry == null) return v;
        v.add("name", entry.get("name"));
        v.add("manufactureYear", entry.get("manufactureYear"));
        v.add("modelYear", entry.get("modelYear"));
        return v;
    }

    private Object fineDetails(Request r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        JsonArray out = new JsonArray();
        if (body.has("ticketIds") && body.get("ticketIds").isJsonArray() && !body.getAsJsonArray("ticketIds").isEmpty()) {
            for (JsonElement id : body.getAsJsonArray("ticketIds")) {
                if (!id.isJsonNull()) out.add(fineInfo(userDebit(user, id.getAsLong()), user));
            }
            return out;
        }
        plateEntry(r, user);
        for (JsonObject d : debits(upper(r.field("registrationPlate")))) if ("FINES".equals(Store.text(d, "kind"))) out.add(fineInfo(d, user));
        return out;
    }

    /** The debits of the user's plate for an ipva, licensing or crlv pre-checkout (crlv is issued by paying the licensing). */
    private Object typedCheckout(Request r, String type) {
        JsonObject user = r.user();
        String kind = kindOf(type);
        JsonObject entry = plateEntry(r, user);
        String plate = upper(r.field("registrationPlate"));
        JsonObject checkout = checkout(user, entry == null ? List.of() : unpaid(plate, kind), kind);
        if (checkout.getAsJsonArray("items").isEmpty()) {
            JsonObject msg = new JsonObject();
            msg.addProperty("title", "Nenhum débito de " + kindName(kind));
            msg.addProperty("body", "O veículo " + plate + " não tem " + kindName(kind) + " a pagar.");
            checkout.add("successMessage", msg);
            checkout.addProperty("paymentEnabled", false);
        }
        if ("IPVA".equals(kind) && entry != null) checkout.add("ipvaDetails", ipvaDetails(plate));
        return checkout;
    }

    private JsonArray ipvaDetails(String plate) {
        JsonArray out = new JsonArray();
        for (JsonObject d : debits(plate)) {
            if (!"IPVA".equals(Store.text(d, "kind"))) continue;
            JsonObject order = state().paidBy.get(d.get("id").getAsLong());
            JsonObject det = new JsonObject();
            det.add("dueDate", d.get("dueDate"));
            det.add("installment", d.getAsJsonObject("raw").get("installment"));
            det.add("debitValue", d.get("amount"));
            det.addProperty("canBePaid", order == null);
            det.addProperty("statusDescription", order == null ? "Em aberto" : "Paga");
            if (order != null) {
                det.add("orderId", order.get("id"));
                det.add("orderDate", order.get("orderDate"));
            }
            out.add(det);
        }
        return out;
    }

    /** A VehicleTaxesCheckout for these debits: its items, totals with the service fee, and the ways to pay. */
    private JsonObject checkout(JsonObject user, List<JsonObject> debits, String kind) {
        double subtotal = 0;
        JsonArray items = new JsonArray();
        for (JsonObject d : debits) {
            subtotal += d.get("amount").getAsDouble();
            JsonObject item = new JsonObject();
            item.add("id", d.get("id"));
            item.add("title", d.get("title"));
            item.addProperty("description", Store.money(d.get("amount").getAsDouble()) + " - vence " + day(Store.text(d, "dueDate")));
            item.add("amount", d.get("amount"));
            item.add("debitValue", d.get("amount"));
            item.add("dueDate", d.get("dueDate"));
            item.addProperty("itemType", kind);
            item.addProperty("canBePaid", true);
            JsonElement inst = d.getAsJsonObject("raw").get("installment");
            if (inst != null) item.add("installment", inst);
            items.add(item);
        }
        double fee = debits.isEmpty() ? 0 : data().get("serviceFee").getAsDouble();
        double total = round(subtotal + fee);
        JsonObject preferred = preferredMethod(user);
        JsonObject c = new JsonObject();
        c.add("items", items);
        c.addProperty("subtotal", round(subtotal));
        c.addProperty("serviceFee", fee);
        c.addProperty("total", total);
        c.addProperty("totalDisplay", total);
        c.addProperty("paymentEnabled", !debits.isEmpty());
        c.addProperty("footerPaymentText", "Inclui taxa de serviço de " + Store.money(fee) + ".");
        c.add("preferredPaymentMethod", preferred);
        JsonArray options = new JsonArray();
        options.add(option("Pagar à vista", preferred == null ? "Escolha o cartão ou o saldo" : describe(preferred),
                preferred != null && "BALANCE".equals(Store.text(preferred, "type")) ? "BALANCE" : "CREDIT", subtotal, fee, preferred));
        options.add(option("Boleto bancário", "Compensação em até 3 dias úteis", "BANKSLIP", subtotal, fee, null));
        c.add("paymentOptions", options);
        return c;
    }

    private static JsonObject option(String title, String text, String type, double subtotal, double fee, JsonObject method) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("text", text);
        o.addProperty("paymentType", type);
        o.addProperty("subtotal", round(subtotal));
        o.addProperty("serviceFee", fee);
        o.addProperty("total", round(subtotal + fee));
        o.addProperty("totalDisplay", round(subtotal + fee));
        o.add("preferredPaymentMethod", method);
        o.addProperty("paymentEnabled", true);
        return o;
    }

    /** The user's preferred stored payment method (else the first), as the payments part keeps them in the User. */
    private static JsonObject preferredMethod(JsonObject user) {
        JsonObject first = null;
        for (JsonElement m : arr(user, "paymentMethods")) {
            if (!m.isJsonObject()) continue;
            if (first == null) first = m.getAsJsonObject();
            if (m.getAsJsonObject().has("preferred") && m.getAsJsonObject().get("preferred").getAsBoolean()) return m.getAsJsonObject();
        }
        return first;
    }

    private static String describe(JsonObject method) {
        String digits = Store.text(method, "lastDigits");
        String detail = Store.text(method, "detail");
        return digits != null ? "Cartão final " + digits : detail != null ? detail : "Saldo da conta";
    }

    /** Pays the debits of a TaxOrderRequest: tickets by their ids, ipva/licensing/crlv the plate's open ones (or the ids given). */
    private Object createOrder(Request r, String type) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        String kind = kindOf(type);
        List<JsonObject> debits;
        String plate;
        if ("FINES".equals(kind)) {
            debits = ticketDebits(user, body.get("ticketId"));
            plate = Store.text(debits.get(0), "plate");
        } else {
            plateEntry(r, user);
            plate = upper(r.field("registrationPlate"));
            debits = new ArrayList<>();
            JsonArray ids = body.has("id") && body.get("id").isJsonArray() ? body.getAsJsonArray("id") : new JsonArray();
            for (JsonObject d : unpaid(plate, kind)) {
                if (ids.isEmpty() || ids.contains(d.get("id"))) debits.add(d);
            }
            if (debits.isEmpty()) throw new Refusal(409, "Não há " + kindName(kind) + " a pagar para " + plate + ".");
        }
        double subtotal = 0;
        JsonArray titles = new JsonArray();
        for (JsonObject d : debits) {
            subtotal += d.get("amount").getAsDouble();
            titles.add(d.get("title"));
        }
        double fee = data().get("serviceFee").getAsDouble();
        JsonObject order = pay(user, round(subtotal + fee), body, kind, plate);
        order.addProperty("subtotal", round(subtotal));
        order.addProperty("serviceFee", fee);
        order.addProperty("registrationPlate", plate);
        order.addProperty("shouldCheckForRequiredDocuments", "LICENSING".equals(kind));
        long id = order.get("id").getAsLong();
        List<Long> ids = new ArrayList<>();
        for (JsonObject d : debits) {
            ids.add(d.get("id").getAsLong());
            state().paidBy.put(d.get("id").getAsLong(), order);
        }
        state().orderDebits.put(id, ids);
        boolean approved = "PAYMENT_APPROVED".equals(Store.text(order, "status"));
        long userId = user.get("id").getAsLong();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("type", "debts");
        entry.addProperty("title", kindTitle(kind) + " " + plate);
        entry.addProperty("amount", order.get("total").getAsDouble());
        entry.addProperty("status", approved ? "APPROVED" : "PENDING");
        entry.addProperty("plate", plate);
        JsonObject details = new JsonObject();
        details.addProperty("category", kind);
        details.add("items", titles);
        details.addProperty("subtotal", round(subtotal));
        details.addProperty("serviceFee", fee);
        details.add("paymentType", order.get("paymentType"));
        if (order.has("documentNumber")) details.add("documentNumber", order.get("documentNumber"));
        entry.add("details", details);
        store.record(userId, entry);
        store.post(userId, approved ? "Pagamento aprovado" : "Boleto gerado", approved
                ? "O pagamento de " + titles.size() + " débito(s) de " + kindName(kind) + " do veículo " + plate + " foi aprovado: "
                    + Store.money(order.get("total").getAsDouble()) + "."
                : "Pague o boleto de " + Store.money(order.get("total").getAsDouble()) + " até " + day(Store.text(order, "dueDate")) + ".");
        return order;
    }

    /**
     * Charges the user: a bank slip leaves the order pending; a stored method of type BALANCE (or no method with
     * paymentType BALANCE) takes the balance (402 when short); another stored method is a card, approved.
     * Returns the new order (TaxDebitOrder / Order fields), kept in the state.
     */
    private JsonObject pay(JsonObject user, double total, JsonObject body, String category, String plate) {
        String type = Store.text(body, "paymentType");
        JsonObject method = null;
        String methodId = Store.text(body, "paymentMethodId");
        if (methodId != null && !"BANKSLIP".equals(type) && !"PIX".equals(type)) {
            for (JsonElement m : arr(user, "paymentMethods")) {
                if (m.isJsonObject() && methodId.equals(Store.text(m.getAsJsonObject(), "id"))) method = m.getAsJsonObject();
            }
            if (method == null && Long.parseLong(methodId) == PaymentsPart.BALANCE_METHOD) type = "BALANCE";
            else if (method == null && Long.parseLong(methodId) > 0) throw new Refusal(404, "Forma de pagamento não encontrada.");
        }
        if (method == null && type == null) throw new Refusal(400, "Escolha uma forma de pagamento.");
        JsonObject order = new JsonObject();
        long id = store.nextId();
        order.addProperty("id", id);
        order.addProperty("category", category);
        order.addProperty("total", total);
        order.addProperty("date", Store.now());
        order.addProperty("orderDate", Store.now());
        if ("BANKSLIP".equals(type) || "PIX".equals(type)) {
            order.addProperty("status", "PAYMENT_PENDING");
            order.addProperty("paymentType", type);
            order.addProperty("dueDate", Store.date(Instant.now().plusSeconds(3 * 86400)));
            order.addProperty("documentNumber", String.format(Locale.ROOT, "34191.79001 01043.510047 91020.150008 1 %014d", Math.round(total * 100)));
            order.addProperty("title", "Aguardando pagamento");
            order.addProperty("message", "O pedido é aprovado quando o boleto for compensado.");
        } else {
            boolean balance = method == null ? "BALANCE".equals(type) : "BALANCE".equals(Store.text(method, "type"));
            if (balance && !store.debit(user, total)) {
                throw new Refusal(402, "Saldo insuficiente", "Seu saldo é " + Store.money(store.balance(user)) + " e o total é " + Store.money(total) + ".");
            }
            if (method == null && !balance) throw new Refusal(400, "Escolha uma forma de pagamento.");
            order.addProperty("status", "PAYMENT_APPROVED");
            order.addProperty("paymentType", balance ? "BALANCE" : Store.text(method, "type"));
            order.add("paymentMethod", method);
            order.addProperty("title", "Pagamento aprovado");
            order.addProperty("message", "Pagamento de " + Store.money(total) + (plate == null ? "" : " do veículo " + plate) + " aprovado.");
        }
        state().orders.put(id, order);
        state().orderOwner.put(id, user.get("id").getAsLong());
        return order;
    }

    private JsonObject ownOrder(Request r, long id) {
        JsonObject order = state().orders.get(id);
        if (order == null || state().orderOwner.get(id) != r.userId()) throw new Refusal(404, "Pedido não encontrado.");
        return order;
    }

    private Object cancelOrder(Request r, long id) {
        JsonObject order = ownOrder(r, id);
        if (!"PAYMENT_PENDING".equals(Store.text(order, "status"))) throw new Refusal(409, "Só pedidos aguardando pagamento podem ser cancelados.");
        order.addProperty("status", "CANCELED");
        for (Long debit : state().orderDebits.getOrDefault(id, List.of())) state().paidBy.remove(debit);
        store.post(r.userId(), "Pedido cancelado", "O pedido " + id + " foi cancelado e os débitos voltaram a ficar em aberto.");
        return Request.EMPTY;
    }

    private Object resend(Request r, long id, boolean receipt) {
        JsonObject order = ownOrder(r, id);
        String email = receipt ? r.field("email") : Store.text(r.user(), "email");
        if (receipt && !"PAYMENT_APPROVED".equals(Store.text(order, "status"))) throw new Refusal(409, "O pedido ainda não foi pago.");
        if (!receipt && !"PAYMENT_PENDING".equals(Store.text(order, "status"))) throw new Refusal(409, "Este pedido não tem boleto em aberto.");
        if (email == null || !email.contains("@")) throw new Refusal(400, "Informe um e-mail válido.");
        store.post(r.userId(), receipt ? "Comprovante enviado" : "Boleto reenviado",
                (receipt ? "O comprovante" : "O boleto") + " do pedido " + id + " foi enviado para " + email + ".");
        return Request.EMPTY;
    }

    /** After a licensing order, what the user must still show; nothing (204-like empty list) for other orders. */
    private Object requiredDocuments(Request r) {
        JsonObject body = r.json();
        JsonObject docs = new JsonObject();
        JsonArray list = new JsonArray();
        String orderId = Store.text(body, "orderId");
        if (orderId != null) {
            JsonObject order = ownOrder(r, Long.parseLong(orderId));
            if ("LICENSING".equals(Store.text(order, "category")) && ownersDocumentMissing(r.user(), Store.text(order, "registrationPlate"))) {
                JsonObject doc = new JsonObject();
                doc.addProperty("type", "OWNERS_DOCUMENT");
                doc.addProperty("title", "CPF do proprietário");
                doc.addProperty("description", "Informe o CPF do proprietário para emitir o CRLV digital.");
                list.add(doc);
            }
        }
        docs.addProperty("title", list.isEmpty() ? "Tudo certo" : "Falta um documento");
        docs.addProperty("text", list.isEmpty() ? "Não há documentos pendentes." : "Envie os documentos abaixo para concluir.");
        docs.add("requiredDocuments", list);
        docs.addProperty("npsReview", false);
        docs.addProperty("showBrandAmbassador", false);
        return docs;
    }

    private boolean ownersDocumentMissing(JsonObject user, String plate) {
        JsonObject v = store.vehicle(user, plate);
        return v == null || Store.text(v, "ownersDocument") == null;
    }

    /** The debts dashboard of a vehicle: the total and one card per kind, with what is open. */
    private Object dashboard(Request r) {
        JsonObject user = r.user();
        JsonObject entry;
        String blocked = null;
        try {
            entry = plateEntry(r, user);
        } catch (Answer | Refusal vehicleData) {
            if (vehicleData instanceof Refusal && ((Refusal) vehicleData).status < 409) throw vehicleData;
            entry = null;
            blocked = vehicleData.getMessage();
        }
        String plate = upper(r.field("registrationPlate"));
        JsonArray cards = new JsonArray();
        double total = 0;
        for (JsonElement c : arr(data(), "dashboard")) {
            JsonObject card = c.getAsJsonObject().deepCopy();
            String id = Store.text(card, "id");
            String kind = "CRLV".equals(id) ? null : id;
            card.addProperty("registrationPlate", plate);
            if ("FINES".equals(kind) || "IPVA".equals(kind) || "LICENSING".equals(kind)) {
                List<JsonObject> open = entry == null ? List.of() : unpaid(plate, kind);
                double sum = 0;
                for (JsonObject d : open) sum += d.get("amount").getAsDouble();
                total += sum;
                card.addProperty("subtitle", blocked != null ? blocked : open.isEmpty() ? "Nada a pagar" : open.size() + " em aberto - " + Store.money(sum));
                card.addProperty("status", open.isEmpty() ? "OK" : "DUE");
                card.addProperty("statusText", open.isEmpty() ? "Em dia" : "Em aberto");
                card.addProperty("statusColor", open.isEmpty() ? "#2E7D32" : "#C62828");
            } else if ("CRLV".equals(id)) {
                boolean ready = entry != null && crlvReady(plate);
                card.addProperty("subtitle", ready ? "Documento disponível" : "Pague o licenciamento para emitir");
                card.addProperty("status", ready ? "OK" : "PENDING");
            }
            cards.add(card);
        }
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject();
            if ("TOTAL_DEBTS".equals(Store.text(card, "id"))) {
                card.addProperty("subtitle", total > 0 ? "Total em aberto: " + Store.money(total) : "Nenhum débito em aberto");
                card.addProperty("status", total > 0 ? "DUE" : "OK");
            }
        }
        return cards;
    }

    private boolean crlvReady(String plate) {
        if (state().crlvImports.containsKey(plate)) return true;
        for (JsonObject d : debits(plate)) {
            if ("LICENSING".equals(Store.text(d, "kind"))) {
                JsonObject o = state().paidBy.get(d.get("id").getAsLong());
                return o != null && "PAYMENT_APPROVED".equals(Store.text(o, "status"));
            }
        }
        return false;
    }

    private Object crlvDetail(Request r) {
        JsonObject user = r.user();
        JsonObject entry = plateEntry(r, user);
        String plate = upper(r.field("registrationPlate"));
        JsonObject detail = new JsonObject();
        JsonArray options = new JsonArray();
        if (entry != null && crlvReady(plate)) {
            detail.addProperty("status", "AVAILABLE");
            detail.addProperty("title", "CRLV digital " + entry.getAsJsonObject("licensing").get("year").getAsInt());
            detail.addProperty("text", "Documento válido em todo o território nacional.");
            detail.add("data", crlvData(entry, plate));
            options.add(crlvOption("OPEN", "Abrir documento", "PDF do CRLV digital"));
        } else {
            detail.addProperty("status", entry == null ? "MISSING" : "PENDING");
            detail.addProperty("title", "CRLV digital indisponível");
            detail.addProperty("text", entry == null ? "Não encontramos o licenciamento deste veículo. Importe o PDF do documento."
                    : "O CRLV é emitido depois do pagamento do licenciamento.");
            if (entry != null) options.add(crlvOption("PURCHASE", "Pagar licenciamento", Store.money(entry.getAsJsonObject("licensing").get("amount").getAsDouble())));
            options.add(crlvOption("FILE_IMPORT", "Importar PDF", "Já tem o documento? Importe o arquivo"));
            JsonObject licensing = entry == null ? null : state().paidBy.get(entry.getAsJsonObject("licensing").get("id").getAsLong());
            if (licensing != null) detail.add("order", licensing);
        }
        detail.add("options", options);
        detail.add("mainOption", options.get(0));
        return detail;
    }

    private JsonObject crlvData(JsonObject entry, String plate) {
        JsonObject d = new JsonObject();
        d.addProperty("registrationPlate", plate);
        d.add("registrationCode", entry.get("renavam"));
        d.add("state", entry.get("state"));
        d.add("modelYear", entry.get("modelYear"));
        d.add("productionYear", entry.get("manufactureYear"));
        d.add("year", entry.getAsJsonObject("licensing").get("year"));
        JsonObject order = state().paidBy.get(entry.getAsJsonObject("licensing").get("id").getAsLong());
        d.addProperty("timestamp", order != null ? order.get("id").getAsLong() : 1);
        d.addProperty("qrCode", "https://crlv.example/valida/" + plate + "/" + entry.get("renavam").getAsString());
        return d;
    }

    private static JsonObject crlvOption(String type, String title, String subtitle) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("subtitle", subtitle);
        return o;
    }

    /** The CRLV document (the server answers JSON: the document's fields and its QR code). */
    private Object crlvDocument(Request r) {
        JsonObject user = r.user();
        JsonObject entry = plateEntry(r, user);
        String plate = upper(r.field("registrationPlate"));
        if (entry == null || !crlvReady(plate)) throw new Refusal(409, "CRLV indisponível", "Pague o licenciamento para emitir o CRLV digital.");
        JsonObject doc = crlvData(entry, plate);
        doc.addProperty("document", "CRLV-e");
        doc.add("vehicle", entry.get("name"));
        if (state().crlvImports.containsKey(plate)) doc.addProperty("importedFile", state().crlvImports.get(plate));
        return doc;
    }

    private Object prepareUpload(Request r) {
        plateEntry(r, r.user());
        String key = "crlv-" + upper(r.field("registrationPlate")) + "-" + store.nextId();
        state().uploads.put(key, -1);
        JsonObject up = new JsonObject();
        up.addProperty("image", key);
        up.addProperty("url", "http://127.0.0.1:" + LocalServer.PORT + "/tax/crlv/file-import/upload/" + key);
        return up;
    }

    private Object receiveUpload(Request r, String key) {
        if (!state().uploads.containsKey(key)) throw new Refusal(404, "Envio não encontrado.");
        state().uploads.put(key, r.body().isJsonNull() ? 0 : r.body().toString().getBytes(StandardCharsets.UTF_8).length);
        return Request.EMPTY;
    }

    private Object importCrlv(Request r) {
        plateEntry(r, r.user());
        String key = r.field("image");
        if (key == null || !state().uploads.containsKey(key)) throw new Refusal(400, "Envie o PDF do CRLV antes de importar.");
        state().crlvImports.put(upper(r.field("registrationPlate")), key);
        return Request.EMPTY;
    }

    private Object benefits(String origin) {
        JsonObject all = data().getAsJsonObject("benefits");
        JsonObject b = all == null ? null : all.getAsJsonObject(origin.toUpperCase(Locale.ROOT));
        if (b == null) throw new Refusal(404, "Não há benefícios para esta origem.");
        return copy(b);
    }

    private Object ccbTerms() {
        JsonObject t = copy(data().getAsJsonObject("ccbTerms"));
        t.remove("monthlyRate");
        return t;
    }

    /** The draft of the credit contract for the installments asked (JSON text of the draft). */
    private Object ccbPreview(Request r) {
        r.user();
        JsonObject b = r.json();
        if (!b.has("monthlyInstallments") || !b.has("monthlyInstallmentValue")) throw new Refusal(400, "Escolha o parcelamento.");
        int n = b.get("monthlyInstallments").getAsInt();
        double value = b.get("monthlyInstallmentValue").getAsDouble();
        JsonObject terms = data().getAsJsonObject("ccbTerms");
        JsonObject draft = new JsonObject();
        draft.addProperty("title", Store.text(terms, "title"));
        draft.add("category", b.get("category"));
        draft.addProperty("installments", n);
        draft.addProperty("installmentValue", Store.money(value));
        draft.addProperty("financedTotal", Store.money(n * value));
        draft.addProperty("debtTotal", b.has("total") ? Store.money(b.get("total").getAsDouble()) : null);
        draft.addProperty("monthlyRate", terms.get("monthlyRate").getAsDouble());
        draft.addProperty("issuedAt", Store.now());
        return draft;
    }

    // ---------------------------------------------------------------- fine appeals (FineAppealApi)

    private Object appeals(Request r) {
        if (r.on("GET", "fine-appeal/fine-appeal/home")) return appealHome(r.user());
        if (r.on("POST", "fine-appeal/fine-appeal/create")) return createAppeal(r);
        if (r.on("GET", "fine-appeal/fine-appeal/item/{id}")) return appealDetail(r.user(), appeal(r, r.longParam("id")));
        if (r.on("DELETE", "fine-appeal/fine-appeal/item/{id}")) return deleteAppeal(r, r.longParam("id"));
        if (r.on("GET", "fine-appeal/fine-appeal/item/{id}/download")) return appealDocument(r, appeal(r, r.longParam("id")));
        if (r.on("POST", "fine-appeal/fine-appeal/item/{id}/share")) return shareAppeal(r, appeal(r, r.longParam("id")));
        if (r.on("POST", "fine-appeal/fine-appeal/order")) return payAppeal(r);
        if (r.on("GET", "fine-appeal/fine-appeal/order/{id}")) return ownOrder(r, r.longParam("id"));
        if (r.on("POST", "fine-appeal/fine-appeal/order/{id}/cancel")) return cancelAppealOrder(r, r.longParam("id"));
        return null;
    }

    private List<JsonObject> userAppeals(JsonObject user) {
        return state().appeals.computeIfAbsent(user.get("id").getAsLong(), k -> new ArrayList<>());
    }

    /** The appeal item as the app reads it (FineAppealItem), its status moving from PROCESSING to AVAILABLE once written. */
    private JsonObject view(JsonObject item) {
        Instant paid = state().appealPaidAt.get(item.get("id").getAsLong());
        if (paid != null && "PROCESSING".equals(Store.text(item, "status"))
                && Instant.now().isAfter(paid.plusSeconds((long) APPEAL_READY_SECONDS))) {
            item.addProperty("status", "AVAILABLE");
            item.addProperty("title", "Recurso pronto: multa " + Store.text(item, "ticket"));
        }
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "date", "registrationPlate", "status", "title", "snippet", "order"}) v.add(k, item.get(k));
        return v;
    }

    private JsonObject appealFor(JsonObject user, String referenceCode) {
        if (user == null || referenceCode == null) return null;
        for (JsonObject a : userAppeals(user)) if (referenceCode.equals(Store.text(a, "ticket"))) return view(a);
        return null;
    }

    private static String appealStatusText(JsonObject item) {
        switch (String.valueOf(Store.text(item, "status"))) {
            case "DRAFT": return "aguardando pagamento";
            case "PROCESSING": return "em preparação";
            case "AVAILABLE": return "pronto";
            default: return "em andamento";
        }
    }

    private Object appealHome(JsonObject user) {
        JsonObject cfg = data().getAsJsonObject("fineAppeal");
        JsonObject home = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonObject a : userAppeals(user)) items.add(view(a));
        home.add("items", items);
        home.addProperty("showTermsOnOpen", false);
        home.addProperty("showTermsOnAdd", items.isEmpty());
        home.add("terms", cfg.get("terms"));
        home.add("typeformUrl", cfg.get("typeformUrl"));
        return home;
    }

    private JsonObject appeal(Request r, long id) {
        for (JsonObject a : userAppeals(r.user())) if (a.get("id").getAsLong() == id) return a;
        throw new Refusal(404, "Recurso não encontrado.");
    }

    /** Records an appeal from the form's answers: the fine (by its auto number, on the user's vehicle of that plate) and the documents sent. */
    private Object createAppeal(Request r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        JsonObject cfg = data().getAsJsonObject("fineAppeal");
        JsonObject payload = body.has("payload") && body.get("payload").isJsonObject() ? body.getAsJsonObject("payload") : new JsonObject();
        for (JsonElement f : cfg.getAsJsonArray("requiredFields")) {
            String v = Store.text(payload, f.getAsString());
            if (v == null || v.isBlank()) throw new Refusal(400, "Preencha o campo \"" + f.getAsString() + "\" do formulário.");
        }
        String plate = upper(Store.text(body, "registrationPlate"));
        if (plate == null || store.vehicle(user, plate) == null) throw new Refusal(404, "Escolha um veículo da sua conta.");
        String ticket = Store.text(payload, "ticket").trim().toUpperCase(Locale.ROOT);
        JsonObject fine = null;
        for (JsonObject d : debits(plate)) {
            if ("FINES".equals(Store.text(d, "kind")) && (ticket.equals(Store.text(d.getAsJsonObject("raw"), "referenceCode")) || ticket.equals(Store.text(d, "id")))) fine = d;
        }
        if (fine == null) throw new Refusal(404, "A multa " + ticket + " não foi encontrada no veículo " + plate + ".");
        String code = Store.text(fine.getAsJsonObject("raw"), "referenceCode");
        if (appealFor(user, code) != null) throw new Refusal(409, "Já existe um recurso para a multa " + code + ".");
        JsonObject item = new JsonObject();
        item.addProperty("id", store.nextId());
        item.addProperty("date", Store.now());
        item.addProperty("registrationPlate", plate);
        item.addProperty("status", "DRAFT");
        item.addProperty("title", "Recurso da multa " + code);
        item.addProperty("ticket", code);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", Store.text(fine, "title"));
        snippet.addProperty("content", "Auto " + code + " - " + Store.money(fine.get("amount").getAsDouble()) + ". Documentos: "
                + String.join(", ", payload.keySet()) + ".");
        snippet.addProperty("disclaimer", "O recurso é redigido depois do pagamento do serviço.");
        item.add("snippet", snippet);
        item.add("order", null);
        item.add("documents", payload);
        userAppeals(user).add(0, item);
        return appealDetail(user, item);
    }

    private JsonObject appealDetail(JsonObject user, JsonObject item) {
        double price = data().getAsJsonObject("fineAppeal").get("price").getAsDouble();
        boolean draft = "DRAFT".equals(Store.text(item, "status"));
        JsonObject preferred = preferredMethod(user);
        JsonObject a = new JsonObject();
        a.add("item", view(item));
        a.addProperty("totalDisplay", price);
        a.addProperty("paymentEnabled", draft);
        JsonArray options = new JsonArray();
        if (draft) {
            JsonObject o = option("Pagar o recurso", preferred == null ? "Escolha o cartão ou o saldo" : describe(preferred),
                    preferred != null && "BALANCE".equals(Store.text(preferred, "type")) ? "BALANCE" : "CREDIT", price, 0, preferred);
            o.remove("serviceFee");
            options.add(o);
        }
        a.add("paymentOptions", options);
        return a;
    }

    private Object deleteAppeal(Request r, long id) {
        JsonObject item = appeal(r, id);
        if (!"DRAFT".equals(Store.text(item, "status"))) throw new Refusal(409, "Só recursos ainda não pagos podem ser excluídos.");
        userAppeals(r.user()).remove(item);
        return Request.EMPTY;
    }

    private Object payAppeal(Request r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        String itemId = Store.text(body, "itemId");
        if (itemId == null) throw new Refusal(400, "Recurso não informado.");
        JsonObject item = appeal(r, Long.parseLong(itemId));
        if (!"DRAFT".equals(Store.text(item, "status"))) throw new Refusal(409, "Este recurso já foi pago.");
        double price = data().getAsJsonObject("fineAppeal").get("price").getAsDouble();
        JsonObject order = pay(user, price, body, "FINE_APPEAL", Store.text(item, "registrationPlate"));
        if ("PAYMENT_APPROVED".equals(Store.text(order, "status"))) {
            item.addProperty("status", "PROCESSING");
            item.addProperty("title", "Recurso em preparação: multa " + Store.text(item, "ticket"));
            state().appealPaidAt.put(item.get("id").getAsLong(), Instant.now());
        } else {
            item.addProperty("status", "PENDING");
        }
        JsonObject itemOrder = new JsonObject();
        for (String k : new String[]{"id", "status", "total", "paymentType", "category"}) itemOrder.add(k, order.get(k));
        item.add("order", itemOrder);
        long userId = user.get("id").getAsLong();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", order.get("id").getAsLong());
        entry.addProperty("type", "debts");
        entry.addProperty("title", "Recurso de multa " + Store.text(item, "ticket"));
        entry.addProperty("amount", price);
        entry.addProperty("status", "PAYMENT_APPROVED".equals(Store.text(order, "status")) ? "APPROVED" : "PENDING");
        entry.add("plate", item.get("registrationPlate"));
        JsonObject details = new JsonObject();
        details.addProperty("category", "FINE_APPEAL");
        details.add("paymentType", order.get("paymentType"));
        entry.add("details", details);
        store.record(userId, entry);
        store.post(userId, "Recurso contratado", "Recebemos o pagamento do recurso da multa " + Store.text(item, "ticket")
                + ". Avisaremos quando o documento estiver pronto.");
        return order;
    }

    private Object cancelAppealOrder(Request r, long id) {
        JsonObject order = ownOrder(r, id);
        if (!"PAYMENT_PENDING".equals(Store.text(order, "status"))) throw new Refusal(409, "Só pedidos aguardando pagamento podem ser cancelados.");
        order.addProperty("status", "CANCELED");
        for (JsonObject a : userAppeals(r.user())) {
            if (a.has("order") && a.get("order").isJsonObject() && a.getAsJsonObject("order").get("id").getAsLong() == id) {
                a.addProperty("status", "DRAFT");
                a.add("order", null);
            }
        }
        return Request.EMPTY;
    }

    private Object appealDocument(Request r, JsonObject item) {
        if (!"AVAILABLE".equals(Store.text(view(item), "status"))) throw new Refusal(409, "O recurso ainda está sendo preparado.");
        String type = r.query("type");
        JsonObject doc = new JsonObject();
        doc.addProperty("document", type == null ? "RECURSO" : type.toUpperCase(Locale.ROOT));
        doc.add("title", item.get("title"));
        doc.add("registrationPlate", item.get("registrationPlate"));
        doc.add("ticket", item.get("ticket"));
        doc.add("documents", item.get("documents"));
        doc.addProperty("text", "Ao órgão autuador: requer-se o cancelamento do auto " + Store.text(item, "ticket") + " pelas razões anexas.");
        return doc;
    }

    private Object shareAppeal(Request r, JsonObject item) {
        String email = r.field("email");
        if (email == null || !email.contains("@")) throw new Refusal(400, "Informe um e-mail válido.");
        if (!"AVAILABLE".equals(Store.text(view(item), "status"))) throw new Refusal(409, "O recurso ainda está sendo preparado.");
        store.post(r.userId(), "Recurso enviado", "O recurso da multa " + Store.text(item, "ticket") + " foi enviado para " + email + ".");
        return Request.EMPTY;
    }

    // ---------------------------------------------------------------- help center (HelpCenterApi)

    private Object help(Request r) {
        JsonObject h = data().getAsJsonObject("help");
        if (r.on("GET", "help-center/helpcenter/categories") && r.query("category") == null) {
            JsonObject all = new JsonObject();
            all.add("header", h.get("header"));
            all.add("items", withCounts(h.getAsJsonArray("categories")));
            return all;
        }
        if (r.on("GET", "help-center/helpcenter/categories")) return helpCategory(h, null, r.query("category"));
        if (r.on("GET", "help-center/helpcenter/categories/{id}")) return helpCategory(h, r.param("id"), r.query("category"));
        return null;
    }

    private static JsonArray withCounts(JsonArray categories) {
        JsonArray out = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject().deepCopy();
            cat.remove("keys");
            JsonArray items = arr(cat, "items");
            for (JsonElement i : items) i.getAsJsonObject().addProperty("type", "ARTICLE");
            cat.addProperty("totalArticles", items.size());
            out.add(cat);
        }
        return out;
    }

    /** One category by id, or by its key or one of its other keys (the screens' names: FINES, TAXES, ...); else a 404. */
    private static Object helpCategory(JsonObject h, String id, String key) {
        JsonArray all = h.getAsJsonArray("categories");
        JsonArray counted = withCounts(all);
        for (int i = 0; i < all.size(); i++) {
            JsonObject raw = all.get(i).getAsJsonObject();
            JsonObject cat = counted.get(i).getAsJsonObject();
            boolean byKey = key != null && (key.equalsIgnoreCase(Store.text(raw, "category"))
                    || arr(raw, "keys").contains(new JsonPrimitive(key.toUpperCase(Locale.ROOT))));
            if ((id != null && id.equals(Store.text(cat, "id"))) || (id == null && byKey)) {
                cat.add("header", h.get("header"));
                return cat;
            }
        }
        throw new Refusal(404, "Tópico de ajuda não encontrado.");
    }

    // ---------------------------------------------------------------- magazine (MagazineApi)

    private Object magazine(Request r) {
        JsonObject m = data().getAsJsonObject("magazine");
        if (r.on("GET", "editorial/article/search")) return searchArticles(m, r);
        if (r.on("GET", "editorial/article")) return article(m, r.query("slug"));
        return null;
    }

    private static final int PAGE = 10;

    /** Articles filtered by category slug, tag slug and words of the query (title, summary or text), newest first, a page at a time. */
    private static Object searchArticles(JsonObject m, Request r) {
        String category = blankToNull(r.query("category"));
        // Only the magazine's own category slugs filter: the search screen also sends its type ("article") here.
        if (category != null && !m.get("categories").toString().contains("\"slug\":\"" + category + "\"")) category = null;
        String tag = blankToNull(r.query("tag"));
        String q = blankToNull(r.query("q"));
        int page = Math.max(1, r.query("page") == null ? 1 : Integer.parseInt(r.query("page")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement a : m.getAsJsonArray("articles")) {
            JsonObject art = a.getAsJsonObject();
            if (category != null && !art.getAsJsonArray("categories").contains(new JsonPrimitive(category))) continue;
            if (tag != null && !art.get("tags").toString().contains("\"slug\":\"" + tag + "\"")) continue;
            if (q != null && !matches(art, q)) continue;
            found.add(art);
        }
        found.sort((a, b) -> Store.text(b, "publishedAt").compareTo(Store.text(a, "publishedAt")));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) results.add(feed(m, found.get(i)));
        JsonObject reply = new JsonObject();
        reply.addProperty("query", q);
        reply.add("categories", m.get("categories"));
        reply.add("results", results);
        reply.addProperty("total", found.size());
        return reply;
    }

    private static boolean matches(JsonObject art, String q) {
        String text = (Store.text(art, "title") + " " + Store.text(art, "summary") + " " + art.get("content")).toLowerCase(Locale.ROOT);
        for (String word : q.toLowerCase(Locale.ROOT).split("\\s+")) if (!text.contains(word)) return false;
        return true;
    }

    private static JsonObject feed(JsonObject m, JsonObject art) {
        JsonObject f = new JsonObject();
        f.addProperty("type", "ARTICLE");
        for (String k : new String[]{"id", "slug", "title", "summary", "authorName", "publishedAt", "featured"}) f.add(k, art.get(k));
        f.addProperty("layout", art.get("featured").getAsBoolean() ? "FEATURED" : "DEFAULT");
        f.add("categories", categoriesOf(m, art));
        f.add("editorial", m.get("editorial"));
        return f;
    }

    private static JsonArray categoriesOf(JsonObject m, JsonObject art) {
        JsonArray out = new JsonArray();
        for (JsonElement c : m.getAsJsonArray("categories")) {
            if (art.getAsJsonArray("categories").contains(c.getAsJsonObject().get("slug"))) out.add(c);
        }
        return out;
    }

    private static Object article(JsonObject m, String slug) {
        for (JsonElement a : m.getAsJsonArray("articles")) {
            JsonObject art = a.getAsJsonObject();
            if (!Store.text(art, "slug").equals(slug)) continue;
            JsonObject post = new JsonObject();
            post.add("title", art.get("title"));
            post.add("excerpt", art.get("summary"));
            post.add("published_at", art.get("publishedAt"));
            post.add("updated_at", art.get("publishedAt"));
            post.addProperty("source", Store.text(m.getAsJsonObject("editorial"), "name"));
            post.addProperty("permalink", Store.text(m.getAsJsonObject("editorial"), "link") + "/" + slug);
            post.add("media_content", art.get("content"));
            post.add("categories", categoriesOf(m, art));
            post.add("tags", art.get("tags"));
            JsonObject reply = new JsonObject();
            reply.add("post", post);
            reply.add("models", new JsonArray());
            return reply;
        }
        throw new Refusal(404, "Matéria não encontrada.");
    }

    // ---------------------------------------------------------------- forms (the typeform client on base_zul_form)

    private Object forms(Request r) {
        String p = r.path.replaceAll("/+", "/");
        String[] s = p.split("/");
        if (s.length == 3 && "GET".equals(r.method) && "form".equals(s[1])) return formDefinition(s[2]);
        if (s.length == 4 && "POST".equals(r.method) && "form".equals(s[1]) && "answers".equals(s[3])) return formAnswers(r, s[2]);
        return null;
    }

    private JsonObject form(String id) {
        for (JsonElement f : arr(data(), "forms")) if (id.equals(Store.text(f.getAsJsonObject(), "id"))) return f.getAsJsonObject();
        return null;
    }

    /** The form as the client reads it: its definition, base64 JSON, under "data". */
    private Object formDefinition(String id) {
        JsonObject form = form(id);
        if (form == null) throw new Refusal(404, "Formulário não encontrado.");
        JsonObject reply = new JsonObject();
        reply.addProperty("data", Base64.getEncoder().encodeToString(form.toString().getBytes(StandardCharsets.UTF_8)));
        JsonObject fallback = new JsonObject();
        fallback.addProperty("action", "REDIRECT");
        fallback.addProperty("data", "https://forms.example/to/" + id);
        reply.add("fallbackUrl", fallback);
        return reply;
    }

    /** Stores the answers after checking them against the form: every answer is one of its fields, every required field answered. */
    private Object formAnswers(Request r, String id) {
        JsonObject form = form(id);
        if (form == null) throw new Refusal(404, "Formulário não encontrado.");
        JsonObject body = r.json();
        JsonArray answers = arr(body, "answers");
        Map<String, JsonElement> byRef = new HashMap<>();
        for (JsonElement a : answers) byRef.put(Store.text(a.getAsJsonObject(), "ref"), a.getAsJsonObject().get("value"));
        for (JsonElement f : arr(form, "fields")) {
            JsonObject field = f.getAsJsonObject();
            String ref = Store.text(field, "ref");
            boolean required = field.has("validations") && field.getAsJsonObject("validations").get("required").getAsBoolean();
            JsonElement v = byRef.remove(ref);
            if (required && (v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isBlank()))) {
                throw new Refusal(400, "Responda: " + Store.text(field, "title"));
            }
        }
        if (!byRef.isEmpty()) throw new Refusal(400, "Resposta a um campo que o formulário não tem: " + byRef.keySet());
        JsonObject stored = new JsonObject();
        stored.addProperty("formId", id);
        stored.addProperty("date", Store.now());
        JsonObject user = r.userOrNull();
        if (user != null) stored.add("userId", user.get("id"));
        stored.add("hidden", body.get("hidden"));
        stored.add("answers", answers);
        state().formAnswers.add(stored);
        if (user != null) store.post(user.get("id").getAsLong(), "Recebemos sua resposta", "Obrigado por responder \"" + Store.text(form, "title") + "\".");
        return Request.EMPTY;
    }

    // ---------------------------------------------------------------- helpers

    private static String kindOf(String type) {
        switch (String.valueOf(type).toLowerCase(Locale.ROOT)) {
            case "tickets": return "FINES";
            case "ipva": return "IPVA";
            case "licensing": case "crlv": return "LICENSING";
            default: throw new Refusal(404, "Tipo de débito desconhecido: " + type);
        }
    }

    private static String kindName(String kind) {
        return "FINES".equals(kind) ? "multas" : "IPVA".equals(kind) ? "IPVA" : "licenciamento";
    }

    private static String kindTitle(String kind) {
        return "FINES".equals(kind) ? "Multas" : "IPVA".equals(kind) ? "IPVA" : "Licenciamento";
    }

    private static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject copy(JsonObject o) {
        if (o == null) throw new Refusal(404, "Serviço não encontrado.");
        return o.deepCopy();
    }

    private static String upper(String s) {
        return s == null ? null : s.trim().toUpperCase(Locale.ROOT).replace("-", "");
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s;
    }

    /** An ISO date as the screens show it: 20/12/2025. */
    private static String day(String iso) {
        return iso == null || iso.length() < 10 ? iso : iso.substring(8, 10) + "/" + iso.substring(5, 7) + "/" + iso.substring(0, 4);
    }

    private static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }
}
