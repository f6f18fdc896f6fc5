/*
 * Each HTTP request goes through handle: paths under /pic/ are answered from the files folder and
 * the store page from the published versions. Any other path has its query and its form or
 * multipart body parsed into one parameter map, and is passed, under the server's own lock, to the
 * handler named by its last path segment and its method parameter. Replies are JSON whose status
 * is "0" on success and "1" or another code with an error otherwise, and a thrown exception also
 * becomes a status "1" reply. Ids for users, challenges, invitations, posts and comments all come
 * from the one counter nextId. The chat socket gives each connection an id, joinChallengeGroup
 * maps that id to a challenge, and groupUserSend pushes the message to every other connection
 * joined to it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's PHP backend and its chat WebSocket, which cannot be had here (see
 * ../shared/api.md). It keeps users, friendships, rides, challenges, chat, posts, routes, vehicles
 * and reports in memory, stores uploaded files under a folder and serves them back under /pic/, and
 * pushes chat messages to the other members of a challenge over the socket. It also serves the store
 * page of each package that it is given a version of (/store/apps/details?id=PACKAGE).
 * Run: {@code mvn -q compile exec:java -Dexec.mainClass=server.StandInServer [-Dexec.args="PORT [FILES_FOLDER] [PACKAGE=VERSION ...]"]}.
 */
public class StandInServer {
    private final HttpServer http;
    private final ChatSocket chat;
    private final File files;
    private final Gson gson = new Gson();

    private final List<User> users = new ArrayList<>();
    private final Set<String> friendships = new HashSet<>();
    private final Set<String> requests = new HashSet<>();
    private final List<Ride> rides = new ArrayList<>();
    private final List<Challenge> challenges = new ArrayList<>();
    private final List<Invitation> invitations = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<JsonObject> routes = new ArrayList<>();
    private final Map<String, Map<String, String>> vehicles = new HashMap<>();
    /** The reports the app sends (car status, after-sales, usage, edition), each with its fields. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The version that the store page offers for each package; a package missing here is not found. */
    private final Map<String, String> storeVersions = new HashMap<>();
    private int nextId = 1;

    static class User {
        String id, phone, email, password = "", nickName = "", age = "0", sex = "1", portraitUrl = "", token, qq, facebookId;
        double topSpeed, totalMileage;
    }

    static class Ride {
        String uid, carType;
        long time;
        double distance, topSpeed;
    }

    static class Challenge {
        String id, type, creator;
        long begin, end;
        final List<String> members = new ArrayList<>();
    }

    static class Invitation {
        String id, cid, uid, inviter;
    }

    static class Message {
        String cid, fromUid, content;
        long chatTime;
        final Set<String> readBy = new HashSet<>();
    }

    static class Post {
        String id, uid, content;
        long releaseTime;
        final List<String> pictures = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Comment> likes = new ArrayList<>();
    }

    static class Comment {
        String id, uid, content;
        long time;
        boolean seen;
    }

    public StandInServer(int port, int chatPort, File files) throws IOException {
        this.files = files;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        chat = new ChatSocket(new InetSocketAddress("localhost", chatPort));
        chat.setReuseAddr(true);
        // The vehicle's firmware image that the app downloads (Constants.FIRMWARE_URL): 256 KiB
        // of a plain pattern, since no real firmware can be had here.
        File firmware = new File(files, "uploads/3b65fe0d5a2f7e0fdd94bd7e4d750887.jpeg");
        if (!firmware.isFile()) {
            firmware.getParentFile().mkdirs();
            byte[] image = new byte[256 * 1024];
            for (int i = 0; i < image.length; i++) image[i] = (byte) i;
            Files.write(firmware.toPath(), image);
        }
    }

