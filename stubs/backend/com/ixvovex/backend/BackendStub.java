// Stands in for the app's backend: the .aspx endpoints (ershou, qiuzu, chuzu, news) that the app
// posts its forms to live on hosts that cannot be reached here. This small server answers the same
// form posts with JSON built from the records in backend-data.json (a test-classpath resource), and
// every picture address (.jpg, .jpeg, .png) with the placeholder image placeholder.png beside it.
// Used by the tests (start(0) + useAsProxy()) and by hand (main, port in args[0]).
package com.ixvovex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStub {
    private static final int PAGE_SIZE = 4;
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject data;
    private final byte[] picture;

    private BackendStub(HttpServer server, JsonObject data, byte[] picture) {
        this.server = server;
        this.data = data;
        this.picture = picture;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static BackendStub start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            JsonObject data = new Gson().fromJson(new String(resource("backend-data.json"), UTF_8), JsonObject.class);
            BackendStub stub = new BackendStub(server, data, resource("placeholder.png"));
            server.createContext("/", stub::handle);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Routes plain-http traffic of this JVM (HttpURLConnection) through the stub, whatever the host. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public static void main(String[] args) {
        BackendStub stub = start(Integer.parseInt(args[0]));
        System.out.println("BackendStub listening on 127.0.0.1:" + stub.port());
    }

    /** The bytes of a test-classpath resource beside this stub (backend-data.json, placeholder.png). */
    private static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/" + name)) {
            if (in == null) throw new IOException(name + " is not on the class path");
            return in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // Through a proxy the request URI is absolute; only the last path segment matters.
            String path = exchange.getRequestURI().getPath();
            if (path == null) path = "";
            byte[] body;
            if (path.matches(".*\\.(jpg|jpeg|png)")) {
                body = picture; // every picture address gets the one placeholder image
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                JsonObject answer = answer(path.substring(path.lastIndexOf('/') + 1), form);
                if (answer == null) {
                    exchange.sendResponseHeaders(200, -1); // empty body
                    return;
                }
                body = answer.toString().getBytes(UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The JSON answer for one form post, or null for an unknown endpoint or action. */
    private JsonObject answer(String endpoint, Map<String, String> form) {
        String action = form.getOrDefault("action", "");
        String id = form.getOrDefault("id", "");
        switch (endpoint + "/" + action) {
            case "ershou.aspx/list":
                return with("erlist", page("ershou", null, form));
            case "ershou.aspx/info": {
                JsonObject record = find("ershou", id);
                JsonObject answer = with("datas", listOf(record));
                answer.add("listPic", record == null ? new JsonArray() : record.get("listPic").deepCopy());
                return answer;
            }
            case "qiuzu.aspx/getlist":
                return withNowTime("qiuzuList", maskPhones(page("qiuzu", "iTime", form)));
            case "qiuzu.aspx/qiuzuInfo":
                return with("datas", maskPhones(listOf(find("qiuzu", id))));
            case "chuzu.aspx/getlist":
                return withNowTime("chuzuList", page("chuzu", "time", form));
            case "chuzu.aspx/getChuzuInfo":
                return with("datas", listOf(find("chuzu", id)));
            case "news.aspx/list":
                return withNowTime("chuzuList", page("news", "time", form));
            case "news.aspx/caseInfo":
                return with("datas", listOf(find("news", id)));
            default:
                return null;
        }
    }

    /**
     * One page (size 4, page 1 first) of a collection. When timeField is set and dtime is non-empty,
     * records newer than dtime are left out; both use "yyyy-MM-dd HH:mm:ss", so text order is time order.
     */
    private JsonArray page(String collection, String timeField, Map<String, String> form) {
        String dtime = form.getOrDefault("dtime", "");
        JsonArray kept = new JsonArray();
        for (JsonElement record : data.getAsJsonArray(collection)) {
            boolean newer = timeField != null && !dtime.isEmpty()
                    && record.getAsJsonObject().get(timeField).getAsString().compareTo(dtime) > 0;
            if (!newer) kept.add(record);
        }
        int page;
        try {
            page = Integer.parseInt(form.getOrDefault("page", "1").trim());
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); page >= 1 && i < kept.size() && i < page * PAGE_SIZE; i++) {
            result.add(kept.get(i).deepCopy());
        }
        return result;
    }

    private JsonObject find(String collection, String id) {
        for (JsonElement record : data.getAsJsonArray(collection)) {
            if (record.getAsJsonObject().get("iId").getAsString().equals(id)) return record.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray listOf(JsonObject record) {
        JsonArray list = new JsonArray();
        if (record != null) list.add(record.deepCopy());
        return list;
    }

    /** Replaces the middle six digits of each record's iTel with "******" (13800001234 -> 138******34). */
    private static JsonArray maskPhones(JsonArray records) {
        for (JsonElement record : records) {
            JsonObject object = record.getAsJsonObject();
            String tel = object.get("iTel").getAsString();
            object.addProperty("iTel", tel.length() < 9 ? "******" : tel.substring(0, 3) + "******" + tel.substring(9));
        }
        return records;
    }

    private static JsonObject with(String key, JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add(key, list);
        return answer;
    }

    private static JsonObject withNowTime(String key, JsonArray list) {
        JsonObject now = new JsonObject();
        now.addProperty("nowTime", LocalDateTime.now().format(TIME_FORMAT));
        JsonArray datas = new JsonArray();
        datas.add(now);
        JsonObject answer = with(key, list);
        answer.add("datas", datas);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return form;
    }
}
