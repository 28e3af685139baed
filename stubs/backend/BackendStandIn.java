/*
 * Stand-in for the app's school server, written for this project (the real server is not available).
 * A small HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 and a free port, started in the
 * same JVM by the tests and by the start command. It works on its own data: schools, organisations,
 * users, groups, posts and messages come from seed.json and the seed-*.json file of each part;
 * sign-in checks the stored user name and password; tokens are random and required (Authorization: Bearer) on the calls that need a session;
 * answers are computed from what is stored, and what the app sends is stored and read back.
 * reset() puts the seed data back and ends every session.
 *
 * Replies use the app's envelope {"status":"200","response":{"data":...,"message":"..."}}; an error
 * is an HTTP error status with the same envelope; a handler may answer a Raw reply instead (files,
 * pages). Each endpoint is one entry of the route table (the start path's in the constructor, each
 * other part's in its *Routes file) and one small handler method.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStandIn {

    /** The system property the app's ServiceGenerator reads its server address from. */
    public static final String SERVER_PROPERTY = "ibuzz.server";

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A handler gets the call and returns the reply's data (turned into JSON), or throws Failure. */
    interface Handler {
        Object handle(Call call);
    }

    /** An HTTP error status with a message, thrown by handlers. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a handler gets: the path, query and body values, and the signed-in user if any. */
    static final class Call {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        String authorization;
        final Map<String, String> form = new HashMap<>();
        String body = "";
        byte[] bytes = new byte[0];
        String contentType;
        JsonObject user;
        String token;

        /** The body parsed as a JSON object (empty when there is none). */
        JsonObject json() {
            if (body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement parsed = JsonParser.parseString(body);
            if (!parsed.isJsonObject()) {
                throw new Failure(400, "A JSON object was expected");
            }
            return parsed.getAsJsonObject();
        }

        /** A value from the path, the query, a form body or the JSON body, in that order; null when absent. */
        String param(String name) {
            if (path.containsKey(name)) {
                return path.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (!form.isEmpty() || !body.trim().startsWith("{")) {
                return form.get(name);
            }
            return str(json(), name);
        }

        String required(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(400, "Missing " + name);
            }
            return value;
        }
    }

    /** A reply that is not the JSON envelope: bytes with their content type and extra headers (files, pages). */
    static final class Raw {
        final byte[] bytes;
        final String contentType;
        final Map<String, String> headers = new HashMap<>();

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsToken;
        final Handler handler;

        Route(String method, String pattern, boolean needsToken, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.needsToken = needsToken;
            this.handler = handler;
        }

        /**
         * Fills call.path and answers true when the method and path fit this route. A last segment
         * "{*name}" takes the rest of the path, slashes and all.
         */
        boolean matches(String method, String[] parts, Call call) {
            boolean rest = segments[segments.length - 1].startsWith("{*");
            if (!this.method.equals(method) || parts.length != segments.length && !(rest && parts.length > segments.length)) {
                return false;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (rest && i == segments.length - 1) {
                    String[] tail = java.util.Arrays.copyOfRange(parts, i, parts.length);
                    values.put(segments[i].substring(2, segments[i].length() - 1), String.join("/", tail));
                } else if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    values.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            call.path.putAll(values);
            return true;
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** token -> user id */
    private final Map<String, String> sessions = new HashMap<>();
    /** Stored files (uploads and the seed data's images) by their path on this server. */
    final Map<String, Raw> files = new HashMap<>();
    private JsonObject data;

    private BackendStandIn() throws IOException {
        // Start path
        route("GET", "api/mobile/school/list", false, this::schoolList);
        route("POST", "api/mobile/auth/login", false, this::login);
        route("POST", "api/mobile/auth/logout", true, this::logout);
        route("GET", "api/mobile/user/organization", true, this::organisationSchools);
        route("POST", "api/mobile/user/get-user-data", true, this::userData);
        route("POST", "api/mobile/sync", true, this::sync);
        route("POST", "api/mobile/app/force-update", false, this::forceUpdate);
        route("POST", "api/mobile/app/version", true, this::reportVersion);
        // Each part of the app has its routes in a file of its own.
        SharedRoutes.register(this);
        MessageRoutes.register(this);
        SchoolWorkRoutes.register(this);
        QuizRoutes.register(this);
        AttendanceRoutes.register(this);
        LeaveRoutes.register(this);
        FeeRoutes.register(this);
        VisitorRoutes.register(this);
        SettingsRoutes.register(this);
        FeedRoutes.register(this);

        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::serve);
    }

    void route(String method, String pattern, boolean needsToken, Handler handler) {
        routes.add(new Route(method, pattern, needsToken, handler));
    }

    /** Starts a server on a free port and points the app's server property at it. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.server.start();
        System.setProperty(SERVER_PROPERTY, backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        if (baseUrl().equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    /** The seed files: seed.json, then one file per part of the app, whose tables add to the same names. */
    private static final String[] SEEDS = {"seed.json", "seed-messages.json", "seed-schoolwork.json", "seed-quiz.json",
            "seed-attendance.json", "seed-leave.json", "seed-fees.json", "seed-visitors.json", "seed-settings.json",
            "seed-feeds.json"};

    /** Puts the seed data back and ends every session. */
    public synchronized void reset() {
        data = new JsonObject();
        for (String name : SEEDS) {
            String seed = readSeed(name);
            if (seed == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(seed).getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray() && data.has(entry.getKey())) {
                    data.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        sessions.clear();
        files.clear();
        SharedRoutes.seedFiles(this);
    }

    /** A seed file next to this class on the class path, or else in stubs/backend of the working directory; null when absent. */
    private static String readSeed(String name) {
        try (InputStream in = BackendStandIn.class.getResourceAsStream(name)) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            File file = new File("stubs/backend/" + name);
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            throw new IllegalStateException("No seed data for the backend stand-in", e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            Call call = new Call();
            call.bytes = readAll(exchange.getRequestBody());
            call.body = new String(call.bytes, StandardCharsets.UTF_8);
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            call.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            readQuery(exchange.getRequestURI().getRawQuery(), call.query);
            if (call.contentType != null && call.contentType.startsWith("application/x-www-form-urlencoded")) {
                readQuery(call.body, call.form);
            }
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            synchronized (this) {
                Object result = dispatch(exchange.getRequestMethod(), path, call);
                reply = result instanceof Raw ? result : envelope("200", "Success", GSON.toJsonTree(result));
            }
        } catch (Failure failure) {
            code = failure.code;
            reply = envelope(String.valueOf(code), failure.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            code = 500;
            reply = envelope("500", String.valueOf(e), JsonNull.INSTANCE);
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        raw.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(raw.bytes);
            }
        }
    }

    private Object dispatch(String method, String path, Call call) {
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (route.matches(method, parts, call)) {
                if (route.needsToken) {
                    call.token = bearerToken(call.authorization);
                    String userId = call.token == null ? null : sessions.get(call.token);
                    call.user = userId == null ? null : find("users", "id", userId);
                    if (call.user == null) {
                        throw new Failure(401, "Not signed in");
                    }
                }
                return route.handler.handle(call);
            }
        }
        throw new Failure(404, "No such endpoint: " + method + " " + path);
    }

    private static JsonObject envelope(String status, String message, JsonElement body) {
        JsonObject response = new JsonObject();
        response.add("data", body);
        response.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.add("response", response);
        return reply;
    }

    private static String bearerToken(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        return authorization.substring(7).trim();
    }

    private static void readQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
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

    // ---------------------------------------------------------------- store

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (value != null && value.equals(str(row.getAsJsonObject(), key))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** For tests: a copy of the stored rows of a table (after what the app sent). */
    public synchronized JsonArray rows(String name) {
        return table(name).deepCopy();
    }

    static boolean contains(JsonArray array, String value) {
        return array != null && array.contains(new JsonPrimitive(value));
    }

    String newToken(JsonObject user) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, str(user, "id"));
        return token;
    }

    /** A stored relative file path made into an address on this server. */
    String absolute(String url) {
        return url == null || url.isEmpty() || url.contains("://") ? url : baseUrl() + url;
    }

    /** The user as the app's User model reads it: the stored fields without the account part. */
    JsonObject userJson(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("account");
        out.addProperty("profile_image_url", absolute(str(user, "profile_image_url")));
        return out;
    }

    static long number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0L : value.getAsLong();
    }

    /** A one-page PDF document showing the given lines, for the routes that serve documents. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- start-path handlers

    /** Every school: [{"school_name","school_image","school_id","online_class"}]. */
    private Object schoolList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : table("schools")) {
            JsonObject school = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("school_name", str(school, "school_name"));
            row.addProperty("school_image", absolute(str(school, "school_image")));
            row.addProperty("school_id", str(school, "school_id"));
            row.addProperty("online_class", str(school, "online_class"));
            list.add(row);
        }
        return list;
    }

    /** Basic user name and password -> {"user_id","token"}; 401 when they do not match a stored user. */
    private Object login(Call call) {
        String authorization = call.authorization;
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            throw new Failure(401, "Invalid User Credentials");
        }
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.ISO_8859_1);
        int colon = pair.indexOf(':');
        String userName = colon < 0 ? pair : pair.substring(0, colon);
        String password = colon < 0 ? "" : pair.substring(colon + 1);
        for (JsonElement element : table("users")) {
            JsonObject account = element.getAsJsonObject().getAsJsonObject("account");
            if (account != null && userName.equalsIgnoreCase(str(account, "username"))
                    && password.equals(str(account, "password"))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("user_id", str(element.getAsJsonObject(), "id"));
                reply.addProperty("token", newToken(element.getAsJsonObject()));
                return reply;
            }
        }
        throw new Failure(401, "Invalid User Credentials");
    }

    /** Ends the session of the token sent. */
    private Object logout(Call call) {
        sessions.remove(call.token);
        return "Logged out";
    }

    /**
     * {"school_parents":[{"school_name","school_id","user_id","token"}]}: the schools of the user's
     * organisation where the same user name has an account, each with a new session; empty when the
     * user has an account in one school only.
     */
    private Object organisationSchools(Call call) {
        JsonArray schools = new JsonArray();
        String userName = str(call.user.getAsJsonObject("account"), "username");
        for (JsonElement org : table("organisations")) {
            JsonArray schoolIds = org.getAsJsonObject().getAsJsonArray("school_ids");
            if (!contains(schoolIds, str(call.user, "school_id"))) {
                continue;
            }
            for (JsonElement schoolId : schoolIds) {
                for (JsonObject user : where("users", "school_id", schoolId.getAsString())) {
                    if (userName.equalsIgnoreCase(str(user.getAsJsonObject("account"), "username"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("school_name", str(find("schools", "school_id", schoolId.getAsString()), "school_name"));
                        row.addProperty("school_id", schoolId.getAsString());
                        row.addProperty("user_id", str(user, "id"));
                        row.addProperty("token", newToken(user));
                        schools.add(row);
                    }
                }
            }
        }
        if (schools.size() < 2) {
            for (JsonElement row : schools) {
                sessions.remove(str(row.getAsJsonObject(), "token"));
            }
            schools = new JsonArray();
        }
        JsonObject reply = new JsonObject();
        reply.add("school_parents", schools);
        return reply;
    }

    /**
     * Stores the device status the app sends (notification choice, Firebase token, device and
     * version) and answers the profile: {"is_college","currentuser","children":[User],"apps":[{"key","name","value"}]}.
     */
    private Object userData(Call call) {
        JsonObject status = call.json();
        JsonObject account = call.user.getAsJsonObject("account");
        account.add("device", status);
        // The device sends the user's notification choice only when it holds the user (then it sends "username").
        if (status.has("username") && status.has("notificationsEnabled")) {
            call.user.addProperty("notifications_enabled", status.get("notificationsEnabled").getAsBoolean());
        }
        return profile(call.user);
    }

    /** The profile of a user: {"is_college","currentuser","children":[User],"apps":[{"key","name","value"}]}. */
    private JsonObject profile(JsonObject user) {
        JsonObject account = user.getAsJsonObject("account");
        JsonObject school = find("schools", "school_id", str(user, "school_id"));
        JsonArray children = new JsonArray();
        JsonArray childIds = account.getAsJsonArray("children");
        if (childIds != null) {
            for (JsonElement childId : childIds) {
                JsonObject child = find("users", "id", childId.getAsString());
                if (child != null) {
                    children.add(userJson(child));
                }
            }
        }
        // The platform's apps, with the school's own choices in place of the defaults; an app is
        // on only for the roles it lists.
        Map<String, JsonObject> schoolApps = new LinkedHashMap<>();
        for (JsonElement app : table("apps")) {
            schoolApps.put(str(app.getAsJsonObject(), "key"), app.getAsJsonObject());
        }
        if (school.has("app_overrides")) {
            for (JsonElement app : school.getAsJsonArray("app_overrides")) {
                schoolApps.put(str(app.getAsJsonObject(), "key"), app.getAsJsonObject());
            }
        }
        JsonArray apps = new JsonArray();
        String role = str(user, "role");
        for (JsonObject app : schoolApps.values()) {
            JsonObject row = new JsonObject();
            row.addProperty("key", str(app, "key"));
            row.addProperty("name", str(app, "name"));
            row.addProperty("value", contains(app.getAsJsonArray("roles"), role) ? str(app, "value") : "0");
            apps.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("is_college", str(school, "is_college"));
        reply.add("currentuser", userJson(user));
        reply.add("children", children);
        reply.add("apps", apps);
        return reply;
    }

    /**
     * What changed since the device's timestamp ("ts" in the device status):
     * {"user":User (with the new "ts"),"groups":[Group],"posts":[Post],"messages":[Message]}.
     * Groups are those the user is a member of, posts those of these groups, messages those the user received and sent
     * and the user's drafts ("type" inbox, sent or draft; "deleted" once a draft was sent).
     */
    private Object sync(Call call) {
        JsonObject status = call.json();
        long since = status.has("ts") ? status.get("ts").getAsLong() : 0L;
        String userId = str(call.user, "id");
        long now = System.currentTimeMillis();
        call.user.addProperty("ts", now);

        JsonArray groups = new JsonArray();
        JsonArray posts = new JsonArray();
        for (JsonElement element : table("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (!contains(group.getAsJsonArray("member_ids"), userId)) {
                continue;
            }
            List<JsonObject> groupPosts = where("posts", "group_id", str(group, "id"));
            if (number(group, "updated") > since) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(group, "id"));
                row.addProperty("name", str(group, "name"));
                row.addProperty("againstUserId", userId);
                row.addProperty("updated_ts", String.valueOf(number(group, "updated")));
                row.addProperty("feeds_count", groupPosts.size());
                groups.add(row);
            }
            for (JsonObject post : groupPosts) {
                if (number(post, "updated") > since) {
                    posts.add(postJson(post, group, userId));
                }
            }
        }
        JsonArray messages = new JsonArray();
        for (JsonElement element : table("messages")) {
            JsonObject message = element.getAsJsonObject();
            boolean received = userId.equals(str(message, "receiver_id"));
            // What the user sent is the sender's copy of each recipient's row (a draft is its owner's row only).
            boolean sent = userId.equals(str(message, "sender_id")) && !received && !"draft".equals(str(message, "box"));
            if ((received || sent) && number(message, "updated") > since) {
                JsonObject sender = find("users", "id", str(message, "sender_id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(message, "id"));
                row.addProperty("subject", str(message, "subject"));
                row.addProperty("body", str(message, "body"));
                row.addProperty("on", str(message, "on"));
                row.addProperty("status", str(message, "status"));
                row.addProperty("receiver_id", str(message, "receiver_id"));
                row.addProperty("type", sent ? "sent" : "draft".equals(str(message, "box")) ? "draft" : "inbox");
                row.addProperty("deleted", message.has("deleted") && message.get("deleted").getAsBoolean());
                row.add("attachments", message.has("attachments") ? message.get("attachments") : new JsonArray());
                if (sender != null) {
                    row.add("sender", userJson(sender));
                    row.addProperty("sender_user_name", str(sender, "first_name") + " " + str(sender, "last_name"));
                }
                messages.add(row);
            }
        }
        // The user with the profile's children and apps (as settings, by key), as the app stores it whole.
        JsonObject profile = profile(call.user);
        JsonObject user = profile.getAsJsonObject("currentuser");
        user.add("children", profile.get("children"));
        for (JsonElement app : profile.getAsJsonArray("apps")) {
            app.getAsJsonObject().addProperty("id", str(app.getAsJsonObject(), "key"));
        }
        user.add("settings", profile.get("apps"));
        JsonObject reply = new JsonObject();
        reply.add("user", user);
        reply.add("groups", groups);
        reply.add("posts", posts);
        reply.add("messages", messages);
        return reply;
    }

    /** A stored post as the app's Post model reads it, for one user (read = that user read it). */
    JsonObject postJson(JsonObject post, JsonObject group, String userId) {
        JsonObject author = find("users", "id", str(post, "user_id"));
        boolean read = contains(post.getAsJsonArray("read_by"), userId);
        JsonObject row = new JsonObject();
        row.addProperty("id", str(post, "id"));
        row.addProperty("groupId", str(group, "id"));
        row.addProperty("groupName", str(group, "name"));
        row.addProperty("groupType", str(group, "type"));
        row.addProperty("againstUserId", userId);
        row.addProperty("read", read);
        row.addProperty("readStatus", read ? "read" : "unread");
        row.addProperty("user_id", str(post, "user_id"));
        row.addProperty("ownerId", str(post, "user_id"));
        if (author != null) {
            row.addProperty("firstname", str(author, "first_name"));
            row.addProperty("lastname", str(author, "last_name"));
            row.addProperty("profileimageurl", absolute(str(author, "profile_image_url")));
        }
        row.addProperty("on", str(post, "on"));
        row.addProperty("postType", str(post, "post_type"));
        row.addProperty("text", str(post, "text"));
        // The post's files as the app's Media, and the assignment a homework post stands for.
        JsonArray media = new JsonArray();
        for (JsonElement file : FeedRoutes.attachments(this, post)) {
            JsonObject item = new JsonObject();
            String mime = str(file.getAsJsonObject(), "mime");
            item.addProperty("id", str(post, "id") + "_" + str(file.getAsJsonObject(), "id"));
            item.addProperty("name", str(file.getAsJsonObject(), "name"));
            item.addProperty("url", str(file.getAsJsonObject(), "url"));
            item.addProperty("mimeType", mime);
            item.addProperty("type", mime != null && mime.contains("image") ? "image" : "link");
            media.add(item);
        }
        JsonObject link = post.getAsJsonObject("link");
        if (link != null) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(post, "id") + "_" + str(link, "id"));
            item.addProperty("name", str(post, "text"));
            item.addProperty("url", str(link, "url"));
            item.addProperty("mimeType", "docs");
            item.addProperty("type", "link");
            media.add(item);
        }
        row.add("media", media);
        JsonObject assignment = post.getAsJsonObject("assignment");
        if (assignment != null) {
            row.addProperty("homeworkOrClassWork", true);
            row.addProperty("assignmentId", str(assignment, "id"));
            row.addProperty("assignmentUserId", str(assignment, "user_id"));
            row.addProperty("assignDate", str(assignment, "assign_date"));
        }
        return row;
    }

    /**
     * Body {"client_vesion":"<os>/<os version>/<app version>/<app>"}: "1001" when the app version is
     * older than the stored minimum version, "1000" otherwise.
     */
    private Object forceUpdate(Call call) {
        String client = call.required("client_vesion");
        String[] parts = client.split("/");
        if (parts.length < 3) {
            throw new Failure(400, "Bad client_vesion: " + client);
        }
        String minimum = str(data.getAsJsonObject("app"), "min_version");
        return compareVersions(parts[2], minimum) < 0 ? "1001" : "1000";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** Query "version": stored as the version the user runs. */
    private Object reportVersion(Call call) {
        String version = call.required("version");
        call.user.getAsJsonObject("account").addProperty("app_version", version);
        return "Version " + version + " saved";
    }
}
