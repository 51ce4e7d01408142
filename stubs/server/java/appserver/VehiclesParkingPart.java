package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.Normalizer;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server (see stubs/server/README.md): vehicles, cities and zones, activations, regularization, traffic restriction and tolls.
 * Its data is the "vehiclesParking" section of the data file: the vehicle catalogue (brands, models,
 * versions, years), the cities with their parking zones (price and hours of a period, most periods
 * at a time and in all) and streets, the home cards, the regularization notices by plate, the
 * traffic restriction rule, the roads with their toll plazas, the garages with their open
 * tickets, the fleets whose drivers may park on the company's balance and the texts of the objects'
 * insurance that a parking may carry (the insurance part's micro-insurance plan). The user's vehicles
 * live in the User JSON; activations, garage orders, paid notices and the fleets' balances are this
 * part's state. Parking is paid from the user's balance, from a fleet's, or by a saved card when the app
 * sends its payment method or its token; a short balance is refused with 402, as the app's checks read it.
 */
public final class VehiclesParkingPart extends Part {

    private static final ZoneId LOCAL = ZoneId.of("America/Sao_Paulo");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm").withZone(LOCAL);
    private static final long TOLERANCE = 600;
    /** The id under which the payments part offers the user's balance as a payment method. */
    private static final long BALANCE_METHOD = 1;

    /** What this part keeps while the server runs. */
    static final class State {
        final Map<Long, JsonObject> activations = new HashMap<>();
        final Map<Long, JsonObject> orders = new HashMap<>();
        final Map<Long, JsonObject> preCheckouts = new HashMap<>();
        final Map<String, Instant> entrances = new HashMap<>();
        final Map<String, Long> uploads = new HashMap<>();
        /** The fleets' balances (vehiclesParking.fleets), as their drivers' parkings spend them. */
        final Map<Long, Double> fleets = new HashMap<>();
        /** Photos that arrived at their upload address (the hashes of vehicle/{id}/picture/upload-url). */
        final java.util.Set<String> arrived = new java.util.HashSet<>();
        /** The ads' seller form answers by vehicle id, and whether the app published the ad. */
        final Map<Long, JsonObject> ads = new HashMap<>();
    }

    public VehiclesParkingPart(Store store) {
        super(store);
    }

    private JsonObject data() {
        return store.section("vehiclesParking");
    }

    private State state() {
        return store.state("vehiclesParking", State::new);
    }

    @Override
    public Object handle(Request r) {
        String p = r.path;
        if (p.startsWith("user/vehicle")) return userVehicles(r);
        if (p.startsWith("vehicles/") || p.startsWith("vehicle/")) return vehicles(r);
        if (p.startsWith("dashboard/")) return dashboard(r);
        if (p.startsWith("cad/")) return activations(r);
        if (p.startsWith("regularization/")) return regularization(r);
        if (r.on("GET", "traffic-restriction/traffic-restriction/restriction/{plate}/today")) return restriction(r.param("plate"));
        if (r.on("GET", "toll/tolls")) return tolls(r);
        if (p.startsWith("parking/")) return garages(r);
        return null;
    }

    // The user's vehicles (UserApi)

    private Object userVehicles(Request r) {
        JsonObject user = r.user();
        refresh(user);
        JsonArray vehicles = store.vehicles(user);
        if (r.on("POST", "user/vehicle")) {
            JsonObject body = r.json();
            String plate = checkPlate(user, Store.text(body, "registrationPlate"), null);
            JsonObject vehicle = new JsonObject();
            body.entrySet().forEach(e -> { if (!e.getValue().isJsonNull() && editable(e.getKey())) vehicle.add(e.getKey(), e.getValue()); });
            vehicle.addProperty("id", store.nextId());
            vehicle.addProperty("registrationPlate", plate);
            vehicle.addProperty("order", vehicles.size());
            if (!vehicle.has("type")) vehicle.addProperty("type", "CAR");
            vehicle.addProperty("trafficRestrictionAlertEnabled", false);
            vehicle.add("pictures", new JsonArray());
            catalogueNames(vehicle);
            vehicles.add(vehicle);
            r.status = 201;
            return vehicle;
        }
        if (r.on("PATCH", "user/vehicle/{id}")) {
            JsonObject vehicle = ownVehicle(user, r.param("id"));
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!editable(e.getKey())) continue;
                if (e.getKey().equals("registrationPlate")) {
                    vehicle.addProperty("registrationPlate", checkPlate(user, e.getValue().getAsString(), vehicle));
                } else if (e.getKey().equals("fuelTypes") && e.getValue().isJsonArray()) {
                    vehicle.add("fuelTypes", fuelObjects(e.getValue().getAsJsonArray()));
                } else {
                    vehicle.add(e.getKey(), e.getValue());
                }
            }
            catalogueNames(vehicle);
            return vehicle;
        }
        if (r.on("DELETE", "user/vehicle/{id}")) {
            JsonObject vehicle = ownVehicle(user, r.param("id"));
            if (running(vehicle) != null) throw new Refusal(409, "Este veículo está estacionado agora; exclua-o depois que o estacionamento terminar.");
            vehicles.remove(vehicle);
            for (int i = 0; i < vehicles.size(); i++) vehicles.get(i).getAsJsonObject().addProperty("order", i);
            return Request.EMPTY;
        }
        return null;
    }

    /**
     * The app sends a vehicle's fuel types by their codes (VehicleBody.fuelTypes: a version's "FLEX" or a fuel's
     * "GASOLINE") and reads them back as objects (Vehicle.fuelTypes), as the catalogue's fuels give them.
     */
    private JsonArray fuelObjects(JsonArray codes) {
        JsonObject fuels = data().getAsJsonObject("fuels");
        JsonArray out = new JsonArray();
        for (JsonElement code : codes) {
            if (!code.isJsonPrimitive()) { out.add(code); continue; }
            if (fuels.has(code.getAsString())) { out.addAll(fuels.getAsJsonArray(code.getAsString()).deepCopy()); continue; }
            JsonObject found = obj("type", code.getAsString());
            for (Map.Entry<String, JsonElement> each : fuels.entrySet()) {
                for (JsonElement fuel : each.getValue().getAsJsonArray()) {
                    if (code.getAsString().equals(str(fuel.getAsJsonObject(), "type"))) found = fuel.getAsJsonObject().deepCopy();
                }
            }
            out.add(found);
        }
        return out;
    }

    private static boolean editable(String field) {
        return !List.of("id", "activation", "pictures", "adInformation", "funds", "uniqueIdentifier", "order").contains(field);
    }

    /** The plate in the form the server keeps (ABC1D23 or ABC1234), refused when malformed or already on the account. */
    private String checkPlate(JsonObject user, String plate, JsonObject self) {
        String clean = plate == null ? "" : plate.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
        if (!clean.matches("[A-Z]{3}[0-9][A-Z0-9][0-9]{2}")) {
            throw new Refusal(400, "Placa inválida", "Informe a placa no formato ABC1D23 ou ABC1234.");
        }
        JsonObject other = store.vehicle(user, clean);
        if (other != null && other != self) throw new Refusal(409, "Este veículo já está cadastrado na sua conta.");
        return clean;
    }

    private JsonObject ownVehicle(JsonObject user, String id) {
        JsonObject vehicle = id == null ? null : store.vehicle(user, id);
        if (vehicle == null) throw new Refusal(404, "Veículo não encontrado.");
        return vehicle;
    }

    /** Fills the brand, model and version names (and the version's fuel types) of the catalogue ids the vehicle carries. */
    private void catalogueNames(JsonObject vehicle) {
        for (JsonObject brand : list(data(), "brands")) {
            if (!brand.get("brandId").getAsString().equals(Store.text(vehicle, "brandId"))) continue;
            vehicle.addProperty("brand", str(brand, "brand"));
            for (JsonObject model : list(brand, "models")) {
                if (!model.get("modelId").getAsString().equals(Store.text(vehicle, "modelId"))) continue;
                vehicle.addProperty("model", str(model, "model"));
                for (JsonObject version : list(model, "versions")) {
                    if (version.get("versionId").getAsString().equals(Store.text(vehicle, "versionId"))) {
                        vehicle.addProperty("version", str(version, "version"));
                        // The fuel types the app reads on a vehicle (Vehicle.fuelTypes): its version's, unless it carries its own.
                        JsonElement own = vehicle.get("fuelTypes");
                        if (own == null || !own.isJsonArray() || own.getAsJsonArray().size() == 0) {
                            vehicle.add("fuelTypes", data().getAsJsonObject("fuels").get(str(version, "fuelType")).deepCopy());
                        }
                    }
                }
            }
        }
    }

    // Catalogue and vehicle pictures (VehicleApi)

    /** A brand's logo by screen density (VehicleBrand.image), the one the dealerships' automaker of its name carries. */
    private JsonObject brandImage(JsonObject brand) {
        for (JsonObject maker : list(store.section("fuelCare"), "automakers")) {
            if (str(maker, "name").equals(str(brand, "brand"))) return obj("@1x", str(maker, "imageUrl"), "@2x", str(maker, "imageUrl"), "@3x", str(maker, "imageUrl"));
        }
        return null;
    }

    private Object vehicles(Request r) {
        List<JsonObject> brands = list(data(), "brands");
        if (r.on("POST", "vehicles/brands/search")) {
            JsonArray found = new JsonArray();
            for (JsonObject brand : brands) {
                if (matches(str(brand, "brand"), r.field("query"))) found.add(obj("brand", str(brand, "brand"), "brandId", str(brand, "brandId"), "image", brandImage(brand)));
            }
            return found;
        }
        if (r.on("POST", "vehicles/models/search")) {
            JsonArray found = new JsonArray();
            String type = r.field("vehicleType");
            for (JsonObject brand : brands) {
                for (JsonObject model : list(brand, "models")) {
                    if ((type == null || type.isEmpty() || type.equalsIgnoreCase(str(model, "type")))
                            && matches(str(brand, "brand") + " " + str(model, "model"), r.field("query"))) {
                        found.add(obj("brand", str(brand, "brand"), "brandId", str(brand, "brandId"), "image", brandImage(brand),
                                "model", str(model, "model"), "modelId", str(model, "modelId"),
                                "years", new TreeSet<>(years(model)).descendingSet()));
                    }
                }
            }
            return found;
        }
        if (r.on("GET", "vehicles/years")) {
            TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
            brands.forEach(b -> list(b, "models").forEach(m -> years.addAll(years(m))));
            return years;
        }
        if (r.on("GET", "vehicles/brand/{brandId}/model/{modelId}/years")) {
            TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
            years.addAll(years(model(r.param("brandId"), r.param("modelId"))));
            return years;
        }
        if (r.on("GET", "vehicles/brand/{brandId}/model/{modelId}/years/{year}/versions")) {
            JsonArray found = new JsonArray();
            for (JsonObject version : list(model(r.param("brandId"), r.param("modelId")), "versions")) {
                if (version.getAsJsonArray("years").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(r.param("year"))))) {
                    found.add(obj("id", str(version, "versionId"), "versionId", str(version, "versionId"), "version", str(version, "version"),
                            "fuelType", str(version, "fuelType"), "pricePrivate", num(version, "price")));
                }
            }
            return found;
        }
        // The seller form's answers and the published ad's page come from the browser, without the app's session
        if (r.on("POST", "vehicle/ad-answers")) return adAnswers(r);
        if (r.on("GET", "vehicle/{id}/ad")) return adPage(r);
        // The photo itself, PUT to the upload address that the app was given, without its session
        if (r.on("PUT", "vehicle/{id}/picture/{hash}")) {
            if (!String.valueOf(state().uploads.get(r.param("hash"))).equals(r.param("id"))) throw new Refusal(404, "Envio não encontrado.");
            state().arrived.add(r.param("hash"));
            return Request.EMPTY;
        }
        JsonObject user = r.user();
        refresh(user);
        if (r.on("GET", "vehicle/{id}")) return ad(ownVehicle(user, r.param("id")));
        if (r.on("POST", "vehicle/{id}/picture/upload-url")) {
            JsonObject vehicle = ownVehicle(user, r.param("id"));
            String hash = java.util.UUID.randomUUID().toString().replace("-", "");
            state().uploads.put(hash, vehicle.get("id").getAsLong());
            return obj("url", "http://127.0.0.1:8080/vehicle/" + r.param("id") + "/picture/" + hash, "hash", hash);
        }
        if (r.on("POST", "vehicle/{id}/picture")) {
            JsonObject vehicle = ownVehicle(user, r.param("id"));
            String position = r.field("position");
            Long owner = state().uploads.remove(String.valueOf(r.field("hash")));
            if (position == null || owner == null || owner != vehicle.get("id").getAsLong() || !state().arrived.remove(r.field("hash"))) {
                throw new Refusal(400, "A foto não foi enviada. Tente novamente.");
            }
            JsonArray pictures = pictures(vehicle);
            removePicture(pictures, position);
            String url = "http://127.0.0.1:8080/vehicle/" + r.param("id") + "/picture/" + r.field("hash");
            pictures.add(obj("position", position, "status", "APPROVED", "imageUrl", url));
            r.status = 201;
            return obj("status", "APPROVED", "message", obj("title", "Foto salva", "body", "A foto foi adicionada ao anúncio."), "url", url);
        }
        if (r.on("DELETE", "vehicle/{id}/picture/{position}")) {
            if (!removePicture(pictures(ownVehicle(user, r.param("id"))), r.param("position"))) throw new Refusal(404, "Foto não encontrada.");
            return Request.EMPTY;
        }
        if (r.on("POST", "vehicle/{id}/ad")) {
            // The app publishes the ad as it comes back from the seller form, and the photos come after
            JsonObject vehicle = ownVehicle(user, r.param("id"));
            JsonObject answers = state().ads.get(vehicle.get("id").getAsLong());
            if (answers == null) throw new Refusal(412, "Responda o formulário do anúncio para publicá-lo.");
            answers.addProperty("published", true);
            ad(vehicle);
            r.status = 201;
            return Request.EMPTY;
        }
        return null;
    }

    /**
     * The vehicle with its ad as it stands (adInformation): PENDING_AD_ANSWER until the seller form is answered and the app
     * publishes the ad, then NEED_MORE_PICTURES until it has the photos that the data's ad.pictures name, then COMPLETED
     * with its message and the link to its page.
     */
    private JsonObject ad(JsonObject vehicle) {
        JsonObject answers = state().ads.get(vehicle.get("id").getAsLong());
        JsonObject needed = data().getAsJsonObject("ad").getAsJsonObject("pictures");
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, JsonElement> each : needed.entrySet()) {
            boolean sent = false;
            for (JsonElement picture : pictures(vehicle)) sent |= each.getKey().equals(str(picture.getAsJsonObject(), "position"));
            if (!sent) missing.add(each.getValue().getAsString());
        }
        String name = str(vehicle, "brand") + " " + str(vehicle, "model") + (vehicle.has("year") ? " " + str(vehicle, "year") : "");
        if (answers == null || !answers.has("published")) {
            vehicle.add("adInformation", obj("status", "PENDING_AD_ANSWER", "message", obj("title", "Anuncie o seu carro",
                    "body", "Responda o formulário do anúncio para publicá-lo.")));
        } else if (!missing.isEmpty()) {
            vehicle.add("adInformation", obj("status", "NEED_MORE_PICTURES", "message", obj("title", "Faltam fotos",
                    "body", "Envie as fotos: " + String.join(", ", missing) + ".")));
        } else {
            vehicle.add("adInformation", obj("status", "COMPLETED", "message", obj("title", "Anúncio publicado",
                    "body", "Seu " + name + " está à venda por " + Store.money(answers.get("price").getAsDouble()) + "."),
                    "url", "http://127.0.0.1:8080/vehicle/" + vehicle.get("id").getAsString() + "/ad"));
        }
        return vehicle;
    }

    /** The seller form (web/vender.html, opened with the user and the plate) answered: the ad's price, mileage and text, then back to the app. */
    private Object adAnswers(Request r) {
        JsonObject user = null;
        try {
            user = store.users.get(Long.parseLong(String.valueOf(r.field("uid"))));
        } catch (NumberFormatException none) {
            // no user in the form: opened outside the app
        }
        JsonObject vehicle = user == null ? null : store.vehicle(user, r.field("plate"));
        if (vehicle == null) return AccountsPart.webRefusal(r, "Abra o formulário pelo app, em Valor do carro, com o veículo que vai vender.");
        String price = String.valueOf(r.field("price")).replaceAll("[^0-9,]", "").replace(',', '.');
        if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) < 1000) return AccountsPart.webRefusal(r, "Informe o preço pedido, em reais.");
        String km = String.valueOf(r.field("km")).replaceAll("\\D", "");
        if (km.isEmpty()) return AccountsPart.webRefusal(r, "Informe a quilometragem do carro.");
        state().ads.put(vehicle.get("id").getAsLong(), obj("price", Double.parseDouble(price), "km", Long.parseLong(km),
                "description", r.field("description"), "answeredAt", Store.now()));
        r.status = 302;
        r.replyHeaders.put("Location", "zul-digital://car-valuation/typeformCallback");
        return Request.EMPTY;
    }

    /** A published ad's page, its link: the car, its price, mileage and text, and its photos. */
    private Object adPage(Request r) {
        for (JsonObject user : store.users.values()) {
            JsonObject vehicle = store.vehicle(user, r.param("id"));
            JsonObject answers = vehicle == null ? null : state().ads.get(vehicle.get("id").getAsLong());
            if (answers == null || !answers.has("published")) continue;
            String title = str(vehicle, "brand") + " " + str(vehicle, "model") + " " + str(vehicle, "version") + " " + str(vehicle, "year");
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html lang=\"pt-BR\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + Store.money(answers.get("price").getAsDouble()) + " - " + answers.get("km").getAsLong() + " km</p><p>"
                    + String.valueOf(str(answers, "description")).replace("<", "&lt;") + "</p>");
            for (JsonElement picture : pictures(vehicle)) html.append("<img src=\"").append(str(picture.getAsJsonObject(), "imageUrl")).append("\">");
            r.replyHeaders.put("Content-Type", "text/html; charset=utf-8");
            return html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        throw new Refusal(404, "Anúncio não encontrado.");
    }

    private JsonObject model(String brandId, String modelId) {
        for (JsonObject brand : list(data(), "brands")) {
            for (JsonObject model : list(brand, "models")) {
                if (str(brand, "brandId").equals(brandId) && str(model, "modelId").equals(modelId)) return model;
            }
        }
        throw new Refusal(404, "Modelo não encontrado.");
    }

    private static List<Integer> years(JsonObject model) {
        List<Integer> years = new ArrayList<>();
        list(model, "versions").forEach(v -> v.getAsJsonArray("years").forEach(y -> years.add(y.getAsInt())));
        return years;
    }

    private static JsonArray pictures(JsonObject vehicle) {
        if (!vehicle.has("pictures") || !vehicle.get("pictures").isJsonArray()) vehicle.add("pictures", new JsonArray());
        return vehicle.getAsJsonArray("pictures");
    }

    private static boolean removePicture(JsonArray pictures, String position) {
        for (JsonElement each : pictures) {
            if (position.equals(Store.text(each.getAsJsonObject(), "position"))) return pictures.remove(each);
        }
        return false;
    }

    // Home cards and cities (VehicleApi2 on base_dashboard)

    private Object dashboard(Request r) {
        if (r.on("GET", "dashboard/cities") || r.on("POST", "dashboard/cities/search")) {
            String q = r.method.equals("POST") ? r.field("q") : null;
            Double lat = dbl(r.method.equals("POST") ? r.field("lat") : r.query("lat"));
            Double lng = dbl(r.method.equals("POST") ? r.field("lng") : r.query("lng"));
            List<JsonObject> cities = new ArrayList<>(list(data(), "cities"));
            cities.removeIf(c -> !matches(str(c, "city"), q));
            if (lat != null && lng != null) cities.sort(Comparator.comparingDouble(c -> cityDistance(c, lat, lng)));
            JsonArray found = new JsonArray();
            cities.forEach(c -> found.add(cityJson(c)));
            return found;
        }
        if (r.on("GET", "dashboard/cities/detail")) {
            for (JsonObject city : list(data(), "cities")) {
                if (str(city, "id").equals(r.query("cityId")) || str(city, "cityCode").equalsIgnoreCase(String.valueOf(r.query("cityCode")))) return cityJson(city);
            }
            throw new Refusal(404, "Cidade não encontrada.");
        }
        JsonObject user = r.userOrNull();
        if (user != null) refresh(user);
        if (r.on("GET", "dashboard/balance")) {
            if (user == null) throw new Refusal(401, "Sua sessão expirou. Entre novamente.");
            String balance = Store.money(store.balance(user));
            List<JsonObject> balances = new ArrayList<>(List.of(obj("id", "ZONA_AZUL", "title", "Saldo do Rotativo Digital", "balance", balance)));
            // Fueling (FuelCarePart) pays from the same balance, which the app tops up by any value (its BALANCE product list)
            if (allowed(obj("role", "ROLE_FUEL"), user)) balances.add(obj("id", "FUEL", "title", "Saldo para abastecer", "balance", balance));
            return balances;
        }
        if (r.on("POST", "dashboard/dashboard")) {
            JsonArray cards = new JsonArray();
            JsonObject vehicle = user == null ? null : store.vehicle(user, Store.text(r.json(), "registrationPlate"));
            for (JsonObject card : list(data(), "dashboard")) {
                if (allowed(card, user)) cards.add(card(card, user, vehicle));
            }
            return cards;
        }
        if (r.on("POST", "dashboard/dashboard/{id}")) {
            JsonObject vehicle = user == null ? null : store.vehicle(user, Store.text(r.json(), "registrationPlate"));
            for (JsonObject card : list(data(), "dashboard")) {
                if (str(card, "id").equals(r.param("id"))) return card(card, user, vehicle);
            }
            throw new Refusal(404, "Serviço não encontrado.");
        }
        return null;
    }

    /** A card whose "role" the user lacks is not on the home; a card without one is for everyone. */
    private static boolean allowed(JsonObject card, JsonObject user) {
        String role = str(card, "role");
        return role == null || user != null && user.has("roles") && user.getAsJsonArray("roles").contains(new JsonPrimitive(role));
    }

    /** A home card with what it says for the user and the selected vehicle. */
    private JsonObject card(JsonObject data, JsonObject user, JsonObject vehicle) {
        JsonObject card = data.deepCopy();
        card.remove("role");
        String plate = vehicle == null ? null : str(vehicle, "registrationPlate");
        // A service that needs what the user has not given yet (an account, a vehicle, its model, year and version) sends the
        // first thing missing, which the card's own re-check (dashboard/dashboard/{id}) drops once it is there
        String requires = str(data, "requires");
        card.remove("requires");
        String missing = null;
        if (requires != null && user == null) {
            missing = "USER_REGISTER";
        } else if (requires != null && vehicle == null && store.vehicles(user).size() == 0) {
            missing = "VEHICLE_REGISTER";
        } else if ("VEHICLE_MODEL_YEAR_VERSION".equals(requires) && vehicle != null
                && (str(vehicle, "modelId") == null || num(vehicle, "year") <= 0 || str(vehicle, "versionId") == null)) {
            missing = "VEHICLE_MODEL_YEAR_VERSION";
        }
        if (missing != null) {
            JsonObject requirement = data().getAsJsonObject("profileRequirements").getAsJsonObject(missing).deepCopy();
            requirement.addProperty("type", missing);
            card.add("profileDataRequirement", requirement);
        }
        if ("TAG".equals(str(card, "id")) && user != null) {
            card.addProperty("status", new TollTagPart(store).homeStatus(user, plate));
        }
        if ("ZONA_AZUL".equals(str(card, "id"))) {
            if (vehicle != null) card.add("vehicle", vehicle);
            JsonObject act = vehicle == null ? null : running(vehicle);
            if (act != null) {
                boolean scheduled = status(act).equals("SCHEDULED");
                card.addProperty("status", scheduled ? "SCHEDULED" : "ACTIVATED");
                card.addProperty("statusText", scheduled ? "Agendado" : "Estacionado");
                card.addProperty("subtitle", plate + (scheduled ? " começa às " + HOUR.format(start(act)) : " até " + HOUR.format(end(act))));
            } else if (user != null) {
                card.addProperty("subtitle", "Saldo " + Store.money(store.balance(user)));
            }
        } else if ("TRAFFIC_RESTRICTION".equals(str(card, "id")) && plate != null) {
            JsonObject today = restriction(plate);
            card.addProperty("status", str(today, "status"));
            card.addProperty("subtitle", str(today, "description"));
        }
        return card;
    }

    private static JsonObject cityJson(JsonObject city) {
        return obj("id", str(city, "id"), "city", str(city, "city"), "cityCode", str(city, "cityCode"), "state", str(city, "state"),
                "bounds", city.get("bounds"), "publicParkingConfig", city.get("publicParkingConfig"));
    }

    private static double cityDistance(JsonObject city, double lat, double lng) {
        if (inside(city.getAsJsonArray("bounds"), lat, lng)) return 0;
        JsonArray corner = city.getAsJsonArray("bounds").get(0).getAsJsonArray();
        return km(lat, lng, corner.get(1).getAsDouble(), corner.get(0).getAsDouble());
    }

    // Street parking (ActivationApi)

    private Object activations(Request r) {
        JsonObject user = r.user();
        long userId = user.get("id").getAsLong();
        refresh(user);
        if (r.on("POST", "cad/activation/prepare")) {
            JsonObject vehicle = ownVehicle(user, r.field("vehicleId"));
            Double lat = dbl(r.field("lat")), lng = dbl(r.field("lng"));
            JsonObject city = city(r, lat, lng);
            if (city == null) throw new Refusal(431, "Fora da área do estacionamento rotativo", "Não há estacionamento rotativo no local em que você está.");
            JsonArray zoneTypes = new JsonArray(), options = new JsonArray();
            JsonObject here = zoneAt(city, lat, lng);
            int most = 1;
            for (JsonObject zone : list(city, "zones")) {
                JsonObject type = zoneType(zone);
                type.addProperty("selected", zone == here);
                zoneTypes.add(type);
                most = Math.max(most, zone.get("maxCads").getAsInt());
            }
            for (int q = 1; q <= most; q++) {
                JsonObject byZone = new JsonObject();
                for (JsonObject zone : list(city, "zones")) {
                    if (q <= zone.get("maxCads").getAsInt()) byZone.add(str(zone, "id"), option(user, zone, q));
                }
                JsonObject option = option(user, here != null ? here : list(city, "zones").get(0), q);
                option.add("zoneTypeMap", byZone);
                options.add(option);
            }
            String warning = running(vehicle) != null ? "O veículo " + str(vehicle, "registrationPlate") + " já está estacionado. Deseja estender?" : null;
            return obj("zoneTypes", zoneTypes, "options", options, "warning", warning, "supportsHeatMap", true,
                    "schedule", schedule(here != null ? here : list(city, "zones").get(0)), "microInsurance", microInsurance(user, null));
        }
        if (r.on("POST", "cad/activation")) {
            JsonObject vehicle = store.vehicle(user, String.valueOf(r.field("vehicleId")));
            if (vehicle == null) throw new Refusal(404, "Veículo ou meio de pagamento não encontrado.");
            Long productId = lng(r.field("productId")), zoneId = lng(r.field("zoneTypeId"));
            JsonObject zone = zone(zoneId != null ? zoneId : productId != null ? productId / 10 : -1);
            if (zone == null) throw new Refusal(410, "Produto não encontrado.");
            int quantity = r.field("quantity") != null ? Integer.parseInt(r.field("quantity")) : productId != null ? (int) (productId % 10) : 1;
            if (quantity < 1 || quantity > zone.get("maxCads").getAsInt()) {
                throw new Refusal(412, "Nesta zona é possível ativar no máximo " + zone.get("maxCads").getAsInt() + " cartão(ões) por vez.");
            }
            if (running(vehicle) != null) throw new Refusal(409, "Veículo já possui uma ativação em andamento (ativa ou agendada).");
            Instant now = Instant.now();
            String scheduled = r.field("scheduledAt");
            Instant start = scheduled != null && Store.parseDate(scheduled).isAfter(now) ? Store.parseDate(scheduled) : now;
            if (start.isAfter(now) && !operating(zone, start)) {
                throw new Refusal(400, "Horário fora do funcionamento",
                        "A zona " + str(zone, "name") + " funciona " + str(zone, "operationHour") + ". Escolha um início nesse horário.");
            }
            double total = round(num(zone, "price") * quantity);
            JsonObject plan = microPlan(r.field("microInsuranceProductId"));
            long cover = Math.round(num(zone, "factor") * 60 * quantity);
            int plans = plansToBuy(user, plan, cover);
            String payment = charge(user, round(total + plans * num(plan, "price")), methodOf(user, r));
            JsonObject act = obj("id", store.nextId(), "userId", userId, "vehicleId", vehicle.get("id").getAsLong(),
                    "plate", str(vehicle, "registrationPlate"), "zoneId", zone.get("id").getAsLong(), "coupons", new JsonArray());
            act.addProperty("start", Store.date(start));
            act.addProperty("end", Store.date(start));
            addCoupon(act, zone, quantity, total, payment, start);
            if (plan != null) insure(user, act, plan, plans, cover, payment);
            state().activations.put(act.get("id").getAsLong(), act);
            refresh(user);
            store.record(userId, history(act, zone, "Estacionamento", total, payment, quantity));
            return complete(user, act);
        }
        if (r.on("POST", "cad/activation/{id}/extend")) {
            JsonObject act = ownActivation(user, r.longParam("id"));
            JsonObject zone = zone(act.get("zoneId").getAsLong());
            Long productId = lng(r.field("productId"));
            int quantity = productId != null ? (int) (productId % 10) : 1;
            if (!status(act).equals("ACTIVATED") || periods(act) + quantity > zone.get("maxPeriods").getAsInt()) {
                throw new Refusal(428, "Ativação não pode ser estendida.");
            }
            double total = round(num(zone, "price") * quantity);
            Instant from = end(act).isAfter(Instant.now()) ? end(act) : Instant.now();
            JsonObject plan = microPlan(r.field("microInsuranceProductId"));
            Instant insured = act.has("insuredUntil") && Store.parseDate(str(act, "insuredUntil")).isAfter(Instant.now())
                    ? Store.parseDate(str(act, "insuredUntil")) : Instant.now();
            long cover = Duration.between(insured, from).toMinutes() + Math.round(num(zone, "factor") * 60 * quantity);
            int plans = plansToBuy(user, plan, cover);
            String payment = charge(user, round(total + plans * num(plan, "price")), methodOf(user, r));
            addCoupon(act, zone, quantity, total, payment, from);
            if (plan != null) insure(user, act, plan, plans, cover, payment);
            refresh(user);
            store.record(userId, history(act, zone, "Extensão do estacionamento", total, payment, quantity));
            return complete(user, act);
        }
        if (r.on("POST", "cad/activation/{id}/stop")) {
            JsonObject act = ownActivation(user, r.longParam("id"));
            if (!Boolean.TRUE.equals(config(act, "supportsActivationStop")) || status(act).equals("EXPIRED")) {
                throw new Refusal(428, "Esta ativação não pode ser encerrada.");
            }
            Instant now = Instant.now();
            // The coupons not yet begun go back to the balance and leave the activation, as a cancelled one does.
            JsonArray kept = new JsonArray();
            for (JsonElement each : act.getAsJsonArray("coupons")) {
                JsonObject coupon = each.getAsJsonObject();
                if (Store.parseDate(str(coupon, "startDate")).isAfter(now)) refund(user, act, coupon);
                else kept.add(coupon);
            }
            act.add("coupons", kept);
            act.addProperty("end", Store.date(now));
            act.addProperty("closed", true);
            returnInsurance(user, act);
            refresh(user);
            return complete(user, act);
        }
        if (r.on("POST", "cad/activation/coupon/{id}/cancel")) {
            long couponId = r.longParam("id");
            for (JsonObject act : state().activations.values()) {
                JsonArray coupons = act.getAsJsonArray("coupons");
                if (coupons.isEmpty()) continue;
                JsonObject last = coupons.get(coupons.size() - 1).getAsJsonObject();
                if (act.get("userId").getAsLong() != userId || last.get("id").getAsLong() != couponId) continue;
                Instant start = Store.parseDate(str(last, "startDate"));
                long window = data().has("cancelMinutes") ? data().get("cancelMinutes").getAsLong() : 5;
                if (!Boolean.TRUE.equals(config(act, "supportsCancelation")) || Instant.now().isAfter(start.plus(Duration.ofMinutes(window)))) {
                    throw new Refusal(428, "O prazo para cancelar este cartão terminou.");
                }
                refund(user, act, last);
                coupons.remove(last);
                if (coupons.isEmpty()) act.addProperty("closed", true);
                act.addProperty("end", Store.date(coupons.isEmpty() ? Instant.now() : start));
                returnInsurance(user, act);
                refresh(user);
                return complete(user, act);
            }
            throw new Refusal(404, "Cartão não encontrado ou já não pode ser cancelado.");
        }
        if (r.on("GET", "cad/activation/funds")) {
            JsonObject vehicle = ownVehicle(user, r.query("vehicleId"));
            JsonObject city = city(r, null, null);
            double cheapest = list(city, "zones").stream().mapToDouble(z -> num(z, "price")).min().orElse(0);
            double balance = store.balance(user);
            vehicle = vehicle.deepCopy();
            vehicle.add("funds", arr(obj("type", "BALANCE", "title", "Saldo disponível", "description", Store.money(balance),
                    "quantity", cheapest > 0 ? (long) Math.floor(balance / cheapest + 1e-9) : 0)));
            return obj("vehicle", vehicle, "hasFunds", cheapest > 0 && balance + 1e-9 >= cheapest, "canBuy", true, "productType", "ORDER");
        }
        if (r.on("GET", "cad/heat-map")) {
            JsonArray map = new JsonArray();
            for (JsonObject zone : list(city(r, null, null), "zones")) {
                long parked = state().activations.values().stream()
                        .filter(a -> a.get("zoneId").getAsLong() == zone.get("id").getAsLong() && status(a).equals("ACTIVATED")).count();
                map.add(obj("coordinates", zone.get("bounds"), "color", parked == 0 ? "#4CAF50" : parked < 3 ? "#FFC107" : "#F44336"));
            }
            return map;
        }
        if (r.on("POST", "cad/activation/address")) {
            Double lat = dbl(r.field("lat")), lng = dbl(r.field("lng"));
            JsonObject city = city(r, lat, lng);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject place : city == null ? List.<JsonObject>of() : list(city, "locations")) {
                if (matches(str(place, "name") + " " + str(place, "description"), r.field("text"))) found.add(place);
            }
            if (lat != null && lng != null) found.sort(Comparator.comparingDouble(l -> km(lat, lng, num(l, "lat"), num(l, "lng"))));
            JsonArray reply = new JsonArray();
            for (JsonObject place : found) {
                JsonArray types = new JsonArray();
                place.getAsJsonArray("zones").forEach(z -> types.add(zoneType(zone(z.getAsLong()))));
                reply.add(obj("id", str(place, "id"), "name", str(place, "name"), "description", str(place, "description"),
                        "selected", reply.isEmpty() && lat != null, "zoneTypes", types));
            }
            return reply;
        }
        if (r.on("GET", "cad/activation/{id}")) return complete(user, ownActivation(user, r.longParam("id")));
        return null;
    }

    /** The purchase of q periods in the zone, as the app's Extend: paid from the balance when it covers the total. */
    private JsonObject option(JsonObject user, JsonObject zone, int q) {
        double total = round(num(zone, "price") * q);
        JsonObject product = obj("id", zone.get("id").getAsLong() * 10 + q, "cads", q, "cadValue", num(zone, "price"), "total", total,
                "description", q + (q == 1 ? " cartão" : " cartões") + " - " + str(zone, "name"));
        boolean funds = store.balance(user) + 1e-9 >= total;
        return obj("id", zone.get("id").getAsLong() * 10 + q, "quantity", q, "factor", num(zone, "factor") * q, "product", product, "hasFunds", funds,
                "preferredPaymentMethod", preferredMethod(user), "message", funds ? obj("title", "Confirmar estacionamento",
                        "body", Store.money(total) + " serão descontados do seu saldo de " + Store.money(store.balance(user)) + ".") : null,
                "paymentProfiles", profiles(user, product, funds));
    }

    /**
     * A fleet driver's payment profiles (the app's PaymentProfile): the personal one, paid from the user's balance, and
     * the company's, paid from the fleet's balance under the fleet's id as payment method. The one selected is the
     * personal while its balance covers the total, else the company's while the fleet's does. None without a fleet.
     */
    private JsonArray profiles(JsonObject user, JsonObject product, boolean funds) {
        JsonObject fleet = fleet(user, null);
        if (fleet == null) return null;
        double total = num(product, "total"), credits = fleetBalance(fleet);
        return arr(obj("type", "PERSONAL", "name", "Pessoal", "product", product, "selected", funds || credits + 1e-9 < total,
                        "message", obj("title", Store.money(total), "body", "Do seu saldo de " + Store.money(store.balance(user)) + ".")),
                obj("type", "BUSINESS", "name", str(fleet, "name"), "product", product, "paymentMethodId", fleet.get("id").getAsLong(),
                        "selected", !funds && credits + 1e-9 >= total, "message", obj("title", Store.money(total),
                                "body", "Do saldo da frota " + str(fleet, "name") + ", de " + Store.money(credits) + ".")));
    }

    /** The fleet (vehiclesParking.fleets) whose drivers hold the user's CPF, or null; with an id, only that fleet. */
    private JsonObject fleet(JsonObject user, String id) {
        String cpf = String.valueOf(str(user, "document")).replaceAll("\\D", "");
        for (JsonObject fleet : list(data(), "fleets")) {
            if ((id == null || id.equals(str(fleet, "id"))) && fleet.getAsJsonArray("drivers").contains(new JsonPrimitive(cpf))) return fleet;
        }
        return null;
    }

    private double fleetBalance(JsonObject fleet) {
        return state().fleets.computeIfAbsent(fleet.get("id").getAsLong(), id -> num(fleet, "balance"));
    }

    private static JsonObject zoneType(JsonObject zone) {
        return obj("id", zone.get("id").getAsLong(), "name", str(zone, "name"), "factor", num(zone, "factor"), "price", num(zone, "price"),
                "maxCads", zone.get("maxCads").getAsInt(), "color", str(zone, "color"), "operationHour", str(zone, "operationHour"));
    }

    // Start times and the zones' operation hours

    private static final List<String> WEEKDAYS = List.of("dom", "seg", "ter", "qua", "qui", "sex", "sab");
    private static final Pattern HOURS = Pattern.compile("([a-z]{3})(?: a ([a-z]{3}))? (\\d{1,2})h(\\d{2})? as (\\d{1,2})h(\\d{2})?");
    /** How many later starts the app is offered, on the hour (the app names each start by its hour). */
    private static final int LATER_STARTS = 6;

    /** When the parking may start: now, and the next whole hours that fall within the zone's hours. */
    private static JsonObject schedule(JsonObject zone) {
        ZonedDateTime now = ZonedDateTime.now(LOCAL);
        ZonedDateTime at = now.truncatedTo(ChronoUnit.HOURS).plusHours(1);
        JsonArray times = new JsonArray();
        for (int i = 0; times.size() < LATER_STARTS && i < 7 * 24; i++, at = at.plusHours(1)) {
            if (operating(zone, at.toInstant())) times.add(Store.date(at.toInstant()));
        }
        return obj("includeNow", true, "times", times);
    }

    /** Whether the zone operates at that moment, by its operation hours ("Seg a Sex 7h às 19h; Sáb 7h às 14h"). */
    private static boolean operating(JsonObject zone, Instant moment) {
        ZonedDateTime at = moment.atZone(LOCAL);
        int day = at.getDayOfWeek().getValue() % 7, minute = at.getHour() * 60 + at.getMinute();
        for (String part : plain(String.valueOf(str(zone, "operationHour"))).split(";")) {
            Matcher m = HOURS.matcher(part.trim());
            if (!m.matches()) continue;
            int first = WEEKDAYS.indexOf(m.group(1)), last = m.group(2) == null ? first : WEEKDAYS.indexOf(m.group(2));
            boolean today = first <= last ? day >= first && day <= last : day >= first || day <= last;
            int open = Integer.parseInt(m.group(3)) * 60 + (m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
            int close = Integer.parseInt(m.group(5)) * 60 + (m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
            if (today && minute >= open && minute < close) return true;
        }
        return false;
    }

    // Insurance for the car's objects: the insurance part's micro-insurance plan, paid in hours of parking

    /** The plan that the app sends as microInsuranceProductId, or null when it sends none (-1 or absent). */
    private JsonObject microPlan(String productId) {
        Long id = lng(productId);
        if (id == null || id <= 0) return null;
        for (JsonObject plan : list(store.section("insurance").getAsJsonObject("microInsurance"), "plans")) {
            if (plan.get("id").getAsLong() == id) return plan;
        }
        throw new Refusal(404, "Plano de seguro não encontrado.");
    }

    /** The user's insured minutes left: the plans bought less the parkings insured (the insurance part's micro-insurance). */
    private long insuredMinutes(JsonObject user) {
        long minutes = 0;
        for (JsonObject each : store.state("insurance", InsurancePart.State::new).micro) {
            if (each.get("userId").getAsLong() == user.get("id").getAsLong()) minutes += each.get("minutes").getAsLong();
        }
        return minutes;
    }

    /** How many plans the user must buy so that the insured minutes left cover the parking's minutes. */
    private int plansToBuy(JsonObject user, JsonObject plan, long minutes) {
        if (plan == null) return 0;
        return (int) Math.max(0, Math.ceil((minutes - insuredMinutes(user)) / num(plan, "minutes")));
    }

    /** Buys the plans the parking needs (paid with the parking) and spends its minutes on it: the activation is insured to its end. */
    private void insure(JsonObject user, JsonObject act, JsonObject plan, int plans, long minutes, String payment) {
        List<JsonObject> micro = store.state("insurance", InsurancePart.State::new).micro;
        long uid = user.get("id").getAsLong();
        for (int i = 0; i < plans; i++) {
            micro.add(obj("id", store.nextId(), "userId", uid, "plate", str(act, "plate"), "productId", plan.get("id").getAsLong(),
                    "minutes", plan.get("minutes").getAsLong(), "price", num(plan, "price"), "date", Store.now()));
            store.record(uid, obj("type", "micro-insurance", "title", str(plan, "name"), "amount", num(plan, "price"), "status", "APPROVED",
                    "plate", str(act, "plate"), "details", obj("Seguradora", str(plan, "insurer"), "Horas", plan.get("minutes").getAsLong() / 60 + " horas com seguro",
                            "Pagamento", payment.equals("BALANCE") ? "Saldo" : payment.startsWith("FLEET") ? "Saldo da frota" : "Créditos comprados no cartão")));
        }
        micro.add(obj("id", store.nextId(), "userId", uid, "plate", str(act, "plate"), "productId", plan.get("id").getAsLong(),
                "minutes", -minutes, "activationId", act.get("id").getAsLong(), "date", Store.now()));
        if (!act.has("insuredFrom")) act.addProperty("insuredFrom", Store.date(start(act).isAfter(Instant.now()) ? start(act) : Instant.now()));
        act.addProperty("insuredUntil", str(act, "end"));
        act.addProperty("ticket", Long.toString(store.nextId() * 7919L, 36).toUpperCase(Locale.ROOT));
    }

    /** The insured minutes that a stopped or cancelled activation no longer runs go back to the user's hours. */
    private void returnInsurance(JsonObject user, JsonObject act) {
        if (!act.has("insuredUntil")) return;
        Instant from = Store.parseDate(str(act, "insuredFrom")), until = Store.parseDate(str(act, "insuredUntil"));
        Instant kept = end(act).isAfter(from) ? end(act) : from;
        long back = Duration.between(kept.isAfter(Instant.now()) ? kept : Instant.now(), until).toMinutes();
        if (back <= 0) return;
        store.state("insurance", InsurancePart.State::new).micro.add(obj("id", store.nextId(), "userId", user.get("id").getAsLong(),
                "plate", str(act, "plate"), "minutes", back, "activationId", act.get("id").getAsLong(), "date", Store.now()));
        act.addProperty("insuredUntil", Store.date(kept));
    }

    /**
     * The objects' insurance as the app's MicroInsurance: the plan on offer with the user's insured hours (the prepare
     * reply's and an uninsured activation's), and for an insured activation its ticket, whose help is the insurer's
     * WhatsApp while the ticket runs and its help page after; the insurer asks for a phone number it lacks first.
     */
    private JsonObject microInsurance(JsonObject user, JsonObject act) {
        JsonObject m = store.section("insurance").getAsJsonObject("microInsurance"), offer = data().getAsJsonObject("microInsurance");
        if (m == null || offer == null || list(m, "plans").isEmpty()) return null;
        JsonObject plan = list(m, "plans").get(0).deepCopy();
        long hours = insuredMinutes(user) / 60, planHours = plan.get("minutes").getAsLong() / 60;
        plan.addProperty("hourValue", round(num(plan, "price") / planHours));
        plan.addProperty("subTitle", planHours + " horas de estacionamento com seguro");
        plan.addProperty("helpUrl", str(m, "helpUrl"));
        plan.add("preferredPaymentMethod", preferredMethod(user));
        JsonArray coverages = new JsonArray();
        m.getAsJsonArray("coverages").forEach(c -> coverages.add(obj("title", c.getAsString())));
        JsonObject reply = obj("title", str(offer, "title"), "subtitle", hours > 0 ? "Você tem " + hours + " horas com seguro"
                        : Store.money(num(plan, "price")) + " por " + planHours + " horas, coberturas de até " + Store.money(num(plan, "insuranceLimit")),
                "hasOptedIn", hours > 0, "balance", hours + " horas", "balanceValue", hours, "productCoverages", coverages, "product", plan,
                "helpUrl", str(m, "helpUrl"), "termsUrl", str(m, "termsUrl"));
        if (act == null || !act.has("insuredUntil")) return reply;
        boolean running = Instant.now().isBefore(Store.parseDate(str(act, "insuredUntil")));
        String phone = str(user, "phoneNumber");
        JsonObject help = running ? obj("type", "WHATSAPP", "text", str(offer, "whatsappText"), "url", "https://wa.me/" + str(offer, "whatsapp")
                + "?text=" + java.net.URLEncoder.encode("Bilhete " + str(act, "ticket") + ", placa " + str(act, "plate"), java.nio.charset.StandardCharsets.UTF_8))
                : obj("type", "WEB", "text", str(offer, "webText"), "url", str(m, "helpUrl"));
        help.addProperty("needsPhoneNumber", phone == null || phone.isBlank());
        reply.add("ticket", obj("title", str(plan, "name") + " - bilhete " + str(act, "ticket"), "startDate", str(act, "insuredFrom"),
                "endDate", str(act, "insuredUntil"), "amount", num(plan, "insuranceLimit"), "help", help));
        return reply;
    }

    /** Adds a coupon of q periods from the given start; the activation ends with its last coupon. */
    private void addCoupon(JsonObject act, JsonObject zone, int q, double value, String payment, Instant from) {
        Instant end = from.plus(Duration.ofMinutes(Math.round(num(zone, "factor") * 60 * q)));
        act.getAsJsonArray("coupons").add(obj("id", store.nextId(), "quantity", q, "value", value, "payment", payment,
                "createdAt", Store.now(), "startDate", Store.date(from), "endDate", Store.date(end),
                "authentication", Long.toString(store.nextId() * 7919L, 36).toUpperCase(Locale.ROOT)));
        act.addProperty("end", Store.date(end));
    }

    private void refund(JsonObject user, JsonObject act, JsonObject coupon) {
        String payment = String.valueOf(str(coupon, "payment"));
        JsonObject fleet = payment.startsWith("FLEET:") ? fleet(user, payment.substring(6)) : null;
        if (fleet != null) state().fleets.merge(fleet.get("id").getAsLong(), num(coupon, "value"), (a, b) -> round(a + b));
        else store.credit(user, num(coupon, "value"));
        store.record(user.get("id").getAsLong(), obj("type", "parking", "title", "Estorno de cartão", "amount", -num(coupon, "value"),
                "status", "REFUNDED", "plate", str(act, "plate"), "details", obj("Autenticação", str(coupon, "authentication"))));
    }

    /** The card that pays: the method id the app sends, else the saved card whose token it sends (a stored card's payment). */
    private static String methodOf(JsonObject user, Request r) {
        String token = r.field("token");
        if (r.field("paymentMethodId") != null || token == null) return r.field("paymentMethodId");
        return list(user, "paymentMethods").stream().filter(m -> token.equals(str(m, "token"))).map(m -> str(m, "id")).findFirst().orElse(null);
    }

    /**
     * Takes the amount from the balance (402 when short). When the app names a saved card, the card
     * first buys that much credit (as a credit purchase in the history), so the balance nets out;
     * the payments part offers the balance itself as method 1.
     */
    private String charge(JsonObject user, double amount, String methodId) {
        JsonObject fleet = methodId == null ? null : fleet(user, methodId);
        if (fleet != null) {
            // The company's profile: the fleet's balance pays, the user's stays as it is.
            double credits = fleetBalance(fleet);
            if (credits + 1e-9 < amount) {
                throw new Refusal(402, "Saldo da frota insuficiente", "Esta compra custa " + Store.money(amount) + " e o saldo da frota "
                        + str(fleet, "name") + " é de " + Store.money(credits) + ". Escolha o perfil pessoal ou peça créditos ao gestor da frota.");
            }
            state().fleets.put(fleet.get("id").getAsLong(), round(credits - amount));
            return "FLEET:" + fleet.get("id").getAsLong();
        }
        if (methodId != null && !methodId.equals(String.valueOf(BALANCE_METHOD))) {
            JsonObject card = list(user, "paymentMethods").stream().filter(m -> methodId.equals(str(m, "id"))).findFirst()
                    .orElseThrow(() -> new Refusal(404, "Veículo ou meio de pagamento não encontrado."));
            store.credit(user, amount);
            store.record(user.get("id").getAsLong(), obj("type", "credit", "title", "Compra de créditos", "amount", amount, "status", "APPROVED",
                    "details", obj("Cartão", str(card, "detail") != null ? str(card, "detail") : str(card, "lastDigits"))));
        }
        if (!store.debit(user, amount)) {
            throw new Refusal(402, "Saldo insuficiente", "Esta compra custa " + Store.money(amount) + " e seu saldo é de "
                    + Store.money(store.balance(user)) + ". Compre créditos para continuar.");
        }
        return methodId == null || methodId.equals(String.valueOf(BALANCE_METHOD)) ? "BALANCE" : "CREDIT";
    }

    /** The user's funds as the app reads them: an amount in reais. */
    private static JsonElement funds(JsonObject user) {
        if (user.has("funds") && user.get("funds").isJsonObject()) user.getAsJsonObject("funds").addProperty("showAsAmount", true);
        return user.get("funds");
    }

    private JsonElement preferredMethod(JsonObject user) {
        for (JsonObject method : list(user, "paymentMethods")) {
            if (Boolean.TRUE.equals(bool(method, "preferred"))) return method;
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject history(JsonObject act, JsonObject zone, String title, double total, String payment, int q) {
        return obj("type", "parking", "title", title + " - " + str(zone, "name"), "amount", total, "status", "APPROVED",
                "plate", str(act, "plate"), "activationId", act.get("id").getAsLong(), "details", obj("Placa", str(act, "plate"),
                        "Zona", str(zone, "name"), "Cartões", String.valueOf(q), "Início", HOUR.format(start(act)),
                        "Válido até", HOUR.format(end(act)), "Pagamento", payment.equals("BALANCE") ? "Saldo"
                                : payment.startsWith("FLEET") ? "Saldo da frota" : "Créditos comprados no cartão"));
    }

    /** The activation as the app's CompleteActivation. */
    private JsonObject complete(JsonObject user, JsonObject act) {
        Instant now = Instant.now(), start = start(act), end = end(act);
        String status = status(act);
        JsonObject zone = zone(act.get("zoneId").getAsLong());
        boolean canExtend = status.equals("ACTIVATED") && Boolean.TRUE.equals(config(act, "supportsExtension"))
                && periods(act) < zone.get("maxPeriods").getAsInt();
        JsonArray coupons = new JsonArray();
        for (JsonElement each : act.getAsJsonArray("coupons")) {
            JsonObject c = each.getAsJsonObject();
            int q = c.get("quantity").getAsInt();
            coupons.add(obj("id", c.get("id").getAsLong(), "registrationPlate", str(act, "plate"), "zoneType", zoneType(zone),
                    "authentication", str(c, "authentication"), "createdAt", str(c, "createdAt"), "startDate", str(c, "startDate"),
                    "quantity", q, "value", num(c, "value"), "totalTime", Math.round(num(zone, "factor") * 3600 * q),
                    "formattedText", q + (q == 1 ? " cartão" : " cartões") + " - " + str(zone, "name")));
        }
        return obj("id", act.get("id").getAsLong(), "status", status, "totalTime", Duration.between(start, end).getSeconds(),
                "remainingTime", Math.max(0, Duration.between(now.isAfter(start) ? now : start, end).getSeconds()), "toleranceTime", TOLERANCE,
                "extend", canExtend ? option(user, zone, 1) : null, "canExtend", canExtend,
                "extendMessage", canExtend ? null : status.equals("SCHEDULED") ? "Agendado para as " + HOUR.format(start)
                        + ". Dá para estender depois que o estacionamento começar." : "Tempo máximo nesta zona: " + zone.get("maxPeriods").getAsInt() + " cartões.",
                "currentDate", Store.date(now), "startDate", Store.date(start), "endDate", Store.date(end), "coupons", coupons,
                "userFunds", funds(user), "segmentTime", Math.round(num(zone, "factor") * 60),
                "canStop", Boolean.TRUE.equals(config(act, "supportsActivationStop")) && !status.equals("EXPIRED"),
                "stopMessage", "Encerrar agora? Os cartões que ainda não começaram voltam para o seu saldo.",
                "extensionToleranceTime", TOLERANCE, "microInsurance", microInsurance(user, act));
    }

    /** Puts each vehicle's running activation (or none) into the User, as the app reads it there. */
    private void refresh(JsonObject user) {
        for (JsonElement each : store.vehicles(user)) {
            JsonObject vehicle = each.getAsJsonObject();
            JsonObject act = running(vehicle);
            if (act == null) {
                vehicle.add("activation", JsonNull.INSTANCE);
                continue;
            }
            JsonObject full = complete(user, act);
            JsonObject brief = new JsonObject();
            for (String f : List.of("id", "status", "totalTime", "remainingTime", "startDate", "canExtend", "extendMessage", "extensionToleranceTime")) {
                brief.add(f, full.get(f));
            }
            brief.addProperty("referenceDate", Store.now());
            vehicle.add("activation", brief);
        }
    }

    /** The vehicle's activation that is scheduled or running (within the extension tolerance), or null. */
    private JsonObject running(JsonObject vehicle) {
        long id = vehicle.get("id").getAsLong();
        for (JsonObject act : state().activations.values()) {
            if (act.get("vehicleId").getAsLong() == id && !status(act).equals("EXPIRED")) return act;
        }
        return null;
    }

    private JsonObject ownActivation(JsonObject user, long id) {
        JsonObject act = state().activations.get(id);
        if (act == null || act.get("userId").getAsLong() != user.get("id").getAsLong()) throw new Refusal(404, "Ativação não encontrada.");
        return act;
    }

    private static String status(JsonObject act) {
        Instant now = Instant.now();
        if (act.has("closed") || !now.isBefore(end(act).plusSeconds(TOLERANCE))) return "EXPIRED";
        return now.isBefore(start(act)) ? "SCHEDULED" : "ACTIVATED";
    }

    private static Instant start(JsonObject act) {
        return Store.parseDate(str(act, "start"));
    }

    private static Instant end(JsonObject act) {
        return Store.parseDate(str(act, "end"));
    }

    private static int periods(JsonObject act) {
        int n = 0;
        for (JsonElement c : act.getAsJsonArray("coupons")) n += c.getAsJsonObject().get("quantity").getAsInt();
        return n;
    }

    private Boolean config(JsonObject act, String flag) {
        for (JsonObject city : list(data(), "cities")) {
            for (JsonObject zone : list(city, "zones")) {
                if (zone.get("id").getAsLong() == act.get("zoneId").getAsLong()) return bool(city.getAsJsonObject("publicParkingConfig"), flag);
            }
        }
        return null;
    }

    private JsonObject zone(long id) {
        for (JsonObject city : list(data(), "cities")) {
            for (JsonObject zone : list(city, "zones")) if (zone.get("id").getAsLong() == id) return zone;
        }
        return null;
    }

    /** The city the app says it is in (X-City-ID), else the one around the point, else the first; null when the point is in none. */
    private JsonObject city(Request r, Double lat, Double lng) {
        List<JsonObject> cities = list(data(), "cities");
        if (lat != null && lng != null) {
            return cities.stream().filter(c -> inside(c.getAsJsonArray("bounds"), lat, lng)).findFirst().orElse(null);
        }
        String id = r.header("X-City-ID");
        return cities.stream().filter(c -> str(c, "id").equals(id)).findFirst().orElse(cities.get(0));
    }

    private static JsonObject zoneAt(JsonObject city, Double lat, Double lng) {
        if (lat == null || lng == null) return null;
        return list(city, "zones").stream().filter(z -> inside(z.getAsJsonArray("bounds"), lat, lng)).findFirst().orElse(null);
    }

    // Regularization notices (RegularizationApi)

    private Object regularization(Request r) {
        JsonObject user = r.user();
        if (r.on("GET", "regularization/all")) {
            String plate = r.query("registrationPlate");
            JsonArray items = new JsonArray();
            for (JsonObject notice : list(data(), "notices")) {
                String owner = str(notice, "plate");
                if (plate != null ? !owner.equalsIgnoreCase(plate.replaceAll("[^A-Za-z0-9]", "")) : store.vehicle(user, owner) == null) continue;
                JsonObject order = paidOrder(notice);
                boolean open = order == null || "CANCELED".equals(str(order, "status"));
                if (!open && "APPROVED".equals(str(order, "status"))) continue; // paid: no longer irregular
                items.add(obj("id", notice.get("id").getAsLong(), "city", str(notice, "city"), "actCode", str(notice, "actCode"),
                        "items", arr(obj("key", "Placa", "value", owner), obj("key", "Local", "value", str(notice, "address") + " - " + str(notice, "zone")),
                                obj("key", "Data", "value", DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").withZone(LOCAL).format(Store.parseDate(str(notice, "date"))))),
                        "amount", num(notice, "amount"), "formattedAmount", Store.money(num(notice, "amount")), "paymentEnabled", open,
                        "warningText", open ? "Regularize para evitar a multa." : "Pagamento aguardando confirmação.",
                        "preferredPaymentMethod", preferredMethod(user), "order", open ? null : order));
            }
            return obj("paymentSuccessToast", obj("title", "Aviso regularizado", "text", "O pagamento foi recebido e o aviso está quitado."), "regularizations", items);
        }
        if (r.on("POST", "regularization/order")) {
            JsonObject body = r.json();
            JsonObject notice = null;
            for (JsonObject each : list(data(), "notices")) {
                if (str(each, "actCode").equals(Store.text(body, "actCode"))) notice = each;
            }
            if (notice == null) throw new Refusal(404, "Aviso de irregularidade não encontrado.");
            JsonObject paid = paidOrder(notice);
            if (paid != null && !"CANCELED".equals(str(paid, "status"))) throw new Refusal(409, "Este aviso já foi pago.");
            double amount = num(notice, "amount");
            String type = Store.text(body, "paymentType");
            boolean slip = "BANKSLIP".equals(type) || "PIX".equals(type);
            String payment = slip ? type : charge(user, amount, Store.text(body, "paymentMethodId"));
            long id = store.nextId();
            JsonObject order = obj("id", id, "historyOrderId", id, "paymentType", payment, "date", Store.now(), "total", amount,
                    "status", slip ? "PENDING" : "APPROVED", "userFunds", funds(user), "category", "REGULARIZATION",
                    "title", "Regularização " + str(notice, "actCode"), "message", slip ? "Pague até a data de vencimento." : "Aviso regularizado.",
                    "actCode", str(notice, "actCode"), "userId", user.get("id").getAsLong());
            if (slip) {
                order.addProperty("dueDate", Store.date(Instant.now().plus(Duration.ofDays(3))));
                order.addProperty("documentNumber", "34191.79001 01043.510047 91020.150008 " + id);
                order.addProperty("qrCode", "00020126580014BR.GOV.BCB.PIX0136regularizacao-" + id);
            }
            state().orders.put(id, order);
            store.record(user.get("id").getAsLong(), obj("type", "regularization", "title", "Regularização " + str(notice, "actCode"),
                    "amount", amount, "status", str(order, "status"), "plate", str(notice, "plate"),
                    "details", obj("Aviso", str(notice, "actCode"), "Local", str(notice, "address"), "Zona", str(notice, "zone"))));
            return order;
        }
        if (r.on("GET", "regularization/order/{id}")) return ownOrder(user, r.longParam("id"));
        if (r.on("DELETE", "regularization/order/{id}")) {
            JsonObject order = ownOrder(user, r.longParam("id"));
            if (!"PENDING".equals(str(order, "status"))) throw new Refusal(409, "Só um pagamento pendente pode ser cancelado.");
            order.addProperty("status", "CANCELED");
            return Request.EMPTY;
        }
        return null;
    }

    private JsonObject paidOrder(JsonObject notice) {
        JsonObject found = null;
        for (JsonObject order : state().orders.values()) {
            if (str(notice, "actCode").equals(str(order, "actCode")) && (found == null || !"CANCELED".equals(str(order, "status")))) found = order;
        }
        return found;
    }

    private JsonObject ownOrder(JsonObject user, long id) {
        JsonObject order = state().orders.get(id);
        if (order == null || order.get("userId").getAsLong() != user.get("id").getAsLong()) throw new Refusal(404, "Pedido não encontrado.");
        return order;
    }

    // Traffic restriction and tolls

    /** Today's restriction for the plate: the data's rule (plate endings by weekday, two periods a day) at the local time. */
    private JsonObject restriction(String plate) {
        JsonObject rule = data().getAsJsonObject("trafficRestriction");
        ZonedDateTime now = ZonedDateTime.now(LOCAL);
        String digits = Store.text(rule.getAsJsonObject("days"), now.getDayOfWeek().name());
        String last = plate.replaceAll("\\D", "");
        last = last.isEmpty() ? "" : last.substring(last.length() - 1);
        JsonArray h = rule.getAsJsonArray("hours");
        int hour = now.getHour();
        String status, text;
        if (rule.getAsJsonArray("suspended").contains(new com.google.gson.JsonPrimitive(now.toLocalDate().toString()))) {
            status = "SUSPENDED";
            text = "O rodízio está suspenso hoje.";
        } else if (digits == null || last.isEmpty() || !digits.contains(last)) {
            status = "INACTIVE";
            text = "Hoje o veículo " + plate.toUpperCase(Locale.ROOT) + " pode circular" + (digits == null ? " (sem rodízio)." : "; rodízio para placas final "
                    + digits.charAt(0) + " e " + digits.charAt(1) + ".");
        } else {
            status = hour < h.get(0).getAsInt() ? "TODAY_EARLY" : hour < h.get(1).getAsInt() ? "TODAY_ACTIVE_EARLY"
                    : hour < h.get(2).getAsInt() ? "TODAY" : hour < h.get(3).getAsInt() ? "TODAY_ACTIVE" : "INACTIVE";
            text = "Rodízio hoje para placas final " + digits.charAt(0) + " e " + digits.charAt(1) + ", das " + h.get(0).getAsInt() + "h às "
                    + h.get(1).getAsInt() + "h e das " + h.get(2).getAsInt() + "h às " + h.get(3).getAsInt() + "h.";
        }
        return obj("status", status, "description", text, "createdAt", Store.now(), "polygon", rule.get("polygon"));
    }

    /** The route's toll plazas: each leg (origin, waypoints, destination) follows the road that links its two cities. */
    private Object tolls(Request r) {
        List<String> stops = new ArrayList<>();
        stops.add(r.query("origin"));
        if (r.query("waypoints") != null && !r.query("waypoints").isBlank()) stops.addAll(List.of(r.query("waypoints").split("\\|")));
        stops.add(r.query("destination"));
        int axles = r.query("axles") != null ? Integer.parseInt(r.query("axles")) : 2;
        JsonArray tolls = new JsonArray();
        List<String> roads = new ArrayList<>();
        long meters = 0;
        for (int i = 0; i + 1 < stops.size(); i++) {
            JsonObject leg = null;
            Integer from = null, to = null;
            for (JsonObject road : list(data(), "roads")) {
                from = kmOf(road, stops.get(i));
                to = kmOf(road, stops.get(i + 1));
                if (from != null && to != null) {
                    leg = road;
                    break;
                }
            }
            if (leg == null) return new JsonArray();
            if (!roads.contains(str(leg, "name"))) roads.add(str(leg, "name"));
            meters += Math.abs(to - from) * 1000L;
            for (JsonObject plaza : list(leg, "plazas")) {
                int km = plaza.get("km").getAsInt();
                if (km > Math.min(from, to) && km < Math.max(from, to)) {
                    tolls.add(obj("name", str(plaza, "name"), "administrator", str(leg, "administrator"), "uf", str(leg, "uf"),
                            "roadwayName", str(leg, "name"), "fare", round(num(plaza, "fare") * Math.max(1, axles / 2.0)), "km", String.valueOf(km),
                            "location", obj("lat", num(plaza, "lat"), "lng", num(plaza, "lng"))));
                }
            }
        }
        return arr(obj("summary", String.join(" e ", roads), "distance", meters, "startAddress", stops.get(0),
                "endAddress", stops.get(stops.size() - 1), "polyline", "", "tolls", tolls));
    }

    private static Integer kmOf(JsonObject road, String address) {
        for (Map.Entry<String, JsonElement> city : road.getAsJsonObject("cities").entrySet()) {
            if (address != null && plain(address).contains(plain(city.getKey()))) return city.getValue().getAsInt();
        }
        return null;
    }

    // Garages and their tickets (ParkingApi on base_parking_url)

    private Object garages(Request r) {
        if (r.on("POST", "parking/garages") || r.on("POST", "parking/zletric/places") || r.on("POST", "parking/estapar/local")) {
            JsonObject body = r.json();
            Double lat = dbl(Store.text(body, "lat")), lng = dbl(Store.text(body, "lng"));
            Double radius = dbl(Store.text(body, "radiusInKilometers"));
            boolean electric = r.path.endsWith("places");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject garage : list(data(), "garages")) {
                JsonObject card = garageCard(garage, lat, lng);
                if (electric && !Boolean.TRUE.equals(bool(garage, "electricRecharging"))) continue;
                if (!electric && !matches(str(garage, "name") + " " + str(garage, "address"), Store.text(body, "q"))) continue;
                if (Store.text(body, "provider") != null && !Store.text(body, "provider").equalsIgnoreCase(str(garage, "provider"))) continue;
                if (radius != null && card.has("distance") && num(card, "distance") > radius) continue;
                found.add(card);
            }
            found.sort(Comparator.comparingDouble(c -> c.has("distance") ? num(c, "distance") : 0));
            int size = body.has("size") ? body.get("size").getAsInt() : 20, page = body.has("page") ? body.get("page").getAsInt() : 0;
            found = found.subList(Math.min(found.size(), page * size), Math.min(found.size(), (page + 1) * size));
            if (!r.path.endsWith("local")) return found;
            JsonArray items = new JsonArray();
            for (JsonObject card : found) {
                items.add(obj("id", str(card, "id"), "title", str(card, "name"), "subtitle", str(card, "address"),
                        "callout", card.has("distance") ? String.format(Locale.forLanguageTag("pt-BR"), "%.1f km", num(card, "distance")) : null));
            }
            return arr(obj("id", "near", "title", "Estacionamentos perto de você", "items", items, "order", 1));
        }
        if (r.on("GET", "parking/garages/{id}")) {
            for (JsonObject garage : list(data(), "garages")) if (str(garage, "id").equals(r.param("id"))) return garageCard(garage, null, null);
            throw new Refusal(404, "Estacionamento não encontrado.");
        }
        JsonObject user = r.user();
        long userId = user.get("id").getAsLong();
        if (r.on("GET", "parking/estapar/dashboard")) {
            JsonArray menu = new JsonArray();
            String plate = r.query("registrationPlate");
            long open = list(data(), "tickets").stream().filter(t -> plate != null && plate.equalsIgnoreCase(str(t, "plate")) && order(t) == null).count();
            for (JsonObject item : list(data(), "garageMenu")) {
                JsonObject entry = item.deepCopy();
                if ("pay".equals(str(item, "path")) && open > 0) entry.addProperty("badgeText", open + (open == 1 ? " ticket em aberto" : " tickets em aberto"));
                menu.add(entry);
            }
            return menu;
        }
        if (r.on("POST", "parking/order/pre-checkout")) {
            String number = Store.text(r.json(), "ticketNumber");
            JsonObject paid = order(ticket(number));
            if (paid != null) {
                r.status = 202;
                return valet(paid);
            }
            return checkout(user, number);
        }
        if (r.on("POST", "parking/order/vehicle/request")) {
            // The valet brings the car of a paid ticket; an unpaid one is answered with its checkout (402).
            String number = Store.text(r.json(), "ticketNumber");
            JsonObject paid = order(ticket(number));
            if (paid == null) {
                JsonObject checkout = checkout(user, number), body = checkout.deepCopy();
                checkout.addProperty("valetRequested", true);
                throw new Refusal(402, body);
            }
            if (!Boolean.TRUE.equals(bool(paid, "inValet"))) throw new Refusal(409, "Este estacionamento não tem manobrista.");
            paid.addProperty("valetRequested", Store.now());
            r.status = 202;
            return valet(paid);
        }
        if (r.on("POST", "parking/order")) {
            JsonObject checkout = state().preCheckouts.get(lng(Store.text(r.json(), "preCheckoutId")));
            if (checkout == null) throw new Refusal(404, "Consulte o ticket novamente antes de pagar.");
            String number = str(checkout, "ticketNumber");
            if (state().orders.values().stream().anyMatch(o -> number.equals(str(o, "ticketNumber")) && "FINISHED".equals(str(o, "status")))) {
                throw new Refusal(409, "Este ticket já foi pago.");
            }
            double total = num(checkout, "total");
            String payment = charge(user, total, Store.text(r.json(), "paymentMethodId"));
            long id = store.nextId();
            Instant exit = Instant.now().plus(Duration.ofMinutes(15));
            JsonObject order = obj("id", id, "category", "PARKING", "status", "FINISHED", "subtotal", num(checkout, "subtotal"), "discount", 0,
                    "serviceFee", 0, "total", total, "message", "Pagamento aprovado. Saia até " + HOUR.format(exit) + ".", "historyOrderId", id,
                    "exitDate", Store.date(exit), "qrCode", "TICKET-" + number, "paymentType", payment, "remainingTime", 900, "expiration", exit.toEpochMilli(),
                    "title", str(checkout.getAsJsonObject("place"), "name"), "date", Store.now(), "createdDate", Store.now(), "inValet", bool(checkout, "valet"),
                    "ticketNumber", number, "userId", userId);
            if (Boolean.TRUE.equals(bool(checkout, "valetRequested"))) order.addProperty("valetRequested", Store.now());
            state().orders.put(id, order);
            // Recorded under the order's id, which the order hands the app as its historyOrderId (the receipt's id).
            store.record(userId, obj("id", id, "type", "parking", "title", "Estacionamento " + str(checkout.getAsJsonObject("place"), "name"), "amount", total,
                    "status", "APPROVED", "details", obj("Ticket", number, "Entrada", HOUR.format(Store.parseDate(str(checkout, "entranceDate"))),
                            "Saída até", HOUR.format(exit)), "parking", obj("name", str(checkout.getAsJsonObject("place"), "name"),
                            "address", str(checkout.getAsJsonObject("place"), "address"), "entranceDate", HOUR.format(Store.parseDate(str(checkout, "entranceDate"))),
                            "exitDate", HOUR.format(exit), "totalPaid", Store.money(total))));
            return valet(order);
        }
        if (r.on("GET", "parking/order/{id}")) return valet(ownOrder(user, r.longParam("id")));
        if (r.on("DELETE", "parking/order/{id}")) {
            // A purchase of credits cancelled from its receipt (the id of its history entry) is the payments part's.
            if (!state().orders.containsKey(r.longParam("id"))) return PaymentsPart.cancelPurchase(store, user, r.longParam("id"));
            JsonObject order = ownOrder(user, r.longParam("id"));
            if (!"FINISHED".equals(str(order, "status")) || Instant.now().isAfter(Store.parseDate(str(order, "exitDate")))) {
                throw new Refusal(409, "Este pagamento não pode mais ser cancelado.");
            }
            order.addProperty("status", "CANCELED");
            store.credit(user, num(order, "total"));
            store.record(userId, obj("type", "parking", "title", "Estorno " + str(order, "title"), "amount", -num(order, "total"), "status", "REFUNDED",
                    "details", obj("Ticket", str(order, "ticketNumber"))));
            return Request.EMPTY;
        }
        return null;
    }

    private JsonObject ticket(String number) {
        JsonObject ticket = list(data(), "tickets").stream().filter(t -> str(t, "ticketNumber").equals(number)).findFirst().orElse(null);
        if (ticket == null) throw new Refusal(404, obj("referenceDate", Store.now(), "message", "Ticket não encontrado. Confira o número impresso no ticket.",
                "data", obj("ticketNumber", number)));
        return ticket;
    }

    private JsonObject checkout(JsonObject user, String number) {
        JsonObject ticket = ticket(number);
        JsonObject garage = list(data(), "garages").stream().filter(g -> str(g, "id").equals(str(ticket, "garageId"))).findFirst().orElseThrow();
        Instant entrance = state().entrances.computeIfAbsent(number, n -> Instant.now().minus(Duration.ofMinutes(ticket.get("minutesParked").getAsLong())));
        long minutes = Duration.between(entrance, Instant.now()).toMinutes();
        double subtotal = minutes < num(garage, "graceMinutes") ? 0
                : round(num(garage, "firstHour") + num(garage, "extraHour") * Math.max(0, Math.ceil((minutes - 60) / 60.0)));
        long id = store.nextId();
        JsonObject checkout = obj("preCheckoutId", id, "ticketNumber", number, "place", obj("id", str(garage, "id"), "name", str(garage, "name"),
                "address", str(garage, "address")), "entranceDate", Store.date(entrance), "subtotal", subtotal, "serviceFee", num(ticket, "serviceFee"),
                "discount", num(ticket, "discount"), "total", round(subtotal + num(ticket, "serviceFee") - num(ticket, "discount") - num(ticket, "totalPaid")),
                "totalPaid", num(ticket, "totalPaid"), "valet", Boolean.TRUE.equals(bool(garage, "valet")), "preferredPaymentMethod", preferredMethod(user),
                "referenceDate", Store.now(), "message", "Após o pagamento você tem 15 minutos para sair.");
        state().preCheckouts.put(id, checkout);
        return checkout;
    }

    /** The order with its valet card: the car is on its way for the garage's delivery minutes after the request, then waits at the exit. */
    private JsonObject valet(JsonObject order) {
        if (!order.has("valetRequested")) return order;
        JsonObject garage = list(data(), "garages").stream().filter(g -> str(g, "name").equals(str(order, "title"))).findFirst().orElseThrow();
        long delivery = garage.get("valetMinutes").getAsLong();
        Instant ready = Store.parseDate(str(order, "valetRequested")).plus(Duration.ofMinutes(delivery));
        long left = Math.max(0, Duration.between(Instant.now(), ready).toMinutes());
        JsonObject copy = order.deepCopy();
        copy.remove("valetRequested");
        copy.addProperty("averageVehicleDeliveryTime", delivery);
        copy.add("valetInfo", obj("title", left > 0 ? "Seu veículo está a caminho" : "Seu veículo está pronto", "message", left > 0
                ? "O manobrista traz o veículo até a saída em cerca de " + left + " min." : "Retire o veículo na saída do estacionamento.",
                "minutesLeft", left, "availableUntil", Store.date(ready), "status", left > 0 ? "REQUESTED" : "FINISHED",
                "progress", 1 - (double) left / delivery, "showProgress", left > 0));
        return copy;
    }

    private JsonObject order(JsonObject ticket) {
        return state().orders.values().stream().filter(o -> str(ticket, "ticketNumber").equals(str(o, "ticketNumber"))
                && "FINISHED".equals(str(o, "status"))).findFirst().orElse(null);
    }

    private static JsonObject garageCard(JsonObject garage, Double lat, Double lng) {
        JsonObject card = garage.deepCopy();
        card.remove("firstHour");
        card.remove("extraHour");
        card.addProperty("enabled", true);
        if (lat != null && lng != null) card.addProperty("distance", round(km(lat, lng, num(garage, "lat"), num(garage, "lng"))));
        return card;
    }

    // Helpers

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], pairs[i + 1] == null ? JsonNull.INSTANCE : Store.tree(pairs[i + 1]));
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement item : items) a.add(item);
        return a;
    }

    private static List<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> items = new ArrayList<>();
        if (o != null && o.has(name) && o.get(name).isJsonArray()) o.getAsJsonArray(name).forEach(e -> items.add(e.getAsJsonObject()));
        return items;
    }

    private static String str(JsonObject o, String name) {
        return Store.text(o, name);
    }

    private static double num(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0;
    }

    private static Boolean bool(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsBoolean() : null;
    }

    private static Double dbl(String text) {
        try {
            return text == null || text.isBlank() ? null : Double.valueOf(text);
        } catch (NumberFormatException bad) {
            return null;
        }
    }

    private static Long lng(String text) {
        Double value = dbl(text);
        return value == null ? null : value.longValue();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Text without accents or case, for searches. */
    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static boolean matches(String text, String query) {
        return query == null || query.isBlank() || plain(text).contains(plain(query.trim()));
    }

    /** Whether the point lies in the polygon of [lng, lat] pairs. */
    private static boolean inside(JsonArray polygon, double lat, double lng) {
        if (polygon == null) return false;
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double ax = polygon.get(i).getAsJsonArray().get(0).getAsDouble(), ay = polygon.get(i).getAsJsonArray().get(1).getAsDouble();
            double bx = polygon.get(j).getAsJsonArray().get(0).getAsDouble(), by = polygon.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) in = !in;
        }
        return in;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
