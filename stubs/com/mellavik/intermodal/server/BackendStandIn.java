// A stand-in for the platform's server: answers the app's HttpCom endpoints from a JSON data file (stubs/server-data.json).
package com.mellavik.intermodal.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Serves POST /app/... (form params, replies {"code":200,"msg":"ok","data":...}, failures code 400 with msg),
 * GET pages from the data's "pages" (longest path prefix), the auth-code redirect, /download/<game_id>.apk and
 * /download/app.apk (the app's own newer version, about_us's down_url).
 * In replies, a string value starting with "/" is a path on this server and goes out as a full URL.
 * The state that actions change (accounts, received gifts, collects, download counts) is written into the data object.
 * <p>
 * Data keys: about_us, agreement, register_ban, types, games (each game's own fields are GAME_DETAIL's reply; its
 * "servers" and "news" lists, its category_id and apk_size are used by the other game endpoints), home ("1"/"2"/"3" by
 * model), servers and rankings (lists by type), gifts (groups by game; each pack's "codes" are handed out in order,
 * then codes are generated), users (profile fields are GET_USER_INFO's reply; token finds the user; account and password
 * sign in, which gives a new token; real_name and idcard come from a real-name registration; bind_balances, bills,
 * messages, gifts {received, overdue} and collect are that user's other replies; BIND_PHONE, BIND_MAIL and USER_AUTH set
 * its phone, email, real_name and idcard; address {consignee, phone, address} is USER_ADDRESS's), new_user (a registered
 * account's defaults) and pages (web pages by path prefix).
 * Articles are the entries of home's "gonggao" and "article" lists and of the games' "news": the news list is home's
 * "article" and the games' "news" entries, each once, newest first; an article's detail merges every entry with its
 * article_id, so its "content" (its text) is written in one of them. coupons: the vouchers, each of a game_id, with
 * money, limit_money (0: no minimum), start_time and end_time; GAME_DETAIL's "coupon" (count, money) is worked out
 * from them, and a user's "coupons" holds the coupon_ids received.
 */
public class BackendStandIn {

    private static final String[] USER_PRIVATE = {"password", "token", "type", "bind_balances", "bills", "messages", "gifts", "collect", "coupons", "address"};
    private static final String[] GAME_PRIVATE = {"servers", "news", "apk_size"};

    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonElement>> api = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private String base;

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    public BackendStandIn(JsonObject data) {
        this.data = data;
        api.put("/app/about_us", p -> data.get("about_us"));
        api.put("/app/agreement", p -> data.get("agreement"));
        api.put("/app/user/register", this::register);
        api.put("/app/user/info", p -> strip(user(p), USER_PRIVATE));
        api.put("/app/user/is_ban", this::isBan);
        api.put("/app/user/auth_code", this::authCode);
        api.put("/app/user/balance_bind", p -> arr(user(p), "bind_balances"));
        api.put("/app/user/game_order", this::gameOrder);
        api.put("/app/user/my_gift", p -> myGifts(user(p)));
        api.put("/app/user/my_msg", p -> page(arr(user(p), "messages"), p));
        api.put("/app/home/data", this::homeData);
        api.put("/app/game/type", p -> arr(data, "types"));
        api.put("/app/game/type_games", this::typeGames);
        api.put("/app/game/discount", this::discount);
        api.put("/app/game/ranking", p -> page(arr(obj(data, "rankings"), p.getOrDefault("type", "")), p));
        api.put("/app/game/server", p -> page(arr(obj(data, "servers"), p.getOrDefault("type", "")), p));
        api.put("/app/game/detail", this::gameDetail);
        api.put("/app/game/server_detail", p -> arr(game(p), "servers"));
        api.put("/app/game/guess_like", this::guessLike);
        api.put("/app/game/gift", this::gameGifts);
        api.put("/app/game/news", p -> page(arr(game(p), "news"), p));
        api.put("/app/game/collect", this::collect);
        api.put("/app/game/down_mark", this::downMark);
        api.put("/app/game/down_url", this::downUrl);
        api.put("/app/gift/list", this::giftList);
        api.put("/app/gift/receive", this::giftReceive);
        api.put("/app/gift/delete", this::giftDelete);
        api.put("/app/user/login", this::login);
        api.put("/app/game/search", this::search);
        api.put("/app/news/list", this::newsList);
        api.put("/app/news/detail", this::newsDetail);
        api.put("/app/gift/detail", this::giftDetail);
        api.put("/app/coupon/list", this::couponList);
        api.put("/app/coupon/receive", this::couponReceive);
        api.put("/app/user/bind_phone", p -> set(user(p), p, "phone"));
        api.put("/app/user/bind_mail", p -> set(user(p), p, "email"));
        api.put("/app/user/auth", p -> set(user(p), p, "real_name", "idcard"));
        api.put("/app/user/address", p -> p.containsKey("consignee")
                ? set(obj(user(p), "address"), p, "consignee", "phone", "address") : obj(user(p), "address"));
    }

    public BackendStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/server-data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        JsonObject data;
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        BackendStandIn standIn = new BackendStandIn(data).start(port);
        System.out.println("Backend stand-in serving " + file + " on http://localhost:" + standIn.port());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        try {
            if (api.containsKey(path)) {
                JsonObject reply = new JsonObject();
                try {
                    JsonElement d = api.get(path).apply(p);
                    reply.addProperty("code", 200);
                    reply.addProperty("msg", "ok");
                    reply.add("data", d == null ? JsonNull.INSTANCE : onThisServer(d));
                } catch (Fail f) {
                    reply.addProperty("code", 400);
                    reply.addProperty("msg", f.getMessage());
                    reply.add("data", JsonNull.INSTANCE);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                download(ex, path.substring(10).replace(".apk", ""));
            } else if (path.startsWith("/mobile/user/check_auth_code/")) {
                checkAuthCode(ex, path);
            } else {
                page(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", ("服务器错误：" + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- endpoints

    private JsonElement register(Map<String, String> p) {
        String account = p.getOrDefault("phone", ""), password = p.getOrDefault("password", "");
        isBan(p);
        if (account.isEmpty() || password.isEmpty()) throw new Fail("账号和密码不能为空");
        JsonArray users = arr(data, "users");
        if (find(users, "account", account) != null) throw new Fail("该账号已被注册");
        int id = 1;
        for (JsonElement u : users) id = Math.max(id, u.getAsJsonObject().get("user_id").getAsInt() + 1);
        JsonObject u = obj(data, "new_user").deepCopy();
        u.addProperty("user_id", String.valueOf(id));
        u.addProperty("account", account);
        u.addProperty("nickname", account);
        u.addProperty("password", password);
        u.addProperty("type", p.getOrDefault("type", ""));
        for (String key : new String[]{"real_name", "idcard"}) if (p.containsKey(key)) u.addProperty(key, p.get(key));
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        users.add(u);
        JsonObject r = new JsonObject();
        r.add("token", u.get("token"));
        r.add("user_id", u.get("user_id"));
        r.add("account", u.get("account"));
        return r;
    }

    private JsonElement isBan(Map<String, String> p) {
        if (data.has("register_ban") && data.get("register_ban").getAsBoolean()) throw new Fail("暂不开放注册");
        return new JsonPrimitive("");
    }

    private JsonElement authCode(Map<String, String> p) {
        JsonObject u = user(p);
        String code = "ac" + str(u, "user_id") + "x" + (authCodes.size() + 1);
        authCodes.put(code, str(u, "user_id"));
        return new JsonPrimitive(code);
    }

    private JsonElement gameOrder(Map<String, String> p) {
        JsonObject bills = obj(user(p), "bills");
        JsonObject r = new JsonObject();
        r.add("total", bills.has("total") ? bills.get("total") : new JsonPrimitive("0.00"));
        r.add("data", page(arr(bills, "data"), p));
        return r;
    }

    private JsonObject myGifts(JsonObject u) {
        JsonObject gifts = obj(u, "gifts");
        arr(gifts, "received");
        arr(gifts, "overdue");
        return gifts;
    }

    private JsonElement homeData(Map<String, String> p) {
        JsonObject home = obj(data, "home");
        String model = p.getOrDefault("model", "");
        if (!home.has(model)) throw new Fail("没有该模块的首页数据");
        return home.get(model);
    }

    private JsonElement typeGames(Map<String, String> p) {
        String category = p.getOrDefault("category_id", "0");
        JsonArray out = new JsonArray();
        for (JsonElement g : arr(data, "games"))
            if (category.equals("0") || str(g.getAsJsonObject(), "category_id").equals(category))
                out.add(strip(g.getAsJsonObject(), GAME_PRIVATE));
        return page(out, p);
    }

    private JsonElement discount(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement g : arr(data, "games"))
            if (g.getAsJsonObject().has("discount_type") && g.getAsJsonObject().get("discount_type").getAsInt() != 0)
                out.add(strip(g.getAsJsonObject(), GAME_PRIVATE));
        return page(out, p);
    }

    private JsonElement gameDetail(Map<String, String> p) {
        JsonObject g = strip(game(p), GAME_PRIVATE);
        JsonObject u = optUser(p);
        g.addProperty("is_collect", u != null && arr(u, "collect").contains(new JsonPrimitive(str(g, "game_id"))) ? 1 : 0);
        BigDecimal money = BigDecimal.ZERO;
        List<JsonObject> coupons = coupons(str(g, "game_id"));
        for (JsonObject c : coupons) money = money.add(new BigDecimal(str(c, "money")));
        JsonObject coupon = new JsonObject();
        coupon.addProperty("count", coupons.size());
        coupon.addProperty("money", money.toPlainString());
        g.add("coupon", coupon);
        return g;
    }

    private JsonElement guessLike(Map<String, String> p) {
        String id = str(game(p), "game_id");
        JsonArray out = new JsonArray();
        for (JsonElement g : arr(data, "games"))
            if (!str(g.getAsJsonObject(), "game_id").equals(id)) out.add(strip(g.getAsJsonObject(), GAME_PRIVATE));
        return out;
    }

    private JsonElement gameGifts(Map<String, String> p) {
        String id = str(game(p), "game_id");
        JsonObject u = optUser(p);
        JsonArray out = new JsonArray();
        JsonObject group = find(arr(data, "gifts"), "game_id", id);
        if (group != null)
            for (JsonElement gift : arr(group, "gblist")) out.add(stamp(gift.getAsJsonObject(), u));
        return page(out, p);
    }

    private JsonElement collect(Map<String, String> p) {
        JsonArray collect = arr(user(p), "collect");
        JsonPrimitive id = new JsonPrimitive(str(game(p), "game_id"));
        if (collect.remove(id)) return new JsonPrimitive("2");
        collect.add(id);
        return new JsonPrimitive("1");
    }

    private JsonElement downMark(Map<String, String> p) {
        JsonObject g = game(p);
        g.addProperty("dow_num", String.valueOf(intOf(g, "dow_num") + 1));
        return new JsonPrimitive("");
    }

    private JsonElement downUrl(Map<String, String> p) {
        user(p);
        JsonObject r = new JsonObject();
        r.addProperty("url", "/download/" + str(game(p), "game_id") + ".apk");
        return r;
    }

    private JsonElement giftList(Map<String, String> p) {
        JsonObject u = optUser(p);
        JsonArray out = new JsonArray();
        for (JsonElement group : arr(data, "gifts")) {
            JsonObject g = group.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement gift : arr(g, "gblist")) list.add(stamp(gift.getAsJsonObject(), u));
            g.add("gblist", list);
            out.add(g);
        }
        return page(out, p);
    }

    private JsonElement giftReceive(Map<String, String> p) {
        JsonObject u = user(p);
        String giftId = p.getOrDefault("gift_id", "");
        JsonObject group = null, gift = null;
        for (JsonElement g : arr(data, "gifts")) {
            gift = find(arr(g.getAsJsonObject(), "gblist"), "gift_id", giftId);
            if (gift != null) {
                group = g.getAsJsonObject();
                break;
            }
        }
        if (gift == null) throw new Fail("礼包不存在");
        JsonArray received = arr(myGifts(u), "received");
        JsonObject got = find(received, "gift_id", giftId);
        if (got == null) {
            if (intOf(u, "vip_level") < intOf(gift, "vip")) throw new Fail("领取失败！");
            JsonArray codes = arr(gift, "codes");
            String code = codes.size() > 0 ? codes.remove(0).getAsString() : "GB" + giftId + "U" + str(u, "user_id");
            got = new JsonObject();
            got.addProperty("id", nextGiftId(u));
            got.addProperty("gift_id", str(gift, "gift_id"));
            got.addProperty("icon", str(group, "icon"));
            got.addProperty("game_name", str(group, "game_name"));
            got.addProperty("gift_name", str(gift, "giftbag_name"));
            got.addProperty("start_time", str(gift, "start_time"));
            got.addProperty("end_time", str(gift, "end_time"));
            got.addProperty("novice", code);
            received.add(got);
        }
        JsonObject r = new JsonObject();
        r.add("novice", got.get("novice"));
        return r;
    }

    private JsonElement giftDelete(Map<String, String> p) {
        JsonArray overdue = arr(myGifts(user(p)), "overdue");
        JsonObject gift = find(overdue, "id", p.getOrDefault("gift_id", ""));
        if (gift == null) throw new Fail("礼包不存在");
        overdue.remove(gift);
        return new JsonPrimitive("");
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject u = find(arr(data, "users"), "account", p.getOrDefault("account", ""));
        if (u == null || !str(u, "password").equals(p.getOrDefault("password", ""))) throw new Fail("账号或密码错误");
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject r = new JsonObject();
        r.add("token", u.get("token"));
        r.add("user_id", u.get("user_id"));
        r.add("account", u.get("account"));
        return r;
    }

    private JsonElement search(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "");
        JsonArray out = new JsonArray();
        for (JsonElement g : arr(data, "games"))
            if (str(g.getAsJsonObject(), "game_name").contains(keyword)) out.add(strip(g.getAsJsonObject(), GAME_PRIVATE));
        return page(out, p);
    }

    private JsonElement newsList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (JsonObject a : articles("article"))
            if (ids.add(str(a, "article_id"))) list.add(strip(a, "content"));
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "create_time")).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return page(out, p);
    }

    private JsonElement newsDetail(Map<String, String> p) {
        JsonObject r = new JsonObject();
        for (JsonObject a : articles("article", "gonggao"))
            if (str(a, "article_id").equals(p.getOrDefault("article_id", "")))
                for (Map.Entry<String, JsonElement> e : a.entrySet()) if (!r.has(e.getKey())) r.add(e.getKey(), e.getValue());
        if (r.size() == 0) throw new Fail("文章不存在");
        return r;
    }

    /** The gift centre's group of the pack, holding only that pack. */
    private JsonElement giftDetail(Map<String, String> p) {
        for (JsonElement group : arr(data, "gifts")) {
            JsonObject gift = find(arr(group.getAsJsonObject(), "gblist"), "gift_id", p.getOrDefault("gift_id", ""));
            if (gift != null) {
                JsonObject g = strip(group.getAsJsonObject(), "gblist");
                JsonArray list = new JsonArray();
                list.add(stamp(gift, optUser(p)));
                g.add("gblist", list);
                return g;
            }
        }
        throw new Fail("礼包不存在");
    }

    private JsonElement couponList(Map<String, String> p) {
        JsonObject u = optUser(p);
        JsonArray out = new JsonArray();
        for (JsonObject c : coupons(str(game(p), "game_id"))) {
            JsonObject o = c.deepCopy();
            o.addProperty("geted", u != null && arr(u, "coupons").contains(new JsonPrimitive(str(c, "coupon_id"))) ? 1 : 0);
            out.add(o);
        }
        return page(out, p);
    }

    private JsonElement couponReceive(Map<String, String> p) {
        JsonArray mine = arr(user(p), "coupons");
        JsonObject c = find(arr(data, "coupons"), "coupon_id", p.getOrDefault("coupon_id", ""));
        if (c == null) throw new Fail("代金券不存在");
        JsonPrimitive id = new JsonPrimitive(str(c, "coupon_id"));
        if (mine.contains(id)) throw new Fail("已领取过该代金券");
        mine.add(id);
        return new JsonPrimitive("");
    }

    /** Stores these params, none of which may be empty, on the object and answers them. */
    private static JsonObject set(JsonObject o, Map<String, String> p, String... keys) {
        for (String key : keys) if (p.getOrDefault(key, "").isEmpty()) throw new Fail("请填写完整信息");
        JsonObject r = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, p.get(key));
            r.addProperty(key, p.get(key));
        }
        return r;
    }

    // ---- GET: download, auth-code redirect, pages

    private void download(HttpExchange ex, String gameId) throws IOException {
        JsonObject g = gameId.equals("app") ? obj(data, "about_us") : find(arr(data, "games"), "game_id", gameId);
        if (g == null) {
            send(ex, 404, "text/plain; charset=utf-8", "没有该游戏".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] apk = new byte[g.has("apk_size") ? g.get("apk_size").getAsInt() : 4096];
        // The package is random bytes from a Random seeded with the game id's hash, so every
        // request for one game gets the same bytes and a ranged resume continues the same content.
        // Unlike the platform's download, those bytes are not an installable game package.
        new Random(gameId.hashCode()).nextBytes(apk);
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6).split("-")[0]) : 0;
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        byte[] body = new byte[Math.max(0, apk.length - from)];
        System.arraycopy(apk, Math.min(from, apk.length), body, 0, body.length);
        send(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive", body);
    }

    private void checkAuthCode(HttpExchange ex, String path) throws IOException {
        int a = path.indexOf("/auth_code/"), s = path.indexOf("/request_source/"), r = path.indexOf("/redirect_url/");
        Base64.Decoder b64 = Base64.getMimeDecoder();
        String code = new String(b64.decode(path.substring(a + 11, s)), StandardCharsets.UTF_8);
        if (!authCodes.containsKey(code)) {
            send(ex, 403, "text/html; charset=utf-8", html("校验失败", "<p>校验码无效，请重新进入。</p>"));
            return;
        }
        ex.getResponseHeaders().set("Location", new String(b64.decode(path.substring(r + 14)), StandardCharsets.UTF_8));
        send(ex, 302, "text/html; charset=utf-8", new byte[0]);
    }

    private void page(HttpExchange ex, String path) throws IOException {
        String best = null;
        for (String prefix : obj(data, "pages").keySet())
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        if (best == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("没有该页面：" + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject page = obj(obj(data, "pages"), best);
        send(ex, 200, "text/html; charset=utf-8", html(str(page, "title"), str(page, "body")));
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- data helpers

    /** A copy in which every string starting with "/" (a path on this server) becomes a full URL. */
    private JsonElement onThisServer(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/"))
            return new JsonPrimitive(base + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(onThisServer(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), onThisServer(x.getValue()));
            return o;
        }
        return e;
    }

    private JsonObject user(Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        JsonObject u = token.isEmpty() ? find(arr(data, "users"), "user_id", p.getOrDefault("user_id", ""))
                : find(arr(data, "users"), "token", token);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private JsonObject optUser(Map<String, String> p) {
        try {
            return user(p);
        } catch (Fail f) {
            return null;
        }
    }

    private JsonObject game(Map<String, String> p) {
        JsonObject g = find(arr(data, "games"), "game_id", p.getOrDefault("game_id", ""));
        if (g == null) throw new Fail("游戏不存在");
        return g;
    }

    /** The entries of home's lists of these names (every model), then the games' news. */
    private List<JsonObject> articles(String... homeLists) {
        List<JsonObject> all = new ArrayList<>();
        for (String list : homeLists)
            for (Map.Entry<String, JsonElement> home : obj(data, "home").entrySet())
                if (home.getValue().getAsJsonObject().has(list))
                    for (JsonElement a : home.getValue().getAsJsonObject().getAsJsonArray(list)) all.add(a.getAsJsonObject());
        for (JsonElement g : arr(data, "games"))
            if (g.getAsJsonObject().has("news"))
                for (JsonElement a : g.getAsJsonObject().getAsJsonArray("news")) all.add(a.getAsJsonObject());
        return all;
    }

    private List<JsonObject> coupons(String gameId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : arr(data, "coupons"))
            if (str(c.getAsJsonObject(), "game_id").equals(gameId)) list.add(c.getAsJsonObject());
        return list;
    }

    private JsonObject stamp(JsonObject gift, JsonObject u) {
        JsonObject g = strip(gift, "codes");
        JsonObject got = u == null ? null : find(arr(myGifts(u), "received"), "gift_id", str(gift, "gift_id"));
        g.addProperty("geted", got == null ? 0 : 1);
        g.addProperty("novice", got == null ? "" : str(got, "novice"));
        return g;
    }

    private int nextGiftId(JsonObject u) {
        int id = 1;
        for (String list : new String[]{"received", "overdue"})
            for (JsonElement g : arr(myGifts(u), list)) id = Math.max(id, intOf(g.getAsJsonObject(), "id") + 1);
        return id;
    }

    private static JsonArray page(JsonArray list, Map<String, String> p) {
        if (!p.containsKey("page")) return list;
        int page = Integer.parseInt(p.get("page")), limit = Integer.parseInt(p.getOrDefault("limit", "10"));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(list.size(), page * limit); i++) out.add(list.get(i));
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list)
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject strip(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> p = new HashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }
}
