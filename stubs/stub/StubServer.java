package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in plumbing for the outside servers (the game server, the ad networks): one HTTP server on
 * localhost that the app reaches as its HTTP proxy (the JVM's http.proxyHost/http.proxyPort; env
 * "_test" makes every host plain http). Each stand-in answers the requests for its host; every
 * request is recorded.
 */
public class StubServer {

    public interface Handler {
        /**
         * @return the response body, or null for 404
         */
        String answer(Request request);
    }

    public static class Request {
        public final String method, host, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String host, String path) {
            this.method = method;
            this.host = host;
            this.path = path;
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params;
        }
    }

    private static StubServer running;

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;

    /**
     * Starts the stand-ins once per JVM and points the app's HTTP at them.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
            GameServer.register(running);
            HitServer.register(running);
            AdServer.register(running);
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", "" + running.server.getAddress().getPort());
        }
        running.requests.clear();
        return running;
    }

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void on(String host, Handler handler) {
        handlers.put(host, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        Request request = new Request(exchange.getRequestMethod(), host, uri.getPath());
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parse(uri.getRawQuery(), request.params);
        parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
        requests.add(request);
        Handler handler = handlers.get(host);
        String body = handler == null ? null : handler.answer(request);
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
