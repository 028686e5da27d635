// Stand-in for the cross-promotion ad server that TapToStartActivity.HOST_URL names. On loopback it
// answers getad.php and getadexit.php from apps.tsv beside it, counts the calls to updatecount.php
// and updatedownloadcount.php by package, and serves the apps' placeholder icons.
// Start: java -cp target/classes adserver.AdServer PORT
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {

    private final HttpServer server;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AdServer adServer = new AdServer(Integer.parseInt(args[0]));
        System.out.println("Ad server stand-in on http://127.0.0.1:" + adServer.server.getAddress().getPort() + "/");
    }

    /** How many times page was called for packageName. */
    public int count(String page, String packageName) {
        return counts.getOrDefault(page + " " + packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        String json;
        switch (page) {
            case "getad.php":
                json = apps("http://" + exchange.getRequestHeaders().getFirst("Host") + "/", false);
                break;
            case "getadexit.php":
                json = apps("http://" + exchange.getRequestHeaders().getFirst("Host") + "/", true);
                break;
            case "updatecount.php":
                json = "{\"success\":1,\"count\":" + counts.merge(page + " " + form.get("clickedpackagename"), 1, Integer::sum) + "}";
                break;
            case "updatedownloadcount.php":
                json = "{\"success\":1,\"count\":" + counts.merge(page + " " + form.get("packagename"), 1, Integer::sum) + "}";
                break;
            default:
                InputStream icon = page.endsWith(".png") ? AdServer.class.getResourceAsStream(page) : null;
                send(exchange, icon == null ? 404 : 200, "image/png", icon == null ? new byte[0] : icon.readAllBytes());
                return;
        }
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** {"success":1,"data":[...]} of the apps in apps.tsv (name, package, icon file, description). */
    private static String apps(String baseUrl, boolean withDescription) throws IOException {
        StringBuilder data = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AdServer.class.getResourceAsStream("apps.tsv"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] app = line.split("\t");
                data.append(data.length() == 0 ? "" : ",")
                        .append("{\"app_name\":").append(quote(app[0]))
                        .append(",\"package_name\":").append(quote(app[1]))
                        .append(",\"app_icon\":").append(quote(baseUrl + app[2]))
                        .append(withDescription ? ",\"app_desc\":" + quote(app[3]) : "").append("}");
            }
        }
        return "{\"success\":1,\"data\":[" + data + "]}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
