// Stand-in backend (not app code): the IM websocket of the stand-in server (text JSON frames,
// {"cmdType", "dataBody"}), as the app's WebSocketHelper sends them and SocketPushUtils reads them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static stubserver.Store.arr;
import static stubserver.Store.num;
import static stubserver.Store.obj;
import static stubserver.Store.str;

/**
 * Commands: 1 auth → 2, 7 heartbeat → 8, 99 offline messages (pushed as 4/6), 15 conversation
 * list → 16, 3/5 single/group message → stored and pushed as 4/6 to the recipients' sockets and
 * back to the sender's (the sending app reads its own message back as sent), 11/13/27 history →
 * 12/14/28, 17 pin/unpin/delete conversation → 18, 21/23 a single/group chat's message deleted
 * (opt_type 1) or recalled (opt_type 2) → 22/24, 19 logout → 20. Call signalling (content types
 * 31/41) rides on single messages; a call's ring and answer (types 1, 2), which the app keeps no
 * copy of, go to the sender's other sockets only; the call rooms themselves are at <server>/openvidu.
 */
final class Im {
    private static final int PAGE = 20;
    private final Store s;
    private final Map<String, Set<WebSocket>> online = new HashMap<>();
    /** Sockets of the call rooms (<server>/openvidu): session, connection id and metadata of each. */
    private final Map<WebSocket, JsonObject> rtc = new HashMap<>();
    private WebSocketServer ws;

    Im(Store store) {
        this.s = store;
    }

