/*
 * Debits, orders and appeals are computed from the data file's section and the State maps. A card
 * or balance payment is settled at once, documents are generated PDFs of JSON fields, and e-mails
 * the user asks for become inbox messages.
 */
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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): vehicle debts, fine appeals, help center, magazine and forms.
 * Its data is the "debtsContent" section of the data file: the fines, IPVA and licensing of each plate (shown to a user
 * who has a vehicle of that plate, when its RENAVAM and state match), the fine appeal's price and terms, the help center,
 * the magazine and the form definitions. Paying debits charges the user's card or balance (a bank slip stays pending),
 * marks them paid, records the history and posts to the inbox; the CRLV is issued once the licensing is paid (or a PDF
 * of it imported). An appeal is recorded from the appeal form's answers, paid as a service, and is ready a few seconds later.
 * Paths: tax/... (VehicleTaxApi), fine-appeal/fine-appeal/... (FineAppealApi), help-center/helpcenter/... (HelpCenterApi),
 * editorial/article... (MagazineApi) and form/form/{id}[/answers] (the form client).
 */
public final class DebtsContentPart extends Part {

    private static final String SECTION = "debtsContent";
    private static final long APPEAL_READY_SECONDS = 5;
    private static final int MAGAZINE_PAGE = 20;

    /** What the server learns while it runs. */
    static final class State {
        final Map<Long, JsonObject> paidBy = new HashMap<>();        // debit id -> the order that pays (or holds) it
        final Map<Long, JsonObject> orders = new HashMap<>();        // order id -> TaxDebitOrder / Order JSON
        final Map<Long, Long> orderOwner = new HashMap<>();
        final Map<Long, List<Long>> orderDebits = new HashMap<>();
        final Map<Long, List<JsonObject>> appeals = new HashMap<>(); // user id -> appeal items, newest first
        final Map<Long, Instant> appealPaidAt = new HashMap<>();
        final Set<String> uploads = new HashSet<>();                 // CRLV and form file upload keys handed out
        final Map<String, String> crlvImports = new HashMap<>();     // plate -> imported upload key
        final List<JsonObject> formAnswers = new ArrayList<>();
        final Set<Long> documentsPending = new HashSet<>();       // licensing orders waiting for the owner's document
        final Map<Long, JsonElement> pollAnswers = new HashMap<>(); // user id -> the poll's answers an order carried
    }

    /** A refusal whose body carries more than ErrorMessage's title and message (the 417 sheet's text and action). */
    private static final class Answer extends RuntimeException {
        final int status;
        final JsonObject body;

        Answer(int status, String title, String text, String action) {
            super(text, null, false, false);
            this.status = status;
            body = obj("title", title, "message", text, "text", text, "actionLabel", action);
        }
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

    @Override
    public Object handle(Request r) {
        try {
            String p = r.path;
            if (p.startsWith("tax/")) return taxes(r);
            if (p.startsWith("fine-appeal/")) return appeals(r);
            if (p.startsWith("help-center/")) return help(r);
            if (p.startsWith("editorial/")) return magazine(r);
            if (p.startsWith("form/")) return forms(r);
            if (p.startsWith("web/documento-proprietario")) return ownersDocumentPage(r);
            return null;
        } catch (Answer a) {
            r.status = a.status;
            return a.body;
        }
    }

    // ---------------------------------------------------------------- debits (VehicleTaxApi)

    private Object taxes(Request r) {
        if (r.on("POST", "tax/dashboard/internal")) return dashboard(r);
        if (r.on("POST", "tax/tickets")) return fines(r);
        if (r.on("POST", "tax/tickets/details")) return fineDetails(r);
        if (r.on("POST", "tax/tickets/pre-checkout")) return checkout(r.user(), ticketDebits(r.user(), r.body()), "FINES");
        if (r.on("POST", "tax/{type}/pre-checkout")) return typedCheckout(r, kindOf(r.param("type")));
        if (r.on("POST", "tax/{type}/order")) return createOrder(r, kindOf(r.param("type")));
        if (r.on("GET", "tax/{type}/order/{id}")) return receipt(ownOrder(r, r.longParam("id")));
        if (r.on("PATCH", "tax/{type}/order/{id}/cancel")) return cancelOrder(r, r.longParam("id"));
        if (r.on("POST", "tax/{type}/order/{id}/resend/invoice")) return resend(r, r.longParam("id"), false);
        if (r.on("POST", "tax/{type}/order/{id}/resend/receipt")) return resend(r, r.longParam("id"), true);
        if (r.on("POST", "tax/documents/required")) return requiredDocuments(r);
        if (r.on("POST", "tax/crlv/detail")) return crlvDetail(r);
        if (r.on("POST", "tax/crlv/download")) return crlvDocument(r);
        if (r.on("POST", "tax/crlv/file-import/prepare-upload")) return prepareUpload(r);
        if (r.on("PUT", "tax/crlv/file-import/upload/{key}")) return receiveUpload(r.param("key"));
        if (r.on("POST", "tax/crlv/file-import/add")) return importCrlv(r);
        if (r.on("GET", "tax/checkprice")) return copy(data().getAsJsonObject("checkPrice"));
        if (r.on("GET", "tax/promotions/origin/{origin}")) return benefits(r.param("origin"));
        if (r.on("GET", "tax/ccb/terms")) return ccbTerms();
        if (r.on("POST", "tax/ccb/preview")) return ccbPreview(r);
        return null;
    }

    /** The plate's entry in the data file after checking the request's vehicle; null when the plate has no debits on record. */
    private JsonObject plateEntry(Request r, JsonObject user) {
        String plate = plate(r);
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

    private static String plate(Request r) {
        String plate = r.field("registrationPlate");
        return plate == null ? null : plate.trim().toUpperCase(Locale.ROOT).replace("-", "");
    }

    private JsonObject plates() {
        JsonObject plates = data().getAsJsonObject("plates");
        return plates != null ? plates : new JsonObject();
    }

    /** Every debit of a plate as one list: {id, kind (FINES, IPVA, LICENSING), plate, title, amount, dueDate, raw}. */
    private List<JsonObject> debits(String plate) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject entry = plates().getAsJsonObject(plate);
        if (entry == null) return out;
        for (JsonElement f : arr(entry, "fines")) {
            JsonObject fine = f.getAsJsonObject();
            out.add(debit(fine, "FINES", plate, Store.text(fine, "description"), fine.get("value")));
        }
        JsonObject ipva = entry.getAsJsonObject("ipva");
        for (JsonElement i : arr(ipva, "installments")) {
            JsonObject inst = i.getAsJsonObject();
            out.add(debit(inst, "IPVA", plate, "IPVA " + ipva.get("year") + " - parcela " + inst.get("installment"), inst.get("amount")));
        }
        JsonObject lic = entry.getAsJsonObject("licensing");
        if (lic != null) out.add(debit(lic, "LICENSING", plate, "Licenciamento " + lic.get("year"), lic.get("amount")));
        JsonObject crlv = entry.getAsJsonObject("crlv");
        if (crlv != null) out.add(debit(crlv, "CRLV", plate, "CRLV digital " + crlv.get("year"), crlv.get("amount")));
        return out;
    }

