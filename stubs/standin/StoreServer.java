// Stand-in for the store server behind RetrofitClient, and for the countries and zip code services
// of the address sheet (the real hosts can't be reached here). A small HTTP server on this machine
// serving exactly the paths the app calls; users, build requests, SDK keys, requests, keystores and
// orders are kept in memory, and the catalogue, key template, countries and zip codes come from
// store-data.json. Every reply is computed from the request.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StoreServer {
    /** One signed-up user. */
    public static final class User {
        public final String email;
        public final String name;
        public final String token = UUID.randomUUID().toString();
        public String keystore = "";
        public final Map<String, String> sdkKeys = new LinkedHashMap<>();
        public final List<Map<String, String>> builds = new ArrayList<>();
        public final List<Map<String, String>> requests = new ArrayList<>();

        User(String email, String name) {
            this.email = email;
            this.name = name;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    /** Every request's path, in order. */
    public final List<String> paths = new ArrayList<>();
    private final Map<String, Map<String, String>> buildsByToken = new HashMap<>();
    private final JsonObject data;
    private final HttpServer server;

    public StoreServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                StoreServer.class.getResourceAsStream("store-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Address of this server, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's store, countries and zip code settings at this server. */
    public StoreServer useForApp() {
        System.setProperty("store.url", url());
        System.setProperty("countries.url", url() + "countries/");
        System.setProperty("zipcode.url", url() + "zipcodes");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The user whose email or token this is, or null. */
    public synchronized User user(String emailOrToken) {
        if (emailOrToken == null) {
            return null;
        }
        for (User u : users.values()) {
            if (u.email.equals(emailOrToken) || u.token.equals(emailOrToken)) {
                return u;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = type.startsWith("multipart/") ? multipart(body, type) : form(new String(body, StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestURI().getRawQuery() != null) {
            form.putAll(form(exchange.getRequestURI().getRawQuery()));
        }
        Object reply;
        int code = 200;
        synchronized (this) {
            paths.add(path);
            reply = route(path, form);
        }
        if (reply == null) {
            code = 404;
            reply = Map.of("message", "Not found: " + path);
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, Map<String, String> f) {
        if (path.startsWith("/countries/")) {
            String name = path.substring(11);
            JsonElement code = data.getAsJsonObject("countries").get(name.toLowerCase(Locale.ROOT));
            return code == null ? null : List.of(Map.of("name", Map.of("common", name), "cca2", code.getAsString()));
        }
        switch (path) {
            case "/zipcodes": {
                JsonElement places = data.getAsJsonObject("zipcodes").get(f.get("country") + ":" + f.get("codes"));
                JsonObject reply = new JsonObject();
                JsonObject query = new JsonObject();
                JsonArray codes = new JsonArray();
                codes.add(f.get("codes"));
                query.add("codes", codes);
                query.addProperty("country", f.get("country"));
                reply.add("query", query);
                JsonObject results = new JsonObject();
                results.add(f.get("codes"), places == null ? new JsonArray() : places);
                reply.add("results", results);
                return reply;
            }
            case "/registerNewUser": {
                String email = f.getOrDefault("email", "").trim();
                if (!email.contains("@")) {
                    return Map.of("status", "701", "message", "A valid email is needed to register");
                }
                User user = users.get(email);
                boolean isNew = user == null;
                if (isNew) {
                    user = new User(email, f.getOrDefault("name", ""));
                    users.put(email, user);
                }
                Map<String, String> r = new LinkedHashMap<>();
                r.put("status", "700");
                r.put("message", isNew ? "Welcome " + user.name : "Welcome back " + user.name);
                r.put("name", user.name);
                r.put("isnew", String.valueOf(isNew));
                r.put("token", user.token);
                r.put("licenced", "false");
                r.put("keystore", user.keystore);
                return r;
            }
            case "/getExtList": {
                JsonArray list = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("listed")) {
                    list.add(extension(id.getAsInt()));
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "700");
                reply.addProperty("desc", list.size() + " extensions");
                reply.add("detail", list);
                return reply;
            }
            case "/getExtDetails": {
                JsonObject ext = extension(f.get("extId"));
                if (ext == null) {
                    return Map.of("status", "704", "message", "No extension with id " + f.get("extId"));
                }
                return Map.of("status", "700", "price", ext.get("Price").getAsString(), "description", ext.get("description").getAsString(),
                        "preview", ext.get("preview").getAsString(), "isExtension", String.valueOf("Extension".equals(ext.get("Type").getAsString())));
            }
            case "/submitrq": {
                User user = user(f.get("uid"));
                if (user == null) {
                    return Map.of("status", "712", "desc", "Sign in again");
                }
                String link = f.getOrDefault("apkURL", "");
                String name = f.containsKey("fileZ.filename") ? f.get("fileZ.filename") : link.substring(link.lastIndexOf('/') + 1);
                if (name.isEmpty()) {
                    return Map.of("status", "702", "desc", "The request names no apk file or link");
                }
                Map<String, String> build = new LinkedHashMap<>();
                build.put("apkname", name);
                build.put("api", f.getOrDefault("api", "false"));
                build.put("aab", f.getOrDefault("aab", "false"));
                build.put("statusmsg", step(0));
                build.put("token", UUID.randomUUID().toString());
                build.put("size", String.valueOf(f.getOrDefault("fileZ", "").length()));
                user.builds.add(build);
                buildsByToken.put(build.get("token"), build);
                return Map.of("status", "700", "desc", "Request Submitted");
            }
            case "/getStatus": {
                User user = user(f.get("email"));
                if (user == null) {
                    return Map.of("status", "712", "desc", "Sign in again to see your builds");
                }
                List<Map<String, String>> detail = new ArrayList<>();
                for (Map<String, String> b : user.builds) {
                    detail.add(Map.of("apkname", b.get("apkname"), "api", b.get("api"), "aab", b.get("aab"),
                            "statusmsg", b.get("statusmsg"), "token", b.get("token")));
                }
                return Map.of("status", "700", "desc", detail.size() + " requests", "detail", detail);
            }
            case "/refreshStatus": {
                Map<String, String> build = buildsByToken.get(f.get("token"));
                if (build == null) {
                    return Map.of("status", "704", "desc", "Unknown request", "resultCode", "0", "token", String.valueOf(f.get("token")));
                }
                JsonArray steps = data.getAsJsonArray("buildSteps");
                int next = 0;
                while (!steps.get(next).getAsString().equals(build.get("statusmsg"))) {
                    next++;
                }
                build.put("statusmsg", step(Math.min(next + 1, steps.size() - 1)));
                return Map.of("status", "700", "desc", build.get("statusmsg"), "resultCode", String.valueOf(next + 1), "token", build.get("token"));
            }
            case "/getSdkKeyTemplate": {
                User user = user(f.get("acc"));
                if (user == null) {
                    return Map.of("status", "712", "message", "Sign in again to edit your keys");
                }
                Map<String, Object> keys = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sdkKeys").entrySet()) {
                    keys.put(e.getKey(), Map.of("alias", e.getValue().getAsString(), "value", user.sdkKeys.getOrDefault(e.getKey(), "")));
                }
                return Map.of("status", "700", "message", keys.size() + " keys", "data", keys);
            }
            case "/sdkkeyjson": {
                User user = user(f.get("email"));
                if (user == null) {
                    return Map.of("message", "Sign in again to save your keys");
                }
                JsonObject json = JsonParser.parseString(f.getOrDefault("json", "{}")).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    user.sdkKeys.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
                return Map.of("message", json.size() + " SDK keys saved");
            }
            case "/reqextfeature": {
                User user = user(f.get("email"));
                if (user == null) {
                    return Map.of("success", "Sign in again to send requests");
                }
                user.requests.add(Map.of("title", f.getOrDefault("title", ""), "desc", f.getOrDefault("desc", ""), "type", f.getOrDefault("type", "")));
                return Map.of("success", f.get("type") + " request received: " + f.get("title"));
            }
            case "/uploadKeystore": {
                User user = user(f.get("uniId"));
                if (user == null || !f.containsKey("fileZ.filename") || f.getOrDefault("alias", "").isEmpty()) {
                    return null;
                }
                user.keystore = f.get("fileZ.filename");
                return Map.of("message", "Keystore " + user.keystore + " uploaded");
            }
            case "/createOrderRequest":
            case "/createStripeOrderRequest": {
                User user = user(f.get("idToken"));
                JsonObject ext = extension(f.get("extId"));
                if (user == null || ext == null) {
                    return Map.of("statusCode", 404, "message", user == null ? "Sign in again to pay" : "No extension with id " + f.get("extId"));
                }
                Map<String, String> order = new LinkedHashMap<>(f);
                order.put("email", user.email);
                order.put("price", ext.get("Price").getAsString());
                String token = "order_" + UUID.randomUUID();
                orders.put(token, order);
                String message = "Order for " + ext.get("ExtName").getAsString() + ": " + ext.get("Price").getAsString();
                if (path.equals("/createOrderRequest")) {
                    return Map.of("statusCode", 200, "message", message, "idToken", user.token, "name", user.name,
                            "Price", ext.get("Price").getAsInt(), "ordertoken", token);
                }
                return Map.of("message", message, "clientSecret", token + "_secret", "price", ext.get("Price").getAsInt());
            }
            default:
                return null;
        }
    }

    private String step(int index) {
        return data.getAsJsonArray("buildSteps").get(index).getAsString();
    }

    /** The catalogue item whose id this text is, or null. */
    private JsonObject extension(String id) {
        return id != null && id.matches("\\d+") ? extension(Integer.parseInt(id)) : null;
    }

    private JsonObject extension(int id) {
        for (JsonElement e : data.getAsJsonArray("catalogue")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Each part by its name; a file part also gives "name.filename". Bytes are kept as ISO-8859-1 text. */
    private static Map<String, String> multipart(byte[] body, String type) {
        Map<String, String> map = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s)^.*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                map.put(name + ".filename", headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                map.put(name, value);
            } else {
                map.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Runs the server alone: java standin.StoreServer [port]. */
    public static void main(String[] args) throws IOException {
        StoreServer store = new StoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Store stand-in at " + store.url());
    }
}
