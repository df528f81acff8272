// Stand-in backend (not app code): the HTTP paths of the stand-in server and what each one does
// with the stored collections.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static stubserver.Store.arr;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.str;

/**
 * Paths are matched on their tail, so any prefix the app puts before them (the project name,
 * a path in the server URL, a host written in the code) reaches the same handler. Paths with a
 * handler of their own are registered below; every other known path comes from routes.txt as
 * "path op collection" and runs one of the generic operations on that collection.
 */
final class Api {
    interface H {
        Object run(Server.Req r);
    }

    /** A failed request: answered with state 0 and the message, which the app shows. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** Bytes served as they are (uploaded files). */
    static final class FileOut {
        final byte[] bytes;
        final String type;

        FileOut(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A JSON body written as it is, without the envelope. */
    static final class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();
    /** Parameters that carry the session, signature or paging rather than data. */
    private static final Set<String> META = new HashSet<>(Arrays.asList("token", "cmeAppToken", "signature", "appkey",
            "session", "method", "pageNum", "pageSize", "page", "rows", "timestamp", "cmsClient", "secId", "sign"));
    /** Parameters matched as text contained in the stored value. */
    private static final Set<String> SEARCH = new HashSet<>(Arrays.asList("content", "keyword", "keyWord", "kw", "name",
            "search", "s", "sname", "nickName", "trueName", "fileName", "paramStr", "message"));

    private final Store s;
    private final Im im;
    private final Map<String, H> special = new HashMap<>();
    private final Map<String, String[]> routes = new HashMap<>();
    private final Random random = new Random();

    Api(Store store, Im im, Path routesFile) throws IOException {
        this.s = store;
        this.im = im;
        if (Files.exists(routesFile)) {
            for (String line : Files.readAllLines(routesFile, StandardCharsets.UTF_8)) {
                String l = line.replaceAll("#.*", "").trim();
                if (l.isEmpty()) continue;
                String[] f = l.split("\\s+");
                if (f.length >= 3) routes.put(f[0], new String[]{f[1], f[2]});
            }
        }
        register();
        // a table path that ends in a path with a handler of its own goes to that handler
        routes.keySet().removeIf(p -> special.keySet().stream().anyMatch(p::endsWith));
    }

    Object handle(Server.Req r) {
        String path = r.path;
        String[] segs = Arrays.stream(path.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
        try {
            int img = path.indexOf("/showimg/");
            if (img >= 0) return file(path.substring(img + 9));
            if (path.endsWith("/upload/upload-download")) return file(r.first("fileid", "fileId", "id"));
            if (path.startsWith("/files/")) return file(path.substring(7));
            if (path.endsWith("/api") && !r.get("method").isEmpty()) return wrap(gateway(r));
            for (int i = 0; i < segs.length; i++) {
                String cand = "/" + String.join("/", Arrays.copyOfRange(segs, i, segs.length));
                H h = special.get(cand);
                if (h != null) return wrap(h.run(r));
                String[] rt = routes.get(cand);
                if (rt != null) return wrap(generic(rt[0], rt[1], r));
            }
            return error("404", "unknown path " + path);
        } catch (Fail f) {
            return error("0", f.getMessage());
        }
    }

    static JsonObject ok(Object data) {
        JsonObject o = obj("state", 1, "code", "1", "message", "请求成功");
        o.add("data", tree(data));
        return o;
    }

    static JsonObject error(String code, String message) {
        return obj("state", 0, "code", code, "message", message, "data", JsonNull.INSTANCE);
    }

    private static JsonElement tree(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        return GSON.toJsonTree(data);
    }

    private static Object wrap(Object data) {
        if (data instanceof Raw) return ((Raw) data).body;
        if (data instanceof FileOut) return data;
        return ok(data);
    }

    private String me(Server.Req r) {
        if (r.me == null) throw new Fail("未登录");
        return r.me;
    }

    // ---------------------------------------------------------------- generic collections

    private Object generic(String op, String coll, Server.Req r) {
        List<JsonObject> items = s.coll(coll);
        switch (op) {
            case "list":
                return page(matches(items, r), r, false);
            case "page":
                return page(matches(items, r), r, true);
            case "get": {
                // fetching by id finds the item whoever asks (the sender's userId is stored on it)
                List<JsonObject> m = r.get("id").isEmpty() ? new ArrayList<>() : byKeys(items, r);
                if (m.isEmpty()) m = matches(items, r);
                return m.isEmpty() ? null : m.get(0);
            }
            case "count":
                return matches(items, r).size();
            case "exists":
                return !matches(items, r).isEmpty();
            case "add":
                return add(coll, r);
            case "set": {
                List<JsonObject> m = byKeys(items, r);
                if (m.isEmpty()) return add(coll, r);
                for (JsonObject o : m) merge(o, r);
                return m.get(0);
            }
            case "del": {
                List<JsonObject> m = byKeys(items, r);
                if (m.isEmpty()) throw new Fail("数据不存在");
                items.removeAll(m);
                return null;
            }
            default:
                throw new Fail("unknown operation " + op);
        }
    }

    /**
     * What the older group info and chat info ask (the group's details, members, name, leaving it, the user's
     * group nickname and do-not-disturb, a friend's details and settings; its member picker's adding, removing and
     * inviting, and the owner's agreeing to an invite), what the older profile asks (a friend request, the friend's
     * circle pictures, the user's labels and the friend's) and the user's own profile, answered by the module's paths
     * from the same groups, friends and users, for the user its session names.
     */
    private static final Map<String, String> OLDER = Map.ofEntries(
            Map.entry("cme.intelligentPeople.group.details", "/group/query-group-details"),
            Map.entry("cme.intelligentPeople.group.memberList", "/group/get-group-member-list"),
            Map.entry("cme.intelligentPeople.group.setInfo", "/group/set-group-info"),
            Map.entry("cme.intelligentPeople.group.quit", "/group/quit-group-info"),
            Map.entry("cme.intelligentPeople.group.memberInfo", "/group/set-group-member-info"),
            Map.entry("cme.intelligentPeople.friend.query", "/product/friend/query-friend-details"),
            Map.entry("cme.intelligentPeople.friend.set", "/product/friend/set-friend-base-info"),
            Map.entry("cme.intelligentPeople.group.addMember", "/group/add-group-member-info"),
            Map.entry("cme.intelligentPeople.group.remove", "/group/quit-group-member-info"),
            Map.entry("cme.intelligentPeople.group.sendInvite", "/group/send-group-invite"),
            Map.entry("cme.intelligentPeople.group.agreeInvite", "/group/agree-group-invite"),
            Map.entry("cme.intelligentPeople.friend.request", "/product/friend/request/request-add-friend"),
            Map.entry("cme.intelligentPeople.circleContent.pics.id", "/product/circle/query-circle-content-pics-byuser"),
            Map.entry("cme.intelligentPeople.lable.getList", "/product/info/get-lable-list"),
            Map.entry("cme.intelligentPeople.friend.setLables", "/product/friend/set-friend-lables"),
            Map.entry("cme.intelligentPeople.info.getInfo.userId", "/product/info/get-smart-info"));

    /** The legacy gateway: /api?method=a.b.c.verb, the verb naming the operation. */
    private Object gateway(Server.Req r) {
        String m = r.get("method");
        if (m.equals("cme.user.file.upload")) return upload(r);
        if (m.matches("cme\\.user\\.file\\.(download|show).*")) return file(r.first("id", "fileId", "fileid"));
        if (m.equals("cme.intelligentPeople.complain.causeList")) { // the complaint reasons the platform offers (seeded)
            JsonArray a = new JsonArray();
            s.coll("complainCauses").forEach(a::add);
            return a;
        }
        // smart cards (the gateway's smartCard collection, seeded too): a friend's expert (type 2) and personal (type 1)
        // card, a card by id; one's own card is the one the asker (his session) made, and a card added is his
        if (m.startsWith("cme.intelPerson.smartCard.") && r.me == null)
            r = new Server.Req(r.method, r.path, r.p, r.files, s.sessionUser(r.get("session")), r.base);
        if (m.equals("cme.intelPerson.smartCard.myCard") && r.get("userId").isEmpty() && r.me != null) r.p.put("userId", r.me);
        if (m.equals("cme.intelPerson.smartCard.friendCard")) {
            JsonObject cards = new JsonObject();
            for (JsonObject c : s.findAll("gw.cme.intelPerson.smartCard", "createId", r.get("friendId")))
                if (str(c, "type").matches("[12]")) cards.add(str(c, "type").equals("2") ? "expertsCard" : "personalCard", c);
            return cards;
        }
        if (m.equals("cme.intelPerson.smartCard.cardInfo"))
            return found(s.find("gw.cme.intelPerson.smartCard", "id", r.get("cardId")), "卡片不存在");
        if (m.equals("cme.intelPerson.smartCard.collection.add")) { // a collect counts on the card, and is kept
            JsonObject card = s.find("gw.cme.intelPerson.smartCard", "id", r.get("cardId"));
            if (card != null) card.addProperty("collectionNum", num(card, "collectionNum") + 1);
        }
        if (m.equals("cme.intelligentPeople.friend.get")) { // the session user's friends (FriendList), named as the memoName sent
            JsonArray a = new JsonArray();
            for (JsonElement e : staff(found(s.sessionUser(r.get("session")), "未登录")))
                if (str(e.getAsJsonObject(), "memoName").contains(r.get("memoName"))) a.add(e);
            return a;
        }
        String same = OLDER.get(m);
        if (same != null) {
            Map<String, String> p = new HashMap<>(r.p);
            p.values().removeIf(String::isEmpty); // a value the older screens send empty stays as it is
            // the older friend.set's deleted: "0" deletes, "1" keeps (the module's "1" deletes)
            if (m.equals("cme.intelligentPeople.friend.set")) p.computeIfPresent("deleted", (k, v) -> "0".equals(v) ? "1" : "0");
            // the older group's inviteSwitch: "1" on, "0" off (the module's "3" and "2"), written and answered so
            if (m.equals("cme.intelligentPeople.group.setInfo")) p.computeIfPresent("inviteSwitch", (k, v) -> "1".equals(v) ? "3" : "2");
            Object o = special.get(same).run(new Server.Req(r.method, r.path, p, r.files, s.sessionUser(r.get("session")), r.base));
            // the older beans' forms: a member's memberId and userName; the user's true/false do-not-disturb, role "1" the owner
            if (o instanceof JsonArray) for (JsonElement e : (JsonArray) o) {
                e.getAsJsonObject().addProperty("memberId", str(e.getAsJsonObject(), "userId"));
                e.getAsJsonObject().addProperty("userName", str(e.getAsJsonObject(), "trueName"));
            }
            // a friend's: the nickname as userName (its 昵称), and a memoName only where a remark was set
            if (m.equals("cme.intelligentPeople.friend.query")) {
                JsonObject v = (JsonObject) o, f = friend(str(v, "ownId"), str(v, "friendId"));
                v.addProperty("userName", str(v, "userNickName"));
                if (f == null || str(f, "memoName").isEmpty()) v.remove("memoName");
            }
            JsonElement info = o instanceof JsonObject ? ((JsonObject) o).get("groupInfo") : null;
            if (info instanceof JsonObject g) g.addProperty("inviteSwitch", "3".equals(str(g, "inviteSwitch")) ? "1" : "0");
            JsonElement mine = o instanceof JsonObject ? ((JsonObject) o).get("memberInfo") : null;
            if (mine instanceof JsonObject) {
                JsonObject v = (JsonObject) mine;
                v.addProperty("disturbed", "1".equals(str(v, "disturbed")));
                v.addProperty("role", str(v, "isMaster"));
            }
            return o;
        }
        int dot = m.lastIndexOf('.');
        String verb = m.substring(dot + 1).toLowerCase();
        String coll = "gw." + (dot > 0 ? m.substring(0, dot) : m);
        String op = verb.matches("(add|save|create|send|publish|upload).*") ? "add"
                : verb.matches("(del|delete|remove|cancel).*") ? "del"
                : verb.matches("(set|edit|update|modify).*") ? "set"
                : verb.matches("(list|gets|search|notmelist).*") ? "list" : "get";
        return generic(op, coll, r);
    }

    private List<JsonObject> matches(List<JsonObject> items, Server.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (matches(o, r)) out.add(o);
        }
        return out;
    }

    /** Each sent value must equal the stored field of that name; fields the item lacks do not count. */
    private static boolean matches(JsonObject o, Server.Req r) {
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String k = e.getKey(), v = e.getValue() == null ? "" : e.getValue().trim();
            if (v.isEmpty() || META.contains(k)) continue;
            if (SEARCH.contains(k)) {
                if (o.has(k) ? !str(o, k).contains(v) : !anyContains(o, v)) return false;
                continue;
            }
            if (!o.has(k)) continue;
            String have = str(o, k);
            if (have.equals(v)) continue;
            if (v.contains(",") && Arrays.asList(v.split(",")).contains(have)) continue;
            return false;
        }
        return true;
    }