    private static JsonObject debit(JsonObject raw, String kind, String plate, String title, JsonElement amount) {
        return obj("id", raw.get("id"), "kind", kind, "plate", plate, "title", title, "amount", amount, "dueDate", raw.get("dueDate"), "raw", raw);
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static double amount(JsonObject debit) {
        return debit.get("amount").getAsDouble();
    }

    private List<JsonObject> unpaid(String plate, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : debits(plate)) if (kind.equals(Store.text(d, "kind")) && !state().paidBy.containsKey(id(d))) out.add(d);
        return out;
    }

    /** The debit with this id on one of the user's vehicles. */
    private JsonObject userDebit(JsonObject user, long id) {
        for (JsonElement v : store.vehicles(user)) {
            for (JsonObject d : debits(String.valueOf(Store.text(v.getAsJsonObject(), "registrationPlate")).toUpperCase(Locale.ROOT))) if (id(d) == id) return d;
        }
        throw new Refusal(404, "Débito " + id + " não encontrado nos seus veículos.");
    }

    private List<JsonObject> ticketDebits(JsonObject user, JsonElement ids) {
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw new Refusal(400, "Selecione ao menos uma multa.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject d = userDebit(user, id.getAsLong());
            JsonObject order = state().paidBy.get(id(d));
            if (order != null) throw new Refusal(409, "A multa " + Store.text(d.getAsJsonObject("raw"), "referenceCode")
                    + ("PAYMENT_APPROVED".equals(Store.text(order, "status")) ? " já foi paga." : " já tem um " + ("PIX".equals(Store.text(order, "paymentType")) ? "Pix" : "boleto") + " em aberto."));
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
        JsonObject order = state().paidBy.get(id(debit));
        boolean approved = order != null && "PAYMENT_APPROVED".equals(Store.text(order, "status"));
        JsonObject appeal = appealFor(user, Store.text(fine, "referenceCode"));
        String status = approved ? "Paga" : order != null ? "Aguardando pagamento" : appeal != null ? "Recurso " + appealStatusText(appeal) : "Em aberto";
        info.addProperty("hasValueDiscount", fine.has("valueWithoutDiscount"));
        info.addProperty("paymentEnabled", order == null);
        info.addProperty("selected", false);
        // An open debit carries an order in state OPEN: the detail screen records its payment's order into it.
        info.add("order", order != null ? served(order) : obj("status", "OPEN", "category", "FINES"));
        info.add("callout", obj("text", status, "textColor", "#FFFFFF",
                "backgroundColor", approved ? "#2E7D32" : order != null ? "#F9A825" : appeal != null ? "#1565C0" : "#C62828"));
        info.add("statusInformation", obj("title", status, "text", approved
                ? "Pago em " + day(Store.text(order, "orderDate")) + " - pedido " + Store.text(order, "id") : "Vencimento " + day(Store.text(fine, "dueDate"))));
        return info;
    }

    private Object fines(Request r) {
        JsonObject user = r.user();
        JsonObject entry = plateEntry(r, user);
        String plate = plate(r);
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject d : debits(plate)) {
            if (!"FINES".equals(Store.text(d, "kind"))) continue;
            list.add(fineInfo(d, user));
            if (!state().paidBy.containsKey(id(d))) total += amount(d);
        }
        JsonArray messages = new JsonArray();
        messages.add(list.isEmpty() ? "Nenhuma multa encontrada para " + plate + "." : list.size() + " multa(s) encontrada(s) para " + plate + ".");
        JsonObject vehicle = obj("registrationPlate", plate);
        if (entry != null) for (String k : new String[]{"name", "manufactureYear", "modelYear"}) vehicle.add(k, entry.get(k));
        return obj("debits", list, "total", round(total), "vehicle", vehicle, "createdAt", Store.now(), "batchPaymentEnabled", true, "messages", messages);
    }

    private Object fineDetails(Request r) {
        JsonObject user = r.user();
        JsonArray ids = arr(r.json(), "ticketIds");
        JsonArray out = new JsonArray();
        if (ids.isEmpty()) {
            plateEntry(r, user);
            for (JsonObject d : debits(plate(r))) if ("FINES".equals(Store.text(d, "kind"))) out.add(fineInfo(d, user));
        }
        for (JsonElement id : ids) if (!id.isJsonNull()) out.add(fineInfo(userDebit(user, id.getAsLong()), user));
        return out;
    }

    /**
     * The open debits of the user's plate for an ipva, licensing or crlv pre-checkout; the CRLV is issued once the
     * licensing is paid: until then its checkout has nothing to pay and tells that the licensing is pending.
     */
    private Object typedCheckout(Request r, String kind) {
        JsonObject user = r.user();
        JsonObject entry = plateEntry(r, user);
        String plate = plate(r);
        if ("CRLV".equals(kind) && entry != null && !licensingPaid(entry)) {
            JsonObject checkout = checkout(user, List.of(), kind);
            checkout.addProperty("hasPendingLicensing", true);
            checkout.add("successMessage", obj("title", "Licenciamento em aberto", "body", "O CRLV digital do veículo " + plate + " é emitido depois que o licenciamento "
                    + entry.getAsJsonObject("licensing").get("year") + " é pago."));
            return checkout;
        }
        // A licensing whose bank slip is still pending, or whose paid order waits for the owner's document, comes back
        // with that order, which the screen shows (and follows).
        List<JsonObject> open = entry == null ? List.of() : unpaid(plate, kind), pending = new ArrayList<>();
        JsonObject slip = null;
        for (JsonObject d : entry == null || !open.isEmpty() || !"LICENSING".equals(kind) ? List.<JsonObject>of() : debits(plate)) {
            JsonObject o = state().paidBy.get(id(d));
            if (kind.equals(Store.text(d, "kind")) && o != null && ("PAYMENT_PENDING".equals(Store.text(o, "status")) || state().documentsPending.contains(id(o)))) {
                pending.add(d);
                slip = o;
            }
        }
        JsonObject checkout = checkout(user, slip == null ? open : pending, kind);
        if (slip != null) checkout.add("order", served(slip));
        if (checkout.getAsJsonArray("items").isEmpty()) {
            checkout.add("successMessage", obj("title", "Nenhum débito de " + kindName(kind), "body", "O veículo " + plate + " não tem " + kindName(kind) + " a pagar."));
        }
        if ("IPVA".equals(kind) && entry != null) {
            JsonArray details = new JsonArray();
            for (JsonObject d : debits(plate)) {
                if (!"IPVA".equals(Store.text(d, "kind"))) continue;
                JsonObject order = state().paidBy.get(id(d));
                details.add(obj("dueDate", d.get("dueDate"), "installment", d.getAsJsonObject("raw").get("installment"), "debitValue", d.get("amount"),
                        "canBePaid", order == null, "statusDescription", order == null ? "Em aberto" : "Paga",
                        "orderId", order == null ? null : order.get("id"), "orderDate", order == null ? null : order.get("orderDate")));
            }
            checkout.add("ipvaDetails", details);
        }
        return checkout;
    }

