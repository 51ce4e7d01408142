package appserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's own server (see stubs/server/README.md), which is not in the tree: the
 * endpoints that the app's API interfaces call, on 127.0.0.1:8080, where the app's base_* strings
 * point. It routes each request by the first segments of its path to the part that owns them, and
 * answers what the part returns as JSON. Start it with {@link #start()} (AppHost does, before it
 * launches the app) or from the command line: {@code java appserver.LocalServer [data.json]}.
 */
public final class LocalServer implements AutoCloseable {

    public static final int PORT = 8080;
    /** The data file, read at start; the system property appserver.data names another. */
    public static final String DATA = System.getProperty("appserver.data", "stubs/server/data.json");

    public final Store store;
    private final HttpServer server;
    /** First path segments (or "segment/segment") to the part that owns them. */
    private final Map<String, Part> routes = new LinkedHashMap<>();

    private LocalServer(Store store) throws Exception {
        this.store = store;
        Part accounts = new AccountsPart(store);
        Part vehicles = new VehiclesParkingPart(store);
        Part payments = new PaymentsPart(store);
        Part garages = new GaragesPart(store);
        Part tollTag = new TollTagPart(store);
        Part fuel = new FuelCarePart(store);
        Part insurance = new InsurancePart(store);
        Part debts = new DebtsContentPart(store);
        route(accounts, "auth", "user", "platform", "types", "giftcard", "social-connect", "promotion",
                "public-parking", "inbox", "web", "remote-config");
        route(vehicles, "user/vehicle", "vehicle", "vehicles", "cad", "regularization", "dashboard", "parking",
                "toll", "traffic-restriction");
        route(payments, "user/payment", "order", "history", "payment", "card-vault", "corporate", "wallet");
        route(garages, "booking", "monthly-parking", "parking-access");
        route(tollTag, "toll-tag");
        route(fuel, "car-valuation", "dealership", "fuel", "fuel-control", "fuel-type", "fueling", "gas-stations",
                "maintenance");
        route(insurance, "cep", "clube", "insurance", "insurance-policy", "insurer", "insurer-assistance",
                "micro-insurance", "public-parking/login");
        route(debts, "editorial", "fine-appeal", "help-center", "tax", "form");
        route(debts, "web/documento-proprietario");
        route(new PlacesPart(store), "places");
        HttpServer bound = null;
        for (int tries = 0; bound == null; tries++) {
            try {
                bound = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException busy) {
                if (tries > 50) throw busy;
                Thread.sleep(200);
            }
        }
        server = bound;
        server.createContext("/", this::answer);
        server.start();
        System.out.println("server: listening on http://127.0.0.1:" + PORT + "/");
    }

    /** Starts the server on the data file {@link #DATA}. */
    public static LocalServer start() throws Exception {
        return start(Paths.get(DATA));
    }

    public static LocalServer start(Path data) throws Exception {
        return new LocalServer(Store.load(data));
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get(args.length > 0 ? args[0] : DATA));
    }

    private void route(Part part, String... prefixes) {
        for (String prefix : prefixes) routes.put(prefix, part);
    }

    /** The part that owns the path: its first two segments, else its first. */
    private Part owner(String path) {
        String[] segments = path.split("/");
        if (segments.length > 1 && routes.containsKey(segments[0] + "/" + segments[1])) {
            return routes.get(segments[0] + "/" + segments[1]);
        }
        return routes.get(segments[0]);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status;
        String body;
        byte[] pdf = null; // a part's byte[] reply is a PDF document, unless the part names another Content-Type
        Request request = null;
        try {
            request = new Request(exchange, store);
            Part part = owner(request.path);
            Object reply = part == null ? null : part.handle(request);
            if (reply == null) throw new Refusal(404, "Serviço não encontrado.");
            status = request.status;
            if (reply instanceof byte[]) pdf = (byte[]) reply;
            body = reply == Request.EMPTY || pdf != null ? "" : Store.tree(reply).toString();
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("title", refusal.title);
            error.addProperty("message", refusal.getMessage());
            body = (refusal.body != null ? refusal.body : error).toString();
        } catch (RuntimeException fault) {
            fault.printStackTrace();
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", "Não foi possível completar a operação.");
            body = error.toString();
        }
        System.out.println("server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = pdf != null ? pdf : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", pdf != null ? "application/pdf" : "application/json; charset=utf-8");
        if (request != null) request.replyHeaders.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.out.println("server: stopped");
    }
}
