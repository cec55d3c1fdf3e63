// A stand-in for the remote API at https://api.topthink.com, for tests and tries on this machine:
// GET /today/event and /today/detail answer from a JSON data file, /pic/* serves pic.png.
// Args: the PKCS12 key store with the server's key and its password, the data file, and the pid
// of the process whose end stops the stand-in. stubs/start.sh starts it.
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiStub {
    record Picture(String url) {}

    record Event(String e_id, String date, String title, String content, List<Picture> picUrl) {}

    record Row(String e_id, String title, String date) {}

    record Detail(String title, String content, int picNo, List<Picture> picUrl) {}

    private static final Pattern MONTH_DAY = Pattern.compile("(\\d+)月(\\d+)日");

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        List<Event> events = new Gson().fromJson(Files.readString(Path.of(args[2])), new TypeToken<List<Event>>() {}.getType());
        byte[] picture = Files.readAllBytes(Path.of("stubs/pic.png"));

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/today/event", exchange -> {
            Map<String, String> query = query(exchange);
            if (query != null) {
                List<Row> rows = new ArrayList<>();
                for (Event event : events) {
                    Matcher date = MONTH_DAY.matcher(event.date());
                    if (date.find() && (Integer.parseInt(date.group(1)) + "/" + Integer.parseInt(date.group(2))).equals(query.get("date"))) {
                        rows.add(new Row(event.e_id(), event.title(), event.date()));
                    }
                }
                answer(exchange, rows);
            }
        });
        server.createContext("/today/detail", exchange -> {
            Map<String, String> query = query(exchange);
            if (query != null) {
                List<Detail> details = new ArrayList<>();
                for (Event event : events) {
                    if (event.e_id().equals(query.get("eId"))) {
                        // An event without pictures may leave picUrl out of the data file.
                        List<Picture> pictures = event.picUrl() == null ? List.of() : event.picUrl();
                        details.add(new Detail(event.title(), event.content(), pictures.size(), pictures));
                    }
                }
                answer(exchange, details);
            }
        });
        server.createContext("/pic/", exchange -> send(exchange, 200, "image/png", picture));
        server.start();
        ProcessHandle.of(Long.parseLong(args[3])).ifPresent(parent -> parent.onExit().thenRun(() -> System.exit(0)));
    }

    // The query's parameters, or null after answering 401 when it has no appCode.
    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        if (query.getOrDefault("appCode", "").isEmpty()) {
            send(exchange, 401, "text/plain", "appCode is missing".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        return query;
    }

    private static void answer(HttpExchange exchange, List<?> data) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(Map.of("data", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
