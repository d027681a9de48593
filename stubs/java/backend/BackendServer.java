// Stand-in for the app maker's server, which can't be had: a small HTTP server on loopback that
// keeps users, devices and sessions in memory, answers configs (payment mode on), pages and filters
// street views and panoramas from its own data file (stubs/data/backend.json), deletes accounts,
// answers "unpaid" for every order and refuses unknown or expired session tokens with code 900.
// It also serves a placeholder poster for every image and a small page for each street view and
// panorama, so nothing the app loads leaves this machine.
// Start: java backend.BackendServer [port, 0 = a free one] [data file]; tests: start(port).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer {
    public static final String DEFAULT_DATA_FILE = "stubs/data/backend.json";

    private static Server running;

    /**
     * Starts the server on 127.0.0.1 (port 0 takes a free one) with the data file named by the
     * system property padfl.backendData, else stubs/data/backend.json. A running server is reused.
     * Returns its base URL, the value for the padfl.baseUrl property.
     */
    public static synchronized String start(int port) throws IOException {
        return start(port, new File(System.getProperty("padfl.backendData", DEFAULT_DATA_FILE)));
    }

    public static synchronized String start(int port, File dataFile) throws IOException {
        if (running == null) {
            Server server = new Server(port, dataFile);
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            running = server;
        }
        return running.baseUrl();
    }

    /** Lets every session run out now, as if a day had passed. */
    public static synchronized void expireSessions() {
        if (running != null) {
            running.expireSessions();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("backend listening on " + url);
        Thread.currentThread().join();
    }

    static class Server extends NanoHTTPD {
        static final int OK = 200;
        static final int BAD_REQUEST = 400;
        static final int REFUSED = 401;
        static final int UNPAID = 402;
        static final int NOT_FOUND = 404;
        static final int NAME_TAKEN = 409;
        static final int TOKEN_REFUSED = 900;

        private static final long SESSION_TTL_MILLIS = 24L * 60 * 60 * 1000;
        private static final int MAX_PAGE_SIZE = 100;
        private static final List<String> PUBLIC_APIS = Arrays.asList(
                "/api/device/register", "/api/config", "/api/user/register", "/api/user/login");

        private final Gson gson = new Gson();
        private final JsonArray streetViews;
        private final JsonArray panoramas;
        private final byte[] poster;

        /** User name to password; the in-memory store lives as long as the server. */
        private final Map<String, String> users = new HashMap<>();
        /** Token to session. */
        private final Map<String, Session> sessions = new HashMap<>();
        /** Device id to what the device said of itself. */
        private final Map<String, JsonObject> devices = new HashMap<>();

        private static class Session {
            final String userName;
            final long expiresAt;

            Session(String userName, long expiresAt) {
                this.userName = userName;
                this.expiresAt = expiresAt;
            }
        }

        Server(int port, File dataFile) throws IOException {
            super("127.0.0.1", port);
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            streetViews = data.getAsJsonArray("streetViews");
            panoramas = data.getAsJsonArray("panoramas");
            File posterFile = new File(dataFile.getParentFile(), "poster.png");
            poster = posterFile.isFile() ? Files.readAllBytes(posterFile.toPath()) : null;
        }

        synchronized void expireSessions() {
            for (Map.Entry<String, Session> entry : sessions.entrySet()) {
                entry.setValue(new Session(entry.getValue().userName, 0));
            }
        }

        String baseUrl() {
            return "http://127.0.0.1:" + getListeningPort();
        }

        @Override
        public Response serve(IHTTPSession session) {
            try {
                // The body is read before anything else, so an early answer never leaves it unread on
                // a kept-alive connection.
                JsonObject body = readBody(session);
                String uri = session.getUri();
                if (uri.startsWith("/api/")) {
                    synchronized (this) {
                        return json(api(uri, session.getHeaders(), body));
                    }
                }
                if (uri.startsWith("/images/") && poster != null) {
                    return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(poster), poster.length);
                }
                if (uri.startsWith("/pages/")) {
                    return itemPage(uri);
                }
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
            } catch (IOException | RuntimeException e) {
                // Unreadable JSON or a field of the wrong type.
                return json(reply(BAD_REQUEST, "请求格式错误"));
            }
        }

        private JsonObject readBody(IHTTPSession session) throws IOException {
            String length = session.getHeaders().get("content-length");
            int size = length == null ? 0 : Integer.parseInt(length.trim());
            if (size <= 0) {
                return new JsonObject();
            }
            byte[] bytes = new byte[size];
            new DataInputStream(session.getInputStream()).readFully(bytes);
            JsonElement element = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        private JsonObject api(String uri, Map<String, String> headers, JsonObject body) {
            // NanoHTTPD gives header names in lower case.
            String token = headers.get("token");
            String userName = null;
            if (token != null && !token.isEmpty()) {
                Session session = sessions.get(token);
                if (session == null || session.expiresAt < System.currentTimeMillis()) {
                    sessions.remove(token);
                    // What a device does before and while logging in (device, configs, register,
                    // login) needs no user, so a stale token doesn't stop it.
                    if (!PUBLIC_APIS.contains(uri)) {
                        return reply(TOKEN_REFUSED, "登录信息已失效，请重新登录");
                    }
                } else {
                    userName = session.userName;
                }
            }
            switch (uri) {
                case "/api/device/register":
                    return registerDevice(headers.get("deviceid"), body);
                case "/api/config":
                    return configs();
                case "/api/user/register":
                    return registerUser(text(body, "userName"), text(body, "password"));
                case "/api/user/login":
                    return login(text(body, "userName"), text(body, "password"));
                case "/api/user/delete":
                    return deleteUser(userName, text(body, "password"));
                case "/api/order/merge":
                    return mergeOrder(text(body, "orderNo"));
                case "/api/street/list":
                    return page(streetViews, body, true, "/pages/street/");
                case "/api/panorama/list":
                    return page(panoramas, body, false, "/pages/vr/");
                default:
                    return reply(NOT_FOUND, "接口不存在");
            }
        }

        private JsonObject registerDevice(String deviceId, JsonObject body) {
            if (deviceId == null || deviceId.isEmpty()) {
                return reply(BAD_REQUEST, "缺少设备号");
            }
            body.addProperty("registeredAt", System.currentTimeMillis());
            devices.put(deviceId, body);
            return reply(OK, "设备已登记");
        }

        private JsonObject configs() {
            JsonObject configs = new JsonObject();
            configs.addProperty("isNeedPay", "true");
            configs.addProperty("mapvr_image_url_prefix", baseUrl() + "/images/");
            JsonObject reply = reply(OK, "成功");
            reply.add("data", configs);
            return reply;
        }

        private JsonObject registerUser(String userName, String password) {
            if (userName.length() < 3 || userName.length() > 11) {
                return reply(BAD_REQUEST, "请输入3-11位的用户名");
            }
            if (password.length() < 6 || password.length() > 16) {
                return reply(BAD_REQUEST, "请输入6-16位的密码");
            }
            if (users.containsKey(userName)) {
                return reply(NAME_TAKEN, "用户名已被注册");
            }
            users.put(userName, password);
            return reply(OK, "注册成功");
        }

        private JsonObject login(String userName, String password) {
            if (!users.containsKey(userName) || !users.get(userName).equals(password)) {
                return reply(REFUSED, "用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, new Session(userName, System.currentTimeMillis() + SESSION_TTL_MILLIS));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("userName", userName);
            // Features come only from paid orders, and no order here is ever paid.
            data.add("features", new JsonObject());
            JsonObject reply = reply(OK, "登录成功");
            reply.add("data", data);
            return reply;
        }

        private JsonObject deleteUser(String userName, String password) {
            if (userName == null) {
                return reply(REFUSED, "请先登录");
            }
            if (!users.get(userName).equals(password)) {
                return reply(REFUSED, "密码错误");
            }
            users.remove(userName);
            Iterator<Session> it = sessions.values().iterator();
            while (it.hasNext()) {
                if (it.next().userName.equals(userName)) {
                    it.remove();
                }
            }
            return reply(OK, "注销成功");
        }

        private JsonObject mergeOrder(String orderNo) {
            if (orderNo.isEmpty()) {
                return reply(BAD_REQUEST, "单号不能为空");
            }
            return reply(UNPAID, "订单未支付或不存在");
        }

        /**
         * One page of items matching the keyword (title, city or country) and, for street views, the
         * domestic/global flag. Page numbers start at 0.
         */
        private JsonObject page(JsonArray items, JsonObject query, boolean byRegion, String pagePath) {
            String keyword = text(query, "keyword").trim().toLowerCase(Locale.ROOT);
            boolean international = query.has("international") && query.get("international").getAsBoolean();
            int pageNum = query.has("pageNum") ? Math.max(0, query.get("pageNum").getAsInt()) : 0;
            int pageSize = query.has("pageSize") ? Math.min(MAX_PAGE_SIZE, Math.max(1, query.get("pageSize").getAsInt())) : 20;
            List<JsonObject> matches = new ArrayList<>();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                if (byRegion && item.get("international").getAsBoolean() != international) {
                    continue;
                }
                if (!keyword.isEmpty() && !(text(item, "title") + " " + text(item, "city") + " " + text(item, "country"))
                        .toLowerCase(Locale.ROOT).contains(keyword)) {
                    continue;
                }
                matches.add(item);
            }
            JsonArray content = new JsonArray();
            for (int i = pageNum * pageSize; i < matches.size() && i < (pageNum + 1) * pageSize; i++) {
                JsonObject item = matches.get(i).deepCopy();
                item.addProperty("url", baseUrl() + pagePath + item.get("id").getAsInt());
                content.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("content", content);
            data.addProperty("pageNum", pageNum);
            data.addProperty("pageSize", pageSize);
            data.addProperty("total", matches.size());
            JsonObject reply = reply(OK, "成功");
            reply.add("data", data);
            return reply;
        }

        /** The page a street view or panorama url names: its title, place and position. */
        private Response itemPage(String uri) {
            String[] parts = uri.split("/");
            JsonArray items = uri.startsWith("/pages/street/") ? streetViews : uri.startsWith("/pages/vr/") ? panoramas : null;
            if (items != null && parts.length == 4) {
                for (JsonElement element : items) {
                    JsonObject item = element.getAsJsonObject();
                    if (String.valueOf(item.get("id").getAsInt()).equals(parts[3])) {
                        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(text(item, "title"))
                                + "</title></head><body><h1>" + escape(text(item, "title")) + "</h1><p>"
                                + escape(text(item, "city")) + "</p><p>" + item.get("latitude").getAsDouble() + ", "
                                + item.get("longitude").getAsDouble() + "</p></body></html>";
                        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
                        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", new ByteArrayInputStream(bytes), bytes.length);
                    }
                }
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }

        private static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        private static String text(JsonObject object, String name) {
            JsonElement element = object.get(name);
            return element == null || element.isJsonNull() ? "" : element.getAsString();
        }

        private static JsonObject reply(int code, String message) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", code);
            reply.addProperty("message", message);
            return reply;
        }

        private Response json(JsonObject reply) {
            byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", new ByteArrayInputStream(bytes), bytes.length);
        }
    }
}