    /** A VehicleTaxesCheckout for these debits: its items, totals with the service fee, and the ways to pay. */
    private JsonObject checkout(JsonObject user, List<JsonObject> debits, String kind) {
        double subtotal = 0;
        JsonArray items = new JsonArray();
        for (JsonObject d : debits) {
            subtotal += amount(d);
            JsonObject item = obj("id", d.get("id"), "title", d.get("title"), "description", Store.money(amount(d)) + " - vence " + day(Store.text(d, "dueDate")),
                    "amount", d.get("amount"), "debitValue", d.get("amount"), "dueDate", d.get("dueDate"), "itemType", kind, "canBePaid", true);
            if (d.getAsJsonObject("raw").has("installment")) item.add("installment", d.getAsJsonObject("raw").get("installment"));
            items.add(item);
        }
        double fee = debits.isEmpty() ? 0 : data().get("serviceFee").getAsDouble();
        double total = round(subtotal + fee);
        JsonObject preferred = preferredMethod(user);
        JsonArray options = new JsonArray();
        JsonArray installments = monthlyPayments(store, kind, total);
        options.add(option(installments == null ? "Pagar à vista" : "Pagar à vista ou em até " + installments.size() + "x no cartão", subtotal, fee, preferred));
        options.add(obj("title", "Boleto bancário", "text", "Compensação em até 3 dias úteis", "paymentType", "BANKSLIP", "subtotal", round(subtotal),
                "serviceFee", fee, "total", total, "totalDisplay", total, "paymentEnabled", true));
        options.add(obj("title", "Pix", "text", "Código válido por " + pixMinutes() + " minutos", "paymentType", "PIX", "subtotal", round(subtotal),
                "serviceFee", fee, "total", total, "totalDisplay", total, "paymentEnabled", true));
        // The poll goes with the user's debts checkouts until an order carries its answers.
        JsonElement poll = debits.isEmpty() || state().pollAnswers.containsKey(user.get("id").getAsLong()) ? null : data().get("poll");
        return obj("items", items, "subtotal", round(subtotal), "serviceFee", fee, "total", total, "totalDisplay", total, "paymentEnabled", !debits.isEmpty(),
                "footerPaymentText", "Inclui taxa de serviço de " + Store.money(fee) + ".", "preferredPaymentMethod", preferred, "paymentOptions", options, "poll", poll);
    }

    /** The option to pay now with the user's preferred stored method (a card or the balance), or with one the user picks. */
    private static JsonObject option(String title, double subtotal, double fee, JsonObject method) {
        boolean balance = method != null && "BALANCE".equals(Store.text(method, "type"));
        String text = method == null ? "Escolha o cartão ou o saldo" : Store.text(method, "lastDigits") != null
                ? "Cartão final " + Store.text(method, "lastDigits") : "Saldo da conta";
        // Its price details (the fee, none for the fine appeal) are shown before it is paid.
        return obj("title", title, "text", text, "paymentType", balance ? "BALANCE" : "CREDIT", "subtotal", round(subtotal), "serviceFee", fee,
                "total", round(subtotal + fee), "totalDisplay", round(subtotal + fee), "preferredPaymentMethod", method, "paymentEnabled", true);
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

    /** Pays the debits of a TaxOrderRequest: tickets by their ids, ipva/licensing/crlv the plate's open ones (or the ids given). */
    private Object createOrder(Request r, String kind) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        List<JsonObject> debits;
        String plate;
        if ("FINES".equals(kind)) {
            debits = ticketDebits(user, body.get("ticketId"));
            plate = Store.text(debits.get(0), "plate");
        } else {
            JsonObject entry = plateEntry(r, user);
            plate = plate(r);
            if ("CRLV".equals(kind) && entry != null && !licensingPaid(entry)) throw new Refusal(409, "Licenciamento em aberto", "Pague o licenciamento antes de emitir o CRLV digital.");
            debits = new ArrayList<>();
            JsonArray ids = arr(body, "id");
            for (JsonObject d : unpaid(plate, kind)) if (ids.isEmpty() || ids.contains(d.get("id"))) debits.add(d);
            if (debits.isEmpty()) throw new Refusal(409, "Não há " + kindName(kind) + " a pagar para " + plate + ".");
        }
        double subtotal = 0;
        JsonArray titles = new JsonArray();
        for (JsonObject d : debits) {
            subtotal += amount(d);
            titles.add(d.get("title"));
        }
        double fee = data().get("serviceFee").getAsDouble();
        JsonObject plan = plan(user, kind, round(subtotal + fee), body);
        JsonObject order = pay(user, plan == null ? round(subtotal + fee) : plan.get("total").getAsDouble(), body, kind, plate);
        if (plan != null) {
            // Paid in installments: the card pays the CCB's installments, which the receipt shows.
            order.add("monthlyInstallments", plan.get("installments"));
            order.add("monthlyInstallmentValue", plan.get("installmentValue"));
            order.addProperty("message", "Pagamento de " + Store.money(subtotal + fee) + " do veículo " + plate + " em " + plan.get("installments")
                    + "x de " + Store.money(plan.get("installmentValue").getAsDouble()) + " no cartão, pela Cédula de Crédito Bancário.");
        }
        order.addProperty("subtotal", round(subtotal));
        order.addProperty("serviceFee", fee);
        order.addProperty("registrationPlate", plate);
        order.addProperty("shouldCheckForRequiredDocuments", "LICENSING".equals(kind));
        List<Long> ids = new ArrayList<>();
        for (JsonObject d : debits) {
            ids.add(id(d));
            state().paidBy.put(id(d), order);
        }
        state().orderDebits.put(id(order), ids);
        JsonElement answers = body.get("poll");
        if (answers != null && answers.isJsonObject() && answers.getAsJsonObject().size() > 0) state().pollAnswers.put(user.get("id").getAsLong(), answers);
        boolean approved = "PAYMENT_APPROVED".equals(Store.text(order, "status"));
        double total = order.get("total").getAsDouble();
        long userId = user.get("id").getAsLong();
        store.record(userId, obj("id", id(order), "type", kind.toLowerCase(Locale.ROOT), "title", kindTitle(kind) + " " + plate, "amount", total,
                "status", approved ? "APPROVED" : "PENDING", "plate", plate, "details", obj("category", kind, "items", titles, "subtotal", round(subtotal),
                        "serviceFee", fee, "paymentType", order.get("paymentType"), "documentNumber", order.get("documentNumber"))));
        boolean pix = "PIX".equals(Store.text(order, "paymentType"));
        store.post(userId, approved ? "Pagamento aprovado" : pix ? "Pix gerado" : "Boleto gerado", approved
                ? "O pagamento de " + titles.size() + " débito(s) de " + kindName(kind) + " do veículo " + plate + " foi aprovado: " + Store.money(total) + "."
                : "Pague " + (pix ? "o Pix" : "o boleto") + " de " + Store.money(total) + " até " + Store.text(order, "dueDate") + ".");
        return order;
    }