    /** Starts on two free ports of this machine, keeping files in a new temporary folder. */
    public static StandInServer onFreePorts() throws IOException {
        return new StandInServer(freePort(), freePort(), Files.createTempDirectory("standin").toFile());
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public StandInServer start() {
        http.start();
        chat.start();
        return this;
    }

    public void stop() throws Exception {
        http.stop(0);
        chat.stop(1000);
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public String picUrl() {
        return baseUrl() + "pic/";
    }

    /** Puts a version of the package in the store, as its page then shows it. */
    public synchronized void publish(String packageName, String version) {
        storeVersions.put(packageName, version);
    }

    /** How many chat clients have joined a challenge's group. */
    public int chatClients() {
        return chat.joined();
    }

    public String chatUrl() {
        return "ws://localhost:" + chat.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        File files = new File(args.length > 1 ? args[1] : "target/standin-files");
        StandInServer server = new StandInServer(port, port + 1, files).start();
        for (int i = 2; i < args.length; i++) {
            String[] release = args[i].split("=", 2);
            server.publish(release[0], release[1]);
        }
        System.out.println("Stand-in server on " + server.baseUrl() + " (port " + port + "), chat on "
                + server.chatUrl() + ", files in " + files.getAbsolutePath());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/pic/")) {
                File file = new File(files, path.substring(5));
                if (!file.getCanonicalPath().startsWith(files.getCanonicalPath()) || !file.isFile()) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                } else {
                    send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                }
                return;
            }
            if (path.equals("/store/apps/details")) {
                Map<String, String> query = new HashMap<>();
                parseForm(String.valueOf(exchange.getRequestURI().getRawQuery()), query);
                String version;
                synchronized (this) {
                    version = storeVersions.get(query.getOrDefault("id", ""));
                }
                if (version == null) {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                } else {
                    send(exchange, 200, ("<html><body><div>Current Version</div><span>" + version + "</span></body></html>")
                            .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                }
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            Map<String, List<byte[]>> uploads = new LinkedHashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (exchange.getRequestURI().getRawQuery() != null) {
                parseForm(exchange.getRequestURI().getRawQuery(), params);
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, uploads);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JsonObject reply;
            synchronized (this) {
                reply = call(path.substring(path.lastIndexOf('/') + 1), params, uploads);
            }
            send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject error = status("1");
            error.addProperty("error", String.valueOf(e));
            send(exchange, 200, gson.toJson(error).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Reads a multipart body: text parts into params, file parts (with a filename) into uploads. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, List<byte[]>> uploads) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headerStart = start + mark.length + 2;
            int next = indexOf(body, mark, headerStart);
            if (next < 0) break;
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headerEnd = indexOf(body, crlf2, headerStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    uploads.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private JsonObject call(String file, Map<String, String> p, Map<String, List<byte[]>> uploads) throws IOException {
        if (file.equals("upload.php")) {
            return upload(p, uploads);
        }
        String method = p.getOrDefault("method", "");
        switch (file) {
            case "user.php": return user(method, p);
            case "friend.php": return friend(method, p);
            case "challenge.php": return challenge(method, p);
            case "communication.php": return communication(method, p);
            case "dynamic.php": return dynamic(method, p, uploads);
            case "activityRoute.php": return route(method, p);
            default: return status("1");
        }
    }

    private static JsonObject status(String status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (!status.equals("0")) reply.addProperty("error", "refused");
        return reply;
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private User byId(String id) {
        for (User user : users) if (user.id.equals(id)) return user;
        return null;
    }

    private User byToken(String token) {
        for (User user : users) if (user.token.equals(token)) return user;
        return null;
    }

    private String store(String folder, byte[] content) throws IOException {
        String relative = folder + "/" + UUID.randomUUID().toString().replace("-", "") + ".png";
        File file = new File(files, relative);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return relative;
    }

    // ---- user.php ----

    private JsonObject user(String method, Map<String, String> p) {
        switch (method) {
            case "register":
            case "Eregister": {
                String key = method.equals("register") ? "phone" : "email";
                String login = p.getOrDefault(key, "");
                if (login.isEmpty() || find(key, login) != null) return status("1");
                User user = newUser();
                if (key.equals("phone")) user.phone = login; else user.email = login;
                user.nickName = p.getOrDefault("nickName", "");
                user.password = p.getOrDefault("password", "");
                user.age = p.getOrDefault("age", "");
                user.sex = p.getOrDefault("sex", "1");
                return status("0");
            }
            case "login":
            case "Elogin": {
                User user = find(method.equals("login") ? "phone" : "email", p.get(method.equals("login") ? "phone" : "email"));
                if (user == null || !user.password.equals(p.get("password"))) return status("1");
                return session(user);
            }
            case "loginQQ":
            case "loginWithFB": {
                // The account of this QQ or Facebook id, made on its first login.
                boolean qq = method.equals("loginQQ");
                String external = p.get(qq ? "QQ" : "facebookId");
                User user = find(qq ? "qq" : "facebook", external);
                if (user == null) {
                    user = newUser();
                    if (qq) user.qq = external; else user.facebookId = external;
                    user.nickName = p.getOrDefault("nickName", "");
                }
                return session(user);
            }
            case "forgetPassword": {
                User user = p.containsKey("phone") ? find("phone", p.get("phone")) : find("email", p.get("email"));
                if (user == null) return status("1");
                user.password = p.getOrDefault("password", "");
                return status("0");
            }
            case "updateUserInfo": {
                User user = byToken(p.getOrDefault("token", ""));
                if (user == null) return status("1");
                if (p.containsKey("sex")) user.sex = p.get("sex");
                if (p.containsKey("age")) user.age = p.get("age");
                return status("0");
            }
            case "resetPassword": {
                User user = byId(p.getOrDefault("id", ""));
                if (user == null || !user.password.equals(p.get("oldPassword"))) return status("1");
                user.password = p.getOrDefault("password", "");
                return status("0");
            }
            case "userHonor": return honor(byId(p.getOrDefault("id", "")));
            case "getBleInfo": {
                JsonObject reply = status("0");
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Map<String, String>> vehicle : vehicles.entrySet()) {
                    if (p.getOrDefault("uid", "").equals(vehicle.getValue().get("uid"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("mac", vehicle.getKey());
                        for (String key : new String[]{"bleName", "blePassword", "lockCarPassword"}) {
                            row.addProperty(key, vehicle.getValue().getOrDefault(key, ""));
                        }
                        list.add(row);
                    }
                }
                reply.add("vehicleArr", list);
                return reply;
            }
            case "selectVehicleStatus": {
                Map<String, String> vehicle = vehicles.get(p.getOrDefault("mac", ""));
                if (vehicle != null && vehicle.get("uid") != null) return withBind("2", null);
                return withBind("1", vehicle);
            }
            case "bindVehicle": {
                Map<String, String> vehicle = vehicles.computeIfAbsent(p.getOrDefault("mac", ""), k -> new HashMap<>());
                if (vehicle.get("uid") != null && !vehicle.get("uid").equals(p.get("uid"))) return status("3");
                for (String key : new String[]{"uid", "bleName", "blePassword", "lockCarPassword"}) {
                    if (p.containsKey(key)) vehicle.put(key, p.get(key));
                }
                return status("0");
            }
            case "updateLockCarPassword":
            case "updateBleName":
            case "updateBlePassword": {
                Map<String, String> vehicle = vehicles.get(p.getOrDefault("mac", ""));
                if (vehicle == null || !p.getOrDefault("uid", "").equals(vehicle.get("uid"))) return status("3");
                String key = method.substring(6, 7).toLowerCase(Locale.ROOT) + method.substring(7);
                vehicle.put(key, p.getOrDefault(key, ""));
                return status("0");
            }
            case "unbind": {
                Map<String, String> vehicle = vehicles.get(p.getOrDefault("mac", ""));
                if (vehicle == null || !p.getOrDefault("uid", "").equals(vehicle.get("uid"))) return status("1");
                vehicle.remove("uid");
                return status("0");
            }
            case "carStatus":
            case "afterSales":
            case "analysis":
            case "salesTrend":
            case "connectVehicle":
            case "getEdition":
                reports.add(new HashMap<>(p));
                return status("0");
            default:
                return status("1");
        }
    }

    private JsonObject withBind(String bindStatus, Map<String, String> vehicle) {
        JsonObject reply = status("0");
        reply.addProperty("bindStatus", bindStatus);
        if (vehicle == null) {
            reply.add("vehicleInfoArr", new JsonArray());
        } else {
            JsonObject info = new JsonObject();
            info.addProperty("lockCarPassword", vehicle.getOrDefault("lockCarPassword", ""));
            reply.add("vehicleInfoArr", info);
        }
        return reply;
    }

    private User newUser() {
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.add(user);
        return user;
    }

    private User find(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (User user : users) {
            String have = key.equals("phone") ? user.phone : key.equals("email") ? user.email
                    : key.equals("qq") ? user.qq : user.facebookId;
            if (value.equals(have)) return user;
        }
        return null;
    }

    private JsonObject session(User user) {
        JsonObject reply = profile(user);
        reply.addProperty("id", user.id);
        reply.addProperty("token", user.token);
        reply.addProperty("password", user.password);
        reply.addProperty("phone", user.phone == null ? "" : user.phone);
        reply.addProperty("email", user.email == null ? "" : user.email);
        return reply;
    }

    private JsonObject profile(User user) {
        JsonObject reply = status("0");
        reply.addProperty("nickName", user.nickName);
        reply.addProperty("portraitUrl", user.portraitUrl);
        reply.addProperty("sex", user.sex);
        reply.addProperty("age", user.age);
        reply.addProperty("topSpeed", num(user.topSpeed));
        reply.addProperty("totalMileage", num(user.totalMileage));
        return reply;
    }

    /** A user's profile with the number of ended challenges of each type that the user won. */
    private JsonObject honor(User user) {
        if (user == null) return status("1");
        JsonObject reply = profile(user);
        String[][] counts = {{"countDailyDistance", "daily distance"}, {"countDailySpeed", "daily speed"},
                {"countWeeklyDistance", "weekly distance"}, {"countWeeklySpeed", "weekly speed"},
                {"countTime", "challenge time"}, {"countDistance", "challenge distance"}};
        for (String[] count : counts) {
            int won = 0;
            for (Challenge challenge : challenges) {
                List<String[]> ranking = ranking(challenge);
                if (challenge.type.equals(count[1]) && now() >= challenge.end && !ranking.isEmpty()
                        && ranking.get(0)[0].equals(user.id)) {
                    won++;
                }
            }
            reply.addProperty(count[0], String.valueOf(won));
        }
        return reply;
    }

    private JsonObject upload(Map<String, String> p, Map<String, List<byte[]>> uploads) throws IOException {
        User user = byToken(p.getOrDefault("token", ""));
        List<byte[]> file = uploads.get("upfile");
        if (user == null || file == null) return status("1");
        user.portraitUrl = store("portrait", file.get(0));
        JsonObject reply = status("0");
        reply.addProperty("url", user.portraitUrl);
        return reply;
    }

    // ---- friend.php ----

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "," + b : b + "," + a;
    }

    private JsonObject friend(String method, Map<String, String> p) {
        switch (method) {
            case "searchAddUser": {
                String me = p.getOrDefault("id", "");
                String query = p.getOrDefault("nickName", "").toLowerCase(Locale.ROOT);
                JsonArray list = new JsonArray();
                for (User user : users) {
                    if (user.id.equals(me) || !user.nickName.toLowerCase(Locale.ROOT).contains(query)) continue;
                    JsonObject row = person(user);
                    row.addProperty("friendStatus", friendships.contains(pair(me, user.id)) ? 0
                            : requests.contains(me + ">" + user.id) || requests.contains(user.id + ">" + me) ? 1 : -1);
                    list.add(row);
                }
                JsonObject reply = status("0");
                reply.add("users", list);
                return reply;
            }
            case "requestAdd": {
                User me = byToken(p.getOrDefault("token", ""));
                String friendId = p.getOrDefault("friendId", "");
                if (me == null || byId(friendId) == null || me.id.equals(friendId)
                        || friendships.contains(pair(me.id, friendId))) return status("1");
                requests.add(me.id + ">" + friendId);
                return status("0");
            }
            case "requestAddShow": {
                String me = p.getOrDefault("id", "");
                JsonArray list = new JsonArray();
                for (User user : users) {
                    if (requests.contains(user.id + ">" + me)) list.add(person(user));
                }
                JsonObject reply = status("0");
                reply.add("friends", list);
                return reply;
            }
            case "confirmAdd": {
                User me = byToken(p.getOrDefault("token", ""));
                String friendId = p.getOrDefault("friendId", "");
                if (me == null || !requests.remove(friendId + ">" + me.id)) return status("1");
                requests.remove(me.id + ">" + friendId);
                if ("Y".equals(p.get("choose"))) friendships.add(pair(me.id, friendId));
                return status("0");
            }
            case "search": {
                String me = p.getOrDefault("id", "");
                JsonArray list = new JsonArray();
                for (User user : users) {
                    if (friendships.contains(pair(me, user.id))) list.add(person(user));
                }
                JsonObject reply = status("0");
                reply.add("friends", list);
                return reply;
            }
            case "delete": {
                User me = byToken(p.getOrDefault("token", ""));
                if (me == null || !friendships.remove(pair(me.id, p.getOrDefault("friendId", "")))) return status("1");
                return status("0");
            }
            default:
                return status("1");
        }
    }

    private JsonObject person(User user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", user.id);
        row.addProperty("nickName", user.nickName);
        row.addProperty("portraitUrl", user.portraitUrl);
        row.addProperty("topSpeed", num(user.topSpeed));
        row.addProperty("totalMileage", num(user.totalMileage));
        return row;
    }

    // ---- challenge.php ----

    private JsonObject challenge(String method, Map<String, String> p) {
        switch (method) {
            case "updateActivityInfo": {
                User user = byToken(p.getOrDefault("token", ""));
                if (user == null) return status("1");
                JsonObject mileage = gson.fromJson(p.getOrDefault("mileageArr", "{}"), JsonObject.class);
                for (Map.Entry<String, JsonElement> entry : mileage.entrySet()) {
                    Ride ride = new Ride();
                    ride.uid = user.id;
                    ride.carType = p.getOrDefault("carType", "1");
                    ride.time = Long.parseLong(entry.getKey());
                    ride.distance = entry.getValue().getAsJsonObject().get("distance").getAsDouble();
                    ride.topSpeed = entry.getValue().getAsJsonObject().get("topSpeed").getAsDouble();
                    rides.add(ride);
                    user.totalMileage += ride.distance;
                    user.topSpeed = Math.max(user.topSpeed, ride.topSpeed);
                }
                return status("0");
            }
            case "carDailyScoreList": return daily(p);
            case "challengeScore": return score(p.getOrDefault("cid", ""), p.getOrDefault("uid", ""));
            case "addChallengeShow": {
                JsonArray list = new JsonArray();
                for (Invitation invitation : invitations) {
                    if (!invitation.uid.equals(p.getOrDefault("id", ""))) continue;
                    JsonObject row = person(byId(invitation.inviter));
                    row.addProperty("mid", invitation.id);
                    list.add(row);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 0);
                reply.add("userArrs", list);
                return reply;
            }
            case "allChallenge": {
                String me = p.getOrDefault("id", "");
                JsonArray list = new JsonArray();
                for (Challenge challenge : challenges) {
                    if (!challenge.members.contains(me)) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", challenge.id);
                    row.addProperty("challengeType", challenge.type);
                    row.addProperty("portraitUrl", byId(challenge.creator).portraitUrl);
                    row.addProperty("surplusTime", surplus(challenge));
                    row.addProperty("count", challenge.members.size());
                    int unread = 0;
                    for (Message message : messages) {
                        if (message.cid.equals(challenge.id) && !message.fromUid.equals(me) && !message.readBy.contains(me)) unread++;
                    }
                    row.addProperty("newChatInfo", unread);
                    list.add(row);
                }
                JsonObject reply = status("0");
                reply.add("challengeArr", list);
                return reply;
            }
            case "createChallenge": {
                User me = byToken(p.getOrDefault("token", ""));
                if (me == null || p.getOrDefault("challengeType", "").isEmpty()) return status("1");
                Challenge challenge = new Challenge();
                challenge.id = String.valueOf(nextId++);
                challenge.type = p.get("challengeType");
                challenge.creator = me.id;
                challenge.begin = now();
                if ("tomorrow".equals(p.get("beginTime"))) {
                    Calendar midnight = Calendar.getInstance();
                    midnight.add(Calendar.DAY_OF_MONTH, 1);
                    midnight.set(Calendar.HOUR_OF_DAY, 0);
                    midnight.set(Calendar.MINUTE, 0);
                    midnight.set(Calendar.SECOND, 0);
                    challenge.begin = midnight.getTimeInMillis() / 1000;
                }
                challenge.end = challenge.begin + (challenge.type.startsWith("weekly") ? 7 : 1) * 86400L;
                challenge.members.add(me.id);
                challenges.add(challenge);
                invite(challenge, me, p.getOrDefault("uid", "[]"));
                JsonObject reply = status("0");
                reply.addProperty("challengeId", Integer.parseInt(challenge.id));
                return reply;
            }
            case "addChallenge": {
                User me = byToken(p.getOrDefault("token", ""));
                Challenge challenge = challengeById(p.getOrDefault("cid", ""));
                if (me == null || challenge == null || !challenge.members.contains(me.id)) return status("1");
                invite(challenge, me, p.getOrDefault("uid", "[]"));
                return status("0");
            }
            case "outChallenge": {
                User me = byToken(p.getOrDefault("token", ""));
                Challenge challenge = challengeById(p.getOrDefault("cid", ""));
                if (me == null || challenge == null || !challenge.members.remove(me.id)) return status("1");
                if (challenge.members.isEmpty()) challenges.remove(challenge);
                return status("0");
            }
            case "acceptChallenge": {
                User me = byToken(p.getOrDefault("token", ""));
                for (Invitation invitation : invitations) {
                    if (me != null && invitation.id.equals(p.get("mid")) && invitation.uid.equals(me.id)) {
                        invitations.remove(invitation);
                        Challenge challenge = challengeById(invitation.cid);
                        if (challenge == null) return status("1");
                        if ("Y".equals(p.get("choose")) && !challenge.members.contains(me.id)) challenge.members.add(me.id);
                        return status("0");
                    }
                }
                return status("1");
            }
            default:
                return status("1");
        }
    }

    /** Invites each id of the list "[1,2,3]" that is not yet a member or invited. */
    private void invite(Challenge challenge, User inviter, String uids) {
        for (String uid : uids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            boolean invited = false;
            for (Invitation invitation : invitations) {
                invited |= invitation.cid.equals(challenge.id) && invitation.uid.equals(uid);
            }
            if (uid.isEmpty() || byId(uid) == null || challenge.members.contains(uid) || invited) continue;
            Invitation invitation = new Invitation();
            invitation.id = String.valueOf(nextId++);
            invitation.cid = challenge.id;
            invitation.uid = uid;
            invitation.inviter = inviter.id;
            invitations.add(invitation);
        }
    }

    private Challenge challengeById(String id) {
        for (Challenge challenge : challenges) if (challenge.id.equals(id)) return challenge;
        return null;
    }

    /** Seconds left: -1 before the start, 0 once ended. */
    private static long surplus(Challenge challenge) {
        long now = now();
        return now < challenge.begin ? -1 : Math.max(0, challenge.end - now);
    }

    /**
     * The members by their score over the challenge's rides: the distance (km) for the distance
     * types and "challenge time", the top speed for the speed types, and the riding seconds (first
     * to last upload) for "challenge distance", where less is better. Each row is {uid, score}.
     */
    private List<String[]> ranking(Challenge challenge) {
        List<String[]> ranking = new ArrayList<>();
        for (String uid : challenge.members) {
            double sum = 0, top = 0;
            long first = Long.MAX_VALUE, last = 0;
            for (Ride ride : rides) {
                if (!ride.uid.equals(uid) || ride.time < challenge.begin || ride.time > challenge.end) continue;
                sum += ride.distance;
                top = Math.max(top, ride.topSpeed);
                first = Math.min(first, ride.time);
                last = Math.max(last, ride.time);
            }
            double score = challenge.type.endsWith("speed") ? top
                    : challenge.type.equals("challenge distance") ? (last == 0 ? 0 : last - first) : sum;
            ranking.add(new String[]{uid, challenge.type.equals("challenge distance") ? String.valueOf((long) score) : num(score)});
        }
        boolean seconds = challenge.type.equals("challenge distance");
        ranking.sort(Comparator.comparingDouble((String[] row) -> {
            double score = Double.parseDouble(row[1]);
            return seconds ? (score == 0 ? Double.MAX_VALUE : score) : -score;
        }));
        return ranking;
    }

    private JsonObject score(String cid, String uid) {
        Challenge challenge = challengeById(cid);
        if (challenge == null) return status("1");
        JsonObject reply = status("0");
        reply.addProperty("surplusTime", String.valueOf(surplus(challenge)));
        JsonArray list = new JsonArray();
        List<String[]> ranking = ranking(challenge);
        for (int i = 0; i < ranking.size(); i++) {
            User user = byId(ranking.get(i)[0]);
            JsonObject row = person(user);
            row.addProperty("ranking", String.valueOf(i + 1));
            row.addProperty("score", ranking.get(i)[1]);
            list.add(row);
            if (user.id.equals(uid)) {
                for (String key : new String[]{"nickName", "portraitUrl", "ranking", "score"}) reply.add(key, row.get(key));
            }
        }
        reply.add("userArr", list);
        return reply;
    }

    /** Today's ranking by top speed or mileage, for one vehicle type or ("0") all. */
    private JsonObject daily(Map<String, String> p) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long since = midnight.getTimeInMillis() / 1000;
        String carType = p.getOrDefault("carType", "0");
        Map<String, double[]> days = new LinkedHashMap<>();
        for (Ride ride : rides) {
            if (ride.time < since || !(carType.equals("0") || carType.isEmpty() || carType.equals(ride.carType))) continue;
            double[] day = days.computeIfAbsent(ride.uid, k -> new double[2]);
            day[0] = Math.max(day[0], ride.topSpeed);
            day[1] += ride.distance;
        }
        int by = "speed".equals(p.get("type")) ? 0 : 1;
        List<Map.Entry<String, double[]>> sorted = new ArrayList<>(days.entrySet());
        sorted.sort(Comparator.comparingDouble((Map.Entry<String, double[]> e) -> -e.getValue()[by]));
        User me = byId(p.getOrDefault("id", ""));
        JsonObject reply = status("0");
        reply.addProperty("nickName", me == null ? "" : me.nickName);
        reply.addProperty("portraitUrl", me == null ? "" : me.portraitUrl);
        reply.addProperty("daySpeed", num(0));
        reply.addProperty("dayMileage", num(0));
        reply.addProperty("ranking", 0);
        JsonArray list = new JsonArray();
        for (int i = 0; i < sorted.size(); i++) {
            User user = byId(sorted.get(i).getKey());
            JsonObject row = new JsonObject();
            row.addProperty("nickName", user.nickName);
            row.addProperty("portraitUrl", user.portraitUrl);
            row.addProperty("daySpeed", num(sorted.get(i).getValue()[0]));
            row.addProperty("dayMileage", num(sorted.get(i).getValue()[1]));
            row.addProperty("ranking", i + 1);
            list.add(row);
            if (me != null && user.id.equals(me.id)) {
                for (String key : new String[]{"daySpeed", "dayMileage", "ranking"}) reply.add(key, row.get(key));
            }
        }
        reply.add("userRankingArr", list);
        return reply;
    }

    // ---- communication.php and the chat socket ----

    private JsonObject communication(String method, Map<String, String> p) {
        String cid = p.getOrDefault("cid", "");
        String uid = p.getOrDefault("uid", "");
        switch (method) {
            case "joinChallengeGroup":
                chat.join(p.getOrDefault("client_id", ""), cid);
                return status("0");
            case "groupUserSend": {
                Challenge challenge = challengeById(cid);
                User user = byId(uid);
                if (challenge == null || user == null || !challenge.members.contains(uid)) return status("1");
                Message message = new Message();
                message.cid = cid;
                message.fromUid = uid;
                message.content = p.getOrDefault("content", "");
                message.chatTime = System.currentTimeMillis();
                message.readBy.add(uid);
                messages.add(message);
                JsonObject push = new JsonObject();
                push.addProperty("type", "getChallengeInfo");
                push.addProperty("cid", cid);
                push.addProperty("fromUid", uid);
                push.addProperty("nickName", user.nickName);
                push.addProperty("portraitUrl", user.portraitUrl);
                push.addProperty("content", message.content);
                push.addProperty("chatTime", message.chatTime);
                chat.push(cid, p.getOrDefault("client_id", ""), gson.toJson(push));
                return status("0");
            }
            case "getChallengeChatRecord": {
                Challenge challenge = challengeById(cid);
                if (challenge == null) return status("1");
                JsonArray members = new JsonArray();
                for (String member : challenge.members) {
                    JsonObject row = new JsonObject();
                    row.addProperty("portraitUrl", byId(member).portraitUrl);
                    members.add(row);
                }
                JsonArray chats = new JsonArray();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message message = messages.get(i);
                    if (!message.cid.equals(cid)) continue;
                    message.readBy.add(uid);
                    User from = byId(message.fromUid);
                    JsonObject row = new JsonObject();
                    row.addProperty("fromUid", message.fromUid);
                    row.addProperty("nickName", from.nickName);
                    row.addProperty("portraitUrl", from.portraitUrl);
                    row.addProperty("content", message.content);
                    row.addProperty("chatTime", String.valueOf(message.chatTime));
                    chats.add(row);
                }
                JsonObject reply = status("0");
                reply.add("challengeMemberArr", members);
                reply.add("chatInfoArr", chats);
                return reply;
            }
            case "updateChatInfoStatus":
                for (Message message : messages) {
                    if (message.cid.equals(cid) && message.fromUid.equals(p.get("fromUid"))
                            && String.valueOf(message.chatTime).equals(p.get("chatTime"))) {
                        message.readBy.add(uid);
                        return status("0");
                    }
                }
                return status("1");
            default:
                return status("1");
        }
    }

    /** The chat socket: greets each client with its id and passes group messages on. */
    private class ChatSocket extends WebSocketServer {
        private final Map<WebSocket, String> ids = new HashMap<>();
        private final Map<String, String> groups = new HashMap<>();
        private int nextClient = 1;

        ChatSocket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
            String id = "c" + nextClient++;
            ids.put(conn, id);
            conn.send("{\"type\":\"init\",\"client_id\":\"" + id + "\"}");
        }

        @Override
        public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
            groups.remove(ids.remove(conn));
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // The client only answers pings ({type:pong}); nothing to do.
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
        }

        synchronized int joined() {
            return groups.size();
        }

        synchronized void join(String clientId, String cid) {
            groups.put(clientId, cid);
        }

        synchronized void push(String cid, String fromClient, String text) {
            for (Map.Entry<WebSocket, String> client : ids.entrySet()) {
                if (cid.equals(groups.get(client.getValue())) && !client.getValue().equals(fromClient)) {
                    client.getKey().send(text);
                }
            }
        }
    }

    // ---- dynamic.php ----

    private JsonObject dynamic(String method, Map<String, String> p, Map<String, List<byte[]>> uploads) throws IOException {
        String uid = p.getOrDefault("uid", "");
        User me = byToken(p.getOrDefault("token", ""));
        Post post = null;
        for (Post each : posts) if (each.id.equals(p.get("did"))) post = each;
        switch (method) {
            case "showAllDynamics":
            case "showUserAllDynamics": {
                JsonArray list = new JsonArray();
                int skip = Integer.parseInt(p.getOrDefault("limit", "0"));
                int size = Integer.parseInt(p.getOrDefault("size", "100"));
                for (int i = posts.size() - 1; i >= 0 && list.size() < size; i--) {
                    if (method.equals("showUserAllDynamics") && !posts.get(i).uid.equals(uid)) continue;
                    if (skip-- > 0) continue;
                    list.add(post(posts.get(i), uid));
                }
                JsonObject reply = status("0");
                reply.add("dynamicArr", list);
                return reply;
            }
            case "releaseDynamics": {
                if (me == null) return status("1");
                Post created = new Post();
                created.id = String.valueOf(nextId++);
                created.uid = me.id;
                created.content = p.getOrDefault("dContent", "");
                created.releaseTime = now();
                for (byte[] picture : uploads.getOrDefault("upfile", new ArrayList<>())) {
                    created.pictures.add(store("dynamic", picture));
                }
                posts.add(created);
                return status("0");
            }
            case "dynamicsDetail": {
                if (post == null) return status("1");
                JsonObject reply = status("0");
                reply.add("dynamic", post(post, uid));
                return reply;
            }
            case "fabulousDynamics":
                if (me == null || post == null) return status("1");
                for (Comment like : post.likes) if (like.uid.equals(me.id)) return status("0");
                post.likes.add(remark(post, me, null));
                return status("0");
            case "commentDynamics":
                if (me == null || post == null) return status("1");
                post.comments.add(remark(post, me, p.getOrDefault("content", "")));
                return status("0");
            case "deleteDynamics":
                if (me == null || post == null || !post.uid.equals(me.id)) return status("1");
                posts.remove(post);
                return status("0");
            case "deleteComment":
                if (me == null || post == null) return status("1");
                for (Comment comment : post.comments) {
                    if (comment.id.equals(p.get("id")) && comment.uid.equals(me.id)) {
                        post.comments.remove(comment);
                        return status("0");
                    }
                }
                return status("1");
            case "selectCommentAndFabulous":
                for (Post each : posts) if (each.uid.equals(uid) && unseen(each, true) + unseen(each, false) > 0) return status("0");
                return status("1");
            case "seeCommentAndFabulous":
                for (Post each : posts) {
                    if (!each.uid.equals(uid)) continue;
                    for (Comment comment : each.comments) comment.seen = true;
                    for (Comment like : each.likes) like.seen = true;
                }
                return status("0");
            case "newCommentAndFabulous": {
                JsonArray list = new JsonArray();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    Post each = posts.get(i);
                    if (!each.uid.equals(uid) || unseen(each, true) + unseen(each, false) == 0) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("did", each.id);
                    row.addProperty("dContent", each.content);
                    row.addProperty("commentNum", String.valueOf(unseen(each, true)));
                    row.addProperty("fabulousNum", String.valueOf(unseen(each, false)));
                    row.addProperty("createTime", String.valueOf(each.releaseTime));
                    row.add("pictureUrl", gson.toJsonTree(each.pictures));
                    list.add(row);
                }
                JsonObject reply = status("0");
                reply.add("dataArr", list);
                return reply;
            }
            default:
                return status("1");
        }
    }

