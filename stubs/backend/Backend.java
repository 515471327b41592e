/* Stand-in for the app's backend (not to be had): a small HTTP server on the JDK's com.sun.net.httpserver. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replacement backend on a free 127.0.0.1 port, its state in memory (each route area keeps its own).
 * A known path answers 200 with {"code":0,"msg":"ok","data":<handler's result>}, or {"code":c,"msg":m} when the
 * handler throws {@link Failure}; an unknown path answers 404 with the text "no route <path>", a handler's
 * other exception 500 with its text.
 */
public final class Backend {
    /** Computes a route's data from the request and the server's state. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An error answer. */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: method, path, the "token" header and the JSON body ({} when none). */
    public static final class Call {
        public final String method;
        public final String path;
        public final String token;
        public final JSONObject body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            token = exchange.getRequestHeaders().getFirst("token");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    private Backend() {
    }

    /** Adds a route: the request path (as the client sends it, e.g. "/api/user/info") and its handler. */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** Starts the server once, with every area's routes, and returns its base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            // Route areas, one line each, e.g.: MainRoutes.register();
            LaunchRoutes.register();
            StatisticsRoutes.register();
            MainRoutes.register();
            PermissionRoutes.register();
            AccountRoutes.register();
            JindouRoutes.register();
            AdCoreRoutes.register();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", Backend::serve);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = ROUTES.get(path);
        int status = 200;
        String answer;
        if (handler == null) {
            status = 404;
            answer = "no route " + path;
        } else {
            try {
                answer = envelope(0, "ok", handler.handle(new Call(exchange)));
            } catch (Failure f) {
                answer = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = e.toString();
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String envelope(int code, String msg, Object data) {
        JSONObject envelope = new JSONObject();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return JSON.toJSONString(envelope);
    }
}