    /**
     * The card installments of a debts payment of [amount] for the kinds the data file's "installments" names (IPVA: up to 12x):
     * 1x is the amount, more are the CCB's loan at its monthly rate (Price table); null for other kinds.
     */
    static JsonArray monthlyPayments(Store store, String kind, double amount) {
        JsonObject data = store.section(SECTION);
        JsonElement most = data.getAsJsonObject("installments").get(String.valueOf(kind).toUpperCase(Locale.ROOT));
        if (most == null || amount <= 0) return null;
        double rate = data.getAsJsonObject("ccbTerms").get("monthlyRate").getAsDouble();
        JsonArray out = new JsonArray();
        for (int n = 1; n <= most.getAsInt(); n++) {
            double value = n == 1 ? round(amount) : round(amount * rate / (1 - Math.pow(1 + rate, -n)));
            out.add(obj("installments", n, "installmentValue", value, "total", round(value * n), "hasInterest", n > 1,
                    "totalText", n == 1 ? "Total " + Store.money(value) + " sem juros"
                            : "Total " + Store.money(value * n) + " (juros de " + String.format(Locale.ROOT, "%.2f", rate * 100).replace('.', ',') + "% a.m.)"));
        }
        return out;
    }

    /** The installments a card order of [total] asks for (monthlyInstallments, monthlyInstallmentValue): the offered plan, or null for one payment. */
    private JsonObject plan(JsonObject user, String kind, double total, JsonObject body) {
        int n = body.has("monthlyInstallments") ? body.get("monthlyInstallments").getAsInt() : 1;
        if (n <= 1) return null;
        JsonArray offered = monthlyPayments(store, kind, total);
        JsonObject card = null;
        for (JsonElement m : arr(user, "paymentMethods")) {
            if (m.isJsonObject() && Store.text(m.getAsJsonObject(), "id").equals(Store.text(body, "paymentMethodId"))) card = m.getAsJsonObject();
        }
        if (offered == null || n > offered.size() || card == null || !"CREDIT".equals(Store.text(card, "type"))) {
            throw new Refusal(400, "Parcelamento indisponível", offered == null ? "Este débito não pode ser parcelado."
                    : "O parcelamento é só no cartão de crédito, em até " + offered.size() + "x.");
        }
        JsonObject plan = offered.get(n - 1).getAsJsonObject();
        JsonElement value = body.get("monthlyInstallmentValue");
        if (value == null || Math.abs(value.getAsDouble() - plan.get("installmentValue").getAsDouble()) > 0.005) {
            throw new Refusal(409, "Parcela diferente", "A parcela em " + n + "x é de " + Store.money(plan.get("installmentValue").getAsDouble()) + ".");
        }
        return plan;
    }

    /**
     * Charges the user: a bank slip (or Pix) leaves the order pending; a stored method of type BALANCE, the payments part's
     * balance method or no method with paymentType BALANCE takes the balance (402 when short); another stored method is a
     * card, approved. Returns the new order (TaxDebitOrder / Order fields), kept in the state.
     */
    private JsonObject pay(JsonObject user, double total, JsonObject body, String category, String plate) {
        String type = Store.text(body, "paymentType");
        boolean slip = "BANKSLIP".equals(type) || "PIX".equals(type);
        String methodId = Store.text(body, "paymentMethodId");
        JsonObject method = null;
        if (methodId != null && !slip) {
            for (JsonElement m : arr(user, "paymentMethods")) {
                if (m.isJsonObject() && methodId.equals(Store.text(m.getAsJsonObject(), "id"))) method = m.getAsJsonObject();
            }
            if (method == null && Long.parseLong(methodId) == PaymentsPart.BALANCE_METHOD) type = "BALANCE";
            else if (method == null && Long.parseLong(methodId) > 0) throw new Refusal(404, "Forma de pagamento não encontrada.");
        }
        boolean balance = method == null ? "BALANCE".equals(type) : "BALANCE".equals(Store.text(method, "type"));
        if (method == null && !balance && !slip) throw new Refusal(400, "Escolha uma forma de pagamento.");
        JsonObject order = obj("id", store.nextId(), "category", category, "total", total, "date", Store.now(), "orderDate", Store.now());
        if (slip) {
            order.addProperty("status", "PAYMENT_PENDING");
            order.addProperty("paymentType", type);
            order.addProperty("title", "Aguardando pagamento");
            if ("PIX".equals(type)) {
                // A Pix code, as a balance order's, valid for the payments' Pix minutes.
                Instant until = Instant.now().plusSeconds(pixMinutes() * 60);
                order.addProperty("qrCode", PaymentsPart.pix(store, id(order), total));
                order.addProperty("expiration", until.toEpochMilli());
                order.addProperty("dueDate", day(Store.date(until)));
                order.addProperty("message", "O pedido é aprovado quando o Pix for pago.");
            } else {
                order.addProperty("dueDate", day(Store.date(Instant.now().plusSeconds(3 * 86400))));
                order.addProperty("documentNumber", String.format(Locale.ROOT, "34191.79001 01043.510047 91020.150008 1 %014d", Math.round(total * 100)));
                order.addProperty("message", "O pedido é aprovado quando o boleto for compensado.");
            }
        } else {
            if (balance && !store.debit(user, total)) {
                throw new Refusal(402, "Saldo insuficiente", "Seu saldo é " + Store.money(store.balance(user)) + " e o total é " + Store.money(total) + ".");
            }
            // Any stored method that is not BALANCE is approved at once here, with no card charge
            // and no decline; only the balance can be refused, with a 402.
            order.addProperty("status", "PAYMENT_APPROVED");
            order.addProperty("paymentType", balance ? "BALANCE" : Store.text(method, "type"));
            order.add("paymentMethod", method);
            order.addProperty("title", "Pagamento aprovado");
            order.addProperty("message", "Pagamento de " + Store.money(total) + (plate == null ? "" : " do veículo " + plate) + " aprovado.");
        }
        state().orders.put(id(order), order);
        state().orderOwner.put(id(order), user.get("id").getAsLong());
        return served(order);
    }

    /** How long a Pix code lasts (the payments' "pix" minutes, as for a balance order's code). */
    private long pixMinutes() {
        return store.section("payments").getAsJsonObject("pix").get("minutes").getAsLong();
    }

    /** A pending Pix order as the app reads it: its code's seconds left, which the Pix screen counts down. */
    private static JsonObject served(JsonObject order) {
        if (order.has("expiration") && "PAYMENT_PENDING".equals(Store.text(order, "status"))) {
            order.addProperty("remainingTime", Math.max(0, (order.get("expiration").getAsLong() - System.currentTimeMillis()) / 1000));
        }
        return order;
    }

    private JsonObject ownOrder(Request r, long id) {
        JsonObject order = state().orders.get(id);
        if (order == null || state().orderOwner.get(id) != r.userId()) throw new Refusal(404, "Pedido não encontrado.");
        return order;
    }