    private static boolean anyContains(JsonObject o, String v) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(v)) return true;
        }
        return false;
    }

    /** Items named by the request's id parameters; without any, the caller's own items. */
    private static List<JsonObject> byKeys(List<JsonObject> items, Server.Req r) {
        List<String> keys = new ArrayList<>();
        for (String k : r.p.keySet()) {
            if ((k.equals("id") || k.endsWith("Id") || k.endsWith("Ids")) && !k.equals("pfId") && !k.equals("userId")
                    && !r.get(k).isEmpty()) keys.add(k);
        }
        if (keys.isEmpty() && !r.get("userId").isEmpty()) keys.add("userId");
        List<JsonObject> out = new ArrayList<>();
        if (keys.isEmpty()) return out;
        for (JsonObject o : items) {
            boolean all = true;
            for (String k : keys) {
                String v = r.get(k);
                String have = o.has(k) ? str(o, k) : k.equals("id") ? str(o, "cid") : null;
                if (have == null || !(have.equals(v) || Arrays.asList(v.split(",")).contains(have))) all = false;
            }
            if (all) out.add(o);
        }
        return out;
    }

    private JsonObject add(String coll, Server.Req r) {
        JsonObject o = new JsonObject();
        merge(o, r);
        String id = s.newId();
        if (!o.has("id")) o.addProperty("id", id);
        o.addProperty("cid", id);
        if (!o.has("createTime")) o.addProperty("createTime", System.currentTimeMillis());
        if (r.me != null) {
            JsonObject u = s.user(r.me);
            if (!o.has("userId")) o.addProperty("userId", r.me);
            o.addProperty("createId", r.me);
            o.addProperty("createUserId", r.me);
            o.addProperty("createName", str(u, "nickName"));
            o.addProperty("createHead", str(u, "avatar"));
        }
        s.coll(coll).add(o);
        return o;
    }

    /** Copies the sent values in; a value holding a JSON object is stored as its fields. */
    private static void merge(JsonObject o, Server.Req r) {
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (META.contains(e.getKey())) continue;
            String v = e.getValue();
            JsonElement j = json(v);
            if (j != null && j.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : j.getAsJsonObject().entrySet()) o.add(f.getKey(), f.getValue());
            } else if (j != null) {
                o.add(e.getKey(), j);
            } else {
                o.addProperty(e.getKey(), v);
            }
        }
    }

    private static JsonElement json(String v) {
        if (v == null || !(v.startsWith("{") || v.startsWith("["))) return null;
        try {
            return new JsonParser().parse(v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A list, or with wrapper=true a page object carrying the list under its usual names. */
    private static Object page(List<? extends JsonElement> all, Server.Req r, boolean wrapper) {
        int pageNum = intOf(r.first("pageNum", "page"), 1), size = intOf(r.first("pageSize", "rows"), 0);
        List<? extends JsonElement> part = all;
        if (size > 0) {
            int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * size));
            part = all.subList(from, Math.min(all.size(), from + size));
        }
        JsonArray a = new JsonArray();
        part.forEach(a::add);
        if (!wrapper) return a;
        return obj("list", a, "rows", a, "records", a, "total", all.size(), "pageNum", pageNum,
                "pageSize", size, "pages", size > 0 ? (all.size() + size - 1) / size : 1, "hasNextPage",
                size > 0 && pageNum * size < all.size());
    }

    private static int intOf(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---------------------------------------------------------------- handlers of their own

    private void on(H h, String... paths) {
        for (String p : paths) special.put(p, h);
    }

    private void register() {
        // accounts and sessions
        on(r -> login(r, passwordUser(r.first("username", "account"), r.get("password"), r.get("mobile"), r.get("vcode"))),
                "/app-login");
        on(this::oauthToken, "/oauth/2.0/token");
        on(this::appAuth, "/cme-oauth/app-auth");
        on(r -> {
            JsonObject code = s.find("authCodes", "code", r.get("code"));
            if (code == null) throw new Fail("授权码无效");
            s.coll("authCodes").remove(code);
            return login(r, s.user(str(code, "userId")));
        }, "/oauth/cme-app-login");
        on(r -> {
            JsonObject b = s.find("oauthBindings", "openId", r.get("openId"));
            if (b == null) throw new Fail("该账号未绑定");
            return login(r, s.user(str(b, "userId")));
        }, "/oauth/app-login");
        on(this::oauthBind, "/oauth/app-bind");
        on(r -> {
            JsonObject u = user(r);
            s.coll("oauthBindings").add(obj("openId", r.get("openId"), "type", r.get("type"), "userId", str(u, "userId")));
            return userInfo(u);
        }, "/oauth/user-bind");
        on(r -> userInfo(user(r)), "/sso/getUserByToken");
        on(this::smsKey, "/api/pfacc/sms-v");
        on(this::sendSms, "/vcode/sendsms");
        on(this::register, "/register/register");
        on(this::registerEmail, "/register/send-email.json");
        on(this::captcha, "/captcha/image");
        on(r -> {
            if (s.userByAccount(r.get("param")) != null) throw new Fail("该账号已注册");
            return null;
        }, "/register/isexist-login-name.json");
        on(r -> {
            // the app sends the SMS code as kaptcha and no phone: the code names the number it was sent to
            JsonObject c = s.find("smsCodes", "code", r.get("kaptcha"));
            if (c == null) throw new Fail("验证码错误");
            JsonObject u = s.find("users", "mobile", str(c, "mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(str(c, "mobile"), r.get("kaptcha"));
            if (r.get("password").isEmpty() || !r.get("password").equals(r.get("confirmPassword")))
                throw new Fail("两次密码不一致");
            u.addProperty("password", r.get("password"));
            s.endSessions(str(u, "userId"));
            return null;
        }, "/findpwd/app-findpwd");
        on(r -> {
            JsonObject u = user(r);
            if (!str(u, "password").equals(r.get("oldpassword"))) throw new Fail("原密码错误");
            if (r.get("password").isEmpty() || !r.get("password").equals(r.get("confirmPassword")))
                throw new Fail("两次密码不一致");
            u.addProperty("password", r.get("password"));
            return "";
        }, "/apppwd/app-modifierpwd");
        on(r -> {
            JsonObject u = user(r);
            s.endSessions(str(u, "userId"));
            im.kick(str(u, "userId"));
            return null;
        }, "/app/un-bound-push");
        // the languages the platform offers (seed "languages"), the user's own choice marked selected
        on(r -> {
            String mine = str(user(r), "language");
            JsonArray a = new JsonArray();
            for (JsonObject l : s.coll("languages")) {
                JsonObject o = l.deepCopy();
                o.addProperty("selected", mine.equals(str(l, "language_code")));
                a.add(o);
            }
            return a;
        }, "/language/blanguage/getUserLgg");
        on(r -> {
            found(s.find("languages", "language_code", r.get("language")), "语言不存在");
            user(r).addProperty("language", r.get("language"));
            return null;
        }, "/language/blanguage/setUserLgg");
        // a page's texts in a language, as the platform's admin keeps them (seed "languageTexts"): JSON text of [{Page, ItemList}]
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : s.coll("languageTexts"))
                if (str(t, "language").equals(r.get("language")) && str(t, "Page").equals(r.get("pageLink"))) a.add(t);
            return a.size() == 0 ? null : a.toString();
        }, "/language/blanguage/getDataByLgg");
        // the app lock: the platform's setting (seed "lockSettings"), with the user's own lock time (minutes)
        on(r -> {
            JsonObject o = s.coll("lockSettings").get(0).deepCopy();
            String mine = str(user(r), "lockSettingTime");
            if (!mine.isEmpty()) o.addProperty("LockSettingTime", mine);
            return o;
        }, "/api/process/user/selectTSysUserSettingByUserId.json");
        on(r -> {
            user(r).addProperty("lockSettingTime", r.get("lockSettingTime"));
            return null;
        }, "/api/process/user/setUserLockSetting");
        // the app's info for a user (the signed-in one unless named): the seeded "about" entry with the user's account
        // (the login account the user set, else the username)
        on(r -> {
            JsonObject o = s.coll("about").get(0).deepCopy(), u = r.get("userId").isEmpty() ? user(r) : found(s.user(r.get("userId")), "用户不存在");
            o.addProperty("accountId", str(u, str(u, "loginAccount").isEmpty() ? "username" : "loginAccount"));
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        }, "/aassid/cms/client/api/getAppInfo.json");
        // the personal info's edits of the login account (登录账号) and of the ID (修改三宝ID, the sanbaoConfig business_id)
        on(r -> {
            user(r).addProperty("loginAccount", r.get("accountId"));
            return null;
        }, "/acnid-project-approve/api/process/sanbao/updateAccountId");
        on(r -> {
            JsonArray config = arr(user(r), "sanbaoConfig");
            for (java.util.Iterator<JsonElement> i = config.iterator(); i.hasNext(); )
                if ("business_id".equals(str(i.next().getAsJsonObject(), "dataType"))) i.remove();
            config.add(obj("dataType", "business_id", "configData", r.get("businessId")));
            return null;
        }, "/acnid-project-approve/api/process/sanbao/updateBusinessId");
        // the phone's answer to a pending login or operation request (Server.askApproval), or to a web page's login QR code scanned
        on(r -> {
            JsonObject q = s.find("approvals", "uuid", r.first("uuid", "uniqueId"));
            if (q == null || !str(q, "userId").equals(str(q, "userId").isEmpty() ? "" : me(r)) || !str(q, "state").isEmpty()) throw new Fail("二维码已失效");
            q.addProperty("state", r.first("state", "authorizationStatus"));
            return null;
        }, "/confirmQRCode", "/lock/confirmQRCode", "/managerConfirmQRCode", "/lock/managerConfirmQRCode",
                "/InviteUserEntitySave", "/im/base/functionAuthResult");

        // profile
        on(r -> userInfo(r.get("userId").isEmpty() ? user(r) : found(s.user(r.get("userId")), "用户不存在")),
                "/product/info/get-smart-info");
        on(r -> {
            JsonObject u = user(r);
            for (String k : new String[]{"nickName", "avatar", "sex", "signature", "email", "mobile", "userName",
                    "ringTone", "ringType", "address", "trueName"}) {
                if (r.p.containsKey(k)) u.addProperty(k, r.get(k));
            }
            return userInfo(u);
        }, "/product/info/edit-smart-info");
        // the face photo a user entered (录入我的人脸), one per user: the avatar is kept as the text sent
        on(r -> {
            JsonObject face = obj("userId", me(r), "avatar", r.get("avatar"), "createTime", r.get("createTime"));
            s.coll("faces").removeIf(f -> str(f, "userId").equals(me(r)));
            s.coll("faces").add(face);
            return face;
        }, "/esbserver/brushface/brushfacedata/brushFaceDataSaveOrUpdate");
        on(r -> s.find("faces", "userId", me(r)), "/esbserver/brushface/brushfacedata/brushFaceDataInfo");
        // a group's message types a user receives (消息设置), one record per user and group: the types as sent
        on(r -> {
            s.coll("messageTypes").removeIf(t -> str(t, "userId").equals(me(r)) && str(t, "circleId").equals(r.get("circleId")));
            s.coll("messageTypes").add(obj("userId", me(r), "circleId", r.get("circleId"), "contentType", r.get("contentType")));
            return null;
        }, "/esbserver/messagetype/bsysmessagetype/messageTypeSaveOrUpdate");
        on(r -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : s.findAll("messageTypes", "userId", me(r))) {
                if (!str(t, "circleId").equals(r.get("circleId"))) continue;
                for (String type : str(t, "contentType").split(",")) {
                    if (!type.isEmpty()) types.add(obj("contentType", type, "select", true));
                }
            }
            return types;
        }, "/esbserver/messagetype/bsysmessagetype/messageTypeList");
        // a chat sign-in: its images stay the text sent (the sign beans read them as a string)
        on(r -> {
            JsonObject sign = add("esbserver/sys/bsyssign", r);
            sign.addProperty("images", r.get("images"));
            long at = num(sign, "createTime");
            // kept as SignDetailsActivity reads it (asked by signId): the time as text, the user's and the group's names
            sign.addProperty("signId", str(sign, "id"));
            sign.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)));
            sign.addProperty("userName", str(sign, "createName"));
            sign.addProperty("groupName", r.get("circleName"));
            // and its card in the group's chat (content type 18), as ChatSignBean reads it
            JsonObject card = obj("id", str(sign, "id"), "groupName", r.get("circleName"), "locationMapImage", "", "time", at);
            for (String k : new String[]{"address", "content", "interestPoint", "ocObject", "images", "longitude", "latitude", "signType"})
                card.addProperty(k, r.get(k));
            im.postToGroup(me(r), r.get("circleId"), "18", card.toString());
            return sign;
        }, "/esbserver/sys/bsyssign/addSign");
        // its details (签到详情), found by signId whoever asks: the signer or another member of the group
        on(r -> s.find("esbserver/sys/bsyssign", "signId", r.get("signId")), "/esbserver/sys/bsyssign/info");
        // new-message alerts for all sessions: disState "1" receives them, kept as the profile's allDisturbed "0"
        on(r -> {
            user(r).addProperty("allDisturbed", r.get("disState").equals("1") ? "0" : "1");
            return null;
        }, "/chat/session/all/dis");
        on(r -> userInfo(found(s.userByAccount(r.first("account", "mobile")), "用户不存在")),
                "/product/info/get-smart-info-by-acc");
        on(r -> {
            user(r).addProperty("cover", r.get("cover"));
            return null;
        }, "/product/circle/update-circle-cover");

        // friends and requests
        on(r -> {
            String me = me(r), to = r.get("friendId");
            found(s.user(to), "用户不存在");
            if (to.equals(me)) throw new Fail("不能添加自己为好友");
            if (friend(me, to) != null) throw new Fail("对方已是你的好友");
            JsonObject u = s.user(me);
            JsonObject q = obj("id", s.newId(), "sendId", me, "receiverId", to, "description", r.get("description"),
                    "status", "0", "nickName", str(u, "nickName"), "avatar", str(u, "avatar"),
                    "createTime", System.currentTimeMillis());
            s.coll("friendRequests").add(q);
            im.sys(to, "1", obj("requestId", str(q, "id"), "sendId", me));
            return null;
        }, "/product/friend/request/request-add-friend");
        on(r -> {
            String me = me(r);
            JsonArray a = new JsonArray();
            for (JsonObject q : s.coll("friendRequests")) {
                if (me.equals(str(q, "receiverId"))) a.add(q);
            }
            return reverse(a);
        }, "/product/friend/request/get-friend-request-list");
        on(r -> {
            String me = me(r), st = r.get("status").isEmpty() ? "0" : r.get("status");
            double n = 0;
            for (JsonObject q : s.coll("friendRequests")) {
                if (me.equals(str(q, "receiverId")) && st.equals(str(q, "status"))) n++;
            }
            return n;
        }, "/product/friend/request/get-friend-request-count");
        on(r -> {
            String me = me(r);
            JsonObject q = found(s.find("friendRequests", "id", r.get("requestId")), "好友申请不存在");
            if (!me.equals(str(q, "receiverId"))) throw new Fail("无权处理该申请");
            boolean agree = "1".equals(r.get("option"));
            q.addProperty("status", agree ? "1" : "2");
            if (agree) {
                makeFriends(me, str(q, "sendId"));
            }
            im.sys(str(q, "sendId"), agree ? "2" : "8", obj("requestId", str(q, "id"), "statue", agree ? "1" : "2"));
            return null;
        }, "/product/friend/request/response-add-friend");
        on(r -> {
            JsonObject q = found(s.find("friendRequests", "id", r.get("requestId")), "好友申请不存在");
            s.coll("friendRequests").remove(q);
            return null;
        }, "/product/friend/request/delete-friend-request-info");
        on(r -> friendView(me(r), found(s.user(r.get("friendId")), "用户不存在")), "/product/friend/query-friend-details");
        on(this::setFriend, "/product/friend/set-friend-base-info");
        on(r -> {
            String me = me(r), id = r.get("friendId");
            found(friend(me, id), "对方不是你的好友");
            List<String> names = new ArrayList<>(Arrays.asList(r.get("labelNames").split(",")));
            names.removeIf(String::isEmpty);
            for (JsonObject l : s.findAll("labels", "ownId", me)) {
                List<String> ids = new ArrayList<>(Arrays.asList(str(l, "memberIds").split(",")));
                ids.removeIf(x -> x.isEmpty() || x.equals(id));
                if (names.remove(str(l, "labelName"))) ids.add(id);
                l.addProperty("memberIds", String.join(",", ids));
            }
            for (String n : names) {
                s.coll("labels").add(obj("cid", s.newId(), "ownId", me, "createUser", me, "labelName", n,
                        "memberIds", id, "createTime", System.currentTimeMillis()));
            }
            return null;
        }, "/product/friend/set-friend-lables");
        // the contacts by kind: friends (staff), other users of my platform (city), my platform (com),
        // its apps (app), my groups (circle); the store holds no industry or person contacts
        on(r -> {
            String me = me(r), pf = str(s.user(me), "pfId");
            JsonArray city = new JsonArray(), com = new JsonArray(), app = new JsonArray();
            for (JsonObject u : s.findAll("users", "pfId", pf)) {
                if (!str(u, "userId").equals(me) && friend(me, str(u, "userId")) == null) city.add(friendView(me, u));
            }
            for (JsonObject p : s.findAll("platforms", "platformId", pf)) com.add(contact(str(p, "platformId"), str(p, "name")));
            for (JsonObject a : s.findAll("apps", "pfId", pf)) app.add(contact(str(a, "appId"), str(a, "title")));
            return obj("staff", staff(me), "city", city, "com", com, "app", app,
                    "circle", circles(me, ""), "industry", new JsonArray(), "person", new JsonArray());
        }, "/im/contacts.json", "/acnid-project-approve/user/identity/app/getSmartPerson.json");
        // the organisations of a user (the group notice's recipients): the user's platform, the root of its tree
        on(r -> {
            JsonObject u = s.user(r.get("userId").isEmpty() ? me(r) : r.get("userId")), o = new JsonObject();
            for (JsonObject p : s.findAll("platforms", "platformId", str(u, "pfId")))
                arr(o, "root").add(obj("orgId", str(p, "platformId"), "orgCode", str(p, "platformId"), "orgName", str(p, "name"),
                        "parentCode", "", "createUser", str(p, "createUser")));
            return o;
        }, "/acnid-project-approve/bsys/bsysrogc/api/getOrgInfoByUserIdForApp");
        // my groups whose circle type is among the asked ones (circleType may join several)
        on(r -> circles(me(r), r.get("circleType")), "/acnid-project-approve/role/relationAPI/api/getUserCircle.json");
        // my groups of a kind (classifyType org, pro, soc, other; all), as GroupTypeAndGroupBean: one classify per circle
        // type with its groups; a group made by picking members is a temporary one (tempCircle: other)
        on(r -> {
            Map<String, String[]> kinds = Map.of("orgCircle", new String[]{"org", "组织架构商圈"},
                    "tempCircle", new String[]{"other", "临时商圈"});
            Map<String, JsonObject> classifies = new LinkedHashMap<>();
            for (JsonElement e : circles(me(r), "")) {
                JsonObject c = e.getAsJsonObject();
                String[] kind = kinds.get(str(c, "circleType"));
                if (kind == null || !r.get("classifyType").equals("all") && !r.get("classifyType").equals(kind[0])) continue;
                arr(classifies.computeIfAbsent(str(c, "circleType"), t -> obj("classifyId", t, "classifyName", kind[1])),
                        "circleArr").add(obj("circleId", str(c, "circleId"), "circleName", str(c, "circleName"),
                        "circleIcon", str(c, "circleIcon")));
            }
            JsonArray a = new JsonArray();
            classifies.values().forEach(a::add);
            return a;
        }, "/acnid-project-approve/bsys/circlerole/api/getCircleByClassifyTypeAndUserId");
        on(r -> {
            String me = me(r);
            JsonArray a = new JsonArray();
            for (String m : r.get("mobiles").split(",")) {
                JsonObject u = s.find("users", "mobile", m.trim());
                if (u == null) continue;
                JsonObject v = userInfo(u);
                v.addProperty("isFriend", friend(me, str(u, "userId")) != null);
                a.add(v);
            }
            return a;
        }, "/product/friend/get-phone-friend-list");
        on(r -> {
            String me = me(r), q = r.first("name", "nickName", "search");
            JsonArray a = new JsonArray();
            for (JsonObject u : s.coll("users")) {
                String id = str(u, "userId");
                if (id.equals(me) || friend(me, id) != null) continue;
                if (!q.isEmpty() && !(str(u, "nickName").contains(q) || str(u, "mobile").contains(q))) continue;
                JsonObject v = userInfo(u);
                v.addProperty("createUserId", id);
                a.add(v);
            }
            return page(toList(a), r, true);
        }, "/product/info/get-not-me-friend-list", "/esbserver/registerdifferentiate/appRegisterList");
        on(r -> {
            String q = r.get("search");
            JsonArray a = new JsonArray();
            for (JsonObject u : s.coll("users")) {
                if (!q.isEmpty() && (q.equals(str(u, "mobile")) || q.equals(str(u, "username"))
                        || q.equals(str(u, "email")) || str(u, "nickName").contains(q))) a.add(friendView(me(r), u));
            }
            return a;
        }, "/product/friend/request/add-verify-friend");

        // labels
        on(r -> {
            String me = me(r);
            JsonArray a = new JsonArray();
            for (JsonObject l : s.findAll("labels", "ownId", me)) a.add(labelView(l));
            return a;
        }, "/product/info/get-lable-list");
        on(r -> {
            String me = me(r);
            JsonObject l = s.find("labels", "cid", r.get("lableId"));
            if (l == null) {
                l = obj("cid", s.newId(), "ownId", me, "createUser", me, "createTime", System.currentTimeMillis());
                s.coll("labels").add(l);
            }
            if (r.p.containsKey("name")) l.addProperty("labelName", r.get("name"));
            if (r.p.containsKey("memberIds")) l.addProperty("memberIds", r.get("memberIds"));
            return labelView(l);
        }, "/product/info/update-lable");
        on(r -> {
            s.coll("labels").remove(found(s.find("labels", "cid", r.get("lableId")), "标签不存在"));
            return null;
        }, "/product/info/del-lable");

        // groups
        on(this::createGroup, "/group/create-group-info");
        on(r -> {
            String me = me(r);
            JsonObject g = group(r.get("groupId"));
            JsonArray members = new JsonArray();
            JsonObject mine = null;
            for (JsonObject m : s.findAll("groupMembers", "circleId", str(g, "circleId"))) {
                members.add(memberView(m));
                if (me.equals(str(m, "userId"))) mine = memberView(m);
            }
            // the member's display flags (scroll, home, work) as the conversation list (cmd 16) gives them
            JsonObject o = obj("groupInfo", groupView(g, me), "memberInfo", mine, "memberList", members,
                    "memberCount", members.size(), "msgset1", s.msgset(me, r.get("groupId"), 1),
                    "msgset2", s.msgset(me, r.get("groupId"), 2), "msgset3", s.msgset(me, r.get("groupId"), 3));
            o.addProperty("circleFiles", mine == null ? "" : str(mine, "circleFiles"));
            return o;
        }, "/group/query-group-details");
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : s.findAll("groupMembers", "circleId", str(group(r.get("groupId")), "circleId")))
                a.add(memberView(m));
            return a;
        }, "/group/get-group-member-list");
        on(r -> {
            String me = me(r), q = r.first("name");
            JsonArray a = new JsonArray();
            for (JsonObject m : s.findAll("groupMembers", "userId", me)) {
                JsonObject g = s.find("groups", "circleId", str(m, "circleId"));
                if (g != null && (q.isEmpty() || str(g, "name").contains(q))) a.add(groupView(g, me));
            }
            return a;
        }, "/group/get-group-list", "/group/get-group-bytype");
        on(r -> {
            String me = me(r);
            JsonObject g = group(r.get("groupId"));
            if (member(g, me) == null) throw new Fail("你不是该群成员");
            // a field sent empty stays as it is (a rename sends the others empty)
            for (String k : new String[]{"name", "announcement", "inviteSwitch", "avatar"}) {
                if (!r.get(k).isEmpty()) g.addProperty(k, r.get(k));
            }
            g.addProperty("modifyTime", System.currentTimeMillis());
            notifyGroup(g);
            return groupView(g, me);
        }, "/group/set-group-info");
        on(r -> {
            JsonObject g = group(r.get("groupId"));
            JsonObject m = found(member(g, me(r)), "你不是该群成员");
            for (String k : new String[]{"nickName", "disturbed", "circleFiles"}) {
                if (r.p.containsKey(k)) m.addProperty(k, r.get(k));
            }
            return null;
        }, "/group/set-group-member-info");
        on(r -> {
            JsonObject g = group(r.get("groupId"));
            addMembers(g, Arrays.asList(r.get("memberIds").split(",")));
            // an agreed invite (its message msgId) reads as confirmed in the chat's history and in 加入商圈
            JsonObject m = s.find("messages", "id", r.get("msgId"));
            if (m != null && json(str(m, "content")) instanceof JsonObject c) {
                c.addProperty("confirm", true);
                m.addProperty("content", c.toString());
            }
            return null;
        }, "/group/add-group-member-info", "/group/agree-group-invite");
        on(r -> {
            JsonObject g = group(r.get("groupId"));
            addMembers(g, List.of(me(r)));
            return null;
        }, "/group/sweep-code-add-group");
        on(r -> {
            String me = me(r);
            JsonObject g = group(r.get("groupId"));
            if (!"1".equals(str(member(g, me), "isMaster"))) throw new Fail("只有群主可以移除成员");
            for (String id : r.get("memberIds").split(",")) removeMember(g, id.trim(), "你被移出了群聊");
            return null;
        }, "/group/quit-group-member-info");
        on(r -> {
            String me = me(r);
            JsonObject g = group(r.get("groupId"));
            found(member(g, me), "你不是该群成员");
            removeMember(g, me, null);
            return null;
        }, "/group/quit-group-info");
        on(r -> {
            String me = me(r);
            JsonObject g = group(r.get("groupId"));
            if (!"1".equals(str(member(g, me), "isMaster"))) throw new Fail("只有群主可以解散群聊");
            for (JsonObject m : new ArrayList<>(s.findAll("groupMembers", "circleId", str(g, "circleId"))))
                removeMember(g, str(m, "userId"), "该群聊已被群主解散");
            s.coll("groups").remove(g);
            return null;
        }, "/group/delete-group");
        on(r -> {
            JsonObject g = group(r.get("groupId"));
            found(member(g, me(r)), "你不是该群成员");
            JsonObject inv = obj("id", s.newId(), "groupId", str(g, "circleId"), "memberIds", r.get("memberIds"),
                    "note", r.get("note"), "applicatId", me(r), "createTime", System.currentTimeMillis());
            s.coll("groupInvites").add(inv);
            // the invite as the app reads it (GroupInviteJoinBean), a group message of content type 9 to the owner and managers
            JsonObject u = s.user(me(r));
            JsonArray members = new JsonArray();
            List<String> names = new ArrayList<>(), to = new ArrayList<>();
            for (String id : r.get("memberIds").split(",")) {
                JsonObject v = s.user(id.trim());
                if (v == null) continue;
                members.add(obj("id", str(v, "userId"), "name", str(v, "nickName"), "photo", str(v, "avatar")));
                names.add(str(v, "nickName"));
            }
            for (JsonObject m : s.findAll("groupMembers", "circleId", str(g, "circleId")))
                if ("1".equals(str(m, "isMaster")) || "1".equals(str(m, "isManager"))) to.add(str(m, "userId"));
            im.invite(me(r), g, obj("confirm", false, "content", str(u, "nickName") + "邀请" + String.join("、", names) + "加入群聊",
                    "group_id", str(g, "circleId"), "members", members, "note", r.get("note"), "user_id", me(r),
                    "user_name", str(u, "nickName"), "user_photo", str(u, "avatar")).toString(), to);
            return null;
        }, "/group/send-group-invite");
        on(r -> {
            // the circle-style create: members in userIds, the name given; answers the new id
            r.p.put("memberIds", r.get("userIds"));
            JsonObject g = group(str((JsonObject) createGroup(r), "circleId"));
            g.addProperty("name", r.get("circleName"));
            notifyGroup(g);
            return str(g, "circleId");
        }, "/acnid-project-approve/bsyst/circle/saveNew");
        on(r -> {
            // group roles: the owner is the person in charge (a00010101), managers are administrators (a0001);
            // each named, with its people's names and pictures (the group's 工作授权 shows them)
            JsonArray a = new JsonArray();
            for (String[] role : new String[][]{{"a00010101", "isMaster", "分管负责人"}, {"a0001", "isManager", "普通管理员"}}) {
                JsonArray users = new JsonArray();
                for (JsonObject m : s.findAll("groupMembers", "circleId", r.get("circleId")))
                    if ("1".equals(str(m, role[1]))) users.add(obj("userId", str(m, "userId"),
                            "userName", str(s.user(str(m, "userId")), "nickName"), "photo", str(s.user(str(m, "userId")), "avatar")));
                a.add(obj("roleCode", role[0], "roleName", role[2], "notApplyPermission", true, "userList", users));
            }
            return a;
        }, "/acnid-project-approve/bsys/circlerole/api/getUserListByCircleRole");
        on(r -> {
            // the people of a group (circleId), or the user's friends to add from, as one floor
            List<String> ids = new ArrayList<>();
            if (r.p.containsKey("circleId")) {
                for (JsonObject m : s.findAll("groupMembers", "circleId", r.get("circleId"))) ids.add(str(m, "userId"));
            } else {
                for (JsonObject f : s.findAll("friends", "ownId", me(r))) ids.add(str(f, "friendId"));
            }
            JsonArray people = new JsonArray();
            for (String id : ids) {
                JsonObject u = s.user(id);
                if (u != null) people.add(obj("userId", id, "trueName", str(u, "nickName"), "photo", str(u, "avatar")));
            }
            JsonArray floors = new JsonArray();
            floors.add(obj("name", r.p.containsKey("circleId") ? "群成员" : "好友", "type", "1", "list", people));
            return floors;
        }, "/acnid-project-approve/bsyst/open/selectCirlceUser.json", "/acnid-project-approve/bsyst/open/tier/selectCirlceUser.json");
        on(r -> {
            // a group notice arrives as one JSON string "arr"; kept with its group, writer and time
            String me = me(r);
            JsonObject n = new JsonParser().parse(r.get("arr")).getAsJsonObject();
            found(member(group(str(n, "circleId")), me), "你不是该群成员");
            n.addProperty("id", s.newId());
            // the app sends the notice text as title and the place it was written as content
            n.addProperty("noticeContent", str(n, "title"));
            n.addProperty("gpsAddress", str(n, "content"));
            n.addProperty("NoticeUserId", me);
            n.addProperty("createUserName", str(s.user(me), "nickName"));
            n.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())); // shown as it is
            if (n.has("userIdList")) n.add("userIds", n.get("userIdList"));
            s.coll("groupNotices").add(0, n);
            group(str(n, "circleId")).addProperty("announcement", str(n, "title")); // the group's latest notice, its info shows it
            return null;
        }, "/meeting-tool-web/flockNotice/saveFlockNotice");
        on(r -> {
            // a group's managers are the members flagged isManager
            JsonArray a = new JsonArray();
            for (JsonObject m : s.findAll("groupMembers", "circleId", r.get("circleId"))) {
                JsonObject u = s.user(str(m, "userId"));
                if ("1".equals(str(m, "isManager")) && u != null)
                    a.add(obj("userId", str(m, "userId"), "userName", str(u, "nickName"), "userPhoto", str(u, "avatar")));
            }
            return a;
        }, "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageList");
        on(r -> {
            JsonObject g = group(r.get("circleId"));
            String flag = r.path.endsWith("Save") ? "1" : "0";
            for (String id : r.get("userIds").split(",")) {
                JsonObject m = member(g, id.trim());
                if (m != null) m.addProperty("isManager", flag);
            }
            return null;
        }, "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageSave", "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageDelete");
        on(r -> {
            // a work report arrives as one JSON string "arr" too; listed by its group, newest first
            JsonObject n = new JsonParser().parse(r.get("arr")).getAsJsonObject();
            String me = r.me != null ? r.me : s.sessionUser(str(n, "token"));
            if (me == null) throw new Fail("未登录");
            n.remove("token");
            n.addProperty("id", s.newId());
            n.addProperty("userId", me);
            n.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())); // shown as it is
            s.coll("meeting-tool-web/report").add(0, n);
            // and its card in the group's chat (content type 15), as ReportWorkMessageBean reads it
            im.postToGroup(me, str(n, "groupId"), "15", obj("content", str(n, "content"), "location_des", str(n, "address")).toString());
            return null;
        }, "/meeting-tool-web/report/toAppSave");
        on(this::mailbox, "/acnid-project-approve/app/desktop/api/email/app/data");
        on(r -> {
            // a mail the user deleted from a box of his (types 1 the inbox, else the box's name): the mailbox leaves it out
            // of that box and lists it in his delbox; one deleted from the delbox as well leaves every box
            s.coll("acnid-project-approve/app/desktop/api/email/delete").add(obj("desktopId", r.get("id"), "userId", me(r), "types", r.get("types")));
            return null;
        }, "/acnid-project-approve/app/desktop/api/email/delete");
        on(r -> {
            // a mail (types email) or a 移至桌面 saved; a move reaches its receivers' and cc's work messages (content type 21),
            // built as the seeded ones are (its block as the node) with its work state record
            JsonObject d = add("acnid-project-approve/app/desktop/api", r);
            if ("email".equals(str(d, "types"))) {
                d.addProperty("sendUserName", str(d, "createName")); // the name the mail's details show for its sender
                if (str(d, "ccUserName").isEmpty()) d.addProperty("ccUserName", str(d, "ccUserId")); // its 抄送人, the cc's addresses
                return d;
            }
            String from = str(d, "createUserId"), block = str(d, "blockName").isEmpty() ? str(d, "flowName") : str(d, "blockName");
            JsonArray handlers = new JsonArray();
            for (String id : str(d, "receiveUserId").split(",")) if (!id.isBlank()) handlers.add(id.trim());
            JsonObject c = obj("msgInfo", str(s.user(from), "nickName") + "提交了" + block + (str(d, "description").isEmpty() ? "" : "：" + str(d, "description")),
                    "title", block, "appId", str(d, "appId"), "appName", str(d, "appName"), "workId", str(d, "id"),
                    "nodeId", str(d, "blockId"), "nodeName", block, "sceneId", str(d, "sceneId"), "sceneGroupId", str(d, "circleId"),
                    "flowId", str(d, "flowId"), "professionId", str(d, "professionId"), "professionName", str(d, "professionName"),
                    "state", 0, "isaccept", 0, "node_users", handlers,
                    "nodeurl", "/acnid-project-approve/work/iteam/detail?workId=" + str(d, "id"), "pfId", str(d, "pfId"),
                    "link", "/acnid-project-approve/work/iteam/detail?workId=" + str(d, "id"),
                    "time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            s.coll("aassid/scene/api/workstate").add(obj("workId", str(d, "id"), "nodeId", str(d, "blockId"), "appId", str(d, "appId"),
                    "groupId", str(d, "circleId")));
            // a receiver handles it (accepts it, as its acceptor, when it was moved as 验收: desktopType 1), a cc only sees it;
            // the sender's lists hold it once, his own copy, which he only sees
            boolean accept = "1".equals(str(d, "desktopType"));
            for (String id : new LinkedHashSet<>(Arrays.asList((str(d, "receiveUserId") + "," + str(d, "ccUserId")).split(",")))) {
                if (s.user(id.trim()) == null) continue;
                JsonObject to = c.deepCopy();
                boolean handles = handlers.contains(new JsonPrimitive(id.trim()));
                to.addProperty(accept ? "isaccept" : "ishandle", handles ? 1 : 0);
                if (accept && handles) to.addProperty("workType", "2"); // read with accUserId as the acceptor's 验收
                if (accept && handles) to.addProperty("accUserId", id.trim());
                im.work(from, id.trim(), to, false);
            }
            c.addProperty("ishandle", 0);
            im.work(from, from, c, true);
            return d;
        }, "/acnid-project-approve/app/desktop/api/save");
        on(r -> {
            // the user's mail accounts: the account's own (its address, else its user name), then those added (updateEmail)
            JsonObject u = s.user(me(r));
            JsonArray a = new JsonArray();
            a.add(obj("emailId", me(r), "emailSite", str(u, "email").isEmpty() ? str(u, "username") : str(u, "email"),
                    "userName", str(u, "username"), "trueName", str(u, "nickName"), "state", 1));
            for (JsonObject e : s.findAll("acnid-project-approve/manage/bsysuser/email", "userId", me(r))) a.add(e);
            return a;
        }, "/manage/bsysuser/emailapp");
        on(r -> {
            // the addresses a new mail's pickers offer: the users of my platform, each under his account's own address (as
            // emailapp gives it), by the address and the name asked for
            JsonArray a = new JsonArray();
            for (JsonObject u : s.findAll("users", "pfId", str(s.user(me(r)), "pfId"))) {
                String site = str(u, "email").isEmpty() ? str(u, "username") : str(u, "email");
                if (site.contains(r.get("emailSite")) && str(u, "nickName").contains(r.get("trueName")))
                    a.add(obj("userId", str(u, "userId"), "emailSite", site, "trueName", str(u, "nickName")));
            }
            return a;
        }, "/manage/bsysuser/getEmailW");
        on(r -> {
            // a meeting of a circle, under the id its RTC meeting got; the creator holds it
            String me = me(r);
            JsonObject m = obj("id", r.get("meetingId"), "meetingId", r.get("meetingId"), "circleId", r.get("circleId"),
                    "videoMeet", "2".equals(r.get("meetingType")), "ing", true, "createUser", me,
                    "createUserName", str(s.user(me), "nickName"), "name", str(s.user(me), "nickName"),
                    "createTime", System.currentTimeMillis(), "startTime", System.currentTimeMillis());
            s.coll("product/meeting").add(0, m);
            return hosted(m, me);
        }, "/product/meeting/creat");
        on(r -> {
            // joining a meeting: the meeting, with the user among its members; the others' sockets are told (msgType 83)
            JsonObject m = found(s.find("product/meeting", "meetingId", r.get("meetingId")), "会议不存在");
            JsonObject u = s.user(me(r));
            for (JsonElement e : arr(m, "meetingUsers")) {
                if (me(r).equals(str(e.getAsJsonObject(), "userId"))) return hosted(m, me(r));
            }
            tell(m, me(r), "83", obj("meetingId", str(m, "id"), "userId", me(r), "userName", str(u, "nickName"), "photo", str(u, "avatar")));
            arr(m, "meetingUsers").add(obj("userId", me(r), "userName", str(u, "nickName"), "trueName", str(u, "nickName"),
                    "photo", str(u, "avatar"), "micState", 1, "vdoState", 1, "meeting_id", str(m, "id"),
                    "is_host", me(r).equals(str(m, "createUser")) ? 1 : 0));
            return hosted(m, me(r));
        }, "/product/meeting/get-into");
        on(r -> {
            // ending a meeting (its host's 结束会议): no longer going on; the other members' sockets are told (msgType 82)
            JsonObject m = found(s.find("product/meeting", "id", r.get("meetingId")), "会议不存在");
            m.addProperty("ing", false);
            m.addProperty("endTime", System.currentTimeMillis());
            tell(m, me(r), "82", obj("meetingId", str(m, "id")));
            return null;
        }, "/product/meeting/close");
        on(r -> {
            // a member leaving (退出会议), or the host removing one (移出会议): out of its members; the others
            // (and the one removed) are told (msgType 86)
            JsonObject m = found(s.find("product/meeting", "id", r.get("meetingId")), "会议不存在");
            String who = r.path.endsWith("/remove-user") ? r.get("userId") : me(r);
            tell(m, me(r), "86", obj("meetingId", str(m, "id"), "userId", who));
            JsonArray users = arr(m, "meetingUsers");
            for (int i = users.size() - 1; i >= 0; i--) if (who.equals(str(users.get(i).getAsJsonObject(), "userId"))) users.remove(i);
            return null;
        }, "/product/meeting/get-out", "/product/meeting/remove-user");
        on(r -> {
            // a member's microphone (mode 1) or camera (mode 2) on or off (state), his own or set by the host (userId): kept
            // on the member, and the other members (the one set too) are told (msgType 85, 84)
            JsonObject m = found(s.find("product/meeting", "id", r.get("meetingId")), "会议不存在");
            String who = r.get("userId").isEmpty() ? me(r) : r.get("userId"), key = "2".equals(r.get("mode")) ? "vdoState" : "micState";
            for (JsonElement e : arr(m, "meetingUsers")) {
                if (who.equals(str(e.getAsJsonObject(), "userId"))) e.getAsJsonObject().addProperty(key, intOf(r.get("state"), 0));
            }
            tell(m, me(r), "2".equals(r.get("mode")) ? "84" : "85", obj("meetingId", str(m, "id"), "userId", who,
                    "userName", str(s.user(who), "nickName"), key, intOf(r.get("state"), 0)));
            return null;
        }, "/product/meeting/set-user-mic-vdo");
        on(r -> {
            // the host's 全体静音 (mode 1) or 全体关闭视频 (mode 2): every member's but the host's (hostId) microphone or
            // camera off, and the members are told (msgType 88)
            JsonObject m = found(s.find("product/meeting", "id", r.get("meetingId")), "会议不存在");
            String key = "2".equals(r.get("mode")) ? "vdoState" : "micState";
            for (JsonElement e : arr(m, "meetingUsers")) {
                if (!r.get("hostId").equals(str(e.getAsJsonObject(), "userId"))) e.getAsJsonObject().addProperty(key, 0);
            }
            tell(m, r.get("hostId"), "88", obj("meetingId", str(m, "id"), "mode", intOf(r.get("mode"), 0)));
            return null;
        }, "/product/meeting/close-all-set");
        on(r -> hosted(found(s.find("product/meeting", "meetingId", r.get("meetingId")), "会议不存在"), me(r)),
                "/product/meeting/query-info-new");
        on(r -> {
            // inviting members into a meeting: each invited user's sockets get the invite (msgType 81)
            JsonObject m = found(s.find("product/meeting", "meetingId", r.get("meetingId")), "会议不存在");
            JsonObject u = s.user(me(r));
            JsonArray invited = new JsonArray();
            for (String id : r.get("userIds").split(",")) if (!id.isEmpty()) invited.add(obj("userId", id));
            for (JsonElement e : invited) {
                im.sys(str(e.getAsJsonObject(), "userId"), "81", obj("meetingId", str(m, "id"), "circleId", str(m, "circleId"),
                        "meetingName", str(m, "name"), "meetingMode", "true".equals(str(m, "videoMeet")) ? 2 : 1,
                        "userName", str(u, "nickName"), "photo", str(u, "avatar"), "inviteUserInfos", invited));
            }
            return null;
        }, "/product/meeting/send-add-user");

        // friend circle
        on(r -> {
            String me = me(r);
            JsonObject p = obj("cid", s.newId(), "userId", me, "contentType", intOf(r.get("type"), 0),
                    "createTime", System.currentTimeMillis(), "contentText", r.get("text"), "location", r.get("location"),
                    "contentPic", r.get("pics"), "contentVideo", r.get("video"), "share", r.get("share"),
                    "contentPms", intOf(r.get("pms"), 0), "remind", r.get("remind"), "deleted", 0);
            s.coll("posts").add(p);
            for (JsonObject f : s.findAll("friends", "friendId", me))
                im.sys(str(f, "ownId"), "10", obj("userId", me, "sendId", me, "userHead", str(s.user(me), "avatar")));
            return postView(p, me);
        }, "/product/circle/add-circle-content");
        on(r -> feed(r, null), "/product/circle/query-circle-content-list");
        on(r -> feed(r, r.get("friendId").isEmpty() ? me(r) : r.get("friendId")),
                "/product/circle/query-circle-content-list-byuser");
        on(r -> postView(post(r.get("circleContentId")), me(r)), "/product/circle/query-circle-content-byid");
        on(r -> {
            String me = me(r);
            JsonObject p = post(r.get("circleContentId"));
            if (praise(p, me) == null) {
                s.coll("praises").add(obj("cid", s.newId(), "circleContentId", str(p, "cid"), "userId", me,
                        "createTime", System.currentTimeMillis()));
                circleMessage(p, me, "1", "");
            }
            return postView(p, me);
        }, "/product/circle/add-circle-praise");
        on(r -> {
            String me = me(r);
            JsonObject p = post(r.get("circleContentId"));
            JsonObject z = praise(p, me);
            if (z != null) s.coll("praises").remove(z);
            return postView(p, me);
        }, "/product/circle/cancel-circle-praise");
        on(r -> {
            String me = me(r);
            JsonObject p = post(r.get("circleContentId"));
            if (r.get("content").isEmpty()) throw new Fail("评论内容不能为空");
            JsonObject c = obj("cid", s.newId(), "circleContentId", str(p, "cid"), "userId", me,
                    "replyUserId", r.get("friendId").isEmpty() ? me : r.get("friendId"), "content", r.get("content"), "createTime", System.currentTimeMillis());
            s.coll("comments").add(c);
            circleMessage(p, me, "2", r.get("content"));
            return commentView(c, me);
        }, "/product/circle/add-circle-comments");
        on(r -> {
            JsonObject c = found(s.find("comments", "cid", r.get("commentsId")), "评论不存在");
            if (!me(r).equals(str(c, "userId"))) throw new Fail("只能删除自己的评论");
            s.coll("comments").remove(c);
            return commentView(c, r.me);
        }, "/product/circle/delete-circle-comments");
        on(r -> {
            JsonObject p = post(r.get("circleContentId"));
            if (!me(r).equals(str(p, "userId"))) throw new Fail("只能删除自己的动态");
            p.addProperty("deleted", 1);
            return null;
        }, "/product/circle/delete-circle-content");
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : s.findAll("circleMessages", "ownerId", me(r))) a.add(m);
            return reverse(a);
        }, "/product/circle/query-circle-message-list");
        on(r -> {
            JsonObject m = found(s.find("circleMessages", "id", r.get("messageId")), "消息不存在");
            s.coll("circleMessages").remove(m);
            return null;
        }, "/product/circle/delete-circle-message");
        on(r -> {
            String who = r.get("friendId").isEmpty() ? me(r) : r.get("friendId");
            List<String> pics = new ArrayList<>();
            for (JsonObject p : s.findAll("posts", "userId", who)) {
                if (!"1".equals(str(p, "deleted")) && !str(p, "contentPic").isEmpty()) pics.add(0, str(p, "contentPic"));
            }
            return obj("pics", String.join(",", pics), "userSchool", str(s.user(who), "school"));
        }, "/product/circle/query-circle-content-pics-byuser");

        // the map service's place search (Tianditu /v2/search, answered without the envelope): the
        // stored places within queryRadius metres of pointLonlat ("lon,lat") whose name or address
        // holds one of keyWord's comma-separated words (any when it is empty), paged by start and count
        on(r -> {
            JsonObject q = new JsonParser().parse(r.get("postStr")).getAsJsonObject();
            String[] c = str(q, "pointLonlat").split(","), words = str(q, "keyWord").split(",");
            double lon = Double.parseDouble(c[0]), lat = Double.parseDouble(c[1]);
            JsonArray pois = new JsonArray();
            for (JsonObject p : s.coll("places")) {
                String[] l = str(p, "lonlat").split(",");
                // The distance here is a flat approximation, not one computed by the map service:
                // one degree of longitude counts as 111320 metres times the cosine of the asked
                // latitude, and one degree of latitude as 110540 metres, with the result rounded
                // to whole metres. For example, a place 0.01 degree north of pointLonlat comes out
                // about 1105 metres away.
                double dx = (Double.parseDouble(l[0]) - lon) * 111320 * Math.cos(Math.toRadians(lat));
                double dy = (Double.parseDouble(l[1]) - lat) * 110540;
                long d = Math.round(Math.sqrt(dx * dx + dy * dy));
                if (d > intOf(str(q, "queryRadius"), 3000)) continue;
                if (Arrays.stream(words).noneMatch(w -> str(p, "name").contains(w) || str(p, "address").contains(w))) continue;
                JsonObject v = p.deepCopy();
                v.addProperty("distance", d + "m");
                pois.add(v);
            }
            int start = intOf(str(q, "start"), 0), count = intOf(str(q, "count"), 10);
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(pois.size(), start + count); i++) page.add(pois.get(i));
            JsonObject body = new JsonObject();
            body.addProperty("count", String.valueOf(pois.size()));
            body.add("pois", page);
            return new Raw(body);
        }, "/v2/search");

        // platforms and apps
        on(r -> {
            user(r).addProperty("defaultPfId", r.get("pfId"));
            return null;
        }, "/aassid/cms/client/api/setPlatDefault");
        // the platforms, the caller's main one (set above, else the seeded default) marked isDefault
        on(r -> {
            String mine = r.me == null ? "" : str(s.user(r.me), "defaultPfId");
            JsonArray a = new JsonArray();
            for (JsonObject p : s.coll("platforms")) {
                JsonObject v = p.deepCopy();
                if (!mine.isEmpty()) v.addProperty("isDefault", mine.equals(str(p, "id")) ? "1" : "0");
                a.add(v);
            }
            return a;
        }, "/aassid/cms/client/api/platform/list.json");
        // the work tab's main-platform choice: the stored platforms in one group, the caller's main one IsDefault
        on(r -> {
            String mine = r.me == null ? "" : str(s.user(r.me), "defaultPfId");
            JsonArray list = new JsonArray();
            for (JsonObject p : s.coll("platforms")) {
                boolean main = mine.isEmpty() ? "1".equals(str(p, "isDefault")) : mine.equals(str(p, "id"));
                list.add(obj("id", str(p, "id"), "Name", str(p, "name"), "CreateUser", str(p, "createUser"), "IsDefault", main ? 1 : 0));
            }
            JsonArray a = new JsonArray();
            a.add(obj("name", "我的平台", "list", list));
            return a;
        }, "/acnid-project-approve/bottom/business/block/api/platform/list");
        // the desktop move's pickers: the platform's apps, and the blocks of a flow (its child nodes)
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject app : s.findAll("apps", "pfId", r.get("pfId"))) a.add(obj("id", str(app, "appId"), "appId", str(app, "appId"), "appName", str(app, "title")));
            return a;
        }, "/acnid-project-approve/api/process/user/app");
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : s.findAll("flowNodes", "parent", r.get("flowId"))) {
                a.add(obj("id", str(n, "LinkParam"), "blockId", str(n, "NodeId"), "blockName", str(n, "NodeName"), "nodeId", str(n, "NodeId"),
                        "hasChild", s.find("flowNodes", "parent", str(n, "LinkParam")) != null));
            }
            return a;
        }, "/acnid-project-approve/api/process/app/flow/block");
        // an app's right keys; a key's sub-keys (isTop 2, the key sent as buttonId) are the stored keys naming it as parentId
        on(r -> {
            if (!"2".equals(r.get("isTop")) || r.get("buttonId").isEmpty()) return generic("list", "caasid/button", r);
            JsonArray a = new JsonArray();
            for (JsonObject k : s.findAll("caasid/button", "parentId", r.get("buttonId"))) if (str(k, "appId").equals(r.get("appId"))) a.add(k);
            return a;
        }, "/caasid/button/findAppButton");
        on(r -> {
            JsonObject u = user(r);
            Set<String> ids = new HashSet<>(Arrays.asList(str(u, "appRelationIds").split(",")));
            JsonArray a = new JsonArray();
            for (JsonObject app : s.coll("apps")) {
                if (ids.contains(str(app, "relationId")) || ids.contains(str(app, "id"))) a.add(app);
            }
            return a;
        }, "/acnid-project-approve/functionpoint/userzpfapp/getUserAppList");
        on(r -> {
            user(r).addProperty("appRelationIds", r.get("relationIds"));
            return null;
        }, "/acnid-project-approve/functionpoint/userzpfapp/saveApp");
        // the mine page's app floor: the apps of the platform
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject app : s.findAll("apps", "pfId", r.get("pfId"))) {
                a.add(obj("id", str(app, "id"), "appId", str(app, "appId"), "appName", str(app, "title"), "isInstall", 1));
            }
            return a;
        }, "/aassid/cms/client/api/leftmenu/getBottomSanbaoList.json");
        // whether the user has bound a device of this type (insert-mac stores them): the app reads only the answer's state
        on(r -> {
            List<JsonObject> bound = matches(s.coll("aassid/mac"), r);
            if (bound.isEmpty()) throw new Fail("未绑定");
            return bound;
        }, "/aassid/mac/whether-mac");

        // chat records kept by the IM side
        on(r -> {
            String me = me(r);
            List<JsonObject> mine = new ArrayList<>();
            // the work messages of the apps a screen shows: dataJson {"appId": [...]} names them
            Set<String> apps = new HashSet<>();
            if (json(r.get("dataJson")) instanceof JsonObject d && d.get("appId") instanceof JsonArray ids) ids.forEach(i -> apps.add(i.getAsString()));
            // msgType 0 (the chat sends its session type, 3) the single chat between sendIds, 1 (5) the group groupId; sendIds the senders
            List<String> senders = Arrays.asList(r.get("sendIds").split(","));
            for (JsonObject m : im.visibleMessages(me)) {
                boolean group = "5".equals(str(m, "sessionType"));
                if (!r.get("groupId").isEmpty() && !(group ? r.get("groupId").equals(str(m, "groupId"))
                        : r.get("groupId").equals(str(m, "createId")) || r.get("groupId").equals(str(m, "receiveId")))) continue;
                if (r.get("msgType").matches("[03]") && (group || !senders.contains(str(m, "receiveId")))) continue;
                if (!r.get("sendIds").isEmpty() && !senders.contains(str(m, "createId"))) continue;
                if (!r.get("content").isEmpty() && !str(m, "content").contains(r.get("content"))) continue;
                String types = r.first("contentTypes", "contentType");
                if (!types.isEmpty() && !Arrays.asList(types.split(",")).contains(str(m, "contentType"))) continue;
                if (!apps.isEmpty() && !(json(str(m, "content")) instanceof JsonObject c && apps.contains(str(c, "appId")))) continue;
                mine.add(0, m);
            }
            if (r.path.endsWith("/all-chatmessage-history.json")) {
                // the search over all chats: one row a chat (its newest match) with the number of matches, named as the
                // search reads it: msgType 3 after the other person (createName), 5 after the group (circleName), with its picture (createHead);
                // it lists chats' messages alone (session types 3 and 5), leaving out the work messages (session type 0)
                mine.removeIf(m -> !str(m, "sessionType").matches("[35]"));
                Map<String, JsonObject> chats = new LinkedHashMap<>();
                for (JsonObject m : mine) {
                    boolean group = "5".equals(str(m, "sessionType"));
                    String chat = group || !me.equals(str(m, "groupId")) ? str(m, "groupId") : str(m, "createId");
                    JsonObject row = chats.computeIfAbsent(chat, k -> {
                        JsonObject c = m.deepCopy(), named = group ? s.find("groups", "circleId", k) : s.user(k);
                        c.addProperty("groupId", k);
                        c.addProperty("number", 0);
                        c.addProperty("msgType", str(m, "sessionType"));
                        c.addProperty(group ? "circleName" : "createName", str(named, group ? "name" : "nickName"));
                        c.addProperty("createHead", str(named, "avatar"));
                        return c;
                    });
                    row.addProperty("number", row.get("number").getAsInt() + 1);
                }
                mine = new ArrayList<>(chats.values());
            }
            return page(mine, r, true);
        }, "/im/api/chatmessage-history.json", "/im/api/all-chatmessage-history.json");

        // files
        on(this::upload, "/upload/upload-file.json");
        workAndContacts();
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject passwordUser(String account, String password, String mobile, String vcode) {
        if (!mobile.isEmpty()) {
            JsonObject u = found(s.find("users", "mobile", mobile), "该手机号未注册");
            checkCode(mobile, vcode);
            return u;
        }
        JsonObject u = s.userByAccount(account);
        if (u == null || !str(u, "password").equals(password)) throw new Fail("账号或密码错误");
        return u;
    }

    private JsonObject login(Server.Req r, JsonObject u) {
        if (u == null) throw new Fail("账号不存在");
        String token = s.newSession(str(u, "userId"));
        return obj("access_token", token, "token_type", "bearer", "userId", str(u, "userId"), "userInfo", userInfo(u));
    }

    private Object oauthToken(Server.Req r) {
        if (!"password".equals(r.get("grant_type"))) return new Raw(error("400", "unsupported_grant_type"));
        JsonObject res = login(r, passwordUser(r.get("username"), r.get("password"), "", ""));
        JsonObject body = ok(res);
        body.add("access_token", res.get("access_token"));
        body.add("token_type", res.get("token_type"));
        body.addProperty("expires_in", 7 * 24 * 3600);
        body.add("userId", res.get("userId"));
        return new Raw(body);
    }

    private Object appAuth(Server.Req r) {
        JsonObject u = passwordUser(r.get("account"), r.get("password"), "", "");
        String code = s.newId() + Long.toHexString(random.nextLong());
        s.coll("authCodes").add(obj("code", code, "userId", str(u, "userId"), "clientId", r.get("clientId")));
        JsonArray servers = new JsonArray();
        List<JsonObject> configured = s.coll("servers");
        if (configured.isEmpty()) {
            servers.add(obj("server", r.base, "name", "stand-in", "serverId", "1", "clientUrl", r.base, "operateUrl", r.base));
        } else {
            for (JsonObject sv : configured) {
                JsonObject c = sv.deepCopy();
                for (String k : new String[]{"server", "clientUrl", "operateUrl"}) {
                    c.addProperty(k, str(sv, k).replace("${base}", r.base));
                }
                servers.add(c);
            }
        }
        return obj("code", code, "servers", servers);
    }

    private Object oauthBind(Server.Req r) {
        String mobile = r.get("mobile");
        checkCode(mobile, r.get("verCode"));
        JsonObject u = s.find("users", "mobile", mobile);
        if (u == null) u = newUser(mobile, "", "", r.get("nickName"), r.get("avatar"));
        s.coll("oauthBindings").add(obj("openId", r.get("openId"), "type", r.get("type"), "userId", str(u, "userId")));
        return login(r, u);
    }

    private Object register(Server.Req r) {
        String mobile = r.get("mobile");
        if (mobile.isEmpty()) throw new Fail("请输入手机号");
        if (s.userByAccount(mobile) != null) throw new Fail("该手机号已注册");
        checkCode(mobile, r.get("verCode"));
        if (r.get("password").isEmpty() || !r.get("password").equals(r.get("rePassword"))) throw new Fail("两次密码不一致");
        return userInfo(newUser(mobile, "", r.get("password"), mobile, ""));
    }

    /** The picture code (图形验证码) for the asker's key lt: four random characters drawn on a PNG, kept under lt. */
    private Object captcha(Server.Req r) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code = "";
        for (int i = 0; i < 4; i++) code += abc.charAt(random.nextInt(abc.length()));
        s.coll("captchas").removeIf(c -> str(c, "lt").equals(r.get("lt")));
        s.coll("captchas").add(obj("lt", r.get("lt"), "code", code));
        BufferedImage img = new BufferedImage(96, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 40);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawLine(random.nextInt(96), random.nextInt(40), random.nextInt(96), random.nextInt(40));
            g.drawString(code.substring(i, i + 1), 6 + i * 22, 30 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new FileOut(png.toByteArray(), "image/png");
    }

    private Object registerEmail(Server.Req r) {
        // the picture code drawn for lt (the app sends it URL-encoded once more), used once
        JsonObject pic = s.find("captchas", "lt", java.net.URLDecoder.decode(r.get("lt"), StandardCharsets.UTF_8));
        if (pic == null || !str(pic, "code").equalsIgnoreCase(r.get("verifyCode"))) throw new Fail("图形验证码错误");
        s.coll("captchas").remove(pic);
        String email = r.get("email");
        if (!email.contains("@")) throw new Fail("邮箱格式不正确");
        if (s.userByAccount(email) != null) throw new Fail("该邮箱已注册");
        if (r.get("passWord").isEmpty() || !r.get("passWord").equals(r.get("retPassWord"))) throw new Fail("两次密码不一致");
        return userInfo(newUser("", email, r.get("passWord"), email.substring(0, email.indexOf('@')), ""));
    }

    private JsonObject newUser(String mobile, String email, String password, String nickName, String avatar) {
        String id = s.newId();
        JsonObject u = obj("userId", id, "username", mobile.isEmpty() ? email : mobile, "mobile", mobile,
                "email", email, "password", password, "nickName", nickName.isEmpty() ? id : nickName,
                "avatar", avatar, "sex", "", "signature", "", "createTime", System.currentTimeMillis());
        s.coll("users").add(u);
        return u;
    }

    /** The SMS key exchange: secId proves today's key, the answer carries a fresh key under it. */
    private Object smsKey(Server.Req r) {
        byte[] dayKey = dayKey();
        String check = des(Cipher.DECRYPT_MODE, dayKey, r.get("secId"));
        if (check == null) throw new Fail("secId 无效");
        StringBuilder key = new StringBuilder();
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 24; i++) key.append(abc.charAt(random.nextInt(abc.length())));
        s.coll("smsKeys").add(0, obj("key", key.toString(), "createTime", System.currentTimeMillis()));
        return hex(crypt(Cipher.ENCRYPT_MODE, dayKey, key.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private Object sendSms(Server.Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("\\+?\\d{5,15}")) {
            String plain = null;
            for (JsonObject k : s.coll("smsKeys")) {
                plain = des(Cipher.DECRYPT_MODE, str(k, "key").getBytes(StandardCharsets.UTF_8), mobile);
                if (plain != null) break;
            }
            if (plain == null) throw new Fail("手机号无效");
            mobile = plain;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject old = s.find("smsCodes", "mobile", mobile);
        if (old != null) s.coll("smsCodes").remove(old);
        s.coll("smsCodes").add(obj("mobile", mobile, "code", code, "regtype", r.get("regtype"),
                "createTime", System.currentTimeMillis()));
        // The verification code is only printed to standard output here and no text message is
        // sent, unlike a real SMS gateway, which delivers the code to the phone; whoever tests a
        // login or registration reads the six-digit code from the server's console.
        System.out.println("stand-in SMS to " + mobile + ": " + code);
        return "";
    }

    private void checkCode(String mobile, String code) {
        JsonObject c = s.find("smsCodes", "mobile", mobile);
        if (c == null || code.isEmpty() || !code.equals(str(c, "code"))) throw new Fail("验证码错误");
        s.coll("smsCodes").remove(c);
    }

    private static byte[] dayKey() {
        String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return (d + "----" + d).getBytes(StandardCharsets.UTF_8);
    }

    private static String des(int mode, byte[] key, String hexText) {
        try {
            byte[] in = new byte[hexText.length() / 2];
            for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(hexText.substring(2 * i, 2 * i + 2), 16);
            byte[] out = crypt(mode, key, in);
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] crypt(int mode, byte[] key, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(Arrays.copyOf(key, 24), "DESede"));
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- users and friends

    private JsonObject user(Server.Req r) {
        return found(s.user(me(r)), "用户不存在");
    }

    private static <T> T found(T o, String message) {
        if (o == null) throw new Fail(message);
        return o;
    }

    /** A system notice of a meeting to its members but this user. */
    private void tell(JsonObject meeting, String but, String msgType, JsonObject jsonData) {
        for (JsonElement e : arr(meeting, "meetingUsers")) {
            String id = str(e.getAsJsonObject(), "userId");
            if (!id.equals(but)) im.sys(id, msgType, jsonData);
        }
    }

    /** A meeting as this user gets it: its creator holds it (MeetBean.host). */
    private static JsonObject hosted(JsonObject meeting, String user) {
        JsonObject v = meeting.deepCopy();
        v.addProperty("host", user.equals(str(meeting, "createUser")));
        return v;
    }

    /** The user as the profile beans read it, without the password. */
    JsonObject userInfo(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("appRelationIds");
        String id = str(u, "userId"), nick = str(u, "nickName"), avatar = str(u, "avatar");
        v.addProperty("accId", str(u, "accId").isEmpty() ? id : str(u, "accId"));
        v.addProperty("accountId", str(v, "accId"));
        v.addProperty("ssoOpenid", id);
        v.addProperty("sysUserManageId", id);
        v.addProperty("trueName", str(u, "trueName").isEmpty() ? nick : str(u, "trueName"));
        v.addProperty("name", nick);
        v.addProperty("userName", str(u, "username"));
        v.addProperty("photo", avatar);
        v.addProperty("userSex", str(u, "sex"));
        v.addProperty("personalSignature", str(u, "signature"));
        if (!v.has("allDisturbed")) v.addProperty("allDisturbed", "0");
        return v;
    }

    private JsonObject friend(String ownId, String friendId) {
        for (JsonObject f : s.findAll("friends", "ownId", ownId)) {
            if (friendId.equals(str(f, "friendId"))) return f;
        }
        return null;
    }

    private void makeFriends(String a, String b) {
        for (String[] p : new String[][]{{a, b}, {b, a}}) {
            if (friend(p[0], p[1]) == null) {
                s.coll("friends").add(obj("ownId", p[0], "friendId", p[1], "memoName", "", "stared", "0",
                        "disturbed", "0", "createTime", System.currentTimeMillis()));
            }
        }
    }

    /** A user seen from ownId: the FriendList fields, with isFriend telling the relation. */
    private JsonObject friendView(String ownId, JsonObject u) {
        JsonObject v = userInfo(u);
        String id = str(u, "userId");
        JsonObject f = friend(ownId, id);
        String memo = f == null || str(f, "memoName").isEmpty() ? str(u, "nickName") : str(f, "memoName");
        v.addProperty("friendId", id);
        v.addProperty("ownId", ownId);
        v.addProperty("memoName", memo);
        v.addProperty("memoSpelling", memo);
        v.addProperty("allSpelling", str(u, "nickName"));
        v.addProperty("userNickName", str(u, "nickName"));
        v.addProperty("descrip", str(u, "signature"));
        v.addProperty("isFriend", f != null);
        v.addProperty("isDel", false);
        JsonArray lables = new JsonArray();
        for (JsonObject l : s.findAll("labels", "ownId", ownId)) {
            if (Arrays.asList(str(l, "memberIds").split(",")).contains(id)) {
                lables.add(obj("cid", str(l, "cid"), "labelName", str(l, "labelName"), "ownId", ownId, "friendId", id));
            }
        }
        v.add("lables", lables);
        if (f != null) {
            for (String k : new String[]{"stared", "disturbed", "meCirclePms", "friendCirclePms", "pullBlack",
                    "contactNumber", "description", "msgset1", "msgset2", "msgset3"}) {
                if (f.has(k)) v.add(k, f.get(k));
            }
        }
        return v;
    }

    private JsonArray staff(String me) {
        JsonArray a = new JsonArray();
        for (JsonObject f : s.findAll("friends", "ownId", me)) {
            JsonObject u = s.user(str(f, "friendId"));
            if (u == null) continue;
            JsonObject v = friendView(me, u);
            v.addProperty("platformId", str(u, "pfId"));
            v.addProperty("customId", "");
            a.add(v);
        }
        return a;
    }

    /** One contact row (StaffBean) standing for a platform, an app or a group. */
    private static JsonObject contact(String id, String name) {
        return obj("userId", id, "trueName", name, "circleId", id, "circleName", name, "avatar", "");
    }

    /** The user's groups (RightKeyCircleBean / AllCircleBean), those of the given circle types when named. */
    private JsonArray circles(String me, String types) {
        JsonArray a = new JsonArray();
        for (JsonObject m : s.findAll("groupMembers", "userId", me)) {
            JsonObject g = s.find("groups", "circleId", str(m, "circleId"));
            if (g == null || !types.isEmpty() && !types.contains(str(g, "orgManageType"))) continue;
            JsonObject c = contact(str(g, "circleId"), str(g, "name"));
            c.addProperty("circleIcon", str(g, "avatar"));
            c.addProperty("circleType", str(g, "orgManageType"));
            c.addProperty("orgManageType", str(g, "orgManageType"));
            c.addProperty("circleChecked", "1");
            a.add(c);
        }
        return a;
    }

    private Object setFriend(Server.Req r) {
        String me = me(r), id = r.get("friendId");
        JsonObject f = found(friend(me, id), "对方不是你的好友");
        if ("1".equals(r.get("deleted"))) {
            s.coll("friends").remove(f);
            JsonObject back = friend(id, me);
            if (back != null) s.coll("friends").remove(back);
            return friendView(me, found(s.user(id), "用户不存在"));
        }
        for (String k : new String[]{"memoName", "disturbed", "isStared", "pullBlack", "contactNumber", "description",
                "meCirclePms", "friendCirclePms"}) {
            if (r.p.containsKey(k)) f.addProperty(k.equals("isStared") ? "stared" : k, r.get(k));
        }
        return friendView(me, found(s.user(id), "用户不存在"));
    }

    private JsonObject labelView(JsonObject l) {
        JsonObject v = l.deepCopy();
        v.addProperty("id", str(l, "cid"));
        JsonArray members = new JsonArray();
        for (String id : str(l, "memberIds").split(",")) {
            JsonObject u = s.user(id.trim());
            if (u == null) continue;
            JsonObject fv = friendView(str(l, "ownId"), u);
            members.add(obj("cid", str(l, "cid") + "-" + id, "friendId", id.trim(), "labelId", str(l, "cid"),
                    "memoName", str(fv, "memoName"), "avatar", str(u, "avatar"), "userNickName", str(u, "nickName"),
                    "memoSpelling", str(fv, "memoName"), "allSpelling", str(u, "nickName"), "ownId", str(l, "ownId")));
        }
        v.add("members", members);
        return v;
    }

    // ---------------------------------------------------------------- groups

    private JsonObject group(String id) {
        return found(s.find("groups", "circleId", id), "群聊不存在");
    }

    JsonObject member(JsonObject g, String userId) {
        for (JsonObject m : s.findAll("groupMembers", "circleId", str(g, "circleId"))) {
            if (userId.equals(str(m, "userId"))) return m;
        }
        return null;
    }

    private Object createGroup(Server.Req r) {
        String me = me(r);
        List<String> ids = new ArrayList<>();
        ids.add(me);
        for (String id : r.get("memberIds").split(",")) {
            if (!id.trim().isEmpty() && !ids.contains(id.trim()) && s.user(id.trim()) != null) ids.add(id.trim());
        }
        if (ids.size() < 2) throw new Fail("请选择群成员");
        List<String> names = new ArrayList<>();
        for (String id : ids.subList(0, Math.min(3, ids.size()))) names.add(str(s.user(id), "nickName"));
        JsonObject g = obj("circleId", s.newId(), "name", String.join("、", names), "avatar", "",
                "announcement", "", "createUser", me, "createTime", System.currentTimeMillis(), "inviteSwitch", "0",
                "type", r.get("type").isEmpty() ? "0" : r.get("type"), "pfId", r.get("pfId"), "deleted", "0",
                "orgManageType", "tempCircle"); // a chat group of picked members: a temporary circle (临时群组)
        s.coll("groups").add(g);
        addMembers(g, ids);
        return groupView(g, me);
    }

    private void addMembers(JsonObject g, List<String> ids) {
        List<String> joined = new ArrayList<>();
        for (String raw : ids) {
            String id = raw.trim();
            if (s.user(id) == null || member(g, id) != null) continue;
            boolean master = str(g, "createUser").equals(id);
            s.coll("groupMembers").add(obj("circleId", str(g, "circleId"), "userId", id, "nickName", "",
                    "isMaster", master ? "1" : "0", "isManager", "0", "disturbed", "0", "status", "1",
                    "createTime", System.currentTimeMillis()));
            joined.add(str(s.user(id), "nickName"));
        }
        if (joined.isEmpty()) return;
        // as the IM server tells a join: the row's last message "<names>加入了群聊"
        for (JsonObject m : s.findAll("groupMembers", "circleId", str(g, "circleId"))) {
            JsonObject conv = im.groupConversation(g, str(m, "userId"));
            if (str(conv, "lastMsg").isEmpty()) conv.addProperty("lastMsg", String.join("、", joined) + "加入了群聊");
            im.sys(str(m, "userId"), "31", conv);
        }
    }

    private void removeMember(JsonObject g, String userId, String tellRemoved) {
        JsonObject m = member(g, userId);
        if (m == null) return;
        s.coll("groupMembers").remove(m);
        if ("1".equals(str(m, "isMaster"))) {
            List<JsonObject> rest = s.findAll("groupMembers", "circleId", str(g, "circleId"));
            if (!rest.isEmpty()) {
                rest.get(0).addProperty("isMaster", "1");
                g.addProperty("createUser", str(rest.get(0), "userId"));
            }
        }
        if (tellRemoved != null) {
            JsonObject conv = im.groupConversation(g, userId);
            conv.addProperty("lastMsg", tellRemoved);
            im.sys(userId, "31", conv);
        }
        notifyGroup(g);
    }

    /** Tells every member's open socket that the group's conversation row changed. */
    private void notifyGroup(JsonObject g) {
        for (JsonObject m : s.findAll("groupMembers", "circleId", str(g, "circleId"))) {
            im.sys(str(m, "userId"), "31", im.groupConversation(g, str(m, "userId")));
        }
    }

    JsonObject groupView(JsonObject g, String me) {
        JsonObject v = g.deepCopy();
        int n = s.findAll("groupMembers", "circleId", str(g, "circleId")).size();
        JsonObject m = me == null ? null : member(g, me);
        v.addProperty("id", str(g, "circleId"));
        v.addProperty("groupId", str(g, "circleId"));
        v.addProperty("memberNum", n);
        v.addProperty("memberCount", n);
        v.addProperty("ownId", me);
        v.addProperty("userId", me);
        v.addProperty("isMaster", m == null ? "0" : str(m, "isMaster"));
        v.addProperty("nickName", m == null ? "" : str(m, "nickName"));
        v.addProperty("disturbed", m == null ? "0" : str(m, "disturbed"));
        v.addProperty("qrCode", str(g, "circleId"));
        // the same group under the names of the circle beans (invitations, group details)
        v.addProperty("circleName", str(g, "name"));
        v.addProperty("circleIcon", str(g, "avatar"));
        v.addProperty("circleNotice", str(g, "announcement"));
        v.addProperty("pfuser", str(g, "inviteSwitch"));
        return v;
    }

    private JsonObject memberView(JsonObject m) {
        JsonObject v = m.deepCopy();
        JsonObject u = s.user(str(m, "userId"));
        String nick = str(u, "nickName");
        v.addProperty("trueName", nick);
        v.addProperty("userNick", str(m, "nickName").isEmpty() ? nick : str(m, "nickName"));
        v.addProperty("nickName", str(v, "userNick")); // the name shown in the group: its group nickname, else the user's
        v.addProperty("avatar", str(u, "avatar"));
        v.addProperty("spell", nick);
        v.addProperty("simpleSpell", nick);
        return v;
    }

    /**
     * A mailbox (types inbox, outbox or delbox) of the mails saved through /desktop/api/save: those sent to
     * the user (by id, account or the address asked for) or by the user, less those he deleted from that box
     * (email/delete), which his delbox lists, grouped by age as the inbox reads them; a mail counts read once
     * the user marked it (email/app/updata), and one he sent always.
     */
    private Object mailbox(Server.Req r) {
        String me = me(r), box = r.get("types"), kw = r.get("keyword");
        JsonObject u = s.user(me);
        List<String> mine = Arrays.asList(me, str(u, "username"), str(u, "email"), r.get("email"));
        JsonArray day = new JsonArray(), week = new JsonArray(), old = new JsonArray();
        long now = System.currentTimeMillis(), dayMs = 24L * 3600 * 1000;
        for (JsonObject m : s.coll("acnid-project-approve/app/desktop/api")) {
            List<String> to = Arrays.asList((str(m, "receiveUserId") + "," + str(m, "ccUserId")).split(","));
            Set<String> gone = new HashSet<>();
            for (JsonObject x : s.findAll("acnid-project-approve/app/desktop/api/email/delete", "desktopId", str(m, "id")))
                if (me.equals(str(x, "userId"))) gone.add(str(x, "types"));
            boolean in = !gone.contains("1") && to.stream().anyMatch(t -> !t.isEmpty() && mine.contains(t.trim()));
            boolean out = !gone.contains("outbox") && me.equals(str(m, "createId"));
            boolean del = !gone.isEmpty() && !gone.contains("delbox");
            if (!"email".equals(str(m, "types")) || !("inbox".equals(box) ? in : "outbox".equals(box) ? out : "delbox".equals(box) && del)) continue;
            if (!kw.isEmpty() && !(str(m, "theme") + str(m, "description")).contains(kw)) continue;
            JsonObject v = m.deepCopy();
            v.addProperty("trueName", str(m, "createName"));
            v.addProperty("emailTypes", "email");
            v.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(m, "createTime"))));
            boolean read = me.equals(str(m, "createId")) || s.coll("acnid-project-approve/app/desktop/api/email/app/updata").stream()
                    .anyMatch(x -> str(x, "desktopId").equals(str(m, "id")) && me.equals(str(x, "userId")));
            v.addProperty("isRead", read ? 1 : 0);
            long age = now - num(m, "createTime");
            (age < dayMs ? day : age < 7 * dayMs ? week : old).add(v);
        }
        return obj("day", day.size(), "week", week.size(), "old", old.size(), "dayData", day, "weekData", week, "beforeData", old);
    }

    // ---------------------------------------------------------------- friend circle

    private JsonObject post(String id) {
        JsonObject p = s.find("posts", "cid", id);
        if (p == null || "1".equals(str(p, "deleted"))) throw new Fail("该动态已删除");
        return p;
    }

    private JsonObject praise(JsonObject p, String userId) {
        for (JsonObject z : s.findAll("praises", "circleContentId", str(p, "cid"))) {
            if (userId.equals(str(z, "userId"))) return z;
        }
        return null;
    }

    private Object feed(Server.Req r, String onlyUser) {
        String me = me(r);
        Set<String> who = new HashSet<>();
        if (onlyUser != null) who.add(onlyUser);
        else {
            who.add(me);
            for (JsonObject f : s.findAll("friends", "ownId", me)) who.add(str(f, "friendId"));
        }
        // the feed's first page (type "0") is its newest; only more below the cursor (type "2") applies it
        long before = onlyUser == null && !"2".equals(r.get("type")) ? 0 : num(obj("t", r.get("timestamp")), "t");
        int size = intOf(r.get("pageSize"), 10);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : s.coll("posts")) {
            if (!who.contains(str(p, "userId")) || "1".equals(str(p, "deleted"))) continue;
            if (before > 0 && num(p, "createTime") >= before) continue;
            all.add(0, p);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : all.subList(0, Math.min(size, all.size()))) list.add(postView(p, me));
        JsonObject owner = s.user(onlyUser != null ? onlyUser : me);
        JsonObject v = obj("ownId", me, "cid", str(owner, "userId"), "cover", str(owner, "cover"),
                "memoName", str(owner, "nickName"), "avatar", str(owner, "avatar"),
                "personalSignature", str(owner, "signature"), "list", list);
        v.addProperty("maxTimeStamp", list.size() > 0 ? num(list.get(0).getAsJsonObject(), "createTime") : 0);
        v.addProperty("minTimeStamp", list.size() > 0 ? num(list.get(list.size() - 1).getAsJsonObject(), "createTime") : 0);
        return v;
    }

    private JsonObject postView(JsonObject p, String me) {
        JsonObject v = p.deepCopy();
        JsonObject u = s.user(str(p, "userId"));
        String memo = str(friendView(me, u), "memoName");
        v.addProperty("id", str(p, "cid"));
        v.addProperty("ownId", me);
        v.addProperty("memoName", memo);
        v.addProperty("avatar", str(u, "avatar"));
        v.addProperty("photo", str(u, "avatar")); // the feed's post reads its author's picture as photo
        v.addProperty("personalSignature", str(u, "signature"));
        JsonArray praises = new JsonArray();
        boolean mine = false;
        for (JsonObject z : s.findAll("praises", "circleContentId", str(p, "cid"))) {
            JsonObject zu = s.user(str(z, "userId"));
            JsonObject zv = z.deepCopy();
            zv.addProperty("ownId", me);
            zv.addProperty("memoName", str(friendView(me, zu), "memoName"));
            zv.addProperty("avatar", str(zu, "avatar"));
            praises.add(zv);
            mine |= me.equals(str(z, "userId"));
        }
        JsonArray comments = new JsonArray();
        for (JsonObject c : s.findAll("comments", "circleContentId", str(p, "cid"))) comments.add(commentView(c, me));
        v.add("praises", praises);
        v.add("comments", comments);
        v.addProperty("hasPraises", mine);
        return v;
    }

    private JsonObject commentView(JsonObject c, String me) {
        JsonObject v = c.deepCopy();
        v.addProperty("id", str(c, "cid"));
        v.addProperty("ownId", me);
        v.addProperty("memoName", str(friendView(me, s.user(str(c, "userId"))), "memoName"));
        JsonObject reply = s.user(str(c, "replyUserId"));
        v.addProperty("replyMemoName", reply == null ? "" : str(friendView(me, reply), "memoName"));
        return v;
    }

    /** A like or comment on someone's post: a row in their circle messages and a socket notice. */
    private void circleMessage(JsonObject p, String actor, String type, String content) {
        String owner = str(p, "userId");
        if (owner.equals(actor)) return;
        JsonObject u = s.user(actor);
        s.coll("circleMessages").add(obj("id", s.newId(), "ownerId", owner, "circleContentId", str(p, "cid"),
                "circleContentText", str(p, "contentText"), "circleContentPic", str(p, "contentPic"),
                "userId", actor, "memoName", str(u, "nickName"), "avatar", str(u, "avatar"), "content", content,
                "contentType", type, "createTime", System.currentTimeMillis()));
        im.sys(owner, "1".equals(type) ? "11" : "12", obj("userId", actor, "sendId", actor, "userHead", str(u, "avatar"),
                "circleContentId", str(p, "cid")));
    }

    // ---------------------------------------------------------------- files

    private Object upload(Server.Req r) {
        if (r.files.isEmpty()) throw new Fail("没有文件");
        JsonArray data = new JsonArray();
        for (Server.Req.Part f : r.files) {
            String id = s.newId();
            String name = f.name == null ? id : f.name;
            try {
                name = java.net.URLDecoder.decode(name, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
            }
            s.fileBytes.put(id, f.data);
            JsonObject meta = obj("id", id, "originalName", name, "fileName", name,
                    "url", r.base + "/files/" + id, "fileType", ext(name), "filesSize", f.data.length,
                    "showSize", String.format("%.1f", f.data.length / 1024.0), "showUnit", "KB",
                    "contentType", f.type == null ? "application/octet-stream" : f.type,
                    "uid", r.first("uid", "userId"), "code", r.get("code"), "createTime", System.currentTimeMillis());
            try {
                java.awt.image.BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.data));
                if (img != null) {
                    meta.addProperty("width", img.getWidth());
                    meta.addProperty("height", img.getHeight());
                }
            } catch (IOException | RuntimeException ignored) {
            }
            s.coll("files").add(meta);
            data.add(meta);
        }
        // the file server's answer also says "success" (the app's upload clients read that flag)
        JsonObject body = ok(data);
        body.addProperty("success", true);
        return new Raw(body);
    }

    private Object file(String idPart) {
        String id = idPart.replaceAll("[/?.].*$", "");
        byte[] b = s.fileBytes.get(id);
        if (b == null) throw new Fail("file not found");
        String type = str(s.find("files", "id", id), "contentType");
        return new FileOut(b, type.isEmpty() ? "application/octet-stream" : type);
    }

    private static String ext(String name) {
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase();
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonArray reverse(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    // ---------------------------------------------------------------- work module and contacts

    private void workAndContacts() {
        // one user as a circle member or profile row (CirclePeopleBean)
        on(r -> {
            List<String> ids = new ArrayList<>();
            if (!r.get("friendId").isEmpty()) ids.add(r.get("friendId"));
            else for (JsonObject m : s.findAll("groupMembers", "circleId", r.get("circleId"))) ids.add(str(m, "userId"));
            JsonArray a = new JsonArray();
            for (String id : ids) {
                JsonObject u = s.user(id);
                if (u == null) continue;
                JsonObject v = r.me == null ? userInfo(u) : friendView(r.me, u);
                v.addProperty("photo", str(u, "avatar"));
                v.addProperty("userSex", "2".equals(str(u, "sex")));
                v.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(num(u, "createTime"))));
                a.add(v);
            }
            return a;
        }, "/aassid/cms/client/api/getCirCleUserList");
        // a user's identity state, which the profile reads to tell a friend (userSchool holding partner-2) from a stranger
        on(r -> obj("userSchool", friend(me(r), r.get("userId")) != null ? "partner-2" : "", "pics", ""),
                "/acnid-project-approve/user/identity/app/getState");
        // one level of the flow tree (flowNodes, linked by parent): the children of parentFlowId, or the roots;
        // UserAppFlowList is the user's latest list saved (SaveUserAppFlowList) for the group key, sent as appFlowId,
        // and the nodes of its flows IsSelect "1"
        on(r -> {
            String pf = r.get("parentFlowId");
            boolean known = !pf.isEmpty() && s.find("flowNodes", "LinkParam", pf) != null;
            JsonArray saved = new JsonArray();
            for (JsonObject f : s.findAll("aassid/platform/choice/flow", "userId", me(r)))
                if (str(f, "groupkey").equals(r.get("appFlowId"))) saved = f.get("list") instanceof JsonArray ? (JsonArray) f.get("list") : new JsonArray();
            JsonArray level = new JsonArray();
            for (JsonObject n : s.findAll("flowNodes", "parent", known ? pf : "")) {
                JsonObject v = flowNode(n, me(r), saved);
                JsonArray kids = new JsonArray();
                for (JsonObject c : s.findAll("flowNodes", "parent", str(n, "LinkParam"))) kids.add(flowNode(c, me(r), saved));
                v.add("FlowNodeList", kids);
                level.add(v);
            }
            return obj("FlowList", level, "FlowNodeList", level, "UserAppFlowList", saved);
        }, "/aassid/platform/choice/GetFlowNodeList");
        // the work board's flows each user ticks on or off (its pull-down menu: UserAppflowId, showType "1" shown) over the seeded board
        on(r -> {
            s.coll("boardFlows").removeIf(f -> str(f, "userId").equals(me(r)) && str(f, "UserAppflowId").equals(r.get("UserAppflowId")));
            s.coll("boardFlows").add(obj("userId", me(r), "UserAppflowId", r.get("UserAppflowId"), "showType", r.get("showType")));
            return null;
        }, "/aassid/platform/choice/CompleteUpdateUserAppFlow");
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : matches(s.coll("aassid/platform/choice/navworkplace"), r)) {
                JsonObject v = g.deepCopy();
                for (JsonElement app : v.getAsJsonArray("items")) for (JsonElement f : app.getAsJsonObject().getAsJsonArray("items"))
                    for (JsonObject t : s.findAll("boardFlows", "userId", me(r)))
                        if (str(t, "UserAppflowId").equals(str(f.getAsJsonObject(), "appFlowId"))) f.getAsJsonObject().addProperty("showType", str(t, "showType"));
                a.add(v);
            }
            return a;
        }, "/aassid/platform/choice/GetNavWorkPlaceDataList.json");
        // the same tree as the left navigation menu of an app: the roots of appId, or the children of flowId
        on(r -> {
            // app ids may come scoped to the platform (the platform id appended), as the flow centre sends them
            String app = r.first("appId", "AppId"), flow = r.get("flowId"), pf = r.get("pfId");
            if (!pf.isEmpty() && app.length() > pf.length() && app.endsWith(pf)) app = app.substring(0, app.length() - pf.length());
            boolean known = !flow.isEmpty() && s.find("flowNodes", "LinkParam", flow) != null;
            JsonArray a = new JsonArray();
            for (JsonObject n : s.findAll("flowNodes", "parent", known ? flow : "")) {
                if (!known && !app.isEmpty() && !app.equals(str(n, "AppId"))) continue;
                JsonObject v = menuNode(n);
                JsonArray kids = new JsonArray();
                for (JsonObject c : s.findAll("flowNodes", "parent", str(n, "LinkParam"))) kids.add(menuNode(c));
                v.add("childList", kids);
                v.add("children", kids);
                a.add(v);
            }
            return a;
        }, "/aassid/cmsclient/leftnav/api/getLeftMenuV2.json", "/aassid/cmsclient/leftnav/api/getLeftMenu.json");

        // the shop: prices of apps, the cart, orders; paying is left to Alipay, whose notice never comes here
        on(r -> obj("appId", r.get("appId"), "moneys", str(found(s.find("apps", "appId", r.get("appId")), "应用不存在"), "moneys")),
                "/zciid-deliverable/business/app/select-app-money");
        on(r -> {
            for (JsonElement e : new JsonParser().parse(r.get("arrs")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("id", s.newId());
                if (str(c, "userId").isEmpty()) c.addProperty("userId", me(r));
                c.addProperty("createTime", System.currentTimeMillis());
                s.coll("cart").add(c);
            }
            return null;
        }, "/oqmid-pay-tool-web/pay/shoppingcart/save");
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : s.findAll("cart", "userId", me(r))) a.add(c);
            return a;
        }, "/oqmid-pay-tool-web/app/api/shopping-list");
        on(r -> {
            JsonObject c = found(s.find("cart", "id", r.get("id")), "购物车中没有该应用");
            c.addProperty("counts", Math.max(1, intOf(r.get("counts"), 1)));
            c.addProperty("moneys", String.valueOf(num(c, "unitPrice") * num(c, "counts")));
            return null;
        }, "/oqmid-pay-tool-web/app/api/update-num");
        on(r -> {
            s.coll("cart").remove(found(s.find("cart", "id", r.get("id")), "购物车中没有该应用"));
            return null;
        }, "/oqmid-pay-tool-web/app/api/delete");
        on(r -> {
            JsonObject c = found(s.find("cart", "id", r.get("id")), "购物车中没有该应用");
            s.coll("cart").remove(c);
            String money = String.valueOf(num(c, "unitPrice") * Math.max(1, num(c, "counts")));
            JsonObject o = c.deepCopy();
            o.addProperty("id", s.newId());
            o.addProperty("orderNum", "NO" + o.get("id").getAsString());
            o.addProperty("orderState", "0");
            o.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            for (String k : new String[]{"appMoneys", "dealMoneys", "payMoneys"}) o.addProperty(k, money);
            o.addProperty("preferentialFee", "0");
            s.coll("orders").add(o);
            return null;
        }, "/oqmid-pay-tool-web/app/api/save-price");
        on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : s.findAll("orders", "userId", me(r))) {
                if (r.get("orderState").isEmpty() || r.get("orderState").equals(str(o, "orderState"))) a.add(o);
            }
            return a;
        }, "/oqmid-pay-tool-web/app/api/order-list");
        on(r -> {
            found(s.find("orders", "id", r.get("id")), "订单不存在").addProperty("orderState", "3");
            return null;
        }, "/oqmid-pay-tool-web/app/api/delete-order");
        on(r -> {
            s.coll("orders").remove(found(s.find("orders", "id", r.get("id")), "订单不存在"));
            return null;
        }, "/oqmid-pay-tool-web/app/api/order-del");
        on(r -> {
            JsonObject o = found(s.find("orders", "id", r.get("id")), "订单不存在");
            if (!"0".equals(str(o, "orderState"))) throw new Fail("订单不是待支付状态");
            s.coll("payments").add(obj("orderId", str(o, "id"), "totalFee", r.get("totalFee")));
            // Alipay's app payment expects a signed order string whose out_trade_no and
            // total_amount sit inside biz_content next to sign, sign_type, charset and timestamp;
            // this string carries no signature, puts those two fields at its top level and gives a
            // fixed app_id, so the Alipay SDK cannot complete a payment with it.
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + str(o, "orderNum")
                    + "&total_amount=" + r.get("totalFee");
        }, "/cme-pay-app/alipay/prepay");
        on(r -> {
            JsonArray a = new JsonArray();
            for (String appId : ownedApps(me(r), false)) a.add(appId);
            return a;
        }, "/oqmid-pay-tool-web/pay/priceadjust/selectBuyState");
        on(r -> {
            JsonArray a = new JsonArray();
            for (String appId : ownedApps(me(r), true)) {
                JsonObject app = s.find("apps", "appId", appId);
                if (app != null) a.add(obj("appId", appId, "appName", str(app, "title"), "level", 1, "parentId", "", "hasChild", true));
            }
            return a;
        }, "/zciid-deliverable/api/webapp/buyOrGivenApp.json");
        on(this::appRoles, "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserInfoListByAppId");
        // the platform's administrators: their user ids as one text, in which the app looks for its user
        on(r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject a : s.findAll("platformAdmins", "appId", r.get("appId"))) ids.add(str(a, "userId"));
            return String.join(",", ids);
        }, "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserListByAppId.json");
    }

    /** The users of an app by role (appRoles), as the role lists of MoveDesktopPeopleBean. */
    private Object appRoles(Server.Req r) {
        JsonObject o = new JsonObject();
        String app = r.get("appId");
        // the flow centre sends the app id scoped to the platform (the platform id appended)
        for (JsonObject p : s.coll("platforms")) {
            if (app.length() > str(p, "id").length() && app.endsWith(str(p, "id"))) app = app.substring(0, app.length() - str(p, "id").length());
        }
        for (JsonObject role : s.findAll("appRoles", "appId", app)) {
            JsonObject u = s.user(str(role, "userId"));
            if (u == null) continue;
            arr(o, str(role, "roleType")).add(obj("userId", str(u, "userId"), "trueName", str(u, "nickName"),
                    "userName", str(u, "username"), "mobile", str(u, "mobile"), "photo", str(u, "avatar")));
        }
        return o;
    }

    /** The apps the user paid for, and with given=true also those given to the user. */
    private Set<String> ownedApps(String user, boolean given) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        for (JsonObject o : s.findAll("orders", "userId", user)) if ("1".equals(str(o, "orderState"))) ids.add(str(o, "appId"));
        if (given) for (JsonObject g : s.findAll("givenApps", "userId", user)) ids.add(str(g, "appId"));
        return ids;
    }

    /** A flow node as the menu beans read it (RightInfinitudeBean, FrameworkContentBean). */
    private JsonObject menuNode(JsonObject n) {
        boolean kids = s.find("flowNodes", "parent", str(n, "LinkParam")) != null;
        JsonObject v = obj("id", str(n, "LinkParam"), "name", str(n, "NodeName"), "title", str(n, "NodeName"),
                "appId", str(n, "AppId"), "AppId", str(n, "AppId"), "flowId", str(n, "FlowId"),
                "nodeId", str(n, "NodeId"), "NodeId", str(n, "NodeId"), "parentId", str(n, "parent"),
                "hasChild", kids, "hasChildren", kids, "funUrl", "", "url", "");
        v.addProperty("level", str(n, "parent").isEmpty() ? 1 : 2);
        return v;
    }

    private JsonObject flowNode(JsonObject n, String user, JsonArray saved) {
        JsonObject v = n.deepCopy();
        v.addProperty("IsMain", s.find("flowNodes", "parent", str(n, "LinkParam")) != null ? 1 : 0);
        for (JsonElement f : saved) if (str(f.getAsJsonObject(), "FlowId").equals(str(n, "LinkParam"))) v.addProperty("IsSelect", "1");
        // bought (2), given (1), or for sale (check box 2) when the app has a price
        String app = str(n, "AppId");
        boolean bought = ownedApps(user, false).contains(app), given = !bought && ownedApps(user, true).contains(app);
        JsonObject priced = s.find("apps", "appId", app);
        v.addProperty("buyState", bought ? 2 : given ? 1 : 0);
        if (priced != null) v.addProperty("appVersion", str(priced, "appVersion"));
        if (!bought && !given && priced != null && !str(priced, "moneys").isEmpty()) v.addProperty("isCheckBox", 2);
        return v;
    }
}
