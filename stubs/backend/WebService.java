// Stand-in for the app's PHP web service (a server that can't be had here): a small HTTP server on loopback
// that keeps its users in memory and serves the five scripts that the app calls. Each takes a form-encoded
// POST and answers {"response": {...}} with a data_code, as the app's Bean and Parsing classes read it.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebService {

    private static final String[] USER_FIELDS = {"user_name", "user_email", "user_password", "user_mobile",
            "total_points", "today_points", "total_earning", "total_withdraw", "user_referrel_code"};

    private final Map<String, Map<String, String>> users = new HashMap<>();
    private final HttpServer server;

    /** Starts serving on this machine's loopback address; port 0 takes a free one. */
    public WebService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String script : new String[]{"registration.php", "login.php", "getData.php", "add_coin.php", "withdraw.php"}) {
            server.createContext("/" + script, this::serve);
        }
        server.start();
    }

    /** The base URL that the app's ApiClient takes. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
        byte[] json = new Gson().toJson(Collections.singletonMap("response", answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Map<String, String> answer(String script, Map<String, String> form) {
        String email = form.get("user_email");
        Map<String, String> user = users.get(email);
        if (script.equals("registration.php")) {
            if (user != null) return code("2000");
            if (email == null || email.isEmpty()) return code("2002");
            user = new LinkedHashMap<>();
            user.put("user_code", String.valueOf(users.size() + 1));
            for (String field : USER_FIELDS) {
                user.put(field, form.get(field));
            }
            users.put(email, user);
            return code("2001");
        }
        if (user == null) return code("2002");
        switch (script) {
            case "login.php":
                return user.get("user_password").equals(form.get("user_password")) ? withCode(user) : code("2002");
            case "add_coin.php":
                long amount = Long.parseLong(form.get("amount"));
                add(user, "total_points", amount);
                add(user, "today_points", amount);
                return withCode(user);
            case "withdraw.php":
                long withdrawal = Long.parseLong(form.get("withdrawal_amount"));
                if (withdrawal > Long.parseLong(user.get("total_points"))) return code("2002");
                add(user, "total_points", -withdrawal);
                add(user, "total_withdraw", withdrawal);
                return withCode(user);
            default: // getData.php
                return withCode(user);
        }
    }

    private static void add(Map<String, String> user, String field, long amount) {
        user.put(field, String.valueOf(Long.parseLong(user.get(field)) + amount));
    }

    private static Map<String, String> withCode(Map<String, String> user) {
        Map<String, String> answer = new LinkedHashMap<>(user);
        answer.put("data_code", "2000");
        return answer;
    }

    private static Map<String, String> code(String dataCode) {
        return Collections.singletonMap("data_code", dataCode);
    }
}