    /** A paid order as its receipt shows it: the payment's date and form in words, as the receipt's other values come. */
    private static JsonObject receipt(JsonObject order) {
        if (!"PAYMENT_APPROVED".equals(Store.text(order, "status"))) return served(order);
        JsonObject shown = order.deepCopy();
        shown.addProperty("orderDate", java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy 'às' HH:mm")
                .withZone(java.time.ZoneId.of("America/Sao_Paulo")).format(Store.parseDate(Store.text(order, "orderDate"))));
        String type = Store.text(order, "paymentType");
        shown.addProperty("paymentType", "BALANCE".equals(type) ? "Saldo" : "DEBIT".equals(type) ? "Cartão de débito" : "Cartão de crédito");
        return shown;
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
        if (!(receipt ? "PAYMENT_APPROVED" : "PAYMENT_PENDING").equals(Store.text(order, "status"))) {
            throw new Refusal(409, receipt ? "O pedido ainda não foi pago." : "Este pedido não tem boleto em aberto.");
        }
        if (email == null || !email.contains("@")) throw new Refusal(400, "Informe um e-mail válido.");
        // Nothing is e-mailed in this stub: the only effect is an inbox message saying that the
        // slip or receipt was sent to the address.
        store.post(r.userId(), receipt ? "Comprovante enviado" : "Boleto reenviado", (receipt ? "O comprovante" : "O boleto") + " do pedido " + id + " foi enviado para " + email + ".");
        return Request.EMPTY;
    }

    /**
     * After a licensing order, the owner's document when the vehicle lacks it, with the site's page that takes it and the
     * app's link it returns by (the order waits for it: its licensing checkout carries it); nothing for other orders.
     */
    private Object requiredDocuments(Request r) {
        JsonArray list = new JsonArray();
        JsonObject validation = null;
        String orderId = Store.text(r.json(), "orderId");
        if (orderId != null) {
            JsonObject order = ownOrder(r, Long.parseLong(orderId));
            String plate = Store.text(order, "registrationPlate");
            JsonObject v = store.vehicle(r.user(), plate);
            state().documentsPending.remove(id(order));
            if ("LICENSING".equals(Store.text(order, "category")) && (v == null || Store.text(v, "ownersDocument") == null)) {
                list.add(obj("type", "OWNERS_DOCUMENT", "title", "CPF do proprietário", "description", "Informe o CPF do proprietário para emitir o CRLV digital."));
                validation = obj("url", "http://" + r.header("Host") + "/web/documento-proprietario?pedido=" + id(order),
                        "callbackUrl", "sample-app://licensing?registrationPlate=" + plate);
                state().documentsPending.add(id(order));
            }
        }
        return obj("title", list.isEmpty() ? "Tudo certo" : "Falta um documento", "text", list.isEmpty() ? "Não há documentos pendentes."
                : "Envie os documentos abaixo para concluir.", "requiredDocuments", list, "webValidation", validation, "npsReview", false, "showBrandAmbassador", false);
    }

