/*
 * Stand-in for the app's backend (the API host of com.sylatia.HaoConnect), listening on loopback.
 * It answers {errorCode, errorStr, results, extraInfo} for the account, company, team, customer,
 * export, feedback, device, scan-login, Qiniu, OCR and VIP paths and for the sync pair <table>/list
 * and <table>/backup_batch, and serves the uploaded files itself. SMS codes are printed instead of
 * sent, OCR recognises nothing and the VIP shop is never paid: a company is VIP only by its stored
 * vipLevel and vipTime, which nothing here sets. A submitted certification is reviewed at once, as
 * the operator would: approved (isAuth 1) when every required field is there, refused when one is
 * missing. Callers are known by the HaoConnect headers: Signature must match, and Userid and
 * Checkcode (as issued at login, kept valid across a password change) name the user. The invite
 * link's page company_apply/add?authcode= files a join request, and releases/?v= shows a version's
 * notes. <t>/load_demo serves the demo company of data.json (beside this file, with the VIP levels
 * and the release notes); areas are the app's own area.json. All data is one JSON tree in memory,
 * written after every POST to the file given by --data=FILE.
 * Start: StubServer [port] [--data=FILE]; port 0 or none picks a free one, printed at start.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** The secret the client appends to its Signature (HaoConfig.getSecretHax). */
    static final String SECRET = "secret=YOUR_API_SECRET";
    static final List<String> SYNC = Arrays.asList("company", "customer", "contract", "contract_cycles",
            "expend", "expend_plan", "payable_category", "expendables", "pact", "pact_cycles", "receiver",
            "receivables", "receiver_plan", "remind_check_account", "remind_check_pact", "invoices",
            "invoices_pact", "invoices_items", "invoices_items_pact", "file_relationships", "project",
            "project_relation");
    /** Keys a client upload never overwrites; the company's owner, certification and VIP state stay the server's. */
    static final List<String> PROTECTED = Arrays.asList("id", "uuid", "authCode", "subversion", "modelType",
            "userID", "isAuth", "auth", "vipLevel", "vipTime");
    static final String[] COMPANY_FIELDS = {"name", "cash_time", "cash_flow", "client_type", "account_number",
            "bank_name", "account_title", "account_key", "address", "telephone"};
    static final String[] CUSTOMER_FIELDS = {"name", "contact", "telephone", "contact2", "telephone2", "remark",
            "address", "account_number", "bank_name", "account_key", "type"};
    static final String[] MODULES = {"应收管理", "应付管理", "统计分析", "导出", "团队管理"};
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final JsonObject DATA = resource("data.json").getAsJsonObject();
    static final JsonArray AREAS = resource("area.json").getAsJsonArray();

    static JsonObject db = new JsonObject();
    static File dataFile;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = 0;
        File data = null;
        for (String arg : args) {
            if (arg.startsWith("--data=")) {
                data = new File(arg.substring(7));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        HttpServer server = start(port, data);
        System.out.println("StubServer listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    static JsonElement resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static HttpServer start(int port, File data) throws IOException {
        dataFile = data;
        db = data != null && data.exists()
                ? JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    // ---- transport

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("qiniu/file/")) {
                JsonElement file = t("file").get(path.substring(11));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, Base64.getDecoder().decode(file.getAsString()));
                }
                return;
            }
            if (path.startsWith("releases")) {
                String v = s(params(ex, body), "v").replace("&", "&amp;").replace("<", "&lt;");
                JsonElement notes = DATA.getAsJsonObject("releases").get(v);
                StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>版本介绍</title></head><body><h3>版本 " + v + "</h3><ul>");
                for (JsonElement note : notes == null ? new JsonArray() : notes.getAsJsonArray()) {
                    page.append("<li>").append(note.getAsString()).append("</li>");
                }
                page.append(notes == null ? "<li>暂无该版本的更新说明</li>" : "").append("</ul></body></html>");
                send(ex, 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer;
            try {
                answer = path.equals("qiniu/upload") ? upload(ex.getRequestHeaders(), body, base)
                        : api(path, params(ex, body), ex.getRequestHeaders(), base);
            } catch (Fail f) {
                answer = answer(f.code, f.getMessage(), null, null);
            }
            synchronized (StubServer.class) {
                if (dataFile != null && "POST".equals(ex.getRequestMethod())) {
                    Files.write(dataFile.toPath(), GSON.toJson(db).getBytes(StandardCharsets.UTF_8));
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Query, form and JSON body fields; the client's text "null" counts as absent. */
    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        List<String> pairs = new ArrayList<>();
        if (ex.getRequestURI().getRawQuery() != null) {
            pairs.addAll(Arrays.asList(ex.getRequestURI().getRawQuery().split("&")));
        }
        if (type.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (body.length > 0) {
            pairs.addAll(Arrays.asList(new String(body, StandardCharsets.UTF_8).split("&")));
        }
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        p.values().removeIf("null"::equals);
        return p;
    }

    static JsonObject answer(int code, String message, Object results, JsonObject extra) {
        JsonObject a = new JsonObject();
        a.addProperty("errorCode", code);
        a.addProperty("errorStr", message);
        a.add("results", GSON.toJsonTree(results));
        a.add("extraInfo", extra == null ? JsonNull.INSTANCE : extra);
        return a;
    }

    static JsonObject ok(Object results) {
        return answer(0, "", results, null);
    }

    static JsonObject ok(Object results, JsonObject extra) {
        return answer(0, "", results, extra);
    }

    // ---- store helpers

    static JsonObject t(String table) {
        if (!db.has(table)) {
            db.add(table, new JsonObject());
        }
        return db.getAsJsonObject(table);
    }

    static List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : t(table).entrySet()) {
            list.add(e.getValue().getAsJsonObject());
        }
        list.sort(Comparator.comparingLong(r -> n(r, "id")));
        return list;
    }

    /** Ids and subversions; they start high, so that the ids of fetched rows stay clear of those a device gives out itself. */
    static long next() {
        long seq = db.has("seq") ? db.get("seq").getAsLong() + 1 : 100001;
        db.addProperty("seq", seq);
        return seq;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String key) {
        return num(s(o, key));
    }

    static long num(String text) {
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String s(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key).trim() : "";
    }

    static String req(Map<String, String> p, String key) {
        if (s(p, key).isEmpty()) {
            throw new Fail(1, "缺少参数 " + key);
        }
        return s(p, key);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex() {
        return md5(RANDOM.nextLong() + ":" + System.nanoTime());
    }

    /** "account_number" → "accountNumber"; with upper, "contract_cycles" → "ContractCycles". */
    static String camel(String snake, boolean upper) {
        StringBuilder sb = new StringBuilder();
        for (String part : snake.split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            sb.append(sb.length() == 0 && !upper ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return sb.toString();
    }

    static void copy(Map<String, String> p, String[] keys, JsonObject row) {
        for (String key : keys) {
            if (p.containsKey(key)) {
                row.addProperty(camel(key, false), p.get(key));
            }
        }
    }

    /** Stores a sync row under its uuid with a fresh subversion, so every device of the company fetches it. */
    static JsonObject save(String table, JsonObject row, JsonObject company, long version) {
        if (!row.has("id") || n(row, "id") == 0) {
            row.addProperty("id", next());
        }
        if (!row.has("createTime")) {
            row.addProperty("createTime", now());
        }
        row.addProperty("authCode", s(company, "authCode"));
        row.addProperty("subversion", version);
        row.addProperty("modelType", camel(table, true));
        t(table).add(s(row, "uuid"), row);
        return row;
    }

    static JsonObject touch(String table, JsonObject row, JsonObject company) {
        row.addProperty("lastModifyTime", now());
        return save(table, row, company, next());
    }

    static List<JsonObject> page(List<JsonObject> list, Map<String, String> p) {
        long page = Math.max(1, num(s(p, "page")));
        long size = p.containsKey("size") ? num(s(p, "size")) : list.size();
        int from = (int) Math.min(list.size(), (page - 1) * size);
        return list.subList(from, (int) Math.min(list.size(), from + size));
    }

    static boolean valid(JsonObject row) {
        return !"0".equals(s(row, "isValid"));
    }

    // ---- accounts and companies

    static JsonObject byPhone(String telephone) {
        for (JsonObject u : rows("user")) {
            if (!telephone.isEmpty() && telephone.equals(s(u, "telephone"))) {
                return u;
            }
        }
        return null;
    }

    static JsonObject byId(String table, long id) {
        for (JsonObject row : rows(table)) {
            if (n(row, "id") == id) {
                return row;
            }
        }
        throw new Fail(1, "记录不存在");
    }

    /** The caller from the Userid header and the session its Checkcode names, or null. */
    static JsonObject caller(Headers h) {
        JsonElement u = t("user").get(String.valueOf(h.getFirst("Userid")));
        if (u == null || n(u.getAsJsonObject(), "status") != 1) {
            return null;
        }
        JsonElement session = t("session").get(String.valueOf(h.getFirst("Checkcode")));
        return session != null && session.getAsString().equals(h.getFirst("Userid")) ? u.getAsJsonObject() : null;
    }

    static JsonObject need(JsonObject me) {
        if (me == null) {
            throw new Fail(1, "请先登录");
        }
        return me;
    }

    static JsonObject company(String authCode) {
        JsonElement c = authCode.isEmpty() ? null : t("company").get(authCode);
        return c == null ? null : c.getAsJsonObject();
    }

    static JsonObject companyOf(JsonObject me) {
        JsonObject c = company(s(need(me), "authCode"));
        if (c == null) {
            throw new Fail(1526, "请先创建公司");
        }
        return c;
    }

    static JsonObject adminOf(JsonObject me) {
        JsonObject c = companyOf(me);
        if (n(c, "userID") != n(me, "id")) {
            throw new Fail(1, "只有管理员可以操作");
        }
        return c;
    }

    static JsonObject member(JsonObject c, long userId) {
        JsonObject u = byId("user", userId);
        if (!s(c, "authCode").equals(s(u, "authCode"))) {
            throw new Fail(1, "该用户不是团队成员");
        }
        return u;
    }

    static String roleName(long role) {
        return role == 1 ? "老板" : role == 11 ? "财务" : role == 21 ? "经理" : role == 41 ? "采购" : "员工";
    }

    static long roleMode(JsonObject c, long role) {
        return n(c, role == 1 ? "bossMode" : role == 11 ? "financeMode" : role == 21 ? "directorMode" : "sellMode");
    }

    static JsonArray modules(long mode) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < MODULES.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("title", MODULES[i]);
            m.addProperty("value", 1 << i);
            m.addProperty("isSelected", (mode & (1 << i)) != 0);
            list.add(m);
        }
        return list;
    }

    static JsonObject user(JsonObject u) {
        JsonObject view = u.deepCopy();
        view.remove("password");
        JsonObject c = company(s(u, "authCode"));
        view.addProperty("companyName", s(c, "name"));
        view.addProperty("userRoleLocal", roleName(n(u, "userRole")));
        view.addProperty("modelType", "User");
        return view;
    }

    static JsonObject companyView(JsonObject c) {
        JsonObject view = c.deepCopy();
        view.remove("auth");
        return view;
    }

    static JsonObject newUser(String telephone, String password) {
        JsonObject u = new JsonObject();
        long id = next();
        u.addProperty("id", id);
        u.addProperty("uuid", randomHex());
        u.addProperty("username", telephone);
        u.addProperty("telephone", telephone);
        u.addProperty("password", password);
        u.addProperty("avatar", "");
        u.addProperty("authCode", "");
        u.addProperty("companyID", 0);
        u.addProperty("userRole", 1);
        u.addProperty("status", 1);
        u.addProperty("level", 0);
        u.addProperty("createTime", now());
        u.addProperty("lastModifyTime", now());
        t("user").add(String.valueOf(id), u);
        return u;
    }

    static void join(JsonObject u, JsonObject c, long role) {
        u.addProperty("authCode", s(c, "authCode"));
        u.addProperty("companyID", n(c, "id"));
        u.addProperty("userRole", role);
        u.addProperty("lastModifyTime", now());
    }

    /** A new company; it keeps the authcode the client made offline when that one is still free. */
    static JsonObject newCompany(String name, Map<String, String> p, JsonObject owner) {
        String key = s(p, "authcode").isEmpty() || t("company").has(s(p, "authcode")) ? randomHex() : s(p, "authcode");
        JsonObject c = new JsonObject();
        c.addProperty("uuid", key);
        c.addProperty("clientType", 2);
        copy(p, COMPANY_FIELDS, c);
        c.addProperty("name", name);
        c.addProperty("userID", owner == null ? 0 : n(owner, "id"));
        c.addProperty("isAuth", 0);
        c.addProperty("status", 1);
        c.addProperty("isValid", 1);
        c.addProperty("bossMode", 31);
        c.addProperty("financeMode", 15);
        c.addProperty("directorMode", 7);
        c.addProperty("sellMode", 1);
        c.addProperty("isCreatorCanCheck", 0);
        c.addProperty("isFinanceCanCheck", 0);
        c.addProperty("isCustomerShare", 0);
        c.addProperty("vipLevel", 0);
        c.addProperty("vipTime", "");
        c.addProperty("authCode", key);
        touch("company", c, c);
        if (owner != null) {
            join(owner, c, 1);
        }
        return c;
    }

    /** Gives a user without a company the ownerless one named by authcode, or a new one when a name is given. */
    static void attach(JsonObject u, Map<String, String> p, String name) {
        JsonObject c = company(s(p, "authcode"));
        if (c != null && n(c, "userID") == 0) {
            c.addProperty("userID", n(u, "id"));
            if (!name.isEmpty()) {
                c.addProperty("name", name);
            }
            touch("company", c, c);
            join(u, c, 1);
        } else if (!name.isEmpty()) {
            newCompany(name, p, u);
        }
    }

    static JsonObject pendingApply(JsonObject u) {
        JsonObject last = null;
        for (JsonObject a : rows("company_apply")) {
            if (n(a, "userID") == n(u, "id") && n(a, "status") != 0) {
                last = a;
            }
        }
        return last;
    }

    static JsonElement applyAdmin(JsonObject u) {
        JsonObject a = pendingApply(u);
        JsonObject c = a == null ? null : company(s(a, "authCode"));
        if (c == null || n(a, "status") != 3) {
            return JsonNull.INSTANCE;
        }
        JsonObject admin = new JsonObject();
        admin.addProperty("companyName", s(c, "name"));
        JsonElement boss = t("user").get(s(c, "userID"));
        admin.addProperty("telephone", boss == null ? "" : s(boss.getAsJsonObject(), "telephone"));
        return admin;
    }

    static JsonObject loginSet(JsonObject u) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        u.addProperty("lastLoginTime", now());
        JsonObject auth = new JsonObject();
        auth.addProperty("Userid", s(u, "id"));
        auth.addProperty("Logintime", time);
        auth.addProperty("Checkcode", md5(s(u, "id") + time + s(u, "password")));
        t("session").addProperty(s(auth, "Checkcode"), s(u, "id"));
        JsonObject extra = new JsonObject();
        extra.add("authInfo", auth);
        JsonObject c = company(s(u, "authCode"));
        extra.addProperty("myMode", c == null ? "" : String.valueOf(roleMode(c, n(u, "userRole"))));
        extra.add("companyApplyAdmin", applyAdmin(u));
        return ok(user(u), extra);
    }

    static void checkCode(String telephone, String code) {
        JsonElement kept = t("sms").get(telephone);
        if (kept == null || !kept.getAsString().equals(code)) {
            throw new Fail(1, "验证码错误");
        }
        t("sms").remove(telephone);
    }

    // ---- the API

    static JsonObject api(String path, Map<String, String> p, Headers h, String base) {
        String sign = md5(s(h.getFirst("Clientinfo")) + s(h.getFirst("Clientversion")) + s(h.getFirst("Userid"))
                + s(h.getFirst("Logintime")) + s(h.getFirst("Checkcode")) + s(h.getFirst("Devicetoken")) + SECRET);
        if (!path.equals("company_apply/add") && !sign.equals(h.getFirst("Signature"))) {
            throw new Fail(1, "签名错误");
        }
        JsonObject me = caller(h);
        int slash = path.indexOf('/');
        String table = slash > 0 ? path.substring(0, slash) : path;
        if (SYNC.contains(table) && path.endsWith("/list")) {
            return list(table, p, companyOf(me));
        }
        if (SYNC.contains(table) && path.endsWith("/backup_batch")) {
            return backup(table, p, companyOf(me));
        }
        JsonObject u;
        JsonObject c;
        JsonObject row;
        JsonObject extra = new JsonObject();
        switch (path) {
            case "sms_verify/send_verify_code": {
                String tel = req(p, "telephone");
                long use = num(s(p, "usefor"));
                u = byPhone(tel);
                if (use == 1 && u != null) {
                    throw new Fail(1211, "该手机号已注册，请直接登录或找回密码");
                }
                if ((use == 2 || use == 3) && u == null) {
                    throw new Fail(1, "该手机号尚未注册");
                }
                if (use == 4 && u != null && u != me && !"1".equals(s(p, "is_bind_confirm"))) {
                    throw new Fail(1216, "该手机号已绑定其他账号，继续绑定将解除原有绑定，是否继续？");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                t("sms").addProperty(tel, code);
                System.out.println("SMS verify code for " + tel + " (usefor " + use + "): " + code);
                return ok(null);
            }
            case "user/add": {
                String tel = req(p, "telephone");
                if (byPhone(tel) != null) {
                    throw new Fail(1211, "该手机号已注册，请直接登录或找回密码");
                }
                checkCode(tel, s(p, "verifycode"));
                u = newUser(tel, req(p, "password"));
                attach(u, p, s(p, "companyname"));
                return loginSet(u);
            }
            case "user/login":
                u = byPhone(s(p, "telephone"));
                if (u == null || !s(u, "password").equals(s(p, "password"))) {
                    throw new Fail(1, "手机号或密码错误");
                }
                if (n(u, "status") != 1) {
                    throw new Fail(1, "该账号已注销");
                }
                if (s(u, "authCode").isEmpty()) {
                    attach(u, p, "");
                }
                return loginSet(u);
            case "user/login_with_token":
            case "user/union_login":
            case "user/set_union_login":
            case "user/unset_union_login":
                throw new Fail(1, "暂不支持第三方账号，请使用手机号登录");
            case "union_login/list":
                need(me);
                return ok(new JsonArray());
            case "user/UpdateWithVerifyCode":
                u = byPhone(req(p, "telephone"));
                if (u == null) {
                    throw new Fail(1, "该手机号尚未注册");
                }
                checkCode(s(p, "telephone"), s(p, "verifycode"));
                u.addProperty("password", req(p, "newpassword"));
                return ok(null);
            case "user/update_with_oldpassword": {
                String tel = req(p, "telephone");
                need(me);
                if (p.containsKey("oldpassword") && !s(me, "password").equals(s(p, "oldpassword"))) {
                    throw new Fail(1, "密码错误");
                }
                checkCode(tel, s(p, "verify_code"));
                if (p.containsKey("newpassword")) {
                    me.addProperty("password", s(p, "newpassword"));
                }
                u = byPhone(tel);
                if (u != null && u != me) {
                    u.addProperty("telephone", "");
                }
                me.addProperty("telephone", tel);
                return loginSet(me);
            }
            case "user/get_my_detail": {
                need(me);
                c = company(s(me, "authCode"));
                extra.addProperty("isVip", vip(c));
                extra.addProperty("vipLevel", vip(c) ? n(c, "vipLevel") : 0);
                extra.addProperty("vipTime", vip(c) ? s(c, "vipTime") : null);
                extra.addProperty("promotion", "升级VIP，不限合同数量同步");
                for (String flag : new String[]{"isCreatorCanCheck", "isFinanceCanCheck", "isCustomerShare"}) {
                    extra.addProperty(flag, n(c, flag));
                }
                extra.add("myModeLocal", modules(c == null ? 31 : roleMode(c, n(me, "userRole"))));
                extra.add("company", c == null ? JsonNull.INSTANCE : companyView(c));
                JsonObject apply = pendingApply(me);
                extra.add("companyApply", apply == null ? JsonNull.INSTANCE : apply);
                extra.add("companyApplyAdmin", applyAdmin(me));
                extra.addProperty("teamMembersCount", c == null ? 0 : team(c).size());
                return ok(user(me), extra);
            }
            case "user/detail":
                u = byId("user", num(s(p, "id")));
                if (u != need(me) && !s(u, "authCode").equals(s(companyOf(me), "authCode"))) {
                    throw new Fail(1, "无权查看该用户");
                }
                return ok(user(u));
            case "user/changeBindUser":
                return ok(user(need(me)));
            case "user/update":
                u = byId("user", num(s(p, "id")));
                if (u != need(me)) {
                    member(adminOf(me), n(u, "id"));
                }
                if (p.containsKey("username")) {
                    u.addProperty("username", s(p, "username"));
                }
                if (p.containsKey("status")) {
                    u.addProperty("status", num(s(p, "status")));
                }
                u.addProperty("lastModifyTime", now());
                return ok(null);
            case "user/clean_data": {
                c = adminOf(me);
                long version = next();
                for (String name : SYNC.subList(1, SYNC.size())) {
                    for (JsonObject r : rows(name)) {
                        if (s(r, "authCode").equals(s(c, "authCode")) && valid(r) && !(name.equals("customer") && num(s(p, "clean_way")) == 2)) {
                            r.addProperty("isValid", 0);
                            save(name, r, c, version);
                        }
                    }
                }
                return ok(null);
            }
            case "user/update_user_role":
                u = member(adminOf(me), num(s(p, "user_id")));
                u.addProperty("userRole", num(req(p, "user_role")));
                u.addProperty("lastModifyTime", now());
                return ok(null);
            case "user/fire_out":
                u = member(adminOf(me), num(s(p, "user_id")));
                if (u == me) {
                    throw new Fail(1, "不能移除管理员");
                }
                u.addProperty("authCode", "");
                u.addProperty("companyID", 0);
                u.addProperty("lastModifyTime", now());
                return ok(null);
            case "user/get_my_comany_team_detail": {
                c = companyOf(me);
                List<JsonObject> views = new ArrayList<>();
                for (JsonObject m : team(c)) {
                    views.add(user(m));
                }
                extra.add("company", companyView(c));
                return ok(page(views, p), extra);
            }
            case "user/unionLoginUpdateInfo":
            case "company/add": {
                String name = req(p, path.equals("company/add") ? "name" : "companyname");
                if (me == null && path.equals("company/add")) {
                    return ok(companyView(newCompany(name, p, null)));
                }
                if (!s(need(me), "authCode").isEmpty()) {
                    throw new Fail(1, "您已有公司");
                }
                attach(me, p, name);
                return ok(path.equals("company/add") ? companyView(companyOf(me)) : user(me));
            }
            case "company/detail":
            case "company/get_my_company_detail":
                c = companyOf(me);
                if (p.containsKey("authcode") && !s(p, "authcode").equals(s(c, "authCode"))) {
                    throw new Fail(1, "无权查看该公司");
                }
                return ok(companyView(c));
            case "company/update":
                c = companyOf(me);
                if (p.containsKey("user_id")) {
                    c.addProperty("userID", n(member(adminOf(me), num(s(p, "user_id"))), "id"));
                }
                copy(p, COMPANY_FIELDS, c);
                touch("company", c, c);
                return ok(null);
            case "company/is_can_be_sync": {
                c = companyOf(me);
                int contracts = 0;
                int pacts = 0;
                for (String name : new String[]{"contract", "pact"}) {
                    for (JsonObject r : rows(name)) {
                        if (s(r, "authCode").equals(s(c, "authCode")) && valid(r)) {
                            if (name.equals("contract")) {
                                contracts++;
                            } else {
                                pacts++;
                            }
                        }
                    }
                }
                if (!vip(c) && (contracts >= 30 || pacts >= 10)) {
                    throw new Fail(1501, "免费版最多同步30份应收合同和10份应付合同，请升级VIP");
                }
                return ok(null);
            }
            case "company_auth/get_my_auth_detal": {
                c = companyOf(me);
                row = new JsonObject();
                row.addProperty("companyID", n(c, "id"));
                row.addProperty("name", s(c, "name"));
                row.addProperty("cashTime", s(c, "cashTime"));
                row.addProperty("accountKey", s(c, "accountKey"));
                row.addProperty("address", s(c, "address"));
                if (c.has("auth")) {
                    JsonObject auth = c.getAsJsonObject("auth");
                    for (Map.Entry<String, JsonElement> e : auth.entrySet()) {
                        row.add(e.getKey(), e.getValue());
                    }
                    String licence = s(auth, "businessLicense");
                    row.addProperty("businessLicenseLocal", licence.contains("://") ? licence : base + "qiniu/file/" + licence);
                    row.addProperty("isTimeTooLong", System.currentTimeMillis() - n(auth, "submitTime") > 3 * 86400000L);
                    JsonObject third = area(s(auth, "areaThird"));
                    JsonObject second = area(s(third, "parentId"));
                    JsonObject main = area(s(second, "parentId"));
                    if (main != null) {
                        JsonObject local = new JsonObject();
                        local.addProperty("areaMain", s(main, "id"));
                        local.addProperty("areaSecond", s(second, "id"));
                        row.add("areaThirdLocal", local);
                        String city = s(second, "areaName").equals(s(main, "areaName")) ? "" : " " + s(second, "areaName");
                        row.addProperty("areaLocal", s(main, "areaName") + city + " " + s(third, "areaName"));
                    }
                }
                return ok(row);
            }
            case "company_auth/update": {
                c = adminOf(me);
                // The screen sends an area only when one is picked there; a resubmission keeps the stored one.
                if (s(p, "area_id").isEmpty() && c.has("auth")) {
                    p.put("area_id", s(c.getAsJsonObject("auth"), "areaThird"));
                }
                for (String key : new String[]{"company_id", "name", "account_key", "cash_time", "area_id", "address", "business_license"}) {
                    if (s(p, key).isEmpty()) {
                        throw new Fail(1, "认证资料不完整：缺少 " + key);
                    }
                }
                JsonObject auth = new JsonObject();
                copy(p, new String[]{"name", "account_key", "cash_time", "address", "business_license"}, auth);
                auth.addProperty("areaThird", s(p, "area_id"));
                auth.addProperty("status", 1);
                auth.addProperty("denyReason", "");
                auth.addProperty("submitTime", System.currentTimeMillis());
                c.add("auth", auth);
                c.addProperty("name", s(p, "name"));
                c.addProperty("isAuth", 1);
                touch("company", c, c);
                System.out.println("Certification of company " + s(c, "name") + " is complete and approved");
                return ok(null);
            }
            case "company_apply/get_my_invite_link":
                c = companyOf(me);
                extra.addProperty("link", base + "company_apply/add?authcode=" + s(c, "authCode"));
                return ok(extra);
            case "company_apply/add": {
                c = company(s(p, "authcode"));
                u = me != null ? me : byPhone(s(p, "telephone"));
                if (c == null || u == null || me == null && !s(u, "password").equals(s(p, "password"))) {
                    throw new Fail(1, "邀请链接无效或账号密码错误");
                }
                if (s(c, "authCode").equals(s(u, "authCode"))) {
                    throw new Fail(1, "您已是该团队成员");
                }
                row = new JsonObject();
                row.addProperty("id", next());
                row.addProperty("companyID", n(c, "id"));
                row.addProperty("authCode", s(c, "authCode"));
                row.addProperty("userID", n(u, "id"));
                row.addProperty("status", 3);
                row.addProperty("userRole", 31);
                row.addProperty("createTime", now());
                row.addProperty("lastModifyTime", now());
                row.addProperty("modelType", "CompanyApply");
                t("company_apply").add(s(row, "id"), row);
                return ok(row);
            }
            case "company_apply/list": {
                c = companyOf(me);
                List<JsonObject> views = new ArrayList<>();
                for (JsonObject a : rows("company_apply")) {
                    if (n(a, "companyID") == n(c, "id") && (!p.containsKey("status") ? n(a, "status") != 0 : s(a, "status").equals(s(p, "status")))) {
                        JsonObject view = a.deepCopy();
                        u = user(t("user").get(s(a, "userID")).getAsJsonObject());
                        view.add("userIDLocal", u);
                        view.addProperty("username", s(u, "username"));
                        view.addProperty("telephone", s(u, "telephone"));
                        view.addProperty("userRoleLocal", roleName(n(a, "userRole")));
                        views.add(view);
                    }
                }
                extra.addProperty("countTotal", views.size());
                extra.add("myModeLocal", modules(roleMode(c, n(me, "userRole"))));
                extra.add("company", companyView(c));
                return ok("1".equals(s(p, "iscountall")) ? new ArrayList<>() : page(views, p), extra);
            }
            case "company_apply/update": {
                c = adminOf(me);
                row = byId("company_apply", num(s(p, "id")));
                if (n(row, "companyID") != n(c, "id")) {
                    throw new Fail(1, "申请不存在");
                }
                if (p.containsKey("user_role")) {
                    row.addProperty("userRole", num(s(p, "user_role")));
                }
                if (p.containsKey("status")) {
                    row.addProperty("status", num(s(p, "status")));
                }
                if (n(row, "status") == 1) {
                    join(t("user").get(s(row, "userID")).getAsJsonObject(), c, n(row, "userRole"));
                }
                row.addProperty("lastModifyTime", now());
                return ok(null);
            }
            case "company_mode/get_my_company_mode_detail":
                c = companyOf(me);
                for (String flag : new String[]{"isCreatorCanCheck", "isFinanceCanCheck", "isCustomerShare"}) {
                    extra.addProperty(flag, n(c, flag));
                }
                for (String mode : new String[]{"boss", "finance", "director", "sell"}) {
                    extra.add(mode + "ModeLocal", modules(n(c, mode + "Mode")));
                }
                return ok(extra);
            case "company_mode/update":
                c = adminOf(me);
                for (String mode : new String[]{"boss", "finance", "director", "sell"}) {
                    if (num(s(p, mode + "_mode")) != 0) {
                        c.addProperty(mode + "Mode", num(s(p, mode + "_mode")));
                    }
                }
                for (String flag : new String[]{"is_creator_can_check", "is_finance_can_check", "is_customer_share"}) {
                    if (p.containsKey(flag)) {
                        c.addProperty(camel(flag, false), num(s(p, flag)));
                    }
                }
                return ok(null);
            case "customer/add":
                c = companyOf(me);
                row = new JsonObject();
                row.addProperty("uuid", java.util.UUID.randomUUID().toString());
                row.addProperty("companyID", n(c, "id"));
                row.addProperty("status", 1);
                row.addProperty("isValid", 1);
                row.addProperty("addTime", now());
                row.addProperty("userID", n(me, "id"));
                copy(p, CUSTOMER_FIELDS, row);
                row.addProperty("opUserID", n(me, "id"));
                return ok(touch("customer", row, c));
            case "customer/update":
                c = companyOf(me);
                row = byId("customer", num(req(p, "id")));
                if (!s(row, "authCode").equals(s(c, "authCode"))) {
                    throw new Fail(1, "客户不存在");
                }
                copy(p, CUSTOMER_FIELDS, row);
                row.addProperty("opUserID", n(me, "id"));
                return ok(touch("customer", row, c));
            case "customer/delete": {
                c = companyOf(me);
                JsonElement found = t("customer").get(req(p, "uuid"));
                if (found == null || !s(found.getAsJsonObject(), "authCode").equals(s(c, "authCode"))) {
                    throw new Fail(1, "客户不存在");
                }
                for (String name : new String[]{"contract", "pact"}) {
                    for (JsonObject r : rows(name)) {
                        if (valid(r) && s(p, "uuid").equals(s(r, "customerUUID"))) {
                            throw new Fail(1, "该客户已关联合同，不能删除");
                        }
                    }
                }
                row = found.getAsJsonObject();
                row.addProperty("isValid", 0);
                return ok(touch("customer", row, c));
            }
            case "contract_export/add":
                return ok(export(p, me, companyOf(me), base));
            case "contract_export/list": {
                need(me);
                List<JsonObject> views = new ArrayList<>();
                for (JsonObject r : rows("contract_export")) {
                    if (n(r, "userID") == n(me, "id") && s(r, "status").equals(p.containsKey("status") ? s(p, "status") : "1")) {
                        views.add(0, r);
                    }
                }
                return ok(page(views, p));
            }
            case "contract_export/update":
                row = byId("contract_export", num(s(p, "id")));
                if (n(row, "userID") != n(need(me), "id")) {
                    throw new Fail(1, "记录不存在");
                }
                row.addProperty("status", num(s(p, "status")));
                return ok(null);
            case "feedback/add":
            case "device/update":
            case "scan_login/ScanQrCode":
                if (path.startsWith("scan_login") && s(p, "scene_token").isEmpty()) {
                    throw new Fail(1, "二维码无效");
                }
                if (path.startsWith("scan_login")) {
                    need(me);
                }
                row = new JsonObject();
                row.addProperty("id", next());
                for (Map.Entry<String, String> e : p.entrySet()) {
                    row.addProperty(camel(e.getKey(), false), e.getValue());
                }
                row.addProperty("userID", me == null ? 0 : n(me, "id"));
                row.addProperty("status", 0);
                row.addProperty("createTime", now());
                t(table).add(path.startsWith("device") ? s(p, "device_token") : s(row, "id"), row);
                if (path.startsWith("feedback")) {
                    System.out.println("Feedback: " + row);
                }
                extra.addProperty("id", n(row, "id"));
                return ok(extra);
            case "scan_login/ConfirmLogin":
                row = byId("scan_login", num(s(p, "scan_Login_id")));
                if (n(row, "userID") != n(need(me), "id")) {
                    throw new Fail(1, "二维码无效");
                }
                row.addProperty("status", 1);
                return ok(null);
            case "qiniu/getUploadTokenForQiniu": {
                need(me);
                String key = req(p, "md5") + (s(p, "filetype").isEmpty() ? "" : "." + s(p, "filetype"));
                // The token is a random hex string that the server looks up in its token table,
                // whereas a Qiniu upload token is the access key, a signature and the encoded put
                // policy joined by colons.
                String token = randomHex();
                t("token").addProperty(token, key);
                extra.addProperty("uploadToken", token);
                extra.addProperty("uploadServer", base + "qiniu/upload");
                extra.addProperty("urlDownload", base + "qiniu/file/" + key);
                extra.addProperty("urlPreview", base + "qiniu/file/" + key);
                extra.addProperty("isFileExistInQiniu", t("file").has(key));
                return ok(extra);
            }
            case "qiniu/get_private_url_of_key":
                need(me);
                if (!t("file").has(s(p, "key"))) {
                    throw new Fail(1, "文件不存在");
                }
                // The link is plain and never expires, whereas a Qiniu private download URL
                // carries an e deadline and a token signature as query parameters.
                return ok(base + "qiniu/file/" + s(p, "key"));
            case "invoices/ocr_invoice":
                need(me);
                throw new Fail(1, "未识别到发票信息，请手动填写");
            case "vip_trade/get_vip_level_sets":
                c = company(s(need(me), "authCode"));
                extra.addProperty("vipLevel", vip(c) ? n(c, "vipLevel") : 0);
                extra.addProperty("vipTime", vip(c) ? s(c, "vipTime") : "");
                return ok(vipLevels(), extra);
            case "customer/load_demo":
            case "contract/load_demo":
            case "pact/load_demo":
                row = new JsonObject();
                row.add(table, DATA.getAsJsonObject("demo").get(table));
                return ok(row, extra);
            case "vip_trade/buy":
                return ok(buy(p, need(me)));
            default:
                throw new Fail(1, "接口不存在：" + path);
        }
    }

    static List<JsonObject> team(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : rows("user")) {
            if (s(u, "authCode").equals(s(c, "authCode"))) {
                list.add(u);
            }
        }
        return list;
    }

    /** <t>/list: the company's rows changed after subversion_after, oldest change first, paged. */
    static JsonObject list(String table, Map<String, String> p, JsonObject c) {
        String code = s(p, "auth_code").isEmpty() ? s(p, "authcode") : s(p, "auth_code");
        if (!code.isEmpty() && !code.equals(s(c, "authCode"))) {
            throw new Fail(1, "无权访问该账套");
        }
        long after = num(s(p, "subversion_after"));
        List<JsonObject> found = new ArrayList<>();
        int count = 0;
        for (JsonObject r : rows(table)) {
            if (s(r, "authCode").equals(s(c, "authCode")) && n(r, "subversion") > after) {
                found.add(r);
                count += valid(r) ? 1 : 0;
            }
        }
        found.sort(Comparator.comparingLong(r -> n(r, "subversion")));
        JsonObject extra = new JsonObject();
        extra.addProperty("countTotal", count);
        return ok(page(found, p), extra);
    }

    /** <t>/backup_batch: stores the rows of content by uuid under one new subversion, returned as subversionMax. */
    static JsonObject backup(String table, Map<String, String> p, JsonObject c) {
        long version = next();
        for (JsonElement e : JsonParser.parseString(req(p, "content")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String uuid = s(in, "uuid");
            JsonElement old = t(table).get(uuid);
            boolean foreign = !s(in, "authCode").isEmpty() && !s(in, "authCode").equals(s(c, "authCode"))
                    || old != null && !s(old.getAsJsonObject(), "authCode").equals(s(c, "authCode"));
            if (uuid.isEmpty() || foreign || table.equals("company") && !uuid.equals(s(c, "authCode"))) {
                continue;
            }
            JsonObject row = old == null ? new JsonObject() : old.getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : in.entrySet()) {
                if (!PROTECTED.contains(field.getKey()) || !table.equals("company") && field.getKey().equals("userID") && old == null) {
                    row.add(field.getKey(), field.getValue());
                }
            }
            row.addProperty("uuid", uuid);
            save(table, row, c, version);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("subversionMax", version);
        return ok(null, extra);
    }

    /** Writes the company's contracts (type 1), pacts (2) or both (3) dealt within the dates as a CSV file. */
    static JsonObject export(Map<String, String> p, JsonObject me, JsonObject c, String base) {
        String begin = s(p, "begin_time").replaceAll("\\D", "");
        String end = s(p, "end_time").replaceAll("\\D", "");
        long type = num(s(p, "export_type"));
        StringBuilder csv = new StringBuilder("\uFEFF类型,名称,编号,金额,已收/已付,签订日期,备注\n");
        for (String name : new String[]{"contract", "pact"}) {
            if (type != 3 && type != (name.equals("contract") ? 1 : 2)) {
                continue;
            }
            for (JsonObject r : rows(name)) {
                String day = s(r, "dealTime").replaceAll("\\D", "");
                day = day.length() > 8 ? day.substring(0, 8) : day;
                if (s(r, "authCode").equals(s(c, "authCode")) && valid(r) && day.compareTo(begin) >= 0 && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    csv.append(name.equals("contract") ? "应收" : "应付");
                    for (String field : new String[]{"name", "serialNumber", "fee", name.equals("contract") ? "feeReceived" : "feeExpend", "dealTime", "remark"}) {
                        csv.append(",\"").append(s(r, field).replace("\"", "\"\"")).append('"');
                    }
                    csv.append('\n');
                }
            }
        }
        JsonObject row = new JsonObject();
        long id = next();
        String key = "export_" + id + ".csv";
        t("file").addProperty(key, Base64.getEncoder().encodeToString(csv.toString().getBytes(StandardCharsets.UTF_8)));
        row.addProperty("id", id);
        row.addProperty("userID", n(me, "id"));
        row.addProperty("authCode", s(c, "authCode"));
        copy(p, new String[]{"email", "begin_time", "end_time", "export_type"}, row);
        row.addProperty("status", 1);
        row.addProperty("url", base + "qiniu/file/" + key);
        row.addProperty("createTime", now());
        row.addProperty("modelType", "ContractExport");
        t("contract_export").add(String.valueOf(id), row);
        System.out.println("Export " + id + " for " + s(p, "email") + " (not mailed): " + s(row, "url"));
        return row;
    }

    /** A company is VIP while its stored level is set and its end day has not passed. */
    static boolean vip(JsonObject c) {
        return n(c, "vipLevel") > 0 && s(c, "vipTime").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
    }

    /** The area of this id in the app's own area list, or null. */
    static JsonObject area(String id) {
        for (JsonElement a : AREAS) {
            if (!id.isEmpty() && s(a.getAsJsonObject(), "id").equals(id)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray vipLevels() {
        JsonArray levels = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("vipLevels")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject level = new JsonObject();
            level.addProperty("vip_level", n(row, "vip_level"));
            level.addProperty("label", s(row, "label"));
            level.addProperty("isCanBeVip", true);
            JsonArray sets = new JsonArray();
            for (int years = 1; years <= 2; years++) {
                JsonObject set = new JsonObject();
                set.addProperty("vip_set", years);
                set.addProperty("label", years + "年");
                set.addProperty("price", String.valueOf(n(row, "price") * years));
                set.addProperty("priceOriginal", String.valueOf(n(row, "priceOriginal") * years));
                set.addProperty("vipNewTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + years * 365L * 86400000L)));
                sets.add(set);
            }
            level.add("timeSets", sets);
            levels.add(level);
        }
        return levels;
    }

    /** Opens an order that stays unpaid: no payment ever reaches this shop, so no VIP is granted. */
    static JsonObject buy(Map<String, String> p, JsonObject me) {
        JsonObject set = null;
        for (JsonElement level : vipLevels()) {
            for (JsonElement time : level.getAsJsonObject().getAsJsonArray("timeSets")) {
                if (s(level.getAsJsonObject(), "vip_level").equals(s(p, "vip_level")) && s(time.getAsJsonObject(), "vip_set").equals(s(p, "vip_set"))) {
                    set = time.getAsJsonObject();
                }
            }
        }
        if (set == null) {
            throw new Fail(1, "套餐不存在");
        }
        JsonObject trade = new JsonObject();
        long id = next();
        String tradeNo = "VIP" + id;
        trade.addProperty("id", id);
        trade.addProperty("tradeNo", tradeNo);
        trade.addProperty("userID", n(me, "id"));
        copy(p, new String[]{"vip_level", "vip_set", "pay_type"}, trade);
        trade.addProperty("price", s(set, "price"));
        trade.addProperty("tradeStatus", 1);
        trade.addProperty("createTime", now());
        t("vip_trade").add(String.valueOf(id), trade);
        JsonObject result = new JsonObject();
        result.addProperty("tradeStatus", 1);
        result.addProperty("tradeNo", tradeNo);
        if ("1".equals(s(p, "pay_type"))) {
            // An Alipay app payment needs a signed order string with app_id, method and
            // biz_content, but this one is unsigned and carries only the trade number, subject and
            // amount.
            result.addProperty("payInfoLocal", "out_trade_no=" + tradeNo + "&subject=VIP&total_amount=" + s(set, "price"));
        } else {
            // WeChat's app payment needs appid, partnerid, noncestr and sign filled in and a
            // prepayid issued by WeChat, but here the first four are empty and prepayid is the
            // trade number.
            JsonObject wx = new JsonObject();
            for (String key : new String[]{"appid", "partnerid", "noncestr", "sign"}) {
                wx.addProperty(key, "");
            }
            wx.addProperty("prepayid", tradeNo);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            result.add("payInfoLocal", wx);
        }
        return result;
    }

    /** Qiniu's upload server: a multipart POST of "token" and "file"; answers {key, urlPreview}. */
    static JsonObject upload(Headers h, byte[] body, String base) {
        String type = String.valueOf(h.getFirst("Content-Type"));
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String token = null;
        byte[] file = null;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length;
            int next = indexOf(body, boundary, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (head.contains("name=\"token\"")) {
                token = new String(content, StandardCharsets.UTF_8).trim();
            } else if (head.contains("name=\"file\"")) {
                file = content;
            }
            at = next;
        }
        // Removing the token lets it admit only one upload, whereas a Qiniu upload token stays
        // usable until the deadline in its policy.
        JsonElement key = token == null ? null : t("token").remove(token);
        if (key == null || file == null) {
            // A bad or used token is answered with HTTP 200 and errorCode 1 here, whereas Qiniu's
            // upload server answers a bad token with HTTP 401.
            throw new Fail(1, "上传凭证无效");
        }
        t("file").addProperty(key.getAsString(), Base64.getEncoder().encodeToString(file));
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key.getAsString());
        answer.addProperty("urlPreview", base + "qiniu/file/" + key.getAsString());
        // Qiniu's default answer to an upload is the file's hash and key, and here urlPreview
        // takes the place of the hash.
        return answer;
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String s(String text) {
        return text == null ? "" : text;
    }
}