    void startOn(InetSocketAddress address) {
        CountDownLatch started = new CountDownLatch(1);
        ws = new WebSocketServer(address) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = handshake.getResourceDescriptor().replaceAll("\\?.*", "");
                if (path.endsWith("/openvidu")) {
                    synchronized (s) {
                        rtc.put(conn, new JsonObject());
                    }
                } else if (!path.endsWith("/cme-im")) conn.close(1008, "unknown path " + path);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                synchronized (s) {
                    if (rtc.containsKey(conn)) left(conn);
                    else drop(conn);
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                synchronized (s) {
                    if (rtc.containsKey(conn)) rpc(conn, message);
                    else receive(conn, message);
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    int getPort() {
        return ws.getPort();
    }

    void shutdown() {
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- frames

    private static JsonObject frame(int cmd, JsonElement body) {
        JsonObject o = obj("version", 1, "cmdType", cmd);
        o.add("token", null);
        o.add("dataBody", body);
        return o;
    }

    private void send(String userId, int cmd, JsonElement body) {
        send(userId, cmd, body, null);
    }

    /** To the user's open sockets but the one named. */
    private void send(String userId, int cmd, JsonElement body, WebSocket but) {
        Set<WebSocket> conns = online.get(userId);
        if (conns == null) return;
        String text = frame(cmd, body).toString();
        for (WebSocket c : conns) {
            if (c.isOpen() && c != but) c.send(text);
        }
    }

    private static void reply(WebSocket conn, int cmd, JsonElement body) {
        if (conn.isOpen()) conn.send(frame(cmd, body).toString());
    }

    /** A system notice (cmd 10) to a user's open sockets: msgType and its jsonData. */
    void sys(String userId, String msgType, JsonObject jsonData) {
        send(userId, 10, obj("msgType", msgType, "jsonData", jsonData));
    }

    /** Tells the user's sockets the account logged in elsewhere (88) and forgets them. */
    void kick(String userId) {
        send(userId, 88, obj("userId", userId));
        online.remove(userId);
    }

    private void drop(WebSocket conn) {
        String user = conn.getAttachment();
        if (user == null) return;
        Set<WebSocket> set = online.get(user);
        if (set != null) {
            set.remove(conn);
            if (set.isEmpty()) online.remove(user);
        }
    }

    private void receive(WebSocket conn, String text) {
        JsonObject f, b;
        String cmd;
        try {
            f = new JsonParser().parse(text).getAsJsonObject();
            cmd = str(f, "cmdType");
            b = f.has("dataBody") && f.get("dataBody").isJsonObject() ? f.getAsJsonObject("dataBody") : new JsonObject();
        } catch (RuntimeException e) {
            reply(conn, 44, obj("code", 10001, "message", "invalid frame"));
            return;
        }
        if (cmd.equals("1")) {
            auth(conn, b);
            return;
        }
        String me = conn.getAttachment();
        if (me == null) {
            reply(conn, 44, obj("code", 10002, "message", "not authenticated"));
            return;
        }
        switch (cmd) {
            case "7":
                reply(conn, 8, obj("content", "heatBeat"));
                break;
            case "99":
                offline(me);
                break;
            case "15":
                reply(conn, 16, obj("data", conversations(me)));
                break;
            case "3":
                single(conn, me, b);
                break;
            case "5":
                group(conn, me, b);
                break;
            case "11":
                reply(conn, 12, obj("data", history(me, str(b, "receive_id"), false, b)));
                break;
            case "13":
                reply(conn, 14, obj("data", history(me, str(b, "group_id"), true, b)));
                break;
            case "27":
                reply(conn, 28, obj("data", history(me, str(b, "group_id"), true, b)));
                break;
            case "17":
                convOp(conn, me, b);
                break;
            case "21":
            case "23":
                operate(conn, me, b, str(b, "opt_type").equals("2"), cmd.equals("21") ? 22 : 24);
                break;
            case "19":
                drop(conn);
                conn.setAttachment(null);
                reply(conn, 20, obj("status", true));
                break;
            case "121":
                break;
            default:
                reply(conn, 44, obj("code", 10007, "message", "unknown cmdType " + cmd));
        }
    }

    private void auth(WebSocket conn, JsonObject b) {
        String user = s.sessionUser(str(b, "token"));
        if (user == null || (!str(b, "cType").isEmpty() && !user.equals(str(b, "cType")))) {
            reply(conn, 44, obj("code", 10003, "message", "token invalid"));
            return;
        }
        drop(conn);
        conn.setAttachment(user);
        online.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(conn);
        reply(conn, 2, obj("status", true, "userId", user));
    }

    // ---------------------------------------------------------------- call rooms

    /**
     * The OpenVidu signalling of a call room (JSON-RPC, no media): joinRoom answers the connection id
     * and those already in the session and tells them participantJoined; leaveRoom or a closed
     * socket tells them participantLeft; other methods get an empty result.
     */
    private void rpc(WebSocket conn, String text) {
        JsonObject m = new JsonParser().parse(text).getAsJsonObject();
        JsonObject p = m.has("params") && m.get("params").isJsonObject() ? m.getAsJsonObject("params") : new JsonObject();
        JsonObject me = rtc.get(conn), result = new JsonObject();
        if (str(m, "method").equals("joinRoom")) {
            me.addProperty("session", str(p, "session"));
            me.addProperty("id", "con" + s.newId());
            me.addProperty("metadata", str(p, "metadata"));
            JsonArray value = new JsonArray();
            for (Map.Entry<WebSocket, JsonObject> e : rtc.entrySet()) {
                if (e.getKey() == conn || !str(e.getValue(), "session").equals(str(me, "session"))) continue;
                value.add(obj("id", str(e.getValue(), "id"), "metadata", str(e.getValue(), "metadata")));
                notify(e.getKey(), "participantJoined", obj("id", str(me, "id"), "metadata", str(me, "metadata")));
            }
            result = obj("id", str(me, "id"), "value", value);
        } else if (str(m, "method").equals("leaveRoom")) {
            left(conn);
            rtc.put(conn, new JsonObject());
        }
        if (conn.isOpen()) conn.send(obj("jsonrpc", "2.0", "id", m.get("id"), "result", result).toString());
    }

    private void left(WebSocket conn) {
        JsonObject me = rtc.remove(conn);
        if (me == null || str(me, "id").isEmpty()) return;
        for (Map.Entry<WebSocket, JsonObject> e : rtc.entrySet()) {
            if (str(e.getValue(), "session").equals(str(me, "session")))
                notify(e.getKey(), "participantLeft", obj("connectionId", str(me, "id"), "reason", "disconnect"));
        }
    }

    private static void notify(WebSocket conn, String method, JsonObject params) {
        if (conn.isOpen()) conn.send(obj("jsonrpc", "2.0", "method", method, "params", params).toString());
    }

    // ---------------------------------------------------------------- messages

    private JsonObject message(String me, JsonObject b, String sessionType, String target) {
        JsonObject u = s.user(me);
        String msgId = str(b, "msg_id").isEmpty() ? s.newId() : str(b, "msg_id");
        return obj("id", s.newId(), "msgGroupId", msgId, "contentType", str(b, "content_type"),
                "content", str(b, "content"), "contentId", str(b, "contentId"), "createId", me,
                "createName", str(u, "nickName"), "createHead", str(u, "avatar"),
                "createTime", String.valueOf(System.currentTimeMillis()), "groupId", target, "receiveId", target,
                "sessionType", sessionType, "pfId", str(b, "pfId"),
                // between friends the friends' circle, as their rows
                "orgManageType", "3".equals(sessionType) && friend(me, target) ? "peopleCircle" : "");
    }

    private void single(WebSocket conn, String me, JsonObject b) {
        String to = str(b, "receive_id");
        if (s.user(to) == null) {
            send(me, 44, obj("code", 10004, "message", "receiver not found"));
            return;
        }
        JsonObject m = message(me, b, "3", to);
        // a call's ring or answer read back by the phone that sent it would be taken for another device's
        String call = str(m, "contentType").matches("31|41") ? str(json(str(m, "content")), "type") : "";
        deliver(m, List.of(to, me), 4, call.matches("[12]") ? conn : null);
    }

    private void group(WebSocket conn, String me, JsonObject b) {
        JsonObject g = s.find("groups", "circleId", str(b, "group_id"));
        List<String> members = members(g);
        if (g == null || !members.contains(me)) {
            reply(conn, 44, obj("code", 10005, "message", "not a member of the group"));
            return;
        }
        deliver(inGroup(me, b, g), members, 6, null);
    }

    /** A member's message to the group, named and pictured as the group. */
    private JsonObject inGroup(String me, JsonObject b, JsonObject g) {
        JsonObject m = message(me, b, "5", str(g, "circleId"));
        m.addProperty("groupName", str(g, "name"));
        m.addProperty("groupHead", str(g, "avatar"));
        m.addProperty("orgManageType", str(g, "orgManageType")); // the app copies it onto the conversation
        return m;
    }

    /** A card the server posts into a group for a member (a work report, a sign-in): stored and pushed as the member's own. */
    void postToGroup(String me, String groupId, String contentType, String content) {
        JsonObject g = s.find("groups", "circleId", groupId);
        if (g == null || !members(g).contains(me)) return;
        deliver(inGroup(me, obj("content_type", contentType, "content", content), g), members(g), 6, null);
    }

    /** A member's invite into the group (content type 9), stored and pushed to these members alone, its only readers. */
    void invite(String me, JsonObject g, String content, List<String> to) {
        JsonObject m = inGroup(me, obj("content_type", "9", "content", content), g);
        to.forEach(arr(m, "readers")::add);
        deliver(m, to, 6, null);
    }

    /**
     * A work message (content type 21) from a user to another, kept for the work lists as the seeded ones (no chat of its
     * own); of one work sent to several, the sender's own lists hold one copy, the one marked the sender's.
     */
    void work(String me, String to, JsonObject content, boolean sendersCopy) {
        JsonObject m = message(me, obj("content_type", "21", "content", content.toString(), "pfId", str(content, "pfId")), "0", to);
        m.addProperty("groupId", "");
        if (!sendersCopy) arr(m, "deletedFor").add(me);
        s.coll("messages").add(m);
    }

    /** Stores the message, pushes it to whoever is connected (but the socket named) and keeps it for the others (99). */
    private void deliver(JsonObject m, List<String> to, int cmd, WebSocket but) {
        JsonArray pending = new JsonArray();
        for (String u : new LinkedHashSet<>(to)) {
            if (online.containsKey(u)) send(u, cmd, body(m), but);
            else pending.add(u);
        }
        m.add("pending", pending);
        s.coll("messages").add(m);
    }

    private static JsonObject body(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("pending");
        o.remove("deletedFor");
        o.remove("readers");
        return o;
    }

    /** The message as this user reads it: a recall reads 你撤回了一条消息 to its sender (ChatDbManager.reCallMessageSuccess). */
    private static JsonObject body(JsonObject m, String reader) {
        JsonObject o = body(m);
        if ("1".equals(str(m, "recalled")) && reader.equals(str(m, "createId"))) o.addProperty("content", "你撤回了一条消息");
        return o;
    }

    private void offline(String me) {
        for (JsonObject m : s.coll("messages")) {
            JsonArray p = arr(m, "pending");
            for (int i = 0; i < p.size(); i++) {
                if (me.equals(p.get(i).getAsString())) {
                    p.remove(i);
                    send(me, "5".equals(str(m, "sessionType")) ? 6 : 4, body(m, me));
                    break;
                }
            }
        }
    }

    private List<String> members(JsonObject g) {
        List<String> ids = new ArrayList<>();
        if (g == null) return ids;
        for (JsonObject m : s.findAll("groupMembers", "circleId", str(g, "circleId"))) ids.add(str(m, "userId"));
        return ids;
    }

    /** Deleted by the user, or meant for other readers alone. */
    private static boolean deletedFor(JsonObject m, String user) {
        JsonElement d = m.get("deletedFor");
        return d != null && d.isJsonArray() && d.getAsJsonArray().toString().contains("\"" + user + "\"")
                || m.has("readers") && !m.get("readers").toString().contains("\"" + user + "\"");
    }

    /** Whether the message belongs to the chat between me and target (a user or a group). */
    private static boolean inChat(JsonObject m, String me, String target, boolean group) {
        if (group) return "5".equals(str(m, "sessionType")) && target.equals(str(m, "groupId"));
        if (!"3".equals(str(m, "sessionType"))) return false;
        String a = str(m, "createId"), b = str(m, "receiveId");
        return (a.equals(me) && b.equals(target)) || (a.equals(target) && b.equals(me));
    }

    /** Messages the user can see (sent, received, or in one of their groups), oldest first. */
    List<JsonObject> visibleMessages(String me) {
        Set<String> groups = new LinkedHashSet<>();
        for (JsonObject gm : s.findAll("groupMembers", "userId", me)) groups.add(str(gm, "circleId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.coll("messages")) {
            if (deletedFor(m, me)) continue;
            boolean mine = "5".equals(str(m, "sessionType")) ? groups.contains(str(m, "groupId"))
                    : me.equals(str(m, "createId")) || me.equals(str(m, "receiveId"));
            if (mine) out.add(body(m, me));
        }
        return out;
    }

    /** One page of a chat, newest page first; page_size is read as the page number the app counts up (1, 2, ...). */
    private JsonArray history(String me, String target, boolean group, JsonObject b) {
        int page = Math.max(1, (int) num(b, "page_size")), size = PAGE;
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : s.coll("messages")) {
            if (inChat(m, me, target, group) && !deletedFor(m, me)) all.add(m);
        }
        markRead(me, target);
        int end = Math.max(0, all.size() - (page - 1) * size), from = Math.max(0, end - size);
        JsonArray out = new JsonArray();
        for (JsonObject m : all.subList(from, end)) out.add(body(m, me));
        return out;
    }

    private void markRead(String me, String target) {
        JsonObject st = setting(me, target);
        st.addProperty("readTime", System.currentTimeMillis());
    }

    private JsonObject setting(String me, String target) {
        for (JsonObject c : s.findAll("convSettings", "ownerId", me)) {
            if (target.equals(str(c, "targetId"))) return c;
        }
        JsonObject c = obj("ownerId", me, "targetId", target, "isTop", "0", "deletedAt", 0, "readTime", 0);
        s.coll("convSettings").add(c);
        return c;
    }

    /** Recalls (for all in the chat) or deletes (for the user) a message; answers with cmd "reply". */
    private void operate(WebSocket conn, String me, JsonObject b, boolean recall, int reply) {
        String gid = str(b, "msg_group_id");
        JsonObject m = s.find("messages", "msgGroupId", gid);
        if (m == null) m = s.find("messages", "id", str(b, "msg_id"));
        if (m == null) {
            reply(conn, 44, obj("code", 10006, "message", "message not found"));
            return;
        }
        boolean group = "5".equals(str(m, "sessionType"));
        if (recall) {
            if (!me.equals(str(m, "createId"))) {
                reply(conn, 44, obj("code", 10006, "message", "only the sender can recall"));
                return;
            }
            // kept as the app keeps a recall: a centre notice (type 0) worded for the others, body(m, reader) for the sender
            m.addProperty("recalled", "1");
            m.addProperty("contentType", "0");
            m.addProperty("content", "\"" + str(m, "createName") + "\"撤回了一条消息");
            List<String> to = group ? members(s.find("groups", "circleId", str(m, "groupId")))
                    : List.of(str(m, "createId"), str(m, "receiveId"));
            for (String u : new LinkedHashSet<>(to)) {
                String chat = group ? str(m, "groupId") : u.equals(str(m, "createId")) ? str(m, "receiveId") : str(m, "createId");
                send(u, reply, obj("msgGroupId", str(m, "msgGroupId"), "optType", "2", "groupId", chat, "status", true));
            }
        } else {
            arr(m, "deletedFor").add(me);
            String chat = group || !me.equals(str(m, "receiveId")) ? str(m, "groupId") : str(m, "createId");
            reply(conn, reply, obj("msgGroupId", str(m, "msgGroupId"), "optType", "1", "groupId", chat, "status", true));
        }
    }

    private void convOp(WebSocket conn, String me, JsonObject b) {
        String target = str(b, "receive_id"), op = str(b, "opt_type");
        JsonObject st = setting(me, target);
        if (op.equals("1") || op.equals("2")) st.addProperty("isTop", op.equals("1") ? "1" : "0");
        else if (op.equals("4")) st.addProperty("deletedAt", System.currentTimeMillis());
        reply(conn, 18, obj("optType", op, "status", true, "receiveId", target, "sessionType", str(b, "session_type")));
    }

    // ---------------------------------------------------------------- conversations

    /** The user's conversation list (ConversationBean rows), pinned first, then newest first. */
    JsonArray conversations(String me) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject gm : s.findAll("groupMembers", "userId", me)) {
            JsonObject g = s.find("groups", "circleId", str(gm, "circleId"));
            if (g != null) rows.put(str(g, "circleId"), groupConversation(g, me));
        }
        for (JsonObject m : s.coll("messages")) {
            if (!"3".equals(str(m, "sessionType")) || deletedFor(m, me)) continue;
            String peer = me.equals(str(m, "createId")) ? str(m, "receiveId") : me.equals(str(m, "receiveId")) ? str(m, "createId") : null;
            if (peer != null && !rows.containsKey(peer)) rows.put(peer, singleConversation(peer, me));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            JsonObject st = setting(me, str(row, "targetId"));
            boolean hasMsg = !str(row, "lastMsg").isEmpty();
            if (num(st, "deletedAt") > 0 && (!hasMsg || num(row, "createTime") <= num(st, "deletedAt"))) continue;
            list.add(row);
        }
        list.sort(Comparator.comparing((JsonObject r) -> !"true".equals(str(r, "isTop")))
                .thenComparing(r -> -num(r, "createTime")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private boolean friend(String me, String other) {
        for (JsonObject f : s.findAll("friends", "ownId", me)) if (other.equals(str(f, "friendId"))) return true;
        return false;
    }

    JsonObject groupConversation(JsonObject g, String me) {
        JsonObject row = row(str(g, "circleId"), "5", str(g, "name"), str(g, "avatar"), me, true);
        if (num(row, "createTime") == 0) row.addProperty("createTime", num(g, "createTime"));
        row.addProperty("orgManageType", str(g, "orgManageType")); // the circle type: forward sends to a group by it
        return row;
    }

    private JsonObject singleConversation(String peer, String me) {
        JsonObject u = s.user(peer);
        return row(peer, "3", str(u, "nickName"), str(u, "avatar"), me, false);
    }

    /** The fixed previews ChatDbManager.setConversationLasMsg writes for a message type (content type). */
    private static final Map<String, String> PREVIEWS = Map.ofEntries(Map.entry("2", "[图片]"), Map.entry("3", "[语音]"),
            Map.entry("4", "[视频]"), Map.entry("5", "[文件]"), Map.entry("7", "[位置]"), Map.entry("8", "[名片]"),
            Map.entry("13", "[链接]"), Map.entry("16", "[审批]"), Map.entry("18", "[签到]"), Map.entry("25", "[交付物阅读]"),
            Map.entry("30", "[临时工作项]"), Map.entry("31", "[语音通话]"), Map.entry("41", "[视频通话]"), Map.entry("42", "[视频会议]"),
            Map.entry("50", "[智能邮件]"), Map.entry("55", "[同屏工作]"), Map.entry("61", "[公告验收]"), Map.entry("66", "[好友邀请]"),
            Map.entry("180", "[会议通知]"), Map.entry("181", "[会议签到]"), Map.entry("182", "[语音通讯]"), Map.entry("183", "[视频通讯]"),
            Map.entry("78", "[传媒交付物智人消息]"), Map.entry("79", "[传媒交付物智人消息]"), Map.entry("80", "[测试验收消息]"),
            Map.entry("94", "[围栏消息]"), Map.entry("95", "[授权登录]"), Map.entry("100", "[支付消息]"), Map.entry("110", "[产品推送消息]"),
            Map.entry("111", "[视频交付物]"), Map.entry("131", "[朋友圈消息]"), Map.entry("132", "[朋友圈消息]"),
            Map.entry("133", "[分身交付物智人消息]"), Map.entry("134", "[分身交付物智人消息]"), Map.entry("135", "[邮件交付物智人消息]"),
            Map.entry("136", "[邮件交付物智人消息]"), Map.entry("137", "[设备交付物机器人消息]"), Map.entry("138", "[设备交付物机器人消息]"),
            Map.entry("140", "[报警消息]"), Map.entry("184", "[同屏通讯]"), Map.entry("185", "[工作通讯]"), Map.entry("186", "[同屏直播]"),
            Map.entry("187", "[即时通讯]"), Map.entry("190", "[代理支付申请消息]"), Map.entry("193", "[发布分享]"), Map.entry("194", "[发布分享]"),
            Map.entry("251", "[指令消息]"), Map.entry("252", "[项目提交验收]"), Map.entry("668", "[红包]"));
    /** The types whose preview is their JSON content's title in brackets, or this one without a title. */
    private static final Map<String, String> TITLED = Map.of("19", "[个人考勤申请消息]", "139", "[通用消息]", "191", "[平台交付物]");
    /** The types whose preview is a field of their JSON content (@ text, invite, text and picture, report, notes). */
    private static final Map<String, String> PREVIEW_FIELDS = Map.of("6", "text", "9", "content", "10", "title", "15", "content",
            "21", "msgInfo", "77", "msgInfo");

    /** The row's last message as the app writes it for the message's type; texts and notices (0, 1, 11) as they are. */
    private static String preview(JsonObject m) {
        String type = str(m, "contentType");
        JsonObject c = json(str(m, "content"));
        if (PREVIEWS.containsKey(type)) return PREVIEWS.get(type);
        if (PREVIEW_FIELDS.containsKey(type)) return str(c, PREVIEW_FIELDS.get(type));
        if (TITLED.containsKey(type)) return str(c, "title").isEmpty() ? TITLED.get(type) : "[" + str(c, "title") + "]";
        if (type.equals("17")) return "[工具消息]" + (!str(c, "title").isEmpty() ? str(c, "title") : !str(c, "toolName").isEmpty() ? str(c, "toolName") : str(c, "msgInfo"));
        if (type.equals("20")) return str(c, "userName").isEmpty() ? str(c, "msg") : str(c, "userName") + ":[点赞消息]";
        if (type.equals("26")) return "您收到一条" + str(c, "approverName") + (num(c, "state") == 1 ? "同意的" : num(c, "state") == 4 || num(c, "state") == 5 ? "驳回的" : "提交的")
                + str(c, "deliverableName") + "，请查看。";
        return type.matches("0|1|11") ? str(m, "content") : "[暂不支持的消息类型，请升级后查看]";
    }

    /** In a group, another member's message is prefixed with its sender's name as the app does it for its type (all but
     *  0, 9, 10, 11, 20, 21, 26, 77 and unknown types; 19 and 139 only with a title; 16 and 17 with ": "). */
    private static String preview(JsonObject m, String me, boolean group) {
        String type = str(m, "contentType");
        boolean named = PREVIEWS.containsKey(type) || type.matches("1|6|15|17|191") || type.matches("19|139") && !str(json(str(m, "content")), "title").isEmpty();
        return (group && named && !me.equals(str(m, "createId")) ? str(m, "createName") + (type.matches("16|17") ? ": " : ":") : "") + preview(m);
    }

    /** The JSON object a message's content holds, else an empty one. */
    private static JsonObject json(String content) {
        try {
            JsonElement e = new JsonParser().parse(content);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private JsonObject row(String target, String type, String name, String icon, String me, boolean group) {
        JsonObject last = null;
        int unread = 0, invites = 0;
        JsonArray alte = new JsonArray(); // a group's unread @s to the user (or to all, no ids): [{sender's name: message id}]
        JsonObject st = setting(me, target);
        for (JsonObject m : s.coll("messages")) {
            if (!inChat(m, me, target, group) || deletedFor(m, me)) continue;
            last = m;
            // the invites waiting for confirmation, which only the owner and managers read (invite)
            if ("9".equals(str(m, "contentType")) && !"true".equals(str(json(str(m, "content")), "confirm"))) invites++;
            if (me.equals(str(m, "createId")) || num(m, "createTime") <= num(st, "readTime")) continue;
            unread++;
            String ids = str(json(str(m, "content")), "user_ids");
            if (group && "6".equals(str(m, "contentType")) && (ids.replace(",", "").isEmpty() || List.of(ids.split(",")).contains(me)))
                alte.add(obj(str(m, "createName"), str(m, "msgGroupId")));
        }
        // alerts on (isShowTip) unless the user's membership (a group) or friendship (a single chat) is set 消息免打扰
        boolean disturbed = false;
        for (JsonObject o : group ? s.findAll("groupMembers", "circleId", target) : s.findAll("friends", "ownId", me))
            if ((group ? me : target).equals(str(o, group ? "userId" : "friendId"))) disturbed = "1".equals(str(o, "disturbed"));
        JsonObject r = obj("conversationId", target, "targetId", target, "sessionType", type, "sessionName", name,
                "sessionIcon", icon, "lastMsg", last == null ? "" : preview(body(last, me), me, group),
                "lastMsgType", last == null ? "" : str(last, "contentType"),
                "lastSendName", last == null ? "" : str(last, "createName"),
                "createTime", last == null ? 0 : num(last, "createTime"), "unReadNum", unread, "alte", alte.toString(),
                "isTop", "1".equals(str(st, "isTop")), "isShowTip", !disturbed, "isInvite", invites > 0, "inviteCount", invites,
                "isYes", group ? "" : friend(me, target) ? "1" : "0",
                "code", "listdatas", "orgManageType", "", "msgset1", s.msgset(me, target, 1), "msgset2", s.msgset(me, target, 2), "msgset3", s.msgset(me, target, 3), "ownerId", me);
        return r;
    }
}