    /**
     * The site's page that takes the owner's CPF for a licensing order waiting for it: GET shows its form, POST checks the
     * CPF, keeps it on the user's vehicle and sends the browser back to the app by the order's link (with the page's
     * externalWebValidation flag).
     */
    private Object ownersDocumentPage(Request r) {
        String orderId = r.query("pedido") != null ? r.query("pedido") : r.field("pedido");
        Long id = orderId == null || !orderId.matches("\\d+") ? null : Long.valueOf(orderId);
        if (id == null || !state().documentsPending.contains(id)) throw new Refusal(404, "Pedido não encontrado", "Este pedido não espera o documento do proprietário.");
        JsonObject order = state().orders.get(id);
        String plate = Store.text(order, "registrationPlate");
        String flag = "true".equals(r.query("externalWebValidation")) || "true".equals(r.field("externalWebValidation")) ? "true" : "false";
        if ("GET".equals(r.method)) {
            r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return ("<!DOCTYPE html><html lang=\"pt-BR\"><head><meta charset=\"utf-8\"><title>CPF do proprietário</title></head><body>"
                    + "<h1>CPF do proprietário</h1><p>Informe o CPF do proprietário do veículo " + plate + " para emitir o CRLV digital.</p>"
                    + "<form method=\"post\" action=\"/web/documento-proprietario\"><input type=\"hidden\" name=\"pedido\" value=\"" + id + "\">"
                    + "<input type=\"hidden\" name=\"externalWebValidation\" value=\"" + flag + "\">"
                    + "<input name=\"cpf\" inputmode=\"numeric\" placeholder=\"000.000.000-00\"><button type=\"submit\">Confirmar</button></form></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (!"POST".equals(r.method)) return null;
        String cpf = String.valueOf(r.field("cpf")).replaceAll("[.\\-\\s]", "");
        if (!validCpf(cpf)) return AccountsPart.webRefusal(r, "CPF inválido. Confira o CPF do proprietário: são 11 números, como 000.000.000-00.");
        JsonObject vehicle = store.vehicle(store.users.get(state().orderOwner.get(id)), plate);
        if (vehicle == null) throw new Refusal(404, "Veículo não encontrado", "O veículo " + plate + " não está mais na conta.");
        vehicle.addProperty("ownersDocument", cpf);
        r.status = 302;
        r.replyHeaders.put("Location", "sample-app://licensing?registrationPlate=" + plate + ("true".equals(flag) ? "&externalWebValidation=true" : ""));
        return Request.EMPTY;
    }

    /** A CPF's eleven digits with its two check digits right (not all the same digit). */
    private static boolean validCpf(String cpf) {
        if (!cpf.matches("\\d{11}") || cpf.chars().distinct().count() == 1) return false;
        for (int check = 9; check < 11; check++) {
            int sum = 0;
            for (int i = 0; i < check; i++) sum += (cpf.charAt(i) - '0') * (check + 1 - i);
            if ((sum * 10 % 11) % 10 != cpf.charAt(check) - '0') return false;
        }
        return true;
    }

    /** The debts dashboard of a vehicle: the total and one card per kind, with what is open (or why it cannot be read). */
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
        String plate = plate(r);
        JsonArray cards = new JsonArray();
        double total = 0;
        for (JsonElement c : arr(data(), "dashboard")) {
            JsonObject card = c.getAsJsonObject().deepCopy();
            String id = Store.text(card, "id");
            card.addProperty("registrationPlate", plate);
            if (List.of("FINES", "IPVA", "LICENSING").contains(id)) {
                List<JsonObject> open = entry == null ? List.of() : unpaid(plate, id);
                double sum = 0;
                for (JsonObject d : open) sum += amount(d);
                total += sum;
                card.addProperty("subtitle", blocked != null ? blocked : open.isEmpty() ? "Nada a pagar" : open.size() + " em aberto - " + Store.money(sum));
                card.addProperty("status", open.isEmpty() ? "OK" : "DUE");
                card.addProperty("statusText", open.isEmpty() ? "Em dia" : "Em aberto");
                card.addProperty("statusColor", open.isEmpty() ? "#2E7D32" : "#C62828");
            } else if ("CRLV".equals(id)) {
                boolean ready = entry != null && crlvReady(plate);
                card.addProperty("subtitle", ready ? "Documento disponível" : entry != null && licensingPaid(entry) ? "Emita o CRLV digital" : "Pague o licenciamento para emitir");
                card.addProperty("status", ready ? "OK" : "PENDING");
            }
            cards.add(card);
        }
        for (JsonElement c : cards) {
            if (!"TOTAL_DEBTS".equals(Store.text(c.getAsJsonObject(), "id"))) continue;
            c.getAsJsonObject().addProperty("subtitle", total > 0 ? "Total em aberto: " + Store.money(total) : "Nenhum débito em aberto");
            c.getAsJsonObject().addProperty("status", total > 0 ? "DUE" : "OK");
        }
        return cards;
    }

    private JsonObject licensingOrder(JsonObject entry) {
        return entry == null ? null : state().paidBy.get(id(entry.getAsJsonObject("licensing")));
    }

    private boolean licensingPaid(JsonObject entry) {
        JsonObject o = licensingOrder(entry);
        return o != null && "PAYMENT_APPROVED".equals(Store.text(o, "status"));
    }

    /** The CRLV is ready once it is issued (its order paid) or its PDF imported. */
    private boolean crlvReady(String plate) {
        JsonObject crlv = plates().getAsJsonObject(plate).getAsJsonObject("crlv");
        JsonObject o = crlv == null ? null : state().paidBy.get(id(crlv));
        return state().crlvImports.containsKey(plate) || (o != null && "PAYMENT_APPROVED".equals(Store.text(o, "status")));
    }

    private Object crlvDetail(Request r) {
        JsonObject entry = plateEntry(r, r.user());
        String plate = plate(r);
        JsonArray options = new JsonArray();
        JsonObject detail;
        if (entry != null && crlvReady(plate)) {
            detail = obj("status", "AVAILABLE", "title", "CRLV digital " + entry.getAsJsonObject("licensing").get("year"),
                    "text", "Documento válido em todo o território nacional.", "data", crlvData(entry, plate));
            options.add(obj("type", "OPEN", "title", "Abrir documento", "subtitle", "PDF do CRLV digital"));
        } else {
            boolean licensed = entry != null && licensingPaid(entry);
            detail = obj("status", entry == null ? "MISSING" : "PENDING", "title", "CRLV digital indisponível", "text", entry == null
                    ? "Não encontramos o licenciamento deste veículo. Importe o PDF do documento." : licensed ? "O licenciamento está pago: emita o CRLV digital."
                    : "O CRLV é emitido depois do pagamento do licenciamento.", "order", licensed ? null : licensingOrder(entry));
            if (entry != null) {
                options.add(obj("type", "PURCHASE", "title", licensed ? "Emitir CRLV digital" : "Pagar licenciamento",
                        "subtitle", Store.money(amount(entry.getAsJsonObject(licensed ? "crlv" : "licensing")))));
            }
            options.add(obj("type", "FILE_IMPORT", "title", "Importar PDF", "subtitle", "Já tem o documento? Importe o arquivo"));
        }
        detail.add("options", options);
        detail.add("mainOption", options.get(0));
        return detail;
    }

    private JsonObject crlvData(JsonObject entry, String plate) {
        JsonObject order = licensingOrder(entry);
        return obj("registrationPlate", plate, "registrationCode", entry.get("renavam"), "state", entry.get("state"), "modelYear", entry.get("modelYear"),
                "productionYear", entry.get("manufactureYear"), "year", entry.getAsJsonObject("licensing").get("year"),
                "timestamp", order != null ? id(order) : 1, "qrCode", "https://crlv.example/valida/" + plate + "/" + Store.text(entry, "renavam"));
    }

    /** The CRLV document: a PDF of the document's fields and its QR code's address. */
    private Object crlvDocument(Request r) {
        JsonObject entry = plateEntry(r, r.user());
        String plate = plate(r);
        if (entry == null || !crlvReady(plate)) throw new Refusal(409, "CRLV indisponível", "Pague o licenciamento para emitir o CRLV digital.");
        JsonObject doc = crlvData(entry, plate);
        doc.addProperty("document", "CRLV-e");
        doc.add("vehicle", entry.get("name"));
        doc.addProperty("importedFile", state().crlvImports.get(plate));
        return pdf("CRLV digital " + Store.text(doc, "year"), doc);
    }

    /** A one-page PDF (the reply's bytes) titled [title], one line per field of [fields]. */
    static byte[] pdf(String title, JsonObject fields) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (" + pdfText(title) + ") Tj /F1 11 Tf 0 -28 Td");
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            if (f.getValue().isJsonNull()) continue;
            String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString();
            text.append(" (").append(pdfText(f.getKey() + ": " + v)).append(") Tj 0 -16 Td");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private Object prepareUpload(Request r) {
        plateEntry(r, r.user());
        String key = "crlv-" + plate(r) + "-" + store.nextId();
        state().uploads.add(key);
        return obj("image", key, "url", "http://127.0.0.1:" + LocalServer.PORT + "/tax/crlv/file-import/upload/" + key);
    }

    /**
     * The uploaded bytes are not read or kept. A PUT succeeds only for a key that prepareUpload
     * handed out. The CRLV download is later built from the data file's fields, with the key only
     * as its importedFile line.
     */
    private Object receiveUpload(String key) {
        if (!state().uploads.contains(key)) throw new Refusal(404, "Envio não encontrado.");
        return Request.EMPTY;
    }

    private Object importCrlv(Request r) {
        plateEntry(r, r.user());
        String key = r.field("image");
        if (key == null || !state().uploads.contains(key)) throw new Refusal(400, "Envie o PDF do CRLV antes de importar.");
        state().crlvImports.put(plate(r), key);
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

    /** The draft of the credit contract for the installments asked: a PDF of the draft's fields. */
    private Object ccbPreview(Request r) {
        r.user();
        JsonObject b = r.json();
        if (!b.has("monthlyInstallments") || !b.has("monthlyInstallmentValue")) throw new Refusal(400, "Escolha o parcelamento.");
        int n = b.get("monthlyInstallments").getAsInt();
        double value = b.get("monthlyInstallmentValue").getAsDouble();
        JsonObject terms = data().getAsJsonObject("ccbTerms");
        return pdf(Store.text(terms, "title"), obj("category", b.get("category"), "installments", n, "installmentValue", Store.money(value),
                "financedTotal", Store.money(n * value), "debtTotal", b.has("total") ? Store.money(b.get("total").getAsDouble()) : null,
                "monthlyRate", terms.get("monthlyRate"), "issuedAt", Store.now()));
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

    /** The appeal item as the app reads it (FineAppealItem); a paid appeal moves from PROCESSING to AVAILABLE once written. */
    private JsonObject view(JsonObject item) {
        Instant paid = state().appealPaidAt.get(id(item));
        // No appeal text is written in this stub. The item turns AVAILABLE on the first read made
        // more than APPEAL_READY_SECONDS after payment, and its download is a PDF of the stored
        // answers.
        if (paid != null && "PROCESSING".equals(Store.text(item, "status")) && Instant.now().isAfter(paid.plusSeconds(APPEAL_READY_SECONDS))) {
            item.addProperty("status", "AVAILABLE");
            item.addProperty("title", "Recurso pronto: multa " + Store.text(item, "ticket"));
        }
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "date", "registrationPlate", "status", "title", "snippet", "order"}) v.add(k, item.get(k));
        return v;
    }

    private JsonObject appealFor(JsonObject user, String referenceCode) {
        for (JsonObject a : userAppeals(user)) if (referenceCode != null && referenceCode.equals(Store.text(a, "ticket"))) return view(a);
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
        JsonArray items = new JsonArray();
        for (JsonObject a : userAppeals(user)) items.add(view(a));
        return obj("items", items, "showTermsOnOpen", false, "showTermsOnAdd", items.isEmpty(), "terms", cfg.get("terms"), "typeformUrl", cfg.get("typeformUrl"));
    }

    private JsonObject appeal(Request r, long id) {
        for (JsonObject a : userAppeals(r.user())) if (id(a) == id) return a;
        throw new Refusal(404, "Recurso não encontrado.");
    }

    /** Records an appeal from the form's answers: the fine (by its auto number, on the user's vehicle of that plate) and the documents sent. */
    private Object createAppeal(Request r) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        JsonObject payload = body.has("payload") && body.get("payload").isJsonObject() ? body.getAsJsonObject("payload") : new JsonObject();
        for (JsonElement f : data().getAsJsonObject("fineAppeal").getAsJsonArray("requiredFields")) {
            String v = Store.text(payload, f.getAsString());
            if (v == null || v.isBlank()) throw new Refusal(400, "Preencha o campo \"" + f.getAsString() + "\" do formulário.");
        }
        String plate = plate(r);
        if (plate == null || store.vehicle(user, plate) == null) throw new Refusal(404, "Escolha um veículo da sua conta.");
        String ticket = Store.text(payload, "ticket").trim().toUpperCase(Locale.ROOT);
        JsonObject fine = null;
        for (JsonObject d : debits(plate)) {
            if ("FINES".equals(Store.text(d, "kind")) && (ticket.equals(Store.text(d.getAsJsonObject("raw"), "referenceCode")) || ticket.equals(Store.text(d, "id")))) fine = d;
        }
        if (fine == null) throw new Refusal(404, "A multa " + ticket + " não foi encontrada no veículo " + plate + ".");
        String code = Store.text(fine.getAsJsonObject("raw"), "referenceCode");
        if (appealFor(user, code) != null) throw new Refusal(409, "Já existe um recurso para a multa " + code + ".");
        JsonObject item = obj("id", store.nextId(), "date", Store.now(), "registrationPlate", plate, "status", "DRAFT", "title", "Recurso da multa " + code,
                "ticket", code, "snippet", obj("title", fine.get("title"), "content", "Auto " + code + " - " + Store.money(amount(fine))
                        + ". Documentos: " + String.join(", ", payload.keySet()) + ".", "disclaimer", "O recurso é redigido depois do pagamento do serviço."),
                "order", null, "documents", payload);
        userAppeals(user).add(0, item);
        return appealDetail(user, item);
    }