    private Comment remark(Post post, User user, String content) {
        Comment remark = new Comment();
        remark.id = String.valueOf(nextId++);
        remark.uid = user.id;
        remark.content = content;
        remark.time = now();
        remark.seen = user.id.equals(post.uid);
        return remark;
    }

    private static int unseen(Post post, boolean comments) {
        int count = 0;
        for (Comment remark : comments ? post.comments : post.likes) if (!remark.seen) count++;
        return count;
    }

    private JsonObject post(Post post, String viewer) {
        User author = byId(post.uid);
        JsonObject row = new JsonObject();
        row.addProperty("id", post.id);
        row.addProperty("uid", post.uid);
        row.addProperty("nickName", author.nickName);
        row.addProperty("portraitUrl", author.portraitUrl);
        row.addProperty("dContent", post.content);
        row.addProperty("releaseTime", String.valueOf(post.releaseTime));
        row.add("pictureUrl", gson.toJsonTree(post.pictures));
        row.add("pictureUrlThumbnail", gson.toJsonTree(post.pictures));
        JsonArray comments = new JsonArray();
        boolean commented = false;
        for (Comment comment : post.comments) {
            JsonObject item = remarkRow(comment);
            item.addProperty("content", comment.content);
            item.addProperty("createTime", String.valueOf(comment.time));
            comments.add(item);
            commented |= comment.uid.equals(viewer);
        }
        JsonArray likes = new JsonArray();
        boolean liked = false;
        for (Comment like : post.likes) {
            likes.add(remarkRow(like));
            liked |= like.uid.equals(viewer);
        }
        row.addProperty("comment", commented ? "Y" : "N");
        row.addProperty("fabulous", liked ? "Y" : "N");
        row.addProperty("commentNum", String.valueOf(post.comments.size()));
        row.addProperty("fabulousNum", String.valueOf(post.likes.size()));
        row.add("commentArr", comments);
        row.add("fabulousArr", likes);
        return row;
    }

