// Stand-in for the app's own server (not available here): a small working replacement on 127.0.0.1 that
// answers the endpoints the app calls from the request and the files in stubs/server/data. Sign-in parts are
// plain stand-ins: the SMS code is the one in data/server.properties, a WeChat code names its user.
// Run: java stubs/server/StubServer.java <port>   (single-file source launch, no build needed)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the app's JSON API from the loopback address: main loads server.properties once, binds
 * the port given as the first argument and sends every path to handle, which calls route and
 * writes back the JSON text it returns. route reads the body once, parses it into form fields,
 * finds the caller by the token header and picks an endpoint, and paths under /ad/ go on to ad.
 * Sign-in state lives only in memory in USERS and SENT_CODES, so a restart signs everyone out.
 * ad.properties and the TSV files are read again on each request, so edits to them apply at once.
 * Every reply is the envelope built by answer, with JSON assembled by concatenation and strings
 * quoted by str.
 */
public class StubServer {
    /**
     * Overridable with -Dstub.data; the relative default is resolved against the working
     * directory, so launching from elsewhere leaves the data files unfound.
     */
    static final Path DATA = Path.of(System.getProperty("stub.data", "stubs/server/data"));
    /**
     * One entry per live token; signIn takes a returning user's old entry out before register adds
     * the new one, so a signed-in account holds one token at a time.
     */
    static final Map<String, Map<String, String>> USERS = new ConcurrentHashMap<>(); // token -> user
    /**
     * One pending code per mobile: a second send overwrites it, and a successful mobile sign-in
     * removes it, so each code works once.
     */
    static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>(); // mobile -> code
    static final Properties CONFIG = new Properties();
    /**
     * Each recorded ad call is appended and nothing removes entries, so the list grows for the
     * life of the process.
     */
    static final List<Map<String, String>> AD_REPORTS = java.util.Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        try (InputStream in = Files.newInputStream(DATA.resolve("server.properties"))) {
            CONFIG.load(in);
        }
        // A missing port argument throws before binding; backlog 0 leaves the queue length to the
        // system default.
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        // A single root context catches every path; route does all the dispatching.
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("stub server on 127.0.0.1:" + args[0]);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = route(exchange);
        } catch (RuntimeException e) {
            // Runtime failures, such as a non-numeric limit, become a code 500 envelope carrying
            // the exception text; an IOException is not caught here.
            body = answer(500, e.toString(), "null");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // The HTTP status is 200 even for errors, so clients must read the envelope's code field.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // The body is read once and shared: form gets the parsed fields, weather gets the raw
        // text.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = form(body);
        // String.valueOf turns a missing header into the text null, which matches no token, so
        // user is null and protected endpoints answer 401; a null key would make
        // ConcurrentHashMap.get throw.
        Map<String, String> user = USERS.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        switch (path) {
            case "/login/doRegisterTourist":
                // Guest names count tokens: with three tokens registered the new guest is 游客1003,
                // and names can repeat after entries are removed.
                return login(newUser("游客" + (1000 + USERS.size()), true, null));
            case "/login/sendVerifyCode":
                // Stores the configured code for the number, or under an empty key if none was
                // sent; no code is generated or delivered.
                SENT_CODES.put(form.getOrDefault("mobile", ""), CONFIG.getProperty("verifyCode"));
                return answer(200, "success", "null");
            case "/login/doRegisterByMobile": {
                String mobile = form.getOrDefault("mobile", "");
                // An empty mobile is refused outright, and a number with no sent code compares
                // against null and fails.
                if (mobile.isEmpty() || !form.getOrDefault("verifyCode", "").equals(SENT_CODES.get(mobile))) {
                    return answer(400, "验证码错误", "null");
                }
                SENT_CODES.remove(mobile);
                // The name uses the last four digits, so 13800001234 becomes 用户1234 and a short 12
                // stays 用户12; it applies only when the account is new.
                return login(signIn(mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4))));
            }
            case "/login/doRegisterByWechat": {
                String code = form.getOrDefault("code", "");
                // The account is wx: plus the code, so the same code returns the same user, and
                // the prefix keeps it out of the mobile field.
                return code.isEmpty() ? answer(400, "授权失败", "null") : login(signIn("wx:" + code, "微信用户"));
            }
            case "/center/mineInfo":
                return user == null ? answer(401, "请先登录", "null")
                        : answer(200, "success", "{\"userInfo\":" + profile(user) + "}");
            case "/center/editMineInfo":
                if (user == null) return answer(401, "请先登录", "null");
                // Only birth and gender change, stored as given without checks; other fields are
                // ignored.
                if (form.containsKey("birth")) user.put("birth", form.get("birth"));
                if (form.containsKey("gender")) user.put("gender", form.get("gender"));
                return answer(200, "success", "null");
            case "/center/unregister":
                if (user == null) return answer(401, "请先登录", "null");
                // Drops every token whose user has the caller's account; users without an account
                // fail the null test and stay, and a fresh guest is then issued.
                USERS.values().removeIf(u -> u.get("account") != null && u.get("account").equals(user.get("account")));
                return login(newUser("游客" + (1000 + USERS.size()), true, null));
            case "/rankList/getNewListByCateLimit":
                return answer(200, "success", ranks(form.getOrDefault("cate_id", ""), form.getOrDefault("limit", "10")));
            case "/shortCut/getCategoryList":
                return answer(200, "success", shortCuts());
            case "/weather/homeV4":
                return weather(body);
            default:
                if (path.startsWith("/ad/")) return ad(path, form);
                return answer(404, "no such endpoint: " + path, "null");
        }
    }

    /** A signed-in user keeps one account: signing in again gives a new token for the same profile. */
    static Map<String, String> signIn(String account, String nickname) {
        // A returning account's map is moved: its old token entry is removed, so that token stops
        // working, and register files it under a fresh token with the profile kept, leaving the
        // nickname argument unused.
        for (Map<String, String> user : USERS.values()) {
            if (account.equals(user.get("account"))) {
                USERS.values().remove(user);
                return register(user);
            }
        }
        return newUser(nickname, false, account);
    }

    static Map<String, String> newUser(String nickname, boolean guest, String account) {
        Map<String, String> user = new HashMap<>();
        user.put("nickname", nickname);
        user.put("isGuest", String.valueOf(guest));
        if (account != null) user.put("account", account);
        // Only non-WeChat accounts are stored as phone numbers, so guests and WeChat users show a
        // null mobile.
        if (account != null && !account.startsWith("wx:")) user.put("mobile", account);
        return register(user);
    }

    static Map<String, String> register(Map<String, String> user) {
        // A random UUID without dashes: 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("token", token);
        USERS.put(token, user);
        return user;
    }

    /**
     * userName and nickname both carry the nickname, avatar is always null, and isGuest goes in
     * unquoted as a JSON boolean.
     */
    static String login(Map<String, String> user) {
        return answer(200, "success", "{\"token\":" + str(user.get("token")) + ",\"userInfo\":{\"isGuest\":"
                + user.get("isGuest") + ",\"userName\":" + str(user.get("nickname")) + ",\"nickname\":"
                + str(user.get("nickname")) + ",\"avatar\":null}}");
    }

    /**
     * Fields never set, such as gender before an edit, come out as JSON null through str.
     */
    static String profile(Map<String, String> user) {
        return "{\"nickname\":" + str(user.get("nickname")) + ",\"avatar\":null,\"mobile\":" + str(user.get("mobile"))
                + ",\"gender\":" + str(user.get("gender")) + ",\"birth\":" + str(user.get("birth"))
                + ",\"isGuest\":" + user.get("isGuest") + "}";
    }

    /** data/rank.tsv: cate_id, id, title, url, sort, tip; the first `limit` rows of the category. */
    static String ranks(String cateId, String limit) throws IOException {
        List<String> items = new ArrayList<>();
        // Once limit items are taken, later lines are still read but skipped, so limit 2 with five
        // matching rows keeps the first two in file order.
        for (String line : Files.readAllLines(DATA.resolve("rank.tsv"), StandardCharsets.UTF_8)) {
            // split drops trailing empty fields, so a row with an empty tip has five fields and is
            // skipped.
            String[] f = line.split("\t");
            // limit is parsed only when a matching row is reached, so a bad value with no match
            // still answers success.
            if (f.length < 6 || !f[0].equals(cateId) || items.size() >= Integer.parseInt(limit)) continue;
            // id and sort go in unquoted, so the file must hold valid JSON numbers there.
            items.add("{\"id\":" + f[1] + ",\"title\":" + str(f[2]) + ",\"url\":" + str(f[3]) + ",\"sort\":" + f[4]
                    + ",\"tip\":" + str(f[5]) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    /** data/shortcut.tsv: category id, category title, sort, link id, name, url, icon; categories in file order. */
    static String shortCuts() throws IOException {
        // Insertion order keeps categories in first-seen order even when a category's rows are not
        // adjacent.
        Map<String, List<String>> links = new java.util.LinkedHashMap<>();
        Map<String, String> categories = new HashMap<>();
        for (String line : Files.readAllLines(DATA.resolve("shortcut.tsv"), StandardCharsets.UTF_8)) {
            // The -1 limit keeps trailing empty fields, so an empty icon still gives seven fields
            // and an empty string.
            String[] f = line.split("\t", -1);
            if (f.length < 7) continue;
            // Each row overwrites its category's entry, so the last row of a category decides its
            // title and sort.
            categories.put(f[0], "{\"id\":" + f[0] + ",\"title\":" + str(f[1]) + ",\"sort\":" + f[2] + "}");
            links.computeIfAbsent(f[0], k -> new ArrayList<>()).add("{\"id\":" + f[3] + ",\"name\":" + str(f[4])
                    + ",\"url\":" + str(f[5]) + ",\"icon\":" + str(f[6]) + "}");
        }
        List<String> groups = new ArrayList<>();
        links.forEach((id, list) -> groups.add("{\"category\":" + categories.get(id) + ",\"shortCutList\":["
                + String.join(",", list) + "]}"));
        return "[" + String.join(",", groups) + "]";
    }

    /**
     * data/weather.tsv: city code, city, weather, temperature, range. The app sends a JSON body whose cityCode
     * is AES/CBC encrypted with its request secret (data/server.properties), left-padded with zeros to 16
     * characters as key and IV, then Base64 encoded.
     */
    static String weather(String body) throws IOException {
        // The value must be a quoted string directly after the colon with no space; the first
        // match is used.
        java.util.regex.Matcher field = java.util.regex.Pattern.compile("\"cityCode\":\"([^\"]*)\"").matcher(body);
        if (!field.find()) return answer(400, "no cityCode", "null");
        // Left-pads the key to 16 characters, so abc123 becomes 0000000000abc123; a missing
        // requestKey throws and answers 500.
        String secret = "0".repeat(Math.max(0, 16 - CONFIG.getProperty("requestKey").length())) + CONFIG.getProperty("requestKey");
        String code;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The same bytes serve as key and IV, and the IV must be 16 bytes, so a key longer
            // than 16 UTF-8 bytes fails init and answers bad cityCode.
            byte[] key = secret.getBytes(StandardCharsets.UTF_8);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.IvParameterSpec(key));
            // JSON escapes such as Gson's \u003d for '=' are undone first.
            String value = jsonText(field.group(1));
            // Bad Base64 throws IllegalArgumentException, and a wrong key or padding a
            // GeneralSecurityException; both answer 400.
            code = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return answer(400, "bad cityCode", "null");
        }
        for (String line : Files.readAllLines(DATA.resolve("weather.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            // As in ranks, split drops trailing empty fields, so a row with an empty range never
            // matches; the first matching row wins.
            if (f.length < 5 || !f[0].equals(code)) continue;
            return answer(200, "success", "{\"city\":" + str(f[1]) + ",\"cityCode\":" + str(f[0]) + ",\"weather\":"
                    + str(f[2]) + ",\"temperature\":" + str(f[3]) + ",\"temperatureRange\":" + str(f[4]) + "}");
        }
        return answer(404, "no weather for " + code, "null");
    }

    /**
     * The ad server: ad state from data/ad.properties (config, loop-play patterns, report behaviour, black
     * list); every report is kept in AD_REPORTS (path and form) and acknowledged; /ad/reports lists them.
     */
    static String ad(String path, Map<String, String> form) throws IOException {
        // Read per ad request as UTF-8, unlike server.properties, so edits apply at once and
        // Chinese text needs no escapes.
        Properties ad = new Properties();
        try (InputStream in = Files.newInputStream(DATA.resolve("ad.properties"))) {
            ad.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        switch (path) {
            case "/ad/config":
                // isCompliant and compliantAdInit go in unquoted, so they must be JSON literals; a
                // missing one concatenates as null.
                return answer(200, "success", "{\"businessId\":" + str(ad.getProperty("businessId")) + ",\"blackType\":"
                        + str(ad.getProperty("blackType")) + ",\"isBlack\":" + str(ad.getProperty("isBlack"))
                        + ",\"isCompliant\":" + ad.getProperty("isCompliant") + ",\"compliantAdInit\":"
                        + ad.getProperty("compliantAdInit") + "}");
            case "/ad/loopPlay":
                return answer(200, "success", "{\"feedLoopPlay\":" + str(ad.getProperty("feedLoopPlay"))
                        + ",\"insertLoopPlay\":" + str(ad.getProperty("insertLoopPlay")) + ",\"splashLoopPlay\":"
                        + str(ad.getProperty("splashLoopPlay")) + ",\"videoLoopPlay\":" + str(ad.getProperty("videoLoopPlay")) + "}");
            case "/ad/reportBehavior": {
                List<String> fields = new ArrayList<>();
                for (String name : new String[]{"cpmComplete", "activatePlan", "delayActivateCpm", "lowSplashCpmFilter",
                        "topAdCount", "adValueCount", "splashCpmValue", "videoCpmValue", "insertCpmValue", "feedCpmValue"}) {
                    // Missing behaviour values default to 0 and go in unquoted.
                    fields.add("\"" + name + "\":" + ad.getProperty(name, "0"));
                }
                return answer(200, "success", "{" + String.join(",", fields) + "}");
            }
            case "/ad/reports":
                // Returns one string, each report as its path and form map text joined by a bar,
                // e.g. /ad/click {id=7} | /ad/show {}.
                return answer(200, "success", str(String.join(" | ", AD_REPORTS.stream().map(r -> r.get("path") + " " + r.get("form")).toList())));
            default:
                // Every other ad path is recorded before answering, the device report included.
                AD_REPORTS.add(Map.of("path", path, "form", form.toString()));
                // The device report also echoes the black-list flag from ad.properties.
                if (path.equals("/ad/device/report")) {
                    return answer(200, "success", "{\"isBlack\":" + str(ad.getProperty("isBlack")) + "}");
                }
                return answer(200, "success", "null");
        }
    }

    /** A JSON string's text: \\uXXXX and backslash escapes undone. */
    static String jsonText(String escaped) {
        return java.util.regex.Pattern.compile("\\\\(?:u([0-9a-fA-F]{4})|(.))").matcher(escaped)
                .replaceAll(m -> java.util.regex.Matcher.quoteReplacement(m.group(1) != null ? String.valueOf((char) Integer.parseInt(m.group(1), 16)) : m.group(2)));
    }

    static String answer(int code, String msg, String data) {
        // data goes in as raw JSON, so callers pass null, an object or array, or text already
        // quoted by str.
        return "{\"code\":" + code + ",\"msg\":" + str(msg) + ",\"data\":" + data + "}";
    }

    static String str(String value) {
        // Only backslashes and quotes are escaped; control characters such as newlines pass
        // through unchanged.
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        // Only string-valued pairs are read, so numbers and booleans are missed, and pairs inside
        // nested objects land in the same flat map.
        if (body.startsWith("{")) {
            // The ad client posts its form as a flat JSON object of strings.
            java.util.regex.Matcher pair = java.util.regex.Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
            while (pair.find()) fields.put(jsonText(pair.group(1)), jsonText(pair.group(2)));
            return fields;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pieces without = or with an empty name are skipped, and a repeated name keeps its
            // last value.
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