    private JsonObject appealDetail(JsonObject user, JsonObject item) {
        double price = data().getAsJsonObject("fineAppeal").get("price").getAsDouble();
        boolean draft = "DRAFT".equals(Store.text(item, "status"));
        JsonArray options = new JsonArray();
        if (draft) options.add(option("Pagar o recurso", price, 0, preferredMethod(user)));
        return obj("item", view(item), "totalDisplay", price, "paymentEnabled", draft, "paymentOptions", options);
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
        boolean approved = "PAYMENT_APPROVED".equals(Store.text(order, "status"));
        item.addProperty("status", approved ? "PROCESSING" : "PENDING");
        if (approved) {
            item.addProperty("title", "Recurso em preparação: multa " + Store.text(item, "ticket"));
            state().appealPaidAt.put(id(item), Instant.now());
        }
        item.add("order", obj("id", order.get("id"), "status", order.get("status"), "total", price, "paymentType", order.get("paymentType"), "category", "FINE_APPEAL"));
        long userId = user.get("id").getAsLong();
        store.record(userId, obj("id", id(order), "type", "FINE_APPEAL", "title", "Recurso de multa " + Store.text(item, "ticket"), "amount", price,
                "status", approved ? "APPROVED" : "PENDING", "plate", item.get("registrationPlate"),
                "details", obj("category", "FINE_APPEAL", "paymentType", order.get("paymentType"))));
        store.post(userId, "Recurso contratado", "Recebemos o pagamento do recurso da multa " + Store.text(item, "ticket") + ". Avisaremos quando o documento estiver pronto.");
        return order;
    }

    private Object cancelAppealOrder(Request r, long id) {
        JsonObject order = ownOrder(r, id);
        if (!"PAYMENT_PENDING".equals(Store.text(order, "status"))) throw new Refusal(409, "Só pedidos aguardando pagamento podem ser cancelados.");
        order.addProperty("status", "CANCELED");
        for (JsonObject a : userAppeals(r.user())) {
            if (a.get("order").isJsonObject() && id(a.getAsJsonObject("order")) == id) {
                a.addProperty("status", "DRAFT");
                a.add("order", null);
            }
        }
        return Request.EMPTY;
    }

    private Object appealDocument(Request r, JsonObject item) {
        if (!"AVAILABLE".equals(Store.text(view(item), "status"))) throw new Refusal(409, "O recurso ainda está sendo preparado.");
        String type = r.query("type");
        return pdf(Store.text(item, "title"), obj("document", type == null ? "RECURSO" : type.toUpperCase(Locale.ROOT), "registrationPlate", item.get("registrationPlate"),
                "ticket", item.get("ticket"), "documents", item.get("documents"),
                "text", "Ao órgão autuador: requer-se o cancelamento do auto " + Store.text(item, "ticket") + " pelas razões anexas."));
    }

    private Object shareAppeal(Request r, JsonObject item) {
        String email = r.field("email");
        if (email == null || !email.contains("@")) throw new Refusal(400, "Informe um e-mail válido.");
        if (!"AVAILABLE".equals(Store.text(view(item), "status"))) throw new Refusal(409, "O recurso ainda está sendo preparado.");
        // As with receipts, the appeal is not e-mailed; the user's inbox gets a message naming the
        // address.
        store.post(r.userId(), "Recurso enviado", "O recurso da multa " + Store.text(item, "ticket") + " foi enviado para " + email + ".");
        return Request.EMPTY;
    }

    // ---------------------------------------------------------------- help center (HelpCenterApi)

    private Object help(Request r) {
        JsonObject h = data().getAsJsonObject("help");
        boolean list = r.on("GET", "help-center/helpcenter/categories");
        if (list && r.query("category") == null) return obj("header", h.get("header"), "items", withCounts(h.getAsJsonArray("categories")));
        if (list) return helpCategory(h, null, r.query("category"));
        if (r.on("GET", "help-center/helpcenter/categories/{id}")) return helpCategory(h, r.param("id"), r.query("category"));
        return null;
    }