    private JsonObject remarkRow(Comment remark) {
        User user = byId(remark.uid);
        JsonObject item = new JsonObject();
        item.addProperty("id", remark.id);
        item.addProperty("uid", remark.uid);
        item.addProperty("nickName", user.nickName);
        item.addProperty("portraitUrl", user.portraitUrl);
        return item;
    }

    // ---- activityRoute.php ----

    private JsonObject route(String method, Map<String, String> p) {
        User me = byToken(p.getOrDefault("token", ""));
        switch (method) {
            case "save": {
                if (me == null) return status("1");
                JsonObject route = new JsonObject();
                route.addProperty("uid", me.id);
                for (String key : new String[]{"time", "distance", "timeLong", "topSpeed"}) {
                    route.addProperty(key, p.getOrDefault(key, ""));
                }
                route.add("location", gson.fromJson(p.getOrDefault("location", "[]"), JsonElement.class));
                routes.add(route);
                return status("0");
            }
            case "get": {
                JsonArray list = new JsonArray();
                int skip = Integer.parseInt(p.getOrDefault("limit", "0"));
                int size = Integer.parseInt(p.getOrDefault("size", "10"));
                for (JsonObject route : routes) {
                    if (!route.get("uid").getAsString().equals(p.get("id")) || list.size() >= size) continue;
                    if (skip-- <= 0) list.add(route);
                }
                JsonObject reply = status("0");
                reply.add("activity", list);
                return reply;
            }
            case "delete":
                for (JsonObject route : routes) {
                    if (me != null && route.get("uid").getAsString().equals(me.id)
                            && route.get("time").getAsString().equals(p.get("time"))) {
                        routes.remove(route);
                        return status("0");
                    }
                }
                JsonObject reply = status("1");
                reply.addProperty("error", "no such route");
                return reply;
            default:
                return status("1");
        }
    }
}
