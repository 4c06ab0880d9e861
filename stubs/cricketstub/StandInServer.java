package cricketstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;

/**
 * Stand-in server, not the real ones: plays the app's PHP backend and the cricket data API on
 * 127.0.0.1, from stubs/data.json (run from the project root). Every reply is built from that data
 * and the request, on one line. "{base}" in the data reads as this server's address, which also
 * serves stubs/img/.
 * Alone: java -cp target/classes:json-simple-1.1.1.jar cricketstub.StandInServer [port]
 */
public class StandInServer {
    private final HttpServer server;
    private final JSONObject data;
    private final Set<String> checkedUsers = new HashSet<>();
    private final Map<String, String> allocated = new HashMap<>();

    public StandInServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String text = new String(Files.readAllBytes(Paths.get("stubs", "data.json")), StandardCharsets.UTF_8);
        data = (JSONObject) new JSONParser().parse(text.replace("{base}", base()));
        server.createContext("/", this::handle);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body;
        int status = 200;
        if (path.startsWith("/img/") && !path.contains("..")) {
            body = Files.readAllBytes(Paths.get("stubs", path));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Object reply = reply(path, path.substring(path.lastIndexOf('/') + 1), params);
            if (reply == null) {
                status = 404;
                reply = error("404", "nothing at " + path);
            }
            body = (JSONValue.toJSONString(reply) + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object reply(String path, String name, Map<String, String> params) {
        String user = params.getOrDefault("user_number", "");
        if (name.equals("livescores")) {
            return list(filter("matches", Map.of("status", "Live")));
        } else if (name.equals("fixtures")) {
            Map<String, String> criteria = new HashMap<>(params);
            criteria.keySet().retainAll(Set.of("season_id", "status"));
            return list(filter("matches", criteria));
        } else if (path.startsWith("/standings/season/")) {
            return list(filter("standings", Map.of("season_id", name)));
        } else if (name.equals("whatsppcheck.php")) {
            if (user.isEmpty()) return error("400", "user_number missing");
            checkedUsers.add(user);
            return Map.of("code", "200", "status", "click recorded for " + user);
        } else if (name.equals("registration_number.php")) {
            if (user.isEmpty()) return error("400", "user_number missing");
            JSONArray pool = (JSONArray) data.get("pool");
            // A user keeps the first number; new users take the pool's numbers in turn.
            String number = allocated.computeIfAbsent(user, u -> (String) pool.get(allocated.size() % pool.size()));
            return Map.of("data", Map.of("allocate_number", number));
        }
        Object list = ((JSONObject) data.get("lists")).get(name);
        return list == null ? null : list(list);
    }

    private JSONArray filter(String key, Map<String, String> criteria) {
        JSONArray out = new JSONArray();
        for (Object item : (JSONArray) data.get(key)) {
            Map<?, ?> fields = (Map<?, ?>) item;
            if (criteria.entrySet().stream().allMatch(c -> c.getValue().equalsIgnoreCase(String.valueOf(fields.get(c.getKey()))))) {
                out.add(item);
            }
        }
        return out;
    }

    private static Map<String, Object> list(Object items) {
        return Map.of("data", items);
    }

    private static Map<String, Object> error(String code, String status) {
        return Map.of("code", code, "status", status);
    }

    private static Map<String, String> params(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null) return params;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Stand-in server at " + new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).base());
    }
}