    private static JsonArray withCounts(JsonArray categories) {
        JsonArray out = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject().deepCopy();
            cat.remove("keys");
            for (JsonElement i : arr(cat, "items")) i.getAsJsonObject().addProperty("type", "ARTICLE");
            cat.addProperty("totalArticles", arr(cat, "items").size());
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

    /** Articles filtered by category slug, tag slug and the words of the query (title, summary or text), newest first, a page at a time. */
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
            String text = (Store.text(art, "title") + " " + Store.text(art, "summary") + " " + art.get("content")).toLowerCase(Locale.ROOT);
            boolean words = true;
            if (q != null) for (String word : q.toLowerCase(Locale.ROOT).split("\\s+")) words &= text.contains(word);
            if ((category == null || art.getAsJsonArray("categories").contains(new JsonPrimitive(category)))
                    && (tag == null || art.get("tags").toString().contains("\"slug\":\"" + tag + "\"")) && words) found.add(art);
        }
        found.sort((a, b) -> Store.text(b, "publishedAt").compareTo(Store.text(a, "publishedAt")));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * MAGAZINE_PAGE; i < Math.min(found.size(), page * MAGAZINE_PAGE); i++) {
            JsonObject art = found.get(i);
            JsonObject f = obj("type", "ARTICLE", "layout", art.get("featured").getAsBoolean() ? "FEATURED" : "DEFAULT",
                    "categories", categoriesOf(m, art), "editorial", m.get("editorial"));
            for (String k : new String[]{"id", "slug", "title", "summary", "authorName", "publishedAt", "featured"}) f.add(k, art.get(k));
            results.add(f);
        }
        return obj("query", q, "categories", m.get("categories"), "results", results, "total", found.size());
    }

    private static JsonArray categoriesOf(JsonObject m, JsonObject art) {
        JsonArray out = new JsonArray();
        for (JsonElement c : m.getAsJsonArray("categories")) if (art.getAsJsonArray("categories").contains(c.getAsJsonObject().get("slug"))) out.add(c);
        return out;
    }

    private static Object article(JsonObject m, String slug) {
        for (JsonElement a : m.getAsJsonArray("articles")) {
            JsonObject art = a.getAsJsonObject();
            if (!Store.text(art, "slug").equals(slug)) continue;
            JsonObject editorial = m.getAsJsonObject("editorial");
            return obj("post", obj("title", art.get("title"), "excerpt", art.get("summary"), "published_at", art.get("publishedAt"),
                    "updated_at", art.get("publishedAt"), "source", editorial.get("name"), "permalink", Store.text(editorial, "link") + "/" + slug,
                    "media_content", art.get("content"), "categories", categoriesOf(m, art), "tags", art.get("tags")), "models", new JsonArray());
        }
        throw new Refusal(404, "Matéria não encontrada.");
    }

    // ---------------------------------------------------------------- forms (the typeform client on base_zul_form)

    private Object forms(Request r) {
        String[] s = r.path.split("/");
        if (s.length == 3 && "GET".equals(r.method) && "form".equals(s[1])) return formDefinition(r, s[2]);
        if (s.length == 4 && "POST".equals(r.method) && "form".equals(s[1]) && "answers".equals(s[3])) return formAnswers(r, s[2]);
        if (s.length == 4 && "POST".equals(r.method) && "form".equals(s[1]) && "upload-url".equals(s[3])) return formUploadUrl(r, s[2]);
        if (s.length == 5 && "PUT".equals(r.method) && "form".equals(s[1]) && "files".equals(s[3])) return formFile(s[2] + "/" + s[4]);
        return null;
    }

    private JsonObject form(String id) {
        for (JsonElement f : arr(data(), "forms")) if (id.equals(Store.text(f.getAsJsonObject(), "id"))) return f.getAsJsonObject();
        throw new Refusal(404, "Formulário não encontrado.");
    }

    /** The form as the client reads it: its definition, base64 JSON, under "data", and the page to fall back to. */
    private Object formDefinition(Request r, String id) {
        String definition = Base64.getEncoder().encodeToString(form(id).toString().getBytes(StandardCharsets.UTF_8));
        return obj("data", definition, "fallbackUrl", obj("action", "REDIRECT", "data", "https://forms.example/to/" + id),
                "generateUrl", "http://" + r.header("Host") + "/form/form/" + id + "/upload-url");
    }

    /** A signed address (on this server) to PUT one answer's file to, for a form that has a file question. */
    private Object formUploadUrl(Request r, String id) {
        boolean upload = false;
        for (JsonElement f : arr(form(id), "fields")) upload |= "file_upload".equals(Store.text(f.getAsJsonObject(), "type"));
        String name = Store.text(r.json(), "file_name");
        if (!upload || name == null || name.isBlank()) throw new Refusal(400, "Este formulário não recebe arquivos.");
        String key = store.nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        state().uploads.add(id + "/" + key);
        return obj("url", "http://" + r.header("Host") + "/form/form/" + id + "/files/" + key + "?signature=" + key.hashCode());
    }

    /**
     * The file's body is discarded here as well; the request succeeds only when the form id plus
     * file key matches one that formUploadUrl handed out.
     */
    private Object formFile(String key) {
        if (!state().uploads.contains(key)) throw new Refusal(404, "Envio não encontrado.");
        return Request.EMPTY;
    }

    /** Stores the answers after checking them against the form: every answer is one of its fields, every required field answered. */
    private Object formAnswers(Request r, String id) {
        JsonObject form = form(id);
        JsonObject body = r.json();
        JsonArray answers = arr(body, "answers");
        Map<String, JsonElement> byRef = new HashMap<>();
        for (JsonElement a : answers) byRef.put(Store.text(a.getAsJsonObject(), "ref"), a.getAsJsonObject().get("value"));
        for (JsonElement f : arr(form, "fields")) {
            JsonObject field = f.getAsJsonObject();
            boolean required = field.has("validations") && field.getAsJsonObject("validations").get("required").getAsBoolean();
            JsonElement v = byRef.remove(Store.text(field, "ref"));
            if (required && (v == null || v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isBlank()))) {
                throw new Refusal(400, "Responda: " + Store.text(field, "title"));
            }
        }
        if (!byRef.isEmpty()) throw new Refusal(400, "Resposta a um campo que o formulário não tem: " + byRef.keySet());
        JsonObject user = r.userOrNull();
        state().formAnswers.add(obj("formId", id, "date", Store.now(), "userId", user == null ? null : user.get("id"), "hidden", body.get("hidden"), "answers", answers));
        if (user != null) store.post(user.get("id").getAsLong(), "Recebemos sua resposta", "Obrigado por responder \"" + Store.text(form, "title") + "\".");
        return Request.EMPTY;
    }

    // ---------------------------------------------------------------- helpers

    /** A JSON object of name/value pairs; values that are not JSON are written as Gson writes them (null as JSON null). */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : Store.GSON.toJsonTree(v));
        }
        return o;
    }

    private static String kindOf(String type) {
        switch (String.valueOf(type).toLowerCase(Locale.ROOT)) {
            case "tickets": return "FINES";
            case "ipva": return "IPVA";
            case "licensing": return "LICENSING";
            case "crlv": return "CRLV";
            default: throw new Refusal(404, "Tipo de débito desconhecido: " + type);
        }
    }

    private static String kindName(String kind) {
        return "FINES".equals(kind) ? "multas" : "IPVA".equals(kind) ? "IPVA" : "CRLV".equals(kind) ? "CRLV digital" : "licenciamento";
    }

    private static String kindTitle(String kind) {
        return "FINES".equals(kind) ? "Multas" : "IPVA".equals(kind) ? "IPVA" : "CRLV".equals(kind) ? "CRLV digital" : "Licenciamento";
    }

    private static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject copy(JsonObject o) {
        if (o == null) throw new Refusal(404, "Serviço não encontrado.");
        return o.deepCopy();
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
