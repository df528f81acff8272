package dorletec.com.immodule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import dorletec.com.friendmodule.Accounts;
import dorletec.com.friendmodule.Ui;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.socket.service.IMMessageService;
import intelligent.dorletec.com.host.Host;
import intelligent.dorletec.com.host.UiHelp;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** What the IM tests share: the socket service of a signed-in app, run as the system would, groups, chat rows. */
public final class ImService {
    private ImService() {
    }

    /** Destroys the services a test runs. */
    public static void stop(List<Service> services) {
        for (Service s : services) s.onDestroy();
        services.clear();
    }

    /**
     * Signs in through the app, stops the earlier user's services and runs the IM socket service
     * the login started, until its socket is connected.
     */
    public static Activity signIn(String account, String password, List<Service> services) {
        Activity main = Host.signIn(account, password);
        assertNotNull(main);
        stop(services);
        Intent i;
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (IMMessageService.class.getName().equals(i.getComponent().getClassName()))
                services.add(Robolectric.buildService(IMMessageService.class, i).create().startCommand(0, 1).get());
        }
        assertTrue(Host.idleUntil(() -> CoreLib.socket_im_connected, 15000));
        Host.idleUntil(() -> false, 1000);
        return main;
    }

    /** The phone allows location and camera and its GPS reports this fix (the chat's sign-in and location entries). */
    public static void phoneAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).simulateLocation(fix);
    }

    /** Creates a group of these members with the app's own request and waits for its conversation (cmd 10/31, 16). */
    @SuppressWarnings("unchecked")
    static String createGroup(String memberIds) {
        Object[] r = new Object[1];
        IMHttpUtils.createGroup(memberIds, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> r[0] = m, e -> r[0] = e);
        assertTrue(Host.idleUntil(() -> r[0] != null, 10000));
        String id = ((BaseModule<GroupInfo.GroupInfoBean>) r[0]).getData().getId();
        assertTrue(Host.idleUntil(() -> CmeIM.getConversation(id) != null, 10000));
        return id;
    }

    /** The message texts the chat list holds (all rows, not only those on screen). */
    static List<String> contents(Activity chat) {
        ListView list = chat.findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            Object m = list.getAdapter().getItem(k);
            if (m instanceof ChatMessageBean) out.add(((ChatMessageBean) m).getContent());
        }
        return out;
    }

    /** Another phone signed in as the user: a plain websocket client of the stand-in. */
    public static WebSocket phone(Accounts user) throws Exception {
        return phone(user, new WebSocketAdapter());
    }

    private static WebSocket phone(Accounts user, WebSocketAdapter listener) throws Exception {
        WebSocket ws = new WebSocketFactory().createSocket(CmeIM.mConnectUrl, 5000).addListener(listener).connect();
        ws.sendText(new JSONObject().put("cmdType", "1").put("dataBody", new JSONObject().put("cType", user.userId).put("token", user.token)).toString());
        return ws;
    }

    /** Another phone of the user, keeping the frames it is sent, once the stand-in has answered its identify (cmd 2). */
    static WebSocket phone(Accounts user, List<String> got) throws Exception {
        WebSocket ws = phone(user, new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket w, String text) {
                got.add(text);
            }
        });
        assertTrue(Host.idleUntil(() -> got.toString().contains("\"cmdType\":2,"), 5000));
        return ws;
    }

    /** A text from that phone to a user (cmd 3) or to a group (cmd 5, group_id); returns its message id. */
    public static String send(WebSocket ws, String to, String text) throws Exception {
        return send(ws, "3", "receive_id", to, text);
    }

    static String send(WebSocket ws, String cmd, String key, String to, String text) throws Exception {
        return send(ws, cmd, key, to, "1", text);
    }

    /** A message of that content type from that phone; returns its message id. */
    static String send(WebSocket ws, String cmd, String key, String to, String type, String content) throws Exception {
        String id = UUID.randomUUID().toString().replace("-", "");
        ws.sendText(new JSONObject().put("cmdType", cmd).put("dataBody", new JSONObject().put(key, to)
                .put("msg_id", id).put("content_type", type).put("content", content)).toString());
        return id;
    }

    /** A voice (content type 31) or video (41) call message of this type from that phone. */
    static void signal(WebSocket phone, Accounts to, String kind, String type, String room, String creator) throws Exception {
        phone.sendText(new JSONObject().put("cmdType", "3").put("dataBody", new JSONObject().put("receive_id", to.userId)
                .put("msg_id", type + room).put("content_type", kind).put("content", new JSONObject().put("type", type)
                        .put("roomNum", room).put("creatorId", creator).put("creatorAvatar", "").put("istype", "app"))).toString());
    }

    /** Taps an entry of the chat's "+" panel. */
    static void plus(Activity chat, String entry) {
        View more = chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chatMoreViewPager);
        if (!more.isShown()) chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.iv_more).performClick();
        UiHelp.clickText(chat.findViewById(com.dorletec.intelligent.emojimodule.R.id.chatMoreViewPager), entry);
    }

    /** Long-presses the conversation row of the main screen showing the name and taps the entry of the menu it opens. */
    static void rowMenu(Activity main, String name, String entry) {
        RecyclerView list = main.findViewById(R.id.rv_conversation);
        assertTrue(Host.idleUntil(() -> Ui.find(list, name) != null, 5000));
        Ui.row(Ui.find(list, name)).performLongClick();
        UiHelp.clickListText(main, entry);
    }
}
