package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): insurance quotes, policies, assistance, micro-insurance, club leads
 * and the insurance offers. Its data is the "insurance" section of the data file: insurers (rates, products, coverages, payment
 * options), the pricing factors, a small FIPE table of vehicle values, the quote and hiring forms, banks, assistance packages,
 * micro-insurance plans and the offers with their plans.
 * InsurerApi reaches it on base_url (insurance/..., insurer, cep/...) and on base_insurer_url (insurer/insurer/...): the
 * "insurer/" base prefix is dropped first. A quote journey per user and plate walks the statuses the quote screen reads:
 * QUOTATION_START (form) -> QUOTATION_READY (each insurer's price) -> TRANSMISSION (hiring data) or TRANSMISSION_HYBRID ->
 * CHECKOUT (payment) -> PROCESSING (policy issued, shown as the hired insurance until it is cancelled).
 */
public final class InsurancePart extends Part {

    /** One user's quote for one plate. */
    static final class Journey {
        String status = "QUOTATION_START";
        String plate;
        JsonObject vehicle;
        JsonObject answers;
        final Map<Integer, JsonObject> offers = new LinkedHashMap<>();
        JsonObject chosen;
        JsonObject hiring;
        int precheckoutId;
        JsonObject policy;
    }

    static final class State {
        final Map<String, Journey> journeys = new HashMap<>();
        final List<JsonObject> policies = new ArrayList<>();
        /** Insurance the user says the vehicle already has (user/plate -> insurer, month, bonus, document). */
        final Map<String, JsonObject> saved = new HashMap<>();
        /** Cards issued or entered through the insurers (Porto card, web payment cards), by user. */
        final Map<Long, JsonArray> insurerCards = new HashMap<>();
        /** Cards entered on an insurer's payment page, by the token it returned to the app, until the pre-checkout takes them. */
        final Map<String, JsonObject> webCards = new HashMap<>();
        /** Policy file uploads: key -> whether the file arrived. */
        final Map<String, Boolean> uploads = new HashMap<>();
        final List<JsonObject> requests = new ArrayList<>();
        final List<JsonObject> assistances = new ArrayList<>();
        final List<JsonObject> micro = new ArrayList<>();
        final Map<Long, JsonObject> addresses = new HashMap<>();
        /** The users' policies of the offers (offers.items), oldest first. */
        final List<JsonObject> offerPolicies = new ArrayList<>();
    }

    private final Map<String, String> params = new HashMap<>();

    public InsurancePart(Store store) {
        super(store);
    }

    private JsonObject data() {
        return store.section("insurance");
    }

    private State state() {
        return store.state("insurance", State::new);
    }

    @Override
    public Object handle(Request r) {
        String path = r.path;
        String[] seg = path.split("/");
        // base_insurer_url's prefix: insurer/insurer/{plate} is the same getInsurerByPlate that base_url would send as insurer/{plate}
        if (seg.length > 1 && seg[0].equals("insurer") && List.of("insurer", "insurance", "insurance-policy", "cep").contains(seg[1])) {
            path = path.substring("insurer/".length());
        }
        if (on(r, path, "GET", "insurance/journey-version")) return o("journeyVersion", str(data(), "journeyVersion"));
        if (on(r, path, "GET", "insurer")) return insurers();
        if (on(r, path, "GET", "cep/{cep}")) return address(p("cep"));
        if (on(r, path, "GET", "insurer/fipe/brand/models/search")) return fipeSearch(r.query("query"));
        if (on(r, path, "POST", "insurer/fipe/model/detail")) return fipeDetail(r.json());
        if (path.startsWith("micro-insurance/")) return micro(r, path.substring("micro-insurance/".length()));
        if (path.startsWith("insurer-assistance/")) return assistance(r, path.substring("insurer-assistance/".length()));
        if (on(r, path, "POST", "clube/leads")) return lead(r);
        if (on(r, path, "PUT", "insurance-policy/file-import/upload/{key}")) {
            // The app PUTs the policy file to the upload URL it was given, without its session
            if (!state().uploads.containsKey(p("key"))) throw new Refusal(404, "Envio não encontrado.");
            state().uploads.put(p("key"), true);
            return Request.EMPTY;
        }
        if (on(r, path, "GET", "insurance-policy/{file}")) {
            // The policy's document link, fetched by the PDF viewer without the session
            for (JsonObject p : state().policies) if ((str(p, "number") + ".pdf").equals(p("file"))) return policyPdf(p);
            throw new Refusal(404, "Apólice não encontrada.");
        }
        // The insurer's card page posts its form here, in the browser, without the app's session
        if (on(r, path, "POST", "insurance/web-payment/{insurer}")) return webPayment(r, p("insurer"));
        JsonObject user = r.user();
        long uid = user.get("id").getAsLong();
        if (on(r, path, "GET", "public-parking/login")) {
            // The street-parking home's login for a vehicle: it says whether micro-insurance is offered
            if (store.vehicle(user, r.query("registrationPlate")) == null) throw new Refusal(404, "Veículo não encontrado.");
            return o("supportsMicroInsurance", data().getAsJsonObject("microInsurance").getAsJsonArray("plans").size() > 0);
        }
        if (on(r, path, "GET", "insurer/home/{plate}")) {
            JsonObject vehicle = store.vehicle(user, p("plate"));
            if (vehicle == null) throw new Refusal(404, "Veículo não encontrado.");
            // The assistance packages on offer, each opening its checkout by id
            JsonArray packages = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("assistancePackages")) {
                JsonObject pack = e.getAsJsonObject();
                packages.add(o("id", pack.get("id").getAsLong(), "title", str(pack, "title"), "description", Store.money(pack.get("price").getAsDouble()) + " por mês"));
            }
            return o("vehicle", vehicle, "assistances", o("quotes", packages));
        }
        if (on(r, path, "GET", "insurer/{plate}")) {
            if (store.vehicle(user, p("plate")) == null) throw new Refusal(404, "Veículo não encontrado.");
            return savedInsurer(uid, p("plate"));
        }
        if (on(r, path, "POST", "insurer/save")) return saveInsurer(user, r.json());
        if (on(r, path, "DELETE", "insurer/{plate}")) return cancel(uid, p("plate"));
        if (on(r, path, "POST", "insurer/userQuote")) {
            JsonObject body = r.json();
            if (store.vehicle(user, str(body, "registrationPlate")) == null) throw new Refusal(404, "Veículo não encontrado.");
            state().requests.add(o("type", "USER_QUOTE", "userId", uid, "request", body, "date", Store.now()));
            return Request.EMPTY;
        }
        if (path.startsWith("insurance-policy/")) return policyFiles(r, path, user);
        if (path.startsWith("insurance/offers") || path.startsWith("insurance/policies/")) return offers(r, path, user);
        if (path.startsWith("insurance/")) return quote(r, path, user);
        return null;
    }

    // The quote journey

    private Object quote(Request r, String path, JsonObject user) {
        long uid = user.get("id").getAsLong();
        JsonObject body = r.json();
        String plate = r.query("registrationPlate") != null ? r.query("registrationPlate") : str(body, "registrationPlate");
        String key = uid + "/" + (plate == null ? "" : plate.toUpperCase(Locale.ROOT));
        Journey j = state().journeys.get(key);
        // The checkout calls name the pre-checkout instead of the plate
        String precheckout = r.query("precheckoutId") != null ? r.query("precheckoutId") : str(body, "precheckoutId");
        for (Map.Entry<String, Journey> e : state().journeys.entrySet()) {
            if (j == null && precheckout != null && e.getKey().startsWith(uid + "/") && precheckout.equals(String.valueOf(e.getValue().precheckoutId))) {
                j = e.getValue();
            }
        }
        if (on(r, path, "GET", "insurance/quote/status")) return o("status", j == null ? "QUOTATION_START" : j.status);
        if (on(r, path, "GET", "insurance/quote/chat")) return o("enabled", data().get("chatEnabled").getAsBoolean());
        if (on(r, path, "POST", "insurance/quote/chat") || on(r, path, "GET", "insurance/quote/inform")) {
            state().requests.add(o("type", "CHAT", "userId", uid, "plate", plate, "date", Store.now()));
            store.post(uid, "Especialista em seguros", "Um especialista vai falar com você sobre o seguro do veículo " + plate + ".");
            return o("title", "Um especialista vai falar com você", "disclaimer",
                    "Atendimento de segunda a sexta, das 9h às 18h.", "callToAction", o("title", "ENTENDI"));
        }
        if (on(r, path, "POST", "insurance/quote/start")) {
            if (store.vehicle(user, plate) == null) throw new Refusal(404, "Veículo não encontrado.");
            if (j != null && j.policy != null) throw new Refusal(409, "Este veículo já tem um seguro contratado.");
            j = new Journey();
            j.plate = plate.toUpperCase(Locale.ROOT);
            j.vehicle = valuedVehicle(store.vehicle(user, plate), body.get("vehicle"));
            state().journeys.put(key, j);
            return data().get("quoteForm");
        }
        if (j == null) throw new Refusal(404, "Nenhuma cotação em andamento para este veículo.");
        if (on(r, path, "DELETE", "insurance/quote")) {
            if (j.policy != null) throw new Refusal(409, "O seguro já foi contratado; para encerrá-lo, cancele a apólice.");
            state().journeys.remove(key);
            return Request.EMPTY;
        }
        if (on(r, path, "POST", "insurance/quote")) {
            need(j, "QUOTATION_START");
            price(j, body.has("answers") && body.get("answers").isJsonObject() ? body.getAsJsonObject("answers") : new JsonObject());
            j.status = "QUOTATION_READY";
            r.status = 202;
            return Request.EMPTY;
        }
        if (on(r, path, "GET", "insurance/quote")) {
            if (j.offers.isEmpty()) throw new Refusal(404, "As cotações ainda não estão prontas.");
            JsonArray quotes = new JsonArray();
            j.offers.values().forEach(quotes::add);
            return a(o("title", "Cotações para " + str(j.vehicle, "text"), "quotes", quotes));
        }
        if (on(r, path, "POST", "insurance/quote/select")) {
            JsonObject offer = body.has("quoteId") ? j.offers.get(body.get("quoteId").getAsInt()) : null;
            if (offer == null) throw new Refusal(404, "Cotação não encontrada.");
            if (j.policy != null) throw new Refusal(409, "Este veículo já tem um seguro contratado.");
            j.chosen = offer;
            boolean hybrid = "HYBRID".equals(str(offer, "transmissionType"));
            j.status = hybrid ? "TRANSMISSION_HYBRID" : "TRANSMISSION";
            if (!hybrid) return data().get("hiringForm");
            // The insurer's broker finishes this one on WhatsApp
            state().requests.add(o("type", "HYBRID", "userId", uid, "plate", plate, "quote", offer, "date", Store.now()));
            store.post(uid, "Cotação enviada ao corretor", "Um corretor da " + str(offer.getAsJsonObject("insuranceCompany"), "name")
                    + " vai falar com você pelo WhatsApp sobre o " + str(offer, "title") + ".");
            return hybrid(j, plate);
        }
        if (on(r, path, "GET", "insurance/transmission/start")) return need(j, "TRANSMISSION") ? data().get("hiringForm") : null;
        if (on(r, path, "GET", "insurance/transmission/hybrid")) return need(j, "TRANSMISSION_HYBRID") ? hybrid(j, plate) : null;
        if (on(r, path, "POST", "insurance/transmission")) {
            need(j, "TRANSMISSION");
            JsonObject answers = body.has("answers") ? body.getAsJsonObject("answers") : new JsonObject();
            String cpf = digits(str(answers, "cpf"));
            if (cpf.length() != 11) throw new Refusal(400, "Informe o CPF do segurado.");
            if (digits(str(answers, "phone")).length() < 10) throw new Refusal(400, "Informe um celular válido.");
            j.hiring = answers;
            j.precheckoutId = (int) store.nextId();
            j.status = "CHECKOUT";
            r.status = 202;
            return Request.EMPTY;
        }
        if (on(r, path, "POST", "insurance/quote/request-bpo")) {
            need(j, "QUOTATION_READY");
            j.status = "WAITING_BPO";
            state().requests.add(o("type", "BPO", "userId", uid, "plate", plate, "date", Store.now()));
            return Request.EMPTY;
        }
        if (on(r, path, "GET", "insurance/quote/bpo")) {
            return o("title", "Um especialista está revisando sua cotação", "text",
                    "Você recebe as ofertas no app e por e-mail em até 1 dia útil.", "vehicle", o("registrationPlate", plate));
        }
        if (on(r, path, "GET", "insurance/checkout/processing")) {
            if (j.policy == null) throw new Refusal(404, "Nenhuma contratação em andamento.");
            JsonObject pol = j.policy;
            return o("id", j.precheckoutId, "layout", "DETAILED", "vehicleModel", str(j.vehicle, "text"), "quote", j.chosen,
                    "timeline", a(o("label", "Pagamento aprovado", "checked", true), o("label", "Apólice " + str(pol, "number") + " emitida", "checked", true),
                            o("label", "Vigência até " + str(pol, "end").substring(0, 10), "checked", true)),
                    "sections", a(o("title", str(pol, "insurerName") + " - " + str(pol, "product"), "text",
                            pol.get("installments").getAsInt() + "x de " + Store.money(pol.get("installmentValue").getAsDouble())
                                    + " (total " + Store.money(pol.get("premium").getAsDouble()) + ")")));
        }
        if (path.startsWith("insurance/checkout/")) return checkout(r, path.substring("insurance/checkout/".length()), user, j, body);
        return null;
    }

    /** The vehicle with its market value: the screen's model (FIPE code / text and year) or the user's registered vehicle. */
    private JsonObject valuedVehicle(JsonObject registered, JsonElement model) {
        JsonObject m = model != null && model.isJsonObject() ? model.getAsJsonObject() : new JsonObject();
        String text = str(m, "text") != null && !str(m, "text").isBlank() ? str(m, "text")
                : (str(registered, "brand") + " " + str(registered, "model"));
        Integer year = num(m, "modelYear") != null && num(m, "modelYear") > 0 ? num(m, "modelYear") : num(registered, "year");
        JsonObject entry = null;
        for (JsonElement e : data().getAsJsonArray("fipe")) {
            JsonObject f = e.getAsJsonObject();
            String name = (str(f, "brand") + " " + str(f, "model")).toLowerCase(Locale.ROOT);
            String reg = (str(registered, "brand") + " " + str(registered, "model")).toLowerCase(Locale.ROOT);
            if (str(f, "code").equals(str(m, "idFipe")) || text.toLowerCase(Locale.ROOT).contains(str(f, "model").toLowerCase(Locale.ROOT))
                    && text.toLowerCase(Locale.ROOT).contains(str(f, "brand").toLowerCase(Locale.ROOT)) || reg.equals(name)) {
                entry = f;
                break;
            }
        }
        if (entry == null || year == null) {
            throw new Refusal(422, "Cotação indisponível", "Não encontramos o valor de mercado do " + text.trim() + ". Confira o modelo e o ano do veículo.");
        }
        // The nearest year in the table, 7% a year of depreciation away from it
        int nearest = 0;
        for (String y : entry.getAsJsonObject("values").keySet()) {
            if (nearest == 0 || Math.abs(Integer.parseInt(y) - year) < Math.abs(nearest - year)) nearest = Integer.parseInt(y);
        }
        double value = entry.getAsJsonObject("values").get(String.valueOf(nearest)).getAsDouble() * Math.pow(1.07, year - nearest);
        return o("text", str(entry, "brand") + " " + str(entry, "model") + " " + year, "code", str(entry, "code"), "year", year,
                "value", Math.round(value));
    }

    /** Each insurer's premium: vehicle value x insurer rate, less the bonus class discount, times the region's and the driver's factors. */
    private void price(Journey j, JsonObject answers) {
        JsonObject factors = data().getAsJsonObject("factors");
        // The form sends the zip code as a number (leading zero lost) and the bonus class as the picked index
        String zip = String.format("%08d", number(answers, "zipCode"));
        if (zip.length() != 8 || zip.equals("00000000")) throw new Refusal(400, "Informe o CEP onde o carro passa a noite.");
        String driver = str(answers, "driverAge");
        if (driver == null || !factors.getAsJsonObject("driverAge").has(driver)) throw new Refusal(400, "Informe a idade do principal condutor.");
        // A driver who is insured names the current insurer, whose policy gives the bonus class; without one the class is 0
        boolean insured = "true".equals(str(answers, "hasInsurance"));
        JsonObject current = insured ? insurerData(str(answers, "currentInsurer")) : null;
        if (insured && current == null) throw new Refusal(400, "Informe a sua seguradora atual.");
        int bonus = insured ? (int) Math.min(10, number(answers, "bonusClass")) : 0;
        JsonObject region = null;
        for (JsonElement e : factors.getAsJsonArray("zipRegions")) {
            if (zip.startsWith(str(e.getAsJsonObject(), "prefix"))) {
                region = e.getAsJsonObject();
                break;
            }
        }
        double factor = (1 - bonus * factors.get("bonusDiscountPerClass").getAsDouble()) * region.get("factor").getAsDouble()
                * factors.getAsJsonObject("driverAge").get(driver).getAsDouble();
        answers.addProperty("zipCode", zip);
        answers.addProperty("bonusClass", bonus);
        answers.addProperty("region", str(region, "name"));
        answers.addProperty("currentInsurer", current == null ? null : str(current, "id"));
        j.answers = answers;
        j.offers.clear();
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("insurers")) {
            JsonObject ins = e.getAsJsonObject();
            // The current insurer renews its own policy with a discount
            boolean renewal = current != null && str(current, "id").equals(str(ins, "id"));
            double premium = Math.round(j.vehicle.get("value").getAsDouble() * ins.get("rate").getAsDouble() * factor
                    * (renewal ? 1 - factors.get("renewalDiscount").getAsDouble() : 1) * 100) / 100.0;
            int id = (int) store.nextId();
            JsonArray bullets = new JsonArray();
            JsonArray items = new JsonArray();
            for (JsonElement c : ins.getAsJsonArray("coverages")) {
                bullets.add(o("name", c.getAsJsonArray().get(0).getAsString(), "value", c.getAsJsonArray().get(1).getAsString()));
                items.add(o("title", c.getAsJsonArray().get(0).getAsString(), "subtitle", c.getAsJsonArray().get(1).getAsString()));
            }
            JsonArray options = new JsonArray();
            for (JsonElement t : ins.getAsJsonArray("payments")) options.add(paymentOption(t.getAsString(), premium));
            offers.add(o("id", id, "transmissionType", str(ins, "transmission"), "type", "Compreensivo",
                    "vehicleModel", str(j.vehicle, "text"), "insuranceCompany", insurer(ins), "title", str(ins, "product"),
                    "mainPaymentOption", o("title", installments() + "x de " + Store.money(premium / installments()),
                            "subtitle", "ou " + Store.money(premium) + " à vista", "type", "CREDIT_CARD"),
                    "detailTitle", "Valor do veículo: " + Store.money(j.vehicle.get("value").getAsDouble()) + " - bônus " + bonus + " - " + str(region, "name")
                            + (renewal ? " - renovação com desconto" : ""),
                    "paymentOptions", options, "bullets", bullets, "detailSections", a(o("title", "Coberturas", "items", items)),
                    "callToAction", o("title", "CONTRATAR"), "premium", premium, "insurerId", str(ins, "id")));
        }
        offers.sort((x, y) -> Double.compare(x.get("premium").getAsDouble(), y.get("premium").getAsDouble()));
        offers.forEach(q -> j.offers.put(q.get("id").getAsInt(), q));
    }

    private JsonObject paymentOption(String type, double premium) {
        switch (type) {
            case "DIRECT_DEBIT":
                return o("type", type, "title", "Débito em conta", "subtitle", installments() + "x de " + Store.money(premium / installments()));
            case "PORTO_CARD":
                double discounted = premium * (1 - data().getAsJsonObject("portoCard").get("discount").getAsDouble());
                return o("type", type, "title", "Cartão Porto Seguro", "strikethroughTitle", Store.money(premium),
                        "subtitle", "5% de desconto: " + Store.money(discounted), "suboptions",
                        a(o("type", "NEW_PORTO_CARD", "title", "Quero o cartão Porto"), o("type", "EXISTING_PORTO_CARD", "title", "Já tenho o cartão Porto")));
            case "TOKIO_CREDIT_CARD":
                return o("type", type, "title", "Cartão de crédito no site da Tokio Marine", "subtitle", "em até " + installments() + "x sem juros");
            case "BRADESCO_CARD":
                double bradesco = premium * (1 - data().getAsJsonObject("bradescoCard").get("discount").getAsDouble());
                return o("type", type, "title", "Cartão de crédito Bradesco", "strikethroughTitle", Store.money(premium),
                        "subtitle", "5% de desconto: " + Store.money(bradesco));
            default:
                return o("type", type, "title", "Cartão de crédito", "subtitle", "em até " + installments() + "x sem juros");
        }
    }

    private JsonObject hybrid(Journey j, String plate) {
        JsonObject ins = insurerData(str(j.chosen, "insurerId"));
        return o("title", "Continue com a " + str(ins, "name") + " pelo WhatsApp", "text",
                "Um corretor finaliza a contratação do " + str(j.chosen, "title") + " com você.", "vehicle", o("registrationPlate", plate),
                "type", "WHATSAPP", "whatsapp", o("nativeEnabled", false, "phoneNumber", str(ins, "whatsapp")), "quote", j.chosen);
    }

    // Checkout: payment options, the card or account, and the order that issues the policy

    private Object checkout(Request r, String path, JsonObject user, Journey j, JsonObject body) {
        long uid = user.get("id").getAsLong();
        need(j, "CHECKOUT");
        double premium = j.chosen.get("premium").getAsDouble();
        if (on(r, path, "GET", "pre-checkout")) {
            JsonArray options = j.chosen.getAsJsonArray("paymentOptions").deepCopy();
            for (JsonElement e : options) {
                // The insurer's own card page, for this pre-checkout: the app opens it with its callback, where the page returns the card
                if ("TOKIO_CREDIT_CARD".equals(str(e.getAsJsonObject(), "type"))) {
                    e.getAsJsonObject().add("webPaymentInfo", o("paymentLink", "http://127.0.0.1:8080/web/pagamento-tokio.html?precheckoutId=" + j.precheckoutId,
                            "callbackUrl", "zul-digital://insurer/payment", "paymentType", "TOKIO_CREDIT_CARD", "monthlyInstallments", installments(),
                            "monthlyInstallmentValue", Math.round(premium / installments() * 100) / 100.0));
                }
            }
            return o("id", j.precheckoutId, "title", "Pagamento", "vehicleModel", str(j.vehicle, "text"), "quote", j.chosen,
                    "total", premium, "footerPaymentText", "em até " + installments() + "x de " + Store.money(premium / installments()),
                    "paymentOptions", options, "progress", o("title", "Pagamento", "progress", 0.9));
        }
        if (on(r, path, "GET", "pre-checkout/bradesco-card")) {
            JsonObject bradesco = data().getAsJsonObject("bradescoCard");
            return a(o("title", str(bradesco, "title"), "callToAction", o("title", "CONTINUAR"),
                    "fields", a(o("id", "card", "type", "CREDIT_CARD", "title", "Cartão Bradesco"))));
        }
        if (on(r, path, "POST", "pre-checkout/bradesco-card")) {
            // The card typed on the card screen, tokenized by the vault; its number (which the screen sends beside the token) is a Bradesco card's
            JsonObject answers = answers(body);
            JsonObject sent = answers.get("card") != null && answers.get("card").isJsonObject() ? answers.getAsJsonObject("card") : new JsonObject();
            JsonObject vaulted = store.state("payments", PaymentsPart.State::new).vault.get(String.valueOf(str(sent, "id")));
            String number = digits(str(answers, "cardNumber"));
            if (vaulted == null || !number.endsWith(str(vaulted, "lastDigits"))) throw new Refusal(400, "Os dados do cartão não chegaram. Digite o cartão de novo.");
            boolean bradesco = false;
            for (JsonElement bin : data().getAsJsonObject("bradescoCard").getAsJsonArray("bins")) bradesco |= number.startsWith(bin.getAsString());
            if (!bradesco) {
                throw new Refusal(422, "Cartão não aceito", "Este não é um cartão Bradesco. Use um cartão de crédito Bradesco ou escolha outra forma de pagamento.");
            }
            return withInstallments(newCard(uid, "BRADESCO_CARD", str(vaulted, "brand") + " Bradesco final " + str(vaulted, "lastDigits"), str(vaulted, "lastDigits")), premium);
        }
        if (on(r, path, "GET", "pre-checkout/direct-debit/banks")) return data().get("banks");
        if (on(r, path, "GET", "pre-checkout/direct-debit")) return data().get("directDebitForm");
        if (on(r, path, "POST", "pre-checkout/direct-debit")) {
            JsonObject account = null;
            for (Map.Entry<String, JsonElement> e : answers(body).entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("bankCode")) account = e.getValue().getAsJsonObject();
            }
            if (account == null) throw new Refusal(400, "Escolha o banco da conta.");
            String bank = String.format("%03d", account.get("bankCode").getAsInt());
            boolean known = false;
            for (JsonElement b : data().getAsJsonArray("banks")) known |= str(b.getAsJsonObject(), "id").equals(bank);
            if (!known || digits(str(account, "agency")).isEmpty() || digits(str(account, "accountNumber")).isEmpty()) {
                throw new Refusal(400, "Confira o banco, a agência e a conta.");
            }
            return o("bankCode", account.get("bankCode").getAsInt(), "agency", Integer.parseInt(digits(str(account, "agency"))),
                    "accountNumber", Integer.parseInt(digits(str(account, "accountNumber"))),
                    "accountDigit", digits(str(account, "accountDigit")).isEmpty() ? null : Integer.parseInt(digits(str(account, "accountDigit"))),
                    "monthlyPayments", monthly(premium), "message", o("title", "Débito em conta", "body", "As parcelas serão debitadas todo mês."));
        }
        if (on(r, path, "GET", "pre-checkout/new-porto-card")) {
            JsonObject card = data().getAsJsonObject("portoCard").deepCopy();
            card.remove("discount");
            return card;
        }
        if (on(r, path, "POST", "pre-checkout/new-porto-card")) {
            // The app's card offer sends the plate and the pre-checkout only: the card is asked for in the account holder's CPF
            if (digits(str(user, "document")).length() != 11) throw new Refusal(400, "Informe o CPF na sua conta para pedir o cartão.");
            return withInstallments(newCard(uid, "PORTO_CARD", "Cartão Porto Seguro", String.format("%04d", store.nextId() % 10000)), premium);
        }
        if (on(r, path, "GET", "pre-checkout/existing-porto-card") || on(r, path, "GET", "pre-checkout/{type}")) {
            boolean porto = path.endsWith("existing-porto-card");
            if (!porto && !"credit-card".equals(p("type"))) return null;
            JsonArray options = new JsonArray();
            for (JsonObject card : cards(user)) {
                if (porto == "PORTO_CARD".equals(str(card, "type"))) {
                    options.add(o("id", str(card, "id"), "text", cardName(card)));
                }
            }
            if (options.isEmpty()) {
                throw new Refusal(404, porto ? "Você ainda não tem o cartão Porto Seguro." : "Cadastre um cartão de crédito na carteira para pagar o seguro.");
            }
            return a(o("title", "Com qual cartão você quer pagar?", "callToAction", o("title", "CONTINUAR"),
                    "fields", a(o("id", "paymentMethodId", "type", "RADIO", "title", "Cartões", "options", options))));
        }
        if (on(r, path, "POST", "pre-checkout/existing-porto-card") || on(r, path, "POST", "pre-checkout/{type}")) {
            JsonObject card = card(user, str(answers(body), "paymentMethodId"));
            if (card == null) throw new Refusal(400, "Escolha o cartão do pagamento.");
            return withInstallments(card, premium);
        }
        if (on(r, path, "POST", "pre-checkout/order/{type}")) {
            // A card entered on the insurer's payment page (Tokio, Zurich) comes back with the token that the page gave it for this pre-checkout
            JsonObject web = state().webCards.get(String.valueOf(str(body, "token")));
            if (web == null || web.get("precheckoutId").getAsInt() != j.precheckoutId || !p("type").equals(str(web, "insurer"))) {
                throw new Refusal(400, "Os dados do cartão não chegaram. Tente de novo.");
            }
            state().webCards.remove(str(body, "token"));
            return withInstallments(newCard(uid, "CREDIT_CARD", str(web, "processor") + " final " + str(web, "lastDigits"), str(web, "lastDigits")), premium);
        }
        if (on(r, path, "POST", "order/direct-debit") || on(r, path, "POST", "order/{type}")) {
            if (body.has("precheckoutId") && body.get("precheckoutId").getAsInt() != j.precheckoutId) {
                throw new Refusal(409, "Este pagamento expirou. Confira a cotação e tente de novo.");
            }
            boolean debit = path.endsWith("direct-debit");
            JsonObject card = debit ? null : card(user, str(body, "paymentMethodId"));
            if (!debit && card == null) throw new Refusal(404, "Cartão não encontrado.");
            if (debit && !body.has("bankCode")) throw new Refusal(400, "Informe a conta para o débito.");
            int n = body.has("monthlyInstallments") && !body.get("monthlyInstallments").isJsonNull()
                    ? Math.max(1, Math.min(installments(), body.get("monthlyInstallments").getAsInt())) : 1;
            double total = total(card, premium);
            String method = debit ? "Débito em conta, banco " + body.get("bankCode").getAsInt() : cardName(card);
            issue(user, j, total, n, method);
            r.status = debit ? 202 : 200;
            return Request.EMPTY;
        }
        return null;
    }

    /**
     * The insurer's card page (web/pagamento-tokio.html), posted from the browser: the card of a pre-checkout whose insurer
     * takes its page's cards is checked and kept under a token, and the page goes on to the app's callback with it.
     */
    private Object webPayment(Request r, String insurer) {
        Journey j = null;
        for (Journey each : state().journeys.values()) {
            if ("CHECKOUT".equals(each.status) && String.valueOf(each.precheckoutId).equals(r.field("precheckoutId"))) j = each;
        }
        String callback = r.field("callback_url");
        if (j == null || callback == null || !insurerData(str(j.chosen, "insurerId")).getAsJsonArray("payments")
                .contains(new JsonPrimitive(insurer.toUpperCase(Locale.ROOT) + "_CREDIT_CARD"))) {
            return AccountsPart.webRefusal(r, "Este pagamento expirou. Volte ao app e escolha a forma de pagamento de novo.");
        }
        String number = digits(r.field("cardNumber"));
        String brand = null;
        for (Map.Entry<String, JsonElement> b : store.section("payments").getAsJsonObject("brands").entrySet()) {
            if (brand == null && number.matches(b.getValue().getAsString() + ".*")) brand = b.getKey();
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        if (number.length() < 13 || sum % 10 != 0 || brand == null) return AccountsPart.webRefusal(r, "Número de cartão inválido. Confira os números digitados.");
        String[] expiry = digits(r.field("expiry")).replaceAll("^(\\d{2})(\\d{2})$", "$1/20$2").replaceAll("^(\\d{2})(\\d{4})$", "$1/$2").split("/");
        if (expiry.length != 2 || Integer.parseInt(expiry[0]) < 1 || Integer.parseInt(expiry[0]) > 12
                || java.time.YearMonth.of(Integer.parseInt(expiry[1]), Integer.parseInt(expiry[0])).isBefore(java.time.YearMonth.now())) {
            return AccountsPart.webRefusal(r, "Cartão vencido ou validade inválida. Informe a validade como MM/AA.");
        }
        String name = String.valueOf(r.field("cardholderName")).trim();
        if (name.length() < 5) return AccountsPart.webRefusal(r, "Informe o nome do titular como está no cartão.");
        String token = java.util.UUID.randomUUID().toString();
        String last = number.substring(number.length() - 4);
        state().webCards.put(token, o("precheckoutId", j.precheckoutId, "insurer", insurer, "processor", brand, "lastDigits", last));
        r.status = 302;
        r.replyHeaders.put("Location", callback + "?success=true&token=" + token + "&processor=" + brand.replace(" ", "%20") + "&lastDigits=" + last
                + "&cardholderName=" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20")
                + "&expirationMonth=" + expiry[0] + "&expirationYear=" + expiry[1] + "&cardholderDocument=" + digits(r.field("cardholderDocument")));
        return Request.EMPTY;
    }

    private void issue(JsonObject user, Journey j, double total, int n, String method) {
        long uid = user.get("id").getAsLong();
        JsonObject ins = insurerData(str(j.chosen, "insurerId"));
        Instant start = Instant.now();
        Instant end = start.atZone(ZoneOffset.UTC).plusYears(1).toInstant();
        long id = store.nextId();
        JsonObject policy = o("id", id, "number", "APL-" + id, "userId", uid, "plate", j.plate, "insurerId", str(ins, "id"), "insurerName", str(ins, "name"),
                "product", str(ins, "product"), "premium", total, "installments", n, "installmentValue", Math.round(total / n * 100) / 100.0,
                "method", method, "bonus", j.answers.get("bonusClass").getAsInt(), "start", Store.date(start), "end", Store.date(end),
                "expirationMonth", end.atZone(ZoneOffset.UTC).getMonthValue(), "status", "ACTIVE", "insured", j.hiring,
                "documents", a(o("title", "Apólice " + "APL-" + id, "url", "http://127.0.0.1:8080/insurance-policy/APL-" + id + ".pdf")));
        j.policy = policy;
        j.status = "PROCESSING";
        state().policies.add(policy);
        store.record(uid, o("type", "insurance", "title", "Seguro auto " + str(ins, "name"), "amount", policy.get("installmentValue").getAsDouble(),
                "status", "APPROVED", "plate", str(policy, "plate"), "details", o("Seguradora", str(ins, "name"), "Produto", str(ins, "product"),
                        "Apólice", str(policy, "number"), "Pagamento", n + "x de " + Store.money(policy.get("installmentValue").getAsDouble()) + " - " + method,
                        "Total", Store.money(total), "Vigência até", str(policy, "end").substring(0, 10))));
        store.post(uid, "Seguro contratado", "Sua apólice " + str(policy, "number") + " da " + str(ins, "name") + " para o veículo "
                + str(policy, "plate") + " está ativa até " + str(policy, "end").substring(0, 10) + ".");
    }

    // Hired and saved insurance

    private JsonObject activePolicy(long uid, String plate) {
        for (JsonObject p : state().policies) {
            if (p.get("userId").getAsLong() == uid && str(p, "plate").equalsIgnoreCase(plate) && "ACTIVE".equals(str(p, "status"))) return p;
        }
        return null;
    }

    private Object savedInsurer(long uid, String plate) {
        JsonObject p = activePolicy(uid, plate);
        if (p != null) {
            JsonArray docs = p.getAsJsonArray("documents");
            return o("insurerId", str(p, "insurerId"), "name", str(p, "insurerName") + " - " + str(p, "product"), "bonus", p.get("bonus").getAsInt(),
                    "expirationMonth", p.get("expirationMonth").getAsInt(),
                    "insurancePolicyUrl", docs.size() == 0 ? null : str(docs.get(0).getAsJsonObject(), "url"));
        }
        // None yet: the empty insurance, whose rows ask for the insurer, the month, the bonus class and the policy
        JsonObject s = state().saved.getOrDefault(uid + "/" + plate.toUpperCase(Locale.ROOT), new JsonObject());
        JsonObject ins = insurerData(str(s, "insurerId"));
        return o("insurerId", str(s, "insurerId"), "name", ins == null ? null : str(ins, "name"), "bonus", s.get("bonus"),
                "expirationMonth", s.get("expirationMonth"), "insurancePolicyUrl", s.get("document"));
    }

    private Object saveInsurer(JsonObject user, JsonObject body) {
        long uid = user.get("id").getAsLong();
        String plate = str(body, "registrationPlate");
        if (store.vehicle(user, plate) == null) throw new Refusal(404, "Veículo não encontrado.");
        if (activePolicy(uid, plate) != null) throw new Refusal(409, "Este veículo tem um seguro contratado pelo app.");
        String key = uid + "/" + plate.toUpperCase(Locale.ROOT);
        JsonObject s = state().saved.getOrDefault(key, new JsonObject());
        if (body.has("insurerId")) {
            if (insurerData(str(body, "insurerId")) == null) throw new Refusal(404, "Seguradora não encontrada.");
            s.addProperty("insurerId", String.valueOf(body.get("insurerId").getAsLong()));
        }
        if (body.has("expirationMonth")) {
            int month = body.get("expirationMonth").getAsInt();
            if (month < 1 || month > 12) throw new Refusal(400, "Mês de vencimento inválido.");
            s.addProperty("expirationMonth", month);
        }
        if (body.has("bonus")) s.addProperty("bonus", Math.max(0, Math.min(10, body.get("bonus").getAsInt())));
        state().saved.put(key, s);
        return savedInsurer(uid, plate);
    }

    private Object cancel(long uid, String plate) {
        JsonObject p = activePolicy(uid, plate);
        if (p == null) {
            if (state().saved.remove(uid + "/" + plate.toUpperCase(Locale.ROOT)) == null) throw new Refusal(404, "Nenhum seguro cadastrado para este veículo.");
            return Request.EMPTY;
        }
        p.addProperty("status", "CANCELLED");
        p.addProperty("cancelledAt", Store.now());
        state().journeys.remove(uid + "/" + plate.toUpperCase(Locale.ROOT));
        // What is left of the year is refunded: the premium's share of the days not used
        long days = ChronoUnit.DAYS.between(Store.parseDate(str(p, "start")), Instant.now());
        double refund = Math.round(p.get("premium").getAsDouble() * Math.max(0, 365 - days) / 365.0 * 100) / 100.0;
        store.record(uid, o("type", "insurance", "title", "Cancelamento do seguro " + str(p, "insurerName"), "amount", refund,
                "status", "CANCELLED", "plate", str(p, "plate"), "details", o("Apólice", str(p, "number"), "Reembolso", Store.money(refund))));
        store.post(uid, "Seguro cancelado", "A apólice " + str(p, "number") + " do veículo " + str(p, "plate")
                + " foi cancelada. Você recebe " + Store.money(refund) + " de volta no meio de pagamento usado.");
        return Request.EMPTY;
    }

    /** The policy document: removed, or uploaded by the user (prepare an upload URL, the app PUTs the file there, then adds it). */
    private Object policyFiles(Request r, String path, JsonObject user) {
        long uid = user.get("id").getAsLong();
        JsonObject body = r.json();
        String plate = r.query("registrationPlate") != null ? r.query("registrationPlate") : str(body, "registrationPlate");
        if (on(r, path, "DELETE", "insurance-policy/{plate}")) plate = p("plate");
        if (plate == null || store.vehicle(user, plate) == null) throw new Refusal(404, "Veículo não encontrado.");
        JsonObject policy = activePolicy(uid, plate);
        JsonObject saved = state().saved.get(uid + "/" + plate.toUpperCase(Locale.ROOT));
        if (on(r, path, "POST", "insurance-policy/download")) {
            if (policy == null) throw new Refusal(404, "Nenhuma apólice contratada para este veículo.");
            return policyPdf(policy);
        }
        if (on(r, path, "POST", "insurance-policy/file-import/prepare-upload")) {
            String key = "policy-" + store.nextId() + ".pdf";
            state().uploads.put(key, false);
            return o("image", key, "url", "http://127.0.0.1:8080/insurance-policy/file-import/upload/" + key);
        }
        if (on(r, path, "POST", "insurance-policy/file-import/add")) {
            if (!state().uploads.getOrDefault(String.valueOf(str(body, "image")), false)) throw new Refusal(400, "O arquivo da apólice não chegou. Envie de novo.");
            String url = "http://127.0.0.1:8080/insurance-policy/file-import/upload/" + str(body, "image");
            if (policy != null) policy.getAsJsonArray("documents").add(o("title", "Apólice enviada", "url", url));
            else state().saved.computeIfAbsent(uid + "/" + plate.toUpperCase(Locale.ROOT), k -> new JsonObject()).addProperty("document", url);
            return Request.EMPTY;
        }
        if (on(r, path, "DELETE", "insurance-policy/{plate}")) {
            if (policy != null) policy.add("documents", new JsonArray());
            else if (saved != null && saved.has("document")) saved.remove("document");
            else throw new Refusal(404, "Nenhuma apólice para remover.");
            return Request.EMPTY;
        }
        return null;
    }

    /** The policy as a one-page PDF, written from what the policy holds. */
    private static byte[] policyPdf(JsonObject p) {
        JsonObject insured = p.get("insured").isJsonObject() ? p.getAsJsonObject("insured") : new JsonObject();
        JsonObject fields = new JsonObject();
        fields.addProperty("Produto", str(p, "product") + " - veiculo " + str(p, "plate"));
        fields.addProperty("Segurado", "CPF " + str(insured, "cpf"));
        fields.addProperty("Premio", Store.money(p.get("premium").getAsDouble()) + " em " + p.get("installments").getAsInt()
                + "x de " + Store.money(p.get("installmentValue").getAsDouble()) + " (" + str(p, "method") + ")");
        fields.addProperty("Classe de bonus", p.get("bonus").getAsInt());
        fields.addProperty("Vigencia", str(p, "start").substring(0, 10) + " a " + str(p, "end").substring(0, 10));
        fields.addProperty("Situacao", str(p, "status"));
        return DebtsContentPart.pdf("Apolice " + str(p, "number") + " - " + str(p, "insurerName"), fields);
    }

    // Assistance, club leads, micro-insurance

    private Object assistance(Request r, String path) {
        JsonObject user = r.user();
        long uid = user.get("id").getAsLong();
        if (on(r, path, "GET", "assistance/pre-checkout")) {
            JsonObject pack = assistancePackage(r.query("packageId"));
            JsonArray items = new JsonArray();
            for (JsonElement s : pack.getAsJsonArray("services")) items.add(o("title", s.getAsString()));
            double price = pack.get("price").getAsDouble();
            return o("productId", pack.get("id").getAsLong(), "title", str(pack, "title"), "items", items,
                    "services", o("title", "O que está incluído", "items", items),
                    "mainPaymentOption", o("title", Store.money(price) + " por mês", "type", "CREDIT_CARD"),
                    "hasTerms", true, "termsText", "Li e aceito as condições da assistência", "total", price, "totalFooterText", "por mês");
        }
        if (on(r, path, "POST", "assistance/order")) {
            JsonObject body = r.json();
            JsonObject pack = assistancePackage(str(body, "packageId"));
            String plate = str(body, "plate");
            if (store.vehicle(user, plate) == null) throw new Refusal(404, "Veículo não encontrado.");
            JsonObject card = card(user, str(body, "paymentMethodId"));
            if (card == null) throw new Refusal(404, "Cartão não encontrado.");
            for (JsonObject h : state().assistances) {
                if (h.get("userId").getAsLong() == uid && str(h, "plate").equalsIgnoreCase(plate)) throw new Refusal(409, "Este veículo já tem assistência contratada.");
            }
            JsonObject hire = o("id", store.nextId(), "userId", uid, "plate", plate.toUpperCase(Locale.ROOT), "packageId", pack.get("id").getAsLong(),
                    "since", Store.now(), "card", str(card, "id"));
            state().assistances.add(hire);
            double price = pack.get("price").getAsDouble();
            store.record(uid, o("type", "insurance", "title", str(pack, "title"), "amount", price, "status", "APPROVED", "plate", str(hire, "plate"),
                    "details", o("Assistência", str(pack, "title"), "Pagamento", cardName(card))));
            store.post(uid, "Assistência contratada", str(pack, "title") + " ativa para o veículo " + str(hire, "plate") + ".");
            return o("title", "Assistência contratada", "message", str(pack, "title") + " já está ativa para o veículo " + str(hire, "plate") + ".");
        }
        if (on(r, path, "GET", "assistance/hired/{plate}")) {
            for (JsonObject h : state().assistances) {
                if (h.get("userId").getAsLong() == uid && str(h, "plate").equalsIgnoreCase(p("plate"))) {
                    JsonObject pack = assistancePackage(str(h, "packageId"));
                    JsonArray items = new JsonArray();
                    for (JsonElement s : pack.getAsJsonArray("services")) items.add(o("title", s.getAsString()));
                    Instant renewal = Store.parseDate(str(h, "since")).atZone(ZoneOffset.UTC).plusMonths(1).toInstant();
                    return o("assistanceId", h.get("id").getAsLong(), "title", "Assistência 24h", "name", str(pack, "title"),
                            "expirationMonth", renewal.atZone(ZoneOffset.UTC).getMonthValue(), "renewalDate", Store.date(renewal).substring(0, 10),
                            "monthlyPayment", Store.money(pack.get("price").getAsDouble()), "registrationPlate", str(h, "plate"),
                            "services", o("title", "Serviços", "items", items));
                }
            }
            throw new Refusal(404, "Nenhuma assistência contratada para este veículo.");
        }
        return null;
    }

    private JsonObject assistancePackage(String id) {
        for (JsonElement e : data().getAsJsonArray("assistancePackages")) {
            if (id == null || str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new Refusal(404, "Pacote de assistência não encontrado.");
    }

    private Object lead(Request r) {
        JsonObject user = r.user();
        String origin = str(r.json(), "origin");
        if (origin == null || origin.isBlank()) throw new Refusal(400, "Origem do contato não informada.");
        state().requests.add(o("type", "CLUBE_LEAD", "userId", user.get("id").getAsLong(), "name", str(user, "name"), "email", str(user, "email"),
                "origin", origin, "date", Store.now()));
        JsonObject clube = data().getAsJsonObject("clube");
        return o("title", str(clube, "title"), "message", str(clube, "message"));
    }

    private Object micro(Request r, String path) {
        JsonObject user = r.user();
        long uid = user.get("id").getAsLong();
        JsonObject m = data().getAsJsonObject("microInsurance");
        if (on(r, path, "PATCH", "user")) {
            String phone = digits(str(r.json(), "phoneNumber"));
            if (phone.length() < 10 || phone.length() > 11) throw new Refusal(400, "Informe um celular com DDD.");
            user.addProperty("phoneNumber", phone);
            return Request.EMPTY;
        }
        // The plan is hours of parking with the belongings insured; the hours bought are the user's balance
        long minutes = 0;
        for (JsonObject p : state().micro) if (p.get("userId").getAsLong() == uid) minutes += p.get("minutes").getAsLong();
        if (on(r, path, "GET", "dashboard") || on(r, path, "GET", "order/prepare")) {
            JsonObject plan = m.getAsJsonArray("plans").get(0).getAsJsonObject().deepCopy();
            JsonObject card = card(user, r.query("preferredPaymentMethodId"));
            for (JsonObject c : cards(user)) if (card == null || r.query("preferredPaymentMethodId") == null && c.has("preferred") && c.get("preferred").getAsBoolean()) card = c;
            plan.add("preferredPaymentMethod", card);
            plan.addProperty("hourValue", Math.round(plan.get("price").getAsDouble() / (plan.get("minutes").getAsDouble() / 60) * 100) / 100.0);
            plan.addProperty("subTitle", plan.get("minutes").getAsLong() / 60 + "h de estacionamento com seguro");
            JsonArray coverages = new JsonArray();
            for (JsonElement c : m.getAsJsonArray("coverages")) coverages.add(o("title", c.getAsString()));
            return o("title", str(m, "title"), "subtitle", minutes > 0 ? "Você tem " + minutes / 60 + " horas com seguro" : str(m, "subtitle"),
                    "hasOptedIn", minutes > 0, "balance", minutes > 0 ? minutes / 60 + " horas" : null, "balanceValue", minutes / 60.0,
                    "productCoverages", coverages, "product", plan, "hasAddress", state().addresses.containsKey(uid),
                    "helpUrl", str(m, "helpUrl"), "termsUrl", str(m, "termsUrl"));
        }
        if (on(r, path, "POST", "order")) {
            JsonObject body = r.json();
            JsonObject plan = null;
            for (JsonElement e : m.getAsJsonArray("plans")) if (str(e.getAsJsonObject(), "id").equals(str(body, "productId"))) plan = e.getAsJsonObject();
            if (plan == null) throw new Refusal(404, "Plano de seguro não encontrado.");
            double price = plan.get("price").getAsDouble();
            if (body.has("total") && Math.abs(body.get("total").getAsDouble() - price) > 0.009) {
                throw new Refusal(409, "O preço do seguro mudou para " + Store.money(price) + ". Confira e tente de novo.");
            }
            if (body.has("userAddress") && body.get("userAddress").isJsonObject()) state().addresses.put(uid, body.getAsJsonObject("userAddress"));
            if (!state().addresses.containsKey(uid)) throw new Refusal(400, "Informe o endereço para a apólice.");
            JsonObject card = null;
            if ("BALANCE".equals(str(body, "paymentType"))) {
                if (!store.debit(user, price)) throw new Refusal(402, "Saldo insuficiente", "Seu saldo não cobre " + Store.money(price) + ".");
            } else if ((card = card(user, str(body, "paymentMethodId"))) == null) {
                throw new Refusal(404, "Cartão não encontrado.");
            }
            long hours = (minutes + plan.get("minutes").getAsLong()) / 60;
            state().micro.add(o("id", store.nextId(), "userId", uid, "plate", r.query("registrationPlate"), "productId", plan.get("id").getAsLong(),
                    "minutes", plan.get("minutes").getAsLong(), "price", price, "date", Store.now()));
            String payment = card == null ? "Saldo" : cardName(card);
            JsonObject entry = store.record(uid, o("type", "insurance", "title", str(plan, "name"), "amount", price, "status", "APPROVED",
                    "plate", r.query("registrationPlate"), "details", o("Seguradora", str(plan, "insurer"), "Pagamento", payment,
                            "Cobertura", Store.money(plan.get("insuranceLimit").getAsDouble()), "Horas", hours + " horas com seguro"),
                    // The plan bought, which the receipt's "Microsseguros" shows as its ticket: the cover, from now for the plan's validDays.
                    "microInsurance", o("title", str(m, "title"), "subtitle", str(m, "subtitle"), "product", plan, "ticket", o("title", str(plan, "name"),
                            "startDate", Store.now(), "endDate", Store.date(Instant.now().plus(plan.get("validDays").getAsLong(), ChronoUnit.DAYS)),
                            "amount", plan.get("insuranceLimit").getAsDouble()))));
            store.post(uid, "Seguro contratado", str(plan, "name") + ": seus bens estão protegidos por " + hours + " horas de estacionamento.");
            return o("id", entry.get("id").getAsLong(), "historyOrderId", entry.get("id").getAsLong(), "paymentMethod", card,
                    "paymentType", card == null ? "BALANCE" : str(card, "type"), "date", Store.now(), "total", price, "status", "PAYMENT_APPROVED",
                    "category", "MICRO_INSURANCE", "title", str(plan, "name"), "message", "Você tem " + hours + " horas de estacionamento com seguro.",
                    "userFunds", user.get("funds"));
        }
        return null;
    }

    // The offers of "Seguros e assistências": an offer's plan becomes the user's policy, paid every month by card

    private Object offers(Request r, String path, JsonObject user) {
        long uid = user.get("id").getAsLong();
        JsonObject offers = data().getAsJsonObject("offers");
        if (on(r, path, "GET", "insurance/offers")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : offers.getAsJsonArray("items")) items.add(offerView(e.getAsJsonObject(), latestPolicy(uid, str(e.getAsJsonObject(), "id"))));
            return o("description", str(offers, "description"), "items", items);
        }
        if (on(r, path, "GET", "insurance/offers/{offer}/plans/{plan}")) {
            JsonObject offer = offerData(p("offer"));
            if (!str(offer.getAsJsonObject("plan"), "id").equals(p("plan"))) throw new Refusal(404, "Plano não encontrado.");
            // The user's policy of the plan: opened, not yet paid, when first asked for, and again after a cancellation
            JsonObject policy = latestPolicy(uid, p("offer"));
            if (policy == null || "CANCELED".equals(str(policy, "status"))) {
                policy = o("id", store.nextId(), "userId", uid, "offerId", str(offer, "id"), "status", "PENDING");
                state().offerPolicies.add(policy);
            }
            JsonObject view = offerView(offer, policy);
            JsonObject plan = offer.getAsJsonObject("plan").deepCopy();
            plan.add("policyId", policy.get("id"));
            plan.add("status", view.get("status"));
            JsonObject preferred = null;
            for (JsonObject c : cards(user)) if ("true".equals(str(c, "preferred"))) preferred = c;
            plan.add("buy", o("preferredPaymentMethod", preferred));
            view.add("plan", plan);
            return view;
        }
        JsonObject policy = null;
        for (JsonObject p : state().offerPolicies) if (p.get("userId").getAsLong() == uid && str(p, "id").equals(path.split("/")[2])) policy = p;
        if (policy == null) throw new Refusal(404, "Seguro não encontrado.");
        JsonObject offer = offerData(str(policy, "offerId"));
        String status = str(policy, "status");
        if (on(r, path, "POST", "insurance/policies/{id}/order")) {
            if (!List.of("PENDING", "PAYMENT_REJECTED").contains(status)) throw new Refusal(409, "Este seguro já foi contratado.");
            JsonObject body = r.json();
            JsonObject card;
            try {
                card = FuelCarePart.card(user, str(body, "paymentMethodId") == null ? null : body.get("paymentMethodId").getAsLong());
                if (card == null) throw new Refusal(422, "O seguro é cobrado todo mês no cartão de crédito. Escolha um cartão.");
                // The insurer takes only some card brands
                List<String> brands = new ArrayList<>();
                offer.getAsJsonArray("cardBrands").forEach(b -> brands.add(b.getAsString()));
                String brand = str(card.getAsJsonObject("processor"), "name");
                if (!brands.contains(brand)) {
                    throw new Refusal(422, "A " + str(offer.getAsJsonObject("vendor"), "name") + " não aceita cartões " + brand + ". Escolha um cartão " + String.join(" ou ", brands) + ".");
                }
            } catch (Refusal declined) {
                // A declined card leaves the policy unpaid, with the reason, until another card pays it
                policy.addProperty("status", "PAYMENT_REJECTED");
                policy.addProperty("errorMessage", declined.getMessage());
                throw declined;
            }
            policy.addProperty("status", "PROCESSING");
            policy.remove("errorMessage");
            policy.addProperty("card", cardName(card));
            JsonObject plan = offer.getAsJsonObject("plan");
            store.record(uid, o("type", "insurance", "title", str(offer, "title"), "amount", plan.get("monthlyPremium").getAsDouble(), "status", "APPROVED",
                    "details", o("Seguradora", str(offer.getAsJsonObject("vendor"), "name"), "Plano", str(plan, "indication"), "Pagamento", cardName(card) + ", todo mês")));
            return o("id", policy.get("id"), "status", "PROCESSING");
        }
        if (on(r, path, "GET", "insurance/policies/{id}/order")) {
            if ("PENDING".equals(status)) throw new Refusal(404, "Este seguro ainda não foi pago.");
            if ("PROCESSING".equals(status)) {
                // The insurer issues the paid policy by the first time its order is looked at
                policy.addProperty("status", "SUBSCRIBED");
                policy.addProperty("number", "SEG-" + str(policy, "id"));
                policy.addProperty("start", Store.now());
                store.post(uid, "Seguro contratado", str(offer, "title") + ": apólice " + str(policy, "number") + " ativa, cobrada todo mês no " + str(policy, "card") + ".");
            }
            return o("id", policy.get("id"), "status", str(policy, "status"), "errorMessage", str(policy, "errorMessage"));
        }
        if (on(r, path, "GET", "insurance/policies/{id}/cancel") || on(r, path, "POST", "insurance/policies/{id}/cancel")) {
            if (!"SUBSCRIBED".equals(status)) throw new Refusal(409, "Só um seguro contratado pode ser cancelado.");
            if (r.method.equals("GET")) {
                return o("title", "Cancelar o " + str(offer, "title") + "?", "message", "A apólice " + str(policy, "number")
                        + " termina agora e o " + str(policy, "card") + " não será mais cobrado.", "cancelType", "APP", "phone", str(offer, "contactPhone"));
            }
            policy.addProperty("status", "CANCELED");
            policy.addProperty("end", Store.now());
            store.post(uid, "Seguro cancelado", str(offer, "title") + ": a apólice " + str(policy, "number") + " foi cancelada.");
            return Request.EMPTY;
        }
        return null;
    }

    private JsonObject offerData(String id) {
        for (JsonElement e : data().getAsJsonObject("offers").getAsJsonArray("items")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Refusal(404, "Seguro não encontrado.");
    }

    private JsonObject latestPolicy(long uid, String offerId) {
        JsonObject latest = null;
        for (JsonObject p : state().offerPolicies) if (p.get("userId").getAsLong() == uid && str(p, "offerId").equals(offerId)) latest = p;
        return latest;
    }

    /** An offer as the list shows it for the user: its status is that of the user's policy, and the line under it says where it stands. */
    private static JsonObject offerView(JsonObject offer, JsonObject policy) {
        JsonObject view = offer.deepCopy();
        JsonObject plan = (JsonObject) view.remove("plan");
        String status = policy == null ? "AVAILABLE" : str(policy, "status");
        String line = "a partir de " + Store.money(plan.get("monthlyPremium").getAsDouble()) + " por mês";
        if (status.equals("SUBSCRIBED")) line = "Contratado: apólice " + str(policy, "number");
        if (status.equals("PROCESSING")) line = "Pagamento em análise";
        if (status.equals("PAYMENT_REJECTED")) line = "Pagamento recusado: " + str(policy, "errorMessage");
        if (status.equals("CANCELED")) line = "Cancelado em " + str(policy, "end").substring(0, 10) + ". Contrate de novo " + line;
        view.add("planId", plan.get("id"));
        view.addProperty("status", status);
        view.addProperty("startingFrom", line);
        view.add("benefitsItems", plan.get("benefitsItems"));
        view.add("redeem", view.has("banner") ? o("banner", view.remove("banner")) : null);
        return view;
    }

    // Catalogue: insurers, addresses, FIPE models

    private JsonArray insurers() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("insurers")) list.add(insurer(e.getAsJsonObject()));
        for (JsonElement e : data().getAsJsonArray("otherInsurers")) list.add(insurer(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject insurer(JsonObject ins) {
        return o("insurerId", str(ins, "id"), "name", str(ins, "name"));
    }

    private JsonObject insurerData(String id) {
        for (String list : new String[] {"insurers", "otherInsurers"}) {
            for (JsonElement e : data().getAsJsonArray(list)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Object address(String cep) {
        for (JsonElement e : data().getAsJsonArray("addresses")) {
            if (str(e.getAsJsonObject(), "cep").equals(digits(cep))) return e;
        }
        throw new Refusal(404, "CEP não encontrado.");
    }

    private Object fipeSearch(String query) {
        JsonArray found = new JsonArray();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : data().getAsJsonArray("fipe")) {
            JsonObject f = e.getAsJsonObject();
            String name = str(f, "brand") + " " + str(f, "model");
            if (name.toLowerCase(Locale.ROOT).contains(q)) found.add(o("brandId", f.get("brandId").getAsLong(), "brandModel", name, "modelIds", a(f.get("modelId").getAsLong())));
        }
        return found;
    }

    private Object fipeDetail(JsonObject body) {
        JsonArray ids = body.has("modelIds") ? body.getAsJsonArray("modelIds") : new JsonArray();
        for (JsonElement e : data().getAsJsonArray("fipe")) {
            JsonObject f = e.getAsJsonObject();
            if (!ids.contains(new JsonPrimitive(f.get("modelId").getAsLong()))) continue;
            JsonArray years = new JsonArray();
            for (String y : f.getAsJsonObject("values").keySet()) {
                years.add(o("year", Integer.parseInt(y), "versions", a(o("id", f.get("modelId").getAsLong() * 10000 + Integer.parseInt(y),
                        "fipeVersionCode", str(f, "code"), "name", str(f, "version"), "fullName", str(f, "brand") + " " + str(f, "version"), "fuelType", str(f, "fuel")))));
            }
            return o("id", f.get("modelId").getAsLong(), "brand", str(f, "brand"), "model", str(f, "model"), "years", years);
        }
        throw new Refusal(404, "Modelo não encontrado.");
    }

    // Cards: the user's (payments part) and those issued through the insurers

    private List<JsonObject> cards(JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        if (user.has("paymentMethods") && user.get("paymentMethods").isJsonArray()) {
            for (JsonElement e : user.getAsJsonArray("paymentMethods")) {
                // Credit cards only (not the balance or debit), and not one still waiting for its verification
                String type = str(e.getAsJsonObject(), "type");
                if ((type == null || type.contains("CREDIT")) && !"true".equals(str(e.getAsJsonObject(), "requiresVerification"))) all.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : state().insurerCards.getOrDefault(user.get("id").getAsLong(), new JsonArray())) all.add(e.getAsJsonObject());
        return all;
    }

    /** How a card is named to the user: the payments part's detail ("Visa final 4242"), else its detail and last digits. */
    private static String cardName(JsonObject card) {
        String detail = String.valueOf(str(card, "detail"));
        return detail.contains(String.valueOf(str(card, "lastDigits"))) ? detail : detail + " final " + str(card, "lastDigits");
    }

    private JsonObject card(JsonObject user, String id) {
        for (JsonObject c : cards(user)) if (id != null && id.equals(str(c, "id"))) return c;
        return null;
    }

    private JsonObject newCard(long uid, String type, String detail, String lastDigits) {
        JsonObject card = o("id", store.nextId(), "type", type, "detail", detail, "lastDigits", lastDigits);
        state().insurerCards.computeIfAbsent(uid, k -> new JsonArray()).add(card);
        return card;
    }

    private JsonObject withInstallments(JsonObject card, double premium) {
        JsonObject reply = card.deepCopy();
        reply.add("monthlyPayments", monthly(total(card, premium)));
        return reply;
    }

    /** The premium paid with this card: the Porto card and the Bradesco card have their discounts. */
    private double total(JsonObject card, double premium) {
        double discount = "PORTO_CARD".equals(str(card, "type")) ? data().getAsJsonObject("portoCard").get("discount").getAsDouble()
                : "BRADESCO_CARD".equals(str(card, "type")) ? data().getAsJsonObject("bradescoCard").get("discount").getAsDouble() : 0;
        return Math.round(premium * (1 - discount) * 100) / 100.0;
    }

    private JsonArray monthly(double premium) {
        JsonArray list = new JsonArray();
        for (int n = 1; n <= installments(); n++) {
            double each = Math.round(premium / n * 100) / 100.0;
            list.add(o("installments", n, "installmentValue", each, "total", premium, "interestRate", 0, "hasInterest", false,
                    "totalText", n + "x de " + Store.money(each) + " sem juros"));
        }
        return list;
    }

    // Helpers

    private int installments() {
        return data().get("maxInstallments").getAsInt();
    }

    private static JsonObject answers(JsonObject body) {
        return body.has("answers") && body.get("answers").isJsonObject() ? body.getAsJsonObject("answers") : new JsonObject();
    }

    /** Refuses a step that the journey is not at (the screen reloads the status on a refusal's retry). */
    private static boolean need(Journey j, String status) {
        if (!status.equals(j.status)) throw new Refusal(409, "A cotação mudou de etapa. Atualize a tela.");
        return true;
    }

    /** Matches verb and pattern against the path with the base prefix dropped; {name} segments are kept for {@link #p}. */
    private boolean on(Request r, String path, String verb, String pattern) {
        if (!r.method.equals(verb)) return false;
        String[] want = pattern.split("/");
        String[] have = path.split("/");
        if (want.length != have.length) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) found.put(want[i].substring(1, want[i].length() - 1), have[i]);
            else if (!want[i].equals(have[i])) return false;
        }
        params.clear();
        params.putAll(found);
        return true;
    }

    private String p(String name) {
        return params.get(name);
    }

    private static String str(JsonObject object, String name) {
        return Store.text(object, name);
    }

    private static Integer num(JsonObject object, String name) {
        String text = Store.text(object, name);
        return text == null || !text.matches("-?\\d+(\\.0+)?") ? null : (int) Double.parseDouble(text);
    }

    /** The digits of a member as a number, 0 when it has none. */
    private static long number(JsonObject object, String name) {
        String d = digits(str(object, name));
        return d.isEmpty() || d.length() > 18 ? 0 : Long.parseLong(d);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static JsonArray a(Object... items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add(Store.tree(item));
        return array;
    }

    private static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value == null ? JsonNull.INSTANCE : Store.tree(value));
        }
        return object;
    }
}
