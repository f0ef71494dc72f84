/*
 * Stand-in for the app vendor's web server (StorageClass.getDefaultServer()) and for a recorder's
 * /server.js, on the loopback only. State (accounts, panels, devices, tokens, comments) lives in
 * memory, starting from seed.json beside this file; rsa_private.pem decrypts the panel codes that
 * Utils.RSA encrypts. Run: java stubs/server/StandInServer.java <port>  (from the project root;
 * -Dstandin.dir=<folder> points elsewhere). Tests: StandInServer.start(0).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;

public class StandInServer {
    /** How long getPanelsStatus holds a poll that has nothing new, as the app polls again at once. */
    static final long HOLD_MILLIS = 25_000;
    private static final Set<String> ROUTES = Set.of("api", "mobilelogin", "mobilelogout", "mobileerror", "panellogin",
            "panelarea", "getdvrtypes", "getusermanuals", "getprivacylink", "server.js", "releasenotes", "privacyandterms",
            "manuals", "privacy");
    private static final String[] AREAS = {"Disarm", "Arm partially", "Arm"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> accounts;
    private final PrivateKey key;
    private final List<Map<String, String>> comments = new ArrayList<>();
    private final List<String> deletedPushTokens = new ArrayList<>();
    private final List<String> acceptedEulas = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Long> seen = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long version;
    private boolean stopped;

    private static final class Session {
        Map<String, Object> account, panel;
        String panelUser, brand;
    }

    private record Reply(int status, String type, byte[] body, String location) {
        static Reply of(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8), null);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    public static StandInServer start(int port) throws Exception {
        return new StandInServer(port, Paths.get(System.getProperty("standin.dir", "stubs/server")));
    }

    @SuppressWarnings("unchecked")
    private StandInServer(int port, Path dir) throws Exception {
        seed = (Map<String, Object>) Json.parse(Files.readString(dir.resolve("seed.json")));
        accounts = (List<Map<String, Object>>) seed.get("accounts");
        StringBuilder pem = new StringBuilder();
        boolean in = false;
        for (String line : Files.readAllLines(dir.resolve("rsa_private.pem"))) {
            if (line.startsWith("-----")) in = line.contains("BEGIN");
            else if (in) pem.append(line.trim());
        }
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem.toString())));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        synchronized (this) {
            stopped = true;
            notifyAll();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- what tests may look at ----
    public synchronized List<Map<String, String>> comments() { return new ArrayList<>(comments); }
    public synchronized List<String> deletedPushTokens() { return new ArrayList<>(deletedPushTokens); }
    public synchronized List<String> acceptedEulas() { return new ArrayList<>(acceptedEulas); }
    /** The live account map (panel status, devices, pushTokens, token), or null. */
    public synchronized Map<String, Object> account(String domain, String username) { return find(domain, username); }

    // ---- HTTP plumbing ----
    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String[] seg = ex.getRequestURI().getPath().split("/");
            int i = 1;
            while (i < seg.length && !ROUTES.contains(seg[i].toLowerCase())) i++;
            if (i >= seg.length) {
                r = Reply.of(404, "text/plain", "Not found");
            } else {
                String prefix = String.join("/", Arrays.copyOfRange(seg, 0, i)) + "/";
                String host = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + port());
                synchronized (this) {
                    r = route(String.join("/", Arrays.copyOfRange(seg, i, seg.length)), params(ex), "http://" + host + prefix, prefix);
                }
            }
        } catch (Exception e) {
            r = Reply.of(500, "text/plain", "Server error: " + e);
        }
        if (r.location() != null) ex.getResponseHeaders().set("Location", r.location());
        ex.getResponseHeaders().set("Content-Type", r.type() + (r.type().startsWith("application/pdf") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body());
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = Objects.toString(ex.getRequestURI().getRawQuery(), "");
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type.contains("x-www-form-urlencoded")) query += "&" + body;
        Map<String, String> q = new HashMap<>();
        for (String part : query.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.putIfAbsent(dec(eq < 0 ? part : part.substring(0, eq)).toLowerCase(), eq < 0 ? "" : dec(part.substring(eq + 1)));
        }
        return q;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }
    private static String p(Map<String, String> q, String k) { return q.getOrDefault(k, "").trim(); }
    private static String s(Map<String, Object> m, String k) { return m == null || m.get(k) == null ? "" : String.valueOf(m.get(k)); }
    private static int id(Map<String, Object> m) { return ((Number) m.get("id")).intValue(); }

    private static Reply json(int status, Object o) { return Reply.of(status, "application/json", Json.write(o)); }
    /** Error bodies of the JSON endpoints are JSON strings: the app shows them without the quotes. */
    private static Reply error(int status, String message) { return json(status, message); }
    private static Reply text(int status, String message) { return Reply.of(status, "text/plain", message); }
    private static Reply html(String body) { return Reply.of(200, "text/html", body); }
    private static Reply redirect(String url) { return new Reply(302, "text/plain", new byte[0], url); }

    private Reply route(String route, Map<String, String> q, String base, String prefix) throws Exception {
        String r = route.toLowerCase();
        switch (r) {
            case "api/create": return create(q);
            case "api/login": return login(q, base, prefix);
            case "api/getusertype": return userType(q);
            case "api/client/getpanelslist": return panelsList(q);
            case "api/client/getpanelsstatus": return panelsStatus(q);
            case "api/getdeviceslist": return devices(q);
            case "api/savedevice": return saveDevice(q);
            case "api/savecomment": return saveComment(q);
            case "api/deletepushtoken": return deletePushToken(q);
            case "api/accepteulaqhubo": return acceptEula(q);
            // The install-source (licence) check: the stand-in never passes it.
            case "api/validateapp": return text(403, "This installation could not be verified.");
            case "mobilelogin": return mobileLogin(q, base);
            case "mobilelogout": return mobileLogout(q);
            case "mobileerror": return html("<!DOCTYPE html><html><body><p>" + esc(p(q, "message")) + "</p></body></html>");
            case "panellogin": return panelLogin(q, base);
            case "panelarea": return panelArea(q, base);
            case "getdvrtypes": return json(200, seed.get("dvrTypes"));
            case "getusermanuals": return prefix.toLowerCase().endsWith("/connect/") ? manualsXml(q, base) : manuals(q, base);
            case "getprivacylink": return text(200, base + "privacy/privacy_" + locale(q) + ".pdf");
            case "server.js": return Reply.of(200, "application/javascript",
                    "netport=" + ((Map<?, ?>) seed.get("recorder")).get("sdkPort") + ";webport=" + port() + ";");
            case "privacyandterms/v1/privacy_qhubocam.json": return json(200, Map.of("privacy", seed.get("cameraPrivacy")));
            default: break;
        }
        if (r.startsWith("releasenotes/android_") && r.endsWith(".json")) {
            Object notes = ((Map<?, ?>) seed.get("releaseNotes")).get(r.substring(21, r.length() - 5));
            return notes == null ? text(404, "No release notes") : json(200, Map.of("release_note", notes));
        }
        String[] seg = route.split("/");
        if (r.startsWith("privacy/privacy_") && r.endsWith(".pdf")) {
            return new Reply(200, "application/pdf", pdf("Privacy policy (" + r.substring(16, r.length() - 4) + ")",
                    ((Number) seed.get("privacyPages")).intValue()), null);
        }
        if (r.startsWith("manuals/") && seg.length == 3) {
            for (Map<String, Object> m : list(seed.get("manuals"))) {
                if (s(m, "file").equals(seg[2])) {
                    return new Reply(200, "application/pdf", pdf(s(m, "name") + " (" + seg[1] + ")", ((Number) m.get("pages")).intValue()), null);
                }
            }
        }
        return text(404, "Not found");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) { return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o; }
    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }
    private static String locale(Map<String, String> q) { return p(q, "locale").isEmpty() ? "en" : p(q, "locale"); }

    // ---- accounts ----
    /** By user name or e-mail in the domain; installers, distributors and clients also without one. */
    private Map<String, Object> find(String domain, String user) {
        if (user.isEmpty()) return null;
        for (Map<String, Object> a : accounts) {
            boolean named = user.equalsIgnoreCase(s(a, "username")) || user.equalsIgnoreCase(s(a, "email"));
            boolean anyDomain = domain.isEmpty() && Set.of("installer", "distributor", "client").contains(s(a, "type"));
            if (named && (domain.equalsIgnoreCase(s(a, "domain")) || anyDomain)) return a;
        }
        return null;
    }

    private Map<String, Object> auth(Map<String, String> q) {
        Map<String, Object> a = find(p(q, "domain"), p(q, "username"));
        return a != null && s(a, "password").equals(p(q, "password")) ? a : null;
    }

    private Map<String, Object> byId(int id) {
        for (Map<String, Object> a : accounts) if (id(a) == id) return a;
        return null;
    }

    /** The panels an account sees: a user its own, a client its listed ones, staff their domain's. */
    private List<Map<String, Object>> panelsOf(Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        String type = s(a, "type");
        if (type.equals("user")) out.add(a);
        else if (type.equals("client")) for (Object id : (List<?>) a.get("panels")) out.add(byId(((Number) id).intValue()));
        else for (Map<String, Object> u : accounts) if (s(u, "type").equals("user") && s(u, "domain").equalsIgnoreCase(s(a, "domain"))) out.add(u);
        return out;
    }

    private String token() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    @SuppressWarnings("unchecked")
    private void addPushToken(Map<String, Object> a, String t) {
        List<Object> tokens = (List<Object>) a.computeIfAbsent("pushTokens", k -> new ArrayList<>());
        if (!t.isEmpty() && !tokens.contains(t)) tokens.add(t);
    }

    private void changed() {
        version++;
        notifyAll();
    }

    // ---- api ----
    private Reply create(Map<String, String> q) {
        String domain = p(q, "domain"), user = p(q, "username"), email = p(q, "email"), pw = p(q, "password");
        if (user.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return text(400, "A user name and a valid e-mail address are needed.");
        if (pw.length() < 6) return text(400, "The password needs at least 6 characters.");
        boolean known = domain.equals("default");
        for (Map<String, Object> a : accounts) {
            known |= Set.of("installer", "distributor").contains(s(a, "type")) && s(a, "domain").equalsIgnoreCase(domain);
            if (email.equalsIgnoreCase(s(a, "email"))) return text(409, "This e-mail address is already registered.");
            if (user.equalsIgnoreCase(s(a, "username")) && domain.equalsIgnoreCase(s(a, "domain"))) return text(409, "This user name is already taken.");
        }
        if (!known) return text(404, "Installer domain not found.");
        int id = 0;
        for (Map<String, Object> a : accounts) id = Math.max(id, id(a));
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", (long) id + 1);
        a.put("type", "user");
        a.put("domain", domain);
        a.put("username", user);
        a.put("email", email);
        a.put("password", pw);
        a.put("sourceIP", "");
        a.put("panel", new LinkedHashMap<>(Map.of("IsConnected", false, "AreaStatus", -1L)));
        a.put("panelUsers", new ArrayList<>());
        a.put("devices", new ArrayList<>());
        accounts.add(a);
        return text(200, "Your account has been created.");
    }

    private Reply userType(Map<String, String> q) {
        Map<String, Object> a = find(p(q, "domain"), p(q, "username"));
        if (a == null) return error(404, "User not found");
        if (!s(a, "password").equals(p(q, "password"))) return json(200, Map.of("PasswordVerified", false));
        return json(200, Map.of("PasswordVerified", true, "UserType", s(a, "type"), "Domain", s(a, "domain"), "SourceIP", s(a, "sourceIP")));
    }

    private Reply panelsList(Map<String, String> q) {
        Map<String, Object> a = auth(q);
        if (a == null) return error(401, "Wrong user name or password");
        addPushToken(a, p(q, "devicetoken"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("TokenRequest", a.computeIfAbsent("token", k -> token()));
        if (s(a, "type").equals("client")) {
            List<Object> panels = new ArrayList<>();
            for (Map<String, Object> u : panelsOf(a)) panels.add(Map.of("Domain", s(u, "domain"), "Username", s(u, "username"), "Id", id(u)));
            out.put("ClientId", id(a));
            out.put("PanelsList", panels);
        } else {
            out.put("AccountId", id(a));
        }
        return json(200, out);
    }

    /** Long poll: answers at once with news for this token set, else when a panel changes or HOLD_MILLIS pass. */
    private Reply panelsStatus(Map<String, String> q) throws InterruptedException {
        if (p(q, "tokenrequest").isEmpty()) return error(400, "TokenRequest missing");
        String tokens = String.join(",", new TreeSet<>(Arrays.asList(p(q, "tokenrequest").split(","))));
        long deadline = System.currentTimeMillis() + HOLD_MILLIS;
        for (long left = HOLD_MILLIS; !stopped && Objects.equals(seen.get(tokens), version) && left > 0; left = deadline - System.currentTimeMillis()) {
            wait(left);
        }
        seen.put(tokens, version);
        List<Object> out = new ArrayList<>();
        for (String t : tokens.split(",")) {
            for (Map<String, Object> a : accounts) {
                if (!t.equals(a.get("token"))) continue;
                boolean client = s(a, "type").equals("client");
                for (Map<String, Object> u : panelsOf(a)) {
                    Map<String, Object> st = map(u.get("panel")), e = new LinkedHashMap<>();
                    if (st == null) continue;
                    e.put("Id", id(u));
                    if (client) e.put("ClientId", id(a));
                    e.put("IsConnected", st.get("IsConnected"));
                    if (Boolean.TRUE.equals(st.get("IsConnected"))) {
                        e.put("PanelLeds", Map.of("InputsLed", st.get("InputsLed"), "AnomaliesLed", st.get("AnomaliesLed"),
                                "AlarmLed", st.get("AlarmLed"), "TamperLed", st.get("TamperLed")));
                        e.put("AreaStatus", st.get("AreaStatus"));
                    }
                    out.add(e);
                }
            }
        }
        return json(200, Map.of("panelsStatus", out));
    }

    /** Where the panel reaches the server from; an account kept on another node gets sent there. */
    private Reply login(Map<String, String> q, String base, String prefix) {
        Map<String, Object> a = auth(q);
        if (a == null) return error(401, "Wrong user name or password");
        Map<String, Object> out = new LinkedHashMap<>();
        String node = s(a, "node");
        boolean elsewhere = !node.isEmpty() && !Arrays.asList(prefix.split("/")).contains(node);
        if (!elsewhere && Boolean.TRUE.equals(map(a.get("panel")).get("IsConnected")) && !s(a, "sourceIP").isEmpty()) {
            out.put("Panel", Map.of("SourceIP", s(a, "sourceIP"), "Id", id(a)));
        }
        out.put("Redirect", elsewhere ? "true" : "false");
        out.put("RedirectTo", elsewhere ? base + node : "");
        return json(200, out);
    }

    private Reply devices(Map<String, String> q) {
        Map<String, Object> a = auth(q);
        if (a == null) return text(401, "Wrong user name or password");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : list(a.get("devices"))) {
            Map<String, Object> data = new LinkedHashMap<>(d);
            data.remove("DeviceID");
            data.replace("Port", s(d, "Port").replace("{port}", String.valueOf(port())));
            out.add(Map.of("DeviceID", s(d, "DeviceID"), "DeviceData", Json.write(data)));
        }
        return json(200, out);
    }

    private Reply saveDevice(Map<String, String> q) {
        Map<String, Object> a = auth(q);
        if (a == null) return error(401, "Wrong user name or password");
        for (Map<String, Object> d : list(a.get("devices"))) {
            if (s(d, "DeviceID").equals(p(q, "deviceid"))) {
                if (!p(q, "deviceserial").isEmpty()) d.put("SerialNo", p(q, "deviceserial"));
                return json(200, "Device saved");
            }
        }
        return error(404, "Device not found");
    }

    private Reply saveComment(Map<String, String> q) {
        if (p(q, "message").isEmpty()) return error(400, "Empty message");
        Map<String, String> c = new LinkedHashMap<>();
        for (String k : new String[]{"message", "sender", "object", "deviceos", "devicemodel"}) c.put(k, p(q, k));
        comments.add(c);
        return json(200, "Comment saved");
    }

    /** A client row sends its panel's domain and name with the client's password and clientId. */
    private Reply deletePushToken(Map<String, String> q) {
        Map<String, Object> a;
        if (!p(q, "clientid").isEmpty()) {
            a = byId(Integer.parseInt(p(q, "clientid")));
            boolean ok = a != null && s(a, "type").equals("client") && s(a, "password").equals(p(q, "password"))
                    && panelsOf(a).contains(find(p(q, "domain"), p(q, "username")));
            if (!ok) a = null;
        } else {
            a = auth(q);
        }
        if (a == null) return error(401, "Wrong user name or password");
        ((List<?>) a.computeIfAbsent("pushTokens", k -> new ArrayList<>())).remove(p(q, "devicetoken"));
        deletedPushTokens.add(p(q, "devicetoken"));
        return json(200, "Push token deleted");
    }

    private Reply acceptEula(Map<String, String> q) {
        if (p(q, "accounteula").isEmpty()) return error(400, "accountEula missing");
        acceptedEulas.add(p(q, "accounteula"));
        return json(200, "EULA accepted");
    }

    private Reply manuals(Map<String, String> q, String base) {
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        List<Object> loose = new ArrayList<>();
        for (Map<String, Object> m : list(seed.get("manuals"))) {
            Map<String, Object> e = Map.of("name", s(m, "name"), "url", base + "manuals/" + locale(q) + "/" + s(m, "file"));
            if (s(m, "category").isEmpty()) loose.add(e);
            else byCategory.computeIfAbsent(s(m, "category"), k -> new ArrayList<>()).add(e);
        }
        List<Object> categories = new ArrayList<>();
        byCategory.forEach((name, items) -> categories.add(Map.of("name", name, "manuals", items)));
        return json(200, Map.of("usermanuals", Map.of("categories", Map.of("category", categories), "manuals", loose)));
    }

    /** The older service, under a "connect" path, gives the index as XML: every manual, no categories. */
    private Reply manualsXml(Map<String, String> q, String base) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<usermanuals>\n");
        for (Map<String, Object> m : list(seed.get("manuals"))) {
            x.append("<manual><name>").append(esc(s(m, "name"))).append("</name><url>")
                    .append(esc(base + "manuals/" + locale(q) + "/" + s(m, "file"))).append("</url></manual>\n");
        }
        return Reply.of(200, "application/xml", x.append("</usermanuals>\n").toString());
    }

    // ---- web panel ----
    private Reply mobileLogin(Map<String, String> q, String base) {
        Map<String, Object> a = auth(q);
        if (a == null) return redirect(base + "MobileError?message=" + enc("Wrong user name or password"));
        List<Map<String, Object>> panels = panelsOf(a);
        if (!p(q, "cpanelname").isEmpty()) {
            panels.removeIf(u -> !s(u, "username").equalsIgnoreCase(p(q, "cpanelname")) || !s(u, "domain").equalsIgnoreCase(p(q, "cpaneldomain")));
            if (panels.isEmpty()) return redirect(base + "MobileError?message=" + enc("Panel not found"));
        }
        addPushToken(a, p(q, "devicetoken"));
        Session session = new Session();
        session.account = a;
        session.panel = panels.size() == 1 ? panels.get(0) : null;
        session.brand = p(q, "brand").isEmpty() ? "app" : p(q, "brand");
        String sid = token();
        sessions.put(sid, session);
        return html(page(sid, session, panels, null));
    }

    private Reply mobileLogout(Map<String, String> q) {
        sessions.values().removeIf(s -> s(s.account, "domain").equalsIgnoreCase(p(q, "domain"))
                && s(s.account, "type").equalsIgnoreCase(p(q, "usertype")));
        return html("<!DOCTYPE html><html><body><p>You are logged out.</p><a href=\"?webview=1\">Back to the app</a></body></html>");
    }

    /** Called by the page's panelLoginFromMobile(code, id): code is Utils.RSA's output. */
    private Reply panelLogin(Map<String, String> q, String base) throws Exception {
        Session session = sessions.get(p(q, "sid"));
        if (session == null || session.panel == null) return redirect(base + "MobileError?message=" + enc("Session expired"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        String code;
        try {
            code = new String(cipher.doFinal(Base64.getDecoder().decode(p(q, "code").replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return html(page(p(q, "sid"), session, List.of(session.panel), "The code could not be read."));
        }
        for (Map<String, Object> u : list(session.panel.get("panelUsers"))) {
            if (s(u, "code").equals(code) && (p(q, "id").isEmpty() || s(u, "id").equals(p(q, "id")))) {
                session.panelUser = s(u, "id");
                return html(page(p(q, "sid"), session, List.of(session.panel), "Logged in to the panel as user " + session.panelUser + "."));
            }
        }
        return html(page(p(q, "sid"), session, List.of(session.panel), "Wrong user code."));
    }

    private Reply panelArea(Map<String, String> q, String base) {
        Session session = sessions.get(p(q, "sid"));
        if (session == null || session.panelUser == null) return redirect(base + "MobileError?message=" + enc("Log in to the panel first"));
        int area = Integer.parseInt(p(q, "area"));
        if (area < 0 || area > 2) return text(400, "area is 0, 1 or 2");
        map(session.panel.get("panel")).put("AreaStatus", (long) area);
        changed();
        return html(page(p(q, "sid"), session, List.of(session.panel), AREAS[area] + ": done."));
    }

    private String page(String sid, Session s, List<Map<String, Object>> panels, String note) {
        Map<String, Object> a = s.account;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Web panel</title><script>var sid='" + sid + "';"
                + "function panelLoginFromMobile(code,id){location.href='PanelLogin?sid='+sid+'&id='+encodeURIComponent(id)"
                + "+'&code='+encodeURIComponent(code);}</script></head><body>");
        b.append("<h1>").append(esc(s(a, "username"))).append(" (").append(esc(s(a, "type"))).append(", ").append(esc(s(a, "domain"))).append(")</h1>");
        if (note != null) b.append("<p id=\"note\">").append(esc(note)).append("</p>");
        for (Map<String, Object> u : panels) {
            Map<String, Object> st = map(u.get("panel"));
            boolean on = Boolean.TRUE.equals(st.get("IsConnected"));
            long area = ((Number) st.get("AreaStatus")).longValue();
            b.append("<h2>").append(esc(s(u, "username") + " @ " + s(u, "domain"))).append("</h2><p>")
                    .append(on ? "Connected, " + (area == 2 ? "armed" : area == 1 ? "partially armed" : "disarmed") : "Not connected").append("</p><ul>");
            for (Map<String, Object> d : list(u.get("devices"))) {
                StringBuilder link = new StringBuilder(s.brand + "-econnect://PlayVideo?dvrid=" + enc(s(d, "DVRModel")));
                String[][] keys = {{"dvrindex", "Index"}, {"ip", "IPAddress"}, {"port", "Port"}, {"ch", "Channel"},
                        {"stream", "Stream"}, {"username", "Username"}, {"password", "Password"}, {"dvrsn", "SerialNo"}};
                for (String[] k : keys) link.append('&').append(k[0]).append('=').append(enc(s(d, k[1]).replace("{port}", String.valueOf(port()))));
                b.append("<li><a href=\"").append(esc(link.toString())).append("\">").append(esc(s(d, "DVRName"))).append("</a></li>");
            }
            b.append("</ul>");
        }
        if (s.panel != null && s.panelUser == null) {
            b.append("<button onclick=\"if(window.Mobile)Mobile.openBiometricPrompt()\">Log in to the panel with biometrics</button>");
        } else if (s.panel != null) {
            for (int i = 0; i < AREAS.length; i++) b.append("<a href=\"PanelArea?sid=").append(sid).append("&amp;area=").append(i).append("\">").append(AREAS[i]).append("</a> ");
        }
        b.append("<p><a href=\"MobileLogout?domain=").append(esc(enc(s(a, "domain")))).append("&amp;usertype=").append(esc(enc(s(a, "type"))))
                .append("\">Log out</a> <a href=\"?webview=1\">Back to the app</a></p></body></html>");
        return b.toString();
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A minimal PDF with one line of text per page, its xref offsets counted here. */
    static byte[] pdf(String title, int pages) {
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(p == 0 ? "" : " ").append(4 + 2 * p).append(" 0 R");
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 0; p < pages; p++) {
            String text = (title + " - page " + (p + 1) + " of " + pages).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 16 Tf 72 770 Td (" + text + ") Tj ET";
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>");
            objs.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int n = 0; n < objs.size(); n++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(n + 1).append(" 0 obj\n").append(objs.get(n)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

/** Just enough JSON for the seed and the replies: objects, arrays, strings, numbers, true, false, null. */
final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        j.ws();
        if (j.i != text.length()) throw j.bad();
        return v;
    }

    private IllegalArgumentException bad() { return new IllegalArgumentException("Bad JSON at " + i); }
    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    private boolean next(char c) { ws(); if (i < s.length() && s.charAt(i) == c) { i++; return true; } return false; }
    private void expect(char c) { if (!next(c)) throw bad(); }

    private Object value() {
        ws();
        if (next('{')) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (next('}')) return m;
            do { ws(); String k = string(); expect(':'); m.put(k, value()); } while (next(','));
            expect('}');
            return m;
        }
        if (next('[')) {
            List<Object> l = new ArrayList<>();
            if (next(']')) return l;
            do l.add(value()); while (next(','));
            expect(']');
            return l;
        }
        if (i < s.length() && s.charAt(i) == '"') return string();
        for (Object lit : new Object[]{true, false, null}) {
            if (s.startsWith(String.valueOf(lit), i)) { i += String.valueOf(lit).length(); return lit; }
        }
        int start = i;
        while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(start, i);
        if (n.isEmpty()) throw bad();
        return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
    }

    private String string() {
        if (s.charAt(i++) != '"') throw bad();
        StringBuilder b = new StringBuilder();
        for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
            if (c != '\\') { b.append(c); continue; }
            c = s.charAt(i++);
            switch (c) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(v, b);
        return b.toString();
    }

    private static void write(Object v, StringBuilder b) {
        if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                write(String.valueOf(e.getKey()), b);
                b.append(':');
                write(e.getValue(), b);
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) { b.append(sep); write(o, b); sep = ","; }
            b.append(']');
        } else if (v instanceof String) {
            b.append('"');
            for (char c : ((String) v).toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else {
            b.append(v);
        }
    }
}
