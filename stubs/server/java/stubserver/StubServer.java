// Stand-in for the farm platform server (REST API of net/APIService.java), the QWeather web service
// (/sdk/find, /s6/plugin/sdk) and the file host (privacy page, insect pictures, APK download).
// The Socket.IO side of the platform is in StubSocketIO. Data: stubserver/data.json on the class path.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final String HOST = "127.0.0.1";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The data file, changed in place (controller states, live readings); guarded by its own lock. */
    final JsonObject data;
    /** token -> accountName */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<String> ptzCommands = new ArrayList<>();

    private HttpServer http;
    private ExecutorService executor;
    private StubSocketIO socket;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/data.json not on the class path");
        }
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts both servers on 127.0.0.1; a port of 0 picks a free one (see getHttpPort/getSocketPort). */
    public StubServer start(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), httpPort), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        socket = new StubSocketIO(this);
        socket.start(socketPort);
        return this;
    }

    public void stop() {
        if (socket != null) {
            socket.stop();
            socket = null;
        }
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return socket.getPort();
    }

    /** Value for wlw.api.url. */
    public String getApiUrl() {
        return "http://" + HOST + ":" + getHttpPort() + "/";
    }

    /** Value for wlw.socket.url. */
    public String getSocketUrl() {
        return "http://" + HOST + ":" + getSocketPort();
    }

    /** Value for qweather.host. */
    public String getWeatherHost() {
        return "http://" + HOST + ":" + getHttpPort();
    }

    /** Points the app at this server: sets wlw.api.url, wlw.socket.url and qweather.host. */
    public void setSystemProperties() {
        System.setProperty("wlw.api.url", getApiUrl());
        System.setProperty("wlw.socket.url", getSocketUrl());
        System.setProperty("qweather.host", getWeatherHost());
    }

    /** PTZ requests received so far, oldest first, as "start:<videoUuid>:<direction>" / "stop:<videoUuid>:<direction>". */
    public List<String> getPtzCommands() {
        synchronized (ptzCommands) {
            return new ArrayList<>(ptzCommands);
        }
    }

    /** Sets a sensor's live reading and emits "nodeData" with it to the room of its gateway. */
    public void pushReading(String gatewaySN, String collectorSN, int channel, String val) {
        socket.pushReading(gatewaySN, collectorSN, channel, val);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: StubServer <http-port> <socketio-port>");
            System.exit(2);
        }
        StubServer server = new StubServer().start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("REST, weather and files: " + server.getApiUrl());
        System.out.println("Socket.IO: " + server.getSocketUrl());
        new CountDownLatch(1).await();
    }

    // ---- data helpers (callers hold the data lock) ----

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> ofBlock(String name, String blockId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (blockId.equals(str(o, "blockId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOr(JsonObject o, String key, int def) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    /** A copy of o without the given keys (data-only fields such as blockId). */
    private static JsonObject copy(JsonObject o, String... without) {
        JsonObject c = o.deepCopy();
        for (String k : without) {
            c.remove(k);
        }
        return c;
    }

    private static JsonArray page(List<JsonObject> items, JsonObject body) {
        int pageNum = Math.max(1, intOr(body, "pageNum", 1));
        int pageSize = Math.max(1, intOr(body, "pageSize", 10));
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private JsonObject blockOut(JsonObject b) {
        String id = str(b, "uuid");
        JsonObject o = copy(b);
        o.addProperty("sensorCount", ofBlock("sensors", id).size());
        o.addProperty("controlCount", ofBlock("accuses", id).size());
        o.addProperty("otherDeviceCount", ofBlock("pumps", id).size() + ofBlock("waterFertilizers", id).size()
                + ofBlock("insects", id).size() + ofBlock("videos", id).size());
        return o;
    }

    private JsonObject videoOut(JsonObject v) {
        JsonObject block = find("blocks", "uuid", str(v, "blockId"));
        JsonObject o = copy(v, "blockId");
        o.addProperty("blockName", str(block, "blockName"));
        o.addProperty("regionName", str(block, "regionName"));
        return o;
    }

    private List<JsonObject> videosOut(List<JsonObject> videos) {
        List<JsonObject> out = new ArrayList<>();
        videos.forEach(v -> out.add(videoOut(v)));
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : HOST + ":" + getHttpPort());
            if (path.startsWith("files/")) {
                file(ex, path.substring("files/".length()));
            } else if (path.equals("sdk/find") || path.equals("s6/plugin/sdk")) {
                JsonObject reply;
                synchronized (data) {
                    reply = weather(path, query(ex.getRequestURI().getRawQuery()));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                JsonObject reply;
                if (!"POST".equals(ex.getRequestMethod())) {
                    reply = fail("POST only");
                } else {
                    JsonObject body;
                    try {
                        body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    } catch (RuntimeException e) {
                        body = null;
                    }
                    synchronized (data) {
                        reply = body == null ? fail("request body is not a JSON object")
                                : rest(path, body, ex.getRequestHeaders().getFirst("token"), base);
                    }
                }
                if (reply == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such path: /" + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private void file(HttpExchange ex, String name) throws IOException {
        InputStream in = name.matches("[A-Za-z0-9._-]+") && !name.startsWith(".")
                ? StubServer.class.getResourceAsStream("files/" + name) : null;
        if (in == null || !"GET".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream i = in) {
            i.transferTo(buf);
        }
        String type = name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, buf.toByteArray());
    }

    // ---- weather (QWeather) ----

    private JsonObject weather(String path, Map<String, String> q) {
        String location = q.getOrDefault("location", "");
        if (path.equals("sdk/find")) {
            int number = Math.max(1, q.containsKey("number") ? Integer.parseInt(q.get("number")) : 10);
            JsonArray basic = new JsonArray();
            for (JsonObject c : list("cities")) {
                String name = str(c, "location");
                if (!location.isEmpty() && (name.contains(location) || location.contains(name)) && basic.size() < number) {
                    basic.add(copy(c, "now", "air_now_city"));
                }
            }
            JsonObject search = new JsonObject();
            search.addProperty("status", basic.size() > 0 ? "ok" : "unknown location");
            search.add("basic", basic);
            JsonArray list = new JsonArray();
            list.add(search);
            JsonObject reply = new JsonObject();
            reply.add("HeWeather6", list);
            return reply;
        }
        JsonObject reply = new JsonObject();
        for (JsonObject c : list("cities")) {
            if (!location.isEmpty() && (location.equals(str(c, "cid")) || location.equals(str(c, "cid").replace("CN", "")))) {
                reply.addProperty("status", "ok");
                reply.add("now", c.get("now").deepCopy());
                reply.add("air_now_city", c.get("air_now_city").deepCopy());
                reply.add("alarm", new JsonArray());
                JsonObject rain = new JsonObject();
                rain.addProperty("txt", "");
                reply.add("rain", rain);
                return reply;
            }
        }
        reply.addProperty("status", "unknown location");
        return reply;
    }

    // ---- REST ----

    private static JsonObject success(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "fail");
        o.addProperty("msg", msg);
        return o;
    }

    /** Returns null for an unknown path. */
    private JsonObject rest(String path, JsonObject body, String token, String base) {
        // app-config/info is asked by the login screen before there is a token, so it is open too
        String account = token == null ? null : tokens.get(token);
        if (account == null && !path.equals("login/in") && !path.equals("app-config/info")) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "needLogin");
            return o;
        }
        JsonObject block = find("blocks", "uuid", str(body, "uuid"));
        String blockId = str(block, "uuid");
        switch (path) {
            case "login/in": {
                JsonObject user = find("users", "accountName", str(body, "accountName"));
                if (user == null || !str(user, "loginPassword").equals(str(body, "loginPassword"))) {
                    return fail("wrong account name or password");
                }
                String issued = UUID.randomUUID().toString().replace("-", "");
                tokens.put(issued, str(user, "accountName"));
                JsonObject o = new JsonObject();
                o.addProperty("accessToken", issued);
                return success(o);
            }
            case "user-info/get":
                return success(copy(find("users", "accountName", account), "accountName", "loginPassword"));
            case "enterprise/info":
                return success(data.get("enterprise").deepCopy());
            case "app-version/last": {
                JsonObject v = data.getAsJsonObject("appVersion");
                JsonObject o = copy(v, "file");
                o.addProperty("url", base + "/files/" + str(v, "file"));
                return success(o);
            }
            case "app-config/info": {
                JsonObject o = new JsonObject();
                o.addProperty("yinsiUrl", base + "/files/" + str(data, "privacyFile"));
                return success(o);
            }
            case "block/options": {
                JsonArray out = new JsonArray();
                for (JsonObject b : list("blocks")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("uuid", str(b, "uuid"));
                    o.addProperty("blockName", str(b, "blockName"));
                    out.add(o);
                }
                return success(out);
            }
            case "block/list":
            case "block/list-search": {
                String text = path.equals("block/list") || str(body, "searchText") == null ? "" : str(body, "searchText");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject b : list("blocks")) {
                    if (str(b, "blockName").contains(text)) {
                        out.add(blockOut(b));
                    }
                }
                return success(path.equals("block/list") ? page(out, body) : array(out));
            }
            case "video/list":
                return success(page(videosOut(list("videos")), body));
            case "video/list-search": {
                String text = str(body, "searchText") == null ? "" : str(body, "searchText");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject v : list("videos")) {
                    if (str(v, "videoName").contains(text)) {
                        out.add(videoOut(v));
                    }
                }
                return success(array(out));
            }
            case "warning/listByBlockId": {
                String type = str(body, "deviceType");
                String wantBlock = str(body, "blockId");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject w : list("warnings")) {
                    if ((type == null || type.isEmpty() || type.equals(str(w, "deviceType")))
                            && (wantBlock == null || wantBlock.isEmpty() || wantBlock.equals(str(w, "blockId")))) {
                        out.add(copy(w, "blockId"));
                    }
                }
                out.sort(Comparator.comparingLong((JsonObject w) -> w.get("postTime").getAsLong()).reversed());
                return success(page(out, body));
            }
            case "block/get":
                return block == null ? fail("no such block") : success(blockOut(block));
            case "device-count/count": {
                if (block == null) {
                    return fail("no such block");
                }
                JsonObject o = new JsonObject();
                o.addProperty("pumpCount", ofBlock("pumps", blockId).size());
                o.addProperty("insectCount", ofBlock("insects", blockId).size());
                o.addProperty("waterFertilizerCount", ofBlock("waterFertilizers", blockId).size());
                o.addProperty("videoCount", ofBlock("videos", blockId).size());
                o.addProperty("smartDeviceCount", ofBlock("sensors", blockId).size() + ofBlock("accuses", blockId).size());
                return success(o);
            }
            case "accuse/listByBlockId":
            case "sensor/listByBlockId":
            case "video/listByBlockId":
            case "water-fertilizer/listByBlockId":
            case "insect/listByBlockId":
            case "pump/listByBlockId": {
                if (block == null) {
                    return fail("no such block");
                }
                String kind = path.substring(0, path.indexOf('/'));
                List<JsonObject> out = new ArrayList<>();
                switch (kind) {
                    case "accuse":
                        ofBlock("accuses", blockId).forEach(a -> out.add(copy(a, "blockId")));
                        break;
                    case "sensor":
                        ofBlock("sensors", blockId).forEach(s -> out.add(copy(s, "blockId", "reading")));
                        break;
                    case "video":
                        out.addAll(videosOut(ofBlock("videos", blockId)));
                        break;
                    case "water-fertilizer":
                        ofBlock("waterFertilizers", blockId).forEach(w -> out.add(copy(w, "blockId")));
                        break;
                    case "pump":
                        ofBlock("pumps", blockId).forEach(p -> out.add(copy(p, "blockId")));
                        break;
                    default:
                        for (JsonObject i : ofBlock("insects", blockId)) {
                            JsonObject o = copy(i, "pics");
                            o.addProperty("blockName", str(block, "blockName"));
                            o.addProperty("regionName", str(block, "regionName"));
                            out.add(o);
                        }
                }
                return success(array(out));
            }
            case "insect/pic": {
                JsonObject trap = find("insects", "uuid", str(body, "uuid"));
                if (trap == null) {
                    return fail("no such insect trap");
                }
                JsonArray out = new JsonArray();
                for (JsonElement pic : trap.getAsJsonArray("pics")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("uuid", pic.getAsString().replaceFirst("\\.[^.]*$", ""));
                    o.addProperty("picUrl", base + "/files/" + pic.getAsString());
                    out.add(o);
                }
                return success(out);
            }
            case "video/ysAppKeyAndAccessToken": {
                JsonObject video = find("videos", "uuid", str(body, "uuid"));
                if (video == null || !"ys".equals(str(video, "videoCustom"))) {
                    return fail(video == null ? "no such video" : "not an Ezviz video");
                }
                JsonObject o = new JsonObject();
                o.addProperty("appKey", str(data, "ysAppKey"));
                o.addProperty("accessToken", "at." + UUID.randomUUID().toString().replace("-", ""));
                return success(o);
            }
            case "ys-video-control/ptz/start":
            case "ys-video-control/ptz/stop": {
                String action = path.endsWith("start") ? "start" : "stop";
                JsonObject video = find("videos", "uuid", str(body, "uuid"));
                int direction = intOr(body, "direction", -1);
                synchronized (ptzCommands) {
                    ptzCommands.add(action + ":" + str(body, "uuid") + ":" + (body.has("direction") ? str(body, "direction") : "null"));
                }
                if (video == null || !"ball".equals(str(video, "videoType"))) {
                    return fail(video == null ? "no such video" : "video has no PTZ");
                }
                if (!List.of(0, 1, 2, 3, 8, 9).contains(direction)) {
                    return fail("bad direction");
                }
                return success(null);
            }
            default:
                return null;
        }
    }
}
