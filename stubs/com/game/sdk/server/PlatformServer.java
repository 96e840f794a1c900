// Stand-in for the game platform's server (not part of this app): a small HTTP server on
// 127.0.0.1:18765 answering the SDK's config, auth, data report and platform API calls.
package com.game.sdk.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * GET /sdk/config, /sdk/auth, /api/v7/user/datasyn take query parameters. The platform API
 * (POST /api/v7/channel/...) takes {"authkey":k,"data":{request bean}} and answers
 * {"code":200,"msg":"ok","authkey":k,"data":{result bean}}, or a code other than 200 when the
 * request cannot be read. Orders are never paid.
 */
public class PlatformServer {
    public static final int PORT = 18765;
    private static final String STARTED = "com.game.sdk.server.PlatformServer.started";
    private static final Set<String> ORDERS = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger ORDER_SEQ = new AtomicInteger();

    /**
     * Starts once per JVM (the flag is a system property, shared by every class loader); does
     * nothing when the port is already bound.
     */
    public static void start() {
        if (System.getProperties().putIfAbsent(STARTED, "1") != null) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", PlatformServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "PlatformServer");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (BindException e) {
            // Another JVM on this machine (a parallel test run, the example) already serves the port.
        } catch (IOException e) {
            System.getProperties().remove(STARTED);
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/sdk/config")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"appId", "cnlId", "pkgName", "verCode"}) {
                    o.addProperty(k, q.get(k));
                }
                send(ex, 200, o);
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/sdk/auth")) {
                String data = q.get("data");
                JsonObject o = new JsonObject();
                if (data == null || data.isEmpty()) {
                    o.addProperty("state", 0);
                    o.addProperty("msg", "data is empty");
                } else {
                    JsonObject d = new JsonObject();
                    d.addProperty("userId", "u" + md5(data).substring(0, 10));
                    d.addProperty("token", md5(data + q.get("appId")));
                    o.addProperty("state", 1);
                    o.add("data", d);
                }
                send(ex, 200, o);
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/api/v7/user/datasyn")) {
                boolean ok = md5(q.get("app_id") + q.get("json_data") + md5(q.get("call"))).equals(q.get("sign"));
                JsonObject o = new JsonObject();
                o.addProperty("code", ok ? 200 : 401);
                o.addProperty("msg", ok ? "ok" : "sign error");
                send(ex, 200, o);
            } else if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/api/v7/channel/")) {
                api(ex, path.substring("/api/v7/channel/".length()));
            } else {
                send(ex, 404, null);
            }
        } catch (RuntimeException e) {
            send(ex, 500, null);
        }
    }

    private static void api(HttpExchange ex, String call) throws IOException {
        JsonObject body;
        JsonObject in;
        try {
            body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            in = body.getAsJsonObject("data");
        } catch (RuntimeException e) {
            in = null;
            body = null;
        }
        JsonObject answer = new JsonObject();
        JsonObject out = new JsonObject();
        String channelData = str(in, "channel_data");
        if (in == null) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "request is not {\"authkey\":..,\"data\":{..}}");
        } else if (call.equals("verify_login")) {
            boolean ok = !channelData.isEmpty();
            out.addProperty("status", ok ? "1" : "0");
            out.addProperty("msg", ok ? "verified " + str(in, "channel_id") + ":" + channelData : "channel_data is empty");
        } else if (call.equals("third_login") && str(in, "openid").isEmpty()) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "openid is empty");
        } else if (call.equals("third_login")) {
            String openid = str(in, "openid");
            out.addProperty("mem_id", "m" + md5(openid).substring(0, 10));
            out.addProperty("cp_user_token", md5(openid + str(in, "access_token")));
            out.addProperty("openid", openid);
            out.add("portrait", in.get("head_img"));
            for (String k : new String[]{"nickname", "sex", "city", "province", "country", "year"}) {
                out.add(k, in.get(k));
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("title", "公告");
            notice.addProperty("content", "欢迎 " + (str(in, "nickname").isEmpty() ? openid : str(in, "nickname")));
            out.add("notice", notice);
        } else if (call.equals("order")) {
            JsonObject order = in.getAsJsonObject("hd_orderinfo");
            if (order == null) {
                out.addProperty("status", "0");
                out.addProperty("msg", "hd_orderinfo is missing");
            } else {
                String id = "HD" + ORDER_SEQ.incrementAndGet() + md5(str(order, "cp_order_id")).substring(0, 8);
                ORDERS.add(id);
                JsonObject data = new JsonObject();
                data.addProperty("hd_order_id", id);
                data.add("product_price", order.get("product_price"));
                data.add("product_name", order.get("product_name"));
                out.addProperty("status", "2");
                out.addProperty("msg", "server order");
                out.addProperty("hd_order_id", id);
                out.addProperty("hd_order_data", data.toString());
            }
        } else if (call.equals("query_order")) {
            String id;
            try {
                id = str(JsonParser.parseString(channelData).getAsJsonObject(), "hd_order_id");
            } catch (RuntimeException e) {
                id = "";
            }
            boolean known = ORDERS.contains(id);
            out.addProperty("status", known ? "2" : "0");
            out.addProperty("msg", known ? "waiting for payment" : "unknown order");
        } else {
            send(ex, 404, null);
            return;
        }
        if (!answer.has("code")) {
            answer.addProperty("code", 200);
            answer.addProperty("msg", "ok");
            answer.add("data", out);
        }
        answer.add("authkey", body == null ? null : body.get("authkey"));
        send(ex, 200, answer);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }
}
