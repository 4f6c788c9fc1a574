// Backend stand-in for runs and tests only, never compiled into the app: an in-memory merchant/wallet
// server for Api.kt and Repository.kt. It listens on 127.0.0.1 at a free port, loads its state from
// seed.json, and computes every answer from that state. An error is a non-2xx answer with {"message": "..."}.
//
// JSON keys assumed for the app models that are not written yet (snake_case, as the app's Gson names them):
//   Topup:  topup_id ("TOPUP_<shiftNo>_<createdAt>_<n>"; the app shows part 3), shift_id, company_id, brand_id,
//           store_id, customer_wallet_id, customer_wallet_fullname, customer_wallet_phone, cashier_wallet_id,
//           cashier_wallet_fullname, cashier_wallet_phone, amount, amount_point, point_name, topup_method_id,
//           created_at (seconds)
//   Point:  id, name (sent back as SendTransaction.point_name), rate (points per VND), brand_id, store_ids
//   Method: id (sent back as SendTransaction.topup_method_id; "COD" = cash), name, bonus_percent, brand_id, store_ids
//   ListTopupMethodPayment: topup_method_id, amount, amount_point
//   ListTopupPoint:         point_name, amount, amount_point
//   PaymentInfo: not served here; the app reads its method_id and name.
package com.norrevik.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern AK_TOKEN = Pattern.compile("akstub-(\\d{1,3})-(\\d{1,9})-.*");

    /** One request: the member behind the wallet token (null on open routes), that token, body and query. */
    static final class Req {
        JsonObject me, body;
        String token;
        Map<String, String> query = new HashMap<>();
    }

    interface Route { JsonElement run(Req q); }

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private final String seedPath;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> walletTokens = new HashMap<>(), txTokens = new HashMap<>();
    private JsonObject seed;
    private JsonArray members, brands, points, methods, shifts, topups;

    private BackendStub(String seedPath) throws IOException {
        this.seedPath = seedPath;
        reset();
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendStub start(String seedPath) {
        try {
            return new BackendStub(seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public String accountKitUrl() { return baseUrl() + "accountkit/v1.3/me/"; }

    public void stop() { server.stop(0); }

    /** Back to the seed: members, shifts and top-ups reloaded, every token forgotten. */
    public synchronized void reset() {
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        members = arr(seed, "members");
        brands = arr(seed, "brands");
        points = arr(seed, "points");
        methods = arr(seed, "methods");
        shifts = arr(seed, "shifts");
        topups = arr(seed, "topups");
        walletTokens.clear();
        txTokens.clear();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? args[0] : "stubs/backend/seed.json");
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    private void on(String key, boolean needsToken, Route route) {
        routes.put(key, route);
        if (!needsToken) open.add(key);
    }

    private void routes() {
        on("POST /merchant/api/v1/login_manager", false, q -> {
            String phone = first(str(q.body, "phone_number"), str(q.body, "data"));
            for (JsonObject m : each(members))
                if (eq(str(m, "company_id"), str(q.body, "company_id")) && eq(phone(str(m, "phone_number")), phone(phone))
                        && eq(str(m, "password"), str(q.body, "password")))
                    return view(m, issue(m));
            throw new Fail(401, "Sai mã công ty, số điện thoại hoặc mật khẩu");
        });
        on("GET /merchant/api/v1/logout", true, q -> {
            walletTokens.remove(q.token);
            return null;
        });
        on("POST /user/api/v1/register", false, q -> {
            JsonObject ak = accountKit(str(q.body, "account_kit_token"));
            if (!eq(phone(str(ak.getAsJsonObject("phone"), "number")), phone(str(q.body, "phone_number"))))
                throw new Fail(400, "Số điện thoại không khớp với AccountKit");
            if (byPhone(str(q.body, "phone_number")) != null) throw new Fail(409, "User existed");
            String password = str(q.body, "password");
            if (password == null || password.length() < 6 || !password.equals(str(q.body, "confirm_password")))
                throw new Fail(400, "Mật khẩu phải có 6 ký tự và trùng với mật khẩu xác nhận");
            JsonObject m = new JsonObject();
            m.addProperty("id", "W" + (members.size() + 1));
            for (String k : new String[]{"fullname", "phone_number", "phone_country_prefix", "phone_national_number", "email", "password"})
                m.addProperty(k, str(q.body, k));
            m.addProperty("balance", 0);
            members.add(m);
            return view(m, issue(m));
        });
        on("POST /user/api/v1/checkuser", false, q -> {
            JsonObject m = byPhone(str(q.body, "data"));
            if (m == null) throw new Fail(404, "Số điện thoại chưa có ví");
            return view(m, null);
        });
        on("POST /merchant/api/v1/cashier/list_store_cashier", false, q -> {
            JsonObject m = first(find(members, "id", str(q.body, "id")), byPhone(str(q.body, "phone_number")));
            if (m == null) throw new Fail(404, "Không tìm thấy thu ngân");
            return list(cashierStores(m), false, o -> true);
        });
        on("GET /app/api/v1/setting/app_config", true, q -> seed.getAsJsonObject("app_config"));
        on("GET /merchant/api/v1/get_current_shift", true, q -> first(currentShift(q.me), new JsonObject()));
        on("POST /merchant/api/v1/shift", true, q -> {
            if (currentShift(q.me) != null) throw new Fail(409, "Bạn đang có một ca chưa đóng");
            JsonObject store = null;
            for (JsonObject s : each(cashierStores(q.me)))
                if (eq(str(s, "store_id"), str(q.body, "store_id")) && eq(str(s, "brand_id"), str(q.body, "brand_id"))) store = s;
            if (store == null) throw new Fail(403, "Bạn không có quyền mở ca ở cửa hàng này");
            String id = "SHIFT_" + str(store, "store_id") + "_" + (shifts.size() + 1);
            JsonObject s = new JsonObject();
            s.addProperty("_id", id);
            s.addProperty("shift_id", id);
            s.addProperty("doc_type", "shift");
            s.addProperty("status", "open");
            s.addProperty("company_id", str(q.me, "company_id"));
            s.addProperty("brand_id", str(store, "brand_id"));
            s.addProperty("store_id", str(store, "store_id"));
            s.addProperty("start_date", now());
            s.addProperty("opening_balance", num(q.body, "opening_balance"));
            s.addProperty("total_amount", 0);
            s.addProperty("ending_balance", num(q.body, "opening_balance"));
            party(s, "cashier", q.me);
            s.add("list_topup_method_payment", new JsonArray());
            s.add("list_topup_point", new JsonArray());
            shifts.add(s);
            return s;
        });
        on("POST /merchant/api/v1/shift/close_shift", true, q -> {
            JsonObject s = currentShift(q.me);
            if (s == null || !eq(str(s, "shift_id"), str(q.body, "shift_id"))) throw new Fail(404, "Không tìm thấy ca đang mở");
            s.addProperty("status", "close");
            s.addProperty("end_date", now());
            return s;
        });
        on("GET /merchant/api/v1/shift/list_shift_cashier", true, q -> list(shifts, true, s ->
                eq(str(s, "store_id"), q.query.get("store_id")) && eq(str(s, "brand_id"), q.query.get("brand_id"))
                        && (q.query.get("company_id") == null || eq(str(s, "company_id"), q.query.get("company_id")))));
        on("GET /merchant/api/v1/topup/list_topup_points", true, q -> list(points, false, o -> offered(o, q.query)));
        on("GET /merchant/api/v1/topup/list_topup_method", true, q -> list(methods, false, o -> offered(o, q.query)));
        on("GET /merchant/api/v1/topup/list_topup", true, q -> list(topups, true, t -> eq(str(t, "shift_id"), q.query.get("shift_id"))));
        on("POST /user/api/v1/generate_wallet_transaction_token", true, q -> {
            if (!eq(str(q.me, "password"), str(q.body, "password"))) throw new Fail(400, "Mật khẩu không đúng");
            String token = "tx-" + UUID.randomUUID();
            txTokens.put(token, str(q.me, "id"));
            JsonObject r = new JsonObject();
            r.addProperty("data", token);
            return r;
        });
        on("POST /merchant/api/v1/topup", true, q -> {
            if (!eq(txTokens.remove(str(q.body, "transaction_token")), str(q.me, "id")))
                throw new Fail(401, "Mã giao dịch không hợp lệ hoặc đã dùng");
            JsonObject s = currentShift(q.me);
            if (s == null) throw new Fail(400, "Bạn chưa mở ca");
            JsonObject c = first(find(members, "id", str(q.body, "customer_wallet_id")), byPhone(str(q.body, "customer_wallet_phone")));
            if (c == null) throw new Fail(404, "Không tìm thấy ví người nhận");
            Map<String, String> where = new HashMap<>();
            where.put("brand_id", str(s, "brand_id"));
            where.put("store_id", str(s, "store_id"));
            JsonObject point = null, method = null;
            for (JsonObject o : each(points)) if (offered(o, where) && eq(str(o, "name"), str(q.body, "point_name"))) point = o;
            for (JsonObject o : each(methods)) if (offered(o, where) && eq(str(o, "id"), str(q.body, "topup_method_id"))) method = o;
            if (point == null || method == null) throw new Fail(400, "Point hoặc phương thức nạp không hợp lệ");
            long amount = num(q.body, "amount");
            if (amount <= 0) throw new Fail(400, "Số tiền nạp không hợp lệ");
            long gained = Math.round(amount * dbl(point, "rate", 1) * (100 + dbl(method, "bonus_percent", 0)) / 100);
            String shiftId = str(s, "shift_id");
            JsonObject t = new JsonObject();
            t.addProperty("topup_id", "TOPUP_" + shiftId.substring(shiftId.lastIndexOf('_') + 1) + "_" + now() + "_" + (topups.size() + 1));
            t.addProperty("shift_id", shiftId);
            for (String k : new String[]{"company_id", "brand_id", "store_id"}) t.addProperty(k, str(s, k));
            party(t, "customer", c);
            party(t, "cashier", q.me);
            t.addProperty("amount", amount);
            t.addProperty("amount_point", gained);
            t.addProperty("point_name", str(point, "name"));
            t.addProperty("topup_method_id", str(method, "id"));
            t.addProperty("created_at", now());
            topups.add(t);
            s.addProperty("total_amount", num(s, "total_amount") + amount);
            s.addProperty("ending_balance", num(s, "opening_balance") + num(s, "total_amount"));
            sum(s.getAsJsonArray("list_topup_method_payment"), "topup_method_id", str(method, "id"), amount, gained);
            sum(s.getAsJsonArray("list_topup_point"), "point_name", str(point, "name"), amount, gained);
            c.addProperty("balance", num(c, "balance") + gained);
            return t;
        });
        // The real AccountKit service checks the access token and reports the phone number
        // verified for it, but this stub checks only the akstub pattern and reads the phone number
        // straight out of the token.
        on("GET /accountkit/v1.3/me", false, q -> accountKit(q.query.get("access_token")));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceAll("/+$", "");
            Route route = routes.get(key);
            if (route == null) throw new Fail(404, "Không có địa chỉ " + key);
            Req q = new Req();
            q.token = ex.getRequestHeaders().getFirst("X-WALLET-USER-TOKEN");
            if (!open.contains(key) && (q.me = find(members, "id", walletTokens.get(q.token))) == null)
                throw new Fail(401, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
            Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = in.hasNext() ? in.next() : "";
            q.body = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&"))
                if (pair.indexOf('=') > 0)
                    q.query.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
            out = route.run(q);
        } catch (Fail f) {
            code = f.code;
            out = message(f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            out = message("Yêu cầu không hợp lệ: " + e.getMessage());
        }
        byte[] bytes = out == null ? new byte[0] : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 204 : code, out == null ? -1 : bytes.length);
        if (out != null) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private String issue(JsonObject member) {
        String token = "wt-" + UUID.randomUUID();
        walletTokens.put(token, str(member, "id"));
        return token;
    }

    /** The member as the app sees it: no password, brands with their stores, and the token when one is issued. */
    private JsonObject view(JsonObject m, String token) {
        JsonObject v = m.deepCopy();
        v.remove("password");
        v.add("role_brands", roleBrands(m));
        v.add("role_points", arr(m, "role_points"));
        if (token != null) v.addProperty("token", token);
        return v;
    }

    private JsonArray roleBrands(JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject rb : each(arr(m, "role_brands"))) {
            JsonObject brand = find(brands, "brand_id", str(rb, "brand_id"));
            if (brand == null) continue;
            JsonObject r = new JsonObject();
            r.addProperty("brand_id", str(brand, "brand_id"));
            r.addProperty("name", str(brand, "name"));
            r.addProperty("role", str(rb, "role"));
            r.addProperty("role_name", str(rb, "role_name"));
            JsonArray stores = new JsonArray();
            for (JsonObject st : each(arr(brand, "stores")))
                if (!rb.has("store_ids") || arr(rb, "store_ids").contains(st.get("store_id"))) {
                    JsonObject s = st.deepCopy();
                    s.addProperty("_id", str(st, "store_id"));
                    s.addProperty("brand_id", str(brand, "brand_id"));
                    stores.add(s);
                }
            r.add("list_store", stores);
            out.add(r);
        }
        return out;
    }

    private JsonArray cashierStores(JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject rb : each(roleBrands(m)))
            if ("brand_cashier".equals(str(rb, "role"))) out.addAll(arr(rb, "list_store"));
        return out;
    }

    private JsonObject currentShift(JsonObject cashier) {
        for (JsonObject s : each(shifts))
            if ("open".equals(str(s, "status")) && eq(str(s, "cashier_wallet_id"), str(cashier, "id"))) return s;
        return null;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject m : each(members)) if (eq(phone(str(m, "phone_number")), phone(phone))) return m;
        return null;
    }

    /** An AccountKit "me" answer for a token of the app's AccountKit stand-in: akstub-<prefix>-<national>-<anything>. */
    private static JsonObject accountKit(String token) {
        Matcher mt = AK_TOKEN.matcher(token == null ? "" : token);
        if (!mt.matches()) throw new Fail(400, "Token AccountKit không hợp lệ");
        JsonObject phone = new JsonObject();
        phone.addProperty("number", "+" + mt.group(1) + mt.group(2));
        phone.addProperty("country_prefix", Integer.parseInt(mt.group(1)));
        phone.addProperty("national_number", Integer.parseInt(mt.group(2)));
        JsonObject r = new JsonObject();
        r.addProperty("id", Long.parseLong(mt.group(1) + mt.group(2)));
        r.add("phone", phone);
        r.addProperty("token", token);
        return r;
    }

    private static boolean offered(JsonObject o, Map<String, String> where) {
        String store = where.get("store_id");
        return eq(str(o, "brand_id"), where.get("brand_id"))
                && (!o.has("store_ids") || store != null && arr(o, "store_ids").contains(new JsonPrimitive(store)));
    }

    private static void sum(JsonArray list, String key, String value, long amount, long gained) {
        JsonObject e = find(list, key, value);
        if (e == null) {
            e = new JsonObject();
            e.addProperty(key, value);
            list.add(e);
        }
        e.addProperty("amount", num(e, "amount") + amount);
        e.addProperty("amount_point", num(e, "amount_point") + gained);
    }

    private static void party(JsonObject target, String role, JsonObject m) {
        target.addProperty(role + "_wallet_id", str(m, "id"));
        target.addProperty(role + "_wallet_fullname", str(m, "fullname"));
        target.addProperty(role + "_wallet_phone", str(m, "phone_number"));
    }

    /** {"objects": [...]} of the kept items, in seed order or newest first. */
    private static JsonObject list(JsonArray items, boolean newestFirst, Predicate<JsonObject> keep) {
        List<JsonObject> all = each(items);
        if (newestFirst) Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject o : all) if (keep.test(o)) out.add(o);
        JsonObject r = new JsonObject();
        r.add("objects", out);
        return r;
    }

    private static JsonObject message(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("message", text);
        return r;
    }

    /** Digits only, a leading 0 read as Vietnam's 84: "0912 345 678" and "+84912345678" are the same phone. */
    private static String phone(String p) {
        String d = p == null ? "" : p.replaceAll("\\D", "");
        return d.startsWith("0") ? "84" + d.substring(1) : d.isEmpty() ? null : d;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonObject o : each(items)) if (eq(str(o, key), value)) return o;
        return null;
    }

    private static List<JsonObject> each(JsonArray items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static double dbl(JsonObject o, String key, double fallback) {
        return o.has(key) ? o.get(key).getAsDouble() : fallback;
    }

    private static boolean eq(String a, String b) { return a != null && a.equals(b); }

    private static <T> T first(T a, T b) { return a != null ? a : b; }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
