package dorletec.com.mapmodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.CoreUiJobsTest;

import org.litepal.crud.DataSupport;

import java.util.Arrays;
import java.util.List;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.mapmodule.bean.LocationDataBean;
import intelligent.dorletec.com.host.Host;

/**
 * The map. The device side is set up as a phone would have it (a location fix, the platform
 * geocoder); the map service's place search reaches the stand-in's places. No tiles are needed.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.765);
        fix.setLongitude(113.68);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * A web page's bridge (the contacts tab's page) asks for the map to send a place to a chat (receiveChatBot,
     * type 35, with the chat's target): the place picked there is stored as the chat's location message. Its
     * jumpToMap shows the place the map service finds nearest the phone. (The chat's own location entry and the map view
     * its message opens: ImOfficeJobsTest.)
     */
    @Test
    public void aPagesMapSendsThePlacePickedAndShowsTheNearestPlace() throws Exception {
        Activity main = Host.signIn("demo1", "123456");
        Host.idleUntil(() -> BaseFrameBean.getLocalBaseFrameList(true) != null, 5000);
        Host.showTab(main, 3);
        Object bridge = shadowOf(CoreUiJobsTest.webView(Host.page(main))).getJavascriptInterface("androidAppModel");
        String target = new JSONObject().put("targetId", "10002").put("type", "3").toString();
        CoreUiJobsTest.postMessage(bridge, "receiveChatBot", new JSONObject().put("type", 35).put("params", target).toString());
        Activity map = Host.follow(3000);
        RecyclerView list = map.findViewById(R.id.listView);
        assertTrue(Host.idleUntil(() -> Host.texts(list).contains("郑州火车站"), 8000));
        list.getChildAt(1).performClick();
        map.findViewById(R.id.tv_title_right).performClick();
        assertTrue(Host.idleUntil(map::isFinishing, 5000));

        List<ChatMessageBean> sent = DataSupport.where("targetId = ?", "10002").find(ChatMessageBean.class);
        ChatMessageBean message = sent.get(sent.size() - 1);
        assertEquals(7, message.getType());
        LocationDataBean place = GsonUtils.parseJsonWithGson(message.getContent(), LocationDataBean.class);
        assertEquals("郑州火车站", place.getLocation_detail());
        assertFalse(place.getId() == null || place.getId().isEmpty());

        CoreUiJobsTest.postMessage(bridge, "jumpToMap", new JSONObject().put("name", "地图").toString());
        Activity shown = Host.follow(8000);
        assertTrue(shown instanceof ShowMapActivity);
        assertTrue(Host.texts(shown.getWindow().getDecorView()).containsAll(Arrays.asList("人民公园", "郑州市金水区金水路1号")));
    }
}
